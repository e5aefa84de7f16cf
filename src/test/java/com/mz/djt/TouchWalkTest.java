package com.mz.djt;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mz.djt.ui.GuideActivity;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The way in from the start on a 360 x 740 dp phone, by touch: the launcher's button, the login form and its role
 * chooser, then each tab of each role's bottom menu. Every control and every text the code fills on those screens
 * has a size and lies on the screen (or in a list or scroll view that brings it there), and a control is what a
 * touch on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class TouchWalkTest {

    /** One user for each bottom menu the app has, and the town vet, whose farm tab is a table. */
    private static final String[] USERS = {"farmer", "province", "butcher", "villagevet", "townepi", "farmepi", "drugshop", "pharmacist", "drugcity"};

    private static String who = "";

    @Test
    public void everyControlFromTheStartIsShownAndReachedByTouch() {
        GuideActivity guide = AppTestSupport.launch();
        checkControls(guide);
        touch(guide, guide.findViewById(R.id.tv_guideactivity_shiyong));
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        LoginActivity login = AppTestSupport.next(guide);
        checkControls(login);
        // an account with two roles: the login asks in a dialog which one goes first
        AppTestSupport.type(login, R.id.et_login_account, "multi");
        AppTestSupport.type(login, R.id.et_login_password, "123456");
        touch(login, login.findViewById(R.id.tv_login_login));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        checkControls(login, chooser.getWindow());
        touch(login, chooser.getWindow(), chooser.findViewById(R.id.bottom_select_two));
        AppTestSupport.waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(AppTestSupport.next(login) instanceof MainActivity);
        for (String user : USERS) {
            who = user;
            MainActivity main = AppTestSupport.signIn(user);
            Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                touch(main, main.findViewById(menu.getItem(i).getItemId()));
                AppTestSupport.settle(300);
                assertTrue(user + ": tab " + menu.getItem(i).getTitle(), menu.getItem(i).isChecked());
                checkControls(main);
            }
        }
    }

    /** A tap on the middle of {@code v}, sent to the screen's window as the screen sends it; the view must be what it reaches. */
    private static void touch(Activity a, View v) {
        touch(a, a.getWindow(), v);
    }

    private static void touch(Activity a, Window window, View v) {
        int[] at = center(v);
        View root = window.getDecorView();
        assertEquals(where(a, v) + " is covered", v, target(root, at[0], at[1], v));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Every shown view that reacts to a click, and every text the code fills: not 0 px, on the screen or in a view
     * that scrolls it there, and a control is not covered.
     */
    private static void checkControls(Activity a) {
        checkControls(a, a.getWindow());
    }

    private static void checkControls(Activity a, Window window) {
        View root = window.getDecorView();
        check(a, root, root, root.getWidth(), root.getHeight(), false, false);
    }

    private static void check(Activity a, View root, View v, int width, int height, boolean scrollsX, boolean scrollsY) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean text = v instanceof TextView && v.getId() != View.NO_ID && ((TextView) v).getText().length() > 0;
        if (v.hasOnClickListeners() || text) {
            int[] p = new int[2];
            v.getLocationInWindow(p);
            assertTrue(where(a, v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(where(a, v) + " is off the screen", (scrollsX || p[0] >= 0 && p[0] + v.getWidth() <= width)
                    && (scrollsY || p[1] + v.getHeight() <= height));
            int[] at = center(v);
            if (v.hasOnClickListeners() && at[0] < width && at[1] < height) {
                assertEquals(where(a, v) + " is covered", v, target(root, at[0], at[1], v));
            }
        }
        if (v instanceof ViewGroup && v.getWidth() > 0 && v.getHeight() > 0) {
            boolean list = v instanceof android.support.v7.widget.RecyclerView;
            boolean x = scrollsX || v instanceof HorizontalScrollView || list && v.canScrollHorizontally(1);
            boolean y = scrollsY || v instanceof ScrollView || v instanceof android.support.v4.widget.NestedScrollView
                    || v instanceof AbsListView || list;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // a pager's pages beside the shown one wait off the screen
                if (!(g instanceof android.support.v4.view.ViewPager) || c.getLeft() - g.getScrollX() == 0) {
                    check(a, root, c, width, height, x, y);
                }
            }
        }
    }

    /**
     * The view a touch at (x, y) of the window reaches, as the views hand it on: the last drawn child under the
     * point first, down to the innermost one that takes clicks; {@code wanted} counts as taking them.
     */
    private static View target(View v, int x, int y, View wanted) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] p = new int[2];
        v.getLocationInWindow(p);
        if (x < p[0] || y < p[1] || x >= p[0] + v.getWidth() || y >= p[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = target(g.getChildAt(i), x, y, wanted);
                if (hit != null) return hit;
            }
        }
        return v == wanted || v.isClickable() ? v : null;
    }

    private static int[] center(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
    }

    private static String where(Activity a, View v) {
        String id = v.getId() == View.NO_ID ? "" : "/" + a.getResources().getResourceEntryName(v.getId());
        return who + " " + a.getClass().getSimpleName() + ": " + v.getClass().getSimpleName() + id;
    }
}
