/*
 * Drives the app's dead-animal transfer, collection and slaughterhouse screens under Robolectric,
 * one role login per test, and checks both what the screens show and the records the StandInServer
 * store holds afterwards. Records another role would have made are created first, by posting that
 * role's gateway calls to the same server over HTTP. Screens are opened from the intents their
 * parent started and kept with their controllers, so a test can later resume a list or hand a
 * picker's result back to its form. Each wait goes through the local waitUntil, which lists the
 * text of every screen in shown when it times out.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mz.djt.AppTestSupport;
import com.mz.djt.R;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.SelectVideoActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessListButcherActivity;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.ui.task.sjjl.CollectFilterActivity;
import com.mz.djt.ui.task.sjjl.CollectRecordDetailActivity;
import com.mz.djt.ui.task.sjjl.CollectRecordListActivity;
import com.mz.djt.ui.task.tzjy.ButcherCertPagesActivity;
import com.mz.djt.ui.task.tzjy.ButcherDetailsActivity;
import com.mz.djt.ui.task.tzjy.ButcherListButcherActivity;
import com.mz.djt.ui.task.tzjy.choose.SelectAdmissionActivity;
import com.mz.djt.bean.MoveRecordBean;
import com.mz.djt.ui.task.yssq.MoveRecordActivity;
import com.mz.djt.ui.task.yssq.MoveRecordAdapter;
import com.mz.djt.ui.task.yssq.MoveRecordMainActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.texts;
import static com.mz.djt.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dead-animal transfer chain (H1 declare a transfer, H2 confirm its transport, H3 record
 * collections from retail farmers) and the slaughterhouse jobs (B1 declare slaughter quarantine and follow
 * it, B2 complete quarantine harmless-treatment notices), each from the program's start against the
 * stand-in server. What another role's job leaves behind (a farm's central-treatment record, an
 * admission inspection, a vet's harmless notice) is made through the gateway calls that job sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferButcherJobsTest {
    /**
     * Returned as the uploaded file by the camera result in takePhoto, and put into the seeded
     * transfer and collection records; submitted records are expected to carry exactly this value.
     */
    private static final String PHOTO = "http://files.example:8002/fileoss/job17.jpg";
    /**
     * Handed back by the video picker result in takeVideo; b2 expects the submitted harmless
     * record to list it as its first video.
     */
    private static final String VIDEO = "http://files.example:8002/fileoss/job17.mp4";

    /**
     * Keyed by the activity each controller built, so resume can pause and resume a screen opened
     * earlier; only screens opened through open are in it.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** The screens brought up by this test, newest last (for failure messages). */
    private static final List<Activity> shown = new ArrayList<>();

    /**
     * Resets the app process state through AppTestSupport before each test, so logins and cached
     * data from one test don't carry into the next.
     */
    @Before
    public void freshProcess() {
        AppTestSupport.freshProcess();
    }

    // ---- jobs ------------------------------------------------------------------------------------

    @Test
    public void h1_declareTransferAsFarm() {
        // The farm's own login; the seeded centre-treatment record below belongs to this user, and
        // its corpse stock is read at point 1.
        Activity main = AppTestSupport.loginAs("farmer", "123456");
        // The first third-level type of group 101; the same value is used for the seeded dead pigs
        // and the stock query, so both refer to the same stock.
        String third = MapConstants.getProductTypeGroup(101).get(0).getType();
        // A fresh ear tag for each run: the double modulo keeps the suffix in 0..99999999 even if
        // nanoTime is negative, e.g. 1234567890123 gives 67890123, so the tag is
        // "410101067890123". The suffix is not zero-padded, so a small remainder gives a shorter
        // tag.
        String tag = "4101010" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L;
        // Puts three tagged dead pigs into the farm's stock before the form reads it, which is why
        // the stock is asserted to be at least 3.
        deadSentToCentre(third, tag);
        // Counted before the form opens so the submit can be shown to add exactly one transfer.
        int before = StandInServer.store().all("move").size();

        MoveRecordActivity list = openModule(main, "移送申请");
        // The right-hand header button opens the add form.
        click(list, R.id.right);
        // Peeked, not taken, so the request survives for returnResult; open then consumes the same
        // intent.
        Intent add = shadowOf(list).peekNextStartedActivity();
        MoveRecordMainActivity form = open(list);
        // The stock and the logistics company load after the screen comes up, so both are waited
        // for before the stock is parsed.
        waitUntil(() -> !value(form, R.id.stock).isEmpty() && text(form, R.id.logisticsCompaniesName).contains("无害化转运中心"));
        int stock = Integer.parseInt(value(form, R.id.stock));
        assertTrue("stock " + stock, stock >= 3);

        setValue(form, R.id.litigant, "赵建国");
        setValue(form, R.id.quantity, "1");
        // Opens the ear-tag picker; the tag picked there must belong to the seeded record.
        click(form, R.id.earNumbers);
        Intent pick = shadowOf(form).peekNextStartedActivity();
        EarTagsSelectActivity marks = open(form);
        clickItem(marks, tag);
        click(marks, R.id.right);
        returnResult(form, pick, marks);
        // The ear-tag field shows how many tags were picked, here one.
        assertEquals("1", text(form, R.id.earNumbers));
        takePhoto(form, R.id.rv_photos);

        click(form, R.id.okBtn);
        waitUntil(() -> "提交成功".equals(toast()));
        // The newest transfer in the store is the one just sent, since the count is checked to
        // have grown by exactly one.
        JsonObject move = last("move");
        assertEquals(before + 1, StandInServer.store().all("move").size());
        assertEquals("东湖生猪养殖场", move.get("company_name").getAsString());
        assertEquals(1, move.get("status").getAsInt());
        assertEquals(tag, move.getAsJsonArray("ear_number").get(0).getAsString());
        // Declaring one pig takes one from the farm's corpse stock, e.g. a stock of 3 becomes 2.
        assertEquals(stock - 1, corpseStock("farmer", 1, third));

        // The form finished after submitting; delivering its result to the list is what makes the
        // new number appear there.
        returnResult(list, add, form);
        String number = move.get("number").getAsString();
        waitUntil(() -> screenText(list).contains(number));
        assertTrue(screenText(list).contains("待处理"));
    }

    @Test
    public void h2_confirmTransportAsLogistics() {
        // Dated 86400000 ms (one day) back, so the today-only filter at the end should hide it
        // while the list first shows it.
        String yesterday = collectorTransfer("H2昨日" + System.nanoTime(), System.currentTimeMillis() - 86400000L);
        // The litigant carries nanoTime so the transfer can be found by it unambiguously.
        String number = collectorTransfer("H2当事人" + System.nanoTime());
        Activity main = AppTestSupport.loginAs("logistics", "123456");
        MoveRecordActivity list = openModule(main, "移送申请");
        clickItem(list, number);
        MoveRecordMainActivity form = open(list);
        // For the logistics role the same form confirms a pending transfer, so its button reads
        // 确认.
        assertEquals("确认", text(form, R.id.okBtn));
        assertEquals("东湖病死畜禽收集点", value(form, R.id.companyName));

        // Curb 10 plus cargo 5 equals laden 15, which passes the weight check that h2_rules trips
        // with 16.
        fillTransport(form, "10", "15", "5");
        click(form, R.id.okBtn);
        waitUntil(() -> "确认成功".equals(toast()));
        // Read again from the store after confirming, since the confirm changes status and adds
        // the transport fields.
        JsonObject move = find("move", "number", number);
        assertEquals(2, move.get("status").getAsInt());
        assertEquals("豫A12345", move.get("transport_number").getAsString());
        assertEquals("示范市无害化处理厂", move.get("receive_companies_name").getAsString());
        waitUntil(() -> rowText(list, number).contains("已完成"));

        clickItem(list, number);
        // A completed transfer opens read-only: no confirm button, but the transport fields filled
        // above are shown.
        MoveRecordMainActivity done = open(list);
        assertEquals(View.GONE, done.findViewById(R.id.okBtn).getVisibility());
        assertEquals("李司机", value(done, R.id.driver));

        // the filter: the logistics company and today's date range
        click(list, R.id.right);
        // Kept for returnResult, as the filter's conditions only reach the list through the
        // result.
        Intent filter = shadowOf(list).peekNextStartedActivity();
        CollectFilterActivity conditions = open(list);
        // the stations arrive while 获取物流点... shows
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Picks the logistics station from the list loaded above.
        click(conditions, R.id.log_station);
        Intent station = shadowOf(conditions).peekNextStartedActivity();
        AreaChooseActivity stations = open(conditions);
        clickItem(stations, "示范市无害化转运中心");
        returnResult(conditions, station, stations);
        // Confirms the conditions, finishing the filter screen.
        click(conditions, R.id.right);
        // Until the result is delivered the list is unfiltered, so yesterday's transfer is still
        // held.
        assertTrue(listed(list).contains(yesterday));
        returnResult(list, filter, conditions);
        // After the result, yesterday's transfer is gone from the adapter data while today's
        // stays.
        waitUntil(() -> !listed(list).contains(yesterday) && listed(list).contains(number));
    }

    @Test
    public void h3_recordCollectionFromRetailFarmer() {
        Activity main = AppTestSupport.loginAs("collector", "123456");
        CollectRecordListActivity list = openModule(main, "收集记录");
        click(list, R.id.right);
        CollectRecordDetailActivity form = open(list);
        // The collection point's name is filled in from the logged-in collector.
        assertEquals("东湖病死畜禽收集点", value(form, R.id.tl_collectionName));

        pickRetailFarm(form, "柳庄村李四");
        // Unique per run, so the new record can be found in the store by its remark alone.
        String remark = "H3备注" + System.nanoTime();
        setValue(form, R.id.tl_collectionQuantity, "2");
        setValue(form, R.id.tl_collectionRemark, remark);
        takePhoto(form, R.id.rv_collectionPhotoList);
        click(form, R.id.tv_collectionCommit);
        waitUntil(() -> "提交成功".equals(toast()));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        JsonObject rec = find("collect", "remark", remark);
        assertEquals(1, rec.get("status").getAsInt());
        // 21 is the collector's point id, the same id corpseStock queries in h3_rules.
        assertEquals(21, rec.get("collect_point_id").getAsInt());
        // The source id of the retail farm picked above; the seeded farm 杨庄村王五 is 102.
        assertEquals(101, rec.get("source_id").getAsInt());
        assertEquals(2, rec.get("quantity").getAsInt());
        waitUntil(() -> screenText(list).contains("柳庄村李四"));

        clickItem(list, "柳庄村李四");
        CollectRecordDetailActivity view = open(list);
        // The detail is fetched after the screen opens, so the record number is waited for before
        // anything is read.
        waitUntil(() -> !value(view, R.id.tl_collectionNumber).isEmpty());
        // An opened, already-submitted record can't be submitted again.
        assertEquals(View.GONE, view.findViewById(R.id.tv_collectionCommit).getVisibility());
        assertEquals("柳庄村李四", text(view, R.id.tsl_collectionSource));
    }

    @Test
    public void b1_declareSlaughterAndFollowIt() {
        // Owner names are unique per run and are how the admission and the declaration are found
        // in the pickers and the store.
        String owner = "B1货主" + System.nanoTime();
        // Makes an admission inspection of 10 pigs at factory 1, the one this butcher belongs to,
        // so it is offered in the picker.
        admission(owner, 10);
        Activity main = AppTestSupport.loginAs("butcher", "123456");
        ButcherListButcherActivity list = openModule(main, "屠宰检疫");
        click(list, R.id.right);
        ButcherDetailsActivity form = open(list);
        // The slaughterhouse name is filled in from the logged-in butcher.
        assertEquals("示范市肉联厂", value(form, R.id.butcher));

        click(form, R.id.admission);
        Intent pick = shadowOf(form).peekNextStartedActivity();
        SelectAdmissionActivity admissions = open(form);
        clickItem(admissions, owner);
        returnResult(form, pick, admissions);
        // Picking an admission copies its owner and its quantity, 10, into the declaration.
        assertEquals(owner, value(form, R.id.owner));
        assertEquals("10", value(form, R.id.quantity));

        click(form, R.id.submit);
        waitUntil(() -> "提交成功".equals(toast()));
        JsonObject declare = find("butcherDeclare", "owner", owner);
        assertEquals(1, declare.get("status").getAsInt());
        assertEquals(1, declare.get("factoryButcherId").getAsInt());
        String number = declare.get("number").getAsString();
        // The list was paused under the form; resuming it is what brings the new declaration onto
        // its page.
        resume(list);
        // every page has its reply before the record moves on: a page still refreshing ignores the next refresh
        waitUntil(() -> rowText(list, number).contains("待受理") && !refreshing(list));

        // the government side (G10) accepts it, checks the animals before and after slaughter and issues
        long id = declare.get("id").getAsLong();
        // Each process check moves the declaration one status on: 2 accepted, 3 ante-mortem count,
        // 4 post-mortem count with all 10 qualified.
        check(id, 2, "surveyOpinion", "通过");
        check(id, 3, "beforeSlaughterQualifiedQuantity", 10);
        check(id, 4, "syncQualifiedQuantity", 10);
        resume(list);
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(2);
        // Page lookups are limited to the page on screen, since every page of the pager is a
        // RecyclerView that row() would also search.
        View issuing = AppTestSupport.shownPage(list);
        waitUntil(() -> rowText(issuing, number).contains("发证中"));
        clickItem(issuing, number);
        ButcherDetailsActivity followed = open(list);
        // The qualified-certificate count loads with the detail; it reads "1" once loaded.
        waitUntil(() -> "1".equals(text(followed, R.id.qualified_cert)));
        assertEquals("发证中", value(followed, R.id.status));
        click(followed, R.id.qualified_cert);
        ButcherCertPagesActivity certs = open(followed);
        // The certificate pages show the admission's origin certificate number, set in admission
        // as "CERT-" plus the owner.
        waitUntil(() -> screenText(certs).contains("CERT-" + owner));
        // 结果: the seed's declaration whose certificate the certificate system printed
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(3);
        View results = AppTestSupport.shownPage(list);
        waitUntil(() -> rowText(results, "TZ20240101802").contains("已发证"));
        clickItem(results, "TZ20240101802");
        ButcherDetailsActivity printed = open(list);
        waitUntil(() -> "1".equals(text(printed, R.id.qualified_cert)));
        assertEquals("已发证", value(printed, R.id.status));
        // The admission row of an opened declaration shows the admission's number.
        assertEquals("RC20240101801", text(printed, R.id.admission));
        assertEquals("4101000001", value(printed, R.id.cert_number));
    }

    @Test
    public void b2_completeHarmlessNotice() {
        String owner = "B2货主" + System.nanoTime();
        // A harmless notice created through the butcher and vet calls; its number is what the list
        // row shows.
        String harmless = harmlessNotice(owner);
        // A different user from the butcher who made the declaration, both belonging to the
        // slaughterhouse.
        Activity main = AppTestSupport.loginAs("butcherstaff", "123456");
        HarmlessListButcherActivity list = openModule(main, "无害化处理");
        clickItem(list, harmless);
        HarmlessDetailsActivity form = open(list);
        // the layout says 提交 while the button is hidden; it shows once the detail has loaded
        waitUntil(() -> form.findViewById(R.id.submit).getVisibility() == View.VISIBLE && "提交".equals(text(form, R.id.submit)));
        // The owner is carried from the declaration onto the harmless notice.
        assertEquals(owner, value(form, R.id.owner));

        takePhoto(form, R.id.photos);
        takeVideo(form);
        click(form, R.id.submit);
        waitUntil(() -> "提交成功".equals(toast()));
        // Status 2 marks the notice completed by the slaughterhouse; it was 1 after the vet's
        // update.
        JsonObject rec = find("harmlessQua", "number", harmless);
        assertEquals(2, rec.get("status").getAsInt());
        assertEquals(PHOTO, rec.getAsJsonArray("harmlessPhotos").get(0).getAsString());
        assertEquals(VIDEO, rec.getAsJsonArray("harmlessVideos").get(0).getAsString());

        resume(list);
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(2);
        View shownPage = AppTestSupport.shownPage(list);
        waitUntil(() -> rowText(shownPage, harmless).contains("完成"));
    }

    // ---- rules the jobs rest on ------------------------------------------------------------------

    /** H1 as a collection point: a photo, a quantity within its corpse stock and the litigant are required; nothing is sent. */
    @Test
    public void h1_rules_photoStockAndLitigant() {
        // As a collector rather than a farm, stock comes from collections, not from a farm's
        // centre-treatment record.
        Activity main = AppTestSupport.loginAs("collector", "123456");
        // Adds two collected pigs so the stock is at least 2 and a quantity of 1 is within it.
        collected(MapConstants.getProductTypeGroup(101).get(0).getType());
        MoveRecordActivity list = openModule(main, "移送申请");
        click(list, R.id.right);
        MoveRecordMainActivity form = open(list);
        waitUntil(() -> !value(form, R.id.stock).isEmpty());
        int stock = Integer.parseInt(value(form, R.id.stock));
        assertTrue("stock " + stock, stock >= 2);
        int before = StandInServer.store().all("move").size();

        // The checks fire in a fixed order, photo, then stock, then litigant; each later toast
        // only shows once the earlier fields are valid.
        click(form, R.id.okBtn);
        assertEquals("请拍照", toast());
        takePhoto(form, R.id.rv_photos);
        // One above the stock, e.g. 5 for a stock of 4, which the form must refuse.
        setValue(form, R.id.quantity, String.valueOf(stock + 1));
        click(form, R.id.okBtn);
        assertEquals("申报数不能超过库存", toast());
        setValue(form, R.id.quantity, "1");
        click(form, R.id.okBtn);
        assertEquals("请填写当事人", toast());
        // Gives any request the taps might have sent time to reach the server before the count is
        // compared.
        settle();
        assertEquals(before, StandInServer.store().all("move").size());
        assertFalse(form.isFinishing());
    }

    /** H2: the transport number is required and curb + cargo weight must equal the laden weight, decimals too. */
    @Test
    public void h2_rules_transportChecks() {
        String number = collectorTransfer("H2规则" + System.nanoTime());
        Activity main = AppTestSupport.loginAs("logistics", "123456");
        MoveRecordActivity list = openModule(main, "移送申请");
        clickItem(list, number);
        MoveRecordMainActivity form = open(list);
        // With every field empty the transport number is the first check to fail.
        click(form, R.id.okBtn);
        assertEquals("请输入运载车号", toast());
        // 10 + 5 = 15, not 16, so the weight check refuses it.
        fillTransport(form, "10", "16", "5");
        click(form, R.id.okBtn);
        assertEquals("空车重加净重应为装载重", toast());
        settle();
        // The refused confirm leaves the transfer pending.
        assertEquals(1, find("move", "number", number).get("status").getAsInt());
        // weights with decimals whose sum is the laden weight; a weight being typed starts as a lone "."
        setValue(form, R.id.curbWeight, ".");
        // 10.3 + 5.4 = 15.7, so the weights agree once read as decimals.
        fillTransport(form, "10.3", "15.7", "5.4");
        click(form, R.id.okBtn);
        waitUntil(() -> "确认成功".equals(toast()));
        assertEquals(2, find("move", "number", number).get("status").getAsInt());
    }

    /** H3: a source farmer and a photo are required to submit; a draft (暂存) is kept unsubmitted and adds no stock. */
    @Test
    public void h3_rules_sourcePhotoAndDraft() {
        Activity main = AppTestSupport.loginAs("collector", "123456");
        CollectRecordListActivity list = openModule(main, "收集记录");
        click(list, R.id.right);
        CollectRecordDetailActivity form = open(list);
        // Counted after the form opens, so only what these taps send can change it.
        int before = StandInServer.store().all("collect").size();
        // Nothing filled in: the source is checked first.
        click(form, R.id.tv_collectionCommit);
        assertEquals("请选择来源", toast());
        pickRetailFarm(form, "杨庄村王五");
        // a decimal count for a unit counted by the head is taken as a whole count
        setValue(form, R.id.tl_collectionQuantity, "1.5");
        setValue(form, R.id.tl_collectionQuantity, "1");
        click(form, R.id.tv_collectionCommit);
        // With source and quantity set, the photo is the next requirement.
        assertEquals("请上传无害化照片", toast());
        settle();
        assertEquals(before, StandInServer.store().all("collect").size());

        String third = MapConstants.getProductTypeGroup(101).get(0).getType();
        // The collector's stock at point 21 before the draft, compared after it.
        long stock = corpseStock("collector", 21, third);
        String remark = "H3暂存" + System.nanoTime();
        setValue(form, R.id.tl_collectionRemark, remark);
        click(form, R.id.tv_collectionStorage);
        waitUntil(() -> "暂存成功".equals(toast()));
        // A draft is stored with status 0, against 1 for a submitted record.
        assertEquals(0, find("collect", "remark", remark).get("status").getAsInt());
        // A draft adds nothing to the corpse stock.
        assertEquals(stock, corpseStock("collector", 21, third));
        // A second 暂存 from the same form; the record count is then expected at one above the
        // starting count.
        click(form, R.id.tv_collectionStorage);
        waitUntil(() -> StandInServer.store().all("collect").size() == before + 1);
    }

    /** B1: a declaration needs an admission inspection picked; B2: the butcher must hand in a photo and a video. */
    @Test
    public void b1_b2_rules_admissionPhotoAndVideoRequired() {
        String owner = "B2规则" + System.nanoTime();
        // The notice is made first so the butcher's harmless list has a row to open.
        String harmless = harmlessNotice(owner);
        Activity main = AppTestSupport.loginAs("butcher", "123456");
        ButcherListButcherActivity butcherList = openModule(main, "屠宰检疫");
        click(butcherList, R.id.right);
        ButcherDetailsActivity declare = open(butcherList);
        int declares = StandInServer.store().all("butcherDeclare").size();
        // Submitting without picking an admission is refused before anything is sent.
        click(declare, R.id.submit);
        assertEquals("请选择入场单据", toast());
        settle();
        assertEquals(declares, StandInServer.store().all("butcherDeclare").size());

        // openModule again from the main screen, which clears shown for the failure messages of
        // this part.
        HarmlessListButcherActivity list = openModule(main, "无害化处理");
        clickItem(list, harmless);
        HarmlessDetailsActivity form = open(list);
        waitUntil(() -> form.findViewById(R.id.submit).getVisibility() == View.VISIBLE && "提交".equals(text(form, R.id.submit)));
        click(form, R.id.submit);
        // The photo is checked before the video.
        assertEquals("请拍照", toast());
        takePhoto(form, R.id.photos);
        click(form, R.id.submit);
        assertEquals("请录像", toast());
        settle();
        // The refused submit leaves the notice at the vet's status 1.
        assertEquals(1, find("harmlessQua", "number", harmless).get("status").getAsInt());
    }

    /** B1: the quantity typed on a declaration is the one checked against the admission's remainder and sent. */
    @Test
    public void b1_rules_typedQuantityWithinAdmission() {
        String owner = "B1数量" + System.nanoTime();
        admission(owner, 10);
        Activity main = AppTestSupport.loginAs("butcher", "123456");
        ButcherListButcherActivity list = openModule(main, "屠宰检疫");
        click(list, R.id.right);
        ButcherDetailsActivity form = open(list);
        click(form, R.id.admission);
        Intent pick = shadowOf(form).peekNextStartedActivity();
        SelectAdmissionActivity admissions = open(form);
        clickItem(admissions, owner);
        returnResult(form, pick, admissions);
        // The admission's quantity is copied in first; the typed values below replace it.
        assertEquals("10", value(form, R.id.quantity));

        // 11 exceeds the admission's 10, so the form refuses it.
        setValue(form, R.id.quantity, "11");
        click(form, R.id.submit);
        assertEquals("数量超出可申报数", toast());
        setValue(form, R.id.quantity, "6");
        click(form, R.id.submit);
        waitUntil(() -> "提交成功".equals(toast()));
        // The typed 6, not the admission's 10, is what the declaration records.
        assertEquals(6, find("butcherDeclare", "owner", owner).get("quantity").getAsInt());
    }

    // ---- what other roles' jobs leave behind, through their gateway calls ------------------------

    /** Three dead pigs (one tagged {@code tag}) the farm declared for central treatment (F10, 无害化申报 with harmlessWay 1). */
    private void deadSentToCentre(String third, String tag) {
        // The field set of the farm's harmless-treatment record; quantity goes as the string "3"
        // and date as epoch milliseconds.
        JsonObject dead = new JsonObject();
        dead.addProperty("product_type", 1);
        dead.addProperty("breed_type", 1);
        dead.addProperty("breed_second_type", 101);
        // third must be a numeric string, or parseInt throws before any call is sent.
        dead.addProperty("breed_third_type", Integer.parseInt(third));
        dead.addProperty("quantity", "3");
        dead.addProperty("unit", 1);
        dead.addProperty("treatment", 1);
        dead.addProperty("death_reason", 1);
        dead.addProperty("date", System.currentTimeMillis());
        JsonArray tags = new JsonArray();
        tags.add(tag);
        dead.add("ear_tag_number", tags);
        // toStatus 1 submits the record as it is created.
        gateway("farmer", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne",
                "farmRecordsHarmlesses", dead.toString(), "toStatus", "1");
    }

    /** Two collected pigs the collection point then declared for transfer (H3, H1 as collector), pending for the logistics center. */
    private String collectorTransfer(String litigant) {
        // Dated now, so it falls within today's filter range in h2.
        return collectorTransfer(litigant, System.currentTimeMillis());
    }

    private String collectorTransfer(String litigant, long date) {
        // Puts two collected pigs of the same third type 10101 into the collector's stock,
        // matching the quantity of 2 declared below.
        collected("10101");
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
        m.addProperty("date", date);
        m.addProperty("logistics_companies_id", 1);
        m.addProperty("logistics_companies_name", "示范市无害化转运中心");
        m.add("ear_number", new JsonArray());
        JsonArray photos = new JsonArray();
        photos.add(PHOTO);
        m.add("record_photos", photos);
        m.addProperty("status", 0);
        // Sent without toStatus.
        gateway("collector", "app.djtHarmlessDeportationRecords.createOne", "harmlessDeportationRecord", m.toString());
        // The number is read back by litigant, so callers must pass a litigant no other transfer
        // has.
        return find("move", "litigant", litigant).get("number").getAsString();
    }

    /** Two dead pigs the collection point collected from a retail farmer and submitted (H3). */
    private void collected(String third) {
        JsonObject c = new JsonObject();
        // Source 102 is the retail farm 杨庄村王五, the same one h3_rules picks by name.
        c.addProperty("source_id", 102);
        c.addProperty("source_name", "杨庄村王五");
        c.addProperty("product_type", 1);
        c.addProperty("breed_type", 1);
        c.addProperty("breed_second_type", 101);
        c.addProperty("breed_third_type", Integer.parseInt(third));
        c.addProperty("quantity", 2);
        c.addProperty("unit", 1);
        c.addProperty("death_reason", 1);
        c.addProperty("operator", "收集点人员");
        c.addProperty("date", System.currentTimeMillis());
        JsonArray photos = new JsonArray();
        photos.add(PHOTO);
        c.add("picList", photos);
        // toStatus 1 submits the collection rather than keeping it as a draft.
        gateway("collector", "app.djtCollectReports.createOne", "djtCollectReports", c.toString(), "toStatus", "1");
    }

    /** An admission inspection (G9) of pigs at the butcher's slaughterhouse, with its origin certificate. */
    private void admission(String owner, int quantity) {
        // Made by the butchervet login, as the inspection that a butcher's declaration later
        // picks.
        JsonObject a = new JsonObject();
        a.addProperty("factoryButcherId", 1);
        a.addProperty("factoryButcherName", "示范市肉联厂");
        a.addProperty("owner", owner);
        a.addProperty("quantity", quantity);
        // All pigs qualify and none are rejected, so the whole quantity can be declared.
        a.addProperty("qualifiedQuantity", quantity);
        a.addProperty("unqualifiedQuantity", 0);
        a.addProperty("unit", 1);
        a.addProperty("animalType", 1);
        a.addProperty("animalTypeName", "家畜");
        a.addProperty("animalSecondType", 101);
        a.addProperty("animalSecondTypeName", "猪");
        a.addProperty("farmsName", "东湖生猪养殖场");
        // Shown later on the certificate pages of a declaration made from this admission.
        a.addProperty("certNumber", "CERT-" + owner);
        a.addProperty("certImg", PHOTO);
        a.add("earMarkNumberList", new JsonArray());
        gateway("butchervet", "app.quarantine.butcher.admission.inspections.create",
                "quaButcherAdmissionInspections", a.toString(), "toStatus", "1");
    }

    /** A slaughter declaration whose ante-mortem check (G10) found one pig unfit; the vet notifies its treatment. */
    private String harmlessNotice(String owner) {
        JsonObject d = new JsonObject();
        d.addProperty("owner", owner);
        d.addProperty("quantity", 5);
        d.addProperty("unit", 1);
        d.addProperty("animalSecondType", 101);
        d.addProperty("animalSecondTypeName", "猪");
        // toStatus 2 moves the declaration straight to accepted, so the ante-mortem check below
        // applies to it.
        gateway("butcher", "app.quarantine.butcher.declare.butcher.create", "quaButcherDeclareForms", d.toString(), "toStatus", "2");
        long id = find("butcherDeclare", "owner", owner).get("id").getAsLong();
        // Status 3 with one unqualified pig; the check's result carries the id of the harmless
        // record the unfit pig gives rise to.
        JsonObject checked = check(id, 3, "beforeSlaughterUnqualifiedQuantity", 1);
        long harmlessId = checked.get("harmlessId").getAsLong();
        // Copied with Gson's deepCopy, so the fields added below change only what is sent, not the
        // object in the store.
        JsonObject h = find("harmlessQua", "id", String.valueOf(harmlessId)).deepCopy();
        h.addProperty("treatment", 2);
        JsonArray tags = new JsonArray();
        tags.add("410101012345678");
        h.add("earMarkNumbers", tags);
        h.addProperty("quarantineUserName", "屠宰检疫员");
        // toStatus 1 puts the notice in front of the slaughterhouse, where b2 and the rules test
        // complete or refuse it.
        gateway("butchervet", "app.harmless.qua.update", "harmless", h.toString(), "toStatus", "1");
        // The number is what the harmless list rows show and what the tests click on.
        return h.get("number").getAsString();
    }

    /** The government's process check of a slaughter declaration (G10), moving it to {@code status}. */
    private JsonObject check(long id, int status, String field, Object value) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        if (value instanceof Number) f.addProperty(field, (Number) value);
        else f.addProperty(field, String.valueOf(value));
        JsonElement r = gateway("butchervet", "app.quarantine.butcher.process.check", "quaButcherDeclareForms", f.toString(),
                "toStatus", String.valueOf(status));
        // A result that is not an object, such as null, gives an empty object, so callers get null
        // from get() instead of a cast failure.
        return r.isJsonObject() ? r.getAsJsonObject() : new JsonObject();
    }

    /**
     * Reads the corpse stock total of a farm or collection point for pigs (second type 101) of one
     * third type.
     */
    private long corpseStock(String user, long pointId, String third) {
        // The gateway's result object carries the total under quantity.
        return gateway(user, "app.corpseStoreHouses.selectCorpseTotal", "factoryOrPointId", String.valueOf(pointId),
                "breedSecondType", "101", "breedThirdType", third).getAsJsonObject().get("quantity").getAsLong();
    }

    /** Logs in as {@code user} and sends one gateway call to the stand-in server; returns its result. */
    private static JsonElement gateway(String user, String call, String... params) {
        // Form-encoded like the app's own requests, with pampasCall naming the gateway method.
        JsonObject login = post(form("pampasCall", "app.sso.login", "userName", user, "password", "123456"));
        // The session id from the login result goes into the next call as sid.
        String sid = login.getAsJsonObject("result").get("sessionId").getAsString();
        List<String> kv = new ArrayList<>();
        kv.add("pampasCall");
        kv.add(call);
        kv.add("sid");
        kv.add(sid);
        // params are key, value pairs in order; they follow pampasCall and sid.
        for (String p : params) kv.add(p);
        JsonObject reply = post(form(kv.toArray(new String[0])));
        // A reply whose success is false fails the test, with the call and the whole reply in the
        // message.
        assertTrue(call + ": " + reply, reply.get("success").getAsBoolean());
        return reply.get("result");
    }

    /**
     * Builds an application/x-www-form-urlencoded body from alternating keys and values.
     */
    private static String form(String... kv) {
        StringBuilder b = new StringBuilder();
        try {
            // Steps two at a time; an odd count makes kv[i + 1] run past the end and throws. No
            // arguments give an empty body.
            for (int i = 0; i < kv.length; i += 2) {
                if (b.length() > 0) b.append('&');
                // Each key and value is encoded separately, so "&" or "=" inside a JSON value
                // can't split a pair.
                b.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support; this only turns the checked
            // exception into a test failure.
            throw new AssertionError(e);
        }
        return b.toString();
    }

    private static JsonObject post(String body) {
        try {
            // start() gives the port the server listens on.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.start() + "/api/gateway/")
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream ends the request body before the response is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // An error status makes getInputStream throw IOException, which ends up as an
            // AssertionError.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // body as one token.
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---- screens -------------------------------------------------------------------------------

    /** The 任务 tab of MainActivity, then the task module named {@code name}; returns the screen it opened. */
    private <T extends Activity> T openModule(Activity main, String name) {
        // Starts the screen list over at the main screen for this module's failure messages.
        shown.clear();
        shown.add(main);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_rw);
        // Runs the tab switch's posted work so the task module list is drawn before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        clickItem(main, name);
        return open(main);
    }

    /** Brings up the activity {@code from} started last, keeping its controller. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) {
        // Takes the intent off the started-activity queue, so each started screen is opened only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When nothing was started the latest toast is often why, so it goes into the message.
        assertNotNull("no activity started from " + from.getClass().getSimpleName() + " " + toast(), intent);
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Builds the activity named in the intent and takes it through create, start and
            // resume, with the intent as its own.
            ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
            controllers.put(ctl.get(), ctl);
            shown.add(ctl.get());
            // Runs what the new screen posted while starting, such as its first data load.
            shadowOf(Looper.getMainLooper()).idle();
            return ctl.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user comes back to {@code a} (from a screen opened over it). */
    private void resume(Activity a) {
        // Pausing and then resuming reruns the screen's onResume; a screen not opened through open
        // has no controller here.
        controllers.get(a).pause().resume();
    }

    /** Hands the result {@code child} finished with to {@code parent}, which started it with {@code request}. */
    private static void returnResult(Activity parent, Intent request, Activity child) {
        // The result is only set once the child has finished, so a child still open fails here
        // rather than handing back nothing.
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        // Matched to the request intent as onActivityResult would receive it.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the source row, picks {@code farm} in SelectRetailFarmActivity and returns it to the collection form. */
    private void pickRetailFarm(CollectRecordDetailActivity form, String farm) {
        click(form, R.id.tsl_collectionSource);
        // Peeked so the same intent serves both open and returnResult.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        SelectRetailFarmActivity farms = open(form);
        clickItem(farms, farm);
        returnResult(form, pick, farms);
        // The source row then shows the farm's name.
        assertEquals(farm, text(form, R.id.tsl_collectionSource));
    }

    /** Taps the add tile of a photo grid; the camera screen (CameraActivity) hands back an uploaded photo. */
    private static void takePhoto(Activity a, int grid) {
        RecyclerView rv = a.findViewById(grid);
        // The add tile is the last item of the grid.
        clickLast(rv);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The form gets what a successful upload returns: isSuccess and the uploaded file's
        // address under result.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("isSuccess", true).putExtra("result", PHOTO));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add tile of the video grid; the video picker (SelectVideoActivity) hands back an uploaded video. */
    private static void takeVideo(HarmlessDetailsActivity a) {
        clickLast(a.findViewById(R.id.videos));
        Intent video = shadowOf(a).getNextStartedActivity();
        assertNotNull(video);
        assertEquals(SelectVideoActivity.class.getName(), video.getComponent().getClassName());
        shadowOf(a).receiveResult(video, Activity.RESULT_OK, new Intent().putExtra("isSuccess", true).putExtra("result", VIDEO));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field of the transport confirm; only the three weights vary between calls.
     */
    private static void fillTransport(Activity form, String curb, String laden, String cargo) {
        setValue(form, R.id.transportNumber, "豫A12345");
        setValue(form, R.id.curbWeight, curb);
        setValue(form, R.id.ladenWeight, laden);
        setValue(form, R.id.cargoWeight, cargo);
        setValue(form, R.id.driver, "李司机");
        setValue(form, R.id.superviseName, "东城区动物卫生监督所");
        setValue(form, R.id.supervisor, "王监督");
        setValue(form, R.id.receiveCompaniesName, "示范市无害化处理厂");
        setValue(form, R.id.receiver, "张接收");
    }

    private static void clickLast(RecyclerView rv) {
        // Waits for the grid's items and for its last one to be laid out before tapping it.
        waitUntil(() -> AppTestSupport.filled(rv)
                && rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1) != null);
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row (a RecyclerView item) that shows {@code text}, scrolling the lists to it when needed. */
    private static void clickItem(Activity a, String text) {
        // Searches the whole window, so a row in any list on screen matches.
        clickItem(a.getWindow().getDecorView(), text);
    }

    private static void clickItem(View root, String text) {
        // A one-element array lets the lambdas hand the found row out.
        View[] row = new View[1];
        // The row is looked for before any scroll, so a row already on screen is not scrolled
        // past; this wait also covers the list still loading.
        waitUntil(() -> (row[0] = row(root, text)) != null || scrollOn(root));
        // Only when the first wait ended on a scroll: keep scrolling one step per poll until the
        // row shows or no list moves.
        if (row[0] == null) waitUntil(() -> (row[0] = row(root, text)) != null || !scrollOn(root));
        assertNotNull("no row showing " + text, row[0]);
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a page of the pager still waits for its list. */
    private static boolean refreshing(Activity a) {
        // The pager's children are its created pages, offscreen ones included, each expected to
        // hold a SmartRefreshLayout.
        ViewPager pager = a.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((SmartRefreshLayout) pager.getChildAt(i).findViewById(R.id.refresh_control)).isRefreshing()) return true;
        }
        return false;
    }

    /** Scrolls every list of the screen one screenful on; false when none can scroll further. */
    private static boolean scrollOn(View v) {
        // Each visible RecyclerView that can still move down scrolls by half its height, at least
        // one pixel, e.g. 400 px for an 800 px list.
        boolean moved = false;
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE && v.canScrollVertically(1)) {
            v.scrollBy(0, Math.max(1, v.getHeight() / 2));
            moved = true;
        }
        // A RecyclerView is a ViewGroup too, so lists nested inside rows are scrolled as well.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) moved |= scrollOn(g.getChildAt(i));
        }
        return moved;
    }

    private static String rowText(Activity a, String text) {
        return rowText(a.getWindow().getDecorView(), text);
    }

    private static String rowText(View root, String text) {
        // An empty string when no row matches, so contains() in a wait just keeps failing.
        View r = row(root, text);
        return r == null ? "" : String.join(" ", texts(r));
    }

    private static View row(View v, String text) {
        // A view not VISIBLE hides its whole subtree, so rows on hidden pages or lists are
        // skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                // A row matches when one of its texts equals text or when all its texts joined
                // with spaces contain it.
                if (texts(child).contains(text) || String.join(" ", texts(child)).contains(text)) return child;
            }
        }
        // Depth-first; the first match wins, outer lists before lists nested in their rows.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The numbers of the transfers the list holds (shown or scrolled off). */
    private static List<String> listed(MoveRecordActivity list) {
        // Reads the adapter's data rather than the views, so transfers scrolled off screen count
        // too.
        RecyclerView rv = list.findViewById(R.id.rv_moverecord);
        List<String> out = new ArrayList<>();
        for (Object o : ((MoveRecordAdapter) rv.getAdapter()).getData()) out.add(((MoveRecordBean) o).getNumber());
        return out;
    }

    private static String value(Activity a, int id) {
        // The value of a TextColLayout field; the id must name one, or the cast fails.
        return ((TextColLayout) a.findViewById(id)).getValue();
    }

    /** The value shown by a select row (TextColForSelectLayout) or a plain text view. */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // A TextView is read directly; otherwise the view's col_value child holds the shown value.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        return ((android.widget.TextView) v.findViewById(R.id.col_value)).getText().toString();
    }

    private static void setValue(Activity a, int id, String value) {
        ((TextColLayout) a.findViewById(id)).setValue(value);
    }

    /** Waits (as AppTestSupport.waitUntil) and tells what the screens showed when the condition is not reached. */
    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) {
        try {
            AppTestSupport.waitUntil(done);
        } catch (AssertionError e) {
            // The failure lists the latest toast and the text of each screen opened since the last
            // openModule, oldest first.
            StringBuilder b = new StringBuilder("condition not reached; toast: " + toast());
            for (Activity a : shown) b.append("\n").append(a.getClass().getSimpleName()).append(": ").append(screenText(a));
            // The original failure stays attached as the cause.
            throw new AssertionError(b.toString(), e);
        }
    }

    private static void settle() {
        // Used after a refused tap, so any request it might have sent is given time before the
        // store is checked.
        AppTestSupport.settle(600);
    }

    private static JsonObject find(String res, String field, String value) {
        // The store holds the records the server received, looked up by resource and a field's
        // value.
        JsonObject r = StandInServer.store().find(res, field, value);
        // A missing record fails with the resource, field and value in the message.
        assertNotNull(res + " with " + field + "=" + value, r);
        return r;
    }

    private static JsonObject last(String res) {
        // New records are taken to come last; an empty resource makes get(-1) throw.
        List<JsonObject> all = StandInServer.store().all(res);
        return all.get(all.size() - 1);
    }
}
