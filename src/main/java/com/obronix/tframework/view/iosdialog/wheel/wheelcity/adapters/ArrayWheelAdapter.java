/*
 * Wheel adapter over an array: the count is its length and each item's text is String.valueOf of
 * the element, so null shows as "null".
 */
package com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
