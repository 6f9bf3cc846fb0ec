/*
 * Drives the comment screen of a news the way a user reaches it: comments() logs in, opens the
 * detail and taps its comment button, and each test then reads list rows and the count label and
 * checks the comments stored on the server helper. send() types into the box, taps send and
 * settles, so every check after it sees the result of the request. The tests cover adding,
 * digging, refusing blank input, the empty state and paging.
 */
package com.obronix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.news.NewsCommentFragment;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The comments of a news, opened from its detail: the list page by page, adding one, digging one. */
public class CommentTest extends AppTestBase {

    /** The comment screen of a news, opened from the detail's comment button. */
    private PopActivity comments(String newsId) {
        // Logs in first, because a logged-out detail sends its comment button to the login screen
        // instead, as NewsDetailTest shows.
        startLoggedIn("13800000040");
        PopActivity detail = open(NewsDetailFragment.newInstance("新闻详情", newsId, "http://jifen.example/news/index/detail?id=" + newsId));
        click(detail, R.id.msg_ll);
        PopActivity screen = next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof NewsCommentFragment);
        settle();
        return screen;
    }

    private static String row(ListView list, int row, int id) {
        // getChildAt counts only the rows the ListView has laid out, so the index is a position on
        // screen; row 0 holds the newest comment, as the send checks show.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private void send(PopActivity screen, String comment) {
        type(screen, R.id.et_comment_content, comment);
        click(screen, R.id.tv_send);
        settle();
    }

    @Test
    public void aNewsListsItsCommentsTakesANewOneAndADigg() {
        PopActivity screen = comments("1");
        ListView list = screen.findViewById(R.id.lv_community);
        assertEquals("用户评论(2)", text(screen, R.id.tv_comment_nums));
        assertEquals("今年有没有网上预约？", row(list, 0, R.id.tv_comment_content));

        // One comment more: the count goes from 2 to 3, the new text tops the list, the box is
        // cleared and the server's first comment for news 1 holds it.
        send(screen, "已经提交材料了");
        assertEquals("评论成功", lastToast());
        assertEquals("用户评论(3)", text(screen, R.id.tv_comment_nums));
        assertEquals("已经提交材料了", row(list, 0, R.id.tv_comment_content));
        assertEquals("", text(screen, R.id.et_comment_content));
        assertEquals("已经提交材料了", server.comments("1").get(0).get("info").getAsString());

        // Row 1 is now the comment that was first before the send; one tap on its digg area makes
        // both the row and the server show 2.
        list.getChildAt(1).findViewById(R.id.ll_zan).performClick();
        settle();
        assertEquals("2", row(list, 1, R.id.tv_zan_nums));
        assertEquals("2", server.comments("1").get(1).get("digg").getAsString());
    }

    @Test
    public void anEmptyCommentIsRefusedAndANewsWithoutCommentsSaysSo() {
        PopActivity screen = comments("3");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("没有评论", text(screen, R.id.ll_empty_text));
        assertEquals("用户评论(0)", text(screen, R.id.tv_comment_nums));

        // Spaces alone count as empty: the toast appears and news 3 still has no comments on the
        // server.
        send(screen, "   ");
        assertEquals("请输入评论内容", lastToast());
        assertEquals(0, server.comments("3").size());
    }

    @Test
    public void commentsComePageByPageUntilTheLast() {
        PopActivity screen = comments("1");
        // Ten sends bring news 1 to 12 comments, yet the first page holds only 10 rows, the newest
        // on top.
        for (int i = 1; i <= 10; i++) {
            send(screen, "第" + i + "条");
        }
        ListView list = screen.findViewById(R.id.lv_community);
        assertEquals(10, list.getChildCount());
        assertEquals("第10条", row(list, 0, R.id.tv_comment_content));
        SmartRefreshLayout refresh = screen.findViewById(R.id.ptrl_sv);
        // Two load-mores: the first adds the last 2 rows, the second finds no more, so the list
        // stays at 12 and stays visible, with the oldest comment in row 11.
        for (int i = 0; i < 2; i++) {
            assertTrue(refresh.autoLoadmore());
            settle();
        }
        assertEquals(12, list.getChildCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("用户评论(12)", text(screen, R.id.tv_comment_nums));
        assertEquals("热心市民", row(list, 11, R.id.tv_comment_username));
    }
}
