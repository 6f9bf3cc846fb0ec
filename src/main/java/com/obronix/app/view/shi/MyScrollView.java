/*
 * A ScrollView that also reports taps by screen region when the stored flip mode is "1". It
 * records where each gesture starts, and on release a small movement counts as a tap. The tap then
 * goes to the center, up or next listener depending on the touch's screen Y. Scrolling itself is
 * unchanged, because events are always passed on to ScrollView.
 */
package com.obronix.app.view.shi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.utils.Utils;

//滚动事件监听器ScrollView
public class MyScrollView extends ScrollView {
    /**
     * Start coordinates of the current gesture, in view-local pixels, saved on ACTION_DOWN.
     */
    private float x;
    private float y;
    private int wvHeight;
    public void setWvHeight(int wvHeight) {
        this.wvHeight = wvHeight;
    }
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                Log.e("---------x",""+x);
                Log.e("---------y",""+y);
                String flag = SharedPrefsUtil.getInstance(getContext()).getFlipMode();
                // A tap is a release within 10 px of the start on both axes. Among taps, the
                // center band wins first: raw Y within 20 px of half the window height. Above that
                // goes to up, and everything else to next. With a 1920 px window, raw Y 950 goes
                // to center, 500 to up and 1500 to next. A listener that is not set means the tap
                // is ignored.
                if (flag.equals("1") && Math.abs(ev.getX() - x) <= 10 && Math.abs(ev.getY() - y) <= 10) {
                    // 点击事件
                    if (Math.abs(Utils.getWindowHeight(getContext())/2-ev.getRawY()) <= 20){
                        if (onCenterClickListener != null){
                            onCenterClickListener.clickCenter();
                        }
                        break;
                    }
                    if (ev.getRawY() < Utils.getWindowHeight(getContext())/2){
                        if (onUpClickListener != null){
                            onUpClickListener.clickUp();
                        }
                        break;
                    }
                    if (onNextClickListener != null){
                        onNextClickListener.clickNext();
                    }
                }
                break;
        }
        // The parent's result is returned unchanged, so taps are reported without being consumed
        // and without blocking scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    OnUpClickListener onUpClickListener;
    public void setOnUpClickListener(OnUpClickListener onUpClickListener) {
        this.onUpClickListener = onUpClickListener;
    }

    public interface OnUpClickListener{
        public void clickUp();
    }

    OnNextClickListener onNextClickListener;

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
    public interface OnNextClickListener{
        public void clickNext();
    }
    OnCenterClickListener onCenterClickListener;

    public void setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
        this.onCenterClickListener = onCenterClickListener;
    }
    public interface OnCenterClickListener{
        public void clickCenter();
    }
}
