/*
 * Binds the news list screen's list, empty-state views and refresh layout to the fields of a
 * NewsInnerFragment, attaching no listeners. inject stores each view found by id in source after
 * casting it to the field's type, and reset sets the same six fields back to null.
 */
package com.obronix.app.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsInnerFragment$$ViewInjector<T extends NewsInnerFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup throws with the quoted field name if the id is missing or the view has the wrong
     * class, so the layout must contain all six ids.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'");
        target.lvNews = finder.castView(view, R.id.lv_news, "field 'lvNews'");
        view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
        target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
        target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    }

    /**
     * Once reset runs, these fields stay null until the next inject, so code running later, such
     * as a late network callback, must check the view first.
     */
    @Override public void reset(T target) {
        target.lvNews = null;
        target.llEmptyIcon = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.ptrlSv = null;
    }
}
