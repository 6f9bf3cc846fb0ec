/*
 * Binds the views of HomeBaseInfoFragment's layout to its fields and wires the next button's click
 * through ButterKnife. inject looks up each id in source with the finder, which fails when a
 * required view is absent, then casts the view to the field's type. reset nulls the same six
 * fields, so the fragment keeps no views once its view is gone.
 */
package com.obronix.app.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;
import com.obronix.tframework.view.MyListView2;

public class HomeBaseInfoFragment$$ViewInjector<T extends HomeBaseInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a burst of taps
    // does not send several form submissions through onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.fl_tip, "field 'flTip'");
    target.flTip = finder.castView(view, R.id.fl_tip, "field 'flTip'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.lvHome = null;
    target.tvNext = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.flTip = null;
    target.topMenuTextTitle = null;
  }
}
