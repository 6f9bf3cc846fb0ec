/*
 * Binds a list of topic rows to list items that show each topic's image and title. Each row is
 * inflated once, and its child views are cached in a ViewHolder stored as the view's tag. Recycled
 * rows then only rebind the image and the text.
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
import com.zenvinia.api.table.News_topicTable;

import java.util.ArrayList;

/**
 * 专题列表
 */
public class TopicFirstAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    ArrayList<News_topicTable> mList;

    public TopicFirstAdapter(Context context, ArrayList<News_topicTable> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The holder is created and
        // attached as the tag, so later reuse of this row skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_topic_first, parent, false);
            holder.topic_iv = (ImageView) convertView.findViewById(R.id.topic_iv);
            holder.topic_title_tv = (TextView) convertView.findViewById(R.id.topic_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        News_topicTable item = mList.get(position);
        // A recycled row keeps its old ImageView, and Utils.getImage loads the new topic's img URL
        // into it.
        Utils.getImage(mContext, holder.topic_iv, item.img);
        holder.topic_title_tv.setText(item.title);
        return convertView;
    }

    /**
     * Caches the two child views of one row so rebinding needs no view lookups.
     */
    static class ViewHolder {
        ImageView topic_iv;
        TextView topic_title_tv;
    }
}
