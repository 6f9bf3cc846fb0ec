/*
 * Walks registration across three PopActivity screens: phone and SMS code, then the password
 * twice, then a success screen whose button opens BTCMainActivity and closes the login screen
 * underneath. No message is really sent, so the code is read back through server.lastCode. The
 * other tests check the refusals: a registered phone gets no code, a wrong code keeps step 1 open,
 * and short or differing passwords never create the account.
 */
package com.obronix.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.app.fragment.user.UserRegisterStep1Fragment;
import com.obronix.app.fragment.user.UserRegisterStep2Fragment;
import com.obronix.btc.activity.BTCMainActivity;
import com.obronix.tframework.utils.SharedPrefsUtil;

import org.junit.Test;

/** Registering from the login screen: phone and SMS code, password, then into the app. */
public class RegisterTest extends AppTestBase {

    @Test
    public void aNewPhoneRegistersWithTheSmsCodeEntersTheAppAndThenLogsIn() {
        String tele = "13800000301";
        Activity login = startApp();
        click(login, R.id.tv_register);
        PopActivity step1 = next(login, PopActivity.class);
        assertEquals("注册", text(step1, R.id.pop_title));
        type(step1, R.id.mobile_et, tele);
        click(step1, R.id.sendVerificationCode);
        waitFor("the code to be sent", () -> "验证码已发送".equals(lastToast()));
        // server.lastCode only holds the code once the send request has been answered, hence the
        // waitFor on the toast just above.
        type(step1, R.id.sms_code, server.lastCode(tele));
        click(step1, R.id.btnnext);

        PopActivity step2 = next(step1, PopActivity.class);
        // Step 1 must finish as it opens step 2, so the code screen is not left on the stack.
        assertTrue(step1.isFinishing());
        assertEquals(tele, text(step2, R.id.username));
        // password and validcode are the password and its repeat; they must match and be long
        // enough, as shortOrDifferingPasswordsAreRefused checks.
        type(step2, R.id.password, "abc123");
        type(step2, R.id.validcode, "abc123");
        click(step2, R.id.btnnext);
        waitFor("the registration", step2::isFinishing);

        PopActivity step3 = next(step2, PopActivity.class);
        assertEquals("会员账户：" + tele, text(step3, R.id.tv_register_account));
        click(step3, R.id.btn_enter_home);
        next(step3, BTCMainActivity.class);
        assertTrue(step3.isFinishing());
        assertTrue("the login screen is closed", login.isFinishing());
        // The session kept by the app must be the token the server issued at registration, which
        // is the latest one stored for that phone.
        assertEquals(server.user(tele).get("token").getAsString(), SharedPrefsUtil.getInstance(login).getSession());

        // the new account logs in
        UserController.getInstance().signout();
        // After signout the login fragment is opened directly in a PopActivity instead of through
        // the start; logging in with the chosen password proves the server stored it.
        PopActivity again = open(UserLoginFragment.newInstance());
        type(again, R.id.username, tele);
        type(again, R.id.password, "abc123");
        click(again, R.id.loginbtn);
        waitFor("the login", again::isFinishing);
        next(again, BTCMainActivity.class);
        assertEquals(tele, UserController.getInstance().getUser().tele);
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndAWrongCodeIsRefused() {
        server.register("13800000302", "123456");
        PopActivity step1 = open(UserRegisterStep1Fragment.newInstance("register"));
        type(step1, R.id.mobile_et, "13800000302");
        click(step1, R.id.sendVerificationCode);
        waitFor("the server's answer", () -> "该手机号已注册".equals(lastToast()));
        // A refused phone must leave no code stored for it on the server.
        assertNull(server.lastCode("13800000302"));

        type(step1, R.id.mobile_et, "13800000303");
        click(step1, R.id.sendVerificationCode);
        waitFor("the code to be sent", () -> "验证码已发送".equals(lastToast()));
        // Appending a digit gives a code that cannot match, whatever length was sent; the refusal
        // is asserted at once, without waitFor, so it is decided with no server round trip.
        type(step1, R.id.sms_code, server.lastCode("13800000303") + "0");
        click(step1, R.id.btnnext);
        assertEquals("验证码错误!", lastToast());
        assertFalse(step1.isFinishing());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void shortOrDifferingPasswordsAreRefused() {
        // Step 2 is opened directly with a phone, skipping the SMS screen, so only the password
        // checks run.
        PopActivity step2 = open(UserRegisterStep2Fragment.newInstance("13800000304", "", ""));
        // Five characters are refused as too short, while the six-character password below gets
        // past that check and fails only on the mismatch.
        type(step2, R.id.password, "12345");
        type(step2, R.id.validcode, "12345");
        click(step2, R.id.btnnext);
        assertEquals("请输入6位数以上密码，再进行操作～", lastToast());
        type(step2, R.id.password, "123456");
        type(step2, R.id.validcode, "123465");
        click(step2, R.id.btnnext);
        // settle() drains pending work so that a request, had one gone out, would have replaced
        // the mismatch toast; server.user staying null shows no account was made.
        settle();
        assertEquals("您前后两次输入的密码不一致，请重新输入", lastToast());
        assertFalse(step2.isFinishing());
        assertNull(server.user("13800000304"));
    }
}
