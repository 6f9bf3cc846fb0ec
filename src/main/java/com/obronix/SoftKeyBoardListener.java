/*
 * Detects the soft keyboard opening and closing by watching the visible display frame height of
 * the activity's decor view on every global layout pass. The first pass only records a baseline
 * height. Later passes compare against the last recorded height: a shrink of more than 200 pixels
 * is reported as show, a growth of more than 200 as hide, each with the difference, and the new
 * height then becomes the baseline. Callers use the static setListener, which builds an instance
 * and attaches the callback; the layout listener keeps a reference to that instance.
 */
package com.obronix;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：根视图可见高度的变化
 */
public class SoftKeyBoardListener {

    private View rootView;
    // 记录根视图的可见高度
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline yet, so the first layout pass only stores the height and
                // reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 可见高度变小超过 200，软键盘弹出
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // Example: with a baseline of 1920 and a visible height of 1100, show(820) is
                    // sent and 1100 becomes the baseline. A change of 200 or less keeps the old
                    // baseline, so small steps in a row are measured against it.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // Moving the baseline here lets the matching hide report the same amount. For
                    // example, going from 1100 back to 1920 gives hide(820).
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 可见高度变大超过 200，软键盘收起
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Private; callers reach it only through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Each call adds a separate layout listener to the activity's decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
