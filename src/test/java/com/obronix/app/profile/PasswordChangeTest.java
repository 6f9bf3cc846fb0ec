package com.obronix.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.user.PwdUpdateFragment;
import com.obronix.app.fragment.user.UserLoginFragment;

import org.junit.Test;

/** Changing the password from the User tab. */
public class PasswordChangeTest extends AppTestBase {

    @Test
    public void aRightChangeLetsOnlyTheNewPasswordLogIn() {
        PopActivity screen = openFromUserTab("13800000061");
        // Accounts from startLoggedIn have the password "123456", the right old one here.
        change(screen, "123456", "654321", "654321");
        waitFor("the screen to close", screen::isFinishing);
        assertEquals("操作成功！", lastToast());

        // After signing out, only the new password logs in.
        UserController.getInstance().signout();
        PopActivity login = open(UserLoginFragment.newInstance());
        type(login, R.id.username, "13800000061");
        type(login, R.id.password, "123456");
        click(login, R.id.loginbtn);
        settle();
        assertEquals("密码错误", lastToast());
        assertFalse(UserController.getInstance().isUserReady());
        type(login, R.id.password, "654321");
        click(login, R.id.loginbtn);
        waitFor("the login", () -> UserController.getInstance().isUserReady());
        assertEquals("13800000061", UserController.getInstance().getUser().tele);
    }

    @Test
    public void badInputsAndAWrongOldPasswordAreRefused() {
        PopActivity screen = openFromUserTab("13800000063");
        // Each case gives old, new and repeated password and the toast expected. They run in order
        // on the same screen.
        String[][] cases = {
                {"", "654321", "654321", "请输入密码"},
                {"123456", "65432", "65432", "请输入6-20位有效密码！"},
                {"123456", "654321", "654320", "两次密码不一致！"},
                {"111111", "654321", "654321", "原密码错误"},
        };
        // Compared as stored, whatever form the server keeps it in.
        String stored = server.user("13800000063").get("password").getAsString();
        for (String[] c : cases) {
            change(screen, c[0], c[1], c[2]);
            settle();
            assertEquals(c[3], lastToast());
        }
        assertFalse(screen.isFinishing());
        assertEquals(stored, server.user("13800000063").get("password").getAsString());
    }

    /** Logs in, opens the User tab and its "修改密码" entry. */
    private PopActivity openFromUserTab(String tele) {
        Activity main = startLoggedIn(tele);
        click(main, R.id.tab_four);
        settle();
        click(main, R.id.rl_my_update);
        PopActivity screen = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof PwdUpdateFragment);
        return screen;
    }

    private void change(Activity screen, String old, String pwd, String again) {
        type(screen, R.id.old_pwd, old);
        type(screen, R.id.new_pwd, pwd);
        type(screen, R.id.again, again);
        // Does not settle; each caller waits its own way.
        click(screen, R.id.sure_btn);
    }
}
