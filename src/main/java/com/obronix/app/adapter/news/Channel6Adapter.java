/*
 * Binds a list of news records into list rows whose layout depends on each record's numeric type
 * string. getItemViewType parses that type. getView first inflates a layout and caches a holder
 * for the type when no recycled row is given. A second switch then fills the holder's views from
 * the record: title, first tag, author and comment count, plus a single image, an image grid or a
 * wide image. Recycling relies on the list handing back only a row of the same view type, so the
 * holder read back from the tag matches the branch. Type 4 rows are inflated but no record data is
 * bound to them.
 */
package com.obronix.app.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyGridView;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.News_imgTable;

import java.util.ArrayList;
import java.util.List;

public class Channel6Adapter extends BaseAdapter {
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so changes the
     * caller makes to that list are what getCount and getView read from then on.
     */
    private List<NewsTable> mData = new ArrayList<NewsTable>();

    private LayoutInflater mInflater;
    private Context context;

    /**
     * The list is stored by reference, not copied; a null list makes getCount throw
     * NullPointerException.
     */
    public Channel6Adapter(Context context, List<NewsTable> mData) {
        this.context = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps this many separate recycling pools, so every value getItemViewType
        // returns must lie in 0 to 4, one case each in getView.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The type field is a numeric string: "3" selects the wide-image row, while a null or
        // non-numeric string makes parseInt throw NumberFormatException.
        return Integer.parseInt(mData.get(position).type);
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
        // The position doubles as the id, so an id refers to a place in the list rather than to a
        // particular record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderType1 viewHolderType1 = null;
        ViewHolderType2 viewHolderType2 = null;
        ViewHolderType3 viewHolderType3 = null;
        ViewHolderType4 viewHolderType4 = null;

        // The type is computed once, before the null check, so the inflate branch, the reuse
        // branch and the bind switch all agree with the pool the list recycled from.
        int type = getItemViewType(position);
        final NewsTable item = mData.get(position);

        // Only the holder variable for this type is set; the others stay null and are never read,
        // because the bind switch below branches on the same type value.
        if (convertView == null) {
            switch (type) {
                // Types 0 and 1 inflate the same single-image layout into the same holder class,
                // so their rows look alike but are recycled in separate pools.
                case 0:
                    viewHolderType1 = new ViewHolderType1();
                    // With a null parent, the inflater does not apply the layout width and height
                    // attributes set on the XML root.
                    convertView = mInflater.inflate(R.layout.item_channel_6_type1, null);
                    viewHolderType1.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
                    viewHolderType1.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
                    viewHolderType1.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
                    viewHolderType1.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
                    viewHolderType1.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
                    convertView.setTag(viewHolderType1);
                    break;
                case 1:
                    viewHolderType1 = new ViewHolderType1();
                    convertView = mInflater.inflate(R.layout.item_channel_6_type1, null);
                    viewHolderType1.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
                    viewHolderType1.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
                    viewHolderType1.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
                    viewHolderType1.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
                    viewHolderType1.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
                    convertView.setTag(viewHolderType1);
                    break;
                case 2:
                    viewHolderType2 = new ViewHolderType2();
                    convertView = mInflater.inflate(R.layout.item_channel_6_type2, null);
                    viewHolderType2.main_gridview = (MyGridView) convertView.findViewById(R.id.main_gridview);
                    viewHolderType2.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
                    viewHolderType2.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
                    viewHolderType2.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
                    viewHolderType2.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
                    convertView.setTag(viewHolderType2);
                    break;
                case 3:
                    viewHolderType3 = new ViewHolderType3();
                    convertView = mInflater.inflate(R.layout.item_channel_6_type3, null);
                    viewHolderType3.main_iv = (ImageView) convertView.findViewById(R.id.main_iv);
                    viewHolderType3.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
                    viewHolderType3.author_tv = (TextView) convertView.findViewById(R.id.author_tv);
                    viewHolderType3.comments_tv = (TextView) convertView.findViewById(R.id.comments_tv);
                    viewHolderType3.news_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
                    convertView.setTag(viewHolderType3);
                    break;
                case 4:
                    viewHolderType4 = new ViewHolderType4();
                    convertView = mInflater.inflate(R.layout.item_channel_6_type4, null);
                    // The type 4 holder has no fields; it is tagged only so the reuse branch can
                    // read it back like the other types.
                    convertView.setTag(viewHolderType4);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    viewHolderType1 = (ViewHolderType1) convertView.getTag();
                    break;
                case 1:
                    viewHolderType1 = (ViewHolderType1) convertView.getTag();
                    break;
                case 2:
                    viewHolderType2 = (ViewHolderType2) convertView.getTag();
                    break;
                case 3:
                    viewHolderType3 = (ViewHolderType3) convertView.getTag();
                    break;
                case 4:
                    viewHolderType4 = (ViewHolderType4) convertView.getTag();
                    break;
            }
        }


        // This switch runs for both fresh and recycled rows, so a row reused from another record
        // gets its fields overwritten here.
        switch (type) {
            case 0:
                Utils.getImage(context, viewHolderType1.main_iv, item.img);
                if (!TextUtils.isEmpty(item.title))
                    viewHolderType1.news_title_tv.setText(item.title);
                // Only the first space-separated tag is shown. "sports world" splits into two
                // parts and shows "sports", while "sports " splits into one part, because Java
                // drops trailing empty strings, and shows the whole string. An empty or null tags
                // string hides the tag view instead.
                if (!TextUtils.isEmpty(item.tags)) {
                    if (item.tags.contains(" ")) {
                        String arrs[] = item.tags.split(" ");
                        if (arrs.length > 1) {
                            viewHolderType1.tag_tv.setText(arrs[0]);
                        } else viewHolderType1.tag_tv.setText(item.tags);
                    } else viewHolderType1.tag_tv.setText(item.tags);
                    viewHolderType1.tag_tv.setVisibility(View.VISIBLE);
                } else viewHolderType1.tag_tv.setVisibility(View.GONE);
                // The author view is shown and filled only for a non-empty author; otherwise GONE
                // collapses it so it takes no space in the row.
                if (!TextUtils.isEmpty(item.author)) {
                    viewHolderType1.author_tv.setVisibility(View.VISIBLE);
                    viewHolderType1.author_tv.setText(item.author);
                } else viewHolderType1.author_tv.setVisibility(View.GONE);
                // The comment count is placed before a fixed suffix, so a count of 12 shows as
                // "12评论".
                viewHolderType1.comments_tv.setText(String.format("%s评论", item.comments));
                break;
            case 1:
                // Same binding as type 0, repeated because both types share ViewHolderType1 and
                // its layout.
                Utils.getImage(context, viewHolderType1.main_iv, item.img);
                if (!TextUtils.isEmpty(item.title))
                    viewHolderType1.news_title_tv.setText(item.title);
                if (!TextUtils.isEmpty(item.tags)) {
                    if (item.tags.contains(" ")) {
                        String arrs[] = item.tags.split(" ");
                        if (arrs.length > 1) {
                            viewHolderType1.tag_tv.setText(arrs[0]);
                        } else viewHolderType1.tag_tv.setText(item.tags);
                    } else viewHolderType1.tag_tv.setText(item.tags);
                    viewHolderType1.tag_tv.setVisibility(View.VISIBLE);
                } else viewHolderType1.tag_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.author)) {
                    viewHolderType1.author_tv.setVisibility(View.VISIBLE);
                    viewHolderType1.author_tv.setText(item.author);
                } else viewHolderType1.author_tv.setVisibility(View.GONE);
                viewHolderType1.comments_tv.setText(String.format("%s评论", item.comments));
                break;
            case 2:
                if (!TextUtils.isEmpty(item.title))
                    viewHolderType2.news_title_tv.setText(item.title);
                // A new grid adapter is created on every bind from the record's image URLs,
                // replacing whatever adapter a recycled grid still held.
                SquareImage2Adapter s2a = new SquareImage2Adapter(context,getimgsArr(item.img_list));
                viewHolderType2.main_gridview.setAdapter(s2a);

                if (!TextUtils.isEmpty(item.tags)) {
                    if (item.tags.contains(" ")) {
                        String arrs[] = item.tags.split(" ");
                        if (arrs.length > 1) {
                            viewHolderType2.tag_tv.setText(arrs[0]);
                        } else viewHolderType2.tag_tv.setText(item.tags);
                    } else viewHolderType2.tag_tv.setText(item.tags);
                    viewHolderType2.tag_tv.setVisibility(View.VISIBLE);
                } else viewHolderType2.tag_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.author)) {
                    viewHolderType2.author_tv.setVisibility(View.VISIBLE);
                    viewHolderType2.author_tv.setText(item.author);
                } else viewHolderType2.author_tv.setVisibility(View.GONE);
                viewHolderType2.comments_tv.setText(String.format("%s评论", item.comments));
                break;
            case 3:
                if (!TextUtils.isEmpty(item.title))
                    viewHolderType3.news_title_tv.setText(item.title);
                // The image's layout params are recomputed from the window width on every bind,
                // before the image load for that view starts.
                viewHolderType3.main_iv.setLayoutParams(Utils.get3to1LayoutParamLinear(context, Utils.getWindowWidth(context)));
                Utils.getImage(context, viewHolderType3.main_iv, item.img);
                if (!TextUtils.isEmpty(item.tags)) {
                    if (item.tags.contains(" ")) {
                        String arrs[] = item.tags.split(" ");
                        if (arrs.length > 1) {
                            viewHolderType3.tag_tv.setText(arrs[0]);
                        } else viewHolderType3.tag_tv.setText(item.tags);
                    } else viewHolderType3.tag_tv.setText(item.tags);
                    viewHolderType3.tag_tv.setVisibility(View.VISIBLE);
                } else viewHolderType3.tag_tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.author)) {
                    viewHolderType3.author_tv.setVisibility(View.VISIBLE);
                    viewHolderType3.author_tv.setText(item.author);
                } else viewHolderType3.author_tv.setVisibility(View.GONE);

                viewHolderType3.comments_tv.setText(String.format("%s评论", item.comments));

                break;
            // Type 4 rows show only their inflated layout.
            case 4:
                break;
        }
        return convertView;
    }
    /**
     * Holder for types 0 and 1, keeping the view lookups done once at inflation so recycled rows
     * skip findViewById.
     */
    class ViewHolderType1 {
        TextView tag_tv,author_tv,news_title_tv,comments_tv;
        ImageView main_iv;
    }
    /**
     * Holder for type 2 rows, where a grid of images takes the place of the single image.
     */
    class ViewHolderType2 {
        MyGridView main_gridview;
        TextView tag_tv,author_tv,news_title_tv,comments_tv;
    }
    class ViewHolderType3 {
        ImageView main_iv;
        TextView tag_tv,author_tv,news_title_tv,comments_tv;
    }
    class ViewHolderType4 {

    }
    /**
     * Collects the img field of each image record in list order, so two records give a two-element
     * URL list. An empty list gives an empty result, and a null list throws NullPointerException
     * in the loop.
     */
    public ArrayList<String> getimgsArr(ArrayList<News_imgTable> mlist){
        ArrayList<String> list = new ArrayList<String>();
        for (News_imgTable t:mlist) {
            list.add(t.img);
        }
        return list;
    }
}
