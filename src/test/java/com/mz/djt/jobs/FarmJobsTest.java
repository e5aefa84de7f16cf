package com.mz.djt.jobs;

import android.Manifest;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.mz.djt.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FarmJobsTest {
    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Each test starts from the seed data. */
    @After
    public void fresh() {
        StandInServer.stop();
    }

    // ---- driving helpers -------------------------------------------------------------------

    /** Logs in, opens the 任务 tab and taps the task module at {@code position}; returns the screen it opened. */
    private static <T extends Activity> T task(String user, int position) {
        Activity main = loginAs(user, "123456");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_rw);
        settle(300);
        clickRow(main.findViewById(R.id.rv_taskfragment), position);
        Intent i = Shadows.shadowOf(main).peekNextStartedActivity();
        System.out.println("TASK " + main + " -> " + i + " rows=" + rows(main.findViewById(R.id.rv_taskfragment)));
        return next(main);
    }

    /** The farm-archive hub, then the centre behind {@code row}. */
    private static <T extends Activity> T centre(String user, int row) {
        AquacultureArchiveActivity archive = task(user, 0);
        click(archive, row);
        T centre = next(archive);
        settle(500);
        return centre;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1920));
    }

    /** Taps row {@code pos} of a list the way a finger does. */
    private static void clickRow(RecyclerView rv, int pos) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) throw new AssertionError("no row " + pos);
        h.itemView.performClick();
        settle(100);
    }

    /** Taps the first row of a list whose text contains {@code part}. */
    private static void clickRow(RecyclerView rv, String part) {
        List<String> r = rows(rv);
        for (int i = 0; i < r.size(); i++) {
            if (r.get(i).contains(part)) {
                clickRow(rv, i);
                return;
            }
        }
        throw new AssertionError(part + " not in " + r);
    }

    /** The text of each row of a list. */
    private static List<String> rows(RecyclerView rv) {
        layout(rv);
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join(" ", texts(rv.getChildAt(i))));
        return out;
    }

    /** Picks {@code label} in the list dialog the app shows last (ChooseDialog, RadioDialog). */
    private static void choose(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        RecyclerView rv = findRecycler(d.getWindow().getDecorView());
        clickRow(rv, label);
    }

    private static RecyclerView findRecycler(View v) {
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
    private static void pickIn(Activity from, java.util.function.Consumer<Activity> pick) {
        Intent request = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = next(from);
        settle(300);
        pick.accept(picker);
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        settle(300);
    }

    /**
     * Filters a centre's list to 已生效 (its status label {@code filter}, then the search row
     * {@code search}), waits for the row containing {@code part} and opens it.
     */
    private static Activity committed(Activity centre, int filter, int search, int list, String part) {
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
    private static void photo(Activity from) throws Exception {
        java.io.File f = java.io.File.createTempFile("pick", ".jpg");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", f);
        pickIn(from, camera -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_two).performClick();
            Intent pick = Shadows.shadowOf(camera).peekNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Shadows.shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
            waitUntil(camera::isFinishing);
        });
    }

    /** Taps 扫一扫 under the scan button and hands in what the scanner read (request 125). */
    private static void scanTraceCode(Activity a, String code) {
        click(a, R.id.right);
        android.widget.PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.popup_menu_first).performClick();
        Intent scan = Shadows.shadowOf(a).peekNextStartedActivityForResult().intent;
        android.os.Bundle b = new android.os.Bundle();
        b.putInt(com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_TYPE, com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_SUCCESS);
        b.putString(com.uuzuche.lib_zxing.activity.CodeUtils.RESULT_STRING, code);
        Shadows.shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(b));
    }

    /** The view of row {@code pos} of a list, laid out. */
    private static View row(RecyclerView rv, int pos) {
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private static void typeIn(View v, int id, String text) {
        ((android.widget.EditText) v.findViewById(id)).setText(text);
    }

    private static String textIn(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> records(String res) {
        return StandInServer.store().all(res);
    }

    // ---- jobs --------------------------------------------------------------------------------

    @Test
    public void f6_recordImmunization() throws Exception {
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(500);
        RecyclerView rounds = add.findViewById(R.id.rv_immune_mycs);
        View first = row(rounds, 0);
        assertEquals("1免", textIn(first, R.id.tv_immune_item_title));
        first.findViewById(R.id.rl_immune_item_lsh).performClick();
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A2"));
        first = row(rounds, 0);
        assertEquals("A2", textIn(first, R.id.et_immune_item_lsh));
        typeIn(first, R.id.et_immune_item_rl, "30");
        typeIn(first, R.id.et_immune_item_dwsl, "20");
        typeIn(first, R.id.et_immune_item_jl, "2");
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
        assertEquals(1, rec.getAsJsonArray("vaccines").size());

        Activity look = committed(centre, R.id.tv_antiepidemiccenter_seach, R.id.rl_antiepidemiccenter_seach, R.id.rv_immunerecord, "A2");
        settle(500);
        RecyclerView shown = look.findViewById(R.id.rv_immune_mycs);
        View done = row(shown, 0);
        assertEquals("20", textIn(done, R.id.et_immune_item_dwsl));
        assertEquals("30", textIn(done, R.id.et_immune_item_rl));
        assertFalse(done.findViewById(R.id.et_immune_item_dwsl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_immune_storage).getVisibility());
        // farm roles may add the next round to a committed record
        assertEquals("2免", textIn(row(shown, 1), R.id.tv_immune_item_title));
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
        assertEquals("请输入休药期", toast());
        // a draft first, then the commit of the same record
        click(add, R.id.tv_addveterinarydrugs_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        assertEquals(0, records("drugs").get(0).get("status").getAsInt());
        type(add, R.id.et_addveterinarydrugs_with, "7");
        click(add, R.id.tv_addveterinarydrugs_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        assertEquals(1, records("drugs").size());
        assertEquals(1, records("drugs").get(0).get("status").getAsInt());

        Activity look = committed(centre, R.id.tv_productioncenter_seach, R.id.rl_productioncenter_seach, R.id.rv_veterinarydrugs, "阿莫西林可溶性粉");
        assertEquals("7", text(look, R.id.et_addveterinarydrugs_with));
        assertFalse(look.findViewById(R.id.et_addveterinarydrugs_cpmc).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addveterinarydrugs_commit).getVisibility());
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
        assertEquals("请输入饲料用量", toast());
        type(add, R.id.et_addfeed_yl, "12.5");
        type(add, R.id.et_addfeed_sccj, "正大饲料");
        RecyclerView photos = add.findViewById(R.id.rv_addfeed_slzp);
        clickRow(photos, 0);
        photo(add);
        assertEquals(2, photos.getAdapter().getItemCount());
        click(add, R.id.tv_addfeed_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject rec = records("feed").get(0);
        assertEquals(1, rec.get("status").getAsInt());
        assertTrue(rec.get("picList").toString().contains("http://files.example:8002/fileoss/"));

        Activity look = committed(centre, R.id.tv_productioncenter_seach, R.id.rl_productioncenter_seach, R.id.rv_feedrecord, "正大饲料");
        assertEquals("12.5", text(look, R.id.et_addfeed_yl));
        assertFalse(look.findViewById(R.id.et_addfeed_yl).isEnabled());
        assertEquals(View.GONE, look.findViewById(R.id.tv_addfeed_commit).getVisibility());
        assertEquals(1, ((RecyclerView) look.findViewById(R.id.rv_addfeed_slzp)).getAdapter().getItemCount());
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
        assertEquals("A1", text(add, R.id.et_addproduction_lsh));
        type(add, R.id.et_addproduction_cs, "5");
        type(add, R.id.et_addproduction_st, "2");
        assertEquals("3", text(add, R.id.tv_addproduction_bds));
        click(add, R.id.tv_addproduction_storage);
        waitUntil(() -> "暂存成功".equals(toast()));

        // the draft lists under 未提交 and reopens editable
        click(centre, R.id.tv_productioncenter_seach);
        choose("未提交");
        click(centre, R.id.rl_productioncenter_seach);
        RecyclerView list = centre.findViewById(R.id.rv_productionrecord);
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("3"));
        clickRow(list, 0);
        Activity draft = next(centre);
        settle(500);
        assertEquals("5", text(draft, R.id.et_addproduction_cs));
        click(draft, R.id.tv_addproduction_commit);
        waitUntil(() -> "提交成功".equals(toast()));
        // deaths: the automatic harmless record opens (county config harmlessWay 1)
        Intent h = Shadows.shadowOf(draft).getNextStartedActivity();
        assertEquals(AddHandleFocusActivity.class.getName(), h.getComponent().getClassName());
        assertTrue(h.getLongExtra("harmlessId", 0) > 0);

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
