/*
 * A BaseAdapter holding its own list of items and showing each as the text of a TextView inflated
 * from tf_item_tag.
 */
package com.obronix.tframework.view.flowtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obronix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签adapter，每个标签显示一项的文字
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<T>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new view; the layout root must be a
        // TextView for this cast.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tf_item_tag, parent, false);
        // String.valueOf shows a null item as "null".
        textView.setText(String.valueOf(mDataList.get(position)));
        return textView;
    }

    /**
     * Copies the items into this adapter's own list, so later changes to datas don't show here; an
     * empty list clears the adapter.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
