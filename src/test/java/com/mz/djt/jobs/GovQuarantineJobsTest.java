/*
 * Robolectric tests drive the government-side quarantine screens as different signed-in roles,
 * such as originvet, coinspector, acard, county and butchervet. Each test first puts its records
 * into the needed workflow state through the app's own model classes, using helpers such as
 * farmApplies, step, admitted and declared. It then opens the list and detail screens through the
 * main menu, taps and types, and checks toasts, button labels, row texts and records in the server
 * store. The tests depend on several things set by signIn: the signed-in user that getLoginInfo
 * returns, the farm profile in ImApplication.breedManagerBean, and the static seq counter.
 */
package com.mz.djt.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mz.djt.AppTestSupport;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.bean.QuarantineMainBean;
import com.mz.djt.constants.BreedReportsStatus;
import com.mz.djt.model.AdmissionInspectionModelIpl;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.cdjy.choose.SelectMarkForHarmlessActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.ui.task.cdjy.quarantine.MVPQuarantineDetailsActivity;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineCenterGovActivity;
import com.mz.djt.utils.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mz.djt.AppTestSupport.answer;
import static com.mz.djt.AppTestSupport.backTo;
import static com.mz.djt.AppTestSupport.call;
import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.colValue;
import static com.mz.djt.AppTestSupport.findRow;
import static com.mz.djt.AppTestSupport.page;
import static com.mz.djt.AppTestSupport.photo;
import static com.mz.djt.AppTestSupport.pullToRefresh;
import static com.mz.djt.AppTestSupport.row;
import static com.mz.djt.AppTestSupport.shown;
import static com.mz.djt.AppTestSupport.signIn;
import static com.mz.djt.AppTestSupport.tab;
import static com.mz.djt.AppTestSupport.typeCol;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.texts;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Government jobs G1-G12: the origin-quarantine workflow on an application the farm
 * sent (F20), slaughter admission inspection, slaughter declarations, inspections and
 * certificates, and quarantine harmless treatment, each step by the role the code allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp") // a tall phone: every menu row and list row in view
public class GovQuarantineJobsTest {
    /**
     * Shared by every test and helper in the JVM, since it is static and JUnit creates a new
     * instance per test. Each created record bumps it, and it goes into owner names together with
     * a nanoTime slice so lists never hold two rows with the same owner. It is also part of ear
     * tag numbers, so tags differ between applications.
     */
    private static int seq;

    /**
     * Runs before every test. Permissions are granted on the shadow application, so screens that
     * check them go on without a prompt.
     */
    @Before
    public void grant() {
        // the user allows the permissions the screens ask for (location, camera, storage)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---- G1-G8: origin quarantine ----------------------------------------------------------------

    @Test
    public void g1_homeQueueOfPendingQuarantineWork() {
        // Both kinds of pending work are created first, so each home tab has a row to find: an
        // origin application with certLocal 3, and a slaughter declaration filed by "butcher" and
        // left at status 1.
        String owner = farmApplies(3);
        String slaughterOwner = declared("butcher", 1);
        // Signing in last leaves originvet as the current user, which is the role whose home queue
        // is checked.
        MainActivity main = signIn("originvet");
        // home: the 产地检疫 tab lists what waits for acceptance
        View row = row(main, owner);
        assertTrue(texts(row).contains("待受理"));
        row.performClick();
        MVPQuarantineDetailsActivity d = next(main);
        // The label is read only once the submit button shows, because the details screen fills
        // itself after it opens.
        waitUntil(() -> shown(d, R.id.quarantine_submit));
        assertEquals("受理", text(d, R.id.quarantine_submit));
        assertTrue(screenText(d).contains(owner));
        // and the 屠宰检疫 tab the slaughter declarations waiting
        page(main, 1);
        // Slaughter rows print the owner behind the "货主：" prefix, so the search text carries the
        // prefix too.
        View declaration = row(main, "货主：" + slaughterOwner);
        assertTrue(texts(declaration).contains("待受理"));
        declaration.performClick();
        Activity b = next(main);
        // This screen's submit button has a different id from the origin details screen, and its
        // label is polled until it reads 受理.
        waitUntil(() -> "受理".equals(text(b, R.id.submit)));
    }

    @Test
    public void g2_listAndFilterOriginApplications() {
        String owner = farmApplies(3);
        // The county role only reads and filters the list here. It takes no workflow step.
        QuarantineCenterGovActivity center = originCenter("county");
        assertTrue(texts(row(center, owner)).contains("待受理"));
        // filter by another declaration point: the application leaves the lists
        filter(center, "南山镇报检点");
        // The list reloads after the filter, so the test polls until the row is gone instead of
        // checking once.
        waitUntil(() -> findRow(center, owner) == null);
        // and by its own point it comes back
        filter(center, "东湖镇报检点");
        row(center, owner);
    }

    @Test
    public void g3_acceptNotAcceptOrRejectAnApplication() {
        // Two applications are used. One is accepted with the opinion the app fills in, the other
        // with an opinion the vet types.
        String owner = farmApplies(3);
        String typed = farmApplies(3);
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, owner);
        // the source opens the farm's archive
        click(d, R.id.quarantine_source_name);
        // getNextStartedActivity only reads the intent the click started. The archive screen
        // itself is never run.
        Intent archive = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(ArchiveGovActivity.class.getName(), archive.getComponent().getClassName());
        // The farm id comes from the farmer's profile that farmApplies copied. The default of 0
        // makes a missing extra fail the assertion.
        assertEquals(1L, archive.getLongExtra("farmId", 0));
        click(d, R.id.quarantine_submit); // 受理, the opinion is filled by the app
        waitUntil(() -> d.isFinishing());
        assertEquals("受理成功", toast());
        backTo(center, d);
        waitUntil(() -> texts(row(center, owner)).contains("已受理"));
        // an opinion the vet types is the one the check record keeps
        MVPQuarantineDetailsActivity t = open(center, typed);
        typeCol(t, R.id.quarantine_survey_opinion, "请于明日上午到场检疫");
        click(t, R.id.quarantine_submit);
        waitUntil(() -> t.isFinishing());
        // The quaForm record is found by owner. Its id is the reportId that links it to the
        // quaCheck record, which holds the acceptance opinion.
        String form = com.mz.djt.stub.server.StandInServer.store().find("quaForm", "owner", typed).get("id").getAsString();
        assertEquals("请于明日上午到场检疫", com.mz.djt.stub.server.StandInServer.store().find("quaCheck", "reportId", form).get("acceptOpinion").getAsString());
    }

    @Test
    public void g3_rules_opinionNeededToRefuseOrReject() {
        // Each outcome needs an application still at 待受理, so two are filed.
        String notAccepted = farmApplies(3);
        String rejected = farmApplies(3);
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, notAccepted);
        // At this stage quarantine_save carries the 不受理 label. An empty opinion only raises a
        // toast and the screen stays open.
        click(d, R.id.quarantine_save); // 不受理 without an opinion
        assertEquals("请输入处理意见", toast());
        assertFalse(d.isFinishing());
        typeCol(d, R.id.quarantine_survey_opinion, "证件不全");
        click(d, R.id.quarantine_save);
        waitUntil(() -> d.isFinishing());
        assertEquals("不受理成功", toast());
        backTo(center, d);
        waitUntil(() -> texts(row(center, notAccepted)).contains("不受理"));

        MVPQuarantineDetailsActivity r = open(center, rejected);
        // The 驳回 button has the same rule as 不受理: it needs an opinion before anything is sent.
        click(r, R.id.quarantine_refuse); // 驳回
        assertEquals("请输入处理意见", toast());
        typeCol(r, R.id.quarantine_survey_opinion, "数量有误");
        click(r, R.id.quarantine_refuse);
        waitUntil(() -> r.isFinishing());
        assertEquals("驳回成功", toast());
        backTo(center, r);
        waitUntil(() -> texts(row(center, rejected)).contains("驳回"));
    }

    @Test
    public void g4_onSiteSurvey() {
        String owner = farmApplies(3);
        // The SURVEYED step fills the acceptance fields (accepting user and opinion). That leaves
        // the application accepted and waiting for the on-site survey.
        step(owner, "originvet", BreedReportsStatus.SURVEYED);
        // The survey is done by the co-inspector. The same application was accepted by originvet.
        QuarantineCenterGovActivity center = originCenter("coinspector");
        MVPQuarantineDetailsActivity d = open(center, owner);
        assertEquals("已勘察", text(d, R.id.quarantine_submit));
        click(d, R.id.quarantine_submit);
        // Validation runs in a fixed order: location first, then the photos.
        assertEquals("请定位", toast());
        // the survey address comes from the map screen
        click(d, R.id.quarantine_survey_adress);
        // The map screen's answer carries the address, longitude and latitude extras, and the form
        // shows the address in its survey column.
        answer(d, new Intent().putExtra("address", "东湖镇柳庄村北").putExtra("longitude", 113.62).putExtra("latitude", 34.75));
        assertEquals("东湖镇柳庄村北", colValue(d, R.id.quarantine_survey_adress));
        click(d, R.id.quarantine_submit);
        assertEquals("请拍摄整栏(车)照片", toast());
        // Each of the three photo tiles gets its own result, named after the tile id so the photos
        // differ. With any one missing, the submit stops at the photo toast.
        for (int img : new int[]{R.id.img_whole, R.id.img_single, R.id.img_earmark}) {
            click(d, img);
            answer(d, photo("survey-" + img));
        }
        click(d, R.id.quarantine_submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("勘查提交成功", toast());
        backTo(center, d);
        waitUntil(() -> texts(row(center, owner)).contains("已勘察"));
    }

    @Test
    public void g5_recordTheQuarantineInspection() {
        String owner = farmApplies(3);
        // Accepted and surveyed, so the official vet's inspection comes next.
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE);
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, owner);
        assertEquals("已检疫", text(d, R.id.quarantine_submit));
        // one animal to harmless treatment: count, method and its ear tag
        typeCol(d, R.id.quarantine_harmless_quantity, "1");
        // The qualified count is worked out from the application quantity: 3 applied − 1 harmless
        // = 2.
        assertEquals("2", colValue(d, R.id.quarantine_qualified_quantity));
        click(d, R.id.quarantine_harmless_treatment);
        choose("焚烧");
        click(d, R.id.quarantine_submit);
        // One harmless animal is declared but no ear tag has been chosen yet, so the counts do not
        // match and nothing is sent.
        assertEquals("无害化耳标数与无害化数量不符", toast());
        click(d, R.id.quarantine_harmless_mark);
        Activity marks = next(d);
        // The picker lists the application's own tags. firstMark reads the first of them from the
        // server.
        View tag = row(marks, firstMark(owner));
        tag.findViewById(R.id.item_container).performClick();
        // The toolbar's right button confirms the selection and returns it to the form.
        marks.findViewById(R.id.right).performClick();
        backTo(d, marks);
        // The column shows how many tags were chosen, which now matches the harmless quantity of
        // 1.
        assertEquals("1", colValue(d, R.id.quarantine_harmless_mark));
        click(d, R.id.quarantine_submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("检疫提交成功", toast());
        backTo(center, d);
        waitUntil(() -> texts(row(center, owner)).contains("已检疫"));
    }

    @Test
    public void g5_harmlessMarksChosenThroughActionStartComeBack() {
        String owner = farmApplies(3);
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE);
        MVPQuarantineDetailsActivity d = open(originCenter("originvet"), owner);
        EarMarkBean mark = new EarMarkBean();
        // Only one mark is offered, the first tag of the application, and the chosen list starts
        // empty.
        mark.setMarkNumber(firstMark(owner));
        // 6 is the form's request code for its harmless ear tags
        SelectMarkForHarmlessActivity.actionStart(d, new ArrayList<>(Arrays.asList(mark)), new ArrayList<>(), 6);
        Activity marks = next(d);
        row(marks, mark.getMarkNumber()).findViewById(R.id.item_container).performClick();
        marks.findViewById(R.id.right).performClick();
        backTo(d, marks);
        assertEquals("1", colValue(d, R.id.quarantine_harmless_mark));
    }

    @Test
    public void g5_rules_onlyTheOfficialVetRecordsTheInspection() {
        String owner = farmApplies(3);
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE);
        // The same application at the same step, seen by the co-inspector.
        QuarantineCenterGovActivity center = originCenter("coinspector");
        MVPQuarantineDetailsActivity d = open(center, owner);
        // Neither the inspection fields nor the submit button are shown to this role.
        assertFalse(shown(d, R.id.quarantine_check_container));
        assertFalse(shown(d, R.id.quarantine_submit));
    }

    @Test
    public void g6_printAndIssueOrRefuseTheOriginCertificate() {
        String issued = farmApplies(3);
        // the farm holds the ear tags it declares (its tag input)
        List<String> tags = new ArrayList<>();
        List<EarMarkBean> held = new ArrayList<>();
        // The tags are read back from the quaForm record that farmApplies created for this owner.
        for (com.google.gson.JsonElement t : com.mz.djt.stub.server.StandInServer.store().find("quaForm", "owner", issued).getAsJsonArray("earMarkNumber")) {
            EarMarkBean m = new EarMarkBean();
            m.setMarkNumber(t.getAsString());
            m.setFarmsId(ImApplication.breedManagerBean.getFarmsId());
            tags.add(t.getAsString());
            held.add(m);
        }
        call((ok, fail) -> new MarkModelImp().createMarksBatch(held, ok, fail));
        String refused = farmApplies(3);
        // The four-argument step signs in as originvet. The calls below use the two-argument step,
        // which keeps that sign-in and moves the refused application through the same three steps.
        step(issued, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        step(refused, BreedReportsStatus.SURVEYED);
        step(refused, BreedReportsStatus.STAY_LICENSE);
        step(refused, BreedReportsStatus.HAS_VERIFY);
        QuarantineCenterGovActivity center = originCenter("originvet");
        // 已检疫 → 打印
        MVPQuarantineDetailsActivity p = open(center, issued);
        // After the inspection step the primary button offers 打印.
        assertEquals("打印", text(p, R.id.quarantine_submit));
        click(p, R.id.quarantine_submit);
        waitUntil(() -> p.isFinishing());
        assertEquals("审核成功", toast());
        backTo(center, p);
        waitUntil(() -> texts(row(center, issued)).contains("打印中"));
        // 打印中 → 发证 with the certificate number and its photo
        MVPQuarantineDetailsActivity c = open(center, issued);
        assertEquals("发证", text(c, R.id.quarantine_submit));
        // Nine digits are rejected with a number error. The ten-digit number below is accepted,
        // and the screen moves on to ask for the certificate photo.
        typeCol(c, R.id.quarantine_cert_number, "410100001");
        click(c, R.id.quarantine_submit);
        assertEquals("合格证编号错误", toast());
        typeCol(c, R.id.quarantine_cert_number, "4101000012");
        click(c, R.id.quarantine_submit);
        assertEquals("请给检疫证拍照", toast());
        // The add tile is the last cell of the photo grid.
        tile(c, R.id.quarantine_cert_photos).performClick();
        answer(c, photo("cert"));
        click(c, R.id.quarantine_submit);
        waitUntil(() -> c.isFinishing());
        assertEquals("发证成功", toast());
        // the animal found unfit goes on to its harmless record
        Intent harmless = Shadows.shadowOf(c).getNextStartedActivity();
        assertEquals(HarmlessDetailsActivity.class.getName(), harmless.getComponent().getClassName());
        backTo(center, c);
        waitUntil(() -> texts(row(center, issued)).contains("已发证"));
        // 已检疫 → 不发证
        MVPQuarantineDetailsActivity r = open(center, refused);
        // On an inspected application the refuse button reads 不发证. It is sent without an opinion.
        assertEquals("不发证", text(r, R.id.quarantine_refuse));
        click(r, R.id.quarantine_refuse);
        waitUntil(() -> r.isFinishing());
        assertEquals("不发证成功", toast());
        backTo(center, r);
        waitUntil(() -> texts(row(center, refused)).contains("不发证"));
        // the issued animals left: their ear tags are on the farm's 已出库 tab
        Activity basic = GovArchiveJobsTest.module("farmer", "基础设置");
        click(basic, R.id.rl_task_ebgl);
        Activity marks = next(basic);
        // Tab index 3 is the 已出库 tab. The check passes once every registered tag shows on it.
        page(marks, 3);
        waitUntil(() -> texts(AppTestSupport.shownPage(marks)).containsAll(tags));
    }

    @Test
    public void g7_crossRegionACardReview() {
        // the farm applies through its form for a destination in another province
        Activity hub = GovArchiveJobsTest.module("farmer", "产地检疫");
        // the form fills in the farm's part from its profile, which arrives after the sign-in
        waitUntil(() -> ImApplication.breedManagerBean != null);
        click(hub, R.id.rl_task_jysb);
        Activity list = next(hub);
        click(list, R.id.right);
        Activity form = next(list);
        // The owner is built the same way as in farmApplies, so it cannot match a row made by
        // another test.
        String owner = "外省货主" + (++seq) + (System.nanoTime() / 1000 % 100000);
        // The form's station lists must have arrived before the fields are filled.
        FarmStockAndGovernmentJobsTest.waitForStations(form);
        typeCol(form, R.id.quarantine_owner, owner);
        typeCol(form, R.id.quarantine_owner_mobile, "13800000001");
        typeCol(form, R.id.quarantine_owner_id_card, "11010519491231002X");
        // Three animals and three tags, so the quantity and tag count agree.
        FarmStockAndGovernmentJobsTest.pickQuantity(form, 3);
        FarmStockAndGovernmentJobsTest.pickTags(form, 3);
        // Choosing 外省 makes the destination area a province, city and county chosen in the area
        // picker.
        click(form, R.id.quarantine_is_local);
        FarmStockAndGovernmentJobsTest.pick("外省");
        pickArea(form, R.id.quarantine_area, "湖北省", "江北市", "北湖区");
        typeCol(form, R.id.quarantine_area_details, "建设路1号");
        click(form, R.id.tcfsl_end_address_type);
        FarmStockAndGovernmentJobsTest.pick("养殖场");
        typeCol(form, R.id.carrier_man, "王师傅");
        typeCol(form, R.id.carrier_phone, "13800005678");
        typeCol(form, R.id.quarantine_transport_id, "豫A12345");
        typeCol(form, R.id.quarantine_disinfection, "喷雾消毒");
        click(form, R.id.quarantine_submit);
        waitUntil(() -> form.isFinishing());
        assertEquals("提交成功", toast());
        // The same steps as the other tests bring this application to the A-card review.
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        QuarantineCenterGovActivity center = originCenter("acard");
        MVPQuarantineDetailsActivity d = open(center, owner);
        // The chosen province, city and county names show joined together on the details screen.
        assertTrue(screenText(d).contains("湖北省江北市北湖区"));
        assertEquals("通过", text(d, R.id.quarantine_submit));
        assertEquals("不通过", text(d, R.id.quarantine_refuse));
        // The treatment column is filled through the general type helper, not typeCol.
        AppTestSupport.type(d, R.id.quarantine_check_treatment, "同意调出");
        click(d, R.id.quarantine_submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("审核成功", toast());
        backTo(center, d);
        // Passing the A-card review moves the application on to printing, the same state the vet's
        // 打印 leads to.
        waitUntil(() -> texts(row(center, owner)).contains("打印中"));
    }

    @Test
    public void g7_rules_outOfProvinceWaitsForTheACardManager() {
        // certLocal 1 is the value farmApplies pairs with the carrier, vehicle and disinfection
        // fields, and this test uses it for its out-of-province application.
        String owner = farmApplies(1);
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, owner);
        // the vet cannot print an out-of-province application before the A-card review
        assertFalse(shown(d, R.id.quarantine_submit));
        assertFalse(shown(d, R.id.quarantine_refuse));
    }

    @Test
    public void g8_countyReReview() {
        String passed = farmApplies(3);
        String failed = farmApplies(3);
        // Both applications reach the inspected state. The failed one is stepped under the
        // originvet sign-in left by the line before.
        step(passed, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        step(failed, BreedReportsStatus.SURVEYED);
        step(failed, BreedReportsStatus.STAY_LICENSE);
        step(failed, BreedReportsStatus.HAS_VERIFY);
        // no screen sends 县复核 (5): the presenter's govACheckSubmit call, which no button uses,
        // is sent through the model as the A-card manager
        step(passed, "acard", BreedReportsStatus.REVIEW);
        step(failed, BreedReportsStatus.REVIEW);
        // The re-review is taken by originvet, who signs in again here.
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, passed);
        assertTrue(texts(row(center, passed)).contains("县复核"));
        assertEquals("通过", text(d, R.id.quarantine_submit));
        click(d, R.id.quarantine_submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("审核成功", toast());
        backTo(center, d);
        waitUntil(() -> texts(row(center, passed)).contains("打印中"));

        MVPQuarantineDetailsActivity f = open(center, failed);
        // Failing the county re-review ends as a refused certificate, which is why the toast and
        // row show 不发证.
        click(f, R.id.quarantine_refuse); // 不通过
        waitUntil(() -> f.isFinishing());
        assertEquals("不发证成功", toast());
        backTo(center, f);
        waitUntil(() -> texts(row(center, failed)).contains("不发证"));
    }

    @Test
    public void g3to8_rules_goBackReturnsTheApplicationToTheStepBefore() {
        String owner = farmApplies(3);
        // Accepted and surveyed, so 回退 should return the application to the accepted state.
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE);
        QuarantineCenterGovActivity center = originCenter("originvet");
        MVPQuarantineDetailsActivity d = open(center, owner);
        assertEquals("回退", text(d, R.id.quarantine_save));
        click(d, R.id.quarantine_save);
        // nothing is sent until the snackbar's 确定
        assertFalse(d.isFinishing());
        snackbarAction(d);
        waitUntil(() -> d.isFinishing());
        assertEquals("回退成功", toast());
        backTo(center, d);
        // 已受理 is the state before the survey, which shows that the step went back by exactly one.
        waitUntil(() -> texts(row(center, owner)).contains("已受理"));
    }

    // ---- G9-G11: slaughter quarantine -------------------------------------------------------------

    @Test
    public void g9_slaughterAdmissionInspection() {
        // butcherMenu signs in as the slaughter vet and opens the admission inspection list.
        Activity list = butcherMenu("butchervet", "入场监督查验");
        list.findViewById(R.id.right).performClick(); // +
        Activity d = next(list);
        String owner = "入场" + (++seq) + (System.nanoTime() / 1000 % 100000);
        // An empty form fails on the first check, the owner, and stays open.
        click(d, R.id.submit);
        assertEquals("请输入货主", toast());
        assertFalse(d.isFinishing());
        typeCol(d, R.id.owner, owner);
        // source: province → city → county
        pickArea(d, R.id.area_select, "河南省", "示范市", "东城区");
        assertEquals("河南省示范市东城区", colValue(d, R.id.area_select));
        typeCol(d, R.id.quantity, "2");
        click(d, R.id.butcher);
        // The slaughterhouse is chosen from a dialog, not from a picker screen.
        choose("示范市肉联厂");
        // two ear tags from the first one on
        click(d, R.id.ear_tags);
        Activity tags = next(d);
        ((EditText) tags.findViewById(R.id.ear_body)).setText("00000" + (100 + seq % 800));
        click(tags, R.id.confirm_button);
        tags.findViewById(R.id.right).performClick();
        backTo(d, tags);
        assertEquals("2", colValue(d, R.id.ear_tags));
        // Eight digits fail the check that the certificate number has exactly ten.
        typeCol(d, R.id.cert_number, "41010001");
        click(d, R.id.submit);
        assertEquals("检疫证号必须10位", toast());
        typeCol(d, R.id.cert_number, "4101000199");
        tile(d, R.id.cert_photos).performClick();
        answer(d, photo("admission-cert"));
        // one animal found unfit
        typeCol(d, R.id.unqualified_quantity, "1");
        // Qualified is worked out as quantity minus unfit: 2 − 1 = 1.
        assertEquals("1", colValue(d, R.id.qualified_quantity));
        click(d, R.id.submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("提交成功", toast());
        // its harmless record opens
        Intent harmless = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(HarmlessDetailsActivity.class.getName(), harmless.getComponent().getClassName());
        // Tab index 2 lists the processed admissions, where the submitted record must appear.
        page(list, 2); // 已处理
        row(list, owner);
    }

    @Test
    public void g9_rules_draftSavedTwiceStaysOneRecord() {
        Activity list = butcherMenu("butchervet", "入场监督查验");
        list.findViewById(R.id.right).performClick(); // +
        Activity d = next(list);
        // Records are counted before the two saves, so the test can show that the second save did
        // not add a record.
        int before = com.mz.djt.stub.server.StandInServer.store().all("admission").size();
        click(d, R.id.save);
        waitUntil(() -> "暂存成功".equals(toast()));
        // The first toast is cleared, so the next wait needs a new 暂存成功 and does not pass on the
        // old one.
        org.robolectric.shadows.ShadowToast.reset();
        click(d, R.id.save);
        waitUntil(() -> "暂存成功".equals(toast()));
        // Two saves raise the count by one: the second save updated the draft the first one
        // created.
        assertEquals(before + 1, com.mz.djt.stub.server.StandInServer.store().all("admission").size());
    }

    @Test
    public void g9_rules_draftKeepsTypedFieldsAndPhoto() {
        Activity list = butcherMenu("butchervet", "入场监督查验");
        list.findViewById(R.id.right).performClick(); // +
        Activity d = next(list);
        typeCol(d, R.id.owner, "暂存货主");
        typeCol(d, R.id.cert_number, "4101000177");
        tile(d, R.id.cert_photos).performClick();
        answer(d, photo("admission-draft"));
        click(d, R.id.save);
        waitUntil(() -> "暂存成功".equals(toast()));
        List<com.google.gson.JsonObject> all = com.mz.djt.stub.server.StandInServer.store().all("admission");
        // The newest admission in the store is the draft this test just saved.
        com.google.gson.JsonObject draft = all.get(all.size() - 1);
        assertEquals("暂存货主", draft.get("owner").getAsString());
        assertEquals("4101000177", draft.get("certNumber").getAsString());
        // Calling photo with the same name again gives the same result string, and that is what
        // the draft must keep as certImg.
        assertEquals(photo("admission-draft").getStringExtra("result"), draft.get("certImg").getAsString());
    }

    @Test
    public void g9_rules_earTagPickerStartedByItsHelperAnswersTheForm() {
        Activity list = butcherMenu("butchervet", "入场监督查验");
        list.findViewById(R.id.right).performClick(); // +
        Activity d = next(list);
        // the form's own request code for its ear tag picker (EAR_TAGS_CODE)
        com.mz.djt.ui.task.tzjy.choose.SelectEarTagsForAdmissionActivity.actionStart(d, "410102", 101, 2, new ArrayList<>(), 3);
        Activity tags = next(d);
        ((EditText) tags.findViewById(R.id.ear_body)).setText("00000" + (100 + ++seq % 800));
        click(tags, R.id.confirm_button);
        tags.findViewById(R.id.right).performClick();
        backTo(d, tags);
        assertEquals("2", colValue(d, R.id.ear_tags));
    }

    @Test
    public void g10_fileAcceptAndCheckSlaughterDeclarations() {
        // A submitted admission of two fit animals, made by butchervet, who stays signed in for
        // the null-user menus below.
        String owner = admitted("butchervet");
        // 屠宰检疫申报 → + : filed for the slaughterhouse the vet administers
        Activity declares = butcherMenu(null, "屠宰检疫申报");
        declares.findViewById(R.id.right).performClick();
        Activity d = next(declares);
        // The slaughterhouse field fills itself for the vet's own slaughterhouse, and the test
        // waits for it before submitting.
        waitUntil(() -> "示范市肉联厂".equals(colValue(d, R.id.butcher)));
        click(d, R.id.submit);
        // A declaration needs an admission slip before it can be filed.
        assertEquals("请选择入场单据", toast());
        click(d, R.id.admission);
        Activity admissions = next(d);
        row(admissions, owner).performClick();
        backTo(d, admissions);
        // The quantity is copied from the chosen admission, which had 2 animals.
        assertEquals("2", colValue(d, R.id.quantity));
        click(d, R.id.submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("提交成功", toast());
        // The new declaration only shows after the list is refreshed.
        pullToRefresh(declares);
        assertTrue(texts(row(declares, "货主：" + owner)).contains("待受理"));
        // 受理
        row(declares, "货主：" + owner).performClick();
        Activity a = next(declares);
        waitUntil(() -> "受理".equals(text(a, R.id.submit)));
        click(a, R.id.submit);
        waitUntil(() -> a.isFinishing());
        assertEquals("提交成功", toast());
        // 宰前检查: one of the two unfit
        Activity before = butcherMenu(null, "宰前检查");
        row(before, "货主：" + owner).performClick();
        Activity b = next(before);
        // The checks wait until both the button shows and the qualified count starts at the full
        // 2.
        waitUntil(() -> shown(b, R.id.submit) && "2".equals(colValue(b, R.id.before_qualified_quantity)));
        typeCol(b, R.id.before_unqualified_quantity, "1");
        // Qualified follows the unfit count: 2 − 1 = 1.
        assertEquals("1", colValue(b, R.id.before_qualified_quantity));
        click(b, R.id.submit);
        waitUntil(() -> b.isFinishing());
        assertEquals("提交成功", toast());
        Intent harmless = Shadows.shadowOf(b).getNextStartedActivity();
        assertEquals(HarmlessDetailsActivity.class.getName(), harmless.getComponent().getClassName());
        pullToRefresh(before);
        // Once checked, the declaration leaves the 宰前检查 list and shows under 同步检疫.
        waitUntil(() -> findRow(before, "货主：" + owner) == null);
        Activity sync = butcherMenu(null, "同步检疫");
        row(sync, "货主：" + owner);
    }

    @Test
    public void g10_rules_notAcceptingNeedsAnOpinion() {
        // A declaration still waiting for acceptance, filed and kept by the slaughter vet.
        String owner = declared("butchervet", 1);
        Activity declares = butcherMenu(null, "屠宰检疫申报");
        row(declares, "货主：" + owner).performClick();
        Activity a = next(declares);
        waitUntil(() -> "不受理".equals(text(a, R.id.save)));
        click(a, R.id.save);
        assertEquals("请输入处理意见", toast());
        typeCol(a, R.id.handle_opinion, "证物不符");
        click(a, R.id.save);
        waitUntil(() -> a.isFinishing());
        pullToRefresh(declares);
        // A declaration that was not accepted leaves the list once it is refreshed.
        waitUntil(() -> findRow(declares, "货主：" + owner) == null);
    }

    @Test
    public void g11_synchronousInspectionCertificates() {
        // Status 3 means accepted and all fit before slaughter, so the declaration waits in 同步检疫.
        String owner = declared("butchervet", 3);
        Activity sync = butcherMenu(null, "同步检疫");
        row(sync, "货主：" + owner).performClick();
        Activity d = next(sync);
        waitUntil(() -> "发证".equals(text(d, R.id.submit)));
        typeCol(d, R.id.trichina_exam_quantity, "2");
        // The declaration holds the admission's 2 animals, so 3 qualified is more than it has and
        // is refused.
        typeCol(d, R.id.did_qualified_quantity, "3");
        click(d, R.id.submit);
        assertEquals("合格数量错误", toast());
        typeCol(d, R.id.did_qualified_quantity, "2");
        // a part count typed from its decimal point on
        typeCol(d, R.id.did_unqualified_visceral, ".");
        typeCol(d, R.id.did_unqualified_visceral, "0.5");
        // The unfit quantity column follows the visceral count just typed.
        assertEquals("0.5", colValue(d, R.id.did_unqualified_quantity));
        click(d, R.id.submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("提交成功", toast());
        // 合格发证: the declaration with its certificates
        Activity certs = butcherMenu(null, "合格发证");
        assertTrue(texts(row(certs, "货主：" + owner)).contains("发证中"));
        row(certs, "货主：" + owner).performClick();
        Activity c = next(certs);
        // One qualified certificate is listed before its pages are opened.
        waitUntil(() -> "1".equals(colValue(c, R.id.qualified_cert)));
        click(c, R.id.qualified_cert);
        Activity pages = next(c);
        // The certificate number is the one admitted() set, carried into the declaration by
        // declared().
        waitUntil(() -> screenText(pages).contains("4101000299"));
    }

    // ---- G12: quarantine harmless treatment ------------------------------------------------------

    @Test
    public void g12_fileAndTrackQuarantineHarmlessTreatment() {
        String owner = farmApplies(3);
        // The inspection step records one animal for harmless treatment, which creates the
        // harmless record this test files.
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        // The record is found in the list by its harmless number, not by the owner.
        String number = harmlessNumberOf(owner);
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_rw);
        row(main, "无害化处理").performClick();
        Activity entrance = next(main);
        row(entrance, "检疫无害化").performClick();
        Activity list = next(entrance);
        // Tab index 0 holds the records not yet submitted.
        page(list, 0);
        assertTrue(texts(row(list, number)).contains("未提交"));
        row(list, number).performClick();
        Activity d = next(list);
        waitUntil(() -> shown(d, R.id.submit));
        // Treatment and tag count come from the HAS_VERIFY step: treatment 3 shows as 焚烧, with one
        // ear tag.
        assertEquals("焚烧", colValue(d, R.id.treatment));
        assertEquals("1", colValue(d, R.id.ear_tag));
        click(d, R.id.submit);
        // Checks run in order: a photo first, then a video.
        assertEquals("请拍照", toast());
        tile(d, R.id.photos).performClick();
        answer(d, photo("harmless"));
        click(d, R.id.submit);
        assertEquals("请录像", toast());
        tile(d, R.id.videos).performClick();
        answer(d, new Intent().putExtra("result", "http://oss.example/videos/harmless.mp4"));
        click(d, R.id.submit);
        waitUntil(() -> d.isFinishing());
        assertEquals("提交成功", toast());
        pullToRefresh(list);
        // After filing, the row's status changes to one with 通知, which shows after a refresh.
        waitUntil(() -> texts(row(list, number)).contains("通知"));
    }

    @Test
    public void g12_rules_aTurnedListReloadsOnlyItsOwnTabs() {
        MainActivity main = signIn("originvet");
        tab(main, R.id.navigation_rw);
        row(main, "无害化处理").performClick();
        Activity entrance = next(main);
        row(entrance, "检疫无害化").performClick();
        Activity list = next(entrance);
        // the phone is turned: the list and its three tabs are built anew
        list.recreate();
        AppTestSupport.settle(1000);
        int before = com.mz.djt.stub.server.StandInServer.callCount("app.harmless.qua.gov.paging");
        // what the details screen sends once a treatment is filed
        com.mz.djt.utils.BroadcastManager.getInstance(list).sendBroadcast("harmless");
        waitUntil(() -> com.mz.djt.stub.server.StandInServer.callCount("app.harmless.qua.gov.paging") >= before + 3);
        AppTestSupport.settle(1000);
        // After more settling the count must still be exactly three more. Further reloads would
        // mean that tabs from before the recreate still answer the broadcast.
        assertEquals(before + 3, com.mz.djt.stub.server.StandInServer.callCount("app.harmless.qua.gov.paging"));
    }

    @Test
    public void g12_rules_onlyFillingRolesFileTheTreatment() {
        // A harmless record made the same way as in the filing test, so the co-inspector has one
        // to open.
        String owner = farmApplies(3);
        step(owner, "originvet", BreedReportsStatus.SURVEYED, BreedReportsStatus.STAY_LICENSE, BreedReportsStatus.HAS_VERIFY);
        String number = harmlessNumberOf(owner);
        // the co-inspector reaches the same list through 检疫申报 → 无害化 but may only look
        Activity list = declareMenu("coinspector", "无害化");
        page(list, 0);
        row(list, number).performClick();
        Activity d = next(list);
        waitUntil(() -> screenText(d).contains(number));
        // The co-inspector sees the record but gets no submit button.
        assertFalse(shown(d, R.id.submit));
    }

    // ---- helpers: the farm's application -----------------------------------------------------------

    /**
     * F20 as the farm sends it: the farmer signs in, and the application goes to the server through
     * the app's own model with the fields the farm screen fills in (QuarantineDetailsPresenter.farmSubmit,
     * toStatus 1 待受理). The farm screen itself is tested with F20. Returns the owner name that
     * tells the record apart in the lists.
     */
    private static String farmApplies(int certLocal) {
        signIn("farmer");
        // The farm profile arrives after sign-in, and the form fields below are copied from it.
        waitUntil(() -> ImApplication.breedManagerBean != null);
        BreedManagerBean farm = ImApplication.breedManagerBean;
        LoginInfoBean me = ImApplication.getLoginInfo();
        // For example, seq 4 with a nanoTime slice of 12345 gives "货主412345".
        String owner = "货主" + (++seq) + (System.nanoTime() / 1000 % 100000);
        QuarantineMainBean b = new QuarantineMainBean();
        b.setFarmsId(farm.getFarmsId());
        b.setFarmsName(farm.getFarmsName());
        b.setFarmsAddress(farm.getAddress());
        b.setIsRetail(1);
        b.setStartAddressType(0);
        b.setEndAddressType(3);
        b.setApplyDate(System.currentTimeMillis());
        b.setFarmsUserId(me.getUserId());
        b.setFarmsUserName(me.getRealName());
        b.setFarmsUserMobile(me.getMobile());
        b.setAnimalType(farm.getAnimalOneType());
        b.setAnimalTypeName(farm.getAnimalOneName());
        b.setAnimalSecondType(farm.getAnimalTwoType());
        b.setAnimalSecondTypeName(farm.getAnimalTwoName());
        b.setUnit(1);
        b.setCarryDays(1);
        b.setDeliverAt(System.currentTimeMillis());
        b.setReceiveAt(System.currentTimeMillis());
        b.setStartProvinceId(farm.getProvinceId());
        b.setStartProvinceName(farm.getProvince());
        b.setStartCityId(farm.getCityId());
        b.setStartCityName(farm.getCity());
        b.setStartCountyId(farm.getCountyId());
        b.setStartCountyName(farm.getCounty());
        b.setStartTownId(farm.getTownId());
        b.setStartTownName(farm.getTown());
        b.setCertLocal(certLocal);
        b.setTransportation(1);
        b.setAnimalSource(10);
        b.setUsages(20);
        b.setOwner(owner);
        b.setOwnerMobile("13800001234");
        b.setIdcard("410101198001010011");
        b.setDeclarePointId(1);
        b.setDeclarePointName("东湖镇报检点");
        b.setCertificatePointId(1);
        b.setCertificatePointName("东城区动物卫生监督所");
        b.setFactoryButcherId(1);
        b.setFactoryButcherName("示范市肉联厂");
        // Only certLocal 1 also gets the carrier, vehicle and disinfection fields.
        if (certLocal == 1) {
            b.setCarrierMan("王师傅");
            b.setCarrierPhone("13800005678");
            b.setTransportNumber("豫A12345");
            b.setDisinfection("喷雾消毒");
        }
        List<String> marks = new ArrayList<>();
        // For seq 4 the numbers are 1000040, 1000041 and 1000042 after the prefix. They are unique
        // per seq, and every application has three tags.
        for (int i = 0; i < 3; i++) marks.add("41010100" + (seq * 10 + i + 1000000));
        b.setEarMarkNumber(new ArrayList<>(marks));
        // The apply quantity follows the tag list, so it is always 3, whatever certLocal is.
        b.setApplyQuantity(marks.size());
        // The bean is sent as JSON with STAY_APPROVE as its status. call turns the callback pair
        // into the response string.
        call((ok, fail) -> new QuarantineCenterModelImp().CreateQuarantine(GsonUtil.obj2Json(b),
                BreedReportsStatus.STAY_APPROVE.getValue(), ok, fail));
        return owner;
    }

    /**
     * A workflow step taken before the job under test, as {@code user} through the app's model
     * with the flow record the detail screen fills in for that step.
     */
    private static void step(String owner, String user, BreedReportsStatus... tos) {
        // One sign-in covers every listed status. The steps run in the given order because each
        // one reads the flow record the previous step left.
        signIn(user);
        for (BreedReportsStatus to : tos) step(owner, to);
    }

    private static void step(String owner, BreedReportsStatus to) {
        // The id is looked up again on every step through the government list.
        long id = idOf(owner);
        String json = call((ok, fail) -> new QuarantineCenterModelImp().FindQuarantineByID(id, ok, fail));
        // The detail response holds the check record under quaAnimalCheck and the form under
        // quaAnimalForms. The check record is changed and sent back whole, so fields set by
        // earlier steps stay in it.
        QuarantineFlowBean flow = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(json, "quaAnimalCheck").toString(), QuarantineFlowBean.class);
        QuarantineMainBean form = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(json, "quaAnimalForms").toString(), QuarantineMainBean.class);
        LoginInfoBean me = ImApplication.getLoginInfo();
        switch (to) {
            case SURVEYED:
                flow.setAcceptUserId(me.getUserId());
                flow.setAcceptUserName(me.getRealName());
                flow.setAcceptOpinion("请等待官方兽医到场检疫");
                break;
            case STAY_LICENSE:
                flow.setSurveyUserId(me.getUserId());
                flow.setSurveyAddress("东湖镇柳庄村北");
                break;
            case HAS_VERIFY:
                // one animal goes to harmless treatment (焚烧), with its ear tag
                flow.setVetUserId(me.getUserId());
                flow.setVetUserName(me.getRealName());
                // With 3 applied this gives 1 harmless and 1 unqualified, 2 qualified and the
                // first ear tag. Treatment 3 is the one the harmless screen shows as 焚烧.
                flow.setHarmlessTreatmentQuantity(1);
                flow.setHarmlessTreatment(3);
                flow.setHarmlessEarMarkList(new ArrayList<>(form.getEarMarkNumber().subList(0, 1)));
                flow.setUnqualifiedQuantity(1);
                flow.setQualifiedQuantity(form.getApplyQuantity() - 1);
                flow.setVetRemark("通过");
                break;
            case REVIEW:
                flow.setGradeVetUserId(me.getUserId());
                flow.setGradeVetUserName(me.getRealName());
                break;
            default:
                break;
        }
        // The check is sent with the target status value of the step.
        call((ok, fail) -> new QuarantineCenterModelImp().processCheck(flow, to.getValue(), ok, fail));
    }

    /** The id of the application with this owner, from the government list (page 1, 全部). */
    private static long idOf(String owner) {
        // Only the first page of the list is read, so an application that is not on it makes the
        // lookup fail.
        String page = call((ok, fail) -> new QuarantineCenterModelImp().getQuarantineDataForGov(1, 1, null, null, 2, 0, 0,
                ImApplication.getLoginInfo().getUserId(), 0, ok, fail));
        for (com.google.gson.JsonElement e : GsonUtil.parseJsonGetNode(page, "list").getAsJsonArray()) {
            if (owner.equals(e.getAsJsonObject().get("owner").getAsString())) return e.getAsJsonObject().get("id").getAsLong();
        }
        // The AssertionError fails the test with the owner named in the message.
        throw new AssertionError("no application of " + owner);
    }

    // ---- helpers: screens ------------------------------------------------------------------------

    /** rw → 检疫申报 → the row of the quarantine menu. */
    private static <T extends Activity> T declareMenu(String user, String row) {
        // Every call signs in again, so a null user would sign in whoever signIn picks for it.
        MainActivity main = signIn(user);
        tab(main, R.id.navigation_rw);
        row(main, "检疫申报").performClick();
        Activity menu = next(main);
        row(menu, row).performClick();
        // The caller's variable decides the screen type returned.
        return next(menu);
    }

    private static QuarantineCenterGovActivity originCenter(String user) {
        return declareMenu(user, "产地检疫");
    }

    /** Opens the application from the 全部 tab of the list screen. */
    private static MVPQuarantineDetailsActivity open(Activity list, String owner) {
        // Tab index 0 is 全部, so the application is found at any status.
        page(list, 0);
        row(list, owner).performClick();
        MVPQuarantineDetailsActivity d = next(list);
        // Waiting for the owner's name makes sure the details have loaded before the test reads
        // the buttons.
        waitUntil(() -> screenText(d).contains(owner));
        return d;
    }

    /** Opens the filter screen, picks the declaration point and confirms. */
    private static void filter(QuarantineCenterGovActivity center, String point) {
        // The toolbar's right button opens the filter screen.
        center.findViewById(R.id.right).performClick();
        Activity f = next(center);
        // the point lists arrive from the server; until they have, the chooser opens empty and
        // the user taps again
        Activity[] choose = {null};
        waitUntil(() -> {
            // An empty chooser from the previous try is closed before the next tap, so choosers do
            // not pile up.
            if (choose[0] != null) choose[0].finish();
            f.findViewById(R.id.apply_station).performClick();
            choose[0] = next(f);
            return findRow(choose[0], point) != null;
        });
        row(choose[0], point).performClick();
        backTo(f, choose[0]);
        // The filter screen's right button applies the choice.
        f.findViewById(R.id.right).performClick();
        backTo(center, f);
    }

    private static String text(Activity a, int id) {
        // An id the screen lacks gives a null view here, and the test fails with an exception.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks {@code item} in the choice dialog the screen just showed. */
    private static void choose(String item) {
        android.app.Dialog dlg = ShadowDialog.getLatestDialog();
        View row = findRow(dlg.getWindow().getDecorView(), item);
        // Lists the dialog's texts, so a failure shows what was offered instead.
        if (row == null) throw new AssertionError("no " + item + " in " + texts(dlg.getWindow().getDecorView()));
        row.performClick();
        // Idling the main looper lets the click's handlers run before the test goes on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of the harmless record the inspection of this application created. */
    private static String harmlessNumberOf(String owner) {
        // The harmless number is only there after a HAS_VERIFY step with a harmless quantity.
        String json = call((ok, fail) -> new QuarantineCenterModelImp().FindQuarantineByID(idOf(owner), ok, fail));
        return GsonUtil.parseJsonGetNode(json, "quaAnimalCheck").getAsJsonObject().get("harmlessNumber").getAsString();
    }

    /**
     * An admission inspection (G9) submitted as {@code user} through the app's model, with the
     * fields the admission screen fills in: two pigs, both fit. Returns its owner.
     */
    private static String admitted(String user) {
        signIn(user);
        String owner = "入场" + (++seq) + (System.nanoTime() / 1000 % 100000);
        LoginInfoBean me = ImApplication.getLoginInfo();
        AdmissionInspectionBean b = new AdmissionInspectionBean();
        b.setVetUserId(me.getUserId());
        b.setVetUserName(me.getRealName());
        b.setOwner(owner);
        b.setClinicalExamination(1);
        b.setHasAnimalIdentify(1);
        // Quantity, qualified and remainder are all 2, so every animal is fit and the declaration
        // gets 2 from the remainder.
        b.setCertLocal(2);
        b.setAnimalType(1);
        b.setAnimalTypeName("家畜");
        b.setAnimalSecondType(101);
        b.setAnimalSecondTypeName("猪");
        b.setUnit(1);
        b.setEntranceDate(System.currentTimeMillis());
        b.setStartProvinceId(410000);
        b.setStartProvinceName("河南省");
        b.setStartCityId(410100);
        b.setStartCityName("示范市");
        b.setStartCountyId(410101);
        b.setStartCountyName("东城区");
        b.setFactoryButcherId(1);
        b.setFactoryButcherName("示范市肉联厂");
        b.setQuantity(2);
        b.setQualifiedQuantity(2);
        b.setRemainder(2);
        // Every admission gets the same two fixed tag numbers.
        b.setEarMarkNumberList(Arrays.asList("014101010002001", "014101010002002"));
        // A ten-digit certificate number, which g11 later looks for on the certificate pages.
        b.setCertNumber("4101000299");
        b.setCertImg("http://oss.example/photos/admission.jpg");
        AdmissionInspectionBean.ExtraJsonMap extra = new AdmissionInspectionBean.ExtraJsonMap();
        b.setExtraJsonMap(extra);
        call((ok, fail) -> new AdmissionInspectionModelIpl().createAdmission(b, 1, ok, fail));
        return owner;
    }

    /**
     * A slaughter declaration on an admission inspection of the slaughter vet, filed by
     * {@code user} and moved on to {@code status} by the slaughter vet, through the app's model
     * (ButcherDetailsActivity's calls): 1 待受理, 2 宰前检查, 3 同步检疫 (all fit before slaughter).
     * Returns its owner.
     */
    private static String declared(String user, int status) {
        // The admission is always made as butchervet, whose admission list is read on the next
        // line while that sign-in still holds.
        String owner = admitted("butchervet");
        String adm = call((ok, fail) -> new AdmissionInspectionModelIpl().getAdmissionListForButcher(1, ok, fail));
        AdmissionInspectionBean a = null;
        for (AdmissionInspectionBean x : GsonUtil.parseList(adm, AdmissionInspectionBean.class)) {
            // The last admission with this owner wins. If there is none, a stays null and the next
            // use of it throws.
            if (owner.equals(x.getOwner())) a = x;
        }
        ButcherBean b = new ButcherBean();
        b.setFactoryButcherId(1);
        b.setFactoryButcherName("示范市肉联厂");
        b.setAdmissionInspectionId(a.getId());
        b.setAdmissionInspectionNumber(a.getNumber());
        b.setCertNumber(a.getCertNumber());
        b.setCertImg(a.getCertImg());
        b.setAnimalType(a.getAnimalType());
        b.setAnimalSecondType(a.getAnimalSecondType());
        b.setAnimalSecondTypeName(a.getAnimalSecondTypeName());
        b.setUnit(a.getUnit());
        b.setQuantity(a.getRemainder());
        b.setEarMarkNumberList(a.getEarMarkNumberList());
        b.setOwner(owner);
        b.setApplyDate(System.currentTimeMillis());
        // The user is only switched when the filer is not the slaughter vet, which saves a
        // sign-in.
        if (!"butchervet".equals(user)) signIn(user);
        call((ok, fail) -> new ButcherModelImp().createButcher(b, 1, ok, fail));
        // Status 1 stops after filing, which leaves the declaration waiting for acceptance.
        if (status == 1) return owner;
        if (!"butchervet".equals(user)) signIn("butchervet");
        String page = call((ok, fail) -> new ButcherModelImp().getButcherQuarantineGovList(1, Arrays.asList(1), ok, fail));
        ButcherBean d = null;
        for (ButcherBean x : GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(page, "list").getAsJsonArray(), ButcherBean.class)) {
            if (owner.equals(x.getOwner())) d = x;
        }
        // Copied to an effectively final local, so the lambdas below can capture it.
        ButcherBean declaration = d;
        declaration.setSurveyOpinion("通过");
        // Acceptance with an opinion moves the declaration to 宰前检查 (2).
        call((ok, fail) -> new ButcherModelImp().updateButcher(declaration, 2, ok, fail));
        if (status == 2) return owner;
        // All animals are marked fit before slaughter, so 同步检疫 (3) starts with the full quantity.
        declaration.setBeforeSlaughterQualifiedQuantity(declaration.getQuantity());
        declaration.setBeforeSlaughterUnqualifiedQuantity(0);
        call((ok, fail) -> new ButcherModelImp().updateButcher(declaration, 3, ok, fail));
        return owner;
    }

    /** rw → 检疫申报 → 屠宰检疫 → the row of the slaughter menu; {@code user} null stays signed in. */
    private static Activity butcherMenu(String user, String row) {
        Activity menu;
        if (user == null) {
            // The main screen is built directly with Robolectric, so the current sign-in is kept.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tab(main, R.id.navigation_rw);
            row(main, "检疫申报").performClick();
            Activity declare = next(main);
            row(declare, "屠宰检疫").performClick();
            menu = next(declare);
        } else {
            menu = declareMenu(user, "屠宰检疫");
        }
        row(menu, row).performClick();
        return next(menu);
    }

    /** Opens a form's area picker and taps province, city and county in turn. */
    private static void pickArea(Activity form, int field, String... names) {
        click(form, field);
        Activity area = next(form);
        // Each name is tapped in order: province, then city, then county. pick waits for each
        // level's list to load.
        for (String name : names) pick(area, name);
        backTo(form, area);
    }

    /** Taps an entry of the list of a picker screen (ListView). */
    private static void pick(Activity a, String item) {
        ListView lv = a.findViewById(R.id.list_view);
        waitUntil(() -> {
            // Polls until the adapter holds the entry, because the list fills after the screen
            // opens.
            for (int i = 0; i < lv.getAdapter().getCount(); i++) if (item.equals(lv.getAdapter().getItem(i))) return true;
            return false;
        });
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (item.equals(lv.getAdapter().getItem(i))) {
                // The click goes through the ListView with a view from the adapter, so the
                // screen's item listener runs.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                break;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first ear tag of the application with this owner (the farm's marks in order). */
    private static String firstMark(String owner) {
        String json = call((ok, fail) -> new QuarantineCenterModelImp().FindQuarantineByID(idOf(owner), ok, fail));
        // Index 0 is the first tag in the order the application lists them.
        return GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(json, "quaAnimalForms").toString(), QuarantineMainBean.class)
                .getEarMarkNumber().get(0);
    }

    /** The last tile of a photo grid (the add tile). */
    private static View tile(Activity a, int gridId) {
        RecyclerView rv = a.findViewById(gridId);
        // Waits until the grid has at least its add tile, because the tiles are laid out after the
        // screen starts.
        waitUntil(() -> rv.getChildCount() > 0);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    /** Taps the action (确定) of the snackbar the screen shows. */
    private static void snackbarAction(Activity a) {
        // Idling first lets the snackbar appear before its action view is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View action = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        if (action == null) throw new AssertionError("no snackbar");
        action.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
