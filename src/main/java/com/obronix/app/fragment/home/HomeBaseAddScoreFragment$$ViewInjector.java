/*
 * Binds the add-score fragment's list, type label and next button by id, and routes taps on the
 * next button to the fragment's onViewClicked; reset nulls the three fields again.
 */
package com.obronix.app.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class HomeBaseAddScoreFragment$$ViewInjector<T extends com.obronix.app.fragment.home.HomeBaseAddScoreFragment> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The debouncing listener ignores further taps until the previous one has been handled on the
    // main thread, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void reset(T target) {
    target.lvHome = null;
    target.tvNext = null;
    target.tvType = null;
  }
}
