/*
 * Binds the score-result fragment's views from an inflated layout, wires its two back controls,
 * and later clears those bindings. inject looks up each required view by id and casts it into the
 * matching package-visible field on the target. For the two clickable views it also attaches a
 * debouncing click listener that calls back into the fragment. reset nulls every field that inject
 * set. The fragment calls inject right after inflation and reset in onDestroyView, so the fields
 * are usable only between those two calls.
 */
package com.obronix.app.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

public class HomeScoreResultFragment$$ViewInjector<T extends HomeScoreResultFragment>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup, so for the clickable ids the same found view gets
        // both the field assignment and the listener.
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so a layout change that drops any of these ids breaks this fragment's view
        // creation.
        view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
        target.tvTotalScore =
                finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");
        view = finder.findRequiredView(source, R.id.tv_base_score, "field 'tvBaseScore'");
        target.tvBaseScore =
                finder.castView(view, R.id.tv_base_score, "field 'tvBaseScore'");
        view = finder.findRequiredView(source, R.id.tv_plus_score, "field 'tvPlusScore'");
        target.tvPlusScore =
                finder.castView(view, R.id.tv_plus_score, "field 'tvPlusScore'");
        view =
                finder.findRequiredView(source, R.id.tv_reduce_score, "field 'tvReduceScore'");
        target.tvReduceScore =
                finder.castView(view, R.id.tv_reduce_score, "field 'tvReduceScore'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_cardid, "field 'tvCardid'");
        target.tvCardid = finder.castView(view, R.id.tv_cardid, "field 'tvCardid'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        // DebouncingOnClickListener ignores further taps until the previous one has been handled,
        // so a fast double tap runs onViewClicked once rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickBack();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.tvTotalScore = null;
        target.tvBaseScore = null;
        target.tvPlusScore = null;
        target.tvReduceScore = null;
        target.tvName = null;
        target.tvCardid = null;
        target.tvBack = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
    }
}
