/*
 * Wires SwitchFragment's six view fields to their layout views by id through ButterKnife. The
 * pager, radio group and two tv_gp fields are cast to their declared types, while viewChannel and
 * viewTopic take the plain View. findRequiredView makes each id required, and the quoted field
 * name is what its error message reports.
 */
package com.obronix.app.fragment.news;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class SwitchFragment$$ViewInjector<T extends com.obronix.app.fragment.news.SwitchFragment> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.view_channel, "field 'viewChannel'");
    target.viewChannel = view;
    view = finder.findRequiredView(source, R.id.view_topic, "field 'viewTopic'");
    target.viewTopic = view;
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'group'");
    target.group = finder.castView(view, R.id.radioGroup1, "field 'group'");
    view = finder.findRequiredView(source, R.id.tv_gp1, "field 'tv_gp1'");
    target.tv_gp1 = finder.castView(view, R.id.tv_gp1, "field 'tv_gp1'");
    view = finder.findRequiredView(source, R.id.tv_gp2, "field 'tv_gp2'");
    target.tv_gp2 = finder.castView(view, R.id.tv_gp2, "field 'tv_gp2'");
  }

  /**
   * Sets every bound field back to null so the fragment no longer references views from the old
   * layout.
   */
  @Override public void reset(T target) {
    target.pager = null;
    target.viewChannel = null;
    target.viewTopic = null;
    target.group = null;
    target.tv_gp1 = null;
    target.tv_gp2 = null;
  }
}
