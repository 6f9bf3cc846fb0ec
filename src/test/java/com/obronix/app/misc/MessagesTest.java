/*
 * Tests the message list that PopActivity hosts through MessageListFragment, against the test
 * server. The server holds twelve messages for the phone number used: ten come on the first page
 * and two more on the next. Rows are SwipeLayouts whose delete view asks the server to delete the
 * message and drops the row once the server accepts. The tests compare the visible rows with
 * server.messages(TELE) after each step. Separate cases cover a message already deleted on the
 * server and the signed-out list.
 */
package com.obronix.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.message.MessageListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The User tab's 我的消息 lists the user's messages page by page; the swipe menu deletes one. */
public class MessagesTest extends AppTestBase {

    /**
     * Phone number whose messages the server returns and deletes.
     */
    private static final String TELE = "13800000151";

    /**
     * Reads the title of each row that is currently laid out as a child, so the result is compared
     * against child counts, not against the adapter.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.username)).getText().toString());
        }
        return out;
    }

    @Test
    public void messagesArePagedAndOneIsDeletedThroughItsSwipeMenu() {
        Activity main = startLoggedIn(TELE);
        click(main, R.id.tab_four);
        click(main, R.id.rl_my_message);
        PopActivity screen = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof MessageListFragment);
        ListView list = (ListView) screen.findViewById(R.id.collect_list);
        waitFor("the first page", () -> list.getChildCount() == 10);
        assertEquals("积分公示通知", titles(list).get(0));

        ((SmartRefreshLayout) screen.findViewById(R.id.ptrl_sv)).autoLoadmore();
        // The pull-up loads page two, taking the list from 10 rows to 12, with the oldest message
        // last.
        waitFor("the second page", () -> list.getChildCount() == 12);
        assertEquals("欢迎使用积分助手", titles(list).get(11));

        // The swipe menu is opened without animation before its delete view is clicked, as a user
        // would do.
        SwipeLayout row = (SwipeLayout) list.getChildAt(0);
        row.open(false);
        row.findViewById(R.id.ll_delete).performClick();
        // After the server accepts, the row leaves the list: 12 - 1 = 11, and the former second
        // row moves to the top.
        waitFor("the message deleted", () -> list.getChildCount() == 11);
        assertFalse(titles(list).contains("积分公示通知"));
        assertEquals("申请截止提醒", titles(list).get(0));
        // Server and screen must agree: 11 messages remain, and none has the deleted title.
        assertEquals(11, server.messages(TELE).size());
        assertFalse(server.messages(TELE).toString().contains("积分公示通知"));

        // the last row shown: its view was made for another row while the list measured page 2
        assertEquals("欢迎使用积分助手", titles(list).get(10));
        // The delete must act on the message this row shows now, so the server loses that title
        // and 11 - 1 = 10 remain.
        list.getChildAt(10).findViewById(R.id.ll_delete).performClick();
        waitFor("the last message deleted", () -> list.getChildCount() == 10);
        assertEquals("申请截止提醒", titles(list).get(0));
        assertFalse(titles(list).contains("欢迎使用积分助手"));
        assertFalse(server.messages(TELE).toString().contains("欢迎使用积分助手"));
        assertEquals(10, server.messages(TELE).size());
    }

    @Test
    public void aMessageGoneFromTheServerStaysListedUntilARefreshThatShowsTheEmptyText() {
        Activity main = startLoggedIn(TELE);
        click(main, R.id.tab_four);
        click(main, R.id.rl_my_message);
        PopActivity screen = next(main, PopActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.collect_list);
        waitFor("the first page", () -> list.getChildCount() == 10);

        // deleted elsewhere: the server refuses, the row stays and the server's message is shown
        for (int id = 1; id <= 12; id++) {
            // Messages 1 to 12 are deleted on the server without the screen knowing, so the next
            // delete from the list is refused.
            post("/message/delete", "{\"id\":\"" + id + "\"}");
        }
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        waitFor("the refusal", () -> "消息不存在".equals(lastToast()));
        // The refused delete leaves all 10 rows in place.
        assertEquals(10, list.getChildCount());

        ((SmartRefreshLayout) screen.findViewById(R.id.ptrl_sv)).autoRefresh();
        // A pull-down reloads an empty set, which hides the list and shows the placeholder.
        waitFor("the empty text", () -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", text(screen, R.id.ll_empty_text));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void signedOutTheEmptyListTakesAPullUpAndAPullDown() {
        // Opened with no login, so the empty placeholder is visible from the start.
        PopActivity screen = open(MessageListFragment.newInstance(null, null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        SmartRefreshLayout pull = (SmartRefreshLayout) screen.findViewById(R.id.ptrl_sv);
        // The layout must accept both pulls even on an empty list; their requests end in the
        // server's login message, and the placeholder stays visible.
        assertTrue(pull.autoLoadmore());
        assertTrue(pull.autoRefresh());
        waitFor("the server's answer", () -> "请先登录".equals(lastToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
    }
}
