/*
 * Lays out an adapter's item views as a vertical stack of horizontal rows, each holding columns
 * equal-width cells. setAdapter and setColumns only store values; nothing appears until
 * bindLinearLayout rebuilds the rows, and it must run again after the data changes.
 */
package com.obronix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 网格布局：把adapter的各个View按每行columns个排成多行（可嵌在ListView条目中）
 */
public class GridLinearLayout extends LinearLayout {

    private ListAdapter adapter;
    private int columns = 1;

    public GridLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void bindLinearLayout() {
        // Rebuilds from scratch, asking the adapter for fresh views each time.
        removeAllViews();
        LinearLayout row = null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of columns, so columns must be positive; index 0
            // always creates the first row before row is used.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View child = adapter.getView(i, null, row);
            // Width 0 with weight 1 splits the row evenly among its cells.
            row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // 最后一行补空位，使每格等宽
        for (int i = count % columns; i > 0 && i < columns; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}
