/*
 * Shows a list of image URLs as grid cells. Each cell is inflated from item_square_image and
 * passed to Utils.getImage together with its URL. The nested SquareImageView sets its height equal
 * to its measured width, so cells come out square whatever height the layout allows.
 */
package com.obronix.app.adapter.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obronix.app.R;
import com.obronix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * 多图新闻的方形缩略图
 */
public class SquareImage2Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stored as given; getCount and getView read it directly, so changes to the list show after
     * the adapter is refreshed.
     */
    ArrayList<String> mImg_list;

    public SquareImage2Adapter(Context context, ArrayList<String> img_list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImg_list = img_list;
    }

    @Override
    public int getCount() {
        return mImg_list.size();
    }

    @Override
    public Object getItem(int position) {
        return mImg_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is cast straight to ImageView below, so the layout's root must be
            // an ImageView, such as SquareImageView. Recycled views are reused as they are and
            // only given a new URL.
            convertView = mInflater.inflate(R.layout.item_square_image, parent, false);
        }
        Utils.getImage(mContext, (ImageView) convertView, mImg_list.get(position));
        return convertView;
    }

    /**
     * 高度等于宽度的图片
     */
    public static class SquareImageView extends ImageView {

        public SquareImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The measured width is reused as the height. For example, a cell 240 px wide becomes
            // 240 x 240.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}
