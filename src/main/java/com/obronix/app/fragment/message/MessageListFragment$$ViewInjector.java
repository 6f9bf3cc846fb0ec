/*
 * Binds the message list fragment's refresh layout, list view and empty-state views from an
 * inflated layout, throwing if any id is missing. reset nulls the same five fields. The fragment
 * calls inject after inflating its view and reset in onDestroyView, so any code that uses these
 * fields must run between those two calls.
 */
package com.obronix.app.fragment.message;

import android.view.View;

import butterknife.ButterKnife;

import com.obronix.app.R;

public class MessageListFragment$$ViewInjector<T extends MessageListFragment>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
        target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
        // The list view's layout id is collect_list, while its field is mMessages.
        view = finder.findRequiredView(source, R.id.collect_list, "field 'mMessages'");
        target.mMessages = finder.castView(view, R.id.collect_list, "field 'mMessages'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
        target.mEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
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
