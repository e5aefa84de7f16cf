/*
 * Drives the farm-side screens of the app end to end under Robolectric. Each test logs in as a
 * farm user, and most walk the task menu to a record centre, fill in a record, store or commit it,
 * and check what StandInServer's store now holds. Many then reopen the committed record through
 * the 已生效 filter and expect it read-only. The static helpers wrap the recurring gestures: laying
 * out a list so its rows exist, tapping rows by position or text, answering list dialogs, and
 * routing a child screen's result back through pickIn so pickers, the camera and the ear-tag
 * selector act as for a user. Offline cases switch the network with CommonJobsTest.network and
 * expect the local LitePal table to be empty once the record reaches the server.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.mz.djt.R;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.task.yzda.AquacultureArchiveActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleFocusActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddProductionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.mz.djt.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * Runs under RobolectricTestRunner, so activities, dialogs, popups, toasts and the
 * started-activity queue are simulated on the JVM; the helpers read them through Robolectric
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmJobsTest {
    /** Each test starts from the seed data. */
    @After
    public void fresh() {
        // Several tests assert exact server counts, such as one immune, drug or inspection record,
        // and records left over from an earlier test would break them.
        StandInServer.stop();
    }

    // ---- driving helpers -------------------------------------------------------------------

    /** Logs in, opens the 任务 tab and taps the task module at {@code position}; returns the screen it opened. */
    static <T extends Activity> T task(String user, int position) {
        // The login returns the main screen, and farmProfileLoaded must finish before any farm
        // screen opens because those screens read the profile it waits for.
        Activity main = farmProfileLoaded(loginAs(user, "123456"));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_rw);
        // The pause lets the task tab attach and fill its list; clickRow then lays the list out
        // and throws if there is no row at position.
        settle(300);
        clickRow(main.findViewById(R.id.rv_taskfragment), position);
        // The generic return lets the caller's declared type choose the cast, so the wrong
        // position shows up as a ClassCastException at the call site.
        return next(main);
    }

    /** The farm screens read the farm of the profile that the main screen loads after the login. */
    static Activity farmProfileLoaded(Activity main) {
        // The condition polls a static field on ImApplication, set once the profile has loaded;
        // main is returned unchanged so calls can be chained.
        waitUntil(() -> com.mz.djt.ImApplication.breedManagerBean != null);
        return main;
    }

    /** The farm-archive hub, then the centre behind {@code row}. */
    static <T extends Activity> T centre(String user, int row) {
        // Position 0 of the task list is the farm-archive hub; row is a view id inside it, e.g.
        // R.id.rl_task_fyzx for the antiepidemic centre, R.id.rl_task_sczx for production,
        // R.id.rl_task_zwzx for pollution and R.id.rl_task_rcjl for daily records.
        AquacultureArchiveActivity archive = task(user, 0);
        click(archive, row);
        T centre = next(archive);
        // The 500 ms pause gives the centre's tabs and first lists time to appear before callers
        // read them.
        settle(500);
        return centre;
    }

    /**
     * RecyclerView only creates view holders for rows inside its laid-out bounds, so every row
     * lookup calls this first. Width is fixed at 1080 px and height is measured up to 6000 px,
     * then laid out at no less than 1920 px: a list measuring 800 px is laid out 1920 px tall, one
     * measuring 3000 px keeps 3000.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1920));
    }

    /** Taps row {@code pos} of a list the way a finger does. */
    static void clickRow(RecyclerView rv, int pos) {
        layout(rv);
        // Null when the adapter has no such position or the row falls outside the laid-out area;
        // either case becomes an AssertionError naming the position.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) throw new AssertionError("no row " + pos);
        // performClick runs the row's click listener as a tap does, and the short settle lets any
        // screen or dialog it starts get queued before the caller goes on.
        h.itemView.performClick();
        settle(100);
    }

    /** Taps the first row of a list whose text contains {@code part}. */
    static void clickRow(RecyclerView rv, String part) {
        // Rows are matched by substring over all of their texts joined with spaces, and the first
        // match in screen order is tapped.
        List<String> r = rows(rv);
        for (int i = 0; i < r.size(); i++) {
            if (r.get(i).contains(part)) {
                clickRow(rv, i);
                return;
            }
        }
        // The message lists every row text that was seen, which shows what the list held when the
        // label was missing.
        throw new AssertionError(part + " not in " + r);
    }

    /** The text of each row of a list. */
    static List<String> rows(RecyclerView rv) {
        layout(rv);
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        // Only attached children are read, so the result covers the rows laid out within the
        // bounds set by layout, in screen order, not every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join(" ", texts(rv.getChildAt(i))));
        return out;
    }

    /** Picks {@code label} in the list dialog the app shows last (ChooseDialog, RadioDialog). */
    static void choose(String label) {
        // Only the newest dialog is searched, so the caller must open it just before: committed,
        // for example, taps the status label and then picks 已生效 in the list that appears.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // The dialog's list is found by walking its window's view tree, so no layout id of the
        // dialog is needed.
        RecyclerView rv = findRecycler(d.getWindow().getDecorView());
        clickRow(rv, label);
    }

    /**
     * Depth-first search in child order: returns v itself if it is a RecyclerView, else the first
     * one found among its descendants, or null when there is none.
     */
    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Opens the picker {@code from} started, lets {@code pick} choose in it, and hands its result back. */
    static void pickIn(Activity from, java.util.function.Consumer<Activity> pick) {
        // Peeking leaves the started intent queued, so next(from) can still open the picker; the
        // intent is kept to address the result back to from.
        Intent request = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = next(from);
        settle(300);
        pick.accept(picker);
        // Hands the picker's result code and data to from's onActivityResult for the request that
        // started it; pick is expected to make the picker set that result, by a row tap or a
        // confirm button.
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        settle(300);
    }

    /**
     * Filters a centre's list to 已生效 (its status label {@code filter}, then the search row
     * {@code search}), waits for the row containing {@code part} and opens it.
     */
    static Activity committed(Activity centre, int filter, int search, int list, String part) {
        click(centre, filter);
        choose("已生效");
        click(centre, search);
        settle(1500);
        RecyclerView rv = centre.findViewById(list);
        waitUntil(() -> rows(rv).stream().anyMatch(r -> r.contains(part)));
        clickRow(rv, part);
        Activity look = next(centre);
        settle(300);
        return look;
    }

    /**
     * The app opened CameraActivity from {@code from}: the user picks 相册 in its bottom sheet and a
     * photo in the gallery; CameraActivity compresses and uploads it and hands the address back.
     */
    static void photo(Activity from) throws Exception {
        // A real 40×30 RGB JPEG is written to a temp file, because the camera screen compresses
        // and uploads the picked image and so needs a decodable file. Callers first tap row 0 of a
        // photo list, e.g. rv_treatment_yypz, so that from has the camera screen pending.
        java.io.File f = java.io.File.createTempFile("pick", ".jpg");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", f);
        pickIn(from, camera -> {
            // bottom_select_two is the 相册 choice of the bottom sheet; it starts a request whose
            // action must be ACTION_PICK.
            ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two).performClick();
            Intent pick = Shadows.shadowOf(camera).peekNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery request gets RESULT_OK and the file's Uri; the camera screen finishes by
            // itself once its upload ends, and waitUntil polls for that before pickIn forwards its
            // result.
            Shadows.shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
            waitUntil(camera::isFinishing);
        });
    }

    /** Taps 扫一扫 under the scan button and hands in what the scanner read (request 125). */
    static void scanTraceCode(Activity a, String code) {
        // The scan button opens a popup menu; its first entry starts the scanner for result.
        click(a, R.id.right);
        android.widget.PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.popup_menu_first).performClick();
        Intent scan = Shadows.shadowOf(a).peekNextStartedActivityForResult().intent;
        android.os.Bundle b = new android.os.Bundle();
        // The result carries CodeUtils.RESULT_TYPE set to RESULT_SUCCESS and the text under
        // RESULT_STRING. No settle follows, so callers wait for the fields the code fills.
        b.putInt(com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_TYPE, com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_SUCCESS);
        b.putString(com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_STRING, code);
        Shadows.shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(b));
    }

    /** In EarTagsSelectActivity opened from {@code from}: enters each listed tag by hand, checks it, and confirms. */
    static void earTags(Activity from, String... numbers) {
        pickIn(from, sel -> {
            // The selector is treated as ready once its ear list has an adapter, and typing starts
            // only after that.
            waitUntil(() -> ((RecyclerView) sel.findViewById(R.id.ear_list)).getAdapter() != null);
            for (String n : numbers) {
                // Each number is split after its seventh character, e.g. 141010100000005 gives
                // 1410101 for the head and 00000005 for the body; a number shorter than seven
                // characters would throw.
                type(sel, R.id.ear_head, n.substring(0, 7));
                type(sel, R.id.ear_body, n.substring(7));
                // confirm_button adds the tag just typed; R.id.right after the loop confirms the
                // whole selection, and pickIn then delivers its result.
                click(sel, R.id.confirm_button);
            }
            click(sel, R.id.right);
        });
    }

    /**
     * Keeps a new production record named {@code name} on the phone while the signal is gone, then,
     * back in range, opens it from the list and stores it: returns the opened draft.
     */
    static Activity draftKeptOffline(Activity centre, int nameField, int storage, int list, String name) {
        // a draft kept on the phone while the signal is gone
        CommonJobsTest.network(false);
        // With the signal off, the store button keeps the new record on the phone and shows the
        // offline toast instead of reaching the server.
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(300);
        type(add, nameField, name);
        click(add, storage);
        assertEquals("离线模式下单据将暂存在本地", toast());
        // back in range it is opened from the list and stored
        CommonJobsTest.network(true);
        // Searching reloads the centre's list now that the signal is back. This is the production
        // centre's search row, so the helper suits production-centre tabs only.
        click(centre, R.id.rl_productioncenter_seach);
        RecyclerView shown = centre.findViewById(list);
        waitUntil(() -> rows(shown).stream().anyMatch(r -> r.contains(name)));
        clickRow(shown, name);
        Activity draft = next(centre);
        settle(300);
        // The second store runs online; its toast is left for the caller to wait on.
        click(draft, storage);
        return draft;
    }

    /** Opens the add screen of tab {@code tab} of an antiepidemic/production centre. */
    static Activity addIn(Activity centre, int pager, int tab) {
        ((android.support.v4.view.ViewPager) centre.findViewById(pager)).setCurrentItem(tab);
        // The right button opens the add screen of the current tab. In the antiepidemic centre
        // this file uses tab 1 for disinfection, 2 for diagnosis, 3 for lab tests and 4 for
        // harmless treatment; f6 opens immunization with no tab switch.
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(500);
        return add;
    }

    /** The view of row {@code pos} of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        // Null when pos is not among the laid-out children; callers fetch the view again after
        // each picker so they read the one now bound at pos.
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /**
     * Sets the text directly, with no key events; the view under id must be an EditText.
     */
    static void typeIn(View v, int id, String text) {
        ((android.widget.EditText) v.findViewById(id)).setText(text);
    }

    static String textIn(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The TextView cast covers EditText too, since EditText extends TextView, so form fields and
     * labels are read the same way.
     */
    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static List<JsonObject> records(String res) {
        // Returns the store's records of one resource, named as the tests use them: harmless,
        // diagnosis, inspection, immune, drugs, feed, pollution.
        return StandInServer.store().all(res);
    }

    // ---- jobs --------------------------------------------------------------------------------

    static JsonObject record(String json) {
        // Gson's JsonParser.parse(String) reads leniently, so the seeds can use unquoted keys and
        // single-quoted strings such as drug_name:'阿莫西林'.
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void f1_viewFarmLedger() {
        // server() runs before the store is touched, so the seeded records are in place before the
        // login loads the ledger.
        server();
        // Every seed is stamped with the current time so it falls within today.
        long now = System.currentTimeMillis();
        // today's committed records of the farm count; a draft does not
        StandInServer.store().add("production", record("{farm_id:1,status:1,birth_quantity:4,death_quantity:1,out_quantity:2,breed_third_type:10101,date:" + now + "}"));
        StandInServer.store().add("production", record("{farm_id:1,status:0,birth_quantity:50,breed_third_type:10101,date:" + now + "}"));
        StandInServer.store().add("feed", record("{farm_id:1,status:1,used_quantity:'12.5',date:" + now + "}"));
        StandInServer.store().add("drugs", record("{farm_id:1,status:1,drug_name:'阿莫西林',date:" + now + "}"));
        Activity main = farmProfileLoaded(loginAs("farmer", "123456"));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_tj);
        // The ledger fills in after the tab switch, so the stock figure is the wait condition and
        // the other figures are read only once it shows.
        waitUntil(() -> text(main, R.id.stock_quantity).equals("321"));
        // 4 comes from the committed record alone; counting the draft's 50 as well would give 54.
        assertEquals("4", text(main, R.id.birth_quantity));
        assertEquals("1", text(main, R.id.death_quantity));
        // The sell figure is the seed's out_quantity, 2.
        assertEquals("2", text(main, R.id.sell_quantity));
        assertEquals("1", ((com.mz.djt.ui.components.TextColLayout) main.findViewById(R.id.drug_quantity)).getValue());
        // startsWith accepts the feed total whatever digits or unit follow 12.5.
        assertTrue(((com.mz.djt.ui.components.TextColLayout) main.findViewById(R.id.feed_quantity)).getValue().startsWith("12.5"));
        // the settings button of the ledger
        click(main, R.id.right);
        assertEquals(com.mz.djt.ui.me.FarmUserInfoActivity.class, next(main).getClass());
    }

    static void typeCol(Activity a, int col, String text) {
        ((android.widget.EditText) a.findViewById(col).findViewById(R.id.col_value)).setText(text);
    }

    @Test
    public void f2_manageFarmStaff() {
        // The staff screen is reached from the navigation_wd tab; this test does not wait for the
        // farm profile.
        Activity main = loginAs("farmer", "123456");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wd);
        settle(300);
        click(main, R.id.rl_me_yggl);
        Activity staff = next(main);
        RecyclerView list = staff.findViewById(R.id.staff_list);
        // The list starts with one employee from the seed data, recognised by phone number.
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("13900000012"));

        // add
        click(staff, R.id.right);
        Activity add = next(staff);
        typeCol(add, R.id.name, "孙七");
        typeCol(add, R.id.phone, "1390000");
        click(add, R.id.submit);
        // A seven-digit phone is rejected before anything is sent; the next attempt uses all 11
        // digits.
        assertEquals("请核对11位手机号", toast());
        typeCol(add, R.id.phone, "13900000099");
        click(add, R.id.post);
        // The post row opens the shared stable-choose list, which here offers roles, and the role
        // is picked by its label.
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "养殖场管理员"));
        click(add, R.id.submit);
        waitUntil(() -> "添加成功".equals(toast()));
        // The add screen's result is handed to the staff list by hand, with a request intent
        // naming FarmStaffDetailsActivity, and the list must then reload from the server to two
        // rows.
        Shadows.shadowOf(staff).receiveResult(new Intent(staff, com.mz.djt.ui.me.FarmStaffDetailsActivity.class), Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        waitUntil(() -> rows(list).size() == 2);
        assertTrue(rows(list).stream().anyMatch(r -> r.contains("孙七") && r.contains("13900000099")));

        // edit
        clickRow(list, "孙七");
        Activity edit = next(staff);
        assertEquals("13900000099", ((com.mz.djt.ui.components.TextColLayout) edit.findViewById(R.id.phone)).getValue());
        typeCol(edit, R.id.name, "孙七七");
        click(edit, R.id.btn_update);
        waitUntil(() -> "修改成功".equals(toast()));
        // The edit screen's own launch intent identifies the request when its result goes back to
        // the list.
        Shadows.shadowOf(staff).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        waitUntil(() -> rows(list).stream().anyMatch(r -> r.contains("孙七七")));

        // delete
        clickRow(list, "孙七七");
        Activity del = next(staff);
        click(del, R.id.btn_delete);
        waitUntil(() -> "删除成功".equals(toast()));
        Shadows.shadowOf(staff).receiveResult(del.getIntent(), Shadows.shadowOf(del).getResultCode(), Shadows.shadowOf(del).getResultIntent());
        waitUntil(() -> rows(list).size() == 1);
        // Back to a single row; the substring 孙七 also covers the edited name, so neither version
        // may remain.
        assertFalse(rows(list).get(0).contains("孙七"));
    }

    @Test
    public void f11_recordPollutionTreatment() {
        Activity centre = centre("farmer", R.id.rl_task_zwzx);
        // The centre has loaded once its dry-manure total label shows.
        waitUntil(() -> text(centre, R.id.tv_govern_gf).startsWith("干粪利用总量"));
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(300);
        click(add, R.id.tv_addgoven_commit);
        // An empty form cannot be committed.
        assertEquals("干粪和沼液必录一项！", toast());
        // a zero and a decimal point stay as typed and read as none used
        type(add, R.id.et_addgovern_gflyl, "0.");
        // The field keeps 0. as typed, and since it reads as zero the same toast follows.
        assertEquals("0.", text(add, R.id.et_addgovern_gflyl));
        click(add, R.id.tv_addgoven_commit);
        assertEquals("干粪和沼液必录一项！", toast());
        type(add, R.id.et_addgovern_gflyl, "120");
        type(add, R.id.et_addgovern_gflyqx, "还田");
        type(add, R.id.et_addgovern_gflyr, "张三");
        click(add, R.id.tv_addgoven_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // the draft lists under 未提交, and commits from there
        click(centre, R.id.tv_govern_seach);
        choose("未提交");
        click(centre, R.id.rl_govern_seach);
        settle(1500);
        RecyclerView list = centre.findViewById(R.id.rv_govern);
        // The draft row is found by its quantity, 120.
        clickRow(list, "120");
        Activity draft = next(centre);
        settle(300);
        assertEquals("还田", text(draft, R.id.et_addgovern_gflyqx));
        click(draft, R.id.tv_addgoven_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // One record after storing then committing, so the commit updated the draft instead of
        // adding one; the total then has to read 120 or 120.0 kg.
        assertEquals(1, records("pollution").size());
        // the totals take the committed record
        waitUntil(() -> text(centre, R.id.tv_govern_gf).matches("干粪利用总量：120(\\.0)?kg"));

        // The committed record is found under 已生效 by its quantity and opens read-only.
        Activity look = committed(centre, R.id.tv_govern_seach, R.id.rl_govern_seach, R.id.rv_govern, "120");
        assertEquals("张三", text(look, R.id.et_addgovern_gflyr));
        assertFalse(look.findViewById(R.id.et_addgovern_gflyl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addgoven_commit).getVisibility());
    }

    @Test
    public void f10_recordOwnHarmlessTreatment() throws Exception {
        server();
        // a county whose farms treat their own dead animals (harmlessWay not 1): 无害化处理
        StandInServer.store().seed.getAsJsonObject("config").getAsJsonObject("configure").addProperty("harmlessWay", 2);
        Activity centre = centre("farmstaff", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 4);
        assertEquals(com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleActivity.class, add.getClass());
        // The method label is read from the screen rather than fixed; the only rule asserted is
        // that it differs from 集中处理, and it later finds the committed row.
        String method = text(add, R.id.tv_addhandle_clfs);
        assertNotEquals("集中处理", method);
        click(add, R.id.rl_addhandle_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        type(add, R.id.et_addhandle_sl, "1");
        click(add, R.id.rl_addhandle_ebh);
        earTags(add, "141010100000005");
        // Row 0 of the photo list opens the camera screen that photo then answers.
        clickRow(add.findViewById(R.id.rv_addhandle_whhzp), 0);
        photo(add);
        click(add, R.id.tv_addhandle_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // Committed records carry status 1 and stored drafts 0, as f5 also checks.
        assertEquals(1, records("harmless").get(0).get("status").getAsInt());

        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_handler, method);
        assertEquals("1", text(look, R.id.et_addhandle_sl));
        assertEquals(method, text(look, R.id.tv_addhandle_clfs));
        assertFalse(look.findViewById(R.id.et_addhandle_sl).isEnabled());
    }

    @Test
    public void f10_declareHarmlessTreatment() throws Exception {
        // With the seed config unchanged, tab 4 is expected to open the declaration screen.
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        // county config harmlessWay 1: central collection, the declaration screen
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 4);
        assertEquals(AddHandleFocusActivity.class, add.getClass());
        click(add, R.id.rl_addhandle_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        type(add, R.id.et_addhandle_sl, "2");
        type(add, R.id.et_addhandle_czr, "李四");
        click(add, R.id.tv_addhandle_commit);
        // Two animals are declared with no ear tags yet, and the count check fires first.
        assertEquals("无害化数与耳标数不符", toast());
        click(add, R.id.rl_addhandle_ebh);
        earTags(add, "141010100000003", "141010100000004");
        click(add, R.id.tv_addhandle_commit);
        // With two tags for two animals, the missing photo is the next check.
        assertEquals("请上传无害化照片", toast());
        clickRow(add.findViewById(R.id.rv_addhandle_whhzp), 0);
        photo(add);
        click(add, R.id.tv_addhandle_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("harmless").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        // stable_number holds the label of the picked stable.
        assertEquals("A1", rec.get("stable_number").getAsString());

        // The committed row is found by the 集中处理 method label.
        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_handler, "集中处理");
        assertEquals("2", text(look, R.id.et_addhandle_sl));
        assertEquals("李四", text(look, R.id.et_addhandle_czr));
        assertFalse(look.findViewById(R.id.et_addhandle_sl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addhandle_commit).getVisibility());
    }

    @Test
    public void f7_recordDisinfection() {
        Activity centre = centre("farmstaff", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 1);
        click(add, R.id.rl_disninfect_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        type(add, R.id.et_disninfect_yyl, "3");
        type(add, R.id.et_disninfect_xsbl, "1:200");
        click(add, R.id.tv_disinfect_commit);
        // Stable, quantity and ratio are filled, but the drug name is still required.
        assertEquals("请输入消毒药品", toast());
        type(add, R.id.et_disninfect_xdyp, "过氧乙酸");
        click(add, R.id.tv_disinfect_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("disinfect").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        assertEquals("A1", rec.get("stable_number").getAsString());

        // The committed disinfection is found by its drug name.
        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_disinfect, "过氧乙酸");
        assertEquals("1:200", text(look, R.id.et_disninfect_xsbl));
        assertFalse(look.findViewById(R.id.et_disninfect_xdyp).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_disinfect_commit).getVisibility());
    }

    @Test
    public void f8_recordDiagnosis() throws Exception {
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 2);
        click(add, R.id.rl_treatment_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        type(add, R.id.et_treatment_by, "腹泻");
        type(add, R.id.et_treatment_zlts, "2");
        type(add, R.id.et_treatment_zlry, "王兽医");
        type(add, R.id.et_treatment_yymc, "阿莫西林");
        type(add, R.id.et_treatment_xyq, "7");
        type(add, R.id.et_treatment_bz, "治愈");
        click(add, R.id.tv_treatment_commit);
        // The count of 2 typed into et_treatment_zlts is checked against zero ear tags.
        assertEquals("耳标号与诊疗数不符", toast());
        click(add, R.id.rl_treatment_ebh);
        earTags(add, "141010100000001", "141010100000002");
        // After the selection the tag field shows the tag count, 2.
        assertEquals("2", text(add, R.id.tv_treatment_ebh));
        click(add, R.id.tv_treatment_commit);
        assertEquals("请上传药品照片", toast());
        clickRow(add.findViewById(R.id.rv_treatment_yypz), 0);
        photo(add);
        click(add, R.id.tv_treatment_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("diagnosis").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        // Both picked tags are stored in the record's ear_tag_number array.
        assertEquals(2, rec.getAsJsonArray("ear_tag_number").size());

        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_treatment, "腹泻");
        assertEquals("阿莫西林", text(look, R.id.et_treatment_yymc));
        // Read-only, the same field puts 查看耳标 before the count, and tapping it opens a screen
        // listing the tags.
        assertEquals("查看耳标2", text(look, R.id.tv_treatment_ebh));
        click(look, R.id.rl_treatment_ebh);
        Activity tags = next(look);
        settle(300);
        assertTrue(screenText(tags).contains("141010100000001"));
        assertFalse(look.findViewById(R.id.et_treatment_by).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_treatment_commit).getVisibility());
    }

    @Test
    public void f8_pageDiagnosisList() {
        server();
        long now = System.currentTimeMillis();
        // 45 committed server records, so pages of 20 give 20, 20 and 5.
        for (int i = 0; i < 45; i++) {
            StandInServer.store().add("diagnosis", record("{farm_id:1,status:1,illness_reason:'腹泻',date:" + now + "}"));
        }
        // a record kept on the phone while offline
        com.mz.djt.bean.TreatmentRecordBean kept = new com.mz.djt.bean.TreatmentRecordBean();
        kept.setFarm_id(1);
        kept.setIllness_reason("咳嗽");
        kept.setDate(now);
        // save() writes the bean to the local LitePal table, which the list merges with the server
        // pages.
        kept.save();
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_antiepidemiccenter)).setCurrentItem(2);
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = centre.findViewById(R.id.srl_treatment);
        RecyclerView list = centre.findViewById(R.id.rv_treatment);
        // Counts the adapter's data rather than laid-out rows, so rows off screen count too.
        java.util.function.IntSupplier shown = () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        // First page: 20 server records plus the kept one gives 21.
        waitUntil(() -> !srl.isRefreshing() && shown.getAsInt() == 21);
        // the next page adds the server's next 20, the kept record stays once
        srl.autoLoadmore();
        waitUntil(() -> !srl.isLoading());
        settle(300);
        // 21 plus the next 20 gives 41.
        assertEquals(41, shown.getAsInt());
        // a failed load-more keeps what is shown
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) centre.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection; net is kept so it can be
        // restored.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        srl.autoLoadmore();
        waitUntil(() -> !srl.isLoading());
        settle(300);
        // Still 41: the failed load-more neither drops nor appends rows.
        assertEquals(41, shown.getAsInt());
        // a failed refresh shows the kept record; a load-more after it fetches page 1 and ends
        srl.autoRefresh(0);
        // The failed refresh clears the server rows and leaves the kept record, 1.
        waitUntil(() -> !srl.isRefreshing() && shown.getAsInt() == 1);
        Shadows.shadowOf(cm).setActiveNetworkInfo(net);
        srl.autoLoadmore();
        // Back online, load-more fetches page 1 again: 20 server records plus the kept one gives
        // 21.
        waitUntil(() -> !srl.isLoading() && shown.getAsInt() == 21);
    }

    @Test
    public void f9_recordLabTest() {
        Activity centre = centre("farmstaff", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 3);
        click(add, R.id.rl_checkout_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        type(add, R.id.et_checkout_cysl, "500");
        click(add, R.id.tv_addcheckout_commit);
        // 500 is more than stable A2 holds, so the stock check rejects it.
        assertEquals("检验检测数超出栏舍存栏数", toast());
        type(add, R.id.et_checkout_cysl, "5");
        click(add, R.id.rl_checkout_jg);
        // The result field opens the same choose list, here offering results.
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "不合格"));
        type(add, R.id.et_checkout_bz, "复检");
        click(add, R.id.tv_addcheckout_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        click(add, R.id.tv_addcheckout_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // One record after storing then committing: the commit updated the stored draft.
        assertEquals(1, records("inspection").size());
        assertEquals(1, records("inspection").get(0).get("status").getAsInt());

        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_checkout, "不合格");
        assertEquals("不合格", text(look, R.id.tv_checkout_jg));
        assertEquals("复检", text(look, R.id.et_checkout_bz));
        assertEquals("5", text(look, R.id.et_checkout_cysl));
        assertFalse(look.findViewById(R.id.et_checkout_cysl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addcheckout_commit).getVisibility());
    }

    @Test
    public void f9_commitLabTestDraft() {
        Activity centre = centre("farmstaff", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 3);
        click(add, R.id.rl_checkout_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        type(add, R.id.et_checkout_cysl, "5");
        click(add, R.id.tv_addcheckout_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // the draft reopens from 未提交 with its stable, and commits within that stable's stock
        click(centre, R.id.tv_antiepidemiccenter_seach);
        choose("未提交");
        click(centre, R.id.rl_antiepidemiccenter_seach);
        settle(1500);
        RecyclerView list = centre.findViewById(R.id.rv_checkout);
        waitUntil(() -> rows(list).size() == 1);
        clickRow(list, 0);
        Activity draft = next(centre);
        settle(500);
        // The draft reopens with stable A2, so the commit checks 5 against A2's stock and passes
        // as in f9_recordLabTest.
        assertEquals("A2", text(draft, R.id.et_checkout_lsh));
        click(draft, R.id.tv_addcheckout_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        assertEquals(1, records("inspection").size());
        assertEquals(1, records("inspection").get(0).get("status").getAsInt());
    }

    @Test
    public void f6_recordImmunization() throws Exception {
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(500);
        RecyclerView rounds = add.findViewById(R.id.rv_immune_mycs);
        View first = row(rounds, 0);
        // A new record starts with one round, titled 1免.
        assertEquals("1免", textIn(first, R.id.tv_immune_item_title));
        first.findViewById(R.id.rl_immune_item_lsh).performClick();
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        // The row is fetched again after the picker, since the list may have rebound position 0 to
        // another view.
        first = row(rounds, 0);
        assertEquals("A2", textIn(first, R.id.et_immune_item_lsh));
        typeIn(first, R.id.et_immune_item_rl, "30");
        typeIn(first, R.id.et_immune_item_dwsl, "20");
        typeIn(first, R.id.et_immune_item_jl, "2");
        // the pig farm is offered the pig illnesses, not another species' ones
        first.findViewById(R.id.rl_immune_item_bz).performClick();
        pickIn(add, p -> {
            List<String> offered = rows(p.findViewById(R.id.rv_stablechoose));
            // The whole offer is checked as one string, so a single row containing 牛 fails, with
            // the offer as the message.
            assertFalse(offered.toString(), offered.toString().contains("牛"));
            clickRow(p.findViewById(R.id.rv_stablechoose), "猪瘟");
        });
        first = row(rounds, 0);
        assertEquals("猪瘟", textIn(first, R.id.tv_immune_item_bz));
        // vaccine maker and batch photos
        clickRow(first.findViewById(R.id.rv_immune_item_cs), 0);
        photo(add);
        clickRow(row(rounds, 0).findViewById(R.id.rv_immune_item_ph), 0);
        photo(add);
        click(add, R.id.tv_immune_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        click(add, R.id.tv_immune_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("immune").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        // One round filled, so one vaccine entry is stored.
        assertEquals(1, rec.getAsJsonArray("vaccines").size());

        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_immunerecord, "A2");
        settle(500);
        RecyclerView shown = look.findViewById(R.id.rv_immune_mycs);
        View done = row(shown, 0);
        assertEquals("20", textIn(done, R.id.et_immune_item_dwsl));
        assertEquals("30", textIn(done, R.id.et_immune_item_rl));
        assertEquals("猪瘟", textIn(done, R.id.tv_immune_item_bz));
        assertFalse(done.findViewById(R.id.et_immune_item_dwsl).isEnabled());
        // Read-only, the store button is hidden, yet the list still offers a second round, 2免.
        assertEquals(View.GONE, look.findViewById(R.id.tv_immune_storage).getVisibility());
        // farm roles may add the next round to a committed record
        assertEquals("2免", textIn(row(shown, 1), R.id.tv_immune_item_title));
    }

    @Test
    public void f6_storeOfflineImmuneDraftOnline() {
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(500);
        RecyclerView rounds = add.findViewById(R.id.rv_immune_mycs);
        row(rounds, 0).findViewById(R.id.rl_immune_item_lsh).performClick();
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        typeIn(row(rounds, 0), R.id.et_immune_item_dwsl, "20");
        // the signal goes: the draft is kept on the phone
        CommonJobsTest.network(false);
        click(add, R.id.tv_immune_storage);
        // With the signal off the store keeps the draft on the phone and shows the offline toast
        // at once.
        assertEquals("离线模式下单据将暂存在本地", toast());
        // back in range it is opened from the list and stored twice: one record on the server
        CommonJobsTest.network(true);
        click(centre, R.id.rl_antiepidemiccenter_seach);
        RecyclerView list = centre.findViewById(R.id.rv_immunerecord);
        waitUntil(() -> rows(list).stream().anyMatch(r -> r.contains("A2")));
        clickRow(list, "A2");
        Activity draft = next(centre);
        settle(500);
        click(draft, R.id.tv_immune_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Clearing toasts drops the first 暂存成功, so the next wait sees the toast of the second
        // store rather than the old one.
        org.robolectric.shadows.ShadowToast.reset();
        click(draft, R.id.tv_immune_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Two online stores of one draft leave one server record, and the phone's ImmuneRecordBean
        // table is empty.
        assertEquals(1, records("immune").size());
        assertTrue(org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.ImmuneRecordBean.class).isEmpty());
    }

    @Test
    public void f5_recordVeterinaryDrugs() {
        Activity centre = centre("farmstaff", R.id.rl_task_sczx);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_productioncenter)).setCurrentItem(2);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(300);
        // the drug's trace code fills name and maker
        scanTraceCode(add, "810000000000000000000001" + "0001");
        waitUntil(() -> text(add, R.id.et_addveterinarydrugs_cpmc).equals("阿莫西林可溶性粉"));
        assertEquals("示范动物药业有限公司", text(add, R.id.et_addveterinarydrugs_sccj));
        click(add, R.id.tv_addveterinarydrugs_commit);
        // Name and maker are filled but et_addveterinarydrugs_with is still empty, so the commit
        // is refused.
        assertEquals("请输入休药期", toast());
        // a draft first, then the commit of the same record
        click(add, R.id.tv_addveterinarydrugs_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Storing is allowed without that field and writes a server record with status 0.
        assertEquals(0, records("drugs").get(0).get("status").getAsInt());
        type(add, R.id.et_addveterinarydrugs_with, "7");
        click(add, R.id.tv_addveterinarydrugs_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // Still one record after the commit, now with status 1: the commit updated the stored
        // draft.
        assertEquals(1, records("drugs").size());
        assertEquals(1, records("drugs").get(0).get("status").getAsInt());

        Activity look = committed(centre, R.id.tv_productioncenter_seach, R.id.rl_productioncenter_seach, R.id.rv_veterinarydrugs, "阿莫西林可溶性粉");
        assertEquals("7", text(look, R.id.et_addveterinarydrugs_with));
        assertFalse(look.findViewById(R.id.et_addveterinarydrugs_cpmc).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addveterinarydrugs_commit).getVisibility());
    }

    @Test
    public void f5_storeOfflineDrugDraftOnline() {
        Activity centre = centre("farmstaff", R.id.rl_task_sczx);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_productioncenter)).setCurrentItem(2);
        // The name 离线兽药 goes into the cpmc field and later finds the kept row in the list.
        Activity draft = draftKeptOffline(centre, R.id.et_addveterinarydrugs_cpmc, R.id.tv_addveterinarydrugs_storage, R.id.rv_veterinarydrugs, "离线兽药");
        waitUntil(() -> "暂存成功".equals(toast()));
        type(draft, R.id.et_addveterinarydrugs_sccj, "示范药厂");
        type(draft, R.id.et_addveterinarydrugs_with, "7");
        click(draft, R.id.tv_addveterinarydrugs_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        assertEquals(1, records("drugs").size());
        assertEquals(1, records("drugs").get(0).get("status").getAsInt());
        // After the commit the phone's DrugRecordBean table is empty.
        assertTrue(org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.DrugRecordBean.class).isEmpty());
    }

    @Test
    public void f4_recordFeed() throws Exception {
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_productioncenter)).setCurrentItem(1);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(300);
        // a commit needs a quantity
        click(add, R.id.tv_addfeed_commit);
        // A commit with no quantity is refused.
        assertEquals("请输入饲料用量", toast());
        type(add, R.id.et_addfeed_yl, "12.5");
        type(add, R.id.et_addfeed_sccj, "正大饲料");
        RecyclerView photos = add.findViewById(R.id.rv_addfeed_slzp);
        clickRow(photos, 0);
        photo(add);
        // One picked photo makes the photo list hold two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        click(add, R.id.tv_addfeed_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("feed").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        // picList holds the address returned by the upload.
        assertTrue(rec.get("picList").toString().contains("http://files.example:8002/fileoss/"));

        Activity look = committed(centre, R.id.tv_productioncenter_seach, R.id.rl_productioncenter_seach, R.id.rv_feedrecord, "正大饲料");
        assertEquals("12.5", text(look, R.id.et_addfeed_yl));
        assertFalse(look.findViewById(R.id.et_addfeed_yl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addfeed_commit).getVisibility());
        // Read-only, the photo list holds one item.
        assertEquals(1, ((RecyclerView) look.findViewById(R.id.rv_addfeed_slzp)).getAdapter().getItemCount());
    }

    @Test
    public void f4_storeOfflineFeedDraftOnline() {
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.pager_productioncenter)).setCurrentItem(1);
        Activity draft = draftKeptOffline(centre, R.id.et_addfeed_sccj, R.id.tv_addfeed_storage, R.id.rv_feedrecord, "离线饲料厂");
        waitUntil(() -> "暂存成功".equals(toast()));
        type(draft, R.id.et_addfeed_yl, "3");
        click(draft, R.id.tv_addfeed_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        assertEquals(1, records("feed").size());
        assertEquals(1, records("feed").get(0).get("status").getAsInt());
        assertTrue(org.litepal.crud.DataSupport.findAll(com.mz.djt.bean.FeedRecordBean.class).isEmpty());
    }

    @Test
    public void f4_rules_turnedDailyRecordsReloadOnlyTheirOwnTabs() {
        Activity daily = centre("farmer", R.id.rl_task_rcjl);
        // the phone is turned: the daily records and their tabs are built anew
        daily.recreate();
        settle(1000);
        // what the feed, pollution and drug screens send once a record is saved, and the list each reloads
        String[][] sent = {{"RefreshFeedRecord", "app.farmrecords.farmrecordsfeed.selectListByStatus"},
                {"RefreshPollRecord", "app.farmrecords.farmrecordspollution.selectListByStatus"},
                {"RefreshDrugsRecord", "app.farmrecords.farmrecordsdrugs.selectListByStatus"}};
        for (String[] s : sent) {
            // Calls to the named list are counted before each broadcast so that only the calls it
            // causes are measured.
            int before = StandInServer.callCount(s[1]);
            com.mz.djt.utils.BroadcastManager.getInstance(daily).sendBroadcast(s[0]);
            waitUntil(() -> StandInServer.callCount(s[1]) > before);
            settle(1000);
            // Exactly one more call per broadcast, e.g. 3 before must become 4; if the first
            // instance still answered as well, the count would reach 5 and fail.
            assertEquals(s[0], before + 1, StandInServer.callCount(s[1]));
        }
    }

    @Test
    public void f3_recordProduction() {
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        click(centre, R.id.right);
        AddProductionActivity add = next(centre);
        settle(500);
        // two stables: the stable is picked in StableChooseActivity
        click(add, R.id.rl_addproduction_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        // The picked stable's label fills the stable field.
        assertEquals("A1", text(add, R.id.et_addproduction_lsh));
        type(add, R.id.et_addproduction_cs, "5");
        type(add, R.id.et_addproduction_st, "2");
        // The derived count is born minus dead: 5 − 2 = 3.
        assertEquals("3", text(add, R.id.tv_addproduction_bds));
        click(add, R.id.tv_addproduction_storage);
        waitUntil(() -> "暂存成功".equals(toast()));

        // the draft lists under 未提交 and reopens editable
        click(centre, R.id.tv_productioncenter_seach);
        choose("未提交");
        click(centre, R.id.rl_productioncenter_seach);
        RecyclerView list = centre.findViewById(R.id.rv_productionrecord);
        // The single draft row is recognised by containing 3.
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("3"));
        clickRow(list, 0);
        Activity draft = next(centre);
        settle(500);
        assertEquals("5", text(draft, R.id.et_addproduction_cs));
        click(draft, R.id.tv_addproduction_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // deaths: the automatic harmless record opens (county config harmlessWay 1)
        Intent h = Shadows.shadowOf(draft).peekNextStartedActivity();
        assertEquals(AddHandleFocusActivity.class.getName(), h.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing harmlessId fails the check.
        assertTrue(h.getLongExtra("harmlessId", 0) > 0);

        // the harmless declaration opens filled from the production record: 2 dead
        Activity harmless = next(draft);
        // The 2 dead from the production record fill the count, and the field is locked.
        waitUntil(() -> text(harmless, R.id.et_addhandle_sl).equals("2"));
        assertEquals("A1", text(harmless, R.id.et_addhandle_lsh));
        assertFalse(harmless.findViewById(R.id.et_addhandle_sl).isEnabled());

        // committed: listed under 已生效 with the new stock, and opens read-only with what was entered
        Activity look = committed(centre, R.id.tv_productioncenter_seach, R.id.rl_productioncenter_seach, R.id.rv_productionrecord, "3");
        assertEquals("A1", text(look, R.id.et_addproduction_lsh));
        assertEquals("5", text(look, R.id.et_addproduction_cs));
        assertEquals("2", text(look, R.id.et_addproduction_st));
        assertFalse(look.findViewById(R.id.et_addproduction_cs).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addproduction_commit).getVisibility());
        // the stable's stock took the change: 160 + 5 born - 2 dead
        assertEquals(163, StandInServer.store().find("stable", "id", "1").get("quantity").getAsInt());
    }
}
