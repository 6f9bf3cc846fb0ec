/*
 * Shows the comments on one news item in a paged list with pull-to-refresh and load-more, and lets
 * the user post a comment or praise one. newInstance stores a title, a news id and a type as
 * arguments, and onCreate reads them back. onCreateView inflates the layout, injects the views and
 * builds the adapter. onResume then loads page one. Every list request reports to this fragment's
 * callback, which appends the returned page to commentModels (the list the adapter shows) and
 * updates haveNext. onLoadmore asks for the next page while haveNext holds, and refresh or a
 * successful post reloads from page one.
 */
package com.obronix.app.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.news.CommentAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.IconTextView;
import com.obronix.tframework.view.MyListView2;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.ToastView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.wx.goodview.GoodView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.News_commentAddRequest;
import com.zenvinia.api.request.News_commentDiggRequest;
import com.zenvinia.api.request.News_commentListsRequest;
import com.zenvinia.api.response.News_commentDiggResponse;
import com.zenvinia.api.response.News_commentListsResponse;
import com.zenvinia.api.table.News_commentTable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment is itself the success listener for list requests, so every page of comments,
 * whether from resume, refresh or load-more, arrives in callback(JSONObject).
 */
public class NewsCommentFragment extends BaseShikuFragment implements OnRefreshLoadmoreListener, ApiClient.OnSuccessListener {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    // TODO: Rename and change types of parameters
    private String mParam1;
    /**
     * mParam1 supplies the header title, and mParam2 is the news id sent as news_id in list and
     * add requests.
     */
    private String mParam2;
    private String mParam3;
    GoodView goodView;

    /**
     * This is the same list instance passed to CommentAdapter, so clearing it or adding pages
     * changes what the adapter shows once it is notified. It is created in initData and nulled in
     * onDestroy.
     */
    ArrayList<News_commentTable> commentModels;   //评论列表
    @InjectView(R.id.lv_community)
    MyListView2 lvCommunity;

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;

    @InjectView(R.id.backbtn)
    IconTextView backbtn;

    @InjectView(R.id.toprightbtn)
    ImageView toprightbtn;

    //用户资料栏
    @InjectView(R.id.iv_user_head)
    ImageView ivUserHead;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_fans_nums)
    TextView tvUserFansNums;
    @InjectView(R.id.tv_attention_state)
    TextView tvAttentionState;
    @InjectView(R.id.ll_attention)
    LinearLayout llAttention;
    //用户书籍近况栏
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_book_chapter_title1)
    TextView tvBookChapterTitle1;
    @InjectView(R.id.tv_book_chapter_time1)
    TextView tvBookChapterTime1;
    @InjectView(R.id.tv_book_chapter_title2)
    TextView tvBookChapterTitle2;
    @InjectView(R.id.tv_book_chapter_time2)
    TextView tvBookChapterTime2;
    @InjectView(R.id.tv_book_recent_read)
    TextView tvBookRecentRead;
    @InjectView(R.id.tv_book_recent_read_book_chapter)
    TextView tvBookRecentReadBookChapter;
    //评论编辑
    @InjectView(R.id.et_comment_content)
    EditText etCommentContent;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    @InjectView(R.id.tv_comment_nums)
    TextView tvCommentNums;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout ptrlSv;
    @InjectView(R.id.ll_empty_icon)
    ImageView llEmptyIcon;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    News_commentDiggRequest diggRequest;
    CommentAdapter commentAdapter;   //评论列表Adapter
    /**
     * Holds the page number of the last list request, and onLoadmore reads that page to compute
     * the next one.
     */
    News_commentListsRequest listsRequest;  //评论列表请求类
    private News_commentListsResponse listResponse; //评论列表响应类
    private News_commentAddRequest addRequest;   //添加评论请求类
    /**
     * Set from the page info of each non-empty response, and checked by onLoadmore before it
     * requests another page.
     */
    private boolean haveNext = true;    //是否有下一页
    public NewsCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment NewsCommentFragment.
     */
    public static NewsCommentFragment newInstance(String param1,String param2,String type) {
        // The flag is a static field on PopActivity, so it is set for the activity as a whole
        // before this fragment even exists.
        PopActivity.gShowNavigationBar=false;
        NewsCommentFragment fragment = new NewsCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the empty constructor is used directly, all three params stay
        // null and requests carry a null news_id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false to attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view itself.
        View v = inflater.inflate(R.layout.layout_novel_community_fragment, container, false);
        // Must run before any use of the view fields below, since they are null until the injector
        // fills them.
        ButterKnife.inject(this, v);
        goodView=new GoodView(getActivity());

        ptrlSv.setOnRefreshLoadmoreListener(this);
        topMenuTextTitle.setText(mParam1);
        toprightbtn.setVisibility(View.GONE);
        // commentModels must exist before onResume calls initRefreshData, which clears it.
        // onCreateView always precedes onResume, so that order holds.
        initData();
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page one, so pages loaded by scrolling are discarded when the
        // user returns to this screen.
        initRefreshData();

    }
    private void initRefreshData() {
        // The dialog shown here is dismissed in callback once the first page arrives.
        myProgressDialog=new MyProgressDialog(getActivity(),"\u52a0\u8f7d\u4e2d");
        myProgressDialog.show();
        // Clearing before the request means callback's addAll rebuilds the list starting with page
        // one instead of appending to old data.
        commentModels.clear();
        listsRequest = new News_commentListsRequest();
        listsRequest.news_id = mParam2;
        listsRequest.pageParams = new PageParamsData();
        //第一页
        listsRequest.pageParams.page = "1";
        //一页展示条数为10条
        listsRequest.pageParams.perPage = "10";
        // The response is handled by this fragment's callback method.
        apiClient.doNews_commentLists(listsRequest, this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        commentModels = null;
        commentAdapter = null;
        listResponse = null;
        addRequest = null;
        // haveNext is reset so a reused instance starts out assuming more pages exist.
        haveNext = true;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, nulling every view field once the view hierarchy is gone.
        ButterKnife.reset(this);

    }
    private void initData() {
        commentModels = new ArrayList<>();
        // The adapter keeps a reference to commentModels rather than a copy of it, which is why
        // later notifyDataSetChanged calls show appended pages.
        commentAdapter = new CommentAdapter(commentModels,getActivity());
        lvCommunity.setAdapter(commentAdapter);

    }
    private void initClick() {
        // initClick is called at the end of every list callback, so the listener is also set on
        // the adapter that callback creates for page one.
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                //点赞
                diggRequest=new News_commentDiggRequest();
                // position indexes commentModels directly, which matches the adapter because the
                // adapter is built over the same list.
                diggRequest.id=commentModels.get(position).id;
                apiClient.doNews_commentDigg(diggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        // The response may arrive after the user has left, so it is dropped when
                        // the activity is gone or finishing.
                        if (getActivity()==null||getActivity().isFinishing())return;
                        News_commentDiggResponse diggResponse=new News_commentDiggResponse(object);
                        // Only a status of "1" updates the comment. The returned data becomes its
                        // new praise count, and isShowAnimDigg tells the adapter to animate that
                        // row. Any other status leaves the list unchanged.
                        if (diggResponse.status.equals("1")){
                            commentModels.get(position).digg=diggResponse.data;
                            commentModels.get(position).isShowAnimDigg=true;
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
    @Override
    public void callback(JSONObject object) {
        if (getActivity()==null||getActivity().isFinishing())return;
        // Refresh and load-more create no dialog, so it is dismissed only if one exists and is
        // still showing.
        if (null!= myProgressDialog && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        listResponse = new News_commentListsResponse(object);
        // A null or empty page list shows the empty view and hides the list, whatever was loaded
        // before.
        if (listResponse.data.list != null && listResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            lvCommunity.setVisibility(View.VISIBLE);
            // The page strings are compared as text. For example, totalPage "3" with page "1" sets
            // haveNext to true, while page "3" sets it to false.
            if (!listResponse.data.pageInfo.totalPage.equals(listResponse.data.pageInfo.page)){
                //还有下一页
                haveNext=true;
            }else {
                haveNext=false;
            }
            commentModels.addAll(listResponse.data.list);
            // On page "1" a new adapter is built over the same list and attached. Later pages only
            // notify the existing adapter, so the list keeps its scroll position.
            if ("1".equals(listResponse.data.pageInfo.page)){
                commentAdapter=new CommentAdapter(commentModels,getActivity());
                lvCommunity.setAdapter(commentAdapter);
            }else {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText("没有评论");
            lvCommunity.setVisibility(View.GONE);
        }
        // Both finish calls run, so whichever indicator started this request, pull or load-more,
        // stops.
        ptrlSv.finishRefresh();
        ptrlSv.finishLoadmore();
        // The count is the number of comments loaded so far, not a total from the server. After
        // two full pages of 10 it reads 20.
        tvCommentNums.setText("用户评论(" + commentModels.size() + ")");
        initClick();
    }

    @OnClick(R.id.tv_send)
    public void clickSend(){
        // Text is trimmed first, so input made only of whitespace is rejected with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(etCommentContent.getText().toString().trim())){
            ToastView.showMessage(getActivity(),"\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
            return;
        }else {
            addRequest=new News_commentAddRequest();
            addRequest.news_id=mParam2;
            addRequest.info=etCommentContent.getText().toString().trim();
            apiClient.doNews_commentAdd(addRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    // After a successful post, the input is cleared and the list reloads from page
                    // one so the new comment appears.
                    if (getActivity()==null||getActivity().isFinishing())return;
                    toast("\u8bc4\u8bba\u6210\u529f");
                    etCommentContent.setText("");
                    refresh();
                }
            });
        }
    }
    public void refresh(){
        // Builds the same page-one request as initRefreshData, with 10 items per page, but shows
        // no progress dialog.
        listsRequest = new News_commentListsRequest();
        listsRequest.news_id = mParam2;
        listsRequest.pageParams = new PageParamsData();
        //第一页
        listsRequest.pageParams.page = "1";
        //一页展示条数为10条
        listsRequest.pageParams.perPage = "10";
        // Cleared before the request so the page-one response replaces the list instead of being
        // appended to it.
        commentModels.clear();
        apiClient.doNews_commentLists(listsRequest, this);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes the whole hosting activity rather than popping only this fragment.
        getActivity().finish();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(haveNext){
            // The next page is derived from the last request. For example, page "2" becomes "3" on
            // the following lines.
            int page=Integer.valueOf(listsRequest.pageParams.page);
            //TODO 封装了公共的PageParamsData类（用来做分页请求传递参数）
            listsRequest.pageParams = new PageParamsData();
            listsRequest.news_id = mParam2;
            //下一页
            listsRequest.pageParams.page = String.valueOf(page+1);
            // The result goes to callback, which appends the page and calls notifyDataSetChanged
            // because the page is not "1".
            apiClient.doNews_commentLists(listsRequest,this);
        }else {
            // With no next page, the load-more indicator is stopped at once, since no callback
            // will arrive to stop it.
            ptrlSv.finishLoadmore();
        }

    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads page one through refresh, and callback then stops the refresh indicator.
        refresh();
    }
}
