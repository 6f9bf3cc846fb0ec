package com.obronix.external.viewpagerindicator;

/**
 * Supplies an icon resource ID for each page, plus the page count.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);
	
	/**
	 * Get number of pages the adapter represents.
	 */
	int getCount();
}
