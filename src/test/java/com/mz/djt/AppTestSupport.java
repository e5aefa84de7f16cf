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
        programStart();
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
        Activity login = pastGuide(launch());
        type(login, R.id.et_login_account, user);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_login);
        waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        profileIn();
        return main;
    }

    /** Lets the home screen's first replies in (the role's profile, which the screens read) until the stand-in server is quiet. */
    private static void profileIn() {
        long start = System.currentTimeMillis();
        while (repliesDue(start)) {
            settle(50);
        }
    }

    /** Whether replies may still come: for 250 ms from {@code start}, then until the stand-in server has been quiet as long (at most ~10 s). */
    private static boolean repliesDue(long start) {
        long now = System.currentTimeMillis();
        return now < start + 250 || !StandInServer.quietFor(250) && now < start + 10000;
    }

    /** The first start of the program in a test is a fresh one (see {@link #freshStart()}). */
    public static void programStart() {
        if (lastApp != RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication();
            freshStart();
        }
    }

    /**
     * Robolectric keeps one main looper and the classes' static fields from test to test, so replies to
     * requests an earlier test left open would arrive in this one. They are let in (until the stand-in
     * server has answered none for a while) and dropped here,
     * and the program's own static state and stored settings start empty, as in a new process.
     */
    private static void freshStart() {
        long start = System.currentTimeMillis();
        while (repliesDue(start)) {
            try {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable ignored) {
                // an earlier test's screen reacting to its late reply
            }
        }
        // the program's folders (FileUtil) were fixed on the phone's storage when first loaded
        java.io.File sd = new java.io.File(com.mz.djt.utils.FileUtil.SDPATH);
        sd.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.mz.djt.utils.FileUtil.initDir();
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

    /**
     * Taps the launcher's "试用" button and brings up the screen it opens. The launcher's own
     * timers (auto-scroll, auto-skip) keep running after it finished and start that screen once
     * more; they are let run out first, so no late second start reaches the test.
     */
    public static Activity pastGuide(GuideActivity guide) {
        click(guide, R.id.tv_guideactivity_shiyong);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Activity opened = next(guide);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return opened;
    }

    /** Brings up the activity that {@code from} started last, or fails when it started none (in ~10 s). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent;
        long end = System.currentTimeMillis() + 10000;
        // a permission request is not a screen of the app; a screen opened on a server's reply comes once it is in
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) == null || intent.getComponent() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
            if (intent == null) settle(50);
        }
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

    /** Whether a list holds rows of data; an adapter's empty view counts as an item and does not. */
    public static boolean filled(android.support.v7.widget.RecyclerView list) {
        android.support.v7.widget.RecyclerView.Adapter<?> a = list.getAdapter();
        if (a instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().isEmpty();
        }
        return a != null && a.getItemCount() > 0;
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

    // ---- shared by the job tests: signing in as another user, lists, results ----------

    /**
     * Signs {@code user} in from the program's start, as on a phone where nobody is signed in yet:
     * the previous user's screens close, the stored settings are cleared, then launcher → 试用 →
     * LoginActivity → 登录. The launcher's timer asks for LoginActivity again after the button did;
     * those repeats are passed over. Returns the MainActivity the login opened.
     */
    public static com.mz.djt.ui.MainActivity signIn(String user) {
        com.mz.djt.utils.AppManager.getAppManager().finishAllActivity();
        settle(300);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the late replies asked for are not opened
        }
        try {
            new com.mz.djt.utils.PreferencesUtil(RuntimeEnvironment.getApplication()).deleteAll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ImApplication.breedManagerBean = null;
        ImApplication.butcherManagerBean = null;
        ImApplication.govUserInfoBean = null;
        Activity login = pastGuide(launch());
        type(login, R.id.et_login_account, user);
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        Intent[] opened = {null};
        waitUntil(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(login).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && !i.getComponent().getClassName().equals(com.mz.djt.ui.login.LoginActivity.class.getName())) {
                    opened[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (!opened[0].getComponent().getClassName().equals(com.mz.djt.ui.MainActivity.class.getName())) {
            throw new AssertionError(user + " opened " + opened[0].getComponent().getClassName() + " " + toast());
        }
        com.mz.djt.ui.MainActivity main = Robolectric.buildActivity(com.mz.djt.ui.MainActivity.class, opened[0]).setup().get();
        profileIn();
        return main;
    }

    /** Selects a bottom tab of MainActivity. */
    public static void tab(com.mz.djt.ui.MainActivity main, int item) {
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a child of a RecyclerView on the screen) showing {@code text}, once it is shown. */
    public static View row(Activity a, String text) {
        View[] found = {null};
        try {
            waitUntil(() -> (found[0] = findRow(a, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " on " + a.getClass().getSimpleName() + ": " + screenText(a) + " / " + toast());
        }
        return found[0];
    }

    public static View findRow(Activity a, String text) {
        return findRow(a.getWindow().getDecorView(), text);
    }

    public static View findRow(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findRow(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the row showing {@code text} and brings up the screen it opens. */
    public static <T extends Activity> T openRow(Activity a, String text) {
        row(a, text).performClick();
        return next(a);
    }

    /** Turns the screen's pager ({@code R.id.pager}) to the tab at {@code index}. */
    public static void page(Activity a, int index) {
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(index);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the screen's pager ({@code R.id.pager}) shows; the pages beside it keep what they last loaded. */
    public static View shownPage(Activity a) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    public static void backTo(Activity parent, Activity child) {
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen {@code a} just started for a result (camera, map, picker, scanner) answers with {@code data}. */
    public static Intent answer(Activity a, Intent data) {
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        if (started == null) throw new AssertionError("nothing started");
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** What CameraActivity hands back after taking a photo and uploading it to OSS. */
    public static Intent photo(String name) {
        return new Intent().putExtra("isSuccess", true).putExtra("result", "http://oss.example/photos/" + name + ".jpg");
    }

    public static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a form row (TextColLayout). */
    public static void typeCol(Activity a, int id, String value) {
        ((EditText) a.findViewById(id).findViewById(R.id.col_value)).setText(value);
    }

    /** The value a form row (TextColLayout or TextColForSelectLayout) shows. */
    public static String colValue(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.col_value)).getText().toString();
    }

    /** Pulls the screen's refresh control ({@code R.id.refresh_control}) down, as the user does to reload. */
    public static void pullToRefresh(Activity a) {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refresh_control)).autoRefresh(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one call of the app's models and waits for the server's answer. */
    public static String call(java.util.function.BiConsumer<com.wellenia.Listener.SuccessListener, com.wellenia.Listener.FailureListener> request) {
        String[] out = {null, null};
        request.accept(s -> out[0] = s == null ? "" : s, e -> out[1] = e == null ? "error" : e);
        waitUntil(() -> out[0] != null || out[1] != null);
        if (out[1] != null) throw new AssertionError(out[1]);
        return out[0];
    }

    /**
     * A call to the gateway as {@code user} (signed in on its own phone), the way that user's app sends it:
     * the records other roles made before the job under test. Returns the reply.
     */
    public static com.google.gson.JsonObject asUser(String user, String call, String... kv) {
        java.util.Map<String, String> p = new java.util.LinkedHashMap<>();
        p.put("pampasCall", "app.sso.login");
        p.put("userName", user);
        p.put("password", "123456");
        com.google.gson.JsonObject login = gatewayPost(p);
        p.clear();
        p.put("sid", login.getAsJsonObject("result").get("sessionId").getAsString());
        p.put("pampasCall", call);
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        com.google.gson.JsonObject r = gatewayPost(p);
        if (!r.get("success").getAsBoolean()) throw new AssertionError(call + ": " + r);
        return r;
    }

    private static com.google.gson.JsonObject gatewayPost(java.util.Map<String, String> p) {
        server();
        try {
            StringBuilder body = new StringBuilder();
            for (java.util.Map.Entry<String, String> e : p.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ApiUrl.BASE_URL + "/api/gateway/").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return new com.google.gson.JsonParser().parse(new String(readAll(c.getInputStream()), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the stand-in server gives for {@code url} (a web page the app opens in a WebView). */
    public static String fetch(String url) {
        server();
        try {
            return new String(readAll(new java.net.URL(url).openStream()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** The screen is left and shown again (another screen came over it and closed): its onPause, then onResume. */
    public static void comeBackTo(Activity a) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
