/*
 * Checks where startApp lands. With no saved session, or with the backend stopped, it ends on
 * UserLoginFragment inside PopActivity; with a saved session it ends on BTCMainActivity with that
 * user loaded in UserController.
 */
package com.obronix.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.btc.activity.BTCMainActivity;

import org.junit.Test;

/** The start restores the saved session, asks /user/get and routes by whether the user is ready. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutSessionEndsOnTheLoginScreen() {
        Activity screen = startApp();
        assertTrue(screen instanceof PopActivity);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
        // With nobody logged in before, no account is filled into the username field.
        assertEquals("", text(screen, R.id.username));
    }

    @Test
    public void withTheBackendUnreachableEndsOnTheLoginScreen() {
        // Stopping the server before the start makes the user request fail, and the app must still
        // fall back to the login screen.
        server.stop();
        Activity screen = startApp();
        assertTrue(screen instanceof PopActivity);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);
    }

    @Test
    public void withTheSavedSessionOfAUserEndsOnTheMainFrameWithThatUser() {
        Activity screen = startLoggedIn("13800000001");
        assertTrue(screen instanceof BTCMainActivity);
        assertEquals("13800000001", UserController.getInstance().getUser().tele);
    }
}
