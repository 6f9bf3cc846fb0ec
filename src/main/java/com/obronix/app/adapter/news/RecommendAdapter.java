/*
 * Shows recommended news items as rows with an image, title, first tag, author and comment count.
 * It inflates one layout and caches that layout's views in a holder, which recycled rows reuse.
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

public class RecommendAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	ArrayList<NewsTable> mNewsList;
	public RecommendAdapter(Context context,ArrayList<NewsTable> newsList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
		mNewsList = newsList;
    }

    @Override
    public int getCount() {
        return mNewsList.size() ;
    }

    @Override
    public Object getItem(int position) {
        return mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating against the parent with attach set to false keeps the row root's XML
            // layout params while leaving attachment to the list.
            convertView = mInflater.inflate(R.layout.item_recommend, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.tv = (TextView) convertView.findViewById(R.id.title);
			holder.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
			holder.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
			holder.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
			convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }


		NewsTable data = mNewsList.get(position);
		Utils.getImage(mContext, holder.imageView, data.img);

		holder.tv.setText(data.title);
		// split(" ") drops trailing empty parts, so "tech news" shows "tech" and "tech" shows
		// itself. A string made only of spaces splits into zero parts, which hides the tag view.
		if(data.tags.split(" ").length > 0) {
			holder.tag_tv.setText(data.tags.split(" ")[0]);
			holder.tag_tv.setVisibility(View.VISIBLE);
		}else{
			holder.tag_tv.setVisibility(View.GONE);
		}
		holder.author_tv.setText(data.author);
		// The count is joined before a fixed suffix, so 8 shows as "8评论".
		holder.comments_tv.setText(data.comments+"评论");
        return convertView;
    }
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class ViewHolder {
		ImageView imageView;
		TextView tv,tag_tv,author_tv,comments_tv;
	}
}
