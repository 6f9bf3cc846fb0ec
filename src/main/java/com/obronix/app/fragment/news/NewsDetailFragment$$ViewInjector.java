/*
 * Binds the news detail screen's views to the fields of a NewsDetailFragment and routes their
 * clicks and one focus change to its handler methods. inject looks up each view by resource id in
 * the given source, casts it to the field's declared type, stores it on the target and then
 * attaches a listener where a handler is bound. reset later clears the stored fields. inject must
 * run after the layout is inflated and before the fragment uses any of these fields, and reset
 * after the views go away so the fragment stops holding them.
 */
package com.obronix.app.fragment.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;
import com.obronix.tframework.view.MyScrollView;
import com.obronix.tframework.view.abview.AbSlidingPlayView;

/**
 * The type bound lets the same injector serve NewsDetailFragment or a subclass, since it touches
 * only the fields and methods those inherit.
 */
public class NewsDetailFragment$$ViewInjector<T extends NewsDetailFragment> implements ButterKnife.Injector<T> {
    /**
     * target is final so the anonymous listeners below can capture it and call back into the same
     * fragment instance. Each findRequiredView throws, naming the quoted field or method, when the
     * id is missing from source, so a layout lacking any of these ids stops injection there rather
     * than leaving a null field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_digg_icon, "field 'newsDiggIcon' and method 'onNewsDigg'");
        // castView casts to the declared type of newsDiggIcon; a view of another class makes it
        // throw with the field description rather than a bare ClassCastException.
        target.newsDiggIcon = finder.castView(view, R.id.news_digg_icon, "field 'newsDiggIcon'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap runs onNewsDigg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNewsDigg();
            }
        });
        // iv_close_red and four of the handler-only views further down all call the same
        // click(View), passing the tapped view, so that one handler must branch on which view it
        // receives.
        view = finder.findRequiredView(source, R.id.iv_close_red, "field 'ivCloseRed' and method 'click'");
        target.ivCloseRed = finder.castView(view, R.id.iv_close_red, "field 'ivCloseRed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views bound only to a field are looked up and stored, with no listener attached here.
        view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
        target.rlAd = finder.castView(view, R.id.rl_ad, "field 'rlAd'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.news_msg_num_tv, "field 'news_msg_num_tv'");
        target.news_msg_num_tv = finder.castView(view, R.id.news_msg_num_tv, "field 'news_msg_num_tv'");
        view = finder.findRequiredView(source, R.id.favs_iv, "field 'favs_iv'");
        target.favs_iv = finder.castView(view, R.id.favs_iv, "field 'favs_iv'");
        view = finder.findRequiredView(source, R.id.write_msg_ed, "field 'write_msg_ed' and method 'onCommentEditFocusChange'");
        target.write_msg_ed = finder.castView(view, R.id.write_msg_ed, "field 'write_msg_ed'");
        // The focus listener is not debounced: onCommentEditFocusChange runs on every gain and
        // every loss of focus, with p1 true when the field gained it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View p0, boolean p1) {
                target.onCommentEditFocusChange(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
        // The field name and the id differ here, and only the id has to exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_hongbao, "field 'rl_redpack'");
        target.rl_redpack = finder.castView(view, R.id.rl_hongbao, "field 'rl_redpack'");
        view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'iv_redpack' and method 'onIVHongbaoClick'");
        target.iv_redpack = finder.castView(view, R.id.iv_hongbao, "field 'iv_redpack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIVHongbaoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lv_recommend, "field 'lv_recommend'");
        target.lv_recommend = finder.castView(view, R.id.lv_recommend, "field 'lv_recommend'");
        view = finder.findRequiredView(source, R.id.news_title, "field 'news_title'");
        target.news_title = finder.castView(view, R.id.news_title, "field 'news_title'");
        view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
        target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
        view = finder.findRequiredView(source, R.id.news_hits, "field 'news_hits'");
        target.news_hits = finder.castView(view, R.id.news_hits, "field 'news_hits'");
        view = finder.findRequiredView(source, R.id.act_comment, "field 'frame_act_comment'");
        target.frame_act_comment = finder.castView(view, R.id.act_comment, "field 'frame_act_comment'");
        view = finder.findRequiredView(source, R.id.act_favs, "field 'frame_act_favs'");
        target.frame_act_favs = finder.castView(view, R.id.act_favs, "field 'frame_act_favs'");
        view = finder.findRequiredView(source, R.id.act_share, "field 'frame_act_share'");
        target.frame_act_share = finder.castView(view, R.id.act_share, "field 'frame_act_share'");
        view = finder.findRequiredView(source, R.id.act_send, "field 'frame_act_send' and method 'onActSendComment'");
        target.frame_act_send = finder.castView(view, R.id.act_send, "field 'frame_act_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onActSendComment();
            }
        });
        // comment_edit_mask is stored as a plain View with no cast, so any view class in the
        // layout fits this field.
        view = finder.findRequiredView(source, R.id.comment_edit_mask, "field 'comment_edit_mask' and method 'onCommentEditMaskClick'");
        target.comment_edit_mask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCommentEditMaskClick();
            }
        });
        view = finder.findRequiredView(source, R.id.news_detail_scroll_view, "field 'news_detail_scroll_view'");
        target.news_detail_scroll_view = finder.castView(view, R.id.news_detail_scroll_view, "field 'news_detail_scroll_view'");
        // news_digg_text shares onNewsDigg with newsDiggIcon, so a tap on either the icon or the
        // text triggers the same action.
        view = finder.findRequiredView(source, R.id.news_digg_text, "field 'news_digg_text' and method 'onNewsDigg'");
        target.news_digg_text = finder.castView(view, R.id.news_digg_text, "field 'news_digg_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNewsDigg();
            }
        });
        view = finder.findRequiredView(source, R.id.news_view_url, "field 'news_view_url' and method 'onNewsViewUrl'");
        target.news_view_url = finder.castView(view, R.id.news_view_url, "field 'news_view_url'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNewsViewUrl();
            }
        });
        view = finder.findRequiredView(source, R.id.main_adlist_1, "field 'mAdlist1'");
        target.mAdlist1 = finder.castView(view, R.id.main_adlist_1, "field 'mAdlist1'");
        // msg_ll, like_ll, share_ll, toprightbtn, news_feedback and backbtn get only a handler and
        // no field, so the fragment never holds them and reset leaves them alone, though each id
        // must still be in the layout.
        view = finder.findRequiredView(source, R.id.msg_ll, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.like_ll, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_ll, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toprightbtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.news_feedback, "method 'onNewsFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNewsFeedback();
            }
        });
        // backbtn also gets the debounced listener, so a quick double tap invokes onBack once.
        view = finder.findRequiredView(source, R.id.backbtn, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * Nulls each of the 23 fields that inject assigned so the old views can be freed once the
     * fragment's view is torn down. The listeners are not removed and stay on those views. After
     * reset, fragment code reading any of these fields gets null until the next inject.
     */
    @Override public void reset(T target) {
        target.newsDiggIcon = null;
        target.ivCloseRed = null;
        target.rlAd = null;
        target.mWebView = null;
        target.news_msg_num_tv = null;
        target.favs_iv = null;
        target.write_msg_ed = null;
        target.top_menu_text_title = null;
        target.rl_redpack = null;
        target.iv_redpack = null;
        target.lv_recommend = null;
        target.news_title = null;
        target.news_time = null;
        target.news_hits = null;
        target.frame_act_comment = null;
        target.frame_act_favs = null;
        target.frame_act_share = null;
        target.frame_act_send = null;
        target.comment_edit_mask = null;
        target.news_detail_scroll_view = null;
        target.news_digg_text = null;
        target.news_view_url = null;
        target.mAdlist1 = null;
    }
}
