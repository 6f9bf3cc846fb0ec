package com.obronix.app.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

public class HomeScoreResultFragment$$ViewInjector<T extends HomeScoreResultFragment>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
        target.tvTotalScore =
                (TextView) finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");
        view = (View) finder.findRequiredView(source, R.id.tv_base_score, "field 'tvBaseScore'");
        target.tvBaseScore =
                (TextView) finder.castView(view, R.id.tv_base_score, "field 'tvBaseScore'");
        view = (View) finder.findRequiredView(source, R.id.tv_plus_score, "field 'tvPlusScore'");
        target.tvPlusScore =
                (TextView) finder.castView(view, R.id.tv_plus_score, "field 'tvPlusScore'");
        view =
                (View) finder.findRequiredView(source, R.id.tv_reduce_score, "field 'tvReduceScore'");
        target.tvReduceScore =
                (TextView) finder.castView(view, R.id.tv_reduce_score, "field 'tvReduceScore'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_cardid, "field 'tvCardid'");
        target.tvCardid = (TextView) finder.castView(view, R.id.tv_cardid, "field 'tvCardid'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
        target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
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
