/*
 * Shows topic news items as rows with one image and a title, reusing the single-image channel
 * layout. getItemViewType is not overridden, and BaseAdapter's default returns 0 for every
 * position. So all rows share one recycling pool, and the cached holder always matches the
 * recycled row.
 */
package com.obronix.app.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.tframework.utils.Utils;
import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseAdapter {
    private List<NewsTable> mData = new ArrayList<NewsTable>();

    private LayoutInflater mInflater;
    private Context context;

    public TopicDetailAdapter(Context context, List<NewsTable> mData) {
        this.context = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Four pools are declared, but every row falls in pool 0 under the inherited
        // getItemViewType.
        return 4;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderType1 viewHolderType1 = null;
        final NewsTable item = mData.get(position);
        if (convertView == null) {
            viewHolderType1 = new ViewHolderType1();
            // Only the title and image views of this shared layout are looked up; its tag, author
            // and comment views keep what the XML defines.
            convertView = mInflater.inflate(R.layout.item_channel_6_type1, null);
            viewHolderType1.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
            viewHolderType1.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
            convertView.setTag(viewHolderType1);
        } else viewHolderType1 = (ViewHolderType1) convertView.getTag();
        Utils.getImage(context, viewHolderType1.main_iv, item.img);
        // The title is written unconditionally, so each recycled row shows the current record's
        // title.
        viewHolderType1.news_title_tv.setText(item.title);
        return convertView;
    }

    /**
     * The holder keeps just the two views that are bound on every call.
     */
    class ViewHolderType1 {
        TextView news_title_tv;
        ImageView main_iv;
    }
}
