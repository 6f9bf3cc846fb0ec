/*
 * Binds the main activity's bottom tab bar. Clicks on the three tab views all go to onSelectTab
 * with the clicked view. The tabs' icons and labels are gathered into two lists in the same order,
 * and reset clears those lists.
 */
package com.obronix.btc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

public class BTCMainActivity$$ViewInjector<T extends BTCMainActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All three tabs share one handler, and onSelectTab tells them apart by the clicked view's
        // id.
        view = finder.findRequiredView(source, R.id.tab_one, "method 'onSelectTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_two, "method 'onSelectTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_four, "method 'onSelectTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectTab(p0);
            }
        });
        // The list order is the index order: 0 is tab_one, 1 is tab_two and 2 is tab_four.
        // onSelectTab and selectedTabIndex rely on this order to pick from mTabImageIds and
        // mTabImageIdsSelected.
        target.mTabImages = ButterKnife.Finder.listOf(
                finder.<ImageView>findRequiredView(source, R.id.tab_one_image, "field 'mTabImages'"),
                finder.<ImageView>findRequiredView(source, R.id.tab_two_image, "field 'mTabImages'"),
                finder.<ImageView>findRequiredView(source, R.id.tab_four_image, "field 'mTabImages'"));
        target.mTabTexts = ButterKnife.Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.tab_one_text, "field 'mTabTexts'"),
                finder.<TextView>findRequiredView(source, R.id.tab_two_text, "field 'mTabTexts'"),
                finder.<TextView>findRequiredView(source, R.id.tab_four_text, "field 'mTabTexts'"));
    }

    /**
     * Clearing the lists lets the activity drop its references to the tab views.
     */
    @Override public void reset(T target) {
        target.mTabImages = null;
        target.mTabTexts = null;
    }
}
