/*
 * Drives the app end to end under Robolectric: each test logs in with a seeded account, walks
 * screens by tapping rows, buttons and menus, and checks toasts, field values, chart data and the
 * records in StandInServer's store. Screens that would need a device, such as the scanner,
 * signature pad, camera and map, are never run; the intent they were started with is answered at
 * once with a result. Most server replies arrive asynchronously, so checks that depend on them go
 * through waitUntil instead of asserting straight away. Each screen is taken with next() right
 * after the tap that opens it, so the order of steps matters. The helpers at the end find rows
 * inside RecyclerViews, open popup menus and date pickers, and hand back results.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.AppTestSupport;
import com.mz.djt.R;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.stub.server.Store;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.account.ducha.SaveDrugActivity;
import com.mz.djt.ui.account.ducha.TestDrugActivity;
import com.mz.djt.ui.account.purchase.PurcahseListActivity;
import com.mz.djt.ui.account.purchase.PurchaseDetailsActivity;
import com.mz.djt.ui.account.sale.AddSaleActivity;
import com.mz.djt.ui.account.sale.SaleListActivity;
import com.mz.djt.ui.account.store.OutAndInputRecordActivity;
import com.mz.djt.ui.account.store.StoreListActivity;
import com.mz.djt.ui.account.yuqi.YuqiActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.druggovqual.OperDanganActivity;
import com.mz.djt.ui.druggovqual.QualiListActivity;
import com.mz.djt.ui.opratorArchives.AddDrugArchiveActivity;
import com.mz.djt.ui.opratorArchives.DrugRecordDetailActivity;
import com.mz.djt.ui.opratorArchives.NewDrugQualiActivity;
import com.mz.djt.ui.opratorArchives.QualificationArchiveActivity;
import com.mz.djt.ui.opratorArchives.StaffDetailActivity;
import com.mz.djt.ui.task.aqjg.SuperviseActivity;
import com.mz.djt.ui.task.aqjg.SuperviseDetailActivity;
import com.mz.djt.ui.task.jcjd.InspectionActivity;
import com.mz.djt.ui.task.jcjd.InspectionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.mz.djt.AppTestSupport.backTo;
import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.tab;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Veterinary-drug business (D1-D10) and drug-regulator (R1-R4) jobs, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DrugJobsTest {
    /** Trace code of the seeded 阿莫西林可溶性粉 (the scanner returns more than the 24-digit code). */
    private static final String AMOX = "810000000000000000000001,20240101";

    /**
     * Records a goods-in from a scan and checks the totals the form works out. It then reopens the
     * saved purchase from the list and pays off what is still owed.
     */
    @Test
    public void d1_recordPurchase() {
        // Every test starts from a fresh login, and the account name sets the role whose tabs,
        // rows and rights the test expects.
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品采购");
        assertTrue(list instanceof PurcahseListActivity);
        // popup_menu_first of the list's right-hand menu opens an empty purchase form. The cast
        // fails at once if some other screen opened.
        PurchaseDetailsActivity form = (PurchaseDetailsActivity) menu(list, R.id.popup_menu_first);

        // The scanned text holds the trace code and, after the comma, a batch. A valid scan is
        // expected to add one drug row to lin_drug_info.
        scan(form, AMOX);
        // The row is added only when the lookup reply arrives, so the test waits for it instead of
        // asserting at once.
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.lin_drug_info)).getChildCount() == 1);
        row(form, R.id.lin_drug_info, 0, R.id.medicine_quantity).setValue("10");
        // A quantity of 10 gives 125.0, which puts the seeded unit price at 12.5 (10 × 12.5 =
        // 125).
        assertEquals("125.0", ((TextColLayout) form.findViewById(R.id.all_price)).getValue());
        ((TextColLayout) form.findViewById(R.id.over_price)).setValue("100");
        // The unpaid part is the total minus the amount paid: 125.0 − 100 = 25.0.
        assertEquals("25.0", ((TextColLayout) form.findViewById(R.id.no_price)).getValue());
        // Request number 127 only names the returned signature file. The commit requires a
        // signature, as purchaseForm_scanRulesAndRequiredFields shows.
        sign(form, R.id.iv_supervision_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        // The form finishes only after the server accepts the purchase, which is why the toast is
        // read after the wait.
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        backTo(list, form);
        // The list reloads asynchronously after the form closes, so the test waits until the new
        // total of 125.0 shows.
        waitUntil(() -> screenText(list).contains("125.0"));

        // the purchase opens with its lines; the rest is paid later
        tapRow(list, "125.0");
        // Tapping a saved purchase opens the same PurchaseDetailsActivity, this time filled from
        // the stored record.
        PurchaseDetailsActivity detail = next(list);
        waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.lin_drug_info)).getChildCount() == 1);
        // The reloaded line keeps the drug name that the scan filled in.
        assertEquals("阿莫西林可溶性粉", row(detail, R.id.lin_drug_info, 0, R.id.medicine_name).getValue());
        ((TextColLayout) detail.findViewById(R.id.over_price)).setValue("125");
        // Paying the whole 125 leaves nothing owed. Saving an existing purchase gives the update
        // toast rather than the add toast.
        click(detail, R.id.tv_addhandle_commit);
        waitUntil(detail::isFinishing);
        assertEquals("修改成功", toast());
    }

    /**
     * Adds a sale of a stocked batch found by name and checks its total and balance. It then pays
     * the rest on the reopened sale and checks that the list row shows zero.
     */
    @Test
    public void d2_recordSale() {
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品销售");
        assertTrue(list instanceof SaleListActivity);
        AddSaleActivity form = (AddSaleActivity) menu(list, R.id.popup_menu_first);
        // a payment typed before any drug is added: the screen stays and shows the balance
        ((TextColLayout) form.findViewById(R.id.pay_price)).setValue("10");
        // The balance is the total minus the amount paid. With no lines the total is 0, so paying
        // 10 shows -10.0.
        assertEquals("-10.0", ((TextColLayout) form.findViewById(R.id.surplus_price)).getValue());
        // Typing a payment does not submit or close the form.
        assertTrue(!form.isFinishing());

        // the drug is chosen from the stock by name
        ((EditText) form.findViewById(R.id.search_edit)).setText("伊维菌素");
        click(form, R.id.search_btn);
        // Searching opens a chooser of the stock batches that match, and the wanted row is told
        // apart by its batch number.
        Activity choice = next(form);
        tapRow(choice, "20240201");
        // After the chooser closes, the picked batch becomes one line of rv_sale_drug.
        backTo(form, choice);
        RecyclerView lines = form.findViewById(R.id.rv_sale_drug);
        // The wait counts laid-out children, not adapter items, so the line's views exist before
        // they are edited.
        waitUntil(() -> lines.getChildCount() == 1);
        ((TextColLayout) lines.getChildAt(0).findViewById(R.id.yp_number)).setValue("3");
        // Three units give 27.0, which puts this batch's price at 9 per unit (3 × 9).
        assertEquals("27.0", ((TextColLayout) form.findViewById(R.id.tcl_all_price)).getValue());
        ((TextColLayout) form.findViewById(R.id.people_name)).setValue("李四");
        ((TextColLayout) form.findViewById(R.id.pay_price)).setValue("20");
        // A total of 27.0 with 20 paid leaves 7.0 owed.
        assertEquals("7.0", ((TextColLayout) form.findViewById(R.id.surplus_price)).getValue());
        sign(form, R.id.iv_supervision_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        backTo(list, form);
        // The new sale is picked out in the list by its buyer's name.
        waitUntil(() -> screenText(list).contains("李四"));

        // the sale opens with its line; the rest is paid later
        tapRow(list, "李四");
        AddSaleActivity detail = next(list);
        RecyclerView shown = detail.findViewById(R.id.rv_sale_drug);
        waitUntil(() -> shown.getChildCount() == 1);
        ((TextColLayout) detail.findViewById(R.id.pay_price)).setValue("27");
        // Raising the paid amount to the whole 27 brings the balance to 0.0.
        assertEquals("0.0", ((TextColLayout) detail.findViewById(R.id.surplus_price)).getValue());
        click(detail, R.id.tv_addhandle_commit);
        waitUntil(detail::isFinishing);
        assertEquals("修改成功", toast());
        backTo(list, detail);
        // After the edit is stored and the list reloads, that sale's row must include a 0 among
        // its texts.
        waitUntil(() -> AppTestSupport.texts(findRow(list.getWindow().getDecorView(), "李四")).contains("0"));
    }

    /**
     * Checks that the line total stays quantity × price whichever of the two fields is typed first
     * or cleared in between.
     */
    @Test
    public void d2b_saleLineKeepsWhatIsTypedWhileTheOtherFieldIsBlank() {
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品销售");
        AddSaleActivity form = (AddSaleActivity) menu(list, R.id.popup_menu_first);
        ((EditText) form.findViewById(R.id.search_edit)).setText("伊维菌素");
        click(form, R.id.search_btn);
        Activity choice = next(form);
        tapRow(choice, "20240201");
        backTo(form, choice);
        RecyclerView lines = form.findViewById(R.id.rv_sale_drug);
        waitUntil(() -> lines.getChildCount() == 1);
        TextColLayout number = lines.getChildAt(0).findViewById(R.id.yp_number);
        TextColLayout price = lines.getChildAt(0).findViewById(R.id.yp_price);
        // Starting with a blank quantity checks that a price typed meanwhile is kept.
        number.setValue("");
        price.setValue("4");
        number.setValue("3");
        // Quantity 3 × price 4 = 12.0 once both fields hold numbers.
        assertEquals("12.0", ((TextColLayout) form.findViewById(R.id.tcl_all_price)).getValue());
        // Clearing the price and then changing the quantity must not lose the quantity: 5 × 2 =
        // 10.0 once the price is typed again.
        price.setValue("");
        number.setValue("5");
        price.setValue("2");
        assertEquals("10.0", ((TextColLayout) form.findViewById(R.id.tcl_all_price)).getValue());
    }

    /**
     * Opens one drug's movement history from the stock list and checks the shown stock against the
     * movements listed. It then follows a goods-in movement to its purchase.
     */
    @Test
    public void d3_stockAndHistory() {
        MainActivity main = login("drugshop");
        Activity stock = openRow(main, R.id.navigation_account, "药品库存");
        assertTrue(stock instanceof StoreListActivity);
        tapRow(stock, "伊维菌素注射液");
        Activity history = next(stock);
        assertTrue(history instanceof OutAndInputRecordActivity);
        // The heading is read at once but only compared after the movements have loaded.
        String shown = ((TextView) history.findViewById(R.id.text_kucun)).getText().toString();
        // the stock is the sum of the movements listed
        RecyclerView rv = history.findViewById(R.id.recycler_view);
        // The wait needs child 1 to hold a change_quantity view, so it ends only when movement
        // rows are laid out, not just the first child.
        waitUntil(() -> rv.getChildCount() > 1 && rv.getChildAt(1).findViewById(R.id.change_quantity) != null);
        int sum = 0;
        // Rows without a change_quantity view are skipped, and each quantity found is parsed as an
        // int and added to the sum.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView q = rv.getChildAt(i).findViewById(R.id.change_quantity);
            if (q != null) sum += Integer.parseInt(q.getText().toString());
        }
        // For example, movements of 10 and 5 must give a heading of 当前库存:15.
        assertEquals("当前库存:" + sum, shown);

        // the goods-in movement opens its purchase, read-only, with its lines
        tapRow(history, "入库");
        Activity purchase = next(history);
        assertTrue(purchase instanceof PurchaseDetailsActivity);
        // The seeded purchase has two lines, so the wait is for exactly two rows.
        waitUntil(() -> ((ViewGroup) purchase.findViewById(R.id.lin_drug_info)).getChildCount() == 2);
        assertEquals("JH20240301611", ((TextColLayout) purchase.findViewById(R.id.number)).getValue());
        // A purchase reached from the history shows no commit button, so it cannot be changed
        // there.
        assertEquals(View.GONE, purchase.findViewById(R.id.tv_addhandle_commit).getVisibility());
    }

    /**
     * Writes off an expired batch from the overdue list with an expired goods-out, then checks
     * that the batch leaves the list.
     */
    @Test
    public void d4_overdueDisposal() {
        MainActivity main = login("drugshop");
        Activity overdue = openRow(main, R.id.navigation_account, "逾期分析");
        assertTrue(overdue instanceof YuqiActivity);
        // the seeded batch 20230101 expired on 2024-06-01: its days left are negative
        tapRow(overdue, "20230101");
        // Tapping an overdue batch opens the sale form already set to the 过期出库 type, with that
        // batch as its line.
        AddSaleActivity form = next(overdue);
        assertTrue(AppTestSupport.texts(form.findViewById(R.id.sale_type)).contains("过期出库"));
        RecyclerView lines = form.findViewById(R.id.rv_sale_drug);
        waitUntil(() -> lines.getChildCount() == 1);
        ((TextColLayout) lines.getChildAt(0).findViewById(R.id.yp_number)).setValue("5");
        ((TextColLayout) form.findViewById(R.id.pay_price)).setValue("0");
        // A write-off still needs a signature before the commit goes through.
        sign(form, R.id.iv_supervision_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        // written off: no stock left, so the batch leaves the overdue list
        backTo(overdue, form);
        // The wait ends when the batch number no longer appears anywhere in the screen text.
        waitUntil(() -> !screenText(overdue).contains("20230101"));
    }

    /**
     * Files a new authorisation contract, then checks that the saved filing reads back with a
     * generated record number and no commit button.
     */
    @Test
    public void d5_drugFiling() {
        MainActivity main = login("drugshop");
        Activity archive = openRow(main, R.id.navigation_file, "药品档案");
        assertTrue(archive instanceof NewDrugQualiActivity);
        click(archive, R.id.right);
        Activity form = next(archive);
        assertTrue(form instanceof DrugRecordDetailActivity);
        ((TextColLayout) form.findViewById(R.id.enterprise_full_name)).setValue("华北兽药厂");
        ((TextColLayout) form.findViewById(R.id.drug_info)).setValue("氟苯尼考粉");
        ((TextColLayout) form.findViewById(R.id.sales_scope)).setValue("东城区");
        // The one-argument pickDate accepts the date the picker offers; a filled end date is all
        // the form requires, as drugFiling_requiredFields shows.
        pickDate(form, R.id.auth_end_date);
        // 1006 only names the returned photo. One contract photo meets the last required field.
        photo(form, R.id.rv_photo_xsht, 1006);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        backTo(archive, form);
        tapRow(archive, "华北兽药厂");
        Activity detail = next(archive);
        assertEquals("氟苯尼考粉", ((TextColLayout) detail.findViewById(R.id.drug_info)).getValue());
        // The test never types a record number, so a value starting with BA must have been
        // assigned when the filing was saved.
        assertTrue(((TextColLayout) detail.findViewById(R.id.record_number)).getValue().startsWith("BA"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_addhandle_commit).getVisibility());
    }

    /**
     * Records a drug's own data: a scan fills its name and maker, a filing contract is linked, and
     * the saved record shows the contract and the sell price.
     */
    @Test
    public void d6_drugInformation() {
        MainActivity main = login("drugshop");
        Activity archive = openRow(main, R.id.navigation_file, "药品档案");
        // The archive screen has a second tab, and tapText climbs from the tab's label to its
        // clickable parent.
        tapText(archive, "药品信息");
        click(archive, R.id.right);
        Activity form = next(archive);
        assertTrue(form instanceof AddDrugArchiveActivity);
        // the trace code fills the drug's data from the national lookup
        scan(form, "810000000000000000000003,20240501");
        // The scan reply fills the form asynchronously, so the name field is polled.
        waitUntil(() -> "氟苯尼考粉".equals(((TextColLayout) form.findViewById(R.id.yp_name)).getValue()));
        assertEquals("示范动物药业有限公司", ((TextColLayout) form.findViewById(R.id.sc_company)).getValue());
        // the filing (authorisation contract) it is sold under
        click(form, R.id.use_obj);
        Activity contracts = next(form);
        // The contract chooser lists the shop's filings, and one is picked by its BA number.
        tapRow(contracts, "BA20240101601");
        backTo(form, contracts);
        photo(form, R.id.yp_photo, 1010);
        ((TextColLayout) form.findViewById(R.id.buy_price)).setValue("8");
        ((TextColLayout) form.findViewById(R.id.sell_price)).setValue("12");
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        backTo(archive, form);
        tapRow(archive, "氟苯尼考粉");
        Activity detail = next(archive);
        // Index 1 of use_obj's texts must be the linked contract's number.
        assertEquals("BA20240101601", AppTestSupport.texts(detail.findViewById(R.id.use_obj)).get(1));
        // The price was typed as 12 and reads back as 12.0, a decimal value.
        assertEquals("12.0", ((TextColLayout) detail.findViewById(R.id.sell_price)).getValue());
    }

    /**
     * Edits the shop's own enterprise file in place: a place from the map screen, the business
     * scope and two photos. After saving, the same screen shows the values read-only.
     */
    @Test
    public void d7_enterpriseFile() {
        MainActivity main = login("drugshop");
        Activity quali = openRow(main, R.id.navigation_file, "资质档案");
        assertTrue(quali instanceof QualificationArchiveActivity);
        TextColLayout scope = quali.findViewById(R.id.fanwei);
        // The file loads asynchronously, and the wait ends once the enterprise name is filled.
        waitUntil(() -> "康源兽药店".equals(((TextColLayout) quali.findViewById(R.id.cp_name)).getValue()));

        click(quali, R.id.right);  // edit
        click(quali, R.id.location);
        // The map screen is never run; the intent that would start it is taken from the shadow and
        // answered directly.
        Intent map = Shadows.shadowOf(quali).getNextStartedActivity();
        assertEquals("com.mz.djt.ui.task.cdjy.choose.LocationMapActivity", map.getComponent().getClassName());
        Intent place = new Intent();
        place.putExtra("address", "东湖镇商业街10号");
        place.putExtra("longitude", 113.64);
        place.putExtra("latitude", 34.76);
        // The answer carries address, longitude and latitude extras, which fill the location and
        // coordinate fields.
        Shadows.shadowOf(quali).receiveResult(map, Activity.RESULT_OK, place);
        scope.setValue("兽用化学药品、中兽药、生物制品");
        photo(quali, R.id.yyzz_photo, 333);
        photo(quali, R.id.zige_photo, 444);
        // Saving keeps this screen open, so the test waits for the commit button to hide instead
        // of waiting for the screen to finish.
        click(quali, R.id.tv_addhandle_commit);

        // saved and shown again, read-only
        waitUntil(() -> quali.findViewById(R.id.tv_addhandle_commit).getVisibility() == View.GONE);
        assertEquals("兽用化学药品、中兽药、生物制品", scope.getValue());
        assertTrue(AppTestSupport.texts(quali.findViewById(R.id.location)).contains("东湖镇商业街10号"));
        // The longitude from the result extra is shown as 113.64, unchanged.
        assertEquals("113.64", ((TextColLayout) quali.findViewById(R.id.lon)).getValue());
        // In read-only mode the licence grid holds only the one uploaded photo and no add cell.
        assertEquals(1, ((RecyclerView) quali.findViewById(R.id.yyzz_photo)).getAdapter().getItemCount());
    }

    /**
     * Adds a pharmacist, corrects the qualification number in the saved file, then deletes the
     * file with a long press and checks the list.
     */
    @Test
    public void d8_pharmacistFile() {
        MainActivity main = login("drugshop");
        Activity quali = openRow(main, R.id.navigation_file, "资质档案");
        tapText(quali, "药师档案");
        click(quali, R.id.right);
        Activity form = next(quali);
        assertTrue(form instanceof StaffDetailActivity);
        ((TextColLayout) form.findViewById(R.id.name)).setValue("赵敏");
        ((TextColLayout) form.findViewById(R.id.phone)).setValue("13900000088");
        ((TextColLayout) form.findViewById(R.id.id_card_number)).setValue("410101199001010088");
        ((TextColLayout) form.findViewById(R.id.zige_card_number)).setValue("ZY2024000088");
        photo(form, R.id.benren_photo, 1006);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        backTo(quali, form);

        // the new pharmacist's file opens; the qualification number is corrected
        tapRow(quali, "姓名:赵敏");
        Activity file = next(quali);
        assertEquals("13900000088", ((TextColLayout) file.findViewById(R.id.phone)).getValue());
        // The opened file is read-only until the right button switches it to editing.
        click(file, R.id.right);
        ((TextColLayout) file.findViewById(R.id.zige_card_number)).setValue("ZY2024000099");
        click(file, R.id.tv_addhandle_commit);
        waitUntil(file::isFinishing);
        backTo(quali, file);
        // The corrected number shows only after the list reloads, hence the wait.
        waitUntil(() -> screenText(quali).contains("从业资格证号:ZY2024000099"));

        // a long press offers to delete the file
        View row = findRow(quali.getWindow().getDecorView(), "姓名:赵敏");
        // The long press opens a confirm dialog, and idling the main looper lets it show before
        // its button is tapped.
        row.performLongClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapText(quali, "确定");
        // The delete reply arrives asynchronously, so the toast is polled.
        waitUntil(() -> "删除成功".equals(toast()));
        // Once the delete is done, the latest dialog must no longer be showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());  // the wait closes
        waitUntil(() -> !screenText(quali).contains("姓名:赵敏"));
    }

    /**
     * Signed in as the pharmacist, opens the regulator's inspection record and safety record of
     * the shop and checks that both are read-only.
     */
    @Test
    public void d9_governmentChecksOfMyShop() {
        MainActivity main = login("pharmacist");
        Activity checks = openRow(main, R.id.navigation_monitor, "检查监督记录");
        assertTrue(checks instanceof TestDrugActivity);
        tapRow(checks, "JC20240315621");
        Activity check = next(checks);
        assertTrue(check instanceof InspectionDetailActivity);
        // On this detail screen the inspection result is checked as a TextView's text.
        assertEquals("购销台账记录完整", ((TextView) check.findViewById(R.id.inpect_result)).getText().toString());
        assertEquals(View.GONE, check.findViewById(R.id.tv_addhandle_commit).getVisibility());

        // The monitor tab is selected again on the main screen before the second list is opened.
        tab(main, R.id.navigation_monitor);
        tapRow(main, "安全监管记录");
        Activity records = next(main);
        assertTrue(records instanceof SaveDrugActivity);
        tapRow(records, "AQ20240316622");
        Activity record = next(records);
        assertTrue(record instanceof SuperviseDetailActivity);
        assertEquals("冷藏柜温度记录缺失", ((TextView) record.findViewById(R.id.edit_example)).getText().toString());
        // The safety record carries two check items, the same number the new-record form loads in
        // r3_safetySupervision.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.check_item)).getAdapter().getItemCount());
        assertEquals(View.GONE, record.findViewById(R.id.tv_addhandle_commit).getVisibility());
    }

    /**
     * Checks the shop's statistics tab: once the figures for the default day have loaded, picking
     * the seeded day must show one purchase, one sale and a single customer worth 90.
     */
    @Test
    public void d10_myLedger() {
        MainActivity main = login("drugshop");
        tab(main, R.id.navigation_tj);
        BarChart bar = main.findViewById(R.id.number_bar);
        PieChart pie = main.findViewById(R.id.kehu_pie);
        waitUntil(() -> pie.getData() != null && bar.getData() != null);  // today's figures first
        // Lets pending work run for 1000 so that the first load is over before the date changes.
        AppTestSupport.settle(1000);
        // the day of the seeded purchase and sale
        pickDate(main, R.id.search_date, 2024, 3, 1);
        assertEquals("2024-03-01", ((TextView) main.findViewById(R.id.search_date)).getText().toString());

        // The pie label is part of the wait, so it passes only once the figures for the picked day
        // have replaced the first ones. Bar entry 0 is read as the number of purchases.
        waitUntil(() -> bar.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 1f
                && pie.getData().getDataSetByIndex(0).getEntryCount() == 1
                && "示范养殖场".equals(((PieEntry) pie.getData().getDataSetByIndex(0).getEntryForIndex(0)).getLabel()));
        // Bar entry 1 is read as the number of sales. The 0f delta asks for exact equality.
        assertEquals(1f, bar.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);  // one sale
        PieEntry customer = pie.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals("示范养殖场", customer.getLabel());
        assertEquals(90f, customer.getValue(), 0f);
    }

    /**
     * Signed in as a city regulator, browses one shop's files: business records, qualifications,
     * drug filings and both kinds of checks.
     */
    @Test
    public void r1_browseDrugBusinesses() {
        MainActivity main = login("drugcity");
        // The drug_gov tab lists businesses, and tapping one opens the list of its file kinds.
        Activity files = openRow(main, R.id.navigation_drug_gov, "康源兽药店");
        assertTrue(files instanceof QualiListActivity);

        // business records: purchases, sales and stock of the shop, read-only, prices hidden
        tapRow(files, "经营档案");
        Activity business = next(files);
        assertTrue(business instanceof OperDanganActivity);
        // the purchase tab lists each of the shop's stored purchases once
        RecyclerView purchases = AppTestSupport.shownPage(business).findViewById(R.id.recycler_view);
        // The wait also needs StandInServer.quietFor(300), so the list is compared only after
        // requests have stopped for that span.
        waitUntil(() -> AppTestSupport.filled(purchases) && StandInServer.quietFor(300));
        List<String> shown = new ArrayList<>(), stored = new ArrayList<>();
        // The adapter's data is read rather than the laid-out rows, so rows off screen are counted
        // as well.
        for (Object p : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) purchases.getAdapter()).getData()) {
            shown.add(((com.mz.djt.bean.DruStorePurchase) p).getNumber());
        }
        // The shop id is taken from the bean the business screen was opened with.
        String shop = String.valueOf(((OperDanganActivity) business).getEnterpryBensinesBean().getEnterpriseId());
        // Only purchases stored under this shop id are kept. Sorting both lists ignores order but
        // not duplicates, so each stored purchase must appear exactly once.
        for (com.google.gson.JsonObject r : StandInServer.store().all("drugPurchase")) {
            if (shop.equals(r.get("enterpriseId").getAsString())) stored.add(r.get("number").getAsString());
        }
        java.util.Collections.sort(shown);
        java.util.Collections.sort(stored);
        assertEquals(stored, shown);
        // A sale row of the same business screen is found by its buyer's name.
        tapRow(business, "示范养殖场");
        AddSaleActivity sale = next(business);
        RecyclerView lines = sale.findViewById(R.id.rv_sale_drug);
        waitUntil(() -> lines.getChildCount() == 1);
        assertEquals("伊维菌素注射液", ((TextColLayout) lines.getChildAt(0).findViewById(R.id.yp_name)).getValue());
        // For a regulator the sale opens with the total hidden and no commit button.
        assertEquals(View.GONE, sale.findViewById(R.id.tcl_all_price).getVisibility());
        assertEquals(View.GONE, sale.findViewById(R.id.tv_addhandle_commit).getVisibility());
        // A stock row opens the movement history, the same screen the shop sees in
        // d3_stockAndHistory.
        tapRow(business, "伊维菌素注射液");
        assertTrue(next(business) instanceof OutAndInputRecordActivity);

        // qualification: the enterprise file and its pharmacists, no editing
        tapRow(files, "资质档案");
        Activity quali = next(files);
        waitUntil(() -> "康源兽药店".equals(((TextColLayout) quali.findViewById(R.id.cp_name)).getValue()));
        // With no right button, the enterprise file cannot be switched to editing.
        assertEquals(View.GONE, quali.findViewById(R.id.right).getVisibility());
        tapText(quali, "药师档案");
        waitUntil(() -> screenText(quali).contains("姓名:王静"));

        // drug filings, then the government's own checks of the shop
        tapRow(files, "药品档案");
        Activity drugs = next(files);
        waitUntil(() -> screenText(drugs).contains("BA20240101601"));
        tapRow(files, "检查监督档案");
        Activity checks = next(files);
        waitUntil(() -> screenText(checks).contains("JC20240315621"));
        tapRow(files, "安全监管档案");
        Activity safety = next(files);
        waitUntil(() -> screenText(safety).contains("AQ20240316622"));
    }

    /**
     * A county regulator creates an inspection of the shop, signs for both sides and finds the new
     * report by today's number prefix.
     */
    @Test
    public void r2_inspectDrugBusiness() {
        MainActivity main = login("drugcounty");
        Activity list = openRow(main, R.id.navigation_rw, "检查监督");
        assertTrue(list instanceof InspectionActivity);
        click(list, R.id.right);
        Activity form = next(list);
        assertTrue(form instanceof InspectionDetailActivity);
        click(form, R.id.oper_name);
        Activity shops = next(form);
        tapRow(shops, "康源兽药店");
        backTo(form, shops);
        // Choosing the shop fills its person in charge from the shop's data.
        assertEquals("郑明", ((TextColLayout) form.findViewById(R.id.master_name)).getValue());
        ((EditText) form.findViewById(R.id.inpect_result)).setText("处方药与非处方药分区存放");
        // 126 and 127 give the two pads different returned files: the inspector's pad first, then
        // the inspected side's.
        sign(form, R.id.iv_supervision_signature, 126);
        sign(form, R.id.opertor_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);

        backTo(list, form);
        // New report numbers are expected to start with JC and today's date as yyyyMMdd, followed
        // by more digits.
        String report = "JC" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        waitUntil(() -> screenText(list).contains(report));
        // The regex cuts the screen text down to a JC number of today with its trailing digits,
        // and that number picks the row to open.
        tapRow(list, screenText(list).replaceAll(".*(" + report + "\\d+).*", "$1"));
        Activity record = next(list);
        assertEquals("处方药与非处方药分区存放", ((TextView) record.findViewById(R.id.inpect_result)).getText().toString());
    }

    /**
     * Creates a safety supervision of the shop as a follow-up of its earlier record and unticks
     * one check item. It then checks what the saved record shows.
     */
    @Test
    public void r3_safetySupervision() {
        MainActivity main = login("drugcounty");
        Activity list = openRow(main, R.id.navigation_rw, "安全监管");
        assertTrue(list instanceof SuperviseActivity);
        click(list, R.id.right);
        Activity form = next(list);
        assertTrue(form instanceof SuperviseDetailActivity);
        RecyclerView items = form.findViewById(R.id.check_item);
        // The form loads the two check items for drug shops before anything is chosen.
        waitUntil(() -> items.getAdapter().getItemCount() == 2);  // the drug-shop check content
        click(form, R.id.object_neme);
        Activity shops = next(form);
        tapRow(shops, "康源兽药店");
        backTo(form, shops);
        // follow-up of the shop's previous record
        click(form, R.id.last_number);
        Activity earlier = next(form);
        // The earlier record can be picked only once a shop is chosen, as safetySupervision_rules
        // shows.
        tapRow(earlier, "AQ20240316622");
        backTo(form, earlier);
        ((EditText) form.findViewById(R.id.last_example)).setText("已补记冷藏柜温度");
        // Clicking the switch in the quality-management row changes that item, and the saved
        // record must show it unchecked.
        findRow(form.getWindow().getDecorView(), "质量管理").findViewById(R.id.content_switch).performClick();
        ((EditText) form.findViewById(R.id.edit_example)).setText("未发现新问题");
        sign(form, R.id.iv_supervision_signature, 126);
        sign(form, R.id.opertor_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        backTo(list, form);
        String report = "AQ" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        waitUntil(() -> screenText(list).contains(report));
        tapRow(list, screenText(list).replaceAll(".*(" + report + "\\d+).*", "$1"));
        Activity record = next(list);
        // The saved record must name the earlier record it follows up and keep the follow-up text.
        assertTrue(AppTestSupport.texts(record.findViewById(R.id.last_number)).contains("AQ20240316622"));
        assertEquals("已补记冷藏柜温度", ((EditText) record.findViewById(R.id.last_example)).getText().toString());
        View quality = findRow(record.getWindow().getDecorView(), "质量管理");
        assertTrue(!((android.widget.Switch) quality.findViewById(R.id.content_switch)).isChecked());
    }

    /**
     * Checks the regulator's statistics: the bar chart counts all stored inspections and safety
     * records, and the pie splits this quarter's checks into done and open.
     */
    @Test
    public void r4_supervisionStatistics() {
        MainActivity main = login("drugcity");
        tab(main, R.id.navigation_drug_statis);
        BarChart bar = main.findViewById(R.id.number_bar);
        PieChart pie = main.findViewById(R.id.ducha_pie);
        waitUntil(() -> bar.getData() != null && pie.getData() != null);
        // all checks so far, by kind
        Store store = StandInServer.store();
        // Bar entry 0 must equal the stored inspection count and entry 1 the safety count, both
        // exactly.
        assertEquals(store.all("drugInspection").size(), bar.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(store.all("drugSecurity").size(), bar.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // this quarter's checks: done (safety supervisions) and the rest
        Calendar now = Calendar.getInstance();
        // MONTH counts from 0, so dividing by 3 gives quarters 0 to 3. May is month 4, so it gives
        // 1 and picks R.id.two.
        int quarter = now.get(Calendar.MONTH) / 3;
        click(main, new int[]{R.id.one, R.id.two, R.id.three, R.id.four}[quarter]);
        Calendar from = Calendar.getInstance();
        // clear() resets every field, so the start is midnight of the quarter's first day in the
        // default time zone.
        from.clear();
        // quarter * 3 is the quarter's first month counted from 0: quarter 1 starts at month 3,
        // April.
        from.set(now.get(Calendar.YEAR), quarter * 3, 1);
        long start = from.getTimeInMillis();
        int security = 0, inspection = 0;
        // Records from the quarter's start onward are counted, and each collection's timestamp is
        // read under its own field name, createdAt or createAt.
        for (com.google.gson.JsonObject r : store.all("drugSecurity")) if (r.get("createdAt").getAsLong() >= start) security++;
        for (com.google.gson.JsonObject r : store.all("drugInspection")) if (r.get("createAt").getAsLong() >= start) inspection++;
        // These effectively final copies are needed because the lambda below uses the counts.
        int done = security, open = inspection;
        // Entry 0 must hold the safety count as done and entry 1 the inspection count as open, so
        // the wait passes only when both match.
        waitUntil(() -> pie.getData().getDataSetByIndex(0).getEntryCount() == 2
                && ((PieEntry) pie.getData().getDataSetByIndex(0).getEntryForIndex(0)).getValue() == done
                && ((PieEntry) pie.getData().getDataSetByIndex(0).getEntryForIndex(1)).getValue() == open);
        assertEquals("已完成", ((PieEntry) pie.getData().getDataSetByIndex(0).getEntryForIndex(0)).getLabel());
    }

    // ---- rules and error paths -------------------------------------------------------------

    /** Goods-in: what a scan must be, and what the form needs before anything is sent. */
    @Test
    public void purchaseForm_scanRulesAndRequiredFields() {
        // Each refused attempt in this test is checked by its toast, and the store count at the
        // end shows that nothing was saved.
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品采购");
        PurchaseDetailsActivity form = (PurchaseDetailsActivity) menu(list, R.id.popup_menu_first);
        // Taking the store size before any attempt lets the last check show that no purchase was
        // added.
        int before = StandInServer.store().all("drugPurchase").size();
        ViewGroup rows = form.findViewById(R.id.lin_drug_info);

        // With no drug rows, the commit stops at the first rule and sends nothing.
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请添加药品信息", toast());
        // A code that does not have the trace-code shape is refused at once, with no wait.
        scan(form, "81000000");
        assertEquals("请选择相符的二维码或条码", toast());
        scan(form, "810000000000000000000099,20240101");  // no such trace code
        waitUntil(() -> "此药品未备案".equals(toast()));
        scan(form, "810000000000000000000004,20200101");  // expired in 2022
        waitUntil(() -> "此药品已过期".equals(toast()));
        scan(form, "810000000000000000000005,20240601");  // the shop has no record of this drug
        waitUntil(() -> "请先添加此药品的档案".equals(toast()));
        // None of the refused scans left a row behind.
        assertEquals(0, rows.getChildCount());

        scan(form, AMOX);
        waitUntil(() -> rows.getChildCount() == 1);
        row(form, R.id.lin_drug_info, 0, R.id.medicine_quantity).setValue("2");
        ((TextColLayout) form.findViewById(R.id.over_price)).setValue("25");
        // Scanning the same code again is refused, and the form keeps its single row.
        scan(form, AMOX);
        waitUntil(() -> "添加药品重复".equals(toast()));
        assertEquals(1, rows.getChildCount());
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请签名", toast());
        // Settling for 300 gives any request time to reach the store before the count is compared.
        AppTestSupport.settle(300);
        assertEquals(before, StandInServer.store().all("drugPurchase").size());
        assertTrue(!form.isFinishing());
    }

    /** Goods-out: a drug must be searched by name and added; the server refuses more than the stock. */
    @Test
    public void saleForm_requiredFieldsAndStockLimit() {
        // Checks the sale form's local rules in order, then shows that the server refuses a
        // quantity above the stock.
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品销售");
        AddSaleActivity form = (AddSaleActivity) menu(list, R.id.popup_menu_first);
        int before = StandInServer.store().all("drugSale").size();
        // Searching with an empty name is refused before any chooser opens.
        click(form, R.id.search_btn);
        assertEquals("请输入药品名称", toast());
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请先添加药品信息", toast());

        ((EditText) form.findViewById(R.id.search_edit)).setText("伊维菌素");
        click(form, R.id.search_btn);
        Activity choice = next(form);
        tapRow(choice, "20240201");
        backTo(form, choice);
        RecyclerView lines = form.findViewById(R.id.rv_sale_drug);
        waitUntil(() -> lines.getChildCount() == 1);
        ((TextColLayout) lines.getChildAt(0).findViewById(R.id.yp_number)).setValue("100000");
        ((TextColLayout) form.findViewById(R.id.pay_price)).setValue("0");
        // The signature rule is checked before anything is sent, so the quantity is not judged
        // yet.
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请签名", toast());
        sign(form, R.id.iv_supervision_signature, 127);
        click(form, R.id.tv_addhandle_commit);
        // 100000 is more than the batch's stock, so the server refuses the sale and the form stays
        // open.
        waitUntil(() -> "伊维菌素注射液 库存不足".equals(toast()));
        assertTrue(!form.isFinishing());
        assertEquals(before, StandInServer.store().all("drugSale").size());
    }

    /** The pharmacist (OPERATOR_PEOPLE) keeps the books but sees no prices. */
    @Test
    public void pharmacist_seesNoPrices() {
        // Signed in as the pharmacist, checks that the purchase list and purchase form show no
        // prices.
        MainActivity main = login("pharmacist");
        Activity list = openRow(main, R.id.navigation_account, "药品采购");
        // The wait ends when the list shows either the seeded purchase number or the masked *****,
        // since either means it has loaded.
        waitUntil(() -> screenText(list).contains("JH20240301611") || screenText(list).contains("*****"));
        // The seeded total of 330.0 must not appear anywhere on the list.
        assertTrue(!screenText(list).contains("330.0"));
        PurchaseDetailsActivity form = (PurchaseDetailsActivity) menu(list, R.id.popup_menu_first);
        assertEquals(View.GONE, form.findViewById(R.id.all_price).getVisibility());
        scan(form, AMOX);
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.lin_drug_info)).getChildCount() == 1);
        // Each scanned line hides its unit price as well as the form hiding the total.
        assertEquals(View.GONE, row(form, R.id.lin_drug_info, 0, R.id.medicine_unit_price).getVisibility());
    }

    /** A drug filing needs the producer, the drugs, the end of the authorisation and the contract photo. */
    @Test
    public void drugFiling_requiredFields() {
        // Each commit stops at the first field still missing, in the order producer, drugs, end
        // date, photo.
        MainActivity main = login("drugshop");
        Activity archive = openRow(main, R.id.navigation_file, "药品档案");
        click(archive, R.id.right);
        Activity form = next(archive);
        // The drugKeep count taken here shows at the end that none of the refused commits stored a
        // filing.
        int before = StandInServer.store().all("drugKeep").size();
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请输入药品生产企业名称", toast());
        ((TextColLayout) form.findViewById(R.id.enterprise_full_name)).setValue("华北兽药厂");
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请输入授权销售的药品", toast());
        ((TextColLayout) form.findViewById(R.id.drug_info)).setValue("氟苯尼考粉");
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请输入授权截止日期", toast());
        pickDate(form, R.id.auth_end_date);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请拍摄销售合同照片", toast());
        AppTestSupport.settle(300);
        assertEquals(before, StandInServer.store().all("drugKeep").size());
    }

    /** A drug's record needs a scanned drug, its filing contract and a photo. */
    @Test
    public void drugInformation_requiredFields() {
        // The drug-information form checks scan, contract and photo in that order, with no request
        // stored.
        MainActivity main = login("drugshop");
        Activity archive = openRow(main, R.id.navigation_file, "药品档案");
        tapText(archive, "药品信息");
        click(archive, R.id.right);
        Activity form = next(archive);
        // The drugStore count taken here is compared once all the refusals are done.
        int before = StandInServer.store().all("drugStore").size();
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请先扫码获取药品信息", toast());
        scan(form, "810000000000000000000003,20240501");
        waitUntil(() -> "氟苯尼考粉".equals(((TextColLayout) form.findViewById(R.id.yp_name)).getValue()));
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请先选择授权合同", toast());
        click(form, R.id.use_obj);
        Activity contracts = next(form);
        tapRow(contracts, "BA20240101601");
        backTo(form, contracts);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请先拍摄药品", toast());
        AppTestSupport.settle(300);
        assertEquals(before, StandInServer.store().all("drugStore").size());
    }

    /** An inspection needs the business, a result (and the other matters when ticked) and both signatures. */
    @Test
    public void inspection_requiredFields() {
        // The inspection form checks business, result, other matters and the two signatures in
        // that order.
        MainActivity main = login("drugcounty");
        Activity list = openRow(main, R.id.navigation_rw, "检查监督");
        click(list, R.id.right);
        Activity form = next(list);
        // The drugInspection count taken here shows at the end that nothing was stored.
        int before = StandInServer.store().all("drugInspection").size();
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请选择经营户", toast());
        click(form, R.id.oper_name);
        Activity shops = next(form);
        tapRow(shops, "康源兽药店");
        backTo(form, shops);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请填写检查结果", toast());
        ((EditText) form.findViewById(R.id.inpect_result)).setText("合格");
        // Ticking yes on the other-matters choice shows its text box and makes it required.
        form.findViewById(R.id.other).findViewById(R.id.col_choice_yes).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_other).getVisibility());
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请填写其它事项", toast());
        ((EditText) form.findViewById(R.id.edit_other)).setText("未按规定标示价格");
        click(form, R.id.tv_addhandle_commit);
        // The inspector's signature is checked first, then the inspected side's.
        assertEquals("请检查人员签名", toast());
        sign(form, R.id.iv_supervision_signature, 126);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请被检人员签名", toast());
        AppTestSupport.settle(300);
        assertEquals(before, StandInServer.store().all("drugInspection").size());
    }

    /** Safety supervision: drug shops only, the follow-up of a previous record, both signatures. */
    @Test
    public void safetySupervision_rules() {
        // Checks the safety form's rules: an object kind other than drug shops cannot be chosen, a
        // follow-up needs its text, and both signatures are required.
        MainActivity main = login("drugcounty");
        Activity list = openRow(main, R.id.navigation_rw, "安全监管");
        click(list, R.id.right);
        Activity form = next(list);
        // The drugSecurity count taken here is compared once all the refusals are done.
        int before = StandInServer.store().all("drugSecurity").size();
        RecyclerView items = form.findViewById(R.id.check_item);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请选择监管对象", toast());
        click(form, R.id.last_number);
        // The earlier-record picker refuses to open until an object is chosen.
        assertEquals("请先选择监督对象", toast());
        // other kinds of object have their own check content but cannot be chosen yet
        click(form, R.id.regulatory_object);
        Intent kinds = Shadows.shadowOf(form).getNextStartedActivity();
        Intent farm = new Intent();
        com.mz.djt.bean.OptionItem q = new com.mz.djt.bean.OptionItem();
        q.setType("3");
        q.setName("养殖场");
        farm.putExtra("Q", q);
        Shadows.shadowOf(form).receiveResult(kinds, Activity.RESULT_OK, farm);
        // The farm kind loads its own check content, which is found by one of its rows.
        assertTrue(findRow(form.getWindow().getDecorView(), "用药管理") != null);
        click(form, R.id.object_neme);
        // With the farm kind set, choosing an object is refused.
        assertEquals("当前仅支持兽药", toast());

        // The same OptionItem is changed to type 4 and sent again, after which a shop can be
        // chosen.
        q.setType("4");
        q.setName("兽药、饲料经营企业(门店)");
        click(form, R.id.regulatory_object);
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Q", q));
        click(form, R.id.object_neme);
        Activity shops = next(form);
        tapRow(shops, "康源兽药店");
        backTo(form, shops);
        click(form, R.id.last_number);
        Activity earlier = next(form);
        tapRow(earlier, "AQ20240316622");
        backTo(form, earlier);
        click(form, R.id.tv_addhandle_commit);
        // Once an earlier record is linked, its follow-up text becomes required.
        assertEquals("请输入上次发现问题的整改情况", toast());
        ((EditText) form.findViewById(R.id.last_example)).setText("已整改");
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请监督人签字", toast());
        sign(form, R.id.iv_supervision_signature, 126);
        click(form, R.id.tv_addhandle_commit);
        assertEquals("请被监督人签字", toast());
        AppTestSupport.settle(300);
        assertEquals(before, StandInServer.store().all("drugSecurity").size());
    }

    /** The account lists filter: purchases by days and pay state, stock by expiry. */
    @Test
    public void accountLists_filters() {
        // Filters the purchase list by start day and pay state, then the stock list by expiry, and
        // checks which seeded rows remain.
        MainActivity main = login("drugshop");
        Activity list = openRow(main, R.id.navigation_account, "药品采购");
        // The seeded purchase total has to show before any filter is applied.
        waitUntil(() -> screenText(list).contains("330.0"));
        for (String state : new String[]{"未付清", "已付清"}) {
            // Each pass opens the search screen again through popup_menu_second, then filters from
            // the given day and by one pay state.
            Activity search = menu(list, R.id.popup_menu_second);
            pickDate(search, R.id.start_date, 2024, 3, 1);
            click(search, R.id.payStatus);
            Activity chooser = next(search);
            tapRow(chooser, state);
            backTo(search, chooser);
            click(search, R.id.tv_addhandle_commit);
            backTo(list, search);
            // the seeded purchase of 2024-03-01 is paid in full
            if (state.equals("未付清")) waitUntil(() -> !screenText(list).contains("330.0"));
            else waitUntil(() -> screenText(list).contains("330.0"));
        }

        // The stock list is opened from the main screen without closing the purchase screens.
        Activity stock = openRow(main, R.id.navigation_account, "药品库存");
        waitUntil(() -> screenText(stock).contains("20240201"));
        click(stock, R.id.right);
        Activity filter = next(stock);
        click(filter, R.id.payStatus);
        Activity chooser = next(filter);
        tapRow(chooser, "已过期");
        backTo(filter, chooser);
        click(filter, R.id.tv_addhandle_commit);
        backTo(stock, filter);
        // With the expired filter, the batch still in date disappears and the expired batch stays.
        waitUntil(() -> !screenText(stock).contains("20240201"));
        assertTrue(screenText(stock).contains("20230101"));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** From the launcher through LoginActivity to MainActivity. */
    static MainActivity login(String user) {
        // pastGuide goes from the launch screen past the guide to the login form.
        Activity login = AppTestSupport.pastGuide(AppTestSupport.launch());
        AppTestSupport.type(login, R.id.et_login_account, user);
        AppTestSupport.type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_login);
        Intent[] main = new Intent[1];
        // Each poll drains every started intent and keeps the one aimed at MainActivity; other
        // starts are dropped.
        waitUntil(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(login).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) main[0] = i;
            }
            return main[0] != null;
        });
        // MainActivity is built from the captured intent, since the shadow only records starts,
        // and setup() takes it through create, start and resume.
        MainActivity m = org.robolectric.Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        // Lets the main screen's first loads run before the test taps anything.
        AppTestSupport.settle(500);
        // what the login and the main screen asked for besides (permissions, a repeated start) is not opened
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return m;
    }

    /** Selects a tab and taps the row of its list showing {@code text}; returns the screen it opens. */
    static Activity openRow(MainActivity main, int item, String text) {
        // The tab is selected first so that the wanted list is the one shown.
        tab(main, item);
        tapRow(main, text);
        // The opened screen is taken straight after the tap, so no other start may come in
        // between.
        return next(main);
    }

    /** Taps the first row (of any list on screen) that shows {@code text}. */
    static void tapRow(Activity a, String text) {
        // findRow runs again on every poll, so rows that arrive late from the server are found.
        waitUntil(() -> findRow(a.getWindow().getDecorView(), text) != null);
        findRow(a.getWindow().getDecorView(), text).performClick();
        // Idling the main looper runs the work the click posted, such as starting the next screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the item view of a shown RecyclerView whose texts include text. It
     * returns null when nothing matches.
     */
    private static View findRow(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView rv = (RecyclerView) v;
            // A RecyclerView without an adapter has no rows to check.
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int pos = 0; pos < n; pos++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
                if (h == null) {
                    // bring the row on screen first
                    rv.scrollToPosition(pos);
                    // Scrolling binds nothing until a layout pass, so the list is measured and
                    // laid out at its current size right away before it is asked again.
                    rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                    rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                    h = rv.findViewHolderForAdapterPosition(pos);
                }
                // A position that is still unbound is skipped, and the first match in adapter
                // order wins.
                if (h != null && AppTestSupport.texts(h.itemView).contains(text)) return h.itemView;
            }
        }
        // Every group, RecyclerViews included, is also searched through its children, which
        // reaches lists nested inside other views.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findRow(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the view showing {@code text} (e.g. a tab). */
    static void tapText(Activity a, String text) {
        // Requires a TextView whose whole text equals text, with that view or one of its ancestors
        // having a click listener.
        View v = withText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View v, String text) {
        // Pre-order search: a matching view is returned before its children are looked at.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Appends every view of the type in pre-order, so the list follows the layout tree; pickDate
     * relies on this for the year, month and day wheels.
     */
    static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Taps the toolbar's right button, then an item of the menu it pops up; returns the screen opened. */
    static Activity menu(Activity a, int item) {
        click(a, R.id.right);
        // The popup taken is the latest one the application shadow recorded, which is the one the
        // right button just opened.
        PopupWindow pw = popup();
        pw.getContentView().findViewById(item).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the item's click start the screen that next() then returns.
        return next(a);
    }

    static PopupWindow popup() {
        // Returns the most recent PopupWindow the application shadow recorded.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Scans a code through the scan menu: the scanner's result arrives on request 125. */
    static void scan(Activity a, String code) {
        click(a, R.id.right);
        popup().getContentView().findViewById(R.id.popup_menu_first).performClick();
        // The started scanner intent is taken from the shadow and answered at once with
        // result_type 1 and the code.
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        Intent data = new Intent();
        data.putExtra("result_type", 1);
        data.putExtra("result_string", code);
        // receiveResult answers the started intent, so the screen's result handler gets the
        // request code it asked with.
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** Taps a signature pad and hands back the uploaded signature the way SignatureActivity does. */
    static void sign(Activity a, int view, int request) {
        click(a, view);
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        // Fails unless the tapped pad started SignatureActivity.
        assertEquals("com.mz.djt.ui.task.dcfk.SignatureActivity", started.getComponent().getClassName());
        Intent data = new Intent();
        // The request number only names the returned file, so two pads on one form give different
        // results.
        data.putExtra("result", "http://files.example:8002/fileoss/sign/" + request + ".png");
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** Opens a date field's picker and confirms the date it offers (today). */
    static void pickDate(Activity a, int field) {
        click(a, field);
        // The confirm button is found by its submit tag in the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("submit").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a date field's picker, turns its year, month and day wheels and confirms. */
    static void pickDate(Activity a, int field, int year, int month, int day) {
        click(a, field);
        View picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        // collect gathers the wheels in tree order, so indexes 0, 1 and 2 are year, month and day.
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        // Values are set directly: the month counts from 1, so 3 is the third month.
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        picker.findViewWithTag("submit").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the "add" cell of a photo grid and hands back the uploaded photo the way CameraActivity does. */
    static void photo(Activity a, int grid, int request) {
        RecyclerView rv = a.findViewById(grid);
        // The add cell is the grid's last item, and it must already be bound for
        // findViewHolderForAdapterPosition to return it.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        // Fails unless the tapped cell started CameraActivity; isSuccess true marks the returned
        // photo as uploaded.
        assertEquals("com.mz.djt.ui.CameraActivity", started.getComponent().getClassName());
        Intent data = new Intent();
        data.putExtra("isSuccess", true);
        data.putExtra("result", "http://files.example:8002/fileoss/photo/" + request + ".jpg");
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** A field of the row {@code index} of a LinearLayout of rows. */
    static TextColLayout row(Activity a, int container, int index, int field) {
        // Rows are direct children of the container in order, and index must be below its child
        // count.
        return ((ViewGroup) a.findViewById(container)).getChildAt(index).findViewById(field);
    }
}
