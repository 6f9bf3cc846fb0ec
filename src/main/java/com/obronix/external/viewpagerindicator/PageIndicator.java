/*
 * Lets a pager indicator receive page changes from a ViewPager as its listener.
 */
package com.obronix.external.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
