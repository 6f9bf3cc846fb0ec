/*
 * Opens a news detail in PopActivity directly, with or without a logged-in user, and goes through
 * each action it offers, checking the server helper's records after each. detail() puts the
 * fragment in PopActivity.gCurrentFragment before building and setting up the activity, and keeps
 * the controller so a test can send the activity through stop and resume. openRedPacket() opens
 * the packet dialog, and money() reads the amount only once the dialog's second step is visible,
 * which is what waitFor polls on. The logged-out test shows which actions lead to the login screen
 * instead.
 */
package com.obronix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.news.NewsDetailFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.tframework.view.abview.AbSlidingPlayView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The news detail: body, images, recommended news, digg, favourite, comment and the red packet. */
public class NewsDetailTest extends AppTestBase {

    /**
     * One account for the logged-in tests, so favourites and score are read back under the same
     * phone number.
     */
    private static final String TELE = "13800000020";

    /** The detail of a news, opened in PopActivity as a news row opens it; the controller brings it back to the front. */
    private ActivityController<PopActivity> detail(String id) {
        // Set before the activity is built; the URL passed along is the detail page address for
        // the same id.
        PopActivity.gCurrentFragment = NewsDetailFragment.newInstance("新闻详情", id, "http://jifen.example/news/index/detail?id=" + id);
        ActivityController<PopActivity> screen = Robolectric.buildActivity(PopActivity.class).setup();
        settle();
        return screen;
    }

    /** Opens the red packet of the detail and returns its dialog. */
    private Dialog openRedPacket(PopActivity detail) {
        click(detail, R.id.iv_hongbao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String money(Dialog dialog) {
        // Returns null while step two of the dialog is hidden, so null means no amount has been
        // shown yet, as with a refused packet.
        return dialog.findViewById(R.id.dialog_redpack_step_2).getVisibility() == View.VISIBLE
                ? ((TextView) dialog.findViewById(R.id.dialog_redpack_money)).getText().toString() : null;
    }

    @Test
    public void aNewsShowsItsBodyAndImagesAndTakesDiggFavouriteCommentAndRedPacket() {
        startLoggedIn(TELE);
        ActivityController<PopActivity> screen = detail("2");
        PopActivity detail = screen.get();
        assertEquals("图解：积分指标一览", text(detail, R.id.news_title));
        assertEquals("阅读861", text(detail, R.id.news_hits));
        WebView body = detail.findViewById(R.id.webview);
        // The body is loaded as data with a base URL, not by address, so its HTML is checked at
        // the start of the loaded data.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.startsWith("<p>积分由基础分、加分项和减分项三部分构成。</p>"));
        assertEquals(3, ((AbSlidingPlayView) detail.findViewById(R.id.main_adlist_1)).getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_ad).getVisibility());

        // One digg raises news 2 to 22, both on screen and on the server.
        click(detail, R.id.news_digg_icon);
        settle();
        assertEquals("22", text(detail, R.id.news_digg_text));
        assertEquals("22", server.news("2").get("digg").getAsString());

        // The favourite button toggles: the first tap stores news 2 for this phone, the second
        // removes it again.
        click(detail, R.id.like_ll);
        settle();
        assertEquals(Collections.singletonList("2"), server.favourites(TELE));
        click(detail, R.id.like_ll);
        settle();
        assertEquals(Collections.emptyList(), server.favourites(TELE));

        // Sending from the detail stores the comment and then opens the comment screen, which
        // already lists it.
        type(detail, R.id.write_msg_ed, "三张图很清楚");
        click(detail, R.id.act_send);
        settle();
        assertEquals("三张图很清楚", server.comments("2").get(0).get("info").getAsString());
        PopActivity comments = next(detail, PopActivity.class);
        assertTrue(texts(comments.getWindow().getDecorView()).contains("三张图很清楚"));
        // The comment count on the detail reads 1 only after the activity goes through stop and
        // resume back to the front.
        screen.pause().stop().restart().start().resume();
        settle();
        assertEquals("1", text(detail, R.id.news_msg_num_tv));

        Dialog redPacket = openRedPacket(detail);
        redPacket.findViewById(R.id.dialog_redpack_open).performClick();
        // The amount arrives with the server's answer, so the test waits for step two instead of
        // settling once; the 5 shown is also the user's whole score.
        waitFor("the red packet's amount", () -> money(redPacket) != null);
        assertEquals("5", money(redPacket));
        assertEquals("5", server.user(TELE).get("score").getAsString());

        ListView recommended = detail.findViewById(R.id.lv_recommend);
        recommended.performItemClick(recommended.getChildAt(0), 0, 0);
        PopActivity other = next(detail, PopActivity.class);
        assertEquals("2024年度积分申请工作正式启动", text(other, R.id.news_title));
    }

    @Test
    public void theRedPacketPaysOnceAndAnEmptyCommentIsNotSent() {
        startLoggedIn(TELE);
        PopActivity detail = detail("1").get();
        Dialog first = openRedPacket(detail);
        first.findViewById(R.id.dialog_redpack_open).performClick();
        waitFor("the red packet's amount", () -> money(first) != null);
        assertEquals("8", money(first));

        // A second detail of the same news opens the packet already at step two with 8, and the
        // score stays 8, so the packet pays only once.
        PopActivity again = detail("1").get();
        assertEquals("8", money(openRedPacket(again)));
        assertEquals("8", server.user(TELE).get("score").getAsString());

        // Blank text sends nothing: news 1 keeps its 2 comments and no comment screen is started.
        type(again, R.id.write_msg_ed, "  ");
        click(again, R.id.act_send);
        settle();
        assertEquals(2, server.comments("1").size());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheDetailAsksForTheLoginAndTheServerRefusesThePacket() {
        // No startLoggedIn here: favourite, send and the comment button each start PopActivity
        // with the login fragment, and no comment is stored.
        PopActivity detail = detail("1").get();
        click(detail, R.id.like_ll);
        next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        type(detail, R.id.write_msg_ed, "写一条");
        click(detail, R.id.act_send);
        next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        click(detail, R.id.msg_ll);
        next(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        assertEquals(2, server.comments("1").size());

        Dialog redPacket = openRedPacket(detail);
        redPacket.findViewById(R.id.dialog_redpack_open).performClick();
        // The packet still opens while logged out, but the server's refusal arrives as a toast and
        // step two never shows.
        waitFor("the server's answer", () -> "请先登录".equals(lastToast()));
        assertNull(money(redPacket));
    }

    @Test
    public void aBodyLinkThatMerelyNamesTheHybridSchemeOpensNothing() {
        // the News tab fetches the settings that name the hybrid scheme
        Activity main = startLoggedIn(TELE);
        // Opening the News tab first is what loads the settings that hold the hybrid scheme.
        click(main, R.id.tab_two);
        settle();
        PopActivity detail = detail("1").get();
        WebView body = detail.findViewById(R.id.webview);
        // The scheme's name appears only in the query, so the client takes the link but starts no
        // activity.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://127.0.0.1/about.html?from=zenviniahybrid"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
