/*
 * Shows a list of comments, each row with the commenter's avatar, name, time, text, like count and
 * a like icon. The icon's checked state comes from the record's isShowAnimDigg flag. Avatars are
 * loaded from an address built by appending the commenter's uid as a query parameter. A tap on a
 * row's like area is passed, as the row position, to the listener set through
 * setOnPaiseClickListener. The adapter changes no data itself, so the caller updates the list and
 * refreshes the rows.
 */
package com.obronix.app.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.tframework.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wx.goodview.GoodView;
import com.zenvinia.api.table.News_commentTable;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<News_commentTable> commentModels;
    GoodView mGoodView;
    public CommentAdapter(ArrayList<News_commentTable> commentModels,Context mContext) {
        this.commentModels = commentModels;
        this.mContext = mContext;
        mGoodView	= new GoodView(mContext);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return commentModels!=null?commentModels.size():0;
    }

    @Override
    public Object getItem(int position) {
        // This method has no null guard; the list only asks for positions below getCount.
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_comment,null);
            viewHolder.ivUserHead= (RoundedImageView) view.findViewById(R.id.iv_user_head);
            viewHolder.tvUserName= (TextView) view.findViewById(R.id.tv_comment_username);
            viewHolder.tvCommentTime= (TextView) view.findViewById(R.id.tv_comment_time);
            viewHolder.tvZanNums= (TextView) view.findViewById(R.id.tv_zan_nums);
            viewHolder.llZan= (LinearLayout) view.findViewById(R.id.ll_zan);
            viewHolder.ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            viewHolder.tvCommentContent= (TextView) view.findViewById(R.id.tv_comment_content);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        //加载用户头像
        Utils.getImage(mContext, viewHolder.ivUserHead, "http://api.example/index.php/apiassets/avatar?uid="+commentModels.get(position).uid);
        //用户昵称
        viewHolder.tvUserName.setText(commentModels.get(position).uname);
        //用户评论时间
        viewHolder.tvCommentTime.setText(commentModels.get(position).add_time);
        //评论内容
        viewHolder.tvCommentContent.setText(commentModels.get(position).info);
        //点赞数
        viewHolder.tvZanNums.setText(commentModels.get(position).digg);

        // The icon is set in both branches so a recycled row never keeps the previous comment's
        // liked state.
        if(commentModels.get(position).isShowAnimDigg){
            viewHolder.ivZan.setImageResource(R.drawable.icon_digg_checked);
        }else{
            viewHolder.ivZan.setImageResource(R.drawable.icon_digg);
        }
        // A new listener is attached on every bind and captures this call's position, so a
        // recycled row reports its current position rather than the one it was first built for.
        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the tap is ignored.
                if(onPaiseClickListener!=null){
                    onPaiseClickListener.clickOnPraise(position);
                }
            }
        });
        return view;
    }
    class ViewHolder{
        RoundedImageView ivUserHead;
        TextView tvUserName;
        TextView tvCommentTime,tvZanNums,tvCommentContent;
        LinearLayout llZan;
        ImageView ivZan;
    }

    /**
     * Can be called at any time; later taps go to the newest listener, and passing null turns tap
     * handling off.
     */
    public void setOnPaiseClickListener(OnPaiseClickListener onPaiseClickListener) {
        this.onPaiseClickListener = onPaiseClickListener;
    }

    /**
     * Callback that receives the row position of the tapped like area; the receiver maps it back
     * to its own comment list.
     */
    public interface OnPaiseClickListener{
        void clickOnPraise(int position);
    }
    OnPaiseClickListener onPaiseClickListener;
}
