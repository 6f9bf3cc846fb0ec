/*
 * A GridLinearLayout that starts with three columns and lays out its rows as soon as an adapter is
 * set, so no separate bindLinearLayout call is needed.
 */
package com.obronix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 不滚动的网格（默认每行3个），设置adapter即排好各格
 */
public class MyGridView extends GridLinearLayout {

    public MyGridView(Context context) {
        super(context);
        setColumns(3);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumns(3);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        bindLinearLayout();
    }
}
