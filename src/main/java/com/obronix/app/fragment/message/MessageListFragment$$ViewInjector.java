package com.obronix.app.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.tframework.view.MyListView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListFragment$$ViewInjector<T extends MessageListFragment>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
        target.ptrlSv = (SmartRefreshLayout) finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
        view = (View) finder.findRequiredView(source, R.id.collect_list, "field 'mMessages'");
        target.mMessages = (MyListView2) finder.castView(view, R.id.collect_list, "field 'mMessages'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
        target.mEmptySubtext = (TextView) finder.castView(view, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
    }

    @Override
    public void reset(T target)
    {
        target.ptrlSv = null;
        target.mMessages = null;
        target.llEmpty = null;
        target.llEmptyText = null;
        target.mEmptySubtext = null;
    }
}
