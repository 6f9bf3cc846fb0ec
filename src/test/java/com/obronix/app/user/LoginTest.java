/*
 * Drives the login screen through Robolectric against the test server. A correct phone and
 * password must close the screen, open BTCMainActivity and leave one token in shared preferences,
 * in SESSION and on the logged-in user. An empty account, a blank password or a wrong password
 * must leave the screen open, start nothing and save no session.
 */
package com.obronix.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.controller.UserController;
import com.obronix.btc.activity.BTCMainActivity;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.utils.SharedPrefsUtil;

import org.junit.Test;

/** Logging in on UserLoginFragment, the screen the start opens when nobody is logged in. */
public class LoginTest extends AppTestBase {

    /**
     * Account phone, registered on the test server at the start of both tests through
     * server.register, which skips the SMS step.
     */
    private static final String TELE = "13800000201";

    @Test
    public void theRightPasswordSavesTheSessionAndOpensTheMainFrame() {
        server.register(TELE, "123456");
        Activity login = startApp();
        type(login, R.id.username, TELE);
        type(login, R.id.password, "123456");
        click(login, R.id.loginbtn);
        // The click only starts the login request, so the test polls until the screen finishes
        // before next() looks for the activity it started.
        waitFor("the login screen to close", login::isFinishing);
        next(login, BTCMainActivity.class);

        // Read back after login because the server gives the user a fresh token on each login,
        // replacing the one register() returned; the app must hold this latest token in all three
        // places.
        String token = server.user(TELE).get("token").getAsString();
        assertEquals(token, SharedPrefsUtil.getInstance(login).getSession());
        assertEquals(token, SESSION.getInstance().token);
        assertEquals(TELE, UserController.getInstance().getUser().tele);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        server.register(TELE, "123456");
        Activity login = startApp();
        click(login, R.id.loginbtn);
        assertEquals("请输入登录账号！", lastToast());
        type(login, R.id.username, TELE);
        // Two spaces count as no password, so the check trims first; the toast is asserted at
        // once, without waitFor, because this refusal comes before any request.
        type(login, R.id.password, "  ");
        click(login, R.id.loginbtn);
        assertEquals("请输入登录密码！", lastToast());

        type(login, R.id.password, "654321");
        click(login, R.id.loginbtn);
        // This toast text is the one the server's login answers with when the stored password does
        // not match; settle() then runs pending work so that a late navigation or saved session
        // would show up in the asserts below.
        waitFor("the server's answer", () -> "密码错误".equals(lastToast()));
        settle();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SharedPrefsUtil.getInstance(login).getSession());
    }
}
