/*
 * Shows a confirm/cancel dialog with a caller-supplied title and reports which button was pressed
 * to an OnCloseListener. The button handlers do not dismiss the dialog; that is left to the
 * listener. Views are bound by ButterKnife in onCreate, so the TextView fields stay null until
 * then.
 */
package com.obronix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;

/***************************************************************************************************
 * 标准标准确定，取消dialog
 */

public class TDialog extends Dialog {
    TextView tvTitle;
    TextView tvTip;
    TextView cancel;
    TextView submit;
    private OnCloseListener listener;
    private Context mContext;
    private String title;
    /**
     * The constructor always overwrites this default; it only controls whether touching outside
     * cancels the dialog.
     */
    private boolean isCancel = true;

    public TDialog(Context context, int themeResId, String title, boolean isCancel, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.isCancel = isCancel;
        this.title = title;
    }

    public interface OnCloseListener {
        /**
         * isCancel is true for the cancel button and false for submit.
         */
        void onClick(Dialog dialog, boolean isCancel);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_rbook);
        ButterKnife.inject(this);
        tvTitle.setText(title);
        setCanceledOnTouchOutside(isCancel);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel://取消
                listener.onClick(TDialog.this, true);
                break;
            case R.id.submit://确定
                listener.onClick(TDialog.this, false);
                break;

        }
    }
}
