/*
 * Follows the forgotten-password path from the login screen. An unregistered phone is refused and
 * gets no code, a registered one gets a code, and the password set on the next screen replaces the
 * stored one. Back on the login screen, which stays open throughout, the old password is refused
 * and the new one logs in.
 */
package com.obronix.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.btc.activity.BTCMainActivity;

import org.junit.Test;

/** A forgotten password, reset from the login screen with an SMS code. */
public class ResetPasswordTest extends AppTestBase {

    @Test
    public void aKnownPhoneGetsACodeSetsANewPasswordAndOnlyThatLogsIn() {
        String tele = "13800000401";
        server.register(tele, "123456");
        // Snapshot of the server's stored password field, compared after the reset to prove the
        // server's copy changed.
        String oldPassword = server.user(tele).get("password").getAsString();
        Activity login = startApp();
        click(login, R.id.btnforgetpsw);
        PopActivity step1 = next(login, PopActivity.class);
        assertEquals("找回密码", text(step1, R.id.pop_title));

        type(step1, R.id.mobile_et, "13800000402");
        click(step1, R.id.sendVerificationCode);
        // On the recovery screen the check is reversed from registration: an unknown phone is
        // refused and a registered one is accepted.
        waitFor("the unknown phone refused", () -> "该手机号未注册".equals(lastToast()));
        assertNull(server.lastCode("13800000402"));

        type(step1, R.id.mobile_et, tele);
        click(step1, R.id.sendVerificationCode);
        waitFor("the code to be sent", () -> "验证码已发送".equals(lastToast()));
        type(step1, R.id.sms_code, server.lastCode(tele));
        click(step1, R.id.btnnext);
        PopActivity reset = next(step1, PopActivity.class);
        assertEquals("设置密码", text(reset, R.id.pop_title));
        type(reset, R.id.password, "654321");
        type(reset, R.id.validcode, "654321");
        click(reset, R.id.btnnext);
        waitFor("the reset", reset::isFinishing);
        // Read after the reset screen has finished, so the last toast is the answer to the reset
        // request.
        assertEquals("重置成功", lastToast());
        assertNotEquals(oldPassword, server.user(tele).get("password").getAsString());

        // back on the login screen: the old password no longer works, the new one does
        type(login, R.id.username, tele);
        // The login activity was never finished by the reset screens, so the test types straight
        // into it again.
        type(login, R.id.password, "123456");
        click(login, R.id.loginbtn);
        waitFor("the old password refused", () -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.password, "654321");
        click(login, R.id.loginbtn);
        waitFor("the login", login::isFinishing);
        next(login, BTCMainActivity.class);
    }
}
