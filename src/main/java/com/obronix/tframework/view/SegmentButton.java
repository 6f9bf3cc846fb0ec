/*
 * A LinearLayout whose child views act as mutually exclusive segments: tapping a child makes it
 * the only selected one. position holds the chosen index, starting at 0, and getPosition reads it
 * back.
 */
package com.obronix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段按钮：子View即各段，点击某段即选中该段
 */
public class SegmentButton extends LinearLayout implements View.OnClickListener {

    private static final int COLOR_PRESSED = 0xFF3399FF;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;

    private int position = 0;

    public SegmentButton(Context context) {
        super(context);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes get this click listener; views added later
        // in code are not wired.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        // Applies the starting index 0 so one segment shows as chosen from the start.
        setPressedButton(position);
    }

    @Override
    public void onClick(View v) {
        setPressedButton(indexOfChild(v));
    }

    public void setPressedButton(int index) {
        // An index with no matching child is still stored, and then no child is marked selected.
        position = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean pressed = i == index;
            child.setSelected(pressed);
            // The selected segment gets the pressed colour as background and the normal colour as
            // text; the others get the reverse.
            child.setBackgroundColor(pressed ? COLOR_PRESSED : COLOR_NORMAL);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(pressed ? COLOR_NORMAL : COLOR_PRESSED);
            }
        }
    }

    public int getPosition() {
        return position;
    }
}
