/*
 * Feeds message records into a swipeable list whose rows reveal a delete control. As a
 * BaseSwipeAdapter from the swipe library, it builds a row's view in generateView and binds one
 * record into it in fillValues. Binding shows the record's title, a shortened timestamp and its
 * info text. A tap on the delete area reports the row position through InDeleteItemListener, which
 * is set with setInDeleteItemListener. Removing the record and refreshing the list are up to that
 * listener.
 */
package com.obronix.app.adapter.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obronix.app.R;
import com.obronix.tframework.view.abview.AbOnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvinia.api.table.MessageTable;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * The list is public and held by reference, so changes the caller makes show up after the list
     * is refreshed.
     */
    public List<MessageTable> mMessages;
    private LayoutInflater mInflater;
    InDeleteItemListener inDeleteItemListener;
    private int mRightWidth = 0;
    private ArrayList<String> items = new ArrayList<String>();
    private SharedPreferences.Editor editor;
    private SharedPreferences shared;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private AbOnItemClickListener abOnItemClickListener;


    public MessageListAdapter(Context context, List<MessageTable> messages) {
        mContext = context;
        mMessages = messages;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mMessages != null ? mMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike fillValues, this tolerates a null list and returns null.
        return mMessages != null ? mMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, which the swipe library uses to find the SwipeLayout inside
        // each row.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        return v;
    }

    /**
     * Runs on every bind, so the delete handler is attached again with the position of the record
     * now shown.
     */
    @Override
    public void fillValues(final int position, View convertView) {
        LinearLayout llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inDeleteItemListener != null) {
                    inDeleteItemListener.deleteItem(position);
                }
            }
        });
        final TextView username = (TextView) convertView.findViewById(R.id.username);
        TextView shopname = (TextView) convertView.findViewById(R.id.shopname);
        TextView yjhl = (TextView) convertView.findViewById(R.id.yjhl);
        // mMessages must be non-null here, unlike in getItem.
        MessageTable item = mMessages.get(position);
        username.setText(item.title);
        // add_time must look like "YYYY-MM-DD HH:MM:SS", and only "MM-DD HH:MM" is kept. Without a
        // space, two dashes in the date and a colon in the time, the split indexing throws
        // ArrayIndexOutOfBoundsException.
        String addTime = mMessages.get(position).add_time.split(" ")[0].split("-")[1] + "-" + mMessages.get(position).add_time.split(" ")[0].split("-")[2] + " " + mMessages.get(position).add_time.split(" ")[1].split(":")[0] + ":" + mMessages.get(position).add_time.split(" ")[1].split(":")[1];
        shopname.setText(addTime);
        yjhl.setText(item.info);
    }

    public void setInDeleteItemListener(InDeleteItemListener inDeleteItemListener) {
        this.inDeleteItemListener = inDeleteItemListener;
    }

    /**
     * Receives the position of the row whose delete area was tapped.
     */
    public interface InDeleteItemListener {
        void deleteItem(int position);
    }
}
