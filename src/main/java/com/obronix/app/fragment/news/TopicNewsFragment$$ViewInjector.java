/*
 * Binds the list view from the inflated layout to a TopicNewsFragment. inject looks up the
 * required view with id main_list and stores it in the fragment's field, and reset clears that
 * field again.
 */
package com.obronix.app.fragment.news;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class TopicNewsFragment$$ViewInjector<T extends TopicNewsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_list, "field 'main_list'");
    target.main_list = finder.castView(view, R.id.main_list, "field 'main_list'");
  }

  @Override public void reset(T target) {
    target.main_list = null;
  }
}
