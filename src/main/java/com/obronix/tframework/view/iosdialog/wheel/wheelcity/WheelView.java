/*
 * A vertical picker that draws adapter items itself: the current item sits in the middle between
 * two lines with neighbours above and below. Item views are cached by index, measured and laid out
 * off-screen, then drawn with a canvas shift. A drag moves all items by scrollOffset and
 * applyScroll turns each half-row of travel into a new current item; release snaps back. A tap
 * above or below the middle jumps to the item there, and listeners hear every change.
 */
package com.obronix.tframework.view.iosdialog.wheel.wheelcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器（按kankan android-wheel的接口重写）：当前项居中，上下画出相邻各项；
 * 上下拖动，或点中间上方/下方的项，即改变当前项
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Called in add order on every change made through setCurrentItem.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    /** 各项的View，按下标缓存 */
    private SparseArray<View> itemViews = new SparseArray<View>();
    /**
     * Height of item 0, used as every row's height; 0 with no items, which turns drawing and
     * touches off.
     */
    private int itemHeight = 0;
    /** 拖动中各项相对原位置的偏移，向下为正 */
    private float scrollOffset = 0;
    private float downY;
    /**
     * Y of the previous move event; each drag step adds the difference from it.
     */
    private float lastY;
    private boolean dragging;
    private int touchSlop;
    private Paint linePaint;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint = new Paint();
        linePaint.setColor(0xFFD0D0D0);
        // A stroke one density unit wide draws the centre lines one dp thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Cached views belong to the old adapter and would go back as convertView, so they are
        // dropped.
        itemViews.clear();
        scrollOffset = 0;
        // Clamped straight into the field, so listeners are not told; an empty adapter leaves 0.
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(viewAdapter.getItemsCount() - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，改变时通知各监听
     */
    public void setCurrentItem(int index) {
        // Out-of-range and unchanged indexes return at once, so listeners only hear real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private View getItemView(int index, int width) {
        // The cached view for this index goes back to the adapter as convertView to be refilled
        // instead of rebuilt.
        View view = viewAdapter.getItem(index, itemViews.get(index), null);
        if (view.getLayoutParams() == null) { // as in a parent: a TextView set again reads its layout params
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemViews.put(index, view);
        // A positive width makes the item fill the content width; 0 or less lets it take its
        // natural width.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The item never joins a parent, so it is measured and laid out here for draw to work.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            itemHeight = 0;
        } else {
            // Only item 0 is measured; all items are taken to share its height.
            itemHeight = getItemView(0, width - getPaddingLeft() - getPaddingRight()).getMeasuredHeight();
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Wanted height is visibleItems rows plus padding: 5 rows of 40 px ask for 200 px, cut
            // down by any AT_MOST limit.
            height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle row: height 200 and itemHeight 40 give 80.
        float centreTop = (getHeight() - itemHeight) / 2f;
        // Rows from middle to edge plus 2, so items pulled in by a drag are drawn too: 200 / 40 /
        // 2 + 2 = 4 each side, clamped to the adapter range.
        int half = getHeight() / itemHeight / 2 + 2;
        for (int i = Math.max(currentItem - half, 0); i <= Math.min(currentItem + half, count - 1); i++) {
            View item = getItemView(i, contentWidth);
            canvas.save();
            canvas.translate(getPaddingLeft(), centreTop + (i - currentItem) * itemHeight + scrollOffset);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centreTop, getWidth(), centreTop, linePaint);
        canvas.drawLine(0, centreTop + itemHeight, getWidth(), centreTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                // Keeps scrolling parents from taking over a gesture that starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset += event.getY() - lastY;
                    applyScroll();
                    invalidate();
                }
                // Updated even before the slop is passed, so the slop distance itself never moves
                // the items.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // 点中间上方/下方的项，即选中该项
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int target = Math.min(Math.max(currentItem + rows, 0), viewAdapter.getItemsCount() - 1);
                    setCurrentItem(target);
                }
                // Leftover drag offset is dropped so the current item snaps to the middle.
                scrollOffset = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 拖过半项即换当前项，到两端时不再拖远
     */
    private void applyScroll() {
        // A downward drag (positive offset) moves toward earlier items, hence current minus steps.
        int steps = Math.round(scrollOffset / itemHeight);
        int target = Math.min(Math.max(currentItem - steps, 0), viewAdapter.getItemsCount() - 1);
        // Takes the rows just used off the offset so the picture doesn't jump: offset 25 with
        // itemHeight 40 is 1 step, item 3 becomes 2 and the offset -15.
        scrollOffset -= (currentItem - target) * itemHeight;
        setCurrentItem(target);
        // At either end the offset is held to half a row, so the first or last item can't be
        // pulled further.
        float limit = itemHeight / 2f;
        if (currentItem == 0 && scrollOffset > limit) {
            scrollOffset = limit;
        }
        if (currentItem == viewAdapter.getItemsCount() - 1 && scrollOffset < -limit) {
            scrollOffset = -limit;
        }
    }
}
