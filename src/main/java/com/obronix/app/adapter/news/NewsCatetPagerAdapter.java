/*
 * Supplies a fixed list of fragments to a view pager, one page per list entry, in list order.
 */
package com.obronix.app.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obronix.app.fragment.BaseShikuFragment;

import java.util.List;

public class NewsCatetPagerAdapter extends FragmentPagerAdapter {

    private List<BaseShikuFragment> baseFrameFragments;

    public NewsCatetPagerAdapter(FragmentManager fm,
                                 List<BaseShikuFragment> baseFrameFragmentList) {
        super(fm);
        baseFrameFragments = baseFrameFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet. It returns the list's own instance rather than a new one, so a position
        // always maps to the same fragment object.
        return baseFrameFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFrameFragments.size();
    }

}
