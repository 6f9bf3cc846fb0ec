/*
 * Robolectric tests of the main frame after a logged-in start. One checks that clicking the bottom
 * tabs or posting a BottomSelectedEvent changes which tab fragment is shown, along with the tab
 * icons and text colours. The other checks that back must be pressed twice within a delay to
 * finish the activity, and that finishing stops the service the frame started. Each test registers
 * its own phone number, so the server holds a separate user for each.
 */
package com.obronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obronix.app.event.BottomSelectedEvent;
import com.obronix.app.fragment.UserFragment;
import com.obronix.app.fragment.home.HomeBaseInfoFragment;
import com.obronix.app.fragment.news.NewsFragment;
import com.obronix.btc.activity.BTCMainActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The main frame's bottom tabs, the event that selects the User tab, and leaving by pressing back twice. */
public class MainFrameTest extends AppTestBase {

    @Test
    public void theTabsAndTheUserEventSwitchTheScreen() {
        BTCMainActivity main = (BTCMainActivity) startLoggedIn("13800000101");
        // The Home tab is the one shown right after the logged-in start.
        assertTrue(shown(main) instanceof HomeBaseInfoFragment);

        click(main, R.id.tab_two);
        settle();
        assertTrue(shown(main) instanceof NewsFragment);
        assertEquals(R.drawable.icon_bottom_news_selected, icon(main, R.id.tab_two_image));
        assertEquals(R.drawable.icon_bottom_home_unselected, icon(main, R.id.tab_one_image));
        // The test expects a selected tab's text in bg_Main and an unselected tab's text in
        // text_color.
        assertEquals(main.getResources().getColor(R.color.bg_Main), colour(main, R.id.tab_two_text));
        assertEquals(main.getResources().getColor(R.color.text_color), colour(main, R.id.tab_one_text));

        click(main, R.id.tab_one);
        assertTrue(shown(main) instanceof HomeBaseInfoFragment);
        assertEquals(R.drawable.icon_bottom_home_selected, icon(main, R.id.tab_one_image));
        assertEquals(R.drawable.icon_bottom_news_unselected, icon(main, R.id.tab_two_image));

        // As the test asserts, an event carrying "3" selects the User tab. settle lets the work
        // this triggers run before the checks.
        EventBus.getDefault().post(new BottomSelectedEvent("3"));
        settle();
        assertTrue(shown(main) instanceof UserFragment);
        assertEquals(R.drawable.icon_bottom_user_selected, icon(main, R.id.tab_four_image));
        assertEquals(R.drawable.icon_bottom_home_unselected, icon(main, R.id.tab_one_image));
        assertEquals(main.getResources().getColor(R.color.text_color), colour(main, R.id.tab_one_text));
    }

    @Test
    public void backTwiceWithinTheDelayExitsAndStopsTheServiceStartedWithTheFrame() {
        BTCMainActivity main = (BTCMainActivity) startLoggedIn("13800000102");
        // other keys are left to the system
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press is handled and only shows a warning toast.
        assertTrue(back(main));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        // after the delay the next press only warns again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        back(main);
        assertFalse(main.isFinishing());

        // A press right after a warning falls inside the window and finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
        // Compares the action of the first started service with that of the first stopped one, so
        // exiting must stop the same service the frame started.
        assertEquals(shadowOf(main).getNextStartedService().getAction(), shadowOf(main).getNextStoppedService().getAction());
    }

    private static boolean back(BTCMainActivity main) {
        boolean handled = main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs whatever the key press posted before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** The tab fragment now on screen. */
    private static Fragment shown(BTCMainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the one added, non-hidden fragment, or null if there is none. A second
            // visible fragment fails the test.
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertEquals("one tab shown at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private static int icon(BTCMainActivity main, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(BTCMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }
}
