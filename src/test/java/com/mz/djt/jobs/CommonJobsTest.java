/*
 * Runs common app jobs end to end under Robolectric. Each test starts from the launcher or a full
 * sign-in through AppTestSupport, types into and clicks the real screens, and then checks what the
 * app shows (toasts, started activities, dialogs). It also checks what reached StandInServer's
 * store and what the app kept in shared preferences, LitePal tables and static ImApplication
 * fields. Results of activities started for a result are handed back by the test itself: it peeks
 * the request, opens the next activity and calls receiveResult on the caller with that request.
 * Tests that change live store records restore them in finally blocks. The network is switched by
 * clearing or setting the active network and broadcasting the connectivity change.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evremex.buryingpoint.BuryingDataBase;
import com.evremex.buryingpoint.dao.LoginBuryingDao;
import com.evremex.buryingpoint.model.LoginBurying;
import com.google.gson.JsonObject;
import com.mz.djt.AppTestSupport;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.ForgetPassWord;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.ui.me.FeedBackActivity;
import com.mz.djt.ui.me.ModifyPasswordActivity;
import com.mz.djt.ui.me.UserInfoEditActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.type;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common jobs S1-S13, each from the program's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    // ---- helpers -------------------------------------------------------------------------------

    private static String pref(String key) {
        // Reads from the "djt_Content" preferences the app writes at sign-in. A missing key gives
        // "" rather than null, so a poll such as !pref("sessionId").isEmpty() can start before the
        // key exists.
        return RuntimeEnvironment.getApplication().getSharedPreferences("djt_Content", Context.MODE_PRIVATE).getString(key, "");
    }

    private static BottomNavigationView nav(Activity main) {
        // The main screen's bottom menu. Its items differ by role, so tests check for an item with
        // findItem, which gives null when the item is absent.
        return main.findViewById(R.id.navigation);
    }

    /** Taps a bottom tab and lets its screen load. */
    private static void tab(Activity main, int itemId) {
        // setSelectedItemId goes through the menu's selection handling as a tap would. The settle
        // lets the tab's screen and its requests finish before the caller reads it.
        nav(main).setSelectedItemId(itemId);
        AppTestSupport.settle(300);
    }

    /** The launcher, its button, then the login screen (not yet signed in). */
    private static LoginActivity loginScreen() {
        // The cast holds because the guide's button leads to LoginActivity, as LauncherTest
        // checks.
        return (LoginActivity) AppTestSupport.pastGuide(AppTestSupport.launch());
    }

    /** Taps the list row (of any list under {@code root}) with a text containing {@code text}. */
    private static void clickRowText(View root, String text) {
        // The one-element array carries the found row out of the lambda, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        try {
            // Rows arrive after asynchronous loads, so the search is polled. On time-out the bare
            // assertion is replaced by one that lists every text under root, so a failing run
            // shows what was on screen.
            waitUntil(() -> (row[0] = rowWithText(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row \"" + text + "\" in: " + String.join(" | ", AppTestSupport.texts(root)));
        }
        // performClick calls the row's listener directly, with no check of what a touch at that
        // spot would reach.
        row[0].performClick();
        AppTestSupport.settle(100);
    }

    /**
     * Searches depth-first. Only a direct child of a RecyclerView is ever returned, and it is
     * returned as a whole row when any text inside it contains the wanted text. The first matching
     * row in child order wins, so "A1" would also match a row reading "A10". When no row of a list
     * matches, the search goes on into the rows' own children, so nested lists are searched too. A
     * leaf view outside a list gives null.
     */
    private static View rowWithText(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                for (String t : AppTestSupport.texts(rv.getChildAt(i))) if (t.contains(text)) return rv.getChildAt(i);
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = rowWithText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        // The position is an adapter position. findViewHolderForAdapterPosition gives null until
        // that row is bound and laid out, so only rows that are on screen can be clicked.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.settle(100);
    }

    /** Waits for a toast starting with {@code text}. */
    private static void waitToast(String text) {
        try {
            // Matched by prefix, so a server message with more text after it still passes. On
            // time-out the error names the last toast shown.
            waitUntil(() -> toast() != null && toast().startsWith(text));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast \"" + text + "\", last: " + toast());
        }
    }

    /** The bottom chooser of the two roles, once it shows. */
    private static Dialog roleChooser() {
        // Requiring bottom_select_two tells the role chooser apart from any other dialog that
        // showed just before it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two) != null);
        return ShadowDialog.getLatestDialog();
    }

    // ---- S1 sign in ----------------------------------------------------------------------------

    @Test
    public void s1_signIn() {
        // loginAs goes through the launcher, the login form and the sign-in, and returns the
        // screen that opens.
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        assertTrue(main instanceof MainActivity);
        // the farm profile (app.ucenter.factory.farms.userId.query) is loaded into the application
        waitUntil(() -> ImApplication.breedManagerBean != null);
        // The sign-in stores its state in the preferences as strings. "13001" is the role code the
        // farmer account carries, and s4_switchRole expects the same value for the first role of
        // "multi".
        assertEquals("true", pref("isLogin"));
        assertEquals("13001", pref("approleCode"));
        // Only this role's menu is expected to carry navigation_tj. The two-role test checks that
        // the government menu lacks it.
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_tj));
        // the county configuration and dictionary were fetched after the login
        waitUntil(() -> !pref("sessionId").isEmpty());
        // screenText gathers the texts on the main screen, so this checks that the home tab's news
        // heading has loaded.
        assertTrue(screenText(main).contains("新闻列表"));
    }

    @Test
    public void s1_signInKeepsLoginRecord() {
        LoginActivity login = loginScreen();
        // a phone has an Android id (Robolectric's has none)
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c27e4d1b806");
        // the address of the phone's position, as AMap's geocoding service answers the screen's query
        RegeocodeAddress place = new RegeocodeAddress();
        place.setFormatAddress("河南省郑州市金水区");
        // The screen's own AMap callback is called directly with a result carrying only the
        // address, as the search service would deliver it. The address must be set before the
        // login click, because the record is written during the sign-in.
        login.onRegeocodeSearched(new RegeocodeResult(null, place), 1000);
        type(login, R.id.et_login_account, "farmer");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        // the analytics module keeps the sign-in in its Room database (read off the main thread, as Room asks)
        LoginBuryingDao records = BuryingDataBase.Companion.newInstance(login).loginBuryingDao();
        List<LoginBurying> saved = new ArrayList<>();
        waitUntil(() -> {
            // The list is cleared on each poll so that entries from an earlier poll are not
            // counted twice.
            saved.clear();
            // getAllLoginBuryings takes the current Calendar as its argument. subscribeOn(io) plus
            // blockingGet runs the query on a worker thread while this test thread waits for the
            // list.
            saved.addAll(records.getAllLoginBuryings(Calendar.getInstance()).subscribeOn(Schedulers.io()).blockingGet());
            return !saved.isEmpty();
        });
        // The last entry is taken as the record of this sign-in.
        LoginBurying record = saved.get(saved.size() - 1);
        assertEquals("farmer", record.getAuthorName());
        assertEquals("河南省郑州市金水区", record.getAddress());
        // The stored user id must equal the id of the "farmer" record in the server's store, so
        // the id comes from the login answer rather than from the form.
        assertEquals(StandInServer.store().find("user", "userName", "farmer").get("userId").getAsLong(), record.getUserId());
    }

    @Test
    public void s1_signInWithTwoRolesPicksOne() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_account, "multi");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        // the account has two roles: a chooser asks which one goes first
        Dialog chooser = roleChooser();
        // The second option's label names the government role. Clicking it must leave 12005 as the
        // stored role code.
        assertEquals("产地检疫员", ((TextView) chooser.findViewById(R.id.bottom_select_two)).getText().toString());
        chooser.findViewById(R.id.bottom_select_two).performClick();
        // The main screen starts only after the choice. The wait polls with peek so the intent
        // stays queued for next().
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertEquals("12005", pref("approleCode"));
        // the government menu with its archive tab, and the government home
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_da));
        // The farm menu's navigation_tj item must be absent from the government menu.
        assertNull(nav(main).getMenu().findItem(R.id.navigation_tj));
        assertTrue(screenText(main).startsWith("首页"));
    }

    @Test
    public void s1_signInRules() {
        // The two empty-field checks happen on the phone and raise their toasts before any
        // request, so toast() is read straight after the click with no wait.
        LoginActivity login = loginScreen();
        // empty account: the app's own message, nothing sent, still on the login screen
        type(login, R.id.et_login_account, "");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        assertEquals("请输入用户名", toast());
        type(login, R.id.et_login_account, "farmer");
        type(login, R.id.et_login_password, "");
        click(login, R.id.tv_login_login);
        assertEquals("请输入密码", toast());
        // wrong password: the server's answer is shown and the user stays signed out
        type(login, R.id.et_login_password, "654321");
        // A wrong password needs a round trip to the server, hence waitToast instead of a direct
        // read.
        click(login, R.id.tv_login_login);
        waitToast("用户名或密码错误");
        // peek without consuming: no activity was started, so the user is still on the login
        // screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Compared with "true" rather than "", since the key may hold another value after the
        // failed try.
        assertFalse("true".equals(pref("isLogin")));
    }

    // ---- S3 forgot password --------------------------------------------------------------------

    @Test
    public void s3_forgotPassword() {
        LoginActivity login = loginScreen();
        // The link starts ForgetPassWord as a plain activity, and next() turns the recorded intent
        // into the running screen.
        click(login, R.id.tv_login_forgetpassword);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPassWord);
        assertTrue(screenText(forget).startsWith("找回密码"));
        assertNotNull(forget.findViewById(R.id.et_forgetpassword_phone));
        // the back button closes it
        forget.findViewById(R.id.left).performClick();
        // isFinishing being true shows that the back button called finish() on the screen.
        assertTrue(forget.isFinishing());
    }

    // ---- S4 switch role ------------------------------------------------------------------------

    @Test
    public void s4_switchRole() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_account, "multi");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        // The first option is the farm role (13001). Its farm profile is loaded first, so the
        // switch afterwards must clear it.
        roleChooser().findViewById(R.id.bottom_select_one).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertEquals("13001", pref("approleCode"));
        waitUntil(() -> ImApplication.breedManagerBean != null);

        // The role switch sits on the "me" tab and reuses the same chooser dialog as the login.
        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_role_choose);
        Dialog chooser = roleChooser();
        assertEquals("产地检疫员", ((TextView) chooser.findViewById(R.id.bottom_select_two)).getText().toString());
        chooser.findViewById(R.id.bottom_select_two).performClick();
        // The switch reloads the main screen in place and starts no new activity, so the test
        // settles and keeps using the same main.
        AppTestSupport.settle(500);
        // the main screen now shows the government role: its menu, home and no farm profile
        assertEquals("12005", pref("approleCode"));
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_da));
        // breedManagerBean is static on ImApplication. A null value here shows that the switch
        // dropped the previous role's farm profile instead of leaving it behind.
        assertNull(ImApplication.breedManagerBean);
        // The first entry of the login info's role list must now be the chosen role, not the role
        // that was first at sign-in.
        assertEquals(12005, ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode());
    }

    // ---- S5 log out ----------------------------------------------------------------------------

    @Test
    public void s5_logOut() {
        Activity main = AppTestSupport.loginAs("farmstaff", "123456");
        // Read before logging out, so that the server can be asked afterwards about that exact
        // session.
        String sid = pref("sessionId");
        tab(main, R.id.navigation_wd);
        click(main, R.id.tv_me_loginout);
        // The log-out ends by starting LoginActivity, which is the signal that the toast and the
        // finish have already happened.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("退出成功，返回登录页", toast());
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // the session is closed on the server
        assertFalse(StandInServer.sessionOpen(sid));
    }

    // ---- S7 change password --------------------------------------------------------------------

    @Test
    public void s7_changePassword() {
        // The password change writes to the live user record in the store. The finally block
        // writes the password back even when an assertion fails.
        try {
            Activity main = AppTestSupport.loginAs("acard", "123456");
            tab(main, R.id.navigation_wd);
            click(main, R.id.rl_me_xgmm);
            ModifyPasswordActivity form = next(main);
            ((TextColLayout) form.findViewById(R.id.origin_password)).setValue("123456");
            ((TextColLayout) form.findViewById(R.id.new_password)).setValue("abc789");
            ((TextColLayout) form.findViewById(R.id.new_password_confirm)).setValue("abc789");
            click(form, R.id.submit);
            // A successful change sends the user to LoginActivity, and the wait for that start
            // stands in for waiting on the request.
            waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals("修改密码成功，请重新登录", toast());
            LoginActivity login = next(form);
            // the old password no longer opens the app, the new one does
            type(login, R.id.et_login_account, "acard");
            type(login, R.id.et_login_password, "123456");
            click(login, R.id.tv_login_login);
            // The old password is now refused by the server, which proves the change reached the
            // stored user.
            waitToast("用户名或密码错误");
            type(login, R.id.et_login_password, "abc789");
            click(login, R.id.tv_login_login);
            waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertTrue(next(login) instanceof MainActivity);
        } finally {
            // other tests sign in as this user
            StandInServer.store().find("user", "userName", "acard").addProperty("password", "123456");
        }
    }

    @Test
    public void s7_changePasswordRules() {
        Activity main = AppTestSupport.loginAs("coinspector", "123456");
        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_me_xgmm);
        ModifyPasswordActivity form = next(main);
        TextColLayout old = form.findViewById(R.id.origin_password);
        TextColLayout nw = form.findViewById(R.id.new_password);
        TextColLayout confirm = form.findViewById(R.id.new_password_confirm);
        // The client checks run one at a time, in this order: empty old password, new equal to
        // old, confirmation differing from new. Each one raises its toast at once, without a
        // request. For example, old = new = 123456 stops at the second check, and new abc789 with
        // confirmation abc788 stops at the third.
        click(form, R.id.submit);
        assertEquals("原密码不能为空", toast());
        old.setValue("123456");
        nw.setValue("123456");
        confirm.setValue("123456");
        click(form, R.id.submit);
        assertEquals("新密码不能与原密码相同", toast());
        nw.setValue("abc789");
        confirm.setValue("abc788");
        click(form, R.id.submit);
        assertEquals("新密码两次输入不同", toast());
        // a wrong old password is refused by the server; the user stays signed in
        old.setValue("111111");
        confirm.setValue("abc789");
        click(form, R.id.submit);
        // (the app shows the server's message without its code)
        waitToast("原密码错误");
        assertNull(shadowOf(form).peekNextStartedActivity());
        // The store's password is still 123456, so the refused change altered nothing.
        assertEquals("123456", StandInServer.store().find("user", "userName", "coinspector").get("password").getAsString());
    }

    // ---- S9 feedback ---------------------------------------------------------------------------

    @Test
    public void s9_sendFeedback() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_me_yjfk);
        FeedBackActivity form = next(main);
        // The feedback text is checked first, then the contact number, and only after both does
        // the form send anything.
        click(form, R.id.submit);
        assertEquals("请输入意见", toast());
        type(form, R.id.feed_back, "希望增加批量录入");
        click(form, R.id.submit);
        assertEquals("请输入联系方式", toast());
        type(form, R.id.phone, "13900000011");
        click(form, R.id.submit);
        // On the server's success the form closes itself, which the isFinishing check confirms.
        waitToast("提交成功");
        assertTrue(form.isFinishing());
    }

    // ---- S6 profile and avatar -----------------------------------------------------------------

    /** A picture in the phone's gallery. */
    private static java.io.File galleryPicture() throws Exception {
        // The picture is made with the JVM's own ImageIO, so the app's decoder is given a real 40
        // by 30 JPEG file.
        java.io.File f = java.io.File.createTempFile("pick", ".jpg");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", f);
        return f;
    }

    /**
     * {@code from} opened CameraActivity for a result: the user picks 相册 and a gallery picture;
     * CameraActivity compresses and uploads it and its result goes back to {@code from}.
     */
    private static void pickPhoto(Activity from) throws Exception {
        java.io.File picture = galleryPicture();
        // The request is peeked, not taken, so that its intent, and with it the request code, can
        // be handed back to from at the end.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        Activity camera = next(from);
        AppTestSupport.settle(200);
        // CameraActivity opens its chooser dialog by itself. The second option asks for a picture
        // from the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two).performClick();
        Intent pick = shadowOf(camera).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is fed to CameraActivity as an ACTION_PICK result that carries a
        // file Uri of the temporary picture.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // CameraActivity finishes only after it has compressed and uploaded the picture, so this
        // wait covers the upload as well.
        waitUntil(camera::isFinishing);
        // Whatever result code and intent CameraActivity set are passed on unchanged to the
        // activity that asked.
        shadowOf(from).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppTestSupport.settle(200);
    }

    @Test
    public void s6_editProfileAndAvatar() throws Exception {
        // Makes sure the server exists before its store is read outside a sign-in.
        AppTestSupport.server();
        JsonObject user = StandInServer.store().find("user", "userName", "city");
        // The store's object is live and the app's update changes it. The deep copy keeps the old
        // values for the comparisons below and for the restore in finally.
        JsonObject before = user.deepCopy();
        try {
            Activity main = AppTestSupport.loginAs("city", "123456");
            tab(main, R.id.navigation_wd);
            // the profile (app.ucenter.user.gov.userId.query) shows the user's name
            waitUntil(() -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals(before.get("realName").getAsString()));
            click(main, R.id.rl_me_grzl);
            UserInfoEditActivity edit = next(main);
            TextColLayout name = edit.findViewById(R.id.name);
            assertEquals(before.get("realName").getAsString(), name.getValue());

            // a new avatar from the gallery, uploaded to OSS
            edit.findViewById(R.id.head).performClick();
            pickPhoto(edit);
            // gender through the option list
            edit.findViewById(R.id.sex_select).performClick();
            Intent choose = shadowOf(edit).peekNextStartedActivityForResult().intent;
            Activity options = next(edit);
            // Row 1 of the option list is the choice that the next check expects to read "女" and
            // the server to store as gender 2.
            clickRow(options.findViewById(R.id.rv_stablechoose), 1);
            // The option screen's result goes back by hand with the request that started it, as in
            // pickPhoto.
            shadowOf(edit).receiveResult(choose, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
            assertTrue(AppTestSupport.texts(edit.findViewById(R.id.sex_select)).contains("女"));
            name.setValue("陈新");
            ((TextColLayout) edit.findViewById(R.id.id_card)).setValue("41010119800101002X");

            click(edit, R.id.submit);
            waitToast("更新成功,请重新登录");
            // A saved profile sends the user to LoginActivity.
            assertTrue(next(edit) instanceof LoginActivity);
            // the server keeps the new name, gender and avatar
            assertEquals("陈新", user.get("realName").getAsString());
            assertEquals(2, user.get("gender").getAsInt());
            assertEquals("41010119800101002X", user.get("idcard").getAsString());
            // Only the prefix of the file server's address is checked, since the rest of the
            // stored avatar path depends on the upload.
            assertTrue(user.get("avatar").getAsString().startsWith("http://files.example:8002/fileoss/"));
        } finally {
            // Each field is copied back from the snapshot. If the snapshot lacked one, Gson's add
            // stores JsonNull in its place.
            for (String f : new String[]{"realName", "gender", "avatar", "idcard"}) user.add(f, before.get(f));
        }
    }

    @Test
    public void s6_profileRules() {
        Activity main = AppTestSupport.loginAs("county", "123456");
        tab(main, R.id.navigation_wd);
        waitUntil(() -> ((TextView) main.findViewById(R.id.user_name)).getText().length() > 0);
        click(main, R.id.rl_me_grzl);
        UserInfoEditActivity edit = next(main);
        // a wrong ID card number is refused on the phone and nothing is sent
        ((TextColLayout) edit.findViewById(R.id.id_card)).setValue("410101198001010000");
        click(edit, R.id.submit);
        assertEquals("身份证号不正确", toast());
        assertNull(shadowOf(edit).peekNextStartedActivity());
        // The county user's stored ID number is unchanged after the refused save.
        assertEquals("410101198001010003", StandInServer.store().find("user", "userName", "county").get("idcard").getAsString());
    }

    // ---- S8 version and update -----------------------------------------------------------------

    @Test
    public void s8_checkVersion() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_me_dqbb);
        Activity version = next(main);
        // The label must read exactly as the installed build reports its version.
        assertTrue(((TextView) version.findViewById(R.id.version)).getText().toString().equals("版本V正式1.0.9-1"));
        // Gives the version query time to answer before the test checks that no download started.
        AppTestSupport.settle(500);
        // the installed version is the newest one: no download starts
        assertNull(findService(com.mz.djt.service.DownloadService.class));
    }

    @Test
    public void s8_upgradeLinkOpensTheNewVersion() {
        // Published before the try, so the finally block always has the old record to restore.
        JsonObject before = publishVersion2("djt");
        try {
            Activity main = AppTestSupport.loginAs("farmer", "123456");
            tab(main, R.id.navigation_wd);
            click(main, R.id.rl_me_dqbb);
            Activity version = next(main);
            AppTestSupport.settle(500);
            // the check found the new version: the upgrade link opens its address in the browser
            click(version, R.id.upgrade);
            // This takes the browser intent off the queue of started activities.
            Intent opened = shadowOf(version).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("http://update-server.example:8001/download/djt_2.0.0.apk", opened.getDataString());
        } finally {
            unpublish(before);
        }
    }

    /** Publishes version 2.0.0 of a project on the stand-in server; returns the old record for {@link #unpublish}. */
    private static JsonObject publishVersion2(String project) {
        // Called here too, since this runs before any sign-in has brought the server up.
        AppTestSupport.server();
        JsonObject v = StandInServer.store().find("appVersion", "project", project);
        JsonObject before = v.deepCopy();
        // The version query reads code, version and updateUrl from this live record. The tests
        // that publish it see the app treat it as newer than the installed build.
        v.addProperty("code", 99);
        v.addProperty("version", "2.0.0");
        v.addProperty("updateUrl", "http://update-server.example:8001/download/" + project + "_2.0.0.apk");
        return before;
    }

    private static void unpublish(JsonObject before) {
        // The record is looked up again by its project name, and only the three published fields
        // are put back.
        JsonObject v = StandInServer.store().find("appVersion", "project", before.get("project").getAsString());
        for (String f : new String[]{"code", "version", "updateUrl"}) v.add(f, before.get(f));
    }

    private static Intent findService(Class<?> service) {
        // Intents with no component are skipped. The first service started with the named class is
        // returned, or null if none was started.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) return i;
        }
        return null;
    }

    @Test
    public void s8_updateTheApp() {
        JsonObject before = publishVersion2("djt");
        try {
            Activity main = AppTestSupport.loginAs("farmer", "123456");
            // MainActivity.onStart asked for the version and started the download
            waitUntil(() -> findService(com.mz.djt.service.DownloadService.class) != null);
            Intent download = findService(com.mz.djt.service.DownloadService.class);
            assertEquals("http://update-server.example:8001/download/djt_2.0.0.apk", download.getStringExtra("downloadUrl"));
            // The service runs with the intent the app recorded: create, then one start command
            // with flags 0 and start id 1, which is how the system would run it.
            org.robolectric.Robolectric.buildService(com.mz.djt.service.DownloadService.class, download).create().startCommand(0, 1);
            // downloaded; the app asks for the permission to install packages
            org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
            waitUntil(() -> {
                // Each poll takes the next started-for-result intent. Requests other than the
                // install-sources settings request are dropped, and the first matching one is kept
                // in the array.
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
                if (r != null && android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(r.intent.getAction())) asked[0] = r;
                return asked[0] != null;
            });
            org.robolectric.shadows.ShadowActivity.IntentForResult ask = asked[0];
            // The file name is the last part of the published download address, kept under the
            // app's update folder.
            java.io.File apk = new java.io.File(com.mz.djt.utils.FileUtil.PATH_APP_UPDATE, "djt_2.0.0.apk");
            assertTrue(apk.exists() && apk.length() > 0);
            // allowed: the package installer opens with the downloaded file
            shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
            Intent[] opened = new Intent[1];
            waitUntil(() -> {
                // Drains every activity the application has started since the last poll and keeps
                // the last ACTION_VIEW, which should be the installer for the downloaded file.
                for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(i.getAction())) opened[0] = i;
                }
                return opened[0] != null;
            });
            Intent install = opened[0];
            // The installer is opened with the MIME type of an Android package.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            unpublish(before);
        }
    }

    @Test
    public void s8_aFailedUpdateDownloadFreesTheApp() {
        JsonObject before = publishVersion2("djt");
        try {
            Activity main = AppTestSupport.loginAs("farmer", "123456");
            waitUntil(() -> findService(com.mz.djt.service.DownloadService.class) != null);
            // At this point the latest dialog is the wait the app shows during the download.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            // the user leaves the app while it downloads and comes back: the check runs again
            android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            // The whole pause, stop, restart, start and resume sequence is run so that onStart
            // runs again and repeats the check, which shows a second dialog.
            in.callActivityOnPause(main);
            in.callActivityOnStop(main);
            in.callActivityOnRestart(main);
            in.callActivityOnStart(main);
            in.callActivityOnResume(main);
            waitUntil(() -> ShadowDialog.getLatestDialog() != wait);
            // the package is gone from the update server by the time the download asks for it
            StandInServer.store().find("appVersion", "project", "djt").addProperty("updateUrl", "");
            org.robolectric.android.controller.ServiceController<com.mz.djt.service.DownloadService> download =
                    org.robolectric.Robolectric.buildService(com.mz.djt.service.DownloadService.class,
                            findService(com.mz.djt.service.DownloadService.class)).create().startCommand(0, 1);
            // The service stops itself after the failed download, and destroy then runs its
            // onDestroy.
            waitUntil(() -> shadowOf(download.get()).isStoppedBySelf());
            download.destroy();
            // no wait of the download is left blocking the app
            assertFalse(wait.isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            unpublish(before);
        }
    }

    // ---- S10 tutorial videos -------------------------------------------------------------------

    @Test
    public void s10_watchTutorialVideo() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        // the toolbar's help button
        click(main, R.id.left);
        Activity list = next(main);
        RecyclerView videos = list.findViewById(R.id.rv_video_list);
        // Waits for the full list from the server, 13 entries, so that row 1 is bound before it is
        // clicked.
        waitUntil(() -> videos.getAdapter().getItemCount() == 13);
        clickRow(videos, 1);
        Activity player = next(list);
        android.widget.VideoView view = player.findViewById(R.id.mVideoView);
        assertTrue(shadowOf(view).getVideoURIString().endsWith(".mp4"));
        // The check uses the escaped form of the title as it appears in the URI string.
        assertTrue(shadowOf(view).getVideoURIString().contains("%E7%94%9F%E4%BA%A7"));
        // the stream is ready: the loading dialog goes away
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- S11 news ------------------------------------------------------------------------------

    @Test
    public void s11_readNews() throws Exception {
        Activity main = AppTestSupport.loginAs("farmstaff", "123456");
        // The article row is looked for anywhere under the main screen's content, since the news
        // list sits inside the home tab.
        clickRowText(main.findViewById(R.id.content), "春季动物防疫工作全面启动");
        Activity details = next(main);
        assertTrue(screenText(details).startsWith("新闻详情"));
        // Robolectric's WebView only records the address it was given, so the page is fetched
        // separately with get().
        String url = shadowOf((android.webkit.WebView) details.findViewById(R.id.wb_newsdetails)).getLastLoadedUrl();
        assertNotNull(url);
        // the page the WebView opens is served with the article
        assertTrue(get(url).contains("春季动物防疫工作全面启动"));
    }

    /** Reads a page through the JVM's proxy (the stand-in server), as the WebView would. */
    private static String get(String url) throws Exception {
        // Opens a plain connection, which the JVM's proxy settings send to StandInServer. The body
        // is read as UTF-8.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream. A read into a
            // non-empty buffer never returns 0.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), "UTF-8");
        }
    }

    // ---- S12 market prices ---------------------------------------------------------------------

    @Test
    public void s12_marketPricesAndTrend() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        // The quotation tab needs the farm profile, whose province chooses the prices shown.
        waitUntil(() -> ImApplication.breedManagerBean != null);
        tab(main, R.id.navigation_hq);
        // the farm's province prices
        waitUntil(() -> !"--".equals(((TextView) main.findViewById(R.id.tv_quotation_out3)).getText().toString()));
        assertTrue(screenText(main).contains("河南省价格信息"));

        click(main, R.id.ll_quotation_price);
        Activity national = next(main);
        RecyclerView provinces = national.findViewById(R.id.rv_national_quotation);
        // The national list loads asynchronously. The extra settle lets its rows be laid out
        // before the screen text is read.
        waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() >= 3);
        AppTestSupport.settle(300);
        assertTrue(screenText(national).contains("湖北"));

        // The main screen is still the one clicked, because next() only brought up the national
        // screen above it.
        click(main, R.id.ll_quotation_trend);
        Activity trend = next(main);
        AppTestSupport.settle(800);
        // the province picker, then 湖北's line
        click(trend, R.id.right);
        // The trend screen starts the province picker for a result, which is handed back by hand
        // after the row is clicked.
        Intent pick = shadowOf(trend).peekNextStartedActivityForResult().intent;
        Activity picker = next(trend);
        clickRowText(picker.findViewById(R.id.rv_provinceChoose), "天津");
        shadowOf(trend).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.settle(800);
        com.github.mikephil.charting.charts.LineChart chart = trend.findViewById(R.id.line_trendChart);
        // The chart holds two data sets once the picked province is added. The picked one is the
        // data set at index 1.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        assertEquals("天津", chart.getData().getDataSetByIndex(1).getLabel());
    }

    // ---- S13 encyclopedia ----------------------------------------------------------------------

    @Test
    public void s13_breedingEncyclopedia() {
        Activity main = AppTestSupport.loginAs("butcher", "123456");
        tab(main, R.id.navigation_bk);
        View page = main.findViewById(R.id.content);
        // The wait is for a category heading of the encyclopedia's first page before any row is
        // clicked.
        waitUntil(() -> screenText(main).contains("疫病防治"));
        // 猪 (shown first): the sub-category 饲养管理 lists its article only
        clickRowText(page, "饲养管理");
        Activity care = next(main);
        AppTestSupport.row(care, "母猪饲养管理技术");
        assertFalse(screenText(care).contains("仔猪腹泻的防治"));
        // the species picker: 牛
        click(main, R.id.tv_encylopedia_seach);
        // The species picker is a dialog with its own window, so its rows are searched from the
        // dialog's decor view, not the activity's.
        clickRowText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "牛");
        waitUntil(() -> screenText(main).contains("牛病防治"));
        clickRowText(page, "疫病防治");
        Activity list = next(main);
        clickRowText(list.getWindow().getDecorView(), "牛结节性皮肤病防控");
        Activity article = next(list);
        // Articles open in the same NewsDetails screen that the news list uses, and its WebView
        // gets an address.
        assertEquals(com.mz.djt.ui.home.NewsDetails.class, article.getClass());
        assertNotNull(shadowOf((android.webkit.WebView) article.findViewById(R.id.wb_newsdetails)).getLastLoadedUrl());
        // 羊, then the 视频 tab: its own category's video
        click(main, R.id.tv_encylopedia_seach);
        clickRowText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "羊");
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager_encylopedia)).setCurrentItem(1);
        waitUntil(() -> screenText(main).contains("羊舍消毒操作演示"));
    }

    // ---- S2 offline work and later sync --------------------------------------------------------

    /** The phone loses or regains its network; the system tells the registered receivers. */
    static void network(boolean on) {
        // The shadow's active network is set to a connected Wi-Fi network, or to none. The
        // CONNECTIVITY_ACTION broadcast then makes the app's registered receivers read the new
        // state, and the settle lets them act.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.settle(300);
    }

    /** Runs the service MainActivity started, as the system does. */
    private static <T extends android.app.Service> T runService(Class<T> service) {
        // Fails with the service's name if the app never started it. Otherwise a service is built
        // with the recorded intent, created and given one start command, and the running instance
        // is returned.
        Intent started = findService(service);
        assertNotNull(service.getSimpleName() + " not started", started);
        return org.robolectric.Robolectric.buildService(service, started).create().startCommand(0, 1).get();
    }

    /** The farm archive's epidemic-prevention centre, its disinfection tab, and the add form. */
    private static Activity disinfectionForm(Activity main) {
        tab(main, R.id.navigation_rw);
        // Row 0 of the task list opens the farm archive. Each next() takes the activity the
        // previous click started.
        clickRow(main.findViewById(R.id.rv_taskfragment), 0);
        Activity archive = next(main);
        click(archive, R.id.rl_task_fyzx);
        Activity centre = next(archive);
        AppTestSupport.settle(300);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_antiepidemiccenter)).setCurrentItem(1);
        click(centre, R.id.right);
        Activity add = next(centre);
        AppTestSupport.settle(300);
        return add;
    }

    @Test
    public void s2_workOfflineSyncLater() {
        Activity main = AppTestSupport.loginAs("farmstaff", "123456");
        waitUntil(() -> ImApplication.breedManagerBean != null);
        // NetWorkService is run by hand because Robolectric only records the start. The upload
        // after the network returns comes from it.
        runService(com.mz.djt.service.NetWorkService.class);
        // The count is kept so that the new server record is known to be at index before, appended
        // after the existing ones.
        int before = StandInServer.store().all("disinfect").size();

        Activity add = disinfectionForm(main);
        click(add, R.id.rl_disninfect_lsh);
        Intent stables = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity picker = next(add);
        // The label "栏舍 A1" is the stable whose number A1 must reach the server later.
        clickRowText(picker.findViewById(R.id.rv_stablechoose), "栏舍 A1");
        shadowOf(add).receiveResult(stables, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // out in the barn the signal is gone: the app switches to offline mode
        network(false);
        assertTrue(ImApplication.offlineMode);
        type(add, R.id.et_disninfect_yyl, "3");
        type(add, R.id.et_disninfect_xsbl, "1:300");
        type(add, R.id.et_disninfect_xdyp, "离线消毒液");
        click(add, R.id.tv_disinfect_commit);
        // Offline, the submit keeps the record on the phone, shows this toast and closes the form.
        assertEquals("离线模式下单据将暂存在本地", toast());
        assertTrue(add.isFinishing());
        // kept on the phone, nothing reached the server
        assertEquals(1, org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.DisinfectRecordBean.class).size());
        assertEquals(before, StandInServer.store().all("disinfect").size());

        // back in range: the upload service sends the record and clears it from the phone
        network(true);
        assertFalse(ImApplication.offlineMode);
        // Polled because the upload runs after the connectivity broadcast, off the test thread.
        waitUntil(() -> StandInServer.store().all("disinfect").size() == before + 1);
        JsonObject rec = StandInServer.store().all("disinfect").get(before);
        assertEquals("离线消毒液", rec.get("drug_name").getAsString());
        // The record sent after the reconnect carries status 1.
        assertEquals(1, rec.get("status").getAsInt());
        assertEquals("A1", rec.get("stable_number").getAsString());
        // The local copy is deleted only after the upload, so this also waits for the clean-up.
        waitUntil(() -> org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.DisinfectRecordBean.class).isEmpty());
    }

    @Test
    public void s2_offlineDraftStoredOnlineTwiceIsOneRecord() {
        // The navigation is shared with FarmStockAndGovernmentJobsTest. Page 3 of the centre's
        // pager is the one whose add form and list this test uses.
        Activity center = FarmStockAndGovernmentJobsTest.open(FarmStockAndGovernmentJobsTest.module("farmstaff", 1), R.id.rl_task_cgzx);
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.pager_antiepidemiccenter)).setCurrentItem(3);
        AppTestSupport.settle(300);
        int before = StandInServer.store().all("introduce").size();
        // a draft kept on the phone while the signal is gone
        network(false);
        Activity add = FarmStockAndGovernmentJobsTest.open(center, R.id.right);
        type(add, R.id.et_addintroduction_pz, "离线大白猪");
        // The storage button keeps the draft locally while offline and closes the form.
        click(add, R.id.tv_addintroduct_storage);
        assertTrue(add.isFinishing());
        assertEquals(1, org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.IntroductionRecordBean.class).size());
        // back in range it is opened from the list and stored twice: one record on the server
        network(true);
        // The search button reloads the list, which now shows the local draft.
        click(center, R.id.rl_antiepidemiccenter_seach);
        waitUntil(() -> FarmStockAndGovernmentJobsTest.rows(center, R.id.rv_introduction).contains("离线大白猪"));
        Activity draft = FarmStockAndGovernmentJobsTest.openRow(center, R.id.rv_introduction, 0);
        click(draft, R.id.tv_addintroduct_storage);
        // Storing the draft online sends it once, so the server count goes up by one.
        waitUntil(() -> "暂存成功".equals(toast()) && StandInServer.store().all("introduce").size() == before + 1);
        // Clears the recorded toasts, so the next wait sees a toast from the second store and not
        // the earlier one.
        org.robolectric.shadows.ShadowToast.reset();
        click(draft, R.id.tv_addintroduct_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // The second store of the same draft leaves the count at before + 1 rather than adding a
        // record.
        assertEquals(before + 1, StandInServer.store().all("introduce").size());
        // Once stored online, the draft is removed from the phone.
        assertTrue(org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.IntroductionRecordBean.class).isEmpty());
    }

    @Test
    public void s2_offlineSignIn() {
        // signed in once with the network: the account and the farm profile are kept on the phone
        Activity main = AppTestSupport.loginAs("farmstaff", "123456");
        waitUntil(() -> ImApplication.breedManagerBean != null);
        tab(main, R.id.navigation_wd);
        click(main, R.id.tv_me_loginout);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main);

        network(false);
        // a wrong password is not let in offline
        type(login, R.id.et_login_account, "farmstaff");
        type(login, R.id.et_login_password, "000000");
        click(login, R.id.tv_login_login);
        // With no network the login first asks whether to enter offline mode. Only after the
        // positive answer is the password compared with the last online sign-in.
        AlertDialogHolder offline = offlineDialog();
        offline.positive();
        assertEquals("您输入的账号密码与上次登录不符，请核对后重试", toast());
        // the right one opens the farm archive in offline mode
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        offlineDialog().positive();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity archive = next(login);
        // Offline, this farm account goes straight to the farm archive instead of MainActivity.
        assertEquals(com.mz.djt.ui.task.yzda.AquacultureArchiveActivity.class, archive.getClass());
        assertTrue(ImApplication.offlineMode);
    }

    /** The support-library AlertDialog the app shows. */
    private static final class AlertDialogHolder {
        /**
         * Wraps the dialog so that a test can press its positive button and settle in one call.
         */
        final android.support.v7.app.AlertDialog dialog;

        AlertDialogHolder(android.support.v7.app.AlertDialog dialog) {
            this.dialog = dialog;
        }

        void positive() {
            // performClick on the button runs the dialog's listener for the positive choice, as a
            // tap would.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.settle(200);
        }
    }

    /** The "离线模式" question LoginActivity asks when the sign-in finds no network. */
    private static AlertDialogHolder offlineDialog() {
        // Waits for a showing support-library AlertDialog, then checks its text so that the
        // offline question is not confused with another dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(d.getWindow().getDecorView()).contains("当前网络状况差，是否进入离线模式？"));
        return new AlertDialogHolder(d);
    }

    @Test
    public void s2_villageVetWorksFromTheOfflineCopy() {
        // online, the main screen keeps an offline copy of the vet's retail farmers and starts the
        // upload service for retail records
        Activity main = AppTestSupport.loginAs("villagevet", "123456");
        // Two local farmer rows must exist, so the offline copy was written while online.
        waitUntil(() -> org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.RetailsFarmListItemBean.class).size() == 2);
        // Only whether the upload service was started is checked here.
        // s2_villageVetOfflineStockSyncsLater runs it.
        assertNotNull(findService(com.mz.djt.service.NetImmuneService.class));
        tab(main, R.id.navigation_wd);
        click(main, R.id.tv_me_loginout);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main);

        // no network: the vet signs in offline and works from the copy
        network(false);
        type(login, R.id.et_login_account, "villagevet");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        offlineDialog().positive();
        Activity offline = next(login);
        assertTrue(offline instanceof MainActivity);
        assertTrue(ImApplication.offlineMode);
        tab(offline, R.id.navigation_shda);
        View list = offline.findViewById(R.id.content);
        // Both farmers must appear while offline, so the list is built from the local copy.
        row(list, "李四");
        row(list, "王五");
    }

    private static View row(View root, String text) {
        try {
            // The wait throws a message listing the screen's texts on time-out. After it succeeds,
            // the search runs once more to return the row.
            waitUntil(() -> rowWithText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row \"" + text + "\" in: " + String.join(" | ", AppTestSupport.texts(root)));
        }
        return rowWithText(root, text);
    }

    private static android.support.v7.app.AlertDialog updateQuestion() {
        // Matched by its text, so that only the update question is taken and not another
        // AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有新版本，是否更新？"));
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void s8_drugShopIsAskedBeforeUpdating() {
        JsonObject before = publishVersion2("shouyaodian");
        try {
            AppTestSupport.loginAs("drugshop", "123456");
            // the drug-shop roles get a question first; "稍后更新" starts nothing
            updateQuestion().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            AppTestSupport.settle(200);
            assertNull(findService(com.mz.djt.service.DownloadService.class));
            // the app opened again asks again; "更新" downloads the drug-shop package
            ShadowDialog.reset();
            // Launching again and passing the guide reaches the screen that repeats the version
            // check.
            AppTestSupport.pastGuide(AppTestSupport.launch());
            updateQuestion().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.settle(200);
            Intent download = findService(com.mz.djt.service.DownloadService.class);
            // The download is for the package of the drug-shop project published above.
            assertEquals("http://update-server.example:8001/download/shouyaodian_2.0.0.apk", download.getStringExtra("downloadUrl"));
        } finally {
            unpublish(before);
        }
    }

    @Test
    public void s2_villageVetOfflineStockSyncsLater() {
        Activity main = AppTestSupport.loginAs("villagevet", "123456");
        // Two local retail farm records must exist before the network is cut, so the offline stock
        // screen has data to work from.
        waitUntil(() -> org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.RetailBreedFileBean.class).size() == 2);
        runService(com.mz.djt.service.NetImmuneService.class);
        // The number of calls to the create method and the number of stored records are kept, so
        // the new upload is exactly one call and the record at index records.
        int before = StandInServer.callCount("app.cdc.retail.farms.production.create");
        int records = StandInServer.store().all("retailBreed").size();

        // no network: the farmer list and the farmer's stock come from the phone's copy
        network(false);
        assertTrue(ImApplication.offlineMode);
        tab(main, R.id.navigation_shda);
        row(main.findViewById(R.id.content), "王五").performClick();
        AppTestSupport.settle(200);
        Activity account = next(main);
        AppTestSupport.settle(300);
        View stock = null;
        // The stock screen is one of the account screen's support fragments, so its view is taken
        // from the fragment manager.
        for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) account).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mz.djt.ui.task.shda.account.NewStockFragment) stock = f.getView();
        }
        assertNotNull(stock);
        // two sheep bought in
        stock.findViewById(R.id.current_stock_sheep).performClick();
        AppTestSupport.settle(100);
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextColLayout) change.findViewById(R.id.input_count)).setValue("2");
        change.findViewById(R.id.tv_addhandle_commit).performClick();
        AppTestSupport.settle(100);
        stock.findViewById(R.id.submit).performClick();
        AppTestSupport.settle(200);
        // kept on the phone, marked for upload; nothing sent
        java.util.List<com.mz.djt.bean.RetailBreedFileBean> local = org.litepal.crud.DataSupport.where("offLine = ?", "1").find(com.mz.djt.bean.RetailBreedFileBean.class);
        assertEquals(1, local.size());
        assertEquals(before, StandInServer.callCount("app.cdc.retail.farms.production.create"));

        // the network is back: NetImmuneService uploads the stock record and marks it synced
        network(true);
        // NetImmuneService reacts to the connectivity broadcast, so the test polls for the one
        // extra create call.
        waitUntil(() -> StandInServer.callCount("app.cdc.retail.farms.production.create") == before + 1);
        // After the upload the offLine flag is cleared, so no marked rows remain.
        waitUntil(() -> org.litepal.crud.DataSupport.where("offLine = ?", "1").find(com.mz.djt.bean.RetailBreedFileBean.class).isEmpty());
        JsonObject rec = StandInServer.store().all("retailBreed").get(records);
        assertEquals(102, rec.get("farmsId").getAsLong());
        assertEquals(2, rec.get("sheepScaleIn").getAsInt());
        // Both the bought-in count and the stock figure that reached the server are 2.
        assertEquals(2, rec.get("sheepScale").getAsInt());
    }
}
