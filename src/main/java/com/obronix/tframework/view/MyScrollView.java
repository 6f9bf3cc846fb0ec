/*
 * A ScrollView that passes each scroll position change on to one optional listener, after
 * ScrollView has handled it.
 */
package com.obronix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView
 */
public class MyScrollView extends ScrollView {

    /**
     * Holds at most one listener; setting another replaces it, and null stops the calls.
     */
    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so scrolling is handled before the listener sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll origins, oldl and oldt the previous
         * ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
