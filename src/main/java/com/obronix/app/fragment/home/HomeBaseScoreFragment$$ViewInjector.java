/*
 * Binds five views from a fragment's layout to that fragment's fields by id, each lookup using the
 * required-view finder so an id absent from the layout stops injection. The next-button view also
 * gets a click handler that calls the fragment's onViewClicked. The reset method nulls the same
 * fields so the fragment keeps no views after its view is destroyed.
 */
package com.obronix.app.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

public class HomeBaseScoreFragment$$ViewInjector<T extends com.obronix.app.fragment.home.HomeBaseScoreFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
        target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        // The debouncing listener drops a click that arrives too soon after the last one, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onViewClicked(
              );
            }
          });
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.fl_tip, "field 'flTip'");
        target.flTip = finder.castView(view, R.id.fl_tip, "field 'flTip'");
      }

  /**
   * Invoked through ButterKnife.reset, which the fragment calls from onDestroyView.
   */
  @Override public void reset(T target) {
    target.lvHome = null;
    target.tvNext = null;
    target.tvType = null;
    target.tvTip = null;
    target.flTip = null;
  }
}
