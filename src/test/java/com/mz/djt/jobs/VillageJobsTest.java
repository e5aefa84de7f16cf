/*
 * Robolectric tests that drive the app's screens end to end for the village vet, farm epidemic
 * worker, town watcher and city watcher accounts, with every test signing in through
 * AppTestSupport.loginAs and then tapping, typing and waiting on the main looper. Each check
 * compares two sides: what the screens show, and the records in StandInServer's store or the local
 * LitePal tables that the app's requests changed. Small helpers find fragments, rows and pager
 * pages, bring up screens started for a result and hand their results back. picker and back share
 * the static request field, so each back must follow the picker it belongs to. Tests that add
 * records to the store remove them in a finally block, so the store ends with the rows it started
 * with.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mz.djt.AppTestSupport;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.service.NetImmuneService;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.archivesTown.TownFileListFragment;
import com.mz.djt.ui.archivesTown.VillageStockListActivity;
import com.mz.djt.ui.archivesTown.VillageVetListActivity;
import com.mz.djt.ui.material.MaterialFragment;
import com.mz.djt.ui.material.earMark.down.EarMarkDownDetailsActivity;
import com.mz.djt.ui.material.earMark.down.VetListActivity;
import com.mz.djt.ui.material.earMark.gov.RecordDetailsActivity;
import com.mz.djt.ui.material.earMark.EarMarkListActivity;
import com.mz.djt.ui.material.earMark.loss.EarMarkLossDetailsActivity;
import com.mz.djt.ui.material.earMark.store.EarMarkInputActivity;
import com.mz.djt.ui.material.earMark.use.EarMarkUseDetailsActivity;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.ui.task.shda.RetailFileFilterActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.ui.material.vaccine.VaccineManagerActivity;
import com.mz.djt.ui.material.vaccine.details.RetailVaccineDetailsActivity;
import com.mz.djt.ui.material.vaccine.details.VaccineLossDetailsActivity;
import com.mz.djt.ui.material.vaccine.details.VaccineStoreDetailsActivity;
import com.mz.djt.ui.material.vaccine.store.LeftInStoreActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.TaskFragment;
import com.mz.djt.ui.task.jcsz.retailMark.RetailMarkInputActivity;
import com.mz.djt.ui.task.jcsz.retailMark.RetailMarkManagerActivity;
import com.mz.djt.ui.task.shda.CImmuneDetailsActivity;
import com.mz.djt.ui.task.shda.CImmuneFileFragment;
import com.mz.djt.ui.task.shda.RetailBreedFileListActivity;
import com.mz.djt.ui.task.shda.RetailFarmDetailsActivity;
import com.mz.djt.ui.task.shda.RetailFarmListFragment;
import com.mz.djt.ui.task.shda.account.EarMarkFragment;
import com.mz.djt.ui.task.shda.yzcda.RetailYzcAccountFragment;
import com.mz.djt.ui.task.shda.account.NewImmuneFragment;
import com.mz.djt.ui.task.shda.account.CImmuneDetailsFragment;
import com.mz.djt.ui.task.shda.account.NewRetailFarmAccountActivity;
import com.mz.djt.ui.task.shda.account.NewStockFragment;
import com.mz.djt.ui.task.shda.account.RetailFarmAccountActivity;
import com.mz.djt.ui.material.earMark.choose.RetailEarMarkSelectActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.settle;
import static com.mz.djt.AppTestSupport.texts;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.type;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The village vet, farm epidemic worker and town/city watcher jobs V1-V13 and T1-T5,
 * each from the program's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VillageJobsTest {

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * ButterKnife's @OnClick listeners ignore a click until a re-enabling runnable posted on the main
     * looper has run; a test that ended before it ran leaves them off for the next one.
     */
    @Before
    public void clicksOn() throws Exception {
        // The class is internal to ButterKnife, so its flag is reached by reflection; enabled is a
        // static field, which is why setBoolean gets null in place of an instance.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** A user's tap: the click, then the main looper runs what it posted. */
    private static void tap(View v) {
        // performClick runs the listener at once; idling the main looper afterwards runs whatever
        // the listener posted, such as ButterKnife's re-enable runnable or a fragment change,
        // before the test reads the screen.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selecting the item goes through BottomNavigationView's own listener, as a user's tap on the
     * tab would; settle(300) comes before any check so the switch and the loads it starts can run.
     */
    private static void tab(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        settle(300);
    }

    /**
     * Returns the first top-level fragment of the activity that is an instance of c. Fragments
     * nested inside another fragment are not in this manager, so they need child(); when none
     * matches, an AssertionError names the class.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> c) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** waitUntil, telling what the screen shows when the condition is not reached. */
    private static void waitOn(Activity a, java.util.concurrent.Callable<Boolean> done) {
        // On failure a new AssertionError replaces waitUntil's, carrying the last toast and the
        // screen's text, which usually tells why the expected state never came.
        try {
            waitUntil(done);
        } catch (AssertionError e) {
            throw new AssertionError("not reached; toast " + toast() + "; screen: " + screenText(a));
        }
    }

    /**
     * Intent of the latest screen started for a result, written by picker and read by back. There
     * is only one, so a second picker opened before the first is handed back replaces it; v10
     * saves and restores it for that reason.
     */
    private static Intent request;

    /** Brings up the screen {@code from} started for a result (a picker). */
    private static <T extends Activity> T picker(Activity from) {
        // The peek only looks and does not remove; if from started nothing for a result it yields
        // null and reading intent throws. next(from) then builds the started screen.
        request = shadowOf(from).peekNextStartedActivityForResult().intent;
        return next(from);
    }

    /** Hands the picker's result back to {@code from}, as the system does when the picker closes. */
    private static void back(Activity from, Activity picker) {
        // The picker must already have called finish(); its result code and data then reach from's
        // onActivityResult with the saved request, and the looper is idled so anything that
        // handler posts also runs.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same search as fragment(), but in parent's child fragment manager, for forms hosted inside a
     * tab fragment such as RetailYzcAccountFragment.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> c) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The toolbar's drawer button, then the frames of the drawer's slide until it is open. */
    private static void openDrawer(Activity main, DrawerLayout drawer) {
        // After the toolbar button, up to 60 frames of 16 ms, about 960 ms of looper time, are
        // run; computeScroll after each frame advances the drawer's slide. The loop stops once the
        // drawer is open, and the assertion fails if 60 frames were not enough.
        click(main, R.id.left);
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.START); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    /** The adapter position of the first row showing {@code text}. */
    private static int position(RecyclerView list, String text) {
        // A row matches when all its texts, joined with spaces, contain text, so texts "a" and "b"
        // in one row match "a b" but not "ab"; the first matching position wins. row() waits on
        // each position in turn, so every row up to the match must get bound.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (String.join(" ", texts(row(list, i))).contains(text)) return i;
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The user pulls the list down to reload it. */
    private static void pull(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_control)).autoRefresh();
        // autoRefresh starts the same reload a pull would; settle(100) lets it begin, and callers
        // still wait on the list for the reloaded rows.
        settle(100);
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * contains on this string matches text anywhere in any row, even inside a longer text, so
     * callers search for names and numbers that stand out.
     */
    private static String rows(RecyclerView list) {
        return String.join(" | ", texts(list));
    }

    /**
     * findViewHolderForAdapterPosition is null until the list has laid out that position, so the
     * wait comes first; the caller gets the row's itemView to tap or read.
     */
    private static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The value goes straight into the TextColLayout instead of being typed, so no key events are
     * sent.
     */
    private static void setCol(Activity a, int id, String value) {
        ((TextColLayout) a.findViewById(id)).setValue(value);
    }

    /**
     * Store lookups match on string values, so numeric ids are passed as "102" or "103".
     */
    private static JsonObject record(String res, String field, String value) {
        return StandInServer.store().find(res, field, value);
    }

    /** Signs in as the village vet and opens the retail-farmer tab. */
    private static MainActivity farmerTab() {
        // The farmers this account registers carry vacUserId "7", which v1's drawer total and v2's
        // new farmer both rely on.
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        tab(main, R.id.navigation_shda);
        return main;
    }

    // ---- V1 the retail-farmer list ---------------------------------------------------------------

    @Test
    public void v1_manageRetailFarmerList() {
        MainActivity main = farmerTab();
        RetailFarmListFragment f = fragment(main, RetailFarmListFragment.class);
        RecyclerView farms = list(f.getView(), R.id.retail_farm_list);
        // Waiting on 李四 covers the first load of the list; 王五 is then expected in that same load
        // without another wait.
        waitUntil(() -> rows(farms).contains("李四"));
        assertTrue(rows(farms).contains("王五"));
        // the totals drawer: stock of the vet's farmers
        openDrawer(main, f.getView().findViewById(R.id.drawer));
        // The expected pig total is recomputed from the store, the pigScale of every retailFarm
        // with vacUserId "7", so the drawer must match the data as it now stands; farms with 12
        // and 8 pigs would give "20".
        int pigs = 0;
        for (JsonObject farm : StandInServer.store().all("retailFarm")) {
            if ("7".equals(farm.get("vacUserId").getAsString())) pigs += farm.get("pigScale").getAsInt();
        }
        String total = String.valueOf(pigs);
        // contentEquals compares the CharSequence text of the TextView directly, so the wait goes
        // on until the drawer's total has loaded.
        waitUntil(() -> total.contentEquals(((TextView) f.getView().findViewById(R.id.stock_pig)).getText()));
        // search by name
        ((TextView) f.getView().findViewById(R.id.filter)).setText("王五");
        // The wait needs 李四 gone as well as 王五 present, so a list that has not reloaded after the
        // search fails the condition instead of passing it.
        tap(f.getView().findViewById(R.id.search_button));
        waitUntil(() -> !rows(farms).contains("李四") && rows(farms).contains("王五"));
        // disable the farmer, then enable again
        TextView status = row(farms, 0).findViewById(R.id.retail_enable_text);
        assertEquals("已启用", status.getText().toString());
        // Tapping the status text toggles the farmer; the toast, the row's text 停用 and the store's
        // status "2" are each checked.
        tap(status);
        waitUntil(() -> "修改成功".equals(toast()));
        waitUntil(() -> "停用".equals(((TextView) row(farms, 0).findViewById(R.id.retail_enable_text)).getText().toString()));
        assertEquals("2", record("retailFarm", "linkman", "王五").get("status").getAsString());
        // A second tap turns the farmer back on, and the wait is on the store's status returning
        // to "1", so 王五 ends enabled as the other tests expect.
        tap(((TextView) row(farms, 0).findViewById(R.id.retail_enable_text)));
        waitUntil(() -> "1".equals(record("retailFarm", "linkman", "王五").get("status").getAsString()));
    }

    @Test
    public void v1_retailFileFilterKeepsTheChosenVillage() {
        MainActivity main = farmerTab();
        // The filter screen is built straight from an intent instead of a tap; setup() runs its
        // lifecycle up to resumed and visible, which starts the village load.
        RetailFileFilterActivity filter = Robolectric.buildActivity(RetailFileFilterActivity.class,
                new Intent(main, RetailFileFilterActivity.class)).setup().get();
        // the town's villages arrive while 获取村列表 shows
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Choosing a village before the village list has arrived would find no rows, hence the
        // wait on the loading dialog just above.
        click(filter, R.id.village);
        AreaChooseActivity villages = next(filter);
        // The 柳庄村 row is clicked directly, and backTo returns to the filter screen, whose village
        // column must then read the chosen name.
        AppTestSupport.row(villages, "柳庄村").performClick();
        AppTestSupport.backTo(filter, villages);
        assertEquals("柳庄村", AppTestSupport.colValue(filter, R.id.village));
        click(filter, R.id.right);
        // getLongExtra falls back to 0, so a result without villageId fails with 0 instead of
        // throwing; 410101001001 is the id the result must carry for 柳庄村.
        assertEquals(410101001001L, shadowOf(filter).getResultIntent().getLongExtra("villageId", 0));
    }

    @Test
    public void v1_retailFarmImmuneTabListsThatFarmOnly() {
        MainActivity main = farmerTab();
        // The added record is a deep copy of the store's first immune record, so it has every
        // field the list reads, with a fresh id from nextId, farm 101 and its own number
        // MY20240101 to look for.
        JsonObject own = StandInServer.store().all("retailImmune").get(0).deepCopy();
        own.addProperty("id", StandInServer.store().nextId());
        own.addProperty("farmsId", 101);
        own.addProperty("number", "MY20240101");
        StandInServer.store().add("retailImmune", own);
        try {
            // Only farmsId is set on the bean handed over in the intent, so the screen's immune
            // list has to load by that id alone.
            RetailsFarmListItemBean farm = new RetailsFarmListItemBean();
            farm.setFarmsId(101);
            RetailBreedFileListActivity file = Robolectric.buildActivity(RetailBreedFileListActivity.class,
                    new Intent(main, RetailBreedFileListActivity.class).putExtra(RetailBreedFileListActivity.RETAIL_FARM, farm)).setup().get();
            ((ViewPager) file.findViewById(R.id.pager)).setCurrentItem(1);
            // Page 1 of the pager, chosen just above, holds the CImmuneFileFragment, which
            // fragment() finds among the activity's fragments.
            View list = fragment(file, CImmuneFileFragment.class).getView();
            waitOn(file, () -> texts(list).contains("编号：MY20240101"));
            // 杨庄村王五's record stays off 柳庄村李四's list
            assertFalse(texts(list).contains("编号：MY20240001"));
        } finally {
            // Runs even when an assertion fails, so no later test sees an extra record of farm
            // 101.
            StandInServer.store().remove("retailImmune", own);
        }
    }

    // ---- V2 register / edit a retail farmer ------------------------------------------------------

    @Test
    public void v2_registerAndEditRetailFarmer() {
        MainActivity main = farmerTab();
        // The toolbar's right button on the farmer tab opens an empty RetailFarmDetailsActivity
        // for a new farmer.
        click(main, R.id.right);
        RetailFarmDetailsActivity add = next(main);
        // farm_area is filled from the vet's own area; waiting for 东湖镇 lets that load finish
        // before the other fields are set.
        waitUntil(() -> ((TextColLayout) add.findViewById(R.id.farm_area)).getValue().contains("东湖镇"));
        setCol(add, R.id.farm_name, "柳庄村孙六");
        setCol(add, R.id.farm_owner, "孙六");
        setCol(add, R.id.farm_owner_mobile, "13700000199");
        setCol(add, R.id.owner_id_card, "410101197001010199");
        setCol(add, R.id.pig, "8");
        // The form passes every rule that v2_registerRules checks: a name, an 11-digit mobile, an
        // 18-character ID card and a whole-number stock.
        click(add, R.id.submit);
        waitUntil(() -> "添加成功".equals(toast()));
        assertTrue(add.isFinishing());
        JsonObject farm = record("retailFarm", "linkman", "孙六");
        // No field of the form sets vacUserId, yet the new record must carry "7", the signed-in
        // vet's id.
        assertEquals("7", farm.get("vacUserId").getAsString());
        // the list reloads and shows the new farmer; its row opens the account, whose 编辑 edits it
        RetailFarmListFragment f = fragment(main, RetailFarmListFragment.class);
        RecyclerView farms = list(f.getView(), R.id.retail_farm_list);
        waitUntil(() -> rows(farms).contains("孙六"));
        // Unlike account(), this loop keeps the last row holding 孙六; pos stays -1 only if no row
        // does, which the wait above rules out.
        int pos = -1;
        for (int i = 0; i < farms.getAdapter().getItemCount(); i++) {
            if (String.join("", texts(row(farms, i))).contains("孙六")) pos = i;
        }
        tap(row(farms, pos));
        RetailFarmAccountActivity account = next(main);
        // In the account screen the right button opens the same details screen, this time loaded
        // with the farmer for editing.
        click(account, R.id.right);
        RetailFarmDetailsActivity edit = next(account);
        // The owner field reading 孙六 shows the farmer has loaded; editing before that could have
        // the load overwrite the new mobile.
        waitUntil(() -> "孙六".equals(((TextColLayout) edit.findViewById(R.id.farm_owner)).getValue()));
        setCol(edit, R.id.farm_owner_mobile, "13700000198");
        click(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        // The form's farm_owner_mobile column is stored in the record's phone field.
        assertEquals("13700000198", record("retailFarm", "linkman", "孙六").get("phone").getAsString());
    }

    @Test
    public void v2_farmEpidemicEditsOwnFarm() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("farmepi", "123456");
        // The worker's farm bean must be set on ImApplication before the yzcda tab is opened and
        // its edit button pressed.
        waitUntil(() -> ImApplication.getRetailsFarmListItemBean() != null);
        tab(main, R.id.navigation_yzcda);
        click(main, R.id.right);
        RetailFarmDetailsActivity edit = next(main);
        // The owner 赵建国 shows that farm 103, the worker's own farm, has loaded into the form.
        waitOn(edit, () -> "赵建国".equals(((TextColLayout) edit.findViewById(R.id.farm_owner)).getValue()));
        // For an existing farm the submit button reads 修改 instead of adding a new one.
        assertEquals("修改", ((TextView) edit.findViewById(R.id.submit)).getText().toString());
        setCol(edit, R.id.farm_address_details, "柳庄村东");
        click(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        // farm_address_details is stored in the record's address field.
        assertEquals("柳庄村东", record("retailFarm", "farmsId", "103").get("address").getAsString());
    }

    @Test
    public void v2_registerRules() {
        MainActivity main = farmerTab();
        click(main, R.id.right);
        RetailFarmDetailsActivity add = next(main);
        waitUntil(() -> ((TextColLayout) add.findViewById(R.id.farm_area)).getValue().contains("东湖镇"));
        // The farm count is taken before any submit, so the end can show that none of the refused
        // forms reached the store.
        int before = StandInServer.store().all("retailFarm").size();
        // The rules are checked in a fixed order, name, mobile, ID card, stock count, and each
        // click reports only the first that fails; each step below fixes one field and meets the
        // next rule.
        click(add, R.id.submit);
        assertEquals("请填写散户场名称", toast());
        setCol(add, R.id.farm_name, "无名户");
        setCol(add, R.id.farm_owner, "周七");
        // A five-digit mobile is refused even with name and owner filled.
        setCol(add, R.id.farm_owner_mobile, "12345");
        click(add, R.id.submit);
        assertEquals("请正确填写手机号", toast());
        setCol(add, R.id.farm_owner_mobile, "13700000197");
        // A four-character ID card is refused once the mobile is valid.
        setCol(add, R.id.owner_id_card, "4101");
        click(add, R.id.submit);
        assertEquals("请正确填写身份证号", toast());
        // a count that is not a whole number is refused, the screen stays
        setCol(add, R.id.owner_id_card, "410101197001010197");
        setCol(add, R.id.pig, "8头");
        click(add, R.id.submit);
        assertEquals("请正确填写存栏数量", toast());
        // settle(300) gives any request that a submit might have sent time to reach the store
        // before the count is compared.
        settle(300);
        assertEquals(before, StandInServer.store().all("retailFarm").size());
        assertFalse(add.isFinishing());
    }

    // ---- V3 livestock stock ----------------------------------------------------------------------

    /** From the farmer tab, the account screen of the farmer with this owner name. */
    private static RetailFarmAccountActivity account(MainActivity main, String owner) {
        // Opens the first row whose texts contain owner; here the texts are joined with no
        // separator, unlike position().
        RetailFarmListFragment f = fragment(main, RetailFarmListFragment.class);
        RecyclerView farms = list(f.getView(), R.id.retail_farm_list);
        waitUntil(() -> rows(farms).contains(owner));
        for (int i = 0; i < farms.getAdapter().getItemCount(); i++) {
            if (String.join("", texts(row(farms, i))).contains(owner)) {
                tap(row(farms, i));
                // next(main) brings up the account screen that the row's tap started.
                return next(main);
            }
        }
        throw new AssertionError("no row " + owner);
    }

    @Test
    public void v3_recordLivestockStock() {
        MainActivity main = farmerTab();
        RetailFarmAccountActivity account = account(main, "李四");
        View stock = fragment(account, NewStockFragment.class).getView();
        TextView oldPig = stock.findViewById(R.id.origin_stock_pig);
        // 12 is 李四's pig stock in the store; the form's starting figure must show it before the
        // change dialog is used.
        waitOn(account, () -> "12".contentEquals(oldPig.getText()));
        // the change dialog: 3 bought in, 1 sold, 0 dead
        tap(stock.findViewById(R.id.current_stock_pig));
        // The change dialog is the latest dialog shown; its fields are found on the dialog, not on
        // the fragment.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextColLayout) d.findViewById(R.id.input_count)).setValue("3");
        ((TextColLayout) d.findViewById(R.id.out_count)).setValue("1");
        // Commit works out the new stock: 12 + 3 bought − 1 sold − 0 dead = 14, which the fragment
        // shows in death_quantity_pig.
        tap(d.findViewById(R.id.tv_addhandle_commit));
        assertEquals("14", ((TextView) stock.findViewById(R.id.death_quantity_pig)).getText().toString());
        // On the account screen a successful submit also finishes the screen, unlike the worker's
        // tab in v6, which stays.
        tap(stock.findViewById(R.id.submit));
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(account.isFinishing());
        assertEquals(14, record("retailFarm", "linkman", "李四").get("pigScale").getAsInt());
        // reopened, the farmer's stock starts from the new figure
        RetailFarmAccountActivity again = account(main, "李四");
        View stock2 = fragment(again, NewStockFragment.class).getView();
        waitUntil(() -> "14".contentEquals(((TextView) stock2.findViewById(R.id.origin_stock_pig)).getText()));
    }

    @Test
    public void v3_stockChangeCannotExceedStock() {
        MainActivity main = farmerTab();
        // 王五 holds 3 cows in the store, so the cow dialog's change is checked against 3.
        RetailFarmAccountActivity account = account(main, "王五");
        View stock = fragment(account, NewStockFragment.class).getView();
        waitUntil(() -> "3".contentEquals(((TextView) stock.findViewById(R.id.origin_stock_cow)).getText()));
        tap(stock.findViewById(R.id.current_stock_cow));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextColLayout) d.findViewById(R.id.death_count)).setValue("5");
        // Five dead against a stock of 3 is refused: the toast says so and the form's figure stays
        // 3.
        tap(d.findViewById(R.id.tv_addhandle_commit));
        assertEquals("存栏变动数不能超过存栏数", toast());
        assertEquals("3", ((TextView) stock.findViewById(R.id.death_quantity_cow)).getText().toString());
    }

    // ---- V4 immunization with ear tags, V5 worn ear tags -----------------------------------------

    @Test
    public void v4_immunizeWithEarTags_v5_wornTags() {
        MainActivity main = farmerTab();
        RetailFarmAccountActivity account = account(main, "李四");
        NewImmuneFragment immune = fragment(account, NewImmuneFragment.class);
        View v = immune.getView();
        // The last swine fever figure fills from the farm's stock; empty or "0" means it has not
        // loaded, so the form is only filled after that.
        waitUntil(() -> ((TextView) v.findViewById(R.id.tv_swine_fever_quantity_last)).getText().length() > 0
                && !"0".contentEquals(((TextView) v.findViewById(R.id.tv_swine_fever_quantity_last)).getText()));
        ((TextView) v.findViewById(R.id.tv_swine_fever_quantity)).setText("10");
        ((TextView) v.findViewById(R.id.tv_chicken_flu_quantity)).setText("40");
        ((TextView) v.findViewById(R.id.tv_newcastle_disease_quantity)).setText("30");
        // pick two pig ear tags from the vet's stock
        tap(v.findViewById(R.id.ll_pig_mark));
        // The ear-tag chooser is started for a result, so picker brings it up and keeps its
        // request for back.
        RetailEarMarkSelectActivity pick = picker(account);
        RecyclerView marks = pick.findViewById(R.id.mark_list);
        // Tags whose numbers contain 1510101000000 are in the vet's stock; the wait lets the list
        // load before rows are read.
        waitOn(pick, () -> rows(marks).contains("1510101000000"));
        // Both tag numbers are read before tapping, so they can be checked later in the store and
        // in the worn-tag list.
        String first = ((TextView) row(marks, 0).findViewById(R.id.item_ear_number)).getText().toString();
        String second = ((TextView) row(marks, 1).findViewById(R.id.item_ear_number)).getText().toString();
        tap(row(marks, 0));
        tap(row(marks, 1));
        // settle(200) lets the two selections register before the chooser's right button confirms
        // them.
        settle(200);
        click(pick, R.id.right);
        back(account, pick);
        // The form counts the tags handed back from the chooser: two picked, "2" shown.
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_pig_mark_quantity)).getText().toString());
        tap(v.findViewById(R.id.btn_submit));
        waitUntil(() -> "提交成功".equals(toast()));
        // The loop keeps the last record of farm 101 in the store's order; assertNotNull shows
        // that the submit stored one.
        JsonObject rec = null;
        for (JsonObject r : StandInServer.store().all("retailImmune")) if ("101".equals(r.get("farmsId").getAsString())) rec = r;
        assertNotNull(rec);
        // vacType2 holds the swine fever figure 10 typed into tv_swine_fever_quantity.
        assertEquals(10, rec.get("vacType2").getAsInt());
        // Newcastle disease is vaccine type 10 (8 is duck, 9 goose)
        assertEquals(30, rec.get("vacType10").getAsInt());
        // the worn tags left the stock
        assertEquals(2, record("retailMark", "earmarkNumber", first).get("status").getAsInt());
        // V5: the farmer's account lists the worn tags
        RetailFarmAccountActivity again = account(main, "李四");
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 of the reopened account, set just above, holds EarMarkFragment, whose total
        // counts the tags this farmer wears.
        View worn = fragment(again, EarMarkFragment.class).getView();
        waitUntil(() -> "总数：2".contentEquals(((TextView) worn.findViewById(R.id.total)).getText()));
        assertTrue(rows(worn.findViewById(R.id.list)).contains(second));
    }

    @Test
    public void v4_farmerAccountFromThePhoneCountsPickedTags() {
        MainActivity main = farmerTab();
        RecyclerView farms = list(fragment(main, RetailFarmListFragment.class).getView(), R.id.retail_farm_list);
        waitUntil(() -> rows(farms).contains("李四"));
        // Tapping the row's phone view, and not the row itself, opens NewRetailFarmAccountActivity
        // in place of RetailFarmAccountActivity.
        tap(row(farms, position(farms, "李四")).findViewById(R.id.phone));
        NewRetailFarmAccountActivity account = next(main);
        // On that screen the immunization form is a CImmuneDetailsFragment, which has the same pig
        // tag button as NewImmuneFragment.
        View v = fragment(account, CImmuneDetailsFragment.class).getView();
        tap(v.findViewById(R.id.ll_pig_mark));
        RetailEarMarkSelectActivity pick = picker(account);
        RecyclerView marks = pick.findViewById(R.id.mark_list);
        waitOn(pick, () -> rows(marks).contains("1510101000000"));
        tap(row(marks, 0));
        settle(200);
        click(pick, R.id.right);
        back(account, pick);
        // One tag picked gives "1", so the count comes from the chooser's result on this screen
        // too.
        assertEquals("1", ((TextView) v.findViewById(R.id.tv_pig_mark_quantity)).getText().toString());
    }

    @Test
    public void v4_editLastImmunization() {
        MainActivity main = farmerTab();
        RetailFarmAccountActivity account = account(main, "王五");
        NewImmuneFragment immune = fragment(account, NewImmuneFragment.class);
        // 王五's last cow figure is 3, the farm's cow stock; the wait lets the form load before the
        // edit button is pressed.
        waitOn(account, () -> "3".contentEquals(((TextView) immune.getView().findViewById(R.id.tv_cow_mouth_quantity_last)).getText()));
        tap(immune.getView().findViewById(R.id.btn_update_submit));
        // The edit screen is started for a result, so picker brings it up.
        CImmuneDetailsActivity edit = picker(account);
        // the farmer's last immunization comes back from the server for editing
        JsonObject last = null;
        // The loop keeps the last immune record of farm 102 in store order, the one expected in
        // the edit form.
        for (JsonObject r : StandInServer.store().all("retailImmune")) if ("102".equals(r.get("farmsId").getAsString())) last = r;
        String lastCows = last.get("vacType4").getAsString();
        // The form's cow figure must come from that stored record before it is changed.
        waitOn(edit, () -> lastCows.contentEquals(((TextView) edit.findViewById(R.id.tv_cow_mouth_quantity)).getText()));
        ((TextView) edit.findViewById(R.id.tv_cow_mouth_quantity)).setText("2");
        click(edit, R.id.btn_submit);
        waitUntil(() -> "修改成功".equals(toast()));
        assertTrue(edit.isFinishing());
        // last is the record object fetched before the edit; reading vacType4 from it again
        // expects the server's change to show through that object.
        assertEquals(2, last.get("vacType4").getAsInt());
    }

    @Test
    public void v4_immunizationRules() {
        MainActivity main = farmerTab();
        RetailFarmAccountActivity account = account(main, "王五");
        View v = fragment(account, NewImmuneFragment.class).getView();
        waitUntil(() -> "3".contentEquals(((TextView) v.findViewById(R.id.tv_cow_mouth_quantity_last)).getText()));
        // The count taken before the two refused submits shows at the end that neither reached the
        // store.
        int before = StandInServer.store().all("retailImmune").size();
        // an empty form is refused
        tap(v.findViewById(R.id.btn_submit));
        // Submitting without any figure is refused with 不能提交空单据.
        assertEquals("不能提交空单据", toast());
        // more than the stock is refused
        ((TextView) v.findViewById(R.id.tv_cow_mouth_quantity)).setText("4");
        tap(v.findViewById(R.id.btn_submit));
        // Four cows against a stock of 3 is refused with the same kind of check as the stock
        // dialog in v3.
        assertEquals("免疫数不能超过存栏数", toast());
        settle(300);
        // After settle(300) the store must still hold the same number of immune records.
        assertEquals(before, StandInServer.store().all("retailImmune").size());
    }

    // ---- V6 the farm epidemic worker's own farm file ---------------------------------------------

    @Test
    public void v6_farmEpidemicOwnFarmFile() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("farmepi", "123456");
        // the first farm of the worker is loaded at the start
        waitUntil(() -> ImApplication.getRetailsFarmListItemBean() != null);
        tab(main, R.id.navigation_yzcda);
        RetailYzcAccountFragment file = fragment(main, RetailYzcAccountFragment.class);
        // The tab heading shows farm 103's name, 东湖生猪养殖场防疫户.
        assertTrue(screenText(main).contains("东湖生猪养殖场防疫户"));
        // pigs is farm 103's stock in the store; every later figure of this test is derived from
        // it.
        int pigs = record("retailFarm", "farmsId", "103").get("pigScale").getAsInt();
        // stock: 5 pigs bought in
        View stock = child(file, NewStockFragment.class).getView();
        // The stock and immune forms here are child fragments of RetailYzcAccountFragment, hence
        // child() instead of fragment().
        waitOn(main, () -> String.valueOf(pigs).contentEquals(((TextView) stock.findViewById(R.id.origin_stock_pig)).getText()));
        tap(stock.findViewById(R.id.current_stock_pig));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextColLayout) d.findViewById(R.id.input_count)).setValue("5");
        tap(d.findViewById(R.id.tv_addhandle_commit));
        // Submitting in the tab keeps the tab open and resets the form's starting figure to pigs +
        // 5.
        tap(stock.findViewById(R.id.submit));
        waitUntil(() -> "提交成功".equals(toast()));
        // the tab stays and shows the new stock as the starting figure
        waitUntil(() -> String.valueOf(pigs + 5).contentEquals(((TextView) stock.findViewById(R.id.origin_stock_pig)).getText()));
        // the next entry, 2 sheep bought in, carries nothing over from the pig entry
        tap(stock.findViewById(R.id.current_stock_sheep));
        // A new dialog is opened for the sheep, and the latest dialog is read again so the pig
        // dialog is not reused.
        Dialog d2 = ShadowDialog.getLatestDialog();
        ((TextColLayout) d2.findViewById(R.id.input_count)).setValue("2");
        tap(d2.findViewById(R.id.tv_addhandle_commit));
        // records is the number of breed records before the sheep submit; the new one is expected
        // at that index.
        int records = StandInServer.store().all("retailBreed").size();
        tap(stock.findViewById(R.id.submit));
        waitUntil(() -> StandInServer.store().all("retailBreed").size() == records + 1);
        // The record at index records, the old size, holds only the sheep change, sheepScaleIn 2
        // and pigScaleIn 0, and carries the current pig stock pigs + 5.
        JsonObject sheep = StandInServer.store().all("retailBreed").get(records);
        assertEquals(2, sheep.get("sheepScaleIn").getAsInt());
        assertEquals(0, sheep.get("pigScaleIn").getAsInt());
        assertEquals(pigs + 5, sheep.get("pigScale").getAsInt());
        // immunization of 100 pigs against swine fever
        View immune = child(file, NewImmuneFragment.class).getView();
        // The immune form's last pig figure follows the stock just saved, pigs + 5, and is waited
        // on before the 100 is entered.
        waitUntil(() -> String.valueOf(pigs + 5).contentEquals(((TextView) immune.findViewById(R.id.tv_swine_fever_quantity_last)).getText()));
        ((TextView) immune.findViewById(R.id.tv_swine_fever_quantity)).setText("100");
        tap(immune.findViewById(R.id.btn_submit));
        // The toast alone is not enough; the wait also needs an immune record of farm 103 in the
        // store.
        waitUntil(() -> "提交成功".equals(toast()) && StandInServer.store().all("retailImmune").stream()
                .anyMatch(r -> "103".equals(r.get("farmsId").getAsString())));
        // the totals drawer shows the worker's stock and immunizations
        openDrawer(main, file.getView().findViewById(R.id.drawer));
        // The drawer must show both the new pig stock pigs + 5 and the 100 pigs just immunized.
        waitUntil(() -> String.valueOf(pigs + 5).contentEquals(((TextView) file.getView().findViewById(R.id.stock_pig)).getText())
                && "100".contentEquals(((TextView) file.getView().findViewById(R.id.immune_pig)).getText()));
    }

    // ---- V7-V9 vaccines --------------------------------------------------------------------------

    /** The materials tab, then its row (0 vaccines, 1 ear tags). */
    private static <T extends Activity> T materials(MainActivity main, int position) {
        tab(main, R.id.navigation_wz);
        // The materials tab lists its modules in rv_taskfragment; row() waits until the requested
        // row is bound.
        RecyclerView modules = fragment(main, MaterialFragment.class).getView().findViewById(R.id.rv_taskfragment);
        tap(row(modules, position));
        // Tapping a module row starts its screen from main, which next brings up.
        return next(main);
    }

    private static View page(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // settle(200) after switching lets the page's fragment create its view before getView is
        // read.
        settle(200);
        // The page view is taken from the fragment that the pager's TabsWithFragmentPagerAdapter
        // returns for that position.
        return ((TabsWithFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void v7_vaccineStockAndBatchHistory() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        VaccineManagerActivity vaccines = materials(main, 0);
        // Page 0 of the vaccine screen is the stock list.
        RecyclerView store = page(vaccines, 0).findViewById(R.id.recycler_view);
        waitOn(vaccines, () -> rows(store).contains("鸡新城疫活疫苗"));
        int pos = position(store, "鸡新城疫活疫苗");
        // A stock row shows a remainder labelled 剩余量：.
        assertTrue(String.join(" ", texts(row(store, pos))).contains("剩余量："));
        tap(row(store, pos));
        // Tapping the vaccine opens its batches in LeftInStoreActivity, where batch B20231201 must
        // appear.
        LeftInStoreActivity batches = next(vaccines);
        RecyclerView left = batches.findViewById(R.id.recycler_view);
        waitOn(batches, () -> rows(left).contains("B20231201"));
        // The batch screen's right button opens the history, which must list a 调拨入库 record for
        // that batch.
        click(batches, R.id.right);
        VaccineStoreDetailsActivity history = next(batches);
        RecyclerView records = history.findViewById(R.id.record_list);
        waitOn(history, () -> rows(records).contains("调拨入库") && rows(records).contains("B20231201"));
    }

    @Test
    public void v8_signForIssuedVaccine() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        VaccineManagerActivity vaccines = materials(main, 0);
        // Page 1 holds the vaccines issued to the vet and still waiting for signing.
        RecyclerView waiting = page(vaccines, 1).findViewById(R.id.recycler_view);
        waitOn(vaccines, () -> rows(waiting).contains("猪口蹄疫O型灭活疫苗") && rows(waiting).contains("待签收"));
        tap(row(waiting, position(waiting, "猪口蹄疫O型灭活疫苗")));
        RetailVaccineDetailsActivity sign = next(vaccines);
        // The sign button must be visible and the transfer number DB20240001 shown, so the details
        // have loaded before signing.
        waitOn(sign, () -> sign.findViewById(R.id.submit_button).getVisibility() == View.VISIBLE && screenText(sign).contains("DB20240001"));
        click(sign, R.id.submit_button);
        waitUntil(() -> "签收成功".equals(toast()));
        assertTrue(sign.isFinishing());
        // Signing sets the vacFlow record of DB20240001 to status 1.
        assertEquals(1, record("vacFlow", "transNumber", "DB20240001").get("status").getAsInt());
        // the signed vaccine leaves the waiting list and enters the stock
        waitOn(vaccines, () -> !rows(waiting).contains("猪口蹄疫O型灭活疫苗"));
        // Page 0 is read again after signing; the signed vaccine must appear there with a
        // remainder of 500.
        RecyclerView store = page(vaccines, 0).findViewById(R.id.recycler_view);
        waitOn(vaccines, () -> rows(store).contains("猪口蹄疫O型灭活疫苗"));
        assertTrue(String.join(" ", texts(row(store, position(store, "猪口蹄疫O型灭活疫苗")))).contains("剩余量：500"));
    }

    @Test
    public void v9_reportVaccineLoss() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        VaccineManagerActivity vaccines = materials(main, 0);
        // Page 2 is chosen before the right button is checked, so the button read is the one of
        // the loss page.
        RecyclerView losses = page(vaccines, 2).findViewById(R.id.recycler_view);
        // For the village vet the loss page shows the add button; the town watcher in t3 gets
        // none.
        assertEquals(View.VISIBLE, vaccines.findViewById(R.id.right).getVisibility());
        click(vaccines, R.id.right);
        VaccineLossDetailsActivity loss = next(vaccines);
        // choose the vaccine and its batch in the bottom dialog
        click(loss, R.id.vaccine_name);
        // The vaccine chooser is a dialog with two lists: names first, then the batches of the
        // chosen name.
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView names = choose.findViewById(R.id.vaccine_name_list);
        waitOn(loss, () -> rows(names).contains("鸡新城疫活疫苗"));
        // Tapping a name loads its batches into vaccine_batch_list, which is waited on before row
        // 0 is tapped.
        tap(row(names, position(names, "鸡新城疫活疫苗")));
        RecyclerView batchList = choose.findViewById(R.id.vaccine_batch_list);
        waitOn(loss, () -> rows(batchList).contains("B20231201"));
        tap(row(batchList, 0));
        // Choosing the batch closes the choice into the form: name and batch columns now hold the
        // vaccine and B20231201.
        assertTrue(String.join(" ", texts(loss.findViewById(R.id.vaccine_name))).contains("鸡新城疫活疫苗"));
        assertEquals("B20231201", ((TextColLayout) loss.findViewById(R.id.batch)).getValue());
        setCol(loss, R.id.quantity, "5");
        setCol(loss, R.id.loss_reason, "冷链故障");
        setCol(loss, R.id.treatment, "深埋");
        click(loss, R.id.submit_button);
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(loss.isFinishing());
        // the loss is listed and the stock of that batch went down
        waitOn(vaccines, () -> rows(losses).contains("鸡新城疫活疫苗"));
        View stockPage = page(vaccines, 0);
        // The stock page was loaded before the loss, so it is pulled to reload; the batch's
        // remainder is then expected at 45, five fewer.
        pull(stockPage);
        RecyclerView store = stockPage.findViewById(R.id.recycler_view);
        waitOn(vaccines, () -> String.join(" ", texts(row(store, position(store, "鸡新城疫活疫苗")))).contains("剩余量：45"));
    }

    @Test
    public void v9_lossRules() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        VaccineManagerActivity vaccines = materials(main, 0);
        // Page 2 is selected so the right button opens the loss form.
        page(vaccines, 2);
        click(vaccines, R.id.right);
        VaccineLossDetailsActivity loss = next(vaccines);
        // The loss count is taken before any submit, so the end can show that no refused form
        // reached the store.
        int before = StandInServer.store().all("vacLoss").size();
        // The form checks quantity, then reason, then vaccine name; each click reports the first
        // that fails.
        click(loss, R.id.submit_button);
        assertEquals("请输入正确数量", toast());
        setCol(loss, R.id.quantity, "5");
        click(loss, R.id.submit_button);
        assertEquals("请输入原因", toast());
        // The treatment is set along with the reason, so the next refusal comes from the missing
        // vaccine name.
        setCol(loss, R.id.loss_reason, "过期");
        setCol(loss, R.id.treatment, "焚烧");
        click(loss, R.id.submit_button);
        assertEquals("请选择疫苗名称", toast());
        // more than the batch holds: the server refuses and the screen stays
        click(loss, R.id.vaccine_name);
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView names = choose.findViewById(R.id.vaccine_name_list);
        waitOn(loss, () -> rows(names).contains("鸡新城疫活疫苗"));
        tap(row(names, position(names, "鸡新城疫活疫苗")));
        RecyclerView batchList = choose.findViewById(R.id.vaccine_batch_list);
        waitOn(loss, () -> rows(batchList).contains("B20231201"));
        tap(row(batchList, 0));
        // 5000 passes the form's own checks but is more than the batch holds; the server refuses
        // with 库存不足 and the form stays open.
        setCol(loss, R.id.quantity, "5000");
        click(loss, R.id.submit_button);
        waitUntil(() -> "库存不足".equals(toast()));
        assertFalse(loss.isFinishing());
        assertEquals(before, StandInServer.store().all("vacLoss").size());
    }

    // ---- V10-V12 ear tags ------------------------------------------------------------------------

    /** The list's header row (its first row). */
    private static String headerText(RecyclerView list) {
        // Row 0 of these lists is a header whose text carries totals such as 总数：.
        return String.join(" ", texts(row(list, 0)));
    }

    private static int number(String text, String label) {
        // The label is put into the pattern as is, followed by a run of digits; with label 总数： the
        // text "总数：37 张" gives 37, and no match throws an AssertionError.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(label + "(\\d+)").matcher(text);
        if (!m.find()) throw new AssertionError("no " + label + " in " + text);
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void v10_putEarTagsIntoStockByScanning() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        EarMarkListActivity tags = materials(main, 1);
        RecyclerView store = page(tags, 0).findViewById(R.id.recycler_view);
        // The header total and tag 1510101000000 both have to load before the total is read.
        waitOn(tags, () -> headerText(store).contains("总数：") && rows(store).contains("1510101000000"));
        int before = number(headerText(store), "总数：");
        click(tags, R.id.right);
        // The input screen is started for a result from the tag list, so picker keeps its request.
        EarMarkInputActivity input = picker(tags);
        // The scanner opened from the input screen will replace the shared request, so the list's
        // request is kept here for the final back.
        Intent listRequest = request;
        // a code that is not the tag's fields (the bare tag number) is refused and the screen stays
        click(input, R.id.ear_scene);
        // Whatever screen the scan button starts is given a result by hand: RESULT_OK and a
        // Content extra, then finish(), as a scanner returning would.
        Activity wrong = picker(input);
        wrong.setResult(Activity.RESULT_OK, new Intent().putExtra("Content", "151010100000001"));
        wrong.finish();
        back(input, wrong);
        // A bare tag number in Content is refused with 耳标错误, and the input screen stays open.
        assertEquals("耳标错误", toast());
        assertFalse(input.isFinishing());
        // scan the first tag: the scanner hands back the tag's fields
        click(input, R.id.ear_scene);
        Activity scanner = picker(input);
        // The scanner's Content is JSON with AnimalType, RegionSerial and EarMarkNumber; the
        // screen must turn it into head 1420624 and body 00000123, the number 123 padded to eight
        // digits.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("Content",
                "{\"AnimalType\":\"1\",\"RegionSerial\":\"1753\",\"EarMarkNumber\":\"123\"}"));
        scanner.finish();
        back(input, scanner);
        assertEquals("1420624", ((TextView) input.findViewById(R.id.mark_head)).getText().toString());
        assertEquals("00000123", ((TextView) input.findViewById(R.id.mark_body)).getText().toString());
        // drag the quantity bar to 3: three consecutive tags
        SeekBar bar = input.findViewById(R.id.quantity_seek_bar);
        // setProgress moves the bar, and the listener is then called directly with fromUser true,
        // as a drag reports it.
        bar.setProgress(3);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        // Idling runs whatever the listener posted to fill the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView marks = input.findViewById(R.id.mark_list);
        // Three tags from body 00000123 are expected; the check looks for 142062400000124, the
        // head followed by the body one past the scanned one.
        waitOn(input, () -> marks.getAdapter().getItemCount() == 3 && rows(marks).contains("142062400000124"));
        click(input, R.id.submit);
        waitUntil(() -> "提交成功".equals(toast()));
        // The list's saved request is put back, so back delivers the input screen's result to the
        // tag list.
        request = listRequest;
        back(tags, input);
        // Each entered tag becomes a retailMark record with status 1.
        assertEquals(1, record("retailMark", "earmarkNumber", "142062400000124").get("status").getAsInt());
        // The list's header total must grow by exactly the three entered tags.
        waitOn(tags, () -> headerText(store).contains("总数：" + (before + 3)));
    }

    @Test
    public void v10_inputRules() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        EarMarkListActivity tags = materials(main, 1);
        page(tags, 0);
        click(tags, R.id.right);
        EarMarkInputActivity input = picker(tags);
        // Submitting with no tag entered is refused with 请录入耳标.
        click(input, R.id.submit);
        assertEquals("请录入耳标", toast());
        // a wrong tag body: the bar does not fill the list and says so when let go
        ((TextView) input.findViewById(R.id.mark_body)).setText("123");
        SeekBar bar = input.findViewById(R.id.quantity_seek_bar);
        // Only the listener is called here, with no setProgress; the body 123 is too short to form
        // a tag number.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2, true);
        // The refusal is checked after onStopTrackingTouch, when the drag is let go, and the list
        // must stay empty.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("耳标错误", toast());
        assertEquals(0, ((RecyclerView) input.findViewById(R.id.mark_list)).getAdapter().getItemCount());
    }

    @Test
    public void v10_headWithALetterIsRefused() {
        EarMarkListActivity tags = materials((MainActivity) AppTestSupport.loginAs("villagevet", "123456"), 1);
        page(tags, 0);
        click(tags, R.id.right);
        EarMarkInputActivity input = picker(tags);
        ((TextView) input.findViewById(R.id.mark_head)).setText("142012O");
        ((TextView) input.findViewById(R.id.mark_body)).setText("00000123");
        // The head 142012O ends in the letter O; here the toast is checked right after
        // onProgressChanged, without a stop of the drag.
        SeekBar bar = input.findViewById(R.id.quantity_seek_bar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2, true);
        assertEquals("耳标错误", toast());
        assertEquals(0, ((RecyclerView) input.findViewById(R.id.mark_list)).getAdapter().getItemCount());
    }

    /** Picks the farmer with this owner name in SelectRetailFarmActivity, started by {@code from}. */
    private static void pickFarmer(Activity from, int viewId, String owner) {
        // The view starts SelectRetailFarmActivity for a result, which picker brings up.
        click(from, viewId);
        SelectRetailFarmActivity farms = picker(from);
        RecyclerView list = farms.findViewById(R.id.farm_list);
        waitOn(farms, () -> rows(list).contains(owner));
        // The tap on the farmer's row must finish the chooser, since back asserts that it is
        // finishing.
        tap(row(list, position(list, owner)));
        back(from, farms);
    }

    /** Picks the first tag of the ear-tag chooser started by {@code from}; returns its number. */
    private static String pickTag(Activity from, int viewId) {
        click(from, viewId);
        RetailEarMarkSelectActivity pick = picker(from);
        RecyclerView marks = pick.findViewById(R.id.mark_list);
        // The list must be filled and show some text before row 0 is read, so an empty chooser
        // fails with the screen's text.
        waitOn(pick, () -> AppTestSupport.filled(marks) && rows(marks).length() > 0);
        // The number is read before the tap, so the caller can look the tag up in the store
        // afterwards.
        String number = ((TextView) row(marks, 0).findViewById(R.id.item_ear_number)).getText().toString();
        tap(row(marks, 0));
        // The chooser's right button confirms the selection and finishes it.
        click(pick, R.id.right);
        back(from, pick);
        return number;
    }

    @Test
    public void v11_issueEarTagsToFarmer() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        EarMarkListActivity tags = materials(main, 1);
        // Page 1 is the issue tab; choosing it makes the right button open an issue form, and its
        // view is kept for the later reload.
        View usePage = page(tags, 1);
        click(tags, R.id.right);
        EarMarkUseDetailsActivity use = next(tags);
        pickFarmer(use, R.id.farm_owner, "王五");
        String tag = pickTag(use, R.id.mark);
        // The tag column of the form shows the number of tags picked, here 1.
        assertTrue(String.join(" ", texts(use.findViewById(R.id.mark))).contains("1"));
        click(use, R.id.submit_btn);
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(use.isFinishing());
        // An issued tag's retailMark status becomes 2, the same as a tag worn after an
        // immunization in v4.
        assertEquals(2, record("retailMark", "earmarkNumber", tag).get("status").getAsInt());
        // the issue is listed under 领用 and its row opens the issue read-only
        pull(usePage);
        // The issue page is reloaded above, since it loaded before the issue was made.
        RecyclerView used = usePage.findViewById(R.id.recycler_view);
        waitOn(tags, () -> rows(used).contains(tag));
        // The farmer is listed by farm name, 杨庄村王五, and not by owner name alone.
        assertTrue(rows(used).contains("杨庄村王五"));
        tap(row(used, position(used, tag)));
        EarMarkUseDetailsActivity shown = next(tags);
        waitOn(shown, () -> screenText(shown).contains("杨庄村王五"));
        // Opened from the list, the issue shows with its submit button GONE.
        assertEquals(View.GONE, shown.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void v11_issueRules() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        EarMarkListActivity tags = materials(main, 1);
        page(tags, 1);
        click(tags, R.id.right);
        EarMarkUseDetailsActivity use = next(tags);
        // The markOut count is taken before any submit, so the end can show none was stored.
        int before = StandInServer.store().all("markOut").size();
        // With no farmer chosen the form refuses with 请选择散户.
        click(use, R.id.submit_btn);
        assertEquals("请选择散户", toast());
        pickFarmer(use, R.id.farm_owner, "李四");
        // With a farmer but no tag the form refuses with 请选择耳标.
        click(use, R.id.submit_btn);
        assertEquals("请选择耳标", toast());
        settle(200);
        assertEquals(before, StandInServer.store().all("markOut").size());
    }

    @Test
    public void v12_reportEarTagLoss() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        EarMarkListActivity tags = materials(main, 1);
        // Page 2 is the loss tab; its list is kept to check the new loss afterwards.
        View lossPage = page(tags, 2);
        RecyclerView losses = lossPage.findViewById(R.id.recycler_view);
        click(tags, R.id.right);
        EarMarkLossDetailsActivity loss = next(tags);
        click(loss, R.id.submit_button);
        // This form's toasts begin with a space, and the assertions expect them exactly so.
        assertEquals(" 请选择散户", toast());
        pickFarmer(loss, R.id.owner, "李四");
        click(loss, R.id.submit_button);
        assertEquals(" 请选择耳标", toast());
        String tag = pickTag(loss, R.id.mark);
        setCol(loss, R.id.type, "丢失");
        click(loss, R.id.submit_button);
        // No toast is waited for; the form closing marks the end of the submit.
        waitUntil(loss::isFinishing);
        // A lost tag's retailMark status becomes 3.
        assertEquals(3, record("retailMark", "earmarkNumber", tag).get("status").getAsInt());
        // the loss list reloads with the new loss
        waitOn(tags, () -> rows(losses).contains("柳庄村李四"));
        // The loss list's header carries an 耳标数： count once loaded.
        waitOn(tags, () -> headerText(losses).contains("耳标数："));
    }

    // ---- V13 the retail ear-tag register of task module 10 ----------------------------------------

    /** The village vet's ear-tag register, opened from task module 10. */
    private static RetailMarkManagerActivity retailMarkRegister() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        // The task tab's module list is searched by text for 耳标管理 instead of a fixed position.
        tab(main, R.id.navigation_rw);
        RecyclerView modules = fragment(main, TaskFragment.class).getView().findViewById(R.id.rv_taskfragment);
        waitOn(main, () -> rows(modules).contains("耳标管理"));
        tap(row(modules, position(modules, "耳标管理")));
        // The module row starts RetailMarkManagerActivity from main, which next brings up.
        return next(main);
    }

    @Test
    public void v13_retailEarTagRegisterViaTaskModule() {
        RetailMarkManagerActivity register = retailMarkRegister();
        // 全部: the tag batches; 库存: the tags in stock
        RecyclerView batches = page(register, 0).findViewById(R.id.recycler_view);
        // Page 0 lists the tag batches, where 141010100000001 must appear.
        waitOn(register, () -> rows(batches).contains("141010100000001"));
        click(register, R.id.right);
        RetailMarkInputActivity input = next(register);
        // The farmer is chosen first, and the form shows its farm name 杨庄村王五.
        pickFarmer(input, R.id.farm_name, "王五");
        assertTrue(screenText(input).contains("杨庄村王五"));
        // scan the first tag, then drag the quantity bar to 2
        click(input, R.id.ear_scene);
        Activity scanner = picker(input);
        // Content with RegionSerial 1006 and EarMarkNumber 777 gives the head 1330783 and a first
        // tag of 133078300000777 in this register.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("Content",
                "{\"AnimalType\":\"1\",\"RegionSerial\":\"1006\",\"EarMarkNumber\":\"777\"}"));
        scanner.finish();
        back(input, scanner);
        SeekBar bar = input.findViewById(R.id.quantity_seek_bar);
        // As in v10, setProgress is followed by a direct listener call with fromUser true, then an
        // idle.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView marks = input.findViewById(R.id.mark_list);
        // Two tags from 777 give 133078300000777 and 133078300000778; the wait is on the second.
        waitOn(input, () -> rows(marks).contains("133078300000778"));
        click(input, R.id.submit);
        // The toast names the count of tags entered, 2.
        waitUntil(() -> "成功录入2个耳标".equals(toast()));
        assertTrue(input.isFinishing());
        // The earMark record of the first tag carries the chosen farm's id 102 and name.
        JsonObject tag = record("earMark", "markNumber", "133078300000777");
        assertEquals("102", tag.get("farmsId").getAsString());
        assertEquals("杨庄村王五", tag.get("farmsName").getAsString());
    }

    @Test
    public void v13_bodyWithALetterIsRefused() {
        RetailMarkManagerActivity register = retailMarkRegister();
        click(register, R.id.right);
        RetailMarkInputActivity input = next(register);
        ((TextView) input.findViewById(R.id.quantity_editor)).setText("2");
        ((TextView) input.findViewById(R.id.mark_body)).setText("0000077O");
        // No tap or submit happens; the toast comes from setting the body 0000077O alone, so the
        // screen checks the body as it is typed.
        assertEquals("耳标错误", toast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void v13_rules_aTurnedRegisterReloadsOnlyItsOwnTabs() {
        RetailMarkManagerActivity register = retailMarkRegister();
        // the phone is turned: the register and its four tabs are built anew
        register.recreate();
        // settle(1000) lets the rebuilt register and its four tabs finish their first loads before
        // counting starts.
        settle(1000);
        // The count adds the calls to the two paging services that the register's lists use.
        java.util.function.IntSupplier lists = () -> StandInServer.callCount("app.biz.EarMarks.farms.paging")
                + StandInServer.callCount("app.biz.earMarks.farms.status.paging");
        int before = lists.getAsInt();
        // what the input screen sends once tags are entered
        com.mz.djt.utils.BroadcastManager.getInstance(register).sendBroadcast("retailMark");
        // The broadcast must lead each of the four rebuilt tabs to reload once, so at least four
        // more calls are waited for.
        waitUntil(() -> lists.getAsInt() >= before + 4);
        settle(1000);
        // After a further second the count must be exactly before + 4; if the tabs of the register
        // destroyed by recreate() still took the broadcast, it would reach before + 8.
        assertEquals(before + 4, lists.getAsInt());
    }

    @Test
    public void v13_retailEarTagBatchesLoadPageByPage() {
        // AppTestSupport.server() comes before StandInServer.store() is used here.
        AppTestSupport.server();
        // more batches than a page of 16 holds; they go again after the test, so the other jobs see the list they know
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // Each added record has its own batch V13B0 to V13B19 and a mark number built from
        // 1330783000090 and 10 to 29, such as 133078300009010 for i = 0; the list returned by add
        // is kept for removal.
        for (int i = 0; i < 20; i++) {
            added.add(StandInServer.store().add("earMark", new com.google.gson.JsonParser().parse("{farmsId:102,markType:1,status:1,batch:'V13B"
                    + i + "',markNumber:'1330783000090" + (10 + i) + "',createdAt:" + System.currentTimeMillis() + "}").getAsJsonObject()));
        }
        // The finally block removes the 20 added records even when the check fails.
        try {
            retailBatchesPageByPage();
        } finally {
            for (JsonObject m : added) StandInServer.store().remove("earMark", m);
        }
    }

    private static void retailBatchesPageByPage() {
        java.util.Set<String> batches = new java.util.HashSet<>();
        // The expected entries are the distinct batch values of all earMark records; a record
        // without batch counts as "".
        for (JsonObject m : StandInServer.store().all("earMark")) batches.add(m.has("batch") ? m.get("batch").getAsString() : "");
        RetailMarkManagerActivity register = retailMarkRegister();
        View all = page(register, 0);
        SmartRefreshLayout srl = all.findViewById(R.id.refresh_control);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The adapter's data is read instead of the laid-out rows, so entries outside the screen
        // count too.
        java.util.function.Supplier<java.util.List<?>> shown = () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The first load must have ended with exactly one page of 16 entries.
        waitOn(register, () -> !srl.isRefreshing() && shown.get().size() == 16);
        // At most three load-more rounds, stopping once the list holds as many entries as there
        // are batches; pages of 16 cover up to 64 batches, and 30 batches would need one more
        // page, 16 + 14.
        for (int i = 0; i < 3 && shown.get().size() < batches.size(); i++) {
            srl.autoLoadmore();
            // Each round waits for loading to end, then settle(300) lets the new entries reach the
            // adapter.
            waitUntil(() -> !srl.isLoading());
            settle(300);
        }
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (Object b : shown.get()) listed.add(((com.mz.djt.bean.EarMarkGroupByBatchBean) b).getBatch());
        // The list must end with one entry per batch, no more and no fewer, and with the same
        // batch names.
        assertEquals(batches.size(), shown.get().size());
        assertEquals(batches, listed);
    }

    // ---- T1-T5 town and city watchers ------------------------------------------------------------

    /** Signs in as a watcher; the watcher's area is loaded at the start. */
    private static MainActivity watcher(String user) {
        MainActivity main = (MainActivity) AppTestSupport.loginAs(user, "123456");
        // The watcher's area comes in userLocalBean, which the watcher pages need before they
        // load.
        waitUntil(() -> ImApplication.userLocalBean != null);
        return main;
    }

    /** The summary table of a watcher's page: its name column joined with the value row beside it. */
    private static String tableRow(View table, String name) {
        // The names column and the values column are separate lists kept in line by position, so
        // row i of rv_right belongs to row i of rv_left.
        RecyclerView names = table.findViewById(R.id.rv_left);
        RecyclerView values = table.findViewById(R.id.rv_right);
        int i = position(names, name);
        // Gives "name | values", e.g. "乡村防疫员 | 5 10" when the value row's texts are 5 and 10.
        return String.join(" ", texts(row(names, i))) + " | " + String.join(" ", texts(row(values, i)));
    }

    private static long sum(String res, String field, java.util.function.Predicate<JsonObject> which) {
        // Records without field are skipped; values are added as long.
        long n = 0;
        for (JsonObject r : StandInServer.store().all(res)) if (which.test(r) && r.has(field)) n += r.get(field).getAsLong();
        return n;
    }

    private static boolean ofVet(JsonObject immune, String vacUserId) {
        // The immune record's farm is looked up by farmsId; a missing farm gives false, otherwise
        // the farm's vacUserId must equal the given one.
        JsonObject farm = record("retailFarm", "farmsId", immune.get("farmsId").getAsString());
        return farm != null && vacUserId.equals(farm.get("vacUserId").getAsString());
    }

    @Test
    public void t1_immunizationSummaryByVet() {
        // town: one row per vet of the town, with the totals first
        MainActivity town = watcher("townepi");
        // The watcher's shda tab shows TownFileListFragment, whose pager holds the summary tables.
        tab(town, R.id.navigation_shda);
        // Page 0 of that pager is the immunization summary.
        View byVet = ((TabsWithFragmentPagerAdapter) ((ViewPager) fragment(town, TownFileListFragment.class).getView()
                .findViewById(R.id.pager)).getAdapter()).getItem(0).getView();
        RecyclerView names = byVet.findViewById(R.id.rv_left);
        // The totals row 合计 and the vet's row must both have loaded.
        waitOn(town, () -> rows(names).contains("乡村防疫员") && rows(names).contains("合计"));
        // For a town watcher the names column is headed 防疫员.
        assertEquals("防疫员", ((TextView) byVet.findViewById(R.id.item_v)).getText().toString());
        long swineFever = sum("retailImmune", "vacType2", r -> ofVet(r, "7"));
        // The vet's row must start with the store's vacType1 total, then the vacType2 total, over
        // the immune records of farms with vacUserId "7"; totals of 5 and 10 would need "乡村防疫员 | 5
        // 10".
        assertTrue(tableRow(byVet, "乡村防疫员").contains("乡村防疫员 | " + sum("retailImmune", "vacType1", r -> ofVet(r, "7")) + " " + swineFever));
    }

    @Test
    public void t1_immunizationSummaryByTown() {
        // city: one row per town; a town's row opens its vets
        MainActivity city = watcher("countyepi");
        // The city watcher gets the same fragment, with one row per town.
        tab(city, R.id.navigation_shda);
        View byTown = ((TabsWithFragmentPagerAdapter) ((ViewPager) fragment(city, TownFileListFragment.class).getView()
                .findViewById(R.id.pager)).getAdapter()).getItem(0).getView();
        RecyclerView towns = byTown.findViewById(R.id.rv_left);
        waitOn(city, () -> rows(towns).contains("东湖镇"));
        // For a city watcher the names column is headed 区域.
        assertEquals("区域", ((TextView) byTown.findViewById(R.id.item_v)).getText().toString());
        RecyclerView values = byTown.findViewById(R.id.rv_right);
        // The tap goes to the values row at the town's position, which opens
        // VillageVetListActivity.
        tap(row(values, position(towns, "东湖镇")));
        VillageVetListActivity vets = next(city);
        // The vet list's screen text begins with the town's name.
        assertTrue(screenText(vets).startsWith("东湖镇"));
        waitOn(vets, () -> screenText(vets).contains("乡村防疫员") && screenText(vets).contains("规模场防疫员"));
    }

    @Test
    public void t2_stockSummaryByVet() {
        MainActivity town = watcher("townepi");
        tab(town, R.id.navigation_shda);
        ViewPager pager = fragment(town, TownFileListFragment.class).getView().findViewById(R.id.pager);
        // Page 1 of the pager is the stock summary.
        pager.setCurrentItem(1);
        settle(200);
        View byVet = ((TabsWithFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView names = byVet.findViewById(R.id.rv_left);
        waitOn(town, () -> rows(names).contains("规模场防疫员"));
        // The pig total is summed over the farms with vacUserId "13", the vet whose row is
        // checked.
        long pigs = sum("retailFarm", "pigScale", f -> "13".equals(f.get("vacUserId").getAsString()));
        // The space after the number keeps a total of 12 from matching a shown 120.
        assertTrue(tableRow(byVet, "规模场防疫员").contains("规模场防疫员 | " + pigs + " "));
        // The stock table also has a 养殖户数 row.
        assertTrue(rows(names).contains("养殖户数"));
    }

    @Test
    public void t2_stockSummaryByTown() {
        MainActivity city = watcher("countyepi");
        tab(city, R.id.navigation_shda);
        ViewPager cityPager = fragment(city, TownFileListFragment.class).getView().findViewById(R.id.pager);
        // Page 1 of the city's pager is the stock summary by town.
        cityPager.setCurrentItem(1);
        settle(200);
        View byTown = ((TabsWithFragmentPagerAdapter) cityPager.getAdapter()).getItem(1).getView();
        RecyclerView towns = byTown.findViewById(R.id.rv_left);
        waitOn(city, () -> rows(towns).contains("东湖镇"));
        // The town's pig total is summed over the farms whose townId is 410101001.
        long allPigs = sum("retailFarm", "pigScale", f -> "410101001".equals(f.get("townId").getAsString()));
        // The trailing space again keeps the total from matching a longer number.
        assertTrue(tableRow(byTown, "东湖镇").contains("东湖镇 | " + allPigs + " "));
        // Tapping the town's value row opens VillageStockListActivity, which must list the 乡村防疫员.
        tap(row((RecyclerView) byTown.findViewById(R.id.rv_right), position(towns, "东湖镇")));
        VillageStockListActivity vets = next(city);
        waitOn(vets, () -> screenText(vets).contains("乡村防疫员"));
    }

    @Test
    public void t3_vaccineDistributionOverview() {
        MainActivity town = watcher("townepi");
        VaccineManagerActivity vaccines = materials(town, 0);
        // The town watcher's vaccine screen shows a 下发 label.
        assertTrue(screenText(vaccines).contains("下发"));
        // stock of the area, and its batches
        RecyclerView store = page(vaccines, 0).findViewById(R.id.recycler_view);
        // The stock list shows the area's vaccines; tapping one opens its batches as for the vet.
        waitOn(vaccines, () -> rows(store).contains("鸡新城疫活疫苗"));
        tap(row(store, position(store, "鸡新城疫活疫苗")));
        LeftInStoreActivity batches = next(vaccines);
        waitOn(batches, () -> rows(batches.findViewById(R.id.recycler_view)).contains("B20231201"));
        // transfers into the town, each opening read-only
        RecyclerView issued = page(vaccines, 1).findViewById(R.id.recycler_view);
        // Page 1 lists transfers with their receiving vet, such as 猪瘟活疫苗 sent to 乡村防疫员.
        waitOn(vaccines, () -> rows(issued).contains("猪瘟活疫苗") && rows(issued).contains("乡村防疫员"));
        tap(row(issued, position(issued, "猪瘟活疫苗")));
        RetailVaccineDetailsActivity shown = next(vaccines);
        waitOn(shown, () -> screenText(shown).contains("DB20240002"));
        // For a watcher the transfer opens read-only, with the sign button GONE.
        assertEquals(View.GONE, shown.findViewById(R.id.submit_button).getVisibility());
        // losses of the area
        View losses = page(vaccines, 2);
        // The loss page's refresh must end before the button is checked, so the check reads the
        // page's settled state.
        waitOn(vaccines, () -> !((SmartRefreshLayout) losses.findViewById(R.id.refresh_control)).isRefreshing());
        // The town watcher gets no button to add a loss.
        assertEquals(View.GONE, vaccines.findViewById(R.id.right).getVisibility());
    }

    @Test
    public void t4_earTagInRecordsOfTown() {
        MainActivity town = watcher("townepi");
        EarMarkListActivity tags = materials(town, 1);
        // The town's ear-tag screen has 入库记录 and 出库记录 tabs.
        assertTrue(screenText(tags).contains("入库记录") && screenText(tags).contains("出库记录"));
        // Tab 0 holds the batches received; the range's details must list tag 141010100000001.
        RecordDetailsActivity details = openBatch(tags, 0, "141010100000001-00100", "入库详情", "141010100000001");
        // Tags handed on to a vet show as 已下发 in the received batch's details.
        assertTrue(rows(details.findViewById(R.id.recycler_view)).contains("已下发"));
        // the tags the town handed on to its village vet
        RecyclerView out = page(tags, 1).findViewById(R.id.recycler_view);
        // Tab 1 lists what the town sent on, with the receiving vet.
        waitOn(tags, () -> rows(out).contains("151010100000001-00008") && rows(out).contains("乡村防疫员"));
    }

    @Test
    public void t4_earTagOutRecordsAndLossesOfCity() {
        // the farm's epidemic worker reported a lost tag in the city's area
        AppTestSupport.asUser("farmepi", "app.cdc.earmark.stock.loss.vacUser.create", "earmarkStockLoss", "{\"farmsId\":103,"
                + "\"farmsName\":\"东湖生猪养殖场防疫户\",\"earmarkType\":1,\"lossType\":\"丢失\",\"earmarkNumberList\":[\"151010100000052\"]}");
        // The loss created above under farmepi must show in the city's loss list once the city
        // watcher signs in.
        MainActivity city = watcher("countyepi");
        EarMarkListActivity cityTags = materials(city, 1);
        // the tags the county received, before it sent them on to the town
        openBatch(cityTags, 0, "141010100000001-00100", "入库详情", "141010100000003");
        // The same range is on tab 0 and tab 1, each opening details with a different tag.
        openBatch(cityTags, 1, "141010100000001-00100", "出库详情", "141010100000002");
        // the losses of the whole city
        RecyclerView losses = page(cityTags, 2).findViewById(R.id.recycler_view);
        // The city's loss list has a header with a 总条数： count.
        waitOn(cityTags, () -> headerText(losses).contains("总条数："));
        waitOn(cityTags, () -> rows(losses).contains("东湖生猪养殖场防疫户"));
    }

    /** Opens the batch {@code range} on tab {@code index} of the ear-tag records and waits until its details list {@code tag}. */
    private static RecordDetailsActivity openBatch(EarMarkListActivity tags, int index, String range, String title, String tag) {
        // The batch list of that tab must show range before its row is tapped.
        RecyclerView batches = page(tags, index).findViewById(R.id.recycler_view);
        waitOn(tags, () -> rows(batches).contains(range));
        tap(row(batches, position(batches, range)));
        RecordDetailsActivity details = next(tags);
        // The details screen's text begins with its title, 入库详情 or 出库详情 depending on the tab.
        assertTrue(screenText(details).startsWith(title));
        waitOn(details, () -> rows(details.findViewById(R.id.recycler_view)).contains(tag));
        return details;
    }

    @Test
    public void t5_issueEarTagsToVets() {
        MainActivity town = watcher("townepi");
        EarMarkListActivity tags = materials(town, 1);
        // Page 2 is selected so the right button belongs to that tab.
        page(tags, 2);
        // For the town watcher that tab shows the button that opens the ear-tag issue form.
        assertEquals(View.VISIBLE, tags.findViewById(R.id.right).getVisibility());
        click(tags, R.id.right);
        EarMarkDownDetailsActivity down = next(tags);
        // The form's text begins with 耳标下发.
        assertTrue(screenText(down).startsWith("耳标下发"));
        click(down, R.id.vet);
        VetListActivity vets = next(down);
        // The vet chooser must list the town's 乡村防疫员.
        waitOn(vets, () -> screenText(vets).contains("乡村防疫员"));
    }

    // ---- offline records of the village vet, sent by NetImmuneService when the network returns ----

    private static void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On sets a connected Wi-Fi network as the active one; off sets no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast tells the app's connectivity receivers of the change, which setting the
        // shadow alone does not announce.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(200);
    }

    @Test
    public void v3_v4_offlineRecordsUploadWhenNetworkReturns() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        // the start downloads the vet's farmers for offline work and starts the upload service
        waitUntil(() -> DataSupport.where("farmsId = ?", "102").find(RetailBreedFileBean.class).size() == 1
                && DataSupport.findAll(RetailsFarmListItemBean.class).size() >= 2);
        // The start of a service during sign-in was recorded; the assertion checks it is
        // NetImmuneService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NetImmuneService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a service start without running it, so the service is built from
        // that same intent and created here to run during the test.
        Robolectric.buildService(NetImmuneService.class, started).create();
        // cows and immunes are the server figures before any offline work; both must stay
        // unchanged until the network returns.
        int cows = record("retailFarm", "farmsId", "102").get("oxScale").getAsInt();
        int immunes = StandInServer.store().all("retailImmune").size();

        network(false);
        // Losing the network must switch ImApplication into offline mode and show the toast.
        assertTrue(ImApplication.offlineMode);
        assertEquals("网络异常，您已进入离线模式", toast());
        tab(main, R.id.navigation_shda);
        RetailFarmAccountActivity account = account(main, "王五");
        // stock: one calf born, kept on the phone
        View stock = fragment(account, NewStockFragment.class).getView();
        // The stock form still fills from the local copy while offline, starting from the server's
        // cow figure.
        waitOn(account, () -> String.valueOf(cows).contentEquals(((TextView) stock.findViewById(R.id.origin_stock_cow)).getText()));
        tap(stock.findViewById(R.id.current_stock_cow));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextColLayout) d.findViewById(R.id.input_count)).setValue("1");
        tap(d.findViewById(R.id.tv_addhandle_commit));
        tap(stock.findViewById(R.id.submit));
        // Offline, the stock change stays in farm 102's local RetailBreedFileBean, marked with
        // getOffLine() 1.
        assertEquals(1, DataSupport.where("farmsId = ?", "102").find(RetailBreedFileBean.class).get(0).getOffLine());
        // immunization of the cows, kept on the phone
        View immune = fragment(account, NewImmuneFragment.class).getView();
        ((TextView) immune.findViewById(R.id.tv_cow_mouth_quantity)).setText("2");
        tap(immune.findViewById(R.id.btn_submit));
        assertEquals("当前无网络，数据将暂存在本地", toast());
        // A new immunization made offline is kept locally with offline "2".
        assertEquals(1, DataSupport.where("farmsId = ? and offline = ?", "102", "2").find(RetailImmuneBean.class).size());
        settle(300);
        // After settle(300) the server's cows and immune count are still unchanged, so nothing was
        // sent while offline.
        assertEquals(cows, record("retailFarm", "farmsId", "102").get("oxScale").getAsInt());
        assertEquals(immunes, StandInServer.store().all("retailImmune").size());

        // the network returns: the service sends both records and marks them sent
        network(true);
        // The network coming back turns offline mode off.
        assertFalse(ImApplication.offlineMode);
        // The service sends both records: the server's oxScale grows by the one calf and one
        // immune record is added.
        waitUntil(() -> record("retailFarm", "farmsId", "102").get("oxScale").getAsInt() == cows + 1
                && StandInServer.store().all("retailImmune").size() == immunes + 1);
        // Once sent, the local breed file goes back to getOffLine() 0 and no offline "2" record is
        // left.
        waitUntil(() -> DataSupport.where("farmsId = ?", "102").find(RetailBreedFileBean.class).get(0).getOffLine() == 0
                && DataSupport.where("farmsId = ? and offline = ?", "102", "2").find(RetailImmuneBean.class).isEmpty());
        // The sent record, at index immunes, the old count, carries the two cows immunized
        // offline.
        JsonObject sent = StandInServer.store().all("retailImmune").get(immunes);
        assertEquals(2, sent.get("vacType4").getAsInt());
    }

    @Test
    public void v4_offlineEditOfLastImmunizationUpdatesServerCopy() {
        MainActivity main = (MainActivity) AppTestSupport.loginAs("villagevet", "123456");
        // the farmer's last immunization is downloaded, remembering the server's id
        waitUntil(() -> DataSupport.where("farmsId = ? and offline = ?", "102", "1").find(RetailImmuneBean.class).size() == 1
                && DataSupport.where("farmsId = ?", "102").find(RetailBreedFileBean.class).size() == 1);
        // The downloaded last immunization is kept locally with offline "1", and its getCommitId()
        // holds the server record's id.
        long serverId = DataSupport.where("farmsId = ? and offline = ?", "102", "1").find(RetailImmuneBean.class).get(0).getCommitId();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // As in the test before, the service is built and created from the recorded start.
        Robolectric.buildService(NetImmuneService.class, started).create();

        network(false);
        tab(main, R.id.navigation_shda);
        RetailFarmAccountActivity account = account(main, "王五");
        NewImmuneFragment immune = fragment(account, NewImmuneFragment.class);
        tap(immune.getView().findViewById(R.id.btn_update_submit));
        CImmuneDetailsActivity edit = picker(account);
        // The form must show the server record's cow figure even though the phone is offline, so
        // it is read from the downloaded copy.
        int cows = record("retailImmune", "id", String.valueOf(serverId)).get("vacType4").getAsInt();
        assertEquals(String.valueOf(cows), ((TextView) edit.findViewById(R.id.tv_cow_mouth_quantity)).getText().toString());
        ((TextView) edit.findViewById(R.id.tv_cow_mouth_quantity)).setText("3");
        click(edit, R.id.btn_submit);
        // Offline, the edit is kept locally and the edit screen still closes.
        assertEquals("当前无网络，数据将暂存在本地", toast());
        assertTrue(edit.isFinishing());
        // The offline edit is stored as a local record with offline "3".
        assertEquals(1, DataSupport.where("farmsId = ? and offline = ?", "102", "3").find(RetailImmuneBean.class).size());

        network(true);
        // When the network returns, the edit must update the server record with that same id to 3
        // instead of adding a new record.
        waitUntil(() -> record("retailImmune", "id", String.valueOf(serverId)).get("vacType4").getAsInt() == 3);
        // The offline "3" record is removed locally once the update has gone through.
        waitUntil(() -> DataSupport.where("farmsId = ? and offline = ?", "102", "3").find(RetailImmuneBean.class).isEmpty());
    }
}
