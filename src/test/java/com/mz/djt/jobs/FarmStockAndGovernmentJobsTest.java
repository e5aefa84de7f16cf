/*
 * Drives the farm roles' stock and government jobs end to end under Robolectric: each test logs in
 * through module(), reaches screens with open(), openRow() and screen(), fills forms and pickers
 * with the helpers at the bottom, then checks the toast, the lists and the records StandInServer
 * keeps. Steps owned by another user, such as a county check or a vet's rejection, are posted
 * straight to the gateway by as(). The helpers share the CONTROLLERS map, filled by screen() and
 * read by comeBack(), and each shadow's queue of started activities, which drain() empties before
 * a tap so screen() sees only what that tap started.
 */
package com.mz.djt.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.mz.djt.AppTestSupport;
import com.mz.djt.ImApplication;
import com.mz.djt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.mz.djt.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * Farm jobs F12-F21, on stock (purchases, introductions, cattle, stables, ear tags) and with the government
 * (supervision, quarantine), each run from the program's start as the farm roles run them: login,
 * the 任务 tab, the task module, the screens and pickers, the stand-in server's answer on screen. The
 * government's steps these jobs wait for (a rejection, a harmless order, a supervision record) are sent
 * to the stand-in gateway as the government's app sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmStockAndGovernmentJobsTest {
    /**
     * Static because JUnit builds a new instance of the class for each test, so an instance field
     * would be false again every time and the server would be stopped before every test instead of
     * once.
     */
    private static boolean freshServer;

    /**
     * Runs before each test: stops StandInServer once per class run, forgets the previous test's
     * controllers, and grants the runtime permissions the screens ask for, so no screen stops at a
     * permission prompt.
     */
    @Before
    public void grant() {
        // the jobs build on the seed data and on each other: the first one starts from a fresh stand-in
        // server, whatever the classes run before left in a still-running one
        if (!freshServer) {
            // Only the first test to run gets here; later tests keep the same server, since their
            // jobs build on the records earlier ones left.
            com.mz.djt.stub.server.StandInServer.stop();
            freshServer = true;
        }
        // Controllers from the previous test belong to activities that are no longer in use;
        // without clearing, the map would keep growing across the class and comeBack() could only
        // find activities of the current test anyway.
        CONTROLLERS.clear();
        // Granted on the application's shadow, so every activity built afterwards in this test
        // sees the permissions as already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /**
     * A purchase with unit price, quantity and dealer is committed; the add screen closes and the
     * purchase list shows the quantity, read back as the decimal 4.0 rather than the typed 4.
     */
    @Test
    public void f12_recordPurchase() {
        // Module id 1 is the archive module for the farmer, the one that holds the purchase centre
        // tile.
        Activity archive = module("farmer", 1);
        Activity center = open(archive, R.id.rl_task_cgzx);
        // The title bar's right-hand button opens the add screen in the centres used by these
        // tests.
        Activity add = open(center, R.id.right);
        type(add, R.id.et_addmaterial_dj, "2.5");
        type(add, R.id.et_addmaterial_quantity, "4");
        type(add, R.id.et_addmaterial_jxs, "豫饲经001");
        click(add, R.id.tv_addmaterial_commit);
        // The success toast is only checked once the screen is finishing, so the toast read is the
        // commit's and not an earlier one.
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());
        // The centre's list is expected to refresh on its own once the add screen closes; no
        // comeBack() is called here.
        waitUntil(() -> rows(center, R.id.rv_material).contains("4.0"));
    }

    /**
     * An introduction is first kept as a draft with breed, price and count, then completed and
     * committed from the same screen; its detail view shows a number with the YZ prefix and has no
     * commit button.
     */
    @Test
    public void f13_recordIntroduction() {
        // The farm staff role reaches the same purchase centre; page 3 of its pager is the
        // introduction list.
        Activity center = open(module("farmstaff", 1), R.id.rl_task_cgzx);
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.pager_antiepidemiccenter)).setCurrentItem(3);
        settle(300);
        Activity add = open(center, R.id.right);
        type(add, R.id.et_addintroduction_pz, "长白猪");
        // a price begun with its decimal point is not a number yet
        type(add, R.id.et_addintroduction_dj, ".");
        // Typed after the lone decimal point, so the form must accept a price whose field first
        // held a non-number.
        type(add, R.id.et_addintroduction_dj, "1500");
        type(add, R.id.et_addintroduction_quantity, "6");
        // The storage button keeps a draft; the screen is expected to stay open, which the later
        // typing and commit on the same activity rely on.
        click(add, R.id.tv_addintroduct_storage);
        // The draft is expected on the server and in the list before the remaining fields are
        // typed.
        waitUntil(() -> "暂存成功".equals(toast()));
        waitUntil(() -> rows(center, R.id.rv_introduction).contains("长白猪"));
        // the draft stays open and is committed from the same screen once complete
        type(add, R.id.et_addintroduction_zxcmc, "种猪繁育场");
        // Health state, certificate number and inspection result complete the record so the commit
        // below passes the form's checks.
        type(add, R.id.et_addintroduction_jkzt, "健康");
        type(add, R.id.et_addintroduction_jydzbh, "A4101001");
        type(add, R.id.et_addintroduction_gljyjg, "合格");
        // Commit of the same draft, not a second record: the list is later checked for the health
        // text that only this step adds.
        click(add, R.id.tv_addintroduct_commit);
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());
        waitUntil(() -> rows(center, R.id.rv_introduction).contains("健康"));
        // Row 0 is the newest introduction, the one just committed.
        Activity look = openRow(center, R.id.rv_introduction, 0);
        String shown = screenText(look);
        // The assertion message is the whole screen text, so a failure shows what the detail view
        // did display.
        assertTrue(shown, shown.contains("YZ") && shown.contains("种猪繁育场") && shown.contains("A4101001"));
        // A committed record opens read-only, so its commit button is hidden.
        assertEquals(View.GONE, look.findViewById(R.id.tv_addintroduct_commit).getVisibility());
    }

    /**
     * The cow farmer registers a cow with breed and ear tag, enters its first immunization and a
     * treatment with photos, then the second immunization, and finally a harmless record that
     * moves the cow from the in-stock list to the out list.
     */
    @Test
    public void f14_registerCattle() {
        Activity archive = module("cowfarmer", 1);
        // The cow farmer's archive hides the production centre tile and shows the cattle archive
        // tile instead.
        assertEquals(View.GONE, archive.findViewById(R.id.rl_task_sczx).getVisibility());
        assertEquals(View.VISIBLE, archive.findViewById(R.id.rl_task_nda).getVisibility());
        Activity center = open(archive, R.id.rl_task_nda);
        Activity add = open(center, R.id.right);
        // The livestock number field shows only after the form has loaded what it needs, so values
        // set earlier could be lost.
        waitUntil(() -> add.findViewById(R.id.tv_cowRecordAdd_livestockNum_import).getVisibility() == View.VISIBLE);
        // Livestock number and cow number are set through the component's setValue, as the pickers
        // would, not typed keystroke by keystroke.
        setCol(add, R.id.tv_cowRecordAdd_livestockNum_import, "N1");
        setCol(add, R.id.tv_cowRecordAdd_cowNum, "41010100001");
        // The breed field opens a chooser activity; its first entry is taken and the result handed
        // back with returnTo().
        Activity breeds = open(add, R.id.tv_cowRecordAdd_breed);
        tapRow(breeds, R.id.rv_stablechoose, 0);
        returnTo(breeds, add);
        // Submitting with no ear tag chosen is refused before anything is sent.
        click(add, R.id.btn_cowRecord_submit);
        assertEquals("请选择耳标", toast());
        // The ear tag picker lists tags in stock; a quantity of 1 takes one of them.
        Activity tags = open(add, R.id.tv_cowRecordAdd_ear);
        RecyclerView list = tags.findViewById(R.id.ear_list);
        // The quantity is only set once the list holds tags, since the picker takes the first n
        // shown.
        waitUntil(() -> AppTestSupport.filled(list));
        setCol(tags, R.id.quantity_input, "1");
        click(tags, R.id.right);
        returnTo(tags, add);
        // Clears the queue of activities the add screen started, so screen() below returns the
        // screen the successful submit opened and nothing older.
        drain(add);
        click(add, R.id.btn_cowRecord_submit);
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());
        // The check screen of the new cow, where its immunization tab is filled next.
        Activity check = screen(add);
        waitUntil(() -> screenText(check).contains("41010100001"));
        // the first immunization, entered on the new cow's immunization tab
        View immune = fragment(check, com.mz.djt.ui.archives.CowRecordCenter.CowRecordImmuneFragment.class);
        // The immunization rows are created after load, so the test waits for row 0 to exist
        // before filling it.
        RecyclerView shots = immune.findViewById(R.id.rv_cowRecordImmune_immune);
        waitUntil(() -> shots.findViewHolderForAdapterPosition(0) != null);
        // The first round: 30 days and an empty round suffix, which keeps its photo names apart
        // from the second round's.
        fillShot(check, shots.findViewHolderForAdapterPosition(0).itemView, "30", "");
        immune.findViewById(R.id.btn_cowRecordImmune_submit).performClick();
        waitUntil(check::isFinishing);
        assertEquals("提交成功", toast());
        // The centre is paused, stopped, restarted and resumed as when the user comes back to it,
        // after which the herd list is expected to show the new cow and its first immunization.
        comeBack(center);
        RecyclerView herd = center.findViewById(R.id.rv_cowRecord_in);
        waitUntil(() -> String.join(" ", texts(herd)).contains("41010100001"));
        waitUntil(() -> String.join(" ", texts(herd)).contains("一免"));
        // Row 0 of the in-stock list is the cow just registered; its detail is expected to show
        // the ear tag the picker assigned and the farm's name.
        Activity head = openRow(center, R.id.rv_cowRecord_in, 0);
        waitUntil(() -> screenText(head).contains("241010100000003"));
        // its immunization reads back: the stored first one, and the second one to enter
        waitUntil(() -> String.join(" ", texts(head.findViewById(R.id.rv_cowRecordImmune_immune))).contains("二免"));
        // Waiting for the farm name makes sure the detail has fully loaded before its pager is
        // switched.
        waitUntil(() -> screenText(head).contains("杨庄肉牛养殖场"));

        // a per-head record: the first treatment, with its prescription and medication photos
        ((android.support.v4.view.ViewPager) head.findViewById(R.id.pager_cow_record_check)).setCurrentItem(2);
        // Page 2 of the detail pager is the treatment tab.
        View clinic = fragment(head, com.mz.djt.ui.archives.CowRecordCenter.CowRecordClinicFragment.class);
        RecyclerView visits = clinic.findViewById(R.id.rv_cowRecordClinic_clinic);
        waitUntil(() -> visits.findViewHolderForAdapterPosition(0) != null);
        // The row to fill is the last one of the treatment list, the empty entry after any stored
        // visits.
        View visit = visits.findViewHolderForAdapterPosition(visits.getAdapter().getItemCount() - 1).itemView;
        ((com.mz.djt.ui.components.TextColLayout) visit.findViewById(R.id.tv_cowRecordClinic_sick)).setValue("前胃弛缓");
        ((com.mz.djt.ui.components.TextColLayout) visit.findViewById(R.id.tv_cowRecordClinic_people)).setValue("钱兽医");
        ((com.mz.djt.ui.components.TextColLayout) visit.findViewById(R.id.tv_cowRecordClinic_medicine)).setValue("健胃散");
        ((com.mz.djt.ui.components.TextColLayout) visit.findViewById(R.id.tv_cowRecordClinic_dosage)).setValue("2");
        ((com.mz.djt.ui.components.TextColLayout) visit.findViewById(R.id.tv_cowRecordClinic_stopMedicine)).setValue("7");
        // Submitted with all text fields set but no photos, the treatment is refused with a
        // request for the prescription photo.
        clinic.findViewById(R.id.btn_cowRecordClinic_submit).performClick();
        assertEquals("请传入处方照片", toast());
        // Both photo grids take one photo each through the camera round trip in photo().
        photo(head, visit.findViewById(R.id.rv_cowRecordClinic_recipePhoto), "http://oss.example/recipe.jpg");
        photo(head, visit.findViewById(R.id.rv_cowRecordClinic_photo), "http://oss.example/dose.jpg");
        clinic.findViewById(R.id.btn_cowRecordClinic_submit).performClick();
        // A successful treatment closes the detail; back in the centre the herd list should mark
        // the cow with its first treatment.
        waitUntil(head::isFinishing);
        assertEquals("提交成功", toast());
        comeBack(center);
        waitUntil(() -> String.join(" ", texts(herd)).contains("一诊"));

        // the second immunization updates the cow's record
        Activity again = openRow(center, R.id.rv_cowRecord_in, 0);
        // The reopened cow's immunization list reads back the stored first round and offers the
        // second as its next row.
        RecyclerView rows = again.findViewById(R.id.rv_cowRecordImmune_immune);
        waitUntil(() -> String.join(" ", texts(rows)).contains("二免"));
        // Row 1 is the second immunization: 60 days and round suffix 2, so its photos differ from
        // those of row 0.
        fillShot(again, rows.findViewHolderForAdapterPosition(1).itemView, "60", "2");
        fragment(again, com.mz.djt.ui.archives.CowRecordCenter.CowRecordImmuneFragment.class).findViewById(R.id.btn_cowRecordImmune_submit).performClick();
        waitUntil(again::isFinishing);
        assertEquals("提交成功", toast());
        comeBack(center);
        waitUntil(() -> String.join(" ", texts(herd)).contains("二免"));

        // its harmless record takes the cow from 在栏 to 出栏
        drain(center);
        // The icon on the cow's row opens the harmless form; the queue was drained first so
        // screen() returns that form.
        herd.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_xiao_img).performClick();
        // Only the handler's name and one photo are filled, which is enough for the commit below
        // to succeed.
        Activity harmless = screen(center);
        ((android.widget.EditText) harmless.findViewById(R.id.et_addhandle_czr)).setText("钱兽医");
        photo(harmless, harmless.findViewById(R.id.rv_addhandle_whhzp), "http://oss.example/harmless.jpg");
        // After this commit the cow must leave the in-stock list and, on page 1, appear in the out
        // list marked with the harmless reason.
        click(harmless, R.id.tv_addhandle_commit);
        waitUntil(harmless::isFinishing);
        assertEquals("提交成功", toast());
        comeBack(center);
        waitUntil(() -> !String.join(" ", texts(herd)).contains("41010100001"));
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.pager_cow_record)).setCurrentItem(1);
        // Gives the pager time to show the out page before its list is read.
        settle(300);
        // Both texts must be in the same list at once: the cow number and the harmless reason.
        waitUntil(() -> rows(center, R.id.rv_cowRecord_out).contains("41010100001") && rows(center, R.id.rv_cowRecord_out).contains("无害化"));
    }

    /**
     * The harmless focus form, built directly from an intent instead of through the menus, must
     * hold entries in its photo and video grids once set up.
     */
    @Test
    public void f14_newCattleHarmlessForm() {
        // The farm profile is awaited first because the form reads it when it is created.
        Activity main = loginAs("cowfarmer", "123456");
        waitUntil(() -> ImApplication.breedManagerBean != null);
        // setup() takes the activity through create, start and resume, so the grids are checked in
        // their first shown state.
        Activity add = org.robolectric.Robolectric.buildActivity(com.mz.djt.ui.archives.CowRecordCenter.CowRecordHarmlessFocusActivity.class,
                new Intent(main, com.mz.djt.ui.archives.CowRecordCenter.CowRecordHarmlessFocusActivity.class)).setup().get();
        assertTrue(filled(add.findViewById(R.id.rv_cowAddHarmless_photo)));
        assertTrue(filled(add.findViewById(R.id.rv_cowAddHarmless_video)));
    }

    /**
     * The cattle daily-records hub adds a feed record: an empty commit is refused, then amount and
     * maker are committed and the maker shows in the feed list.
     */
    @Test
    public void f15_cattleDailyRecords() {
        Activity archive = module("cowfarmer", 1);
        // The daily-records tile is visible for the cow farmer's archive module.
        assertEquals(View.VISIBLE, archive.findViewById(R.id.rl_task_rcjl).getVisibility());
        Activity hub = open(archive, R.id.rl_task_rcjl);
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.pager_currentEntryCenter)).setCurrentItem(1);
        settle(300);
        Activity feed = open(hub, R.id.right);
        // The commit with nothing typed must be refused with the prompt for the feed amount.
        click(feed, R.id.tv_addfeed_commit);
        assertEquals("请输入饲料用量", toast());
        // 35 is the feed amount; with it and the maker the commit passes.
        type(feed, R.id.et_addfeed_yl, "35");
        type(feed, R.id.et_addfeed_sccj, "牧原饲料厂");
        click(feed, R.id.tv_addfeed_commit);
        waitUntil(feed::isFinishing);
        assertEquals("提交成功", toast());
        RecyclerView list = hub.findViewById(R.id.rv_feedrecord);
        // The maker text is the value looked for in the list, since it is unique to this record.
        waitUntil(() -> String.join(" ", texts(list)).contains("牧原饲料厂"));
    }

    /**
     * A stable is created with stock 0; a stable holding animals cannot be deleted, the empty new
     * one can, and it then drops from the list.
     */
    @Test
    public void f16_manageStables() {
        // Module 5 holds stable management; its information tile lists stables with their stock.
        Activity pens = open(open(module("farmer", 5), R.id.rl_task_lsgl), R.id.rl_task_lsxx);
        waitUntil(() -> stables(pens).containsKey("A1"));
        Activity add = open(pens, R.id.right);
        // The create screen refuses a submit with no stable number.
        click(add, R.id.submit);
        assertEquals("请输入栏舍号", toast());
        // Any other new number would do, as long as it is not already a stable.
        setCol(add, R.id.stable_name, "B9");
        click(add, R.id.submit);
        waitUntil(add::isFinishing);
        assertEquals("创建成功", toast());
        returnTo(add, pens);
        // Integer.valueOf(0).equals(...) stays false while B9 is not yet listed, since get() then
        // returns null and no unboxing takes place.
        waitUntil(() -> Integer.valueOf(0).equals(stables(pens).get("B9")));

        // a stable with animals cannot go; the empty new one can
        RecyclerView rv = pens.findViewById(R.id.stable_list);
        // The adapter's data is read directly to find the positions of A1 and B9, which can differ
        // from list to list.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Both start at -1 and are set from the stable numbers in the list.
        int a1 = -1, b9 = -1;
        for (int k = 0; k < data.size(); k++) {
            String n = ((com.mz.djt.bean.StableBean) data.get(k)).getStable_number();
            if (n.equals("A1")) a1 = k;
            if (n.equals("B9")) b9 = k;
        }
        // The detail is opened and awaited until its name column reads A1, so delete acts on the
        // loaded stable.
        Activity full = openRow(pens, R.id.stable_list, a1);
        waitUntil(() -> "A1".equals(colValue(full, R.id.stable_name)));
        // A1 has animals, so deletion is refused with the prompt to move them out first.
        click(full, R.id.delete);
        assertEquals("请先将栏舍动物转出", toast());
        // B9 was just created with no animals, so its delete succeeds and closes the screen.
        Activity empty = openRow(pens, R.id.stable_list, b9);
        waitUntil(() -> "B9".equals(colValue(empty, R.id.stable_name)));
        // Once the delete succeeds, the result is returned and the list must no longer hold B9.
        click(empty, R.id.delete);
        waitUntil(empty::isFinishing);
        assertEquals("删除成功", toast());
        returnTo(empty, pens);
        waitUntil(() -> !stables(pens).containsKey("B9"));
    }

    /**
     * Moves 20 animals from A1 to A2 after two refusals: the same stable on both sides, and one
     * more than A1 holds; the list afterwards shows A1 down by 20 and A2 up by 20.
     */
    @Test
    public void f17_moveBetweenStables() {
        // The stable-management screen stays open and both the stable list and the moves list are
        // opened from it.
        Activity pens = open(module("farmer", 5), R.id.rl_task_lsgl);
        Activity before = open(pens, R.id.rl_task_lsxx);
        waitUntil(() -> stables(before).containsKey("A2"));
        // Stock before the move, read from the first list screen; the final check compares against
        // these numbers.
        java.util.Map<String, Integer> stock = stables(before);
        Activity moves = open(pens, R.id.rl_task_dwzs);
        Activity move = open(moves, R.id.right);
        Activity from = open(move, R.id.from_stable);
        // Stable positions are looked up by number in each chooser rather than assumed.
        tapRow(from, R.id.rv_stablechoose, indexOfStable(from, "A1"));
        returnTo(from, move);
        Activity to = open(move, R.id.to_stable);
        // Choosing A1 again as target makes source and target the same stable.
        tapRow(to, R.id.rv_stablechoose, indexOfStable(to, "A1"));
        returnTo(to, move);
        setCol(move, R.id.quantity, "20");
        click(move, R.id.submit);
        // The same-stable check runs before the quantity check, so 20 is refused here even though
        // A1 may hold that many.
        assertEquals("转出与转入舍不能为同一舍", toast());
        // A new chooser is opened for the target; the old to variable points at a chooser already
        // finished.
        to = open(move, R.id.to_stable);
        tapRow(to, R.id.rv_stablechoose, indexOfStable(to, "A2"));
        returnTo(to, move);
        // One more than A1 holds: for a stock of 160 the test sends 161, which is refused as
        // larger than the stock.
        setCol(move, R.id.quantity, String.valueOf(stock.get("A1") + 1));
        click(move, R.id.submit);
        assertEquals("转出数量大于存栏数", toast());
        // 20 fits the stock, so the move is saved and its screen closes.
        setCol(move, R.id.quantity, "20");
        click(move, R.id.submit);
        waitUntil(move::isFinishing);
        assertEquals("添加成功", toast());
        // The moves list is refreshed by resuming the moves screen, then must name A1.
        comeBack(moves);
        waitUntil(() -> String.join(" ", texts(moves.findViewById(R.id.exchange_list))).contains("A1"));
        // A new list screen is opened so the stock is read fresh rather than from the one opened
        // before the move.
        Activity after = open(pens, R.id.rl_task_lsxx);
        waitUntil(() -> stables(after).containsKey("A2"));
        // With 160 in A1 and 40 in A2 before, the expected values are 140 and 60.
        assertEquals(stock.get("A1") - 20, (int) stables(after).get("A1"));
        assertEquals(stock.get("A2") + 20, (int) stables(after).get("A2"));
    }

    /**
     * A batch of five ear tags is entered from a scanned first tag; the batch list, the batch's
     * own screen and the store tab then show the tags.
     */
    @Test
    public void f18_enterEarTagBatch() {
        // Module 5's ear-tag tile opens the screen with the batch and store tabs.
        Activity marks = open(module("farmer", 5), R.id.rl_task_ebgl);
        Activity input = open(marks, R.id.right);
        // With neither first tag nor quantity, the submit is refused.
        click(input, R.id.submit);
        assertEquals("请录入初始耳标或数量", toast());
        // the first tag of the batch is scanned; the scanner hands back the tag's QR content
        drain(input);
        // The scan button starts the scanner for a result; the test answers in its place with
        // receiveResult().
        click(input, R.id.ear_scene);
        // The started scanner request is taken off the queue here, which is why the queue was
        // drained just before the click.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = Shadows.shadowOf(input).getNextStartedActivityForResult();
        // The result carries its content as a JSON string under the Content extra, with the tag
        // number in EarMarkNumber.
        Intent code = new Intent().putExtra("Content", "{\"AnimalType\":\"1\",\"RegionSerial\":\"0\",\"EarMarkNumber\":\"101\"}");
        Shadows.shadowOf(input).receiveResult(scan.intent, Activity.RESULT_OK, code);
        // The tag number 101 from the scan is shown zero-padded to eight digits as 00000101.
        assertEquals("00000101", ((android.widget.EditText) input.findViewById(R.id.mark_body)).getText().toString());
        type(input, R.id.quantity_editor, "5");
        click(input, R.id.submit);
        waitUntil(input::isFinishing);
        // Quantity 5 from body 101 gives the consecutive tags 101 through 105, as the later checks
        // read.
        assertEquals("成功录入5个耳标", toast());

        // The batch tab is found by its fragment class, since both tabs share the list id
        // mark_list.
        View batches = fragment(marks, com.mz.djt.ui.task.jcsz.mark.MarkManagementBatchFragment.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) batches.findViewById(R.id.refresh_control)).autoRefresh(0);
        // autoRefresh(0) above reloads the batch list at once, so the new batch shows without
        // leaving the screen.
        RecyclerView rv = batches.findViewById(R.id.mark_list);
        // The batch list shows the batch by its first tag's full number.
        waitUntil(() -> texts(rv).contains("141010100000101"));
        // Cleared so the row click's screen is the one screen() returns.
        drain(marks);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(100);
        Activity batch = screen(marks);
        // The batch's own screen lists its last tag, the one ending in 105.
        waitUntil(() -> screenText(batch).contains("141010100000105"));

        ((android.support.v4.view.ViewPager) marks.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager is the store tab; a tag from the middle of the batch, ending in 103,
        // must be in stock there.
        RecyclerView store = fragment(marks, com.mz.djt.ui.task.jcsz.mark.MarkManagementStoreFragment.class).findViewById(R.id.mark_list);
        // The middle tag is enough to show the whole batch went into stock.
        waitUntil(() -> String.join(" ", texts(store)).contains("141010100000103"));
    }

    /**
     * Submitting a valid batch after the farm profile was cleared shows a toast that the farm
     * information could not be had, and leaves no progress dialog open.
     */
    @Test
    public void f18_submitWithoutFarmDataLeavesNoSpinnerOver() {
        Activity input = open(open(module("farmer", 5), R.id.rl_task_ebgl), R.id.right);
        type(input, R.id.mark_body, "00000201");
        type(input, R.id.quantity_editor, "2");
        // the farm's profile is gone (the program was restarted while the screen stayed)
        ImApplication.breedManagerBean = null;
        // The submit fails before any request, on the null profile set just above.
        click(input, R.id.submit);
        assertEquals("养殖场信息获取失败", toast());
        // The latest dialog is the one a submit would have shown; it must not be left showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A head field holding the letter O is refused as a wrong ear tag as soon as the fields are
     * typed, without a submit, and the screen stays open.
     */
    @Test
    public void f18_headWithALetterIsRefused() {
        Activity input = open(open(module("farmer", 5), R.id.rl_task_ebgl), R.id.right);
        // Six characters with a letter O where a digit would stand.
        type(input, R.id.mark_head, "14101O");
        type(input, R.id.mark_body, "00000201");
        type(input, R.id.quantity_editor, "2");
        // No submit click comes first, so the refusal is expected from the typing itself.
        assertEquals("耳标错误", toast());
        assertFalse(input.isFinishing());
    }

    /**
     * Two scan results that are not a usable tag are each refused with the wrong-tag toast, and
     * the input screen stays open.
     */
    @Test
    public void f18_scanThatIsNoTagIsRefused() {
        // a bare number, and a code without the tag number
        Activity input = open(open(module("farmer", 5), R.id.rl_task_ebgl), R.id.right);
        // The first code is a bare tag number, not JSON; the second is JSON without EarMarkNumber.
        for (String code : new String[]{"141010100000101", "{\"AnimalType\":\"1\",\"RegionSerial\":\"0\"}"}) {
            click(input, R.id.ear_scene);
            Shadows.shadowOf(input).receiveResult(Shadows.shadowOf(input).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("Content", code));
            // Each code is checked on its own round: click, answer the started scanner request,
            // read the toast.
            assertEquals("耳标错误", toast());
        }
        // Neither refusal may close the screen.
        assertFalse(input.isFinishing());
    }

    /**
     * A treatment submit tapped before the cow's treatments have loaded must not close the cow's
     * screen, even after the list has come.
     */
    @Test
    public void f14_treatmentSubmitBeforeTheTabLoadedDoesNothing() {
        Activity archive = module("cowfarmer", 1);
        // The cow is created through the gateway as the cow farmer, after the archive is open and
        // before the cattle centre is, so the centre's first load includes it.
        as("cowfarmer", "app.farmrecords.bull.createOne", "toStatus", "1", "cowRecord",
                "{\"cow_number\":\"41010100002\",\"ear_tag_number\":\"241010100000009\",\"breed_second_type\":102}");
        Activity center = open(archive, R.id.rl_task_nda);
        waitUntil(() -> String.join(" ", texts(center.findViewById(R.id.rv_cowRecord_in))).contains("41010100002"));
        Activity head = openRow(center, R.id.rv_cowRecord_in, 0);
        ((android.support.v4.view.ViewPager) head.findViewById(R.id.pager_cow_record_check)).setCurrentItem(2);
        View clinic = fragment(head, com.mz.djt.ui.archives.CowRecordCenter.CowRecordClinicFragment.class);
        // tapped while the cow's treatments are still on their way
        clinic.findViewById(R.id.btn_cowRecordClinic_submit).performClick();
        // The wait for row 0 makes sure the tab finished loading before the screen is checked, so
        // a late effect of the early tap would show.
        RecyclerView visits = clinic.findViewById(R.id.rv_cowRecordClinic_clinic);
        waitUntil(() -> visits.findViewHolderForAdapterPosition(0) != null);
        // Still open: the early submit did nothing.
        assertFalse(head.isFinishing());
    }

    /**
     * A supervision record submitted by the county shows as waiting on the farm's supervision
     * list; acknowledging it closes the record, which then appears among the confirmed ones.
     */
    @Test
    public void f19_acknowledgeSupervision() {
        // the county's supervisor inspected the farm and submitted the record (the government side)
        as("county", "create.supervision.record", "toStatus", "1", "supervisionRecordDto",
                "{\"supervisionRecords\":{\"farm_id\":1,\"farm_name\":\"东湖生猪养殖场\",\"owner_name\":\"赵建国\",\"owner_mobile\":\"13800000001\","
                        + "\"farm_type\":101,\"opinion\":\"消毒记录不全，限期整改\"},\"mapList\":[]}");
        // Module 4 is the supervision records module; page 1 is the waiting list, page 2 the
        // confirmed one.
        Activity records = module("farmer", 4);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.pager_superviserecord)).setCurrentItem(1);
        // The fragment class tells apart the tabs, whose lists share one id.
        RecyclerView waiting = fragment(records, com.mz.djt.ui.task.dcfk.SuperviseFragment2.class).findViewById(R.id.rv_supervisefragment);
        // The waiting tab shows the record with the waiting-for-confirmation status.
        waitUntil(() -> String.join(" ", texts(waiting)).contains("待确认"));
        // Cleared so the screen opened by the row tap is the one screen() returns.
        drain(records);
        waiting.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(100);
        Activity record = screen(records);
        Button known = record.findViewById(R.id.submit);
        // The record opens with its submit button labelled as an acknowledgement once loaded.
        waitUntil(() -> "已知悉".contentEquals(known.getText()));
        // A record sent by the county cannot be saved by the farm, only acknowledged, so the save
        // button is hidden.
        assertEquals(View.GONE, record.findViewById(R.id.save).getVisibility());
        known.performClick();
        waitUntil(record::isFinishing);
        assertEquals("提交成功", toast());
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.pager_superviserecord)).setCurrentItem(2);
        RecyclerView confirmed = fragment(records, com.mz.djt.ui.task.dcfk.SuperviseFragment3.class).findViewById(R.id.rv_supervisefragment);
        // After acknowledging, the record shows on page 2 with the confirmed status.
        waitUntil(() -> String.join(" ", texts(confirmed)).contains("已确认"));
    }

    /**
     * A farm's origin quarantine application goes through draft, submit, withdraw, resubmit, a
     * county rejection and a corrected resubmit; the county's final read shows the corrected ID
     * card, status 1 and three ear tags.
     */
    @Test
    public void f20_applyForOriginQuarantine() {
        Activity quarantine = module("farmer", 2);
        Activity center = open(quarantine, R.id.rl_task_jysb);
        Activity d = open(center, R.id.right);
        // A farm's new form has no part for the certifying vet; that part belongs to the
        // government side.
        assertFalse("the new form shows no government part", screenText(d).contains("出证兽医"));
        fillApplication(d);
        // Saved as a draft first, then submitted from the same open screen.
        click(d, R.id.quarantine_save);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Submission needs all fields fillApplication() set; it closes the form on success.
        click(d, R.id.quarantine_submit);
        waitUntil(d::isFinishing);
        assertEquals("提交成功", toast());
        returnTo(d, center);
        // The list row shows the quantity of three head chosen in pickQuantity().
        waitUntil(() -> rows(center, R.id.recycler_view).contains("数量：3 头"));
        // The application number is expected to contain CD.
        assertTrue(rows(center, R.id.recycler_view).contains("CD"));

        // the submitted application waits for the county: the farm may withdraw it
        Activity sent = openRow(center, R.id.recycler_view, 0);
        // A submitted application awaiting the county shows its submit button relabelled as
        // withdraw.
        Button submit = sent.findViewById(R.id.quarantine_submit);
        // The relabelled button is awaited before clicking, since it is set once the record has
        // loaded.
        waitUntil(() -> "撤回提交".contentEquals(submit.getText()));
        submit.performClick();
        waitUntil(sent::isFinishing);
        assertEquals("撤回成功", toast());
        returnTo(sent, center);

        // withdrawn, it is a draft again and is submitted once more from its detail screen
        Activity draft = openRow(center, R.id.recycler_view, 0);
        // The owner column is awaited so the submit acts on the loaded draft, not an empty form.
        waitUntil(() -> colValue(draft, R.id.quarantine_owner).equals("赵建国"));
        click(draft, R.id.quarantine_submit);
        waitUntil(draft::isFinishing);
        assertEquals("提交成功", toast());
        returnTo(draft, center);

        // the county vet rejects it (the government side); the farm corrects and resubmits it
        long id = ((com.mz.djt.bean.QuarantineFarmListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) center.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0)).getId();
        // The origin vet rejects the application through the gateway with status -2, giving a
        // wrong ID number as the reason; the id comes from row 0 of the farm's list.
        as("originvet", "app.quarantine.animal.process.check", "quaAnimalCheck",
                "{\"reportId\":" + id + ",\"acceptOpinion\":\"身份证号有误\"}", "toStatus", "-2");
        Activity rejected = openRow(center, R.id.recycler_view, 0);
        waitUntil(() -> colValue(rejected, R.id.quarantine_owner).equals("赵建国"));
        // Only the ID card is changed; the rest of the rejected form is sent again as loaded.
        setCol(rejected, R.id.quarantine_owner_id_card, "410101198001010011");
        click(rejected, R.id.quarantine_submit);
        waitUntil(rejected::isFinishing);
        assertEquals("提交成功", toast());
        // The application is read back as the vet; its form sits under result.quaAnimalForms in
        // the reply.
        com.google.gson.JsonObject form = as("originvet", "app.quarantine.animal.id.query", "id", String.valueOf(id))
                .getAsJsonObject("result").getAsJsonObject("quaAnimalForms");
        // Status 1 means submitted again, matching the toStatus used when the farm submits through
        // the gateway elsewhere in this class.
        assertEquals(1, form.get("status").getAsInt());
        assertEquals("410101198001010011", form.get("idcard").getAsString());
        assertEquals(3, form.getAsJsonArray("earMarkNumber").size());
    }

    /**
     * For the retail role, module 2 goes straight to the application centre; the new form hides
     * the user-name field, uses the retail source chooser and is saved as a draft with owner only,
     * stored with isRetail 2 and status 0.
     */
    @Test
    public void f20_retailGoesStraightToApplications_andDraftsARetailForm() {
        // module() returns whatever screen the tile started, here the application centre itself
        // rather than a menu.
        Activity center = module("retail", 2);
        assertEquals(com.mz.djt.ui.task.cdjy.quarantine.QuarantineCenterActivty.class, center.getClass());
        Activity d = open(center, R.id.right);
        // The retail form hides the user-name row shown on the farm form.
        assertEquals(View.GONE, d.findViewById(R.id.quarantine_user_name).getVisibility());
        Activity sources = open(d, R.id.quarantine_source_name);
        // The source field opens the retail chooser; it is only checked, not used, and the test
        // goes on with the form.
        assertEquals(com.mz.djt.ui.task.cdjy.choose.RetailFarmChooseActivity.class, sources.getClass());
        setCol(d, R.id.quarantine_owner, "孙大娘");
        // A draft needs only the owner; the form stays open after saving, so it is finished by
        // hand before returning to the centre.
        click(d, R.id.quarantine_save);
        waitUntil(() -> "暂存成功".equals(toast()));
        assertFalse(d.isFinishing());
        // finish() stands for the user leaving; returnTo() then asserts it is finishing and
        // delivers its result.
        d.finish();
        returnTo(d, center);
        waitUntil(() -> rows(center, R.id.recycler_view).contains("未提交"));
        com.google.gson.JsonObject form = null;
        // The stored form is found by owner name; if several match, the last one listed is taken.
        for (com.google.gson.JsonObject f : com.mz.djt.stub.server.StandInServer.store().all("quaForm")) if (f.has("owner") && "孙大娘".equals(f.get("owner").getAsString())) form = f;
        // 2 marks a retail form, against 1 on the farm application posted in f21.
        assertEquals(2, form.get("isRetail").getAsInt());
        assertEquals(0, form.get("status").getAsInt());
    }

    /**
     * The owner chooser on a retail form offers the owners of earlier applications whose names
     * match what is typed, and picking one fills both owner and mobile.
     */
    @Test
    public void f20b_retailOwnerChooserFollowsTheTypedName() {
        // the retail user's earlier applications name four owners, two and two alike
        server();
        // A number from 0 to 99999 taken from the clock, so owners posted in earlier runs against
        // the same server do not match these names.
        String t = String.valueOf(System.nanoTime() / 1000 % 100000);
        // Two names begin with each prefix, so a typed prefix has two matches and the two prefixes
        // differ in which.
        String[] owners = {"甲" + t + "东", "甲" + t + "西", "乙" + t + "东", "乙" + t + "西"};
        // Each owner gets the mobile number ending in its index, so owners[3] has the one ending
        // in 3.
        for (int i = 0; i < owners.length; i++) {
            as("retail", "app.quarantine.animal.create", "toStatus", "0", "quaAnimalForms",
                    "{\"farmsId\":2,\"isRetail\":2,\"owner\":\"" + owners[i] + "\",\"ownerMobile\":\"1380000000" + i + "\"}");
        }
        Activity center = module("retail", 2);
        Activity d = open(center, R.id.right);
        // The form is expected to have loaded the earlier owners into
        // ImApplication.quarantineOwners, including the last one posted.
        waitUntil(() -> ImApplication.quarantineOwners != null
                && ImApplication.quarantineOwners.stream().anyMatch(o -> owners[3].equals(o.getOwner())));
        // a typed name offers its matches; typing another offers the other name's matches
        setCol(d, R.id.quarantine_owner, "甲" + t);
        // Typed after the first prefix, so the dialog shown must be built from the second name's
        // matches.
        setCol(d, R.id.quarantine_owner, "乙" + t);
        // A dialog entry shows the owner, five spaces and the mobile, and pick() finds the row by
        // that text.
        pick(owners[3] + "     13800000003");
        assertEquals(owners[3], colValue(d, R.id.quarantine_owner));
        assertEquals("13800000003", colValue(d, R.id.quarantine_owner_mobile));
    }

    /**
     * A village picked in the retail source chooser stays on its row: after a street is set and
     * the chooser reopened, the village column opens a chooser, and the picked village shows on
     * the row.
     */
    @Test
    public void f20c_retailSourceVillagePickedInTheChooserStaysOnTheRow() {
        Activity d = open(module("retail", 2), R.id.right);
        Activity sources = open(d, R.id.quarantine_source_name);
        // The add button creates an empty source row to fill.
        click(sources, R.id.add_button);
        RecyclerView list = sources.findViewById(R.id.list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The street column opens a single-choice dialog, answered with pick().
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.col_street).performClick();
        pick("东湖镇");
        click(sources, R.id.right);
        returnTo(sources, d);
        // opened again, the row has its street but not yet its villages: the village tap opens the chooser
        Activity again = open(d, R.id.quarantine_source_name);
        // The reopened chooser is a new activity; its row comes from what the first one returned.
        RecyclerView rows = again.findViewById(R.id.list);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // With no villages loaded yet for the row, the village column starts a chooser activity
        // instead of a dialog.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.col_village).performClick();
        // The chooser is started after the tap, so the test waits for it to be queued before
        // screen().
        waitUntil(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        Activity villages = screen(again);
        RecyclerView options = villages.findViewById(R.id.rv_stablechoose);
        waitUntil(() -> AppTestSupport.filled(options));
        java.util.List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) options.getAdapter()).getData();
        int yang = -1;
        // The village's position is looked up by name; yang stays -1 if it is absent.
        for (int k = 0; k < items.size(); k++) if ("杨庄村".equals(((com.mz.djt.bean.OptionItem) items.get(k)).getName())) yang = k;
        tapRow(villages, R.id.rv_stablechoose, yang);
        returnTo(villages, again);
        // The village's text is read from the col_value inside the row's village column.
        assertEquals("杨庄村", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.col_village).findViewById(R.id.col_value)).getText().toString());
    }

    /**
     * A long press on a retail source row offers its removal on a snackbar, and taking the
     * snackbar's action leaves one row fewer.
     */
    @Test
    public void f20d_retailSourceRowIsDeletedByALongPress() {
        Activity d = open(module("retail", 2), R.id.right);
        Activity sources = open(d, R.id.quarantine_source_name);
        // Two rows, so the list keeps one after the delete.
        click(sources, R.id.add_button);
        click(sources, R.id.add_button);
        RecyclerView list = sources.findViewById(R.id.list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The count before the delete, compared after.
        int rows = list.getAdapter().getItemCount();
        // The long press shows a snackbar; its action button performs the delete.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        settle(100);
        // The snackbar action is found by its id on the chooser screen.
        sources.findViewById(R.id.snackbar_action).performClick();
        settle(100);
        // Exactly one row fewer.
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    /**
     * Changing a source row's street after a village was picked drops the village: the row
     * returned by the chooser has the new street and no village.
     */
    @Test
    public void f20e_retailSourceRowOnAnotherStreetLosesTheOldStreetsVillage() {
        Activity d = open(module("retail", 2), R.id.right);
        Activity sources = open(d, R.id.quarantine_source_name);
        click(sources, R.id.add_button);
        RecyclerView list = sources.findViewById(R.id.list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The adapter's data is read directly to tell when the row's villages have arrived.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        row.findViewById(R.id.col_street).performClick();
        pick("东湖镇");
        // The village column offers a dialog only once the street's villages are on the row, hence
        // the wait.
        waitUntil(() -> ((com.mz.djt.bean.BreedReportSourceBean) data.get(0)).getVillages() != null);
        row.findViewById(R.id.col_village).performClick();
        pick("杨庄村");
        // The second street pick is the one under test; it must clear the village picked before
        // it.
        row.findViewById(R.id.col_street).performClick();
        pick("南山镇");
        // The right button returns the rows and finishes the chooser; the result intent is read
        // from its shadow without returnTo().
        click(sources, R.id.right);
        // The rows travel as a serializable list under RetailFarmChooseActivity.BACK_FARMS; the
        // first row is the one edited.
        com.mz.djt.bean.BreedReportSourceBean back = ((java.util.List<com.mz.djt.bean.BreedReportSourceBean>) Shadows.shadowOf(sources)
                .getResultIntent().getSerializableExtra(com.mz.djt.ui.task.cdjy.choose.RetailFarmChooseActivity.BACK_FARMS)).get(0);
        // New street, and the village that belonged to the old street is gone.
        assertEquals("南山镇", back.getStreetName());
        assertNull(back.getVillageName());
    }

    /**
     * A source quantity larger than an int can hold adds nothing: the form's total shows 0.
     */
    @Test
    public void f20f_retailSourceQuantityPastTheIntRangeCountsAsNone() {
        Activity d = open(module("retail", 2), R.id.right);
        Activity sources = open(d, R.id.quarantine_source_name);
        click(sources, R.id.add_button);
        RecyclerView list = sources.findViewById(R.id.list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((com.mz.djt.ui.components.TextColLayout) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.col_quantity)).setValue("3000000000");
        // 3000000000 is above 2147483647, the largest int, so the row counts as no quantity.
        click(sources, R.id.right);
        returnTo(sources, d);
        // With the only row counting 0, the quantity total on the form reads 0.
        assertEquals("0", colValue(d, R.id.quarantine_quantity_input));
    }

    /**
     * Eight rows, each given an owner after scrolling to it, come back from the chooser with their
     * own owners in order, even when rows scrolled away are reused for new ones.
     */
    @Test
    public void f20g_retailSourceRowsKeepTheirOwnersWhenScrolled() {
        Activity d = open(module("retail", 2), R.id.right);
        Activity sources = open(d, R.id.quarantine_source_name);
        RecyclerView list = sources.findViewById(R.id.list);
        // typed holds the owners set, in row order; returned holds the names of the rows handed
        // back.
        java.util.List<String> typed = new java.util.ArrayList<>(), returned = new java.util.ArrayList<>();
        // more rows than the screen holds: scrolling down to each new one reuses rows scrolled away
        for (int i = 0; i < 8; i++) {
            // Each round adds a row, scrolls to it and waits, so its view holder exists before the
            // owner is set.
            click(sources, R.id.add_button);
            // Scrolling makes rows that left the screen give their views to new positions, the
            // case under test.
            list.scrollToPosition(i);
            settle(100);
            typed.add("户主" + i);
            ((com.mz.djt.ui.components.TextColLayout) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.col_owner)).setValue("户主" + i);
        }
        click(sources, R.id.right);
        for (com.mz.djt.bean.BreedReportSourceBean b : (java.util.List<com.mz.djt.bean.BreedReportSourceBean>) Shadows.shadowOf(sources)
                .getResultIntent().getSerializableExtra(com.mz.djt.ui.task.cdjy.choose.RetailFarmChooseActivity.BACK_FARMS)) {
            returned.add(b.getName());
        }
        // Same values in the same order: no owner landed on another row.
        assertEquals(typed, returned);
    }

    /**
     * A harmless order set by the origin vet reaches the farm staff as a notice; acknowledging it
     * closes the notice, and the harmless centre then shows it done.
     */
    @Test
    public void f21_acknowledgeHarmlessNotice() {
        // a farm application found one sick pig at quarantine; the county vet ordered its harmless treatment
        long form = as("farmer", "app.quarantine.animal.create", "toStatus", "1", "quaAnimalForms",
                "{\"farmsId\":1,\"farmsName\":\"东湖生猪养殖场\",\"isRetail\":1,\"animalSecondType\":101,\"animalSecondTypeName\":\"猪\","
                        + "\"applyQuantity\":2,\"unit\":1,\"owner\":\"赵建国\",\"factoryButcherId\":1,\"factoryButcherName\":\"示范市肉联厂\","
                        + "\"earMarkNumber\":[\"141010100000005\",\"141010100000006\"]}").get("result").getAsLong();
        // The vet passes one pig and orders harmless treatment for the other, naming its ear tag;
        // the reply's result of the create call above gave the form id.
        as("originvet", "app.quarantine.animal.process.check", "toStatus", "4", "quaAnimalCheck", "{\"reportId\":" + form
                + ",\"qualifiedQuantity\":1,\"harmlessTreatmentQuantity\":1,\"harmlessTreatment\":1,\"harmlessEarMarkList\":[\"141010100000006\"]}");
        // The harmless record the check created is found through the application, under
        // quaAnimalCheck.harmlessId.
        long harmless = as("originvet", "app.quarantine.animal.id.query", "id", String.valueOf(form))
                .getAsJsonObject("result").getAsJsonObject("quaAnimalCheck").get("harmlessId").getAsLong();
        // The vet moves that harmless record on with status 1, after which the farm sees a notice.
        as("originvet", "app.harmless.qua.update", "toStatus", "1", "harmless", "{\"id\":" + harmless + ",\"treatment\":1}");

        // Module 2's harmless tile; page 1 of its pager holds the notices, page 2 the finished
        // ones.
        Activity center = open(module("farmstaff", 2), R.id.rl_task_whhcl);
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.pager_harmlesscenter)).setCurrentItem(1);
        RecyclerView notices = fragment(center, com.mz.djt.ui.task.cdjy.harmless.HarmlessFragment2.class).findViewById(R.id.recycler_view);
        // The notices list is expected to show an entry containing the word for notice.
        waitUntil(() -> String.join(" ", texts(notices)).contains("通知"));
        // Cleared so screen() returns the notice opened by the row tap.
        drain(center);
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(100);
        Activity notice = screen(center);
        Button ack = notice.findViewById(R.id.submit);
        // The acknowledge label is awaited so the click acts on the loaded notice.
        waitUntil(() -> "已知悉".contentEquals(ack.getText()));
        // The notice names origin quarantine as where the harmless order came from.
        assertTrue(screenText(notice).contains("产地检疫"));
        ack.performClick();
        waitUntil(notice::isFinishing);
        assertEquals("提交成功", toast());
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.pager_harmlesscenter)).setCurrentItem(2);
        RecyclerView done = fragment(center, com.mz.djt.ui.task.cdjy.harmless.HarmlessFragment3.class).findViewById(R.id.recycler_view);
        // Acknowledged, the record appears on page 2 marked done.
        waitUntil(() -> String.join(" ", texts(done)).contains("完成"));
    }

    /**
     * Purchase commits are refused in order for a missing price, a missing quantity and, when the
     * other-name option is chosen, a missing other name, with nothing stored; a draft keeps its
     * fields, shows as not submitted and can still be committed.
     */
    @Test
    public void purchaseRules_commitNeedsPriceQuantityAndOtherName_draftStaysEditable() {
        Activity center = open(module("farmer", 1), R.id.rl_task_cgzx);
        Activity add = open(center, R.id.right);
        // The number of stored purchases, so refusals can be shown to store nothing and the draft
        // to store exactly one.
        int before = stored("purchase");
        // The first refusal asks for a correct unit price.
        click(add, R.id.tv_addmaterial_commit);
        assertEquals("请输入正确单价", toast());
        type(add, R.id.et_addmaterial_dj, "3");
        click(add, R.id.tv_addmaterial_commit);
        assertEquals("请输入数量", toast());
        type(add, R.id.et_addmaterial_quantity, "10");
        // The name picker is a chooser activity; its entry of type 5 is the other-name option.
        Activity names = open(add, R.id.rl_addmaterial_cymc);
        RecyclerView rv = names.findViewById(R.id.rv_stablechoose);
        waitUntil(() -> AppTestSupport.filled(rv));
        java.util.List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int other = -1;
        // The option is found by type rather than position; other stays -1 without one.
        for (int k = 0; k < items.size(); k++) if ("5".equals(((com.mz.djt.bean.OptionItem) items.get(k)).getType())) other = k;
        tapRow(names, R.id.rv_stablechoose, other);
        returnTo(names, add);
        // Choosing that option shows the row for typing the other name.
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_addmaterial_qtmc).getVisibility());
        click(add, R.id.tv_addmaterial_commit);
        assertEquals("请输入其他名称", toast());
        settle(300);
        // The short settle gives any late request time to land before the count is compared.
        assertEquals("a refused commit sends nothing", before, stored("purchase"));

        // a draft keeps what is filled in and opens again for editing
        type(add, R.id.et_addmaterial_jxs, "草稿经销商");
        // The storage button saves a draft, the screen stays open.
        click(add, R.id.tv_addmaterial_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        assertFalse(add.isFinishing());
        RecyclerView list = center.findViewById(R.id.rv_material);
        // Both conditions at once: one more stored purchase, and the list showing the quantity as
        // 10.0.
        waitUntil(() -> stored("purchase") == before + 1 && texts(list).contains("10.0"));
        Activity draft = openRow(center, R.id.rv_material, 0);
        // The draft opens with the not-submitted status, its commit button visible and the dealer
        // name as typed.
        assertEquals("未提交", ((android.widget.TextView) draft.findViewById(R.id.tv_addmaterial_status)).getText().toString());
        assertEquals(View.VISIBLE, draft.findViewById(R.id.tv_addmaterial_commit).getVisibility());
        assertEquals("草稿经销商", ((android.widget.EditText) draft.findViewById(R.id.et_addmaterial_jxs)).getText().toString());
    }

    /**
     * The application's checks run in a fixed order: owner, mobile, quantity, destination, ear tag
     * count, then ID card, and no refusal stores a form or closes the screen.
     */
    @Test
    public void quarantineApplicationRules_checkedInOrderAndRefusalSendsNothing() {
        Activity d = open(open(module("farmer", 2), R.id.rl_task_jysb), R.id.right);
        // The report and certificate stations must be loaded first; the checks read the form as
        // they stand.
        waitForStations(d);
        // The number of stored applications; it must be the same after all refusals.
        int before = stored("quaForm");
        // Empty form: the first check, for the owner, is the one that fires.
        click(d, R.id.quarantine_submit);
        assertEquals("请输入货主", toast());
        setCol(d, R.id.quarantine_owner, "赵建国");
        click(d, R.id.quarantine_submit);
        assertEquals("请输入货主联系电话", toast());
        setCol(d, R.id.quarantine_owner_mobile, "13800000001");
        setCol(d, R.id.quarantine_owner_id_card, "410101198001010012");
        click(d, R.id.quarantine_submit);
        assertEquals("请输入正确数量", toast());
        // Two head from stable A1; with them the quantity check passes and the destination is
        // next.
        pickQuantity(d, 2);
        click(d, R.id.quarantine_submit);
        assertEquals("请选择到达地址", toast());
        // The destination is picked in a dialog by its name.
        click(d, R.id.quarantine_butchery);
        pick("示范市肉联厂");
        click(d, R.id.quarantine_submit);
        assertEquals("请选择正确数量耳标号", toast());
        // One tag for two head is refused.
        pickTags(d, 1);
        click(d, R.id.quarantine_submit);
        // The message explains the rule: one ear tag per head.
        assertEquals("每头一个耳标", "请选择正确数量耳标号", toast());
        pickTags(d, 2);
        // With two tags the only field left to fail is the ID card, refused as incorrect.
        click(d, R.id.quarantine_submit);
        assertEquals("身份证号不正确", toast());
        settle(300);
        // No refusal above stored anything.
        assertEquals(before, stored("quaForm"));
        assertFalse(d.isFinishing());
    }

    // ---- the user's moves through the app and its pickers ----

    /** Logs in, waits for the farm profile, opens the 任务 tab and taps the task module with the given id. */
    static Activity module(String user, int moduleId) {
        // Every test user logs in with the same password.
        Activity main = loginAs(user, "123456");
        // The farm profile is needed by the task screens and the forms they open.
        waitUntil(() -> ImApplication.breedManagerBean != null);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Selects the task tab, whose list shows the modules the user's role has.
        nav.setSelectedItemId(R.id.navigation_rw);
        settle(300);
        RecyclerView rv = main.findViewById(R.id.rv_taskfragment);
        // The task list is filled after the tab shows, so it is awaited before reading the
        // adapter.
        waitUntil(() -> AppTestSupport.filled(rv));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Modules are found by their id field, not their position, since roles show different
        // modules.
        for (int i = 0; i < a.getData().size(); i++) {
            if (((com.mz.djt.constants.TaskModule.TaskModuleBean) a.getData().get(i)).getId() == moduleId) {
                // A final copy of i for the lambdas below.
                int at = i;
                // Scrolling first makes sure the row has a view holder even when it lies below the
                // screen.
                rv.scrollToPosition(at);
                waitUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
                View item = rv.findViewHolderForAdapterPosition(i).itemView;
                // Cleared so screen() finds the module's activity, not one started earlier by the
                // main screen.
                drain(main);
                item.performClick();
                settle(100);
                // The first matching module wins; the loop ends here.
                return screen(main);
            }
        }
        // Shows the main screen's text, which names the modules it does show.
        throw new AssertionError("no module " + moduleId + " in " + screenText(main));
    }

    /** Clicks the view and brings up the activity the click started. */
    static Activity open(Activity from, int id) {
        // Drained first so the activity returned is the one this click started.
        drain(from);
        click(from, id);
        settle(100);
        return screen(from);
    }

    /** What the list shows, as on-screen text (the first list of that id on screen). */
    static String rows(Activity a, int recyclerId) {
        // An id missing from the screen gives an empty string instead of an exception.
        RecyclerView rv = a.findViewById(recyclerId);
        // Rows joined with " | " so contains() can match text of any single row.
        return rv == null ? "" : String.join(" | ", texts(rv));
    }

    /**
     * Brings up the activity the app started last, passing over the launcher's own delayed start of
     * MainActivity (GuideActivity's page timer still fires after the guide closed).
     */
    static Activity screen(Activity from) {
        // Stays null unless some started activity other than MainActivity is queued.
        Intent intent = null;
        // Reads the whole queue, so the last started activity wins and the queue is empty
        // afterwards.
        for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            // MainActivity starts are passed over, as the comment above explains.
            if (!i.getComponent().getClassName().equals(com.mz.djt.ui.MainActivity.class.getName())) intent = i;
        }
        // No started screen means the tap did not navigate; the message names where it was
        // expected from.
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        try {
            // The activity class is loaded by name from the intent and built with that same
            // intent, as the system would start it.
            org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Kept so comeBack() can drive this activity's lifecycle later; comeBack() only works
            // on activities built here.
            CONTROLLERS.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Maps each built activity to its controller; keys compare by identity since activities do not
     * override equals. Cleared before each test.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> CONTROLLERS = new java.util.HashMap<>();

    /** The user comes back to {@code a} from the screen it opened: it is stopped, restarted and resumed. */
    static void comeBack(Activity a) {
        // Without a controller for a, this fails; it must come from screen(), open(), openRow() or
        // module().
        CONTROLLERS.get(a).pause().stop().restart().resume();
        settle(100);
    }

    /** Forgets the activities {@code from} started before (permission requests and the like). */
    static void drain(Activity from) {
        while (Shadows.shadowOf(from).getNextStartedActivity() != null) ;
    }

    /** Taps row {@code pos} of the list and brings up the activity it started. */
    static Activity openRow(Activity a, int recyclerId, int pos) {
        // Cleared first so screen() picks up only the activity the row tap started.
        drain(a);
        tapRow(a, recyclerId, pos);
        return screen(a);
    }

    /**
     * Waits for the list to hold more rows than pos, scrolls to it, waits for its view holder,
     * then clicks the row's view.
     */
    static void tapRow(Activity a, int recyclerId, int pos) {
        RecyclerView rv = a.findViewById(recyclerId);
        // Row pos exists only when the item count is at least pos + 1.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        // A row off screen has no view holder until scrolled to.
        rv.scrollToPosition(pos);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        // Clicks the whole row view, not a view inside it.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        settle(100);
    }

    /** Hands the result the finished {@code child} set back to {@code parent}, as the system does. */
    static void returnTo(Activity child, Activity parent) {
        // The child must have finished itself, as a chooser does on pick; otherwise the result
        // handed back would be meaningless.
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        // The request is matched by the child's own intent, the one screen() built it from; result
        // code and intent are those the child set.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        settle(100);
    }

    /** Picks the entry showing {@code text} in the single-choice dialog on screen. */
    static void pick(String text) {
        // Takes the latest dialog, so it must be the one opened by the tap just before.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // Dialogs of this kind show their entries in a list with the id dialog_list.
        RecyclerView rv = d.findViewById(R.id.dialog_list);
        // Gives the list time to lay out its rows before they are read.
        settle(50);
        // Rows are searched in order; the first whose text contains the given text is picked.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) {
                // The click goes to the row's container view, not the row itself.
                row.findViewById(R.id.container).performClick();
                settle(50);
                return;
            }
        }
        // Lists the dialog's texts so a failure shows what was offered.
        throw new AssertionError("no entry " + text + " in " + texts(rv));
    }

    /**
     * Sets a TextColLayout's value directly, the way a picker fills it, without typing.
     */
    static void setCol(Activity a, int id, String value) {
        ((com.mz.djt.ui.components.TextColLayout) a.findViewById(id)).setValue(value);
    }

    /**
     * Reads a field whether it is a TextColLayout itself or a view holding a TextView with the id
     * col_value.
     */
    static String colValue(Activity a, int id) {
        View v = a.findViewById(id);
        // TextColLayout gives its value through getValue().
        if (v instanceof com.mz.djt.ui.components.TextColLayout) return ((com.mz.djt.ui.components.TextColLayout) v).getValue();
        // Otherwise the field's text comes from its col_value child.
        return ((android.widget.TextView) v.findViewById(R.id.col_value)).getText().toString();
    }

    /** A call of another user (the government's side) made straight to the stand-in gateway, as that user's app sends it. */
    static com.google.gson.JsonObject as(String user, String call, String... kv) {
        // Any I/O failure becomes an AssertionError, so the test fails there.
        try {
            // A LinkedHashMap keeps the fields in the order they are put, which is the order they
            // are sent.
            java.util.Map<String, String> p = new java.util.LinkedHashMap<>();
            // First request: logs the user in through the gateway's login call.
            p.put("pampasCall", "app.sso.login");
            p.put("userName", user);
            p.put("password", "123456");
            // The reply is expected to carry result.sessionId; a failed login throws here.
            com.google.gson.JsonObject login = post(p);
            p.clear();
            // The same map is reused after clear(), so the login fields are not sent again with
            // the call.
            p.put("sid", login.getAsJsonObject("result").get("sessionId").getAsString());
            p.put("pampasCall", call);
            // kv alternates names and values, so its length must be even; for example "toStatus",
            // "1" becomes toStatus=1.
            for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
            com.google.gson.JsonObject r = post(p);
            // A reply without success true fails the test, with the whole reply as message.
            assertTrue(r.toString(), r.get("success").getAsBoolean());
            return r;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the fields form-encoded to the gateway path under ApiUrl.BASE_URL and parses the reply
     * body as a JSON object.
     */
    private static com.google.gson.JsonObject post(java.util.Map<String, String> p) throws java.io.IOException {
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : p.entrySet()) {
            // An ampersand goes between pairs, not before the first.
            if (body.length() > 0) body.append('&');
            // Names and values are URL-encoded in UTF-8, so Chinese text and JSON reach the server
            // as typed.
            body.append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // Every call goes to the gateway path; which operation runs is chosen by the pampasCall
        // field.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.mz.djt.ApiUrl.BASE_URL + "/api/gateway/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body before reading the reply sends the request.
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte blocks until read() returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // The reply must be a JSON object; anything else throws from getAsJsonObject().
            return new com.google.gson.JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** The farm's new quarantine application filled in through its pickers: stable A1 x3, three ear tags, the butchery. */
    static void fillApplication(Activity d) {
        // The stations must be loaded before fields are set, so later loading cannot reset them.
        waitForStations(d);
        setCol(d, R.id.quarantine_owner, "赵建国");
        setCol(d, R.id.quarantine_owner_mobile, "13800000001");
        // An ID card number that passes the form's check, unlike the one used in the rules test.
        setCol(d, R.id.quarantine_owner_id_card, "11010519491231002X");
        pickQuantity(d, 3);
        pickTags(d, 3);
        click(d, R.id.quarantine_butchery);
        pick("示范市肉联厂");
    }

    /**
     * Waits until both station fields show a value other than empty or the placeholder, then until
     * the quantity row is visible.
     */
    static void waitForStations(Activity d) {
        // the form shows 请选择 until the farm's town's stations have come
        java.util.List<String> none = java.util.Arrays.asList("", "请选择");
        // Both stations are checked, since the form shows each separately.
        waitUntil(() -> !none.contains(colValue(d, R.id.quarantine_report_station)) && !none.contains(colValue(d, R.id.quarantine_certificate_station)));
        // The quantity row appears only once the form is ready to take it.
        waitUntil(() -> d.findViewById(R.id.quarantine_quantity_select).getVisibility() == View.VISIBLE);
    }

    /** The quantity picker: one row, stable A1, {@code n} head. */
    static void pickQuantity(Activity d, int n) {
        // The quantity field opens the stable chooser screen, where rows of stable and count are
        // added.
        Activity stables = open(d, R.id.quarantine_quantity_select);
        // A new row is added, the one filled below.
        click(stables, R.id.add_button);
        RecyclerView rv = stables.findViewById(R.id.stables_list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Cleared so screen() returns the chooser opened from the row's stable column.
        drain(stables);
        row.findViewById(R.id.col_stable).performClick();
        settle(50);
        // The stable column starts its own chooser activity.
        Activity choose = screen(stables);
        // A1 is picked by its number, wherever it stands in the list.
        tapRow(choose, R.id.rv_stablechoose, indexOfStable(choose, "A1"));
        returnTo(choose, stables);
        ((com.mz.djt.ui.components.TextColLayout) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.col_quantity)).setValue(String.valueOf(n));
        // Right button returns the rows, and the form must then show n as its quantity.
        click(stables, R.id.right);
        returnTo(stables, d);
        // The form's quantity shows n, taken from the single row.
        assertEquals(String.valueOf(n), colValue(d, R.id.quarantine_quantity_select));
    }

    /** The ear-tag picker: the first {@code n} tags in stock. */
    static void pickTags(Activity d, int n) {
        // The tag picker opens from the form's ear-tag field.
        Activity tags = open(d, R.id.quarantine_ear_tags);
        waitUntil(() -> ((RecyclerView) tags.findViewById(R.id.ear_list)).getAdapter() != null
                && ((RecyclerView) tags.findViewById(R.id.ear_list)).getAdapter().getItemCount() >= n);
        // The picker takes the first n tags in its list, so the list must hold at least n.
        setCol(tags, R.id.quantity_input, String.valueOf(n));
        click(tags, R.id.right);
        returnTo(tags, d);
        // The form shows n, the number of tags chosen.
        assertEquals(String.valueOf(n), colValue(d, R.id.quarantine_ear_tags));
    }

    /** The view of the fragment of the given class that the activity shows. */
    static View fragment(Activity a, Class<?> c) {
        // The first fragment of the class wins; fragments of other classes are skipped.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f.getView();
        }
        // Names the class looked for when no fragment of it is shown.
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The stables the list screen shows, by stable number: their stock. */
    static java.util.Map<String, Integer> stables(Activity list) {
        // Reads the adapter's data directly, so stables scrolled off screen count too.
        RecyclerView rv = list.findViewById(R.id.stable_list);
        java.util.Map<String, Integer> m = new java.util.HashMap<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            com.mz.djt.bean.StableBean b = (com.mz.djt.bean.StableBean) o;
            // Quantity is cast to int; a stable number listed twice keeps the later entry.
            m.put(b.getStable_number(), (int) b.getQuantity());
        }
        return m;
    }

    /**
     * Returns the position of the stable with the given number in a stable chooser, waiting for
     * the list to fill first.
     */
    static int indexOfStable(Activity chooser, String number) {
        RecyclerView rv = chooser.findViewById(R.id.rv_stablechoose);
        // The chooser loads its stables after it opens, hence the wait.
        waitUntil(() -> AppTestSupport.filled(rv));
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int k = 0; k < data.size(); k++) {
            // The first stable with that number wins.
            if (number.equals(((com.mz.djt.bean.StableBean) data.get(k)).getStable_number())) return k;
        }
        // Fails with the stable number when no stable has it.
        throw new AssertionError("no stable " + number);
    }

    /** The records of a resource the stand-in server keeps. */
    static int stored(String resource) {
        // Counts the records StandInServer holds for the resource, so a test can compare before
        // and after a step.
        return com.mz.djt.stub.server.StandInServer.store().all(resource).size();
    }

    /** A cow's immunization row: its days, dosage, and the maker, batch and shot photos. */
    private static void fillShot(Activity a, View row, String days, String round) {
        ((com.mz.djt.ui.components.TextColLayout) row.findViewById(R.id.tv_cowRecordImmune_day)).setValue(days);
        ((com.mz.djt.ui.components.TextColLayout) row.findViewById(R.id.tv_cowRecordImmune_dosage)).setValue("2");
        // Each photo name takes the round suffix, so the first and second rounds send different
        // photos.
        photo(a, row.findViewById(R.id.rv_cowRecordImmune_factory), "http://oss.example/maker" + round + ".jpg");
        photo(a, row.findViewById(R.id.rv_cowRecordImmune_butchNum), "http://oss.example/batch" + round + ".jpg");
        photo(a, row.findViewById(R.id.rv_cowRecordImmune_photo), "http://oss.example/shot" + round + ".jpg");
    }

    /** Taps the add tile of a photo grid and hands back the photo the camera screen took and uploaded. */
    static void photo(Activity a, RecyclerView grid, String url) {
        // The last tile of the grid is the one tapped to add a photo.
        int last = grid.getAdapter().getItemCount() - 1;
        waitUntil(() -> grid.findViewHolderForAdapterPosition(last) != null);
        // Cleared so the started request read after the click is the camera screen's.
        drain(a);
        // Tapping the add tile starts the camera screen for a result.
        grid.findViewHolderForAdapterPosition(last).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // The started activity must be the camera screen, or the result handed back would go to
        // the wrong request.
        assertEquals(com.mz.djt.ui.CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The grid is answered as if the camera screen succeeded, with the photo's location under
        // result and isSuccess true.
        Shadows.shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("isSuccess", true).putExtra("result", url));
        settle(50);
    }
}
