package com.mz.djt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.GuideActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app the way a user does: the stand-in server runs, the program starts at its launcher,
 * and each screen the app starts is brought up from the Intent it sent.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    private static android.app.Application lastApp;

    /** Starts the stand-in server (the JVM's HTTP proxy then points at it). */
    public static void server() {
        StandInServer.start();
    }

    /**
     * Starts the launcher screen, as the system does. The first start in a test is a fresh start of
     * the program; a later one in the same test keeps what the program stored (a restart).
     */
    public static GuideActivity launch() {
        server();
        if (lastApp != RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication();
            freshStart();
        }
        // The user allowed the permissions the app asks for on its screens (location, camera, storage, phone).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /**
     * From the program's start: the launcher, its "试用" button, then LoginActivity with the given
     * account; returns the screen the login opened (MainActivity, or what the app opens instead).
     */
    public static Activity loginAs(String user, String password) {
        GuideActivity guide = launch();
        click(guide, R.id.tv_guideactivity_shiyong);
        Activity login = next(guide);
        type(login, R.id.et_login_account, user);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_login);
        waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /**
     * Robolectric keeps one main looper and the classes' static fields from test to test, so replies to
     * requests an earlier test left open would arrive in this one. They are let in and dropped here,
     * and the program's own static state and stored settings start empty, as in a new process.
     */
    private static void freshStart() {
        long end = System.currentTimeMillis() + 250;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable ignored) {
                // an earlier test's screen reacting to its late reply
            }
        }
        com.mz.djt.utils.AppManager.getAppManager().finishAllActivity();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("djt_Content", 0).edit().clear().commit();
        new com.mz.djt.utils.PreferencesUtil(RuntimeEnvironment.getApplication()).initSharePreferences();
        ImApplication.offlineMode = false;
        ImApplication.loginInfoBean = null;
        ImApplication.govUserInfoBean = null;
        ImApplication.userLocalBean = null;
        ImApplication.breedManagerBean = null;
        ImApplication.butcherManagerBean = null;
        ImApplication.collectManagerBean = null;
        ImApplication.setLogisManagerBean(null);
        ImApplication.quarantineOwners = null;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        ShadowToast.reset();
        org.robolectric.shadows.ShadowDialog.reset();
    }

    /** Brings up the activity that {@code from} started last, or fails when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // a permission request is not a screen of the app
        while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> ctl = Robolectric.buildActivity(c, intent);
            return ctl.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until {@code done} holds, waiting for the stand-in server's replies (at most ~10 s). */
    public static void waitUntil(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (done.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
                Thread.sleep(50);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets posted work and replies arrive for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last toast the app showed, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under {@code v}, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static String screenText(Activity a) {
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * What a new app process starts with: the profiles ImApplication keeps in static fields are empty. Robolectric
     * keeps static fields from one test to the next, so a test that logs in after another one clears them first.
     */
    public static void freshProcess() {
        com.mz.djt.ImApplication.loginInfoBean = null;
        com.mz.djt.ImApplication.govUserInfoBean = null;
        com.mz.djt.ImApplication.userLocalBean = null;
        com.mz.djt.ImApplication.setBreedManagerBean(null);
        com.mz.djt.ImApplication.setButcherManagerBean(null);
        com.mz.djt.ImApplication.setCollectManagerBean(null);
        com.mz.djt.ImApplication.setLogisManagerBean(null);
        com.mz.djt.ImApplication.quarantineOwners = null;
        com.mz.djt.ImApplication.offlineMode = false;
    }
}
