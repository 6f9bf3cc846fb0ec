/*
 * Binds each view field of a NewsCommentFragment to the view with the matching id in the inflated
 * layout, hooks the send and back buttons to the fragment's click methods, and clears the same
 * fields in reset. ButterKnife.inject in the fragment's onCreateView runs inject over the inflated
 * root view, and ButterKnife.reset in onDestroyView runs reset. The fields therefore point at live
 * views only between those two calls. Because every lookup goes through findRequiredView, a layout
 * lacking any of these ids fails during injection rather than leaving a field null for later code
 * to trip over.
 */
package com.obronix.app.fragment.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obronix.app.R;

/**
 * The type bound lets this injector fill the fields of NewsCommentFragment or any subclass of it,
 * since all fields are reached through target.
 */
public class NewsCommentFragment$$ViewInjector<T extends NewsCommentFragment> implements ButterKnife.Injector<T>{

    /**
     * The source is the root view the fragment passed to ButterKnife.inject, so each id is
     * searched for inside that view tree. The quoted string passed with each lookup only names the
     * binding in the error raised when the view is absent or has the wrong type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView and setOnClickListener acts on
        // the view found just before it.
        View view;
        // findRequiredView fails if the id is missing, and castView then casts the found view to
        // the declared type of lvCommunity.
        view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
        target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn'");
        target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
        target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
        target.tvUserFansNums = finder.castView(view, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
        view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'tvAttentionState'");
        target.tvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'tvAttentionState'");
        view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'");
        target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
        view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
        target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
        target.tvBookChapterTitle1 = finder.castView(view, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
        target.tvBookChapterTime1 = finder.castView(view, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
        target.tvBookChapterTitle2 = finder.castView(view, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
        target.tvBookChapterTime2 = finder.castView(view, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
        view = finder.findRequiredView(source, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
        target.tvBookRecentRead = finder.castView(view, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
        view = finder.findRequiredView(source, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
        target.tvBookRecentReadBookChapter = finder.castView(view, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
        view = finder.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent'");
        target.etCommentContent = finder.castView(view, R.id.et_comment_content, "field 'etCommentContent'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        // The description names both the field and the click method, so an error for a missing
        // send view points at both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickSend'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap on send does not post the same comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is declared final in the signature so this anonymous listener can capture
                // it and call back into the fragment.
                target.clickSend();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment_nums, "field 'tvCommentNums'");
        target.tvCommentNums = finder.castView(view, R.id.tv_comment_nums, "field 'tvCommentNums'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
        target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
        view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
        target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
        // Like the send view, the back view gets both a field and a click handler from one lookup.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked finishes the hosting activity.
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls the same 25 fields that inject assigned, so the fragment holds no references to views
     * that belong to a destroyed view tree.
     */
    @Override
    public void reset(T target) {
        target.lvCommunity = null;
        target.topMenuTextTitle = null;
        target.backbtn = null;
        target.toprightbtn = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvUserFansNums = null;
        target.tvAttentionState = null;
        target.llAttention = null;
        target.tvBookName = null;
        target.tvBookChapterTitle1 = null;
        target.tvBookChapterTime1 = null;
        target.tvBookChapterTitle2 = null;
        target.tvBookChapterTime2 = null;
        target.tvBookRecentRead = null;
        target.tvBookRecentReadBookChapter = null;
        target.etCommentContent = null;
        target.llContent = null;
        target.tvSend = null;
        target.tvCommentNums = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.ptrlSv = null;
        target.llEmptyIcon = null;
        target.ivBack = null;
    }
}
