/*
 * A title-less dialog showing the tf_progress_dialog layout with the given message on a
 * transparent window.
 */
package com.obronix.tframework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.obronix.app.R;

/**
 * 加载中对话框：转圈和提示文字
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        // Must come before setContentView; features can't be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tf_progress_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tf_progress_message)).setText(message);
        // Outside taps don't close it, but it stays cancelable otherwise, e.g. by the back key.
        setCanceledOnTouchOutside(false);
    }
}
