/*
 * Shows one news article by id. On every resume it requests the article and fills the title, time,
 * hit and digg counts, comment count, favourite state, image slider and recommended list, then
 * renders the HTML body in a WebView. Comment, favourite, digg and score actions each post through
 * apiClient with their own success listener, and most first check the user's login state. The
 * loaded NewsInfoData in `response` is shared by the later click handlers. A custom WebViewClient
 * intercepts every link, opening news links as new instances of this fragment and reading
 * hybrid-scheme links as Base64 JSON commands.
 */
package com.obronix.app.fragment.news;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.news.RecommendAdapter;
import com.obronix.app.alipay.Base64;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.app.fragment.setting.FeedbackFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.MyScrollView;
import com.obronix.tframework.view.abview.AbSlidingPlayView;
import com.wx.goodview.GoodView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.NewsInfoData;
import com.zenvinia.api.request.NewsDiggRequest;
import com.zenvinia.api.request.NewsInfoRequest;
import com.zenvinia.api.request.News_commentAddRequest;
import com.zenvinia.api.request.News_favsAddRequest;
import com.zenvinia.api.request.News_favsDeleteRequest;
import com.zenvinia.api.request.ScoreAddRequest;
import com.zenvinia.api.response.NewsDiggResponse;
import com.zenvinia.api.response.NewsInfoResponse;
import com.zenvinia.api.response.ScoreAddResponse;
import com.zenvinia.api.table.Ad_appTable;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.ScoreTable;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONObject;

/**
 * Acts as its own success listener for the article request sent in onResume; the other requests
 * use anonymous listeners.
 */
public class NewsDetailFragment extends BaseShikuFragment implements ApiClient.OnSuccessListener {

    @InjectView(R.id.slimg) AbSlidingPlayView mAdlist1;
    @InjectView(R.id.rl_ad) RelativeLayout rlAd;
    @InjectView(R.id.news_title) TextView news_title;
    @InjectView(R.id.news_time) TextView news_time;
    @InjectView(R.id.news_view_url) TextView news_view_url;
    @InjectView(R.id.news_hits) TextView news_hits;
    @InjectView(R.id.webview) WebView mWebView;
    @InjectView(R.id.lv_recommend) ListView lv_recommend;
    @InjectView(R.id.news_digg_icon) ImageView newsDiggIcon;
    @InjectView(R.id.news_digg_text) TextView news_digg_text;
    @InjectView(R.id.news_msg_num_tv) TextView news_msg_num_tv;
    @InjectView(R.id.comment_edit_mask) View comment_edit_mask;
    @InjectView(R.id.write_msg_ed) EditText write_msg_ed;

    @InjectView(R.id.iv_redpack) ImageView iv_redpack;
    @InjectView(R.id.rl_redpack) RelativeLayout rl_redpack;
    @InjectView(R.id.iv_close_red) ImageView ivCloseRed;
    @InjectView(R.id.top_menu_text_title) TextView top_menu_text_title;

    @InjectView(R.id.frame_act_comment) FrameLayout frame_act_comment;
    @InjectView(R.id.frame_act_favs) FrameLayout frame_act_favs;
    @InjectView(R.id.frame_act_share) FrameLayout frame_act_share;
    @InjectView(R.id.frame_act_send) TextView frame_act_send;
    @InjectView(R.id.news_detail_scroll_view) MyScrollView news_detail_scroll_view;
    @InjectView(R.id.favs_iv) ImageView favs_iv;

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_ID = "arg_id";
    private static final String ARG_URL = "arg_url";

    /**
     * Empty until onCreate copies them from the argument bundle built by newInstance; mid is the
     * id sent with every request about this article.
     */
    private String mid = "";
    private String url = "";
    private String mtitle = "";

    private OnFragmentInteractionListener mListener;
    ArrayList<View> allListAbSlidingPlayView;
    /**
     * Null until the first article callback; handlers that read response.info or
     * response.score_info assume the article has already loaded.
     */
    NewsInfoData response;

    Dialog redpackDialog;

    /**
     * Starts from the server's is_favs value and is flipped only inside the add or delete success
     * callbacks, so a failed request leaves it and the icon unchanged; like_ll uses it to choose
     * between add and delete.
     */
    boolean isfavs=false;

    /**
     * Clears the static navigation-bar flag and the inherited title and right-text statics before
     * building the fragment; onDetach sets the navigation-bar flag back to true.
     */
    public static NewsDetailFragment newInstance(String title, String id, String url) {
        PopActivity.gShowNavigationBar = false;
        titleResId = 0;
        topRightText="";

        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsDetailFragment() { }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mid = getArguments().getString(ARG_ID);
            url = getArguments().getString(ARG_URL);
            mtitle = getArguments().getString(ARG_TITLE);
        }
    }

    GoodView mGoodView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before any annotated view field is used below; onDestroyView resets
        // it.
        myView = inflater.inflate(R.layout.layout_news_detail, container, false);
        ButterKnife.inject(this, myView);
        mGoodView = new GoodView(getActivity());

        top_menu_text_title.setText(mtitle);

        // Returning false lets the editor also run its default handling after the comment is sent.
        write_msg_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Enter or send key pressed: submit the comment
                    onActSendComment();
                }
                return false;
            }
        });

        // While the soft keyboard is open, the comment, favourite and share buttons are swapped
        // for the send button, and the mask is shown so a tap outside the editor can close the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(getActivity(),new KeyboardVisibilityEventListener() {
            @Override public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    frame_act_comment.setVisibility(View.GONE);
                    frame_act_favs.setVisibility(View.GONE);
                    frame_act_share.setVisibility(View.GONE);
                    frame_act_send.setVisibility(View.VISIBLE);

                    comment_edit_mask.setVisibility(View.VISIBLE);
                }else{
                    frame_act_comment.setVisibility(View.VISIBLE);
                    frame_act_favs.setVisibility(View.VISIBLE);
                    frame_act_share.setVisibility(View.VISIBLE);
                    frame_act_send.setVisibility(View.GONE);

                    comment_edit_mask.setVisibility(View.GONE);
                }

            }
        });

        // The scroll listener is set but its body is empty.
        news_detail_scroll_view.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
            }
        });

        return myView;
    }

    /**
     * Closing the keyboard fires the visibility listener above, which restores the normal bottom
     * bar.
     */
    public void onCommentEditMaskClick(){
        Utils.hidekeyBoraed(getActivity());
    }

    public void onCommentEditFocusChange(View v, boolean hasFocus) {
        System.out.println(String.valueOf(hasFocus));
    }

    /**
     * Sends nothing while the user is logged out or the text is empty. After a successful post it
     * opens the full comment list for the loaded article and clears the editor.
     */
    public void onActSendComment(){
        if(!UserController.getInstance().isUserReady()){
            UserLoginFragment userLoginFragment =
                    UserLoginFragment.newInstance();
            startActivityWithFragment(userLoginFragment);
        }else{
            if(!Utils.isEmpty(write_msg_ed.getText().toString())){
                Utils.hidekeyBoraed(getActivity());
                News_commentAddRequest request = News_commentAddRequest.getInstance();
                request.info=write_msg_ed.getText().toString();
                request.news_id=mid;
                apiClient.doNews_commentAdd(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // Login is checked again on success because the session may have ended
                        // while the request was in flight.
                        if(!UserController.getInstance().isUserReady()){
                            UserLoginFragment userLoginFragment =
                                    UserLoginFragment.newInstance();
                            startActivityWithFragment(userLoginFragment);
                        }else{
                            NewsCommentFragment newsCommentFragment = NewsCommentFragment.newInstance("全部评论",response.info.id,"1");
                            startActivityWithFragment(newsCommentFragment);
                            write_msg_ed.setText("");
                        }
                    }
                });
            }
        }
    }

    /**
     * Reloads the article on every resume, so counts refresh when the user comes back from
     * comments or login. Any dialog still showing is dismissed first so only one is on screen;
     * onPageFinished dismisses the new one.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (myProgressDialog != null && myProgressDialog.isShowing())  myProgressDialog.dismiss();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        NewsInfoRequest request = NewsInfoRequest.getInstance();
        request.id=this.mid;
        apiClient.doNewsInfo(request, this);

    }

    @SuppressLint("SetJavaScriptEnabled") @Override
    public void callback(JSONObject jsonObject) {

        // A response can arrive after the fragment has left its activity, and then the views and
        // resources must not be touched.
        if(getActivity()==null){
            return;
        }

        response= NewsInfoResponse.getInstance().fromJson(jsonObject).data;

        news_title.setText(response.info.title);
        news_time.setText(response.info.time_author);

        // A link colour means the source URL is non-blank, grey means blank; onNewsViewUrl makes
        // the same check before opening it.
        news_view_url.setTextColor(getResources().getColor((response.info.url.trim().length()>0)?R.color.link_color:R.color.lightgrey));

        // top ad list
        ArrayList<String> datalist = new ArrayList<>();
        for (Ad_appTable item : response.ad_list) {
            datalist.add(item.img);
        }

        // An empty ad_list hides the slider block completely, so initAd runs only when there is at
        // least one image.
        if(datalist.size()==0){
            rlAd.setVisibility(View.GONE);
        }else{
            rlAd.setVisibility(View.VISIBLE);
            initAd(datalist);
        }

        // The hit count is shown after the prefix "阅读" ("read").
        news_hits.setText("阅读" + response.info.hits);

        news_digg_text.setText(response.info.digg);

        RecommendAdapter recommendAdapter = new RecommendAdapter(getActivity(), response.recommend_news_list);
        lv_recommend.setAdapter(recommendAdapter);
        // Each recommended item opens a new detail fragment for that item's id, stacked above this
        // one.
        lv_recommend.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsTable news = response.recommend_news_list.get(position);
                NewsDetailFragment newsDetailFragment = newInstance("新闻详情" , news.id,"http://app.example/news/index/detail.html?id=" + news.id);
                startActivityWithFragment(newsDetailFragment);
            }
        });

        // Only the exact string "1" marks the article as a favourite; any other value means it is
        // not.
        isfavs=response.info.is_favs.equals("1");
        initFavs(isfavs);

        // comments must be a decimal integer string. For example, "150" shows as "99+", and "42"
        // shows as "42".
        news_msg_num_tv.setText(Integer.valueOf(response.info.comments)>99? "99+"  :response.info.comments);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript is turned on so the article HTML can run scripts. The fixed base URL is what
        // relative links in the body resolve against.
        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
        mWebView.setWebViewClient(new MyWebViewClient());
        String html = response.info.info;
        mWebView.loadDataWithBaseURL("http://app.example", html, "text/html", "utf-8", null);
    }

    /**
     * Shows the liked or unliked icon for the given state; only the initial load calls it, and the
     * toggle callbacks set the icon directly.
     */
    private void initFavs(boolean isfavs){
        if(isfavs){
            favs_iv.setImageResource(R.drawable.icon_islike);
        }else{
            favs_iv.setImageResource(R.drawable.ic_unlike);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references so they do not outlive the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Undoes the flag that newInstance cleared, so later screens show the navigation bar
        // again.
        PopActivity.gShowNavigationBar = true;
    }

    /**
     * Routes clicks by view id: closing the red-pack banner, opening comments (login required) and
     * toggling the favourite (login required).
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close_red:
                rl_redpack.setVisibility(View.GONE);
                break;
            case R.id.msg_ll:
                if(!UserController.getInstance().isUserReady()){
                    UserLoginFragment userLoginFragment =
                            UserLoginFragment.newInstance();
                    startActivityWithFragment(userLoginFragment);
                }else{
                    NewsCommentFragment newsCommentFragment = NewsCommentFragment.newInstance("全部评论",response.info.id,"1");
                    startActivityWithFragment(newsCommentFragment);
                }

                break;
            // The favourite toggle picks add or delete from isfavs. Each success callback flips
            // isfavs, sets the matching icon and shows a floating "收藏成功" or "取消收藏" label.
            case R.id.like_ll:
                if(!UserController.getInstance().isUserReady()){
                    UserLoginFragment userLoginFragment =
                            UserLoginFragment.newInstance();
                    startActivityWithFragment(userLoginFragment);
                }else{
                    if(!isfavs){
                        News_favsAddRequest request = new News_favsAddRequest();
                        request.news_id = mid;
                        apiClient.doNews_favsAdd(request, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {

                                if(getActivity()==null){
                                    return;
                                }

                                isfavs = !isfavs;
                                favs_iv.setImageResource(R.drawable.icon_islike);
                                mGoodView.setTextInfo("收藏成功", Color.parseColor("#0070D6"), 12);
                                mGoodView.show(favs_iv);
                            }
                        });
                    }else{
                        News_favsDeleteRequest request = new News_favsDeleteRequest();
                        request.news_id=mid;
                        apiClient.doNews_favsDelete(request, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {

                                if(getActivity()==null){
                                    return;
                                }

                                isfavs=!isfavs;
                                favs_iv.setImageResource(R.drawable.ic_unlike);
                                mGoodView.setTextInfo("取消收藏", Color.parseColor("#0070D6"), 12);
                                mGoodView.show(favs_iv);
                            }
                        });
                    }
                }

                break;

        }
    }

    /**
     * Does nothing when the article's source URL is blank; otherwise it opens that URL in a titled
     * web view.
     */
    public void onNewsViewUrl(){
        if(response.info.url.trim().length()>0){
            WebViewInChannelTitleFragment webViewInChannelTitleFragment =
                    WebViewInChannelTitleFragment.newInstance(response.info.title,response.info.url);
            startActivityWithFragment(webViewInChannelTitleFragment);
        }
    }

    public void onNewsFeedback(){
        if(!UserController.getInstance().isUserReady()){
            UserLoginFragment userLoginFragment =
                    UserLoginFragment.newInstance();
            startActivityWithFragment(userLoginFragment);
        }else{
            // The navigation-bar flag is set back to true before the feedback screen opens,
            // because newInstance cleared it for this screen.
            PopActivity.gShowNavigationBar = true;
            FeedbackFragment feedbackFragment = FeedbackFragment.newInstance(null,null);
            startActivityWithFragment(feedbackFragment);
        }
    }

    /**
     * Rebuilds the slider from scratch: it removes old pages, drops the old page list and inflates
     * one page per image URL. Each image is sized from the window width through a 2:1 layout
     * helper, then playback starts.
     */
    private void initAd(ArrayList<String> datalist) {

        if (datalist != null) {
            this.mAdlist1.setPlayType(1);
            this.mAdlist1.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            if (mAdlist1.getCount() > 0) {
                mAdlist1.removeAllViews();
            }
            if (allListAbSlidingPlayView != null) {
                allListAbSlidingPlayView.clear();
                allListAbSlidingPlayView = null;
            }
            allListAbSlidingPlayView = new ArrayList<>();
            LayoutInflater mInflater= LayoutInflater.from(getActivity());
            for (int i = 0, size = datalist.size(); i < size; i++) {
                final String item = datalist.get(i);
                View mPlayView = mInflater.inflate(R.layout.tf_item_pic_100, null);
                ImageView mPickImage = (ImageView) mPlayView.findViewById(R.id.pic_item);
                // 设置自定义的布局
                mPickImage.setLayoutParams(Utils.get2to1LayoutParamLinear(getActivity(), Utils.getWindowWidth(getActivity())));
                Utils.getImage(getActivity(),mPickImage, item);
                allListAbSlidingPlayView.add(mPlayView);
            }
            mAdlist1.addViews(allListAbSlidingPlayView);
            mAdlist1.startPlay();
        }

    }

    /**
     * Builds the red-pack dialog. If score_info.status is "1", the dialog opens straight on the
     * result step. Otherwise the user taps open, which plays a flip animation and then requests
     * the score.
     */
    public void onIVHongbaoClick(){
        redpackDialog = new Dialog(getActivity(), R.style.TANCStyle);
        redpackDialog.setContentView(R.layout.dialog_redpack);

        redpackDialog.findViewById(R.id.dialog_redpack_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redpackDialog.cancel();
            }
        });

        redpackDialog.findViewById(R.id.dialog_redpack_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageView mImageView = (ImageView)v;

                mImageView.setImageDrawable(NewsDetailFragment.this.getActivity().getResources().getDrawable(R.drawable.dialog_redpack_bk));

                // Scale X runs 1 → 0 → -1 → 0 → 1 over 300 ms; with repeat count 3 it plays four
                // times, about 1200 ms, before onAnimationEnd fires.
                ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "scaleX", 1f,0f,-1f,0f,1f);
                anim.setDuration(300);
                anim.setRepeatCount(3);
                anim.start();
                // The listener is added after start(), but it still receives the end event because
                // the animation runs on later frames.
                anim.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {

                    }

                    @Override public void onAnimationEnd(Animator animation) {
                        ScoreAddRequest request = new ScoreAddRequest();
                        request.action = "news";
                        request.data_id = NewsDetailFragment.this.response.info.id;

                        apiClient.doScoreAdd(request, new ApiClient.OnSuccessListener() {
                            @Override public void callback(JSONObject jsonObject) {
                                // The returned score is shown and also stored as
                                // response.score_info, so the next time the dialog opens it checks
                                // the new status.
                                ScoreAddResponse response = new ScoreAddResponse(jsonObject);
                                ScoreTable data = response.data;
                                NewsDetailFragment.this.showRedpackResult(data.score);
                                NewsDetailFragment.this.response.score_info = data;
                            }
                        });

                    }

                    @Override public void onAnimationCancel(Animator animation) {

                    }

                    @Override public void onAnimationRepeat(Animator animation) {

                    }
                });


            }
        });

        if(response.score_info.status.equals("1")) {
            this.showRedpackResult(response.score_info.score);
        }
        redpackDialog.show();
    }

    /**
     * Replaces the dialog's first step with the result step and shows the score; redpackDialog
     * must already be built by onIVHongbaoClick.
     */
    private void showRedpackResult(String score){
        redpackDialog.findViewById(R.id.dialog_redpack_step_1).setVisibility(View.GONE);
        redpackDialog.findViewById(R.id.dialog_redpack_step_2).setVisibility(View.VISIBLE);

        TextView moneyTV = (TextView)redpackDialog.findViewById(R.id.dialog_redpack_money);
        moneyTV.setText(score);
    }

    /**
     * Closes the whole host activity, not only this fragment.
     */
    public void onBack(){
        getActivity().finish();
    }

    /**
     * Sends a digg for the loaded article without a login check. On success it marks the icon as
     * checked, floats a "+1" label and shows the digg count returned by the server.
     */
    public void onNewsDigg(){
        NewsDiggRequest request = new NewsDiggRequest();
        request.id = this.response.info.id;
        apiClient.doNewsDigg(request, new ApiClient.OnSuccessListener() {
            @Override public void callback(JSONObject jsonObject) {
                NewsDetailFragment.this.newsDiggIcon.setImageResource(R.drawable.icon_digg_checked);
                mGoodView.setTextInfo("+1", Color.parseColor("#0070D6"), 12);
                mGoodView.show(NewsDetailFragment.this.newsDiggIcon);

                NewsDiggResponse response = new NewsDiggResponse(jsonObject);
                news_digg_text.setText(response.data.digg);
            }
        });
    }

    public interface OnFragmentInteractionListener { }

    /**
     * Intercepts link loads from the article HTML and turns them into app navigation or hybrid
     * commands.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url != null && url.contains("/item/index.html?id=")) {

                String id = url.split("id=")[1];

            } else if (url != null && url.contains("/news/index/detail?id=")) {
                // The id is whatever follows the first "id=". For example, "…detail?id=42" gives
                // "42", and "…detail?id=42&p=1" gives "42&p=1".
                String id = url.split("id=")[1];
                NewsDetailFragment newsDetailFragment =
                        newInstance(getResources().getString(R.string.title_for_news_detail) ,id,"http://app.example/news/index/detail?id=" + id);
                startActivityWithFragment(newsDetailFragment);
            } else {
                // A hybrid link is the scheme plus "://" followed by Base64 text that decodes to
                // JSON with a "method" and optional "params". A bad Base64 string, bad JSON or a
                // missing key is caught and only printed, so the link is simply consumed.
                String hybrid_scheme = UserController.getInstance().settings.hybrid_scheme;
                if(url.startsWith(hybrid_scheme + "://")){
                    try {
                        String base64Str = url.replace( hybrid_scheme + "://","");
                        byte[] clearDate = Base64.decode(base64Str);

                        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(new String(clearDate));

                        String method = json.getString("method");

                        if(method.equals("APPClosePage")){

                            NewsDetailFragment.this.getActivity().finish();

                        }else if(method.equals("APPOpenURL")){
                            com.alibaba.fastjson.JSONObject params = json.getJSONObject("params");
                            String titleStr = params.getString("title");
                            String urlStr = params.getString("url");
                            // Params URLs without either detail marker open in a generic titled
                            // web view; a detail URL opens as a new news detail fragment.
                            if(urlStr.indexOf("index/detail.html?id=")<0 && urlStr.indexOf("index/detail?id=")<0){
                                WebViewInChannelTitleFragment webViewInChannelTitleFragment =
                                        WebViewInChannelTitleFragment.newInstance(titleStr,urlStr);
                                startActivityWithFragment(webViewInChannelTitleFragment);
                            }else{
                                String id = urlStr.split("id=")[1];
                                NewsDetailFragment newsDetailFragment =
                                        newInstance("新闻详情" ,id,urlStr);
                                startActivityWithFragment(newsDetailFragment);
                            }
                        }else if(method.equals("APPShare")){
                            com.alibaba.fastjson.JSONObject params = json.getJSONObject("params");
                            String titleStr = params.getString("title");
                            String content = params.getString("content");
                            String urlStr = params.getString("url");
                            String img = params.getString("img");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (url.indexOf("index/detail.html?id=")>=0) {

                    int idx = url.indexOf("index/detail.html?id=");
                    NewsDetailFragment newsDetailFragment =
                            newInstance(getResources().getString(R.string.title_for_news_detail) , url.substring(idx + "index/detail.html?id=".length()),url);
                    startActivityWithFragment(newsDetailFragment);
                    NewsDetailFragment.this.getActivity().finish();

                }
            }

            // Returning true means the WebView never navigates by itself; every link, matched or
            // not, stays on the current page unless a branch above acts on it.
            return true;
        }

        /**
         * Dismisses the loading dialog that onResume showed once the article HTML has rendered.
         */
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (myProgressDialog != null && myProgressDialog.isShowing())  myProgressDialog.dismiss();
        }
    }

}
