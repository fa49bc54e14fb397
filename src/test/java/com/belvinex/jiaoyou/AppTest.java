/*
 * Base class for the Robolectric tests. Before each test, resetSession replaces the shared static
 * server and clears the app's singletons, so every test starts with a new session, location and
 * database. A test calls agreePrivacy before anything that needs the SDKs, requireObjectBox before
 * it uses the database, and login to get a session. Request results reach the main looper, which
 * await and advance drive by hand. tap and longPress send touches through the root view's
 * dispatch, so a view that is hidden or off the window fails the assertion instead of being
 * clicked.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.LoginSmsRequest;
import com.belvinex.jiaoyou.net.SmsSendRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.junit.Assert;
import org.junit.Assume;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.constant.ApiUrls;
import app.db.BoxStoreHolder;
import manager.AppHolder;
import manager.UserCache;
import server.AppServer;
import util.SpUtil;

/**
 * The tests' harness: the server stand-in on a free port with the base URL setting pointed at
 * it, the privacy flag, a user logged in through the app's own SMS login, and a wait that runs
 * the main looper until a network callback has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Read by the subclasses for SMS codes, user records and the IM port; it is replaced before
     * every test, so only the current value is valid.
     */
    public static AppServer server;

    @Before
    public void resetSession() throws Exception {
        // A new server for each test, so that what one test registers or spends is not seen by the next.
        if (server != null) {
            server.stop();
        }
        // Port 0 asks for any free port, so repeated runs do not collide; baseUrl carries the port
        // that was actually chosen.
        server = AppServer.start(0);
        System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl());
        // Each test has a new application, preferences and files; the session and database go with them.
        UserCache.instance = null;
        AppHolder.instance = null; // the last location fix
        manager.LocationManager.instance = null; // its location client holds the last test's application
        // The app's context holder would still give the last test's application (and its preferences).
        com.blankj.utilcode.util.Utils.init(app());
        // The store is closed, not only nulled, so the last test's store is not left open when the
        // holder is next asked for one.
        if (BoxStoreHolder.boxStore != null) {
            BoxStoreHolder.boxStore.close();
            BoxStoreHolder.boxStore = null;
        }
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The privacy dialog's Agree, as the splash does it: store the flag and start the SDKs. */
    public static void agreePrivacy() {
        SpUtil.putBoolean(app(), "is_agree_privacy", true);
        app().initSdks();
    }

    /**
     * The database needs ObjectBox's JVM native library, which is served for x86_64 only: on an
     * arm64 machine a test that opens the database stops here as skipped (README, Build and test).
     */
    public static void requireObjectBox() {
        // A null store makes the assumption fail, which JUnit reports as skipped rather than
        // failed, and the rest of the test does not run.
        Assume.assumeNotNull(BoxStoreHolder.getBoxStore());
    }

    /** Logs this seeded phone in through SmsSendRequest and LoginSmsRequest, as the SMS screen does. */
    public static UsersLoginModel login(String phone) {
        // The send callback's value is not needed; any non-null marker tells await that the SMS
        // code now exists on the server.
        AtomicReference<Object> sent = new AtomicReference<>();
        new SmsSendRequest() {
            @Override
            public void onPostExecute(String result) {
                sent.set("");
            }
        }.request("86", phone, 1);
        await(() -> sent.get() != null);
        // The login must come after the send has finished, because server.smsCode reads the code
        // that the send created.
        AtomicReference<Object> result = new AtomicReference<>();
        new LoginSmsRequest() {
            @Override
            public void onPostExecute(UsersLoginModel model) {
                // The session is saved inside the callback, as the SMS screen does, so it is in
                // UserCache before await returns.
                UserCache.getInstance().saveLogin(model);
                result.set(model);
            }

            @Override
            public void onErrorResult(ErrorResult error) {
                result.set(error);
            }
        }.request(phone, "86", server.smsCode(phone), "", "");
        await(() -> result.get() != null);
        // The reference holds either the model or an ErrorResult, so anything that is not a model
        // is treated as an error and its msg goes into the failure.
        if (!(result.get() instanceof UsersLoginModel)) {
            fail("login failed: " + ((ErrorResult) result.get()).msg);
        }
        return (UsersLoginModel) result.get();
    }

    /** Runs the main looper until done is true, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        // The limit uses the wall clock, because the work being waited for runs on real background
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs every task already posted to the main looper, where the request callbacks
            // arrive; without this, onPostExecute would never run and the wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives the background threads time to post their results before the
                // next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper's delayed tasks up to millis ahead (the splash delay, countdowns). */
    public static void advance(long millis) {
        // Moves the looper's clock forward, so tasks posted with delays up to millis run; idle
        // alone runs only the tasks that are already due.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * A finger's tap at the centre of what shows of view: a down and an up dispatched to its
     * window's root at that point, as the screen (360x780 dp, robolectric.properties) delivers it.
     * Fails when no part of view shows on the screen.
     */
    public static void tap(View view) {
        // A 50 ms hold stays under the long-press timeout, so the view sees a plain click.
        press(view, 50);
    }

    /** A finger held on view past the long-press timeout, then lifted. */
    public static void longPress(View view) {
        // Holds 100 ms past the timeout, so the long-press callback has fired before the up event
        // arrives.
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void press(View view, long holdMillis) {
        // Lets work posted earlier, layout included, finish first, so the view's on-screen
        // rectangle is current.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        Rect shown = new Rect();
        // The visible rectangle is clipped to the root's size, so a view placed outside the window
        // gives no intersection and the press fails instead of landing somewhere else.
        Assert.assertTrue(view + " does not show", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, root.getWidth(), root.getHeight()));
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        // Both events share the down time; the up's event time is read after advance, so on the
        // shadowed clock the gesture lasts holdMillis.
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        advance(holdMillis);
        MotionEvent up = MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // View posts its click from the up event, so this idle makes sure the click and whatever
        // it posts have run before press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
