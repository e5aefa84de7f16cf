package com.mz.djt.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mz.djt.AppTestSupport;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.ForgetPassWord;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.ui.me.FeedBackActivity;
import com.mz.djt.ui.me.ModifyPasswordActivity;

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
 * The common jobs S1-S13 (issue 14), each from the program's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    // ---- helpers -------------------------------------------------------------------------------

    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("djt_Content", Context.MODE_PRIVATE).getString(key, "");
    }

    private static BottomNavigationView nav(Activity main) {
        return main.findViewById(R.id.navigation);
    }

    /** Taps a bottom tab and lets its screen load. */
    private static void tab(Activity main, int itemId) {
        nav(main).setSelectedItemId(itemId);
        AppTestSupport.settle(300);
    }

    /** The launcher, its button, then the login screen (not yet signed in). */
    private static LoginActivity loginScreen() {
        return next(AppTestSupportLaunchAndSkip());
    }

    private static Activity AppTestSupportLaunchAndSkip() {
        Activity guide = AppTestSupport.launch();
        click(guide, R.id.tv_guideactivity_shiyong);
        return guide;
    }

    private static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        v.performClick();
        AppTestSupport.settle(100);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.settle(100);
    }

    /** Waits for a toast starting with {@code text}. */
    private static void waitToast(String text) {
        try {
            waitUntil(() -> toast() != null && toast().startsWith(text));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast \"" + text + "\", last: " + toast());
        }
    }

    /** The bottom chooser of the two roles, once it shows. */
    private static Dialog roleChooser() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two) != null);
        return ShadowDialog.getLatestDialog();
    }

    // ---- S1 sign in ----------------------------------------------------------------------------

    @Test
    public void s1_signIn() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        assertTrue(main instanceof MainActivity);
        // the farm profile (app.ucenter.factory.farms.userId.query) is loaded into the application
        waitUntil(() -> ImApplication.breedManagerBean != null);
        assertEquals("true", pref("isLogin"));
        assertEquals("13001", pref("approleCode"));
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_tj));
        // the county configuration and dictionary were fetched after the login
        waitUntil(() -> !pref("sessionId").isEmpty());
        assertTrue(screenText(main).contains("新闻列表"));
    }

    @Test
    public void s1_signInWithTwoRolesPicksOne() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_account, "multi");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        // the account has two roles: a chooser asks which one goes first
        Dialog chooser = roleChooser();
        assertEquals("产地检疫员", ((TextView) chooser.findViewById(R.id.bottom_select_two)).getText().toString());
        chooser.findViewById(R.id.bottom_select_two).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertEquals("12005", pref("approleCode"));
        // the government menu with its archive tab, and the government home
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_da));
        assertNull(nav(main).getMenu().findItem(R.id.navigation_tj));
        assertTrue(screenText(main).startsWith("首页"));
    }

    @Test
    public void s1_signInRules() {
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
        click(login, R.id.tv_login_login);
        waitToast("用户名或密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse("true".equals(pref("isLogin")));
    }

    // ---- S3 forgot password --------------------------------------------------------------------

    @Test
    public void s3_forgotPassword() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_forgetpassword);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPassWord);
        assertTrue(screenText(forget).startsWith("找回密码"));
        assertNotNull(forget.findViewById(R.id.et_forgetpassword_phone));
        // the back button closes it
        forget.findViewById(R.id.left).performClick();
        assertTrue(forget.isFinishing());
    }

    // ---- S4 switch role ------------------------------------------------------------------------

    @Test
    public void s4_switchRole() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_account, "multi");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        roleChooser().findViewById(R.id.bottom_select_one).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertEquals("13001", pref("approleCode"));
        waitUntil(() -> ImApplication.breedManagerBean != null);

        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_role_choose);
        Dialog chooser = roleChooser();
        assertEquals("产地检疫员", ((TextView) chooser.findViewById(R.id.bottom_select_two)).getText().toString());
        chooser.findViewById(R.id.bottom_select_two).performClick();
        AppTestSupport.settle(500);
        // the main screen now shows the government role: its menu, home and no farm profile
        assertEquals("12005", pref("approleCode"));
        assertNotNull(nav(main).getMenu().findItem(R.id.navigation_da));
        assertNull(ImApplication.breedManagerBean);
        assertEquals(12005, ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode());
    }

    // ---- S5 log out ----------------------------------------------------------------------------

    @Test
    public void s5_logOut() {
        Activity main = AppTestSupport.loginAs("farmstaff", "123456");
        String sid = pref("sessionId");
        tab(main, R.id.navigation_wd);
        click(main, R.id.tv_me_loginout);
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
        try {
            Activity main = AppTestSupport.loginAs("acard", "123456");
            tab(main, R.id.navigation_wd);
            click(main, R.id.rl_me_xgmm);
            ModifyPasswordActivity form = next(main);
            ((TextColLayout) form.findViewById(R.id.origin_password)).setValue("123456");
            ((TextColLayout) form.findViewById(R.id.new_password)).setValue("abc789");
            ((TextColLayout) form.findViewById(R.id.new_password_confirm)).setValue("abc789");
            click(form, R.id.submit);
            waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals("修改密码成功，请重新登录", toast());
            LoginActivity login = next(form);
            // the old password no longer opens the app, the new one does
            type(login, R.id.et_login_account, "acard");
            type(login, R.id.et_login_password, "123456");
            click(login, R.id.tv_login_login);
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
        assertEquals("123456", StandInServer.store().find("user", "userName", "coinspector").get("password").getAsString());
    }

    // ---- S9 feedback ---------------------------------------------------------------------------

    @Test
    public void s9_sendFeedback() {
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        tab(main, R.id.navigation_wd);
        click(main, R.id.rl_me_yjfk);
        FeedBackActivity form = next(main);
        click(form, R.id.submit);
        assertEquals("请输入意见", toast());
        type(form, R.id.feed_back, "希望增加批量录入");
        click(form, R.id.submit);
        assertEquals("请输入联系方式", toast());
        type(form, R.id.phone, "13900000011");
        click(form, R.id.submit);
        waitToast("提交成功");
        assertTrue(form.isFinishing());
    }
}
