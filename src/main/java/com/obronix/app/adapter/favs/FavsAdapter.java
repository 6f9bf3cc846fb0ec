/*
 * Turns a list of favourited news entries into list rows, choosing one of five row layouts from
 * each entry's news type. getItemViewType parses that type, and getView uses it three times: to
 * inflate a layout and fill a matching holder, to read the holder back from a recycled row, and to
 * bind title, tags, author and comment fields. Type-2 rows show an image grid fed by getimgsArr,
 * type-3 rows a single image sized from the window width, and type-4 rows are inflated but never
 * bound.
 */
package com.obronix.app.adapter.favs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.app.adapter.news.SquareImage2Adapter;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.GridLinearLayout;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.News_favsTable;
import com.zenvinia.api.table.News_imgTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 adapter
 */
public class FavsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<News_favsTable> mData = new ArrayList<News_favsTable>();
	private Context context;

	/**
	 * Keeps the caller's list itself rather than the field's initial list, so getCount and every
	 * row read from that list.
	 */
	public FavsAdapter(Context context, List<News_favsTable> mData) {
		this.context = context;
		this.mData = mData;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids follow list order rather than staying tied to an
		// entry.
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// A null or empty type maps to 0 and shares the type-1 layout. Otherwise the string is
		// parsed, so "3" gives 3, and a non-numeric string makes Integer.parseInt throw. The
		// result must stay in 0..4 to fit the five types declared below.
		return TextUtils.isEmpty(mData.get(position).news.type) ? 0 : Integer
				.parseInt(mData.get(position).news.type);
	}

	@Override
	public int getViewTypeCount() {
		// Five types cover the values 0 to 4 returned above. The list uses this count to keep a
		// separate pool of recycled rows for each type.
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolderType1 holder1 = null;
		ViewHolderType2 holder2 = null;
		ViewHolderType3 holder3 = null;
		ViewHolderType4 holder4 = null;
		NewsTable newstable = mData.get(position).news;

		// A recycled row is only handed back for a position of the same view type, so the holder
		// stored in its tag matches the cast in the else branch.
		if (convertView == null) {
			switch (type) {
			case 0:
			case 1:
				holder1 = new ViewHolderType1();
				convertView = mInflater.inflate(R.layout.item_channel_6_type1,
						null);
				holder1.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
				holder1.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
				holder1.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
				holder1.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
				holder1.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
				convertView.setTag(holder1);
				break;
			case 2:
				holder2 = new ViewHolderType2();
				convertView = mInflater.inflate(R.layout.item_channel_6_type2,
						null);
				holder2.main_gridview = (GridLinearLayout) convertView
						.findViewById(R.id.main_gridview);
				holder2.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
				holder2.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
				holder2.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
				holder2.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
				convertView.setTag(holder2);
				break;
			case 3:
				holder3 = new ViewHolderType3();
				convertView = mInflater.inflate(R.layout.item_channel_6_type3,
						null);
				holder3.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
				holder3.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
				holder3.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
				holder3.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
				holder3.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
				convertView.setTag(holder3);
				break;
			case 4:
				holder4 = new ViewHolderType4();
				convertView = mInflater.inflate(R.layout.item_channel_6_type4,
						null);
				// No child views are looked up for type 4, so its holder stays empty and the
				// binding switch below leaves these rows as inflated.
				convertView.setTag(holder4);
				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:
			case 1:
				holder1 = (ViewHolderType1) convertView.getTag();
				break;
			case 2:
				holder2 = (ViewHolderType2) convertView.getTag();
				break;
			case 3:
				holder3 = (ViewHolderType3) convertView.getTag();
				break;
			case 4:
				holder4 = (ViewHolderType4) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// 渲染视图
		switch (type) {
		case 0:
		case 1:
			// Types 0 and 1 share one layout and one binding.
			Utils.getImage(context, holder1.main_iv, newstable.img);
			holder1.news_title_tv.setText(newstable.title);
			if (TextUtils.isEmpty(newstable.tags)) {
				holder1.tag_tv.setVisibility(View.GONE);
			} else {
				// Tags are space-separated, and only the first one is shown when there are
				// several. For example, "sports news" shows "sports", while a single tag "sports"
				// is shown as is. String.split drops trailing empty parts, so "sports " splits to
				// one part and the full string, trailing space included, is shown.
				String[] arrs = newstable.tags.split(" ");
				if (arrs.length > 1) {
					holder1.tag_tv.setText(arrs[0]);
				} else {
					holder1.tag_tv.setText(newstable.tags);
				}
				holder1.tag_tv.setVisibility(View.VISIBLE);
			}
			holder1.author_tv.setText(newstable.author);
			holder1.comments_tv.setText(String.format("", newstable.comments));
			break;
		case 2:
			holder2.news_title_tv.setText(newstable.title);
			// A new grid adapter is built on every bind, so a recycled row never keeps the images
			// of the entry it showed before.
			SquareImage2Adapter s2a = new SquareImage2Adapter(context,
					getimgsArr(newstable.img_list));
			holder2.main_gridview.setAdapter(s2a);
			holder2.main_gridview.setColumns(3);
			holder2.main_gridview.bindLinearLayout();
			if (TextUtils.isEmpty(newstable.tags)) {
				holder2.tag_tv.setVisibility(View.GONE);
			} else {
				String[] arrs = newstable.tags.split(" ");
				if (arrs.length > 1) {
					holder2.tag_tv.setText(arrs[0]);
				} else {
					holder2.tag_tv.setText(newstable.tags);
				}
				holder2.tag_tv.setVisibility(View.VISIBLE);
			}
			holder2.author_tv.setText(newstable.author);
			holder2.comments_tv.setText(String.format("", newstable.comments));
			break;
		case 3:
			holder3.news_title_tv.setText(newstable.title);
			// Layout params are reset on every bind from the current window width before the image
			// loads into the view.
			holder3.main_iv.setLayoutParams(Utils
					.get3to1LayoutParamLinear(context, Utils
							.getWindowWidth(context)));
			Utils.getImage(context, holder3.main_iv, newstable.img);
			if (TextUtils.isEmpty(newstable.tags)) {
				holder3.tag_tv.setVisibility(View.GONE);
			} else {
				String[] arrs = newstable.tags.split(" ");
				if (arrs.length > 1) {
					holder3.tag_tv.setText(arrs[0]);
				} else {
					holder3.tag_tv.setText(newstable.tags);
				}
				holder3.tag_tv.setVisibility(View.VISIBLE);
			}
			holder3.author_tv.setText(newstable.author);
			holder3.comments_tv.setText(String.format("", newstable.comments));
			break;
		default:
			break;
		}
		return convertView;
	}

	class ViewHolderType1 {
		TextView news_title_tv;
		ImageView main_iv;
		TextView author_tv; // 作者
		TextView comments_tv; // 评论数
		TextView tag_tv;
	}

	class ViewHolderType2 {
		GridLinearLayout main_gridview;
		TextView news_title_tv;
		TextView author_tv; // 作者
		TextView comments_tv; // 评论数
		TextView tag_tv;
	}

	class ViewHolderType3 {
		ImageView main_iv;
		TextView news_title_tv;
		TextView author_tv;
		TextView comments_tv;
		TextView tag_tv;
	}

	class ViewHolderType4 {
	}

	/**
	 * Copies each image entry's img field in list order. An empty list gives an empty result, and
	 * a null list throws NullPointerException in the for-each loop.
	 */
	public ArrayList<String> getimgsArr(ArrayList<News_imgTable> mlist) {
		ArrayList<String> list = new ArrayList<String>();
		for (News_imgTable t : mlist) {
			list.add(t.img);
		}
		return list;
	}

}
