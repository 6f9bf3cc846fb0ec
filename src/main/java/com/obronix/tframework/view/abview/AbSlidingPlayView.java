/*
 * A FrameLayout that holds a ViewPager whose pages come from mListViews, with a row of dots at the
 * bottom (bottom-right by default) that marks the current page. addViews appends pages and
 * removeAllViews clears them, and each change notifies the adapter and rebuilds the dots. After
 * startPlay, a Handler runnable moves to another page every five seconds, either bouncing between
 * the two ends or wrapping around, and it reposts itself until the view is detached. When the
 * parent doesn't fix the height, the view takes the height of its tallest page.
 */
package com.obronix.tframework.view.abview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告位（按AndBase的AbSlidingPlayView接口重写）：
 * ViewPager放各页，底部一排圆点指示当前页
 */
public class AbSlidingPlayView extends FrameLayout {

    /** 轮播间隔 */
    private static final int SLEEP_TIME = 5000;

    private ViewPager mViewPager;
    private LinearLayout mPageLine;
    /**
     * The one list of pages that the adapter, the dot row, the autoplay step and onMeasure all
     * read.
     */
    private ArrayList<View> mListViews = new ArrayList<>();
    private PagerAdapter mAdapter;
    /** 0 来回播放，1 循环播放 */
    private int mPlayType = 0;
    /** 来回播放时的方向 */
    private boolean mForward = true;
    private Handler mHandler = new Handler();

    /**
     * Reposts itself on every run, so one startPlay keeps playback going. With zero or one page it
     * only reschedules itself.
     */
    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mListViews.size();
            if (count > 1) {
                int i = mViewPager.getCurrentItem();
                // Wrap mode: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                if (mPlayType == 1) {
                    i = (i + 1) % count;
                } else {
                    // Bounce mode: the direction flips at each end, so 3 pages play 0, 1, 2, 1, 0,
                    // 1 and so on.
                    if (i == count - 1) {
                        mForward = false;
                    } else if (i == 0) {
                        mForward = true;
                    }
                    i = mForward ? i + 1 : i - 1;
                }
                // The page change fires onPageSelected, which recolours the dots.
                mViewPager.setCurrentItem(i, true);
            }
            mHandler.postDelayed(this, SLEEP_TIME);
        }
    };

    public AbSlidingPlayView(Context context) {
        super(context);
        init(context);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The stored page view itself is added to the pager, so a page view must not
                // already have another parent.
                View view = mListViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and re-create every page on
                // notifyDataSetChanged, so added or cleared pages show at once.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageLine(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPageLine = new LinearLayout(context);
        mPageLine.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        mPageLine.setPadding(padding, padding, padding, padding);
        LayoutParams lineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lineParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addView(mPageLine, lineParams);
    }

    /**
     * A value of 1 wraps around. Any other value plays back and forth.
     */
    public void setPlayType(int playType) {
        mPlayType = playType;
    }

    public void setPageLineHorizontalGravity(int gravity) {
        LayoutParams lineParams = (LayoutParams) mPageLine.getLayoutParams();
        // BOTTOM is always kept, and only the horizontal part (for example LEFT or
        // CENTER_HORIZONTAL) comes from the caller.
        lineParams.gravity = Gravity.BOTTOM | gravity;
        mPageLine.setLayoutParams(lineParams);
    }

    public int getCount() {
        return mListViews.size();
    }

    public void addViews(List<View> views) {
        mListViews.addAll(views);
        mAdapter.notifyDataSetChanged();
        createPageLine();
    }

    /** 清空所有页 */
    @Override
    public void removeAllViews() {
        // This replaces ViewGroup.removeAllViews. It clears only the pages, so the pager and the
        // dot row stay attached as children.
        mListViews.clear();
        mAdapter.notifyDataSetChanged();
        createPageLine();
    }

    public void startPlay() {
        // Removing the callback first means a repeated call doesn't start a second, parallel play
        // loop.
        mHandler.removeCallbacks(mPlayRunnable);
        mHandler.postDelayed(mPlayRunnable, SLEEP_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so the handler doesn't keep paging a detached view.
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }

    /** 高度不固定时（如在ScrollView中）取各页中最高的高度 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page is measured at the full inner width with an unbounded height. The tallest page
        // plus padding becomes the exact height: pages of 180 and 240 px with no padding give 240,
        // and no pages give just the padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int height = 0;
            for (View view : mListViews) {
                view.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, view.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void createPageLine() {
        mPageLine.removeAllViews();
        // Each dot is a 6dp square with half its size as margin on each side. updatePageLine later
        // gives it an oval background.
        int size = dp(6);
        for (int i = 0; i < mListViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mPageLine.addView(dot, params);
        }
        // After the rebuild, the pager's current item is highlighted again.
        updatePageLine(mViewPager.getCurrentItem());
    }

    private void updatePageLine(int position) {
        for (int i = 0; i < mPageLine.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current page's dot is blue and the others are grey. A position with no dot
            // leaves every dot grey.
            drawable.setColor(i == position ? 0xFF1E88E5 : 0xFFBBBBBB);
            mPageLine.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds: 6dp at density 2.75 gives 16.5 + 0.5, which truncates
        // to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
