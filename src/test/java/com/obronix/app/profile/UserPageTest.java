/*
 * Checks the User tab in both states. Signed in, it shows the account, picks up a nickname changed
 * on the server through pull-to-refresh, and signs out only after the confirm button of the
 * sign-out dialog, which clears the session, opens login and finishes the main frame. Signed out,
 * the main frame is built without a user and each listed entry leads to the login screen.
 */
package com.obronix.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.btc.activity.BTCMainActivity;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The User tab of the main frame: login prompt, account, refresh, sign out through TDialog. */
public class UserPageTest extends AppTestBase {

    @Test
    public void loggedInShowsTheAccountRefreshesAndSignsOutOnlyWhenConfirmed() throws Exception {
        Activity main = startLoggedIn("13800000081");
        click(main, R.id.tab_four);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usrlogin).getVisibility());
        assertEquals("会员账户：13800000081", text(main, R.id.tv_user_id));

        // the nickname changes on the server (as from another device); pulling down shows it
        String answer = post("/user/update", "{\"user\":{\"username\":\"阿明\"}}");
        // The answer is the failure message, so a refused update shows what the server said.
        assertTrue(answer, answer.contains("\"status\":1"));
        ((SmartRefreshLayout) main.findViewById(R.id.ptrl_sv)).autoRefresh();
        // The refresh goes to the server, so the test waits for the label rather than settling
        // once.
        waitFor("the refreshed account", () -> text(main, R.id.tv_user_id).equals("会员账户：阿明"));

        click(main, R.id.rl_sign_out);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定退出吗？"));
        // Cancel closes the dialog and leaves the user signed in, with nothing started.
        ask.findViewById(R.id.cancel).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertTrue(UserController.getInstance().isUserReady());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.rl_sign_out);
        Dialog again = ShadowDialog.getLatestDialog();
        // Confirm signs out: the user is no longer ready and the stored session is gone.
        again.findViewById(R.id.submit).performClick();
        settle();
        assertFalse(UserController.getInstance().isUserReady());
        assertNull(SharedPrefsUtil.getInstance(main).getSession());
        next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEveryEntryOpensTheLoginScreen() {
        // after backing out of the login screen, the main frame is shown without a user
        BTCMainActivity main = Robolectric.buildActivity(BTCMainActivity.class).setup().get();
        click(main, R.id.tab_four);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usrwithoutlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_sign_out).getVisibility());
        assertEquals("您还未登录", text(main, R.id.tv_login));
        // Each entry is tapped in turn and must start PopActivity with the login fragment.
        for (int entry : new int[]{R.id.rl_my_attention, R.id.rl_my_message, R.id.rl_my_update, R.id.rl_feed_back}) {
            click(main, entry);
            next(main, PopActivity.class);
            assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        }
    }
}
