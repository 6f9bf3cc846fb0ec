/*
 * Walks through the profile editor reached from the User tab's user info area: openEditor() taps
 * that area and checks that UserEditInfoFragment came up. The first test fills every field, hands
 * the picture flow its results by hand, saves, reads the stored user from the server helper and
 * reopens the editor to see the saved values. The other two check that a blank nickname blocks the
 * whole save, and that the region dialog's three wheels produce the region text, with pickRegion()
 * setting them in the order province, city, county.
 */
package com.obronix.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.user.UserEditInfoFragment;
import com.obronix.tframework.view.SegmentButton;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile from the User tab's user info area. */
public class EditProfileTest extends AppTestBase {

    @Test
    public void savedProfileAndPictureReachTheServerAndShowAgain() {
        Activity main = startLoggedIn("13800000071");
        click(main, R.id.tab_four);
        settle();
        PopActivity screen = openEditor(main);
        // a new account: its phone as nickname, gender 女 (sex "0"), nothing else yet
        assertEquals("13800000071", text(screen, R.id.username));
        assertEquals("13800000071", text(screen, R.id.user_mobile));
        // Position 1 of the segment button is the gender a new account starts with.
        assertEquals(1, gender(screen).getPosition());
        assertEquals("", text(screen, R.id.email));

        type(screen, R.id.username, "小王");
        // Tapping segment 0 switches the gender; it is stored as sex 1.
        gender(screen).getChildAt(0).performClick();
        click(screen, R.id.birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 here is saved and shown as 5.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(screen, R.id.email, "wang@example.com");
        type(screen, R.id.profile, "爱好阅读");

        // a picture from the gallery, cropped, as the activity would deliver them
        click(screen, R.id.user_avatar);
        // Item 1 of the picture chooser is the gallery, which starts an ACTION_PICK for a result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked image's URI comes back as the gallery result, and the editor then asks for a
        // crop.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The crop result carries the bitmap under data; a 40 by 40 red square is enough to be
        // uploaded.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        click(screen, R.id.toprightbtn);
        // Saving ends by closing the editor, so the server record is read only once the screen is
        // finishing.
        waitFor("the editor to close", screen::isFinishing);
        JsonObject user = server.user("13800000071");
        assertEquals("小王", user.get("username").getAsString());
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("1990/5/6", user.get("birthday").getAsString());
        assertEquals("wang@example.com", user.get("email").getAsString());
        assertEquals("爱好阅读", user.get("abst").getAsString());
        // The image address is passed as the failure message, so a mismatch shows it.
        assertTrue(user.get("img").getAsString(), user.get("img").getAsString().contains("/avatar/"));

        // Reopening the editor reads the saved values back, with segment 0 for the gender chosen.
        PopActivity again = openEditor(main);
        assertEquals("小王", text(again, R.id.username));
        assertEquals(0, gender(again).getPosition());
        assertEquals("1990/5/6", text(again, R.id.birthday));
        assertEquals("wang@example.com", text(again, R.id.email));
        assertEquals("爱好阅读", text(again, R.id.profile));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        Activity main = startLoggedIn("13800000072");
        click(main, R.id.tab_four);
        settle();
        PopActivity screen = openEditor(main);
        // Spaces alone count as no nickname; the email typed with it must not reach the server
        // either.
        type(screen, R.id.username, "  ");
        type(screen, R.id.email, "x@example.com");
        click(screen, R.id.toprightbtn);
        settle();
        assertEquals("请输入会员昵称", lastToast());
        assertFalse(screen.isFinishing());
        assertEquals("13800000072", server.user("13800000072").get("username").getAsString());
        assertEquals("", server.user("13800000072").get("email").getAsString());
    }

    @Test
    public void theRegionComesFromTheWheelsAndEachWheelFollowsTheOneBefore() {
        Activity main = startLoggedIn("13800000073");
        click(main, R.id.tab_four);
        settle();
        PopActivity screen = openEditor(main);
        pickRegion(screen, 18, 1, 2);
        assertEquals("广东省  深圳市  南山区", text(screen, R.id.user_region));
        // a province with one city: its districts replace the ones shown before
        pickRegion(screen, 0, 0, 5);
        assertEquals("北京市  北京市  海淀区", text(screen, R.id.user_region));
        // the wheels reopen on the region shown, a first city and county too: 确定 keeps it
        pickRegion(screen, 9, 0, 0);
        click(screen, R.id.user_region);
        ShadowDialog.getLatestDialog().findViewById(R.id.tf_alert_positive).performClick();
        assertEquals("江苏省  南京市  玄武区", text(screen, R.id.user_region));
    }

    /** Opens the region dialog, turns the province, city and county wheels in turn and confirms. */
    private void pickRegion(PopActivity screen, int province, int city, int county) {
        click(screen, R.id.user_region);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelcity_country)).setCurrentItem(province);
        ((WheelView) dialog.findViewById(R.id.wheelcity_city)).setCurrentItem(city);
        ((WheelView) dialog.findViewById(R.id.wheelcity_ccity)).setCurrentItem(county);
        // The dialog must close on confirm, before the region text is read.
        dialog.findViewById(R.id.tf_alert_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    private PopActivity openEditor(Activity main) {
        click(main, R.id.fl_user_info);
        PopActivity screen = next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserEditInfoFragment);
        settle();
        return screen;
    }

    private static SegmentButton gender(Activity screen) {
        return (SegmentButton) screen.findViewById(R.id.user_gender);
    }
}
