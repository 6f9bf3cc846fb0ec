/*
 * Builds text item views for the wheel: subclasses give the item count and each item's text, and
 * getItem creates or reuses a view and fills in text and colour. Colour and size from the setters
 * reach a view the next time getItem binds it.
 */
package com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以文字为各项的滚轮adapter。itemResource为0时每项是一个TextView，
 * 否则每项由itemResource生成，文字放在id为itemTextResource的TextView中（为0时即根View）
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no layout, a centred single-line TextView with 8 dp padding above and below is
            // built in code.
            if (itemResourceId == 0) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                convertView = textView;
            } else {
                // The parent is passed only for layout params; false keeps the view unattached.
                convertView = inflater.inflate(itemResourceId, parent, false);
            }
        }
        // With no text id the whole item view must itself be a TextView for this cast.
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView
                : (TextView) convertView.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        textView.setTextColor(textColor);
        if (itemResourceId == 0) {
            // setTextSize with a plain number uses sp, so 24 means 24 sp; inflated layouts keep
            // their own size.
            textView.setTextSize(textSize);
        }
        return convertView;
    }

    @Override
    public abstract int getItemsCount();

    /**
     * 第index项的文字
     */
    protected abstract CharSequence getItemText(int index);
}
