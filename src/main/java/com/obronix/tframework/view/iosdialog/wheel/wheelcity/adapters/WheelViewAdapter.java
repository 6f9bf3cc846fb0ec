/*
 * Contract between WheelView and its data: an item count and a view for each index.
 */
package com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
