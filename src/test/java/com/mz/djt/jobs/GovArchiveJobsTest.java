/*
 * Walks the government-side jobs of the app under Robolectric, one test per job or rule. Each test
 * signs in through AppTestSupport, reaches a screen by opening rows and clicking ids, and gets
 * each new screen from the one that started it. It then checks toasts, field values, the URLs
 * given to WebViews, and the records held by StandInServer's store. The helpers at the bottom seed
 * data straight through asUser calls (collections, transfers, supervisions, farm records, cattle),
 * so each test can find its own rows. tag() and the static seq counter keep those values apart
 * within a run. Dialogs are read with ShadowDialog.getLatestDialog, and the main looper is idled
 * where a click's effect is posted rather than run at once.
 */
package com.mz.djt.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mz.djt.AppTestSupport;
import com.mz.djt.R;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.archives.FarmListActivity;
import com.mz.djt.ui.origins.OriginWebViewActivity;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.mz.djt.AppTestSupport.answer;
import static com.mz.djt.AppTestSupport.asUser;
import static com.mz.djt.AppTestSupport.backTo;
import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.colValue;
import static com.mz.djt.AppTestSupport.fetch;
import static com.mz.djt.AppTestSupport.findRow;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.openRow;
import static com.mz.djt.AppTestSupport.page;
import static com.mz.djt.AppTestSupport.photo;
import static com.mz.djt.AppTestSupport.row;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.signIn;
import static com.mz.djt.AppTestSupport.tab;
import static com.mz.djt.AppTestSupport.texts;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.typeCol;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Government jobs G13-G24: harmless checks, collection and transfer records, farm
 * supervision and its tracks, statistics reports, farm and cattle archives, the resource map and
 * list, inactive farms, the checkpoint register and tracing, each from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp") // a tall phone: every menu row and list row in view
public class GovArchiveJobsTest {
    /**
     * Static, so it keeps counting across every test in the run; tag(), the purchase and manure
     * quantities in g18 and cattle() all increment it, which keeps their generated values from
     * repeating.
     */
    private static int seq;

    /**
     * Runs before each test, so every screen that checks location, camera, phone or storage
     * permissions finds them granted and goes on instead of stopping at a request.
     */
    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---- G13-G14: harmless treatment ------------------------------------------------------------

    @Test
    public void g13_farmDailyHarmlessCheck() {
        // module() signs in afresh, so this test starts from the main screen like all the others.
        Activity entrance = module("originvet", "无害化处理");
        Activity check = openRow(entrance, "养殖无害化");
        assertTrue(screenText(check).contains("无害化处理"));
        // Pressing the title bar's left control must close the check screen; the assertion reads
        // isFinishing because Robolectric does not destroy the activity by itself.
        click(check, R.id.left);
        assertTrue(check.isFinishing());
    }

    @Test
    public void g14_viewCollectionAndTransferRecords() {
        // The tag makes the source name unique, so the row looked up later is the record this test
        // just seeded and not one left by another test.
        String source = "柳庄村" + tag();
        collected(source);
        String litigant = "当事人" + tag();
        // transferred() returns the number the server gave the transfer, which the transfer list
        // shows as the row text.
        String number = transferred(litigant);
        Activity sickness = openRow(module("originvet", "无害化处理"), "集中无害化");
        // 收集记录: every collection point's submitted records, read only
        Activity collects = openRow(sickness, "收集记录");
        // Opening the seeded record must show its source and no commit control, because a
        // government viewer only reads collections.
        Activity detail = openRow(collects, source);
        waitUntil(() -> screenText(detail).contains(source));
        assertFalse(AppTestSupport.shown(detail, R.id.tv_collectionCommit));
        // filter: today at the one collection point
        click(collects, R.id.right);
        Activity filter = next(collects);
        pickStation(filter, "东湖病死畜禽收集点");
        click(filter, R.id.right);
        // After the filter screen closes, row() expects the seeded record still listed, since it
        // was collected today at the chosen point.
        backTo(collects, filter);
        row(collects, source);
        // 移送记录: the transfers sent to the logistics centres
        Activity moves = openRow(sickness, "移送记录");
        // The transfer row shows the sending collection point, taken from the company_name that
        // transferred() stored.
        assertTrue(texts(row(moves, number)).contains("东湖病死畜禽收集点"));
        Activity move = openRow(moves, number);
        waitUntil(() -> screenText(move).contains(litigant));
    }

    @Test
    public void g14_rules_filterByAnotherDayLeavesOutTodaysRecords() {
        String source = "柳庄村" + tag();
        collected(source);
        Activity collects = openRow(openRow(module("originvet", "无害化处理"), "集中无害化"), "收集记录");
        // This confirms the record is listed before filtering, so its later absence can only come
        // from the date filter.
        row(collects, source);
        click(collects, R.id.right);
        Activity filter = next(collects);
        pickStation(filter, "东湖病死畜禽收集点");
        // the day before yesterday only
        pickDate(filter, R.id.from_date, -2);
        pickDate(filter, R.id.to_date, -2);
        click(filter, R.id.right);
        backTo(collects, filter);
        waitUntil(() -> findRow(collects, source) == null);
    }

    @Test
    public void g14_rules_viewersWithoutACollectionPointSeeNoCollections() {
        String source = "柳庄村" + tag();
        collected(source);
        // The county user has no collection point bound: the screen shows the 未绑定收集点 toast and
        // must not list the collection the collector just submitted.
        Activity collects = openRow(openRow(module("county", "无害化处理"), "集中无害化"), "收集记录");
        waitUntil(() -> "未绑定收集点".equals(toast()));
        assertEquals(null, findRow(collects, source));
    }

    // ---- G15-G16: farm supervision -----------------------------------------------------------

    @Test
    public void g15_superviseAFarm() {
        Activity menu = module("originvet", "监督检查");
        Activity list = openRow(menu, "养殖场监督检查");
        // The + on the right opens a new, empty supervision form.
        page(list, 2); // 待确认
        click(list, R.id.right); // +
        Activity d = next(list);
        RecyclerView items = d.findViewById(R.id.check_item);
        // The check items arrive from the server, so the test waits for the list to fill before
        // pressing submit.
        waitUntil(() -> AppTestSupport.filled(items));
        // Submit checks its inputs one at a time (farm, then location, then signature), and the
        // test fills them in that order, so each press shows the toast for the next missing piece.
        click(d, R.id.submit);
        assertEquals("请选择养殖场", toast());
        chooseFarm(d, "东湖生猪养殖场");
        assertEquals("赵建国", colValue(d, R.id.farm_owner));
        click(d, R.id.submit);
        assertEquals("请定位", toast());
        click(d, R.id.location);
        // answer() hands place() back as the result and returns the intent the click started,
        // which must target LocationMapActivity; the address it carries then appears in the
        // location column.
        assertEquals(LocationMapActivity.class.getName(), answer(d, place()).getComponent().getClassName());
        assertEquals("东湖镇柳庄村北", colValue(d, R.id.location));
        click(d, R.id.submit);
        assertEquals("请签名", toast());
        click(d, R.id.iv_supervision_signature);
        // The signature screen returns its image URL in the "result" extra; it must reach the
        // stored record as signUrl.
        assertEquals(SignatureActivity.class.getName(), answer(d, new Intent().putExtra("result", "http://oss.example/sign/farm.png")).getComponent().getClassName());
        // tile() takes the last tile of the photo grid, the add tile, and answer() feeds it a
        // photo.
        tile(d, R.id.photos).performClick();
        answer(d, photo("supervision"));
        String suggestion = "粪污处理不规范" + tag();
        ((EditText) d.findViewById(R.id.suggestion)).setText(suggestion);
        click(d, R.id.submit);
        waitUntil(d::isFinishing);
        assertEquals("提交成功", toast());
        // The stored record is found by its unique suggestion; status 1 is what a submitted, not
        // yet confirmed, supervision carries.
        JsonObject rec = supervision(suggestion);
        assertEquals(1, rec.get("status").getAsInt());
        assertEquals("http://oss.example/sign/farm.png", rec.get("signUrl").getAsString());
        // back on the list, 待确认 shows it first (newest first), and it opens read only
        AppTestSupport.comeBackTo(list);
        RecyclerView shown = AppTestSupport.shownPage(list).findViewById(R.id.recycler_view);
        // The list is newest first, so the adapter's first item must be the record just stored,
        // matched by the id the server gave it.
        waitUntil(() -> AppTestSupport.filled(shown) && ((com.mz.djt.bean.SuperviseRecordBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().get(0)).getId() == rec.get("id").getAsInt());
        shown.getChildAt(0).performClick();
        Activity opened = next(list);
        // The opened record fills its suggestion field once loaded, and it shows no submit control
        // because a submitted check can no longer be edited.
        waitUntil(() -> suggestion.equals(((EditText) opened.findViewById(R.id.suggestion)).getText().toString()));
        assertEquals("待确认", colValue(opened, R.id.status));
        assertFalse(AppTestSupport.shown(opened, R.id.submit));
    }

    @Test
    public void g15_rules_draftIsSavedThenSubmittedFromTheList() {
        Activity list = openRow(module("originvet", "监督检查"), "养殖场监督检查");
        click(list, R.id.right);
        Activity d = next(list);
        RecyclerView items = d.findViewById(R.id.check_item);
        waitUntil(() -> AppTestSupport.filled(items));
        // Save (暂存) refuses without a farm with the same toast as submit.
        click(d, R.id.save); // 暂存 needs a farm
        assertEquals("请选择养殖场", toast());
        chooseFarm(d, "西河蛋鸡场");
        String first = "初查" + tag();
        ((EditText) d.findViewById(R.id.suggestion)).setText(first);
        tile(d, R.id.photos).performClick();
        answer(d, photo("draft"));
        click(d, R.id.save);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Unlike submit, a successful save leaves the form open for more editing.
        assertFalse(d.isFinishing());
        // the draft keeps the typed suggestion and the photo
        assertEquals("[\"http://oss.example/photos/draft.jpg\"]", supervision(first).get("photo_supervision_list").toString());
        // Save does not close the form, so the test closes it before going back to the list.
        d.finish();
        // 待处理: the draft opens editable and is submitted
        AppTestSupport.comeBackTo(list);
        // Page 1 (待处理) lists drafts, which open editable, so the draft is found there by its farm
        // name.
        page(list, 1);
        Activity draft = openRow(list, "西河蛋鸡场");
        // the layout's hidden button says 提交 too: the draft has loaded once it shows
        waitUntil(() -> draft.findViewById(R.id.submit).isShown() && "提交".equals(AppTestSupport.textOf(draft, R.id.submit)));
        String suggestion = "暂存" + tag();
        ((EditText) draft.findViewById(R.id.suggestion)).setText(suggestion);
        // The draft kept its farm, so submit now stops at the location.
        click(draft, R.id.submit);
        assertEquals("请定位", toast());
        // 暂存 again keeps the edited suggestion and a further photo
        tile(draft, R.id.photos).performClick();
        answer(draft, photo("draft2"));
        click(draft, R.id.save);
        waitUntil(() -> "暂存成功".equals(toast()));
        // A second save keeps the first photo and adds "draft2", giving two URLs on the record
        // found by the edited suggestion.
        assertEquals(2, supervision(suggestion).getAsJsonArray("photo_supervision_list").size());
        click(draft, R.id.location);
        answer(draft, place());
        click(draft, R.id.iv_supervision_signature);
        answer(draft, new Intent().putExtra("result", "http://oss.example/sign/farm3.png"));
        click(draft, R.id.submit);
        waitUntil(draft::isFinishing);
        assertEquals("提交成功", toast());
        // Once location and signature are added, submit closes the form and the stored status
        // moves to 1.
        assertEquals(1, supervision(suggestion).get("status").getAsInt());
    }

    @Test
    public void g16_supervisionTracks() {
        String address = "西河镇王家村东" + tag();
        // supervised() stores a record already moved to status 2 by the vet's second call, so it
        // counts as confirmed on the track screens.
        supervised("杨庄肉牛养殖场", address);
        Activity track = openRow(module("county", "监督检查"), "监督轨迹");
        // 地图轨迹: a marker per confirmed check
        com.amap.api.maps2d.MapView map = track.findViewById(R.id.map_view);
        assertTrue(map != null);
        // 列表轨迹
        page(track, 1);
        View r = row(track, address);
        assertTrue(texts(r).contains("杨庄肉牛养殖场"));
        r.performClick();
        Activity d = next(track);
        waitUntil(() -> "杨庄肉牛养殖场".equals(colValue(d, R.id.farm_name)));
        // A confirmed check opens with status 已确认 and no submit control.
        assertEquals("已确认", colValue(d, R.id.status));
        assertFalse(AppTestSupport.shown(d, R.id.submit));
    }

    @Test
    public void g16_rules_mapMarksEachConfirmedCheckOnce() {
        // server() is called before reading StandInServer.store(), so the store counted below is
        // the one the app is talking to.
        AppTestSupport.server();
        supervised("杨庄肉牛养殖场", "西河镇王家村东" + tag());
        // Counts every record in the store for farm_id 2 with status 2, including any left by
        // earlier tests in the run, so the expected marker count does not depend on test order.
        long checks = StandInServer.store().all("supervision").stream().map(r -> r.getAsJsonObject("supervisionRecords"))
                .filter(r -> r.get("farm_id").getAsInt() == 2 && r.get("status").getAsInt() == 2).count();
        Activity track = openRow(module("county", "监督检查"), "监督轨迹");
        com.amap.api.maps2d.AMap map = ((com.amap.api.maps2d.MapView) track.findViewById(R.id.map_view)).getMap();
        // the user looks at the farm on the map
        map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps2d.model.LatLng(34.76, 113.64), 18));
        // Waiting for at least the counted number and then settling for a second before requiring
        // an exact match catches markers added twice: with 3 checks, a fourth marker appearing
        // late fails the assertion.
        waitUntil(() -> map.getMapScreenMarkers().size() >= checks);
        AppTestSupport.settle(1000);
        assertEquals(checks, map.getMapScreenMarkers().size());
    }

    // ---- G17: statistics reports ---------------------------------------------------------------

    @Test
    public void g17_statisticsReports() {
        // today's applications at two declaration points, and a pig transfer
        String here = "东湖" + tag(), there = "南山" + tag(), litigant = "当事人" + tag();
        // Each pair is an owner name and a declaration point id: the application owned by here
        // goes to point 1, the one owned by there to point 2.
        for (String[] f : new String[][]{{here, "1"}, {there, "2"}}) {
            asUser("farmer", "app.quarantine.animal.create", "toStatus", "1", "quaAnimalForms",
                    "{\"farmsId\":1,\"animalSecondType\":101,\"applyQuantity\":2,\"unit\":1,\"owner\":\"" + f[0] + "\",\"declarePointId\":" + f[1] + "}");
        }
        transferred(litigant);
        Activity menu = module("originvet", "统计分析");
        Activity daily = openRow(menu, "动物产地检疫工作日汇总表");
        String url = loaded(daily);
        // The daily report must load from this prefix; fetch() then reads the page, which must
        // list the point-2 owner while no filter is set.
        assertTrue(url, url.startsWith("http://reports.example:8002/datacheckpuduct?userId=5"));
        assertTrue(fetch(url).contains(there));
        // filter: a declaration point
        click(daily, R.id.right);
        Activity screen = next(daily);
        click(screen, R.id.ll_select_place);
        // The place chooser is started asynchronously, so the test waits until the screen has
        // started an activity before taking it with next().
        waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Activity points = next(screen);
        row(points, "东湖镇报检点").performClick();
        backTo(screen, points);
        click(screen, R.id.right);
        backTo(daily, screen);
        // Choosing 东湖镇报检点 adds declarePointId=1 to the URL, after which the report lists only the
        // point-1 owner.
        assertTrue(loaded(daily), loaded(daily).contains("&declarePointId=1"));
        String filtered = fetch(loaded(daily));
        assertTrue(filtered.contains(here));
        assertFalse(filtered.contains(there));

        Activity breed = openRow(menu, "畜禽养殖结构图");
        // The breeding structure chart must mention the pig farm that other jobs seed.
        assertTrue(fetch(loaded(breed)).contains("东湖生猪养殖场"));
        Activity move = openRow(menu, "出栏畜禽去向图");
        assertTrue(loaded(move), loaded(move).startsWith("http://reports.example:8002/chartmove?userId=5"));
        assertTrue(fetch(loaded(move)).contains(litigant));
        // filter: a species
        click(move, R.id.right);
        Activity kinds = next(move);
        click(kinds, R.id.ll_select_place);
        waitUntil(() -> Shadows.shadowOf(kinds).peekNextStartedActivity() != null);
        Activity species = next(kinds);
        row(species, "牛").performClick();
        backTo(kinds, species);
        click(kinds, R.id.right);
        backTo(move, kinds);
        // The transfer was stored with breed_second_type 101, while the species filter asks for
        // animalTwoType=102, so after filtering the report must no longer show its litigant.
        assertTrue(loaded(move), loaded(move).endsWith("&animalOneType=1&animalTwoType=102"));
        assertTrue(fetch(loaded(move)).contains("chartmove"));
        assertFalse(fetch(loaded(move)).contains(litigant));
    }

    @Test
    public void g17_rules_aCountyWithSlaughterhousesGetsTheFullStatisticsMenu() {
        AppTestSupport.server();
        // Setting butcherModule on the seeded configuration makes the 统计分析 row open
        // StatisticsAnalysisActivity with its 统计报表 row.
        JsonObject configure = StandInServer.store().seed.getAsJsonObject("config").getAsJsonObject("configure");
        configure.addProperty("butcherModule", 1);
        try {
            Activity menu = module("originvet", "统计分析");
            assertEquals(com.mz.djt.ui.task.yzda.analysis.StatisticsAnalysisActivity.class, menu.getClass());
            row(menu, "统计报表");
        } finally {
            // Both the seed and the app's cached configuration map are cleared in finally, so
            // later tests see no butcherModule even when an assertion here fails.
            configure.remove("butcherModule");
            com.mz.djt.constants.MapConstants.getConfigurationMap().remove("butcherModule");
        }
    }

    // ---- G18-G19: archives ---------------------------------------------------------------------

    @Test
    public void g18_lookUpAFarmAndReviewItsArchive() {
        // produced() returns the birth count, which the production list shows as row text.
        String note = produced();
        String disinfectant = "聚维酮碘" + tag();
        farmRecord("app.farmrecords.farmrecordsdisinfect.createOne", "farmRecordsDisinfect",
                "{\"breed_second_type\":101,\"drug_name\":\"" + disinfectant + "\",\"drug_used_quantity\":3,\"disinfect_method\":1}");
        // With seq at 5 after the increment, bought is "205"; the purchase list shows it as
        // "205.0".
        String bought = String.valueOf(200 + (++seq % 700));
        farmRecord("app.farmrecords.farmrecordspurchase.createOne", "farmRecordsPurchase",
                "{\"breed_second_type\":101,\"type\":1,\"product_name\":1,\"quantity\":" + bought + "}");
        // With seq at 6 after the increment, dung is "1006.0", written that way because the
        // pollution list shows it with one decimal.
        String dung = String.valueOf(1000 + (++seq % 8000)) + ".0";
        farmRecord("app.farmrecords.farmrecordspollution.createOne", "farmRecordsPollution",
                "{\"breed_second_type\":101,\"run_status\":1,\"dry_used_quantity\":" + dung + ",\"liquid_used_quantity\":2}");
        Activity farms = module("originvet", "档案查询");
        // The farm list shows per-species totals such as 猪: once loaded; searching before that
        // could be overwritten by the first load.
        waitUntil(() -> screenText(farms).contains("猪:"));
        ((EditText) farms.findViewById(R.id.filter)).setText("东湖");
        click(farms, R.id.search_button);
        // Searching 东湖 must drop 西河蛋鸡场 from the list before the pig farm is opened.
        waitUntil(() -> findRow(farms, "西河蛋鸡场") == null);
        Activity archive = openRow(farms, "东湖生猪养殖场");
        assertEquals(ArchiveGovActivity.class, archive.getClass());
        // The archive screen receives the chosen farm's id as the long extra farmId, here 1.
        assertEquals(1L, archive.getIntent().getLongExtra("farmId", 0));
        click(archive, R.id.rl_task_sczx);
        Activity production = next(archive);
        // The production centre lists the seeded record by its birth count, labelled with the
        // farm's name.
        View r = row(production, note);
        assertTrue(texts(r).toString(), texts(r).contains("东湖生猪养殖场"));
        // the record opens read only
        r.performClick();
        Activity record = next(production);
        waitUntil(() -> screenText(record).contains(note));
        // Read only here means no 提交 text anywhere on the record screen.
        assertFalse(screenText(record).contains("提交"));
        // 防疫中心 → 消毒记录
        click(archive, R.id.rl_task_fyzx);
        Activity vaccine = next(archive);
        // Disinfection records are on page 1 of the 防疫中心 screen.
        page(vaccine, 1);
        row(vaccine, disinfectant);
        // 采购中心 → 原料购置
        click(archive, R.id.rl_task_cgzx);
        Activity purchase = next(archive);
        assertTrue(texts(row(purchase, bought + ".0")).contains("东湖生猪养殖场"));
        // 治污中心, with the totals of the farm's records
        click(archive, R.id.rl_task_zwzx);
        Activity pollution = next(archive);
        row(pollution, dung);
        // The pollution screen adds totals of the farm's records, labelled 干粪利用总量:.
        waitUntil(() -> screenText(pollution).contains("干粪利用总量:"));
    }

    @Test
    public void g18_breedingArchiveOfAllFarmsFromTheArchiveTab() {
        String note = produced();
        // The county viewer reaches the same production centre from the archive tab's breed_file
        // entry, covering all farms.
        MainActivity main = signIn("county");
        tab(main, R.id.navigation_da);
        click(main, R.id.breed_file);
        Activity archive = next(main);
        click(archive, R.id.rl_task_sczx);
        Activity production = next(archive);
        assertTrue(texts(row(production, note)).contains("东湖生猪养殖场"));
    }

    @Test
    public void g19_reviewACattleFarmsCattleArchive() {
        // cattle() registers a head under the cattle farmer and returns its unique number.
        String cow = cattle();
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_da);
        click(main, R.id.breed_file_cow);
        Activity center = next(main);
        Activity head = openRow(center, cow);
        waitUntil(() -> screenText(head).contains(cow));
    }

    @Test
    public void g19_rules_onlyTheOfficialVetFiltersTheCattleArchiveByFarm() {
        String cow = cattle();
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_da);
        click(main, R.id.breed_file_cow);
        Activity center = next(main);
        row(center, cow);
        // Filtering by the pig farm must hide the head, and filtering by the cattle farm must show
        // it again.
        cattleFilter(center, "东湖生猪养殖场");
        waitUntil(() -> findRow(center, cow) == null);
        cattleFilter(center, "杨庄肉牛养殖场");
        row(center, cow);
        // the county viewer has no filter
        MainActivity county = signIn("county");
        tab(county, R.id.navigation_da);
        click(county, R.id.breed_file_cow);
        Activity all = next(county);
        row(all, cow);
        // For the county viewer the right control starts nothing, so no filter screen exists for
        // it.
        click(all, R.id.right);
        assertEquals(null, Shadows.shadowOf(all).getNextStartedActivity());
    }

    // ---- G20-G21: resources and inactive farms ---------------------------------------------------

    @Test
    public void g20_resourceDistributionMapAndList() {
        MainActivity main = signIn("county");
        tab(main, R.id.navigation_da);
        click(main, R.id.breed_file_map);
        Activity map = next(main);
        assertTrue(map.findViewById(R.id.map_view) != null);
        // the farm list from the map
        click(map, R.id.farm_list_button);
        Activity farms = next(map);
        assertEquals(FarmListActivity.class, farms.getClass());
        Activity farm = openRow(farms, "杨庄肉牛养殖场");
        // The farm detail opened from the map's list must show the owner 钱立新 once it has loaded.
        waitUntil(() -> screenText(farm).contains("钱立新"));

        // The main screen is still the archive tab, so the resource list opens from it directly.
        click(main, R.id.breed_file_list);
        Activity list = next(main);
        // once the first load (command centres) is done, the drawer's kinds: slaughterhouses
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refresh_control);
        waitUntil(() -> !refresh.isRefreshing());
        click(list, R.id.right);
        click(list, R.id.butcher_factory);
        click(list, R.id.filter_button);
        // With the slaughterhouse kind applied, the list must contain 示范市肉联厂, and its detail must
        // load that name.
        Activity detail = openRow(list, "示范市肉联厂");
        waitUntil(() -> screenText(detail).contains("示范市肉联厂"));
    }

    @Test
    public void g21_findInactiveFarmsAndCallThem() {
        MainActivity main = signIn("county");
        tab(main, R.id.navigation_da);
        click(main, R.id.inactive_farm_list);
        Activity farms = next(main);
        // The inactive farm list shows the district name 东城区.
        assertTrue(screenText(farms).contains("东城区"));
        View r = row(farms, "西河蛋鸡场");
        r.performClick();
        // Tapping a farm row shows a dialog; tv_call must start ACTION_CALL to the farm's number.
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = Shadows.shadowOf(farms).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
        // or a text message, filled in from the template
        r.performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.tv_msm).performClick();
        java.util.List<String> shown = texts(sms.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("13800000003"));
        assertTrue(shown.toString(), String.join(" ", shown).contains("西河蛋鸡场"));
    }

    // ---- G22: checkpoint register -------------------------------------------------------------

    @Test
    public void g22_checkpointEpidemicPreventionRegister() {
        Activity list = module("originvet", "防疫检查");
        click(list, R.id.right);
        Activity d = next(list);
        String owner = "货主" + tag();
        // An empty form is refused first for its source (来源).
        click(d, R.id.submit_btn);
        assertEquals("请输入来源", toast());
        typeCol(d, R.id.origin, "河南省示范市东城区");
        typeCol(d, R.id.produce_address_details, "东湖镇柳庄村");
        typeCol(d, R.id.distinct_details, "示范市肉联厂");
        String car = "豫A" + tag();
        typeCol(d, R.id.car_number, car);
        typeCol(d, R.id.carrier_man, "王师傅");
        typeCol(d, R.id.owner, owner);
        typeCol(d, R.id.animal_type, "猪");
        typeCol(d, R.id.unit, "头");
        click(d, R.id.user_for);
        choose("屠宰");
        click(d, R.id.location);
        answer(d, place());
        click(d, R.id.check_point);
        choose("东城公路动物卫生监督检查站");
        click(d, R.id.quarantine_photo);
        answer(d, photo("quarantine"));
        click(d, R.id.submit_btn);
        // With the quarantine photo given but no car photo, submit asks for the car picture.
        assertEquals("请给车辆拍照", toast());
        RecyclerView cars = d.findViewById(R.id.photos);
        // The add tile of the car photo grid is its last adapter item, reached through its view
        // holder.
        cars.findViewHolderForAdapterPosition(cars.getAdapter().getItemCount() - 1).itemView.performClick();
        answer(d, photo("car"));
        // The test relies on in 10 and out 9 being refused until a death count of 1 is entered.
        typeCol(d, R.id.in_quantity, "10");
        typeCol(d, R.id.out_quantity, "9");
        click(d, R.id.submit_btn);
        assertEquals("数量输入有误", toast());
        typeCol(d, R.id.death_quantity, "1");
        click(d, R.id.check_result);
        choose("合格");
        click(d, R.id.submit_btn);
        waitUntil(d::isFinishing);
        assertEquals("提交成功", toast());
        // The list is refreshed by hand so the new record appears as a row keyed by 车牌号：plus the
        // tagged plate.
        AppTestSupport.pullToRefresh(list);
        Activity shown = openRow(list, "车牌号：" + car);
        waitUntil(() -> owner.equals(colValue(shown, R.id.owner)));
        assertEquals("东城公路动物卫生监督检查站", colValue(shown, R.id.check_point));
        // The opened record shows its owner and checkpoint and hides the submit button.
        assertFalse(AppTestSupport.shown(shown, R.id.submit_btn));
    }

    // ---- G23-G24: tracing -------------------------------------------------------------------------

    @Test
    public void g23_traceByScanningAnEarTag() {
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_sy);
        click(main, R.id.ear_origin);
        // ear_origin starts the scanner; its result is fed back to the main screen with
        // receiveResult, as the scanner would return it.
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        // the scanner reads the tag's code: species 1, region serial unknown (the user's county), number 1
        Shadows.shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("Content", "{\"AnimalType\":\"1\",\"RegionSerial\":\"9\",\"EarMarkNumber\":\"1\"}"));
        Activity web = next(main);
        assertEquals(OriginWebViewActivity.class, web.getClass());
        String url = loaded(web);
        // The scanned fields must become exactly this trace URL, and the fetched page must name
        // the pig farm.
        assertEquals("http://trace.example:8002/eartagsource?marksNumber=141010100000001", url);
        assertTrue(fetch(url).contains("东湖生猪养殖场"));
    }

    @Test
    public void g23_rules_manualEntryWhenTheScannerCannotRead() {
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_sy);
        click(main, R.id.ear_origin);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        // A scan result with no content must open the manual entry screen instead, checked by
        // class name.
        Shadows.shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Content", (String) null));
        Activity manual = next(main);
        assertEquals("com.mz.djt.ui.origins.EarOriginPrintActivity", manual.getClass().getName());
    }

    @Test
    public void g24_traceByQuarantineCertificateNumber() {
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_sy);
        click(main, R.id.num_origin);
        Activity print = next(main);
        ((EditText) print.findViewById(R.id.edt_number)).setText("41010001");
        click(print, R.id.btn_search);
        assertEquals("请输入10位检疫证号", toast());
        ((EditText) print.findViewById(R.id.edt_number)).setText("4101000012");
        // The product option sends the number to checksourceb; the animal option below sends it to
        // checksource, both from the same search screen.
        click(print, R.id.product);
        click(print, R.id.btn_search);
        Activity web = next(print);
        assertEquals("http://trace.example:8002/checksourceb?certNumber=4101000012", loaded(web));
        click(print, R.id.animal);
        click(print, R.id.btn_search);
        Activity animal = next(print);
        String url = loaded(animal);
        assertEquals("http://trace.example:8002/checksource?certNumber=4101000012", url);
        assertTrue(fetch(url).contains("检疫证溯源"));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private static String tag() {
        // For example, with seq becoming 3 and nanoTime/1000 at 123456789, the tag is "3" plus
        // "56789", giving "356789".
        return String.valueOf(++seq) + (System.nanoTime() / 1000 % 100000);
    }

    /** Signs in as {@code user}, the 任务 tab, and the module row {@code name}. */
    static Activity module(String user, String name) {
        // Each call signs in again, so every test starts on the 任务 tab of a fresh main screen.
        MainActivity main = signIn(user);
        tab(main, R.id.navigation_rw);
        return openRow(main, name);
    }

    /** What LocationMapActivity hands back for the place the user picked. */
    private static Intent place() {
        // These extras are the keys the location column reads; the address is asserted in g15.
        return new Intent().putExtra("address", "东湖镇柳庄村北").putExtra("longitude", 113.62).putExtra("latitude", 34.75);
    }

    private static void chooseFarm(Activity d, String farm) {
        // Opens the farm chooser, picks the named farm and returns, failing unless the form then
        // shows that farm.
        click(d, R.id.farm_name);
        Activity farms = next(d);
        row(farms, farm).performClick();
        backTo(d, farms);
        assertEquals(farm, colValue(d, R.id.farm_name));
    }

    /** The cattle archive's filter (ScreenActivity type 4): the farm from the farm list, today. */
    private static void cattleFilter(Activity center, String farm) {
        // the list has finished its last load (as a user filters after looking at it)
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = center.findViewById(R.id.srl_cowRecord_in);
        // Waits for the last list load to finish first, so the filtered reload is not overtaken by
        // the earlier one.
        waitUntil(() -> !refresh.isRefreshing());
        click(center, R.id.right);
        Activity screen = next(center);
        click(screen, R.id.ll_select_place);
        Activity farms = next(screen);
        row(farms, farm).performClick();
        backTo(screen, farms);
        // The filter screen must show the picked farm before it is applied with its right control.
        assertEquals(farm, AppTestSupport.textOf(screen, R.id.tv_select_place));
        click(screen, R.id.right);
        backTo(center, screen);
    }

    /** The last tile of a photo grid (the add tile). */
    private static View tile(Activity a, int gridId) {
        RecyclerView rv = a.findViewById(gridId);
        // The grid fills after layout, so the test waits for a child; the tall screen config keeps
        // the last tile laid out, making getChildAt reach the add tile.
        waitUntil(() -> rv.getChildCount() > 0);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    /** Picks {@code item} in the choice dialog the screen just showed. */
    private static void choose(String item) {
        // Finds the item among the texts of the latest dialog's window and fails, listing what was
        // there, when it is missing.
        Dialog dlg = ShadowDialog.getLatestDialog();
        View r = findRow(dlg.getWindow().getDecorView(), item);
        if (r == null) throw new AssertionError("no " + item + " in " + texts(dlg.getWindow().getDecorView()));
        r.performClick();
        // Idling the main looper runs whatever the click posted, so the screen shows the choice
        // before the next step.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The collection-point chooser of the filter screen: the points arrive from the server first. */
    private static void pickStation(Activity filter, String station) {
        // Holds the chooser opened on each attempt, so a retry can finish the previous one.
        Activity[] choose = {null};
        // Each attempt closes the last chooser and opens a new one until the station row appears,
        // since the points may not have arrived when the first chooser opened.
        waitUntil(() -> {
            if (choose[0] != null) choose[0].finish();
            filter.findViewById(R.id.collect_station).performClick();
            choose[0] = next(filter);
            return findRow(choose[0], station) != null;
        });
        row(choose[0], station).performClick();
        backTo(filter, choose[0]);
        // The filter's station column must show the picked point.
        assertEquals(station, colValue(filter, R.id.collect_station));
    }

    /** Opens the date picker of a filter row and sets the day {@code days} from today. */
    private static void pickDate(Activity a, int id, int days) {
        click(a, id);
        android.app.DatePickerDialog dlg = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // For days -2 the calendar moves back two days; its zero-based month matches what
        // DatePickerDialog.updateDate expects.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        dlg.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        // Pressing the positive button applies the date; idling lets the filter row show it.
        dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the screen's WebView was last given. */
    private static String loaded(Activity a) {
        WebView w = a.findViewById(R.id.web_view);
        // Reads what the shadow WebView last recorded, so the URL is known without any page
        // loading.
        return Shadows.shadowOf(w).getLastLoadedUrl();
    }

    /** The stored supervision record with this correction suggestion. */
    private static JsonObject supervision(String suggestion) {
        // Dtos without a supervisionRecords object or without a suggestion are skipped; a missing
        // match fails the test instead of returning null.
        for (JsonObject dto : StandInServer.store().all("supervision")) {
            JsonObject r = dto.getAsJsonObject("supervisionRecords");
            if (r != null && r.has("correct_suggestion") && suggestion.equals(r.get("correct_suggestion").getAsString())) return r;
        }
        throw new AssertionError("no supervision " + suggestion);
    }

    /** Two dead pigs the collection point collected from {@code source} and submitted (H3). */
    private static void collected(String source) {
        // Builds the collection report the collector submits with toStatus 1; only source_name
        // varies between calls.
        JsonObject c = new JsonObject();
        c.addProperty("source_id", 102);
        c.addProperty("source_name", source);
        c.addProperty("product_type", 1);
        c.addProperty("breed_type", 1);
        c.addProperty("breed_second_type", 101);
        c.addProperty("breed_third_type", 10101);
        c.addProperty("quantity", 2);
        c.addProperty("unit", 1);
        c.addProperty("death_reason", 1);
        // Stamped with the current time, so the record falls on today for the date filters in g14.
        c.addProperty("date", System.currentTimeMillis());
        JsonArray photos = new JsonArray();
        photos.add("http://oss.example/photos/collect.jpg");
        c.add("picList", photos);
        asUser("collector", "app.djtCollectReports.createOne", "djtCollectReports", c.toString(), "toStatus", "1");
    }

    /** A transfer the collection point sent to the logistics centre (H1); returns its number. */
    private static String transferred(String litigant) {
        JsonObject m = new JsonObject();
        m.addProperty("area_code", "410101001");
        m.addProperty("area_name", "河南省示范市东城区东湖镇");
        m.addProperty("company_name", "东湖病死畜禽收集点");
        m.addProperty("company_address", "河南省示范市东城区东湖镇");
        m.addProperty("litigant", litigant);
        m.addProperty("product_type", 1);
        m.addProperty("breed_type", 1);
        m.addProperty("breed_second_type", 101);
        m.addProperty("breed_third_type", 10101);
        m.addProperty("quantity", 2);
        m.addProperty("unit", 1);
        m.addProperty("treat_reason", 1);
        m.addProperty("date", System.currentTimeMillis());
        m.addProperty("logistics_companies_id", 1);
        m.addProperty("logistics_companies_name", "示范市无害化转运中心");
        m.add("ear_number", new JsonArray());
        asUser("collector", "app.djtHarmlessDeportationRecords.createOne", "harmlessDeportationRecord", m.toString());
        // The server assigns the transfer number, so it is read back from the "move" store by the
        // unique litigant.
        for (JsonObject r : StandInServer.store().all("move")) {
            if (r.has("litigant") && litigant.equals(r.get("litigant").getAsString())) return r.get("number").getAsString();
        }
        throw new AssertionError("no transfer");
    }

    /** A confirmed supervision of {@code farm} at {@code address}: the vet submitted it, the farm acknowledged it (F19). */
    private static void supervised(String farm, String address) {
        JsonObject f = null;
        // The last farm whose farmsName matches supplies the ids, contact and coordinates copied
        // below.
        for (JsonObject x : StandInServer.store().all("farm")) if (farm.equals(x.get("farmsName").getAsString())) f = x;
        JsonObject rec = new JsonObject();
        rec.add("farm_id", f.get("farmsId"));
        rec.add("farm_name", f.get("farmsName"));
        rec.add("owner_name", f.get("linkman"));
        rec.add("owner_mobile", f.get("phone"));
        rec.add("farm_type", f.get("animalTwoType"));
        rec.addProperty("local_address", address);
        rec.add("local_latitude", f.get("latitude"));
        rec.add("local_longitude", f.get("longitude"));
        rec.addProperty("signUrl", "http://oss.example/sign/s.png");
        rec.addProperty("correct_suggestion", "无");
        JsonObject dto = new JsonObject();
        dto.add("supervisionRecords", rec);
        dto.add("mapList", new JsonArray());
        // The first call creates the record as submitted (toStatus 1) and returns its id.
        JsonObject made = asUser("originvet", "create.supervision.record", "supervisionRecordDto", dto.toString(), "toStatus", "1");
        // rec is held inside dto, so adding the id here puts it into the dto string sent next, and
        // the update with toStatus 2 targets the same record.
        rec.add("id", made.getAsJsonObject("result").get("id"));
        asUser("originvet", "update.supervision.record", "supervisionRecordDto", dto.toString(), "toStatus", "2");
    }

    /** A record of the pig farm's daily archive, committed by the farmer (F5-F12). */
    private static void farmRecord(String call, String param, String json) {
        // Every farm record is submitted by the farmer with toStatus 1, so it is committed rather
        // than saved as a draft.
        asUser("farmer", call, param, json, "toStatus", "1");
    }

    /** A production record the pig farm committed (F4); returns its birth count as shown. */
    private static String produced() {
        // For example, nanoTime/1000 ending in 2345 modulo 8000 gives a birth count of 3345,
        // always between 1000 and 8999.
        int born = 1000 + (int) (System.nanoTime() / 1000 % 8000);
        JsonObject p = new JsonObject();
        p.addProperty("breed_type", 1);
        p.addProperty("breed_second_type", 101);
        p.addProperty("breed_third_type", 10101);
        // as many sold as born: the farm's stock stays as it was for the other jobs
        p.addProperty("birth_quantity", born);
        p.addProperty("out_quantity", born);
        p.addProperty("change_quantity", 0);
        p.addProperty("date", System.currentTimeMillis());
        asUser("farmer", "app.farmrecords.farmrecordsproduction.createOne", "farmRecordsProduction", p.toString(), "toStatus", "1");
        return String.valueOf(born);
    }

    /** A head of cattle the cattle farm registered (F14); returns its number. */
    private static String cattle() {
        // With seq at 7 after the increment, the number is "4101010" plus 10007, giving
        // "410101010007".
        String number = "4101010" + (10000 + (++seq % 9000));
        JsonObject c = new JsonObject();
        c.addProperty("cow_number", number);
        c.addProperty("breed_second_type", 102);
        // Every head gets the same ear number; only cow_number tells the heads apart.
        c.addProperty("ear_number", "241010100000003");
        asUser("cowfarmer", "app.farmrecords.bull.createOne", "cowRecord", c.toString(), "toStatus", "1");
        return number;
    }
}
