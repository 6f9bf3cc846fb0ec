package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry here
 * serves. A container around the content (a list or a scroll view): pulling down while the content is at its top
 * calls onRefresh, pulling up while it is at its end calls onLoadmore, each while enabled and while nothing is
 * running; finishRefresh/finishLoadmore end them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final TextView mHeader;
    private final TextView mFooter;
    private float mDownX;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = addHint(Gravity.TOP);
        mFooter = addHint(Gravity.BOTTOM);
    }

    private TextView addHint(int gravity) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(0xFF999999);
        hint.setVisibility(GONE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return hint;
    }

    /** The content is the first visible child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private int dragFor(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        View content = content();
        // a sideways drag (e.g. paging a ViewPager) is left to the others
        if (content == null || mRefreshing || mLoading || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
            return DRAG_NONE;
        }
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev);
                }
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev);
                }
                if (mDrag != DRAG_NONE) {
                    drag((ev.getY() - mDownY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP ? (ev.getY() - mDownY) / 2 : 0);
                mDrag = DRAG_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void drag(float offset) {
        View content = content();
        if (mDrag == DRAG_DOWN) {
            offset = Math.max(0, offset);
            mHeader.setVisibility(VISIBLE);
            mHeader.setText(offset >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
        } else {
            offset = Math.min(0, offset);
            mFooter.setVisibility(VISIBLE);
            mFooter.setText(-offset >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
        }
        content.setTranslationY(offset);
    }

    private void release(float offset) {
        if (mDrag == DRAG_DOWN && offset >= mTriggerDistance) {
            autoRefresh();
        } else if (mDrag == DRAG_UP && -offset >= mTriggerDistance) {
            autoLoadmore();
        } else if (!mRefreshing && !mLoading) {
            reset();
        }
    }

    private void reset() {
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** Starts a refresh as a pull down would: shows the header and calls onRefresh. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        mHeader.setText("正在刷新...");
        View content = content();
        if (content != null) {
            content.setTranslationY(mTriggerDistance);
        }
        // This stub calls onRefresh at once, inside autoRefresh, whereas the library first
        // animates the header open and only then starts the refresh.
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up at the end would: shows the footer and calls onLoadmore. */
    @Override
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mFooter.setText("正在加载...");
        View content = content();
        if (content != null) {
            content.setTranslationY(-mTriggerDistance);
        }
        // This stub calls onLoadmore at once, inside autoLoadmore, whereas the library first
        // animates the footer into view.
        if (mListener != null) {
            mListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            // This stub hides the header and moves the content back at once, whereas the library
            // waits briefly and animates the header closed.
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            // This stub hides the footer and moves the content back at once, whereas the library
            // ends loading with an animation.
            reset();
        }
        return this;
    }
}
