/*
 * Shows a short text, red "+1" unless setTextInfo changes it, in a popup that takes no touch or
 * focus, just above an anchor; show() sizes it to the text plus a 60dp rise, then floats the text
 * up that far while fading it over 800 ms and dismisses.
 */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stands in for GoodView (com.wx.goodview.GoodView, the "+1" popup), which no registry here serves.
 * show(anchor) pops a text over the anchor that floats up and fades out, then the popup dismisses itself.
 */
public class GoodView extends PopupWindow {

    private static final int DURATION = 800;

    private final TextView mText;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        mDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mText = new TextView(context);
        mText.setIncludeFontPadding(false);
        mText.setText("+1");
        mText.setTextColor(Color.RED);
        mText.setTextSize(16);
        FrameLayout layout = new FrameLayout(context);
        layout.addView(mText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
    }

    public void setTextInfo(String text, int textColor, int textSize) {
        mText.setText(text);
        mText.setTextColor(textColor);
        mText.setTextSize(textSize);
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(Math.max(mText.getMeasuredWidth(), anchor.getWidth()));
        setHeight(mDistance + mText.getMeasuredHeight());
        // the popup's bottom edge sits on the anchor's top edge, centred over it
        showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, -anchor.getHeight() - getHeight());

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -mDistance));
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mText.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(set);
    }
}
