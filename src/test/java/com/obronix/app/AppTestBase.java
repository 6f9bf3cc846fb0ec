package com.obronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.activity.StartActivity;
import com.obronix.tframework.fragment.BackHandledFragment;
import com.zenvinia.stub.ApiServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up of the app's tests: the backend stand-in, the api.url setting, and the host's part of running
 * the app (following started activities, letting API answers arrive).
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startBackend() throws Exception {
        server = ApiServer.start();
        // Set before any activity starts, so the app talks to this test's server.
        System.setProperty("api.url", server.url());
        // a fresh app: no user, no session, no subscribers left by an earlier test
        UserController.getInstance().signout();
        // Clearing the static default makes EventBus.getDefault() build a new bus. Subscribers
        // registered by earlier tests' activities then receive nothing.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // API calls run as soon as they are made; their answers reach the main looper as on a device
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopBackend() {
        // Every test gets a new server in startBackend, so each one is stopped here.
        server.stop();
    }

    /** Runs the main looper (delayed tasks too) until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // This is a wall-clock limit of 15 s. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor moves the paused looper's clock forward, so delayed posts run too. The sleep
            // gives the server's threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever became ready on the last step, after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the requests it has made, and those their answers make, are handled. */
    protected void settle() {
        // Ten steps of 200 ms, 2 s of looper time in all, so follow-up requests posted by each
        // answer run too.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The activity that {@code from} started, created and resumed as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent. A second call gives the next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher activity and follows it to the screen it opens. */
    protected Activity startApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity finishes when it moves on. waitFor runs its delayed posts until then.
        waitFor("the start to move on", start::isFinishing);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens a screen in PopActivity the way BackHandledFragment.startActivityWithFragment does. */
    protected PopActivity open(BackHandledFragment fragment) {
        // The field is set before the activity is built. The fragment does not reach PopActivity
        // here any other way.
        PopActivity.gCurrentFragment = fragment;
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Registers a user on the server and starts the app with that user's saved session. */
    protected Activity startLoggedIn(String tele) {
        // Every test user gets the same password. register returns that user's session token.
        String token = server.register(tele, "123456");
        // The token is saved before startApp, so the app starts already signed in.
        com.obronix.tframework.utils.SharedPrefsUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSession(token);
        return startApp();
    }

    /** Posts to the backend as the signed-in user from another device would, to change its state under the app. */
    protected String post(String path, String data) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setDoOutput(true);
            // Uses the token of the app's current session, so this works only while a user is
            // signed in.
            String body = "token=" + URLEncoder.encode(SESSION.getInstance().token, StandardCharsets.UTF_8)
                    + "&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response sends the request. An HTTP error status makes getInputStream
            // throw, and that surfaces as RuntimeException.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks the click posted right away, but not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at height {@code y} of the view. */
    protected static void tap(View view, float y) {
        // Down and up at the same point 10 ms apart make a tap. x is fixed at 10.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** A finger drawn up from near the view's bottom, as to load more. */
    protected static void dragUp(View view) {
        // Starts 10 px above the bottom and moves 300 px up before lifting.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - 300, 0));
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts (and hints of empty fields) of the visible views under {@code view}, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The hint is used only while the text is empty.
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
