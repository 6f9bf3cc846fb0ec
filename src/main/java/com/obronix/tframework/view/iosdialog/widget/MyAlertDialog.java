/*
 * Builds a title-less dialog from tf_view_alert_dialog with a title, a content area for any view
 * and two buttons. builder must run first, since it inflates the views and creates the Dialog that
 * every setter and show use. Setters return this for chaining, and each button runs its listener
 * and then dismisses.
 */
package com.obronix.tframework.view.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obronix.app.R;

/**
 * iOS风格的对话框：标题、自定义内容、取消和确定两个按钮，点按钮后关闭
 */
public class MyAlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout layoutContent;
    private TextView btnNeg;
    private TextView btnPos;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.tf_view_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.tf_alert_title);
        layoutContent = (LinearLayout) view.findViewById(R.id.tf_alert_content);
        btnNeg = (TextView) view.findViewById(R.id.tf_alert_negative);
        btnPos = (TextView) view.findViewById(R.id.tf_alert_positive);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 85% of the screen width: 1080 px gives 918, the cast dropping any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // Inflated with a null parent, so the size is given here instead of by the layout root.
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public MyAlertDialog setView(View view) {
        // Any earlier content view is replaced, not stacked.
        layoutContent.removeAllViews();
        layoutContent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null; it runs before dismiss, so it still sees the dialog
                // open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
