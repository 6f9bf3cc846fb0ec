/*
 * Feeds a caller-supplied list of fragments to a ViewPager, one page per entry in list order. The
 * list is stored as given, so the page count follows its current size.
 */
package com.obronix.app.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 切换页面的适配器（频道 / 专题）
 */
public class PagerChangeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public PagerChangeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
