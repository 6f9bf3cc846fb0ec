/*
 * Checks that the share entry activity is declared in the manifest as exported, so another app can
 * start it by class name. It also checks that the activity runs its lifecycle: set up with that
 * intent, it does not finish itself, and it can then be paused, stopped and destroyed.
 */
package com.obronix.app.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obronix.app.AppTestBase;
import com.obronix.app.apshare.ShareEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Alipay share entry, as another app would start it, runs on the plain stand-in. */
public class ShareEntryTest extends AppTestBase {

    @Test
    public void shareEntryStartsFromOutsideAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent built from package and class name, the form an outside app would use.
        Intent intent = new Intent().setClassName(app.getPackageName(), ShareEntryActivity.class.getName());
        ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
        // resolveActivity returns null when the manifest does not declare the activity, hence the
        // message on this check.
        assertNotNull("ShareEntryActivity is not declared", entry);
        assertTrue(entry.activityInfo.exported);

        ActivityController<ShareEntryActivity> controller = Robolectric.buildActivity(ShareEntryActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
