/*
 * Tests the feedback screen that PopActivity hosts. It is reached from the User tab and from a
 * news detail's report button, a blank send is refused, and a sent text is stored on the test
 * server with the user's phone number. When nobody is signed in, each of these entries opens the
 * login fragment instead. The first test checks the toast, whether the activity is finishing and
 * server.feedbacks() after each send, so the empty send has to come before the typed one.
 */
package com.obronix.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.app.fragment.setting.FeedbackFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.btc.activity.BTCMainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 意见反馈 from the User tab refuses an empty text, stores a sent one on the server and closes. */
public class FeedbackTest extends AppTestBase {

    /**
     * Phone number the session logs in with; the stored feedback must carry it in its tele field.
     */
    private static final String TELE = "13800000161";

    @Test
    public void feedbackIsRefusedWhenEmptyThenStoredAndTheScreenCloses() {
        Activity main = startLoggedIn(TELE);
        click(main, R.id.tab_four);
        click(main, R.id.rl_feed_back);
        PopActivity screen = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof FeedbackFragment);
        assertEquals("意见反馈", text(screen, R.id.pop_title));

        // Sending before anything is typed shows a toast, keeps the screen open and sends nothing
        // to the server.
        click(screen, R.id.tv_feedback_send);
        assertEquals("请输入反馈内容！", lastToast());
        assertFalse(screen.isFinishing());
        assertTrue(server.feedbacks().isEmpty());

        // The text is padded with spaces on both sides, and the stored content asserted below has
        // none, so the content is trimmed before it is stored.
        type(screen, R.id.et_feedback_content, "  积分测算结果页希望能导出PDF  ");
        click(screen, R.id.tv_feedback_send);
        // The screen finishes only after a successful send, so waiting on isFinishing also waits
        // for the server's answer.
        waitFor("the screen to close", screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", lastToast());
        List<JsonObject> stored = server.feedbacks();
        assertEquals(1, stored.size());
        assertEquals("积分测算结果页希望能导出PDF", stored.get(0).get("content").getAsString());
        assertEquals(TELE, stored.get(0).get("tele").getAsString());
    }

    @Test
    public void aNewsReportOpensFeedbackWithItsTitleBar() {
        startLoggedIn(TELE);
        PopActivity detail = open(NewsDetailFragment.newInstance("新闻详情", "3", "http://points.example/news/index/detail?id=3"));
        // The news detail hides PopActivity's shared title bar, while the feedback screen opened
        // from it shows the bar; the two assertions compare this.
        assertEquals(View.GONE, detail.findViewById(R.id.pop_nav_bar).getVisibility());
        click(detail, R.id.news_feedback);
        PopActivity screen = next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof FeedbackFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pop_nav_bar).getVisibility());
        assertEquals("意见反馈", text(screen, R.id.pop_title));
    }

    @Test
    public void signedOutTheUserTabEntriesAndTheNewsReportAskForTheLogin() {
        // Built without startLoggedIn, so no session exists for any of the entries below.
        Activity main = Robolectric.buildActivity(BTCMainActivity.class).setup().get();
        click(main, R.id.tab_four);
        // Each of the three User tab entries must open the login fragment instead of its own
        // screen; gCurrentFragment is checked after every started activity.
        for (int entry : new int[]{R.id.rl_my_attention, R.id.rl_my_message, R.id.rl_feed_back}) {
            click(main, entry);
            next(main, PopActivity.class);
            assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        }
        // A news detail's report button follows the same rule when signed out.
        PopActivity detail = open(NewsDetailFragment.newInstance("新闻详情", "3", "http://points.example/news/index/detail?id=3"));
        click(detail, R.id.news_feedback);
        next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
    }
}
