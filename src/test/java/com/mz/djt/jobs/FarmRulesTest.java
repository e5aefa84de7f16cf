package com.mz.djt.jobs;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.me.MeFragment;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddProductionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.mz.djt.AppTestSupport.*;
import static com.mz.djt.jobs.FarmJobsTest.*;
import static org.junit.Assert.*;

/** The rules and error paths the farm-record jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FarmRulesTest {
    @After
    public void fresh() {
        StandInServer.stop();
    }

    /** A production commit needs a count, and may not take a stable below zero; neither sends anything. */
    @Test
    public void productionCommitChecksCountsAndStock() {
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        click(centre, R.id.right);
        AddProductionActivity add = next(centre);
        settle(500);
        click(add, R.id.rl_addproduction_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        click(add, R.id.tv_addproduction_commit);
        assertEquals("请输入数量", toast());
        type(add, R.id.et_addproduction_st, "200");
        assertEquals("-200", text(add, R.id.tv_addproduction_bds));
        click(add, R.id.tv_addproduction_commit);
        waitUntil(() -> "总存栏不足变动".equals(toast()));
        assertTrue(records("production").isEmpty());
        assertFalse(add.isFinishing());
    }

    /** A production record kept on the phone: the centre's add screen, stable A1, then offline {@code births} and commit. */
    private static void keptOffline(Activity centre, String births) {
        click(centre, R.id.right);
        AddProductionActivity add = next(centre);
        settle(500);
        click(add, R.id.rl_addproduction_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        CommonJobsTest.network(false);
        type(add, R.id.et_addproduction_cs, births);
        click(add, R.id.tv_addproduction_commit);
        assertEquals("离线模式下单据将暂存在本地", toast());
    }

    /** Reopened offline and staged, the kept record takes the counts set back to 0 and is no longer to be committed. */
    @Test
    public void offlineRecordReopenedTakesItsChanges() {
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        keptOffline(centre, "5");
        assertEquals(1, DataSupport.findAll(ProductionRecordBean.class).get(0).getToCommitStatus());
        click(centre, R.id.rl_productioncenter_seach);
        RecyclerView list = centre.findViewById(R.id.rv_productionrecord);
        waitUntil(() -> rows(list).size() == 1);
        clickRow(list, 0);
        Activity draft = next(centre);
        settle(500);
        assertEquals("5", text(draft, R.id.et_addproduction_cs));
        type(draft, R.id.et_addproduction_cs, "0");
        type(draft, R.id.et_addproduction_dr, "2");
        click(draft, R.id.tv_addproduction_storage);
        assertEquals("离线模式下单据将暂存在本地", toast());
        ProductionRecordBean kept = DataSupport.findAll(ProductionRecordBean.class).get(0);
        assertEquals(0, kept.getBirth_quantity());
        assertEquals(2, kept.getIn_quantity());
        assertEquals(0, kept.getToCommitStatus());
        CommonJobsTest.network(true);
    }

    /** A record kept on the phone heads the production list once, not again on the next page. */
    @Test
    public void offlineRecordListedOnceOverPages() {
        server();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            StandInServer.store().add("production", record("{farm_id:1,status:1,birth_quantity:1,breed_third_type:10101,date:" + now + "}"));
        }
        Activity centre = centre("farmer", R.id.rl_task_sczx);
        keptOffline(centre, "9");
        // back online, the list shows it ahead of the first page of 20
        CommonJobsTest.network(true);
        click(centre, R.id.rl_productioncenter_seach);
        RecyclerView list = centre.findViewById(R.id.rv_productionrecord);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> shown.getData().size() == 21);
        // the user pulls up for the next page: the other 5 records
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) centre.findViewById(R.id.srl_productionrecord)).autoLoadmore();
        waitUntil(() -> shown.getData().size() > 21);
        settle(500);
        assertEquals(26, shown.getData().size());
    }

    /** The first immunization round may not exceed the chosen stable's stock. */
    @Test
    public void immunizationCappedByStableStock() {
        Activity centre = centre("farmstaff", R.id.rl_task_fyzx);
        click(centre, R.id.right);
        Activity add = next(centre);
        settle(500);
        RecyclerView rounds = add.findViewById(R.id.rv_immune_mycs);
        row(rounds, 0).findViewById(R.id.rl_immune_item_lsh).performClick();
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        View first = row(rounds, 0);
        typeIn(first, R.id.et_immune_item_dwsl, "161");
        click(add, R.id.tv_immune_commit);
        assertEquals("免疫数超出栏舍存栏(160)", toast());
        typeIn(first, R.id.et_immune_item_dwsl, "20");
        click(add, R.id.tv_immune_commit);
        assertEquals("日龄输入有误", toast());
        assertTrue(records("immune").isEmpty());
    }

    /** Committing a draft the server no longer has shows the server's message and keeps the screen. */
    @Test
    public void commitOfVanishedDraftFails() {
        Activity centre = centre("farmer", R.id.rl_task_fyzx);
        Activity add = addIn(centre, R.id.pager_antiepidemiccenter, 1);
        type(add, R.id.et_disninfect_xdyp, "过氧乙酸");
        click(add, R.id.tv_disinfect_storage);
        waitUntil(() -> "暂存成功".equals(toast()));
        StandInServer.store().remove("disinfect", records("disinfect").get(0));
        click(add, R.id.rl_disninfect_lsh);
        pickIn(add, p -> clickRow(p.findViewById(R.id.rv_stablechoose), "A1"));
        type(add, R.id.et_disninfect_yyl, "3");
        type(add, R.id.et_disninfect_xsbl, "1:200");
        click(add, R.id.tv_disinfect_commit);
        // "提交失败：(404)记录不存在", shown without its code prefix
        waitUntil(() -> "记录不存在".equals(toast()));
        assertFalse(add.isFinishing());
        assertTrue(records("disinfect").isEmpty());
    }

    /** Only the farm manager manages staff. */
    @Test
    public void staffEntryOnlyForTheManager() {
        Activity staff = loginAs("farmstaff", "123456");
        ((BottomNavigationView) staff.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wd);
        settle(300);
        assertEquals(View.GONE, staff.findViewById(R.id.rl_me_yggl).getVisibility());
    }

    /** The ledger tab (账本) of a retail farmer is its 我的 page, not the farm ledger. */
    @Test
    public void retailLedgerTabIsItsMePage() {
        Activity retail = loginAs("retail", "123456");
        ((BottomNavigationView) retail.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_tj);
        settle(300);
        assertNull(retail.findViewById(R.id.stock_quantity));
        assertTrue(((android.support.v7.app.AppCompatActivity) retail).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment && f.isVisible()));
    }
}
