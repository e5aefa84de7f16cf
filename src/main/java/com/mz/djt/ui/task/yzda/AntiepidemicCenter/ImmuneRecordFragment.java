/*
 * Shows a paged list of immunization records for the current farm in a pull-to-refresh list.
 * Records saved on the device are mixed with pages fetched from the server. Pull-to-refresh and
 * load-more from the SmartRefreshLayout both go through getData. getData shares the pageNum and
 * isLastPage fields with the two listeners, and onRefresh resets pageNum before the first page is
 * requested. The inner adapter draws each row with a date header and status colours. Tapping a row
 * opens AddImmuneActivity, either with a record rebuilt from the local database or with one
 * fetched from the server by id.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DataVacc;
import com.mz.djt.bean.ImmuneListBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddImmuneActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 免疫记录下级Fragment
 */
public class ImmuneRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_immunerecord;
    private RecyclerView rv_immunerecord;
    private ImmuneRecordAdapter immuneRecordAdapter;
    /**
     * Host activity, which supplies the model used for requests and the status filter sent with
     * them; it is set by a cast in initView.
     */
    private AntiepidemicCenterActivity antiepidemicActivity;
    /**
     * Page number the next request will ask for. It starts at 1, goes up by one after each
     * response that contains a "list" node, and goes back to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Copied from the server's "lastPage" node after each response with a list; once true,
     * load-more stops sending requests.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.view_immunerecord;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The cast means this fragment only works inside AntiepidemicCenterActivity; any other
        // host throws ClassCastException here.
        antiepidemicActivity = (AntiepidemicCenterActivity) getActivity();
        srl_immunerecord = (SmartRefreshLayout) view.findViewById(R.id.srl_immunerecord);
        rv_immunerecord = (RecyclerView) view.findViewById(R.id.rv_immunerecord);
        srl_immunerecord.setOnRefreshListener(this);
        srl_immunerecord.setOnLoadmoreListener(this);
        // Keeps the list content in place while the refresh header is pulled, instead of sliding
        // it down with the header.
        srl_immunerecord.setEnableHeaderTranslationContent(false);
        rv_immunerecord.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_immunerecord.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_immunerecord.setHasFixedSize(true);
        immuneRecordAdapter = new ImmuneRecordAdapter(getBaseActivity(), R.layout.view_immunerecord_item);
        immuneRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_immunerecord.setAdapter(immuneRecordAdapter);
        // Inflated without a parent so the adapter can take it as the view it shows whenever its
        // data list is empty.
        View childView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        immuneRecordAdapter.setEmptyView(childView);
    }

    /**
     * Every resume starts a refresh, so coming back from AddImmuneActivity reloads the list from
     * page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the "RefreshImmuneRecord" entry from BroadcastManager when the fragment is
        // destroyed.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshImmuneRecord");
    }

    /**
     * autoRefresh(0) starts the refresh animation at once, which calls onRefresh and from there
     * getData for page 1. The null check makes a call that comes before initView do nothing.
     */
    public void RefreshData() {
        if (srl_immunerecord != null) {
            srl_immunerecord.autoRefresh(0);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a current breed manager no request is sent, and only the running indicator is
        // stopped in the branch at the end of this method.
        if (ImApplication.breedManagerBean != null) {
            // The request carries the farm id, the status chosen in the host activity and the
            // current pageNum.
            antiepidemicActivity.getAntiepidemicCenterModel().getImmuneRecord(ImApplication.breedManagerBean.getFarmsId(),
                    antiepidemicActivity.getStatus(), pageNum, new SuccessListener() {
                        @Override
                        public void onSuccess(String json) {
                            // A response with no "list" node only stops the indicator; pageNum and
                            // isLastPage stay as they were.
                            JsonElement list = GsonUtil.parseJsonGetNode(json, "list");
                            if (list != null) {
                                String listStr = list.getAsJsonArray().toString();
                                final List<ImmuneListBean> irbs = new ArrayList<>();
                                // Local records are read in full and placed ahead of the server
                                // items on page 1 only.
                                List<DataVacc> dataVaccs = pageNum == 1 ? DataSupport.findAll(DataVacc.class) : new ArrayList<DataVacc>();
                                for (DataVacc dataVacc : dataVaccs) {
                                    ImmuneListBean listBean = new ImmuneListBean();
                                    listBean.setStable_number(dataVacc.getStable_number());
                                    listBean.setMethod(dataVacc.getMethod());
                                    listBean.setType(dataVacc.getType());
                                    // A local row gets status 0, so convert draws it in the
                                    // ce67e72 colour, and times is fixed at 1.
                                    listBean.setStatus(0);
                                    listBean.setTimes(1);
                                    listBean.setDate(dataVacc.getDate());
                                    listBean.setId(dataVacc.getId());
                                    // The "XX" farm name is the tag onItemClick checks to tell a
                                    // local row from a server row.
                                    listBean.setFarm_name("XX");
                                    // The stored quantity is a string, so a value that is not
                                    // numeric throws NumberFormatException inside this callback.
                                    listBean.setQuantity(Integer.valueOf(dataVacc.getQuantity()));
                                    // A local vaccine row and its ImmuneRecordBean share the same
                                    // id. Only rows whose record belongs to the current farm are
                                    // kept: with farm id 7 and stored records for farms 7, 3 and
                                    // 7, two local rows come before the server items.
                                    ImmuneRecordBean immuneRecordBean = DataSupport.find(ImmuneRecordBean.class,dataVacc.getId());
                                    if(ImApplication.breedManagerBean!=null && ImApplication.breedManagerBean.getFarmsId()==immuneRecordBean.getFarm_id()){
                                        irbs.add(listBean);
                                    }
                                }
                                // Server items go after the local rows, so on page 1 local records
                                // always come first.
                                irbs.addAll(GsonUtil.parseList(listStr, ImmuneListBean.class));
                                // A first-page response may end either a refresh or a load-more,
                                // so whichever indicator is running is the one stopped.
                                if (pageNum == 1) {
                                    if (srl_immunerecord.isRefreshing()) {
                                        srl_immunerecord.finishRefresh(0);
                                    } else if (srl_immunerecord.isLoading()) {
                                        srl_immunerecord.finishLoadmore(0);
                                    }
                                    // setNewData replaces the whole list and runs in a posted
                                    // runnable, after the indicator has been told to finish.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBaseActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    immuneRecordAdapter.setNewData(irbs);
                                                }
                                            });
                                        }
                                    },0);
                                } else {
                                    // Later pages are appended to the rows already shown rather
                                    // than replacing them.
                                    immuneRecordAdapter.addData(irbs);
                                    if (srl_immunerecord.isLoading()) {
                                        srl_immunerecord.finishLoadmore(0);
                                    }
                                }
                                isLastPage = GsonUtil.parseJsonGetNode(json, "lastPage").getAsBoolean();
                                // For example, a successful page 1 leaves pageNum at 2, so the
                                // next load-more asks for page 2.
                                pageNum++;
                            } else if (srl_immunerecord.isRefreshing()) {
                                srl_immunerecord.finishRefresh(0);
                            } else if (srl_immunerecord.isLoading()) {
                                srl_immunerecord.finishLoadmore(0);
                            }
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String message) {
                            // Whichever indicator is running is stopped first, before the list is
                            // changed.
                            if (srl_immunerecord.isRefreshing()) {
                                srl_immunerecord.finishRefresh();
                            } else if (srl_immunerecord.isLoading()) {
                                srl_immunerecord.finishLoadmore(0);
                            }
                            // When page 1 fails the list is rebuilt from local records alone and
                            // replaces everything shown. A failed later page keeps the list as it is.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // pageNum is not increased on failure, so it still
                                            // names the page that failed, and a later load-more
                                            // asks for that same page again.
                                            if (pageNum != 1) return;
                                            List<ImmuneListBean> irbs = new ArrayList<>();
                                            List<DataVacc> dataVaccs = DataSupport.findAll(DataVacc.class);
                                            for (DataVacc dataVacc : dataVaccs) {
                                                ImmuneListBean listBean = new ImmuneListBean();
                                                listBean.setStable_number(dataVacc.getStable_number());
                                                listBean.setMethod(dataVacc.getMethod());
                                                listBean.setType(dataVacc.getType());
                                                listBean.setStatus(0);
                                                listBean.setDate(dataVacc.getDate());
                                                listBean.setTimes(1);
                                                listBean.setId(dataVacc.getId());
                                                listBean.setFarm_name("XX");
                                                listBean.setQuantity(Integer.valueOf(dataVacc.getQuantity()));
                                                ImmuneRecordBean immuneRecordBean = DataSupport.find(ImmuneRecordBean.class,dataVacc.getId());
                                                // Same farm filter as in the success path: only
                                                // records of the current farm are shown.
                                                if(ImApplication.breedManagerBean!=null&&ImApplication.breedManagerBean.getFarmsId()==immuneRecordBean.getFarm_id())   irbs.add(listBean);
                                            }
                                            immuneRecordAdapter.setNewData(irbs);
                                        }
                                    });
                                }
                            }, 0);
                            // The toast is shown right away, while the list update in the posted
                            // runnable runs later.
                            getBaseActivity().showToast("请求失败: " + message);
                        }
                    });
        } else if (srl_immunerecord.isRefreshing()) {
            srl_immunerecord.finishRefresh(0);
        } else if (srl_immunerecord.isLoading()) {
            srl_immunerecord.finishLoadmore(0);
        }
    }

    /**
     * The lazy-load hook from BaseFragment also triggers a full refresh, in the same way as
     * onResume.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the server has reported the last page, load-more only closes its indicator and
        // sends no request.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes getData request page 1, and its result replaces the list instead of
        // being added to it.
        pageNum = 1;
        getData();
    }

    /**
     * The adapter registers itself as its own item-click listener in its constructor.
     */
    class ImmuneRecordAdapter extends BaseQuickAdapter<ImmuneListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context context;

        public ImmuneRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ImmuneListBean item) {
            if (item != null) {
                helper.setText(R.id.tv_immunerecord_item_stable, TvUtil.getText(item.getStable_number()));
                helper.setText(R.id.tv_immunerecord_item_bz, MapConstants.getImmuneType(item.getType()));
                helper.setText(R.id.tv_immunerecord_item_qc, TvUtil.getText(String.valueOf(item.getTimes())));
                helper.setText(R.id.tv_immunerecord_item_ff, MapConstants.getUseMethod(item.getMethod()));
                helper.setText(R.id.tv_immunerecord_item_sl, TvUtil.getText(String.valueOf(item.getQuantity())));
                final String date = DateUtil.getYYYY_MM_DD(item.getDate());
                // The position is found with indexOf on the adapter's data. Rows that compare
                // equal resolve to the first match, and the search grows with the list length.
                int position = getData().indexOf(item);
                int previousPosition = position - 1;
                String preTime = "";
                // The first row has no previous row, so preTime stays "" and its date header is
                // shown. For rows A and B on one day and C on the next, A shows the header, B
                // hides it and C shows it again.
                if (previousPosition >= 0) {
                    ImmuneListBean preItem = getData().get(previousPosition);
                    if (preItem != null) {
                        preTime = DateUtil.getYYYY_MM_DD(preItem.getDate());
                    }
                }
                // 与上一条日期不同时才显示日期标题
                if (!preTime.equals(date)) {
                    helper.setText(R.id.tv_fr_immunerecord_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                    helper.getView(R.id.tv_fr_immunerecord_date).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_fr_immunerecord_date).setVisibility(View.GONE);
                }

                // Status 1 turns all five texts grey (c666666) and status 0 turns them ce67e72.
                // Any other status sets no colour, so such a row keeps whatever colour its
                // recycled view last had.
                if (item.getStatus() == 1) {
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_stable)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_bz)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_qc)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_ff)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_sl)).setTextColor(getResources().getColor(R.color.c666666));
                } else if (item.getStatus() == 0) {
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_stable)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_bz)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_qc)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_ff)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView) helper.getView(R.id.tv_immunerecord_item_sl)).setTextColor(getResources().getColor(R.color.ce67e72));
                }


            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ImmuneListBean item = (ImmuneListBean) adapter.getItem(position);
            // 本地保存的记录以 "XX" 作为场名标记
            if(item.getFarm_name().equals("XX")){
                // Both lookups use the row id, because a local vaccine row and its immune record
                // are stored under the same id.
                ImmuneRecordBean record = DataSupport.find(ImmuneRecordBean.class, item.getId());
                DataVacc vacc = DataSupport.find(DataVacc.class, item.getId());
                List<ImmuneRecordBean.VaccinesBean> Vaclist = new ArrayList<>();
                // The stored record is sent with a one-item vaccine list built from its single
                // DataVacc row.
                Vaclist.add(dvToVa(vacc));
                record.setVaccines(Vaclist);
                Intent intent = new Intent(context, AddImmuneActivity.class);
                // Local records open under the storage key with "offline" set to true, so
                // AddImmuneActivity gets the local copy directly without a server call.
                intent.putExtra("RecordBean_Look_Storage", record);
                intent.putExtra("offline",true);
                startActivity(intent);
            }else {
                // Server rows are fetched again by id. A record with status 1 opens under
                // "RecordBean_Look"; any other status opens under "RecordBean_Look_Storage".
                new AntiepidemicCenterModelImp().getExisitingImmuneDataById(item.getId(),
                        json -> {
                            ImmuneRecordBean immuneRecordBean = GsonUtil.json2Obj(json, ImmuneRecordBean.class);
                            if (immuneRecordBean.getStatus() == 1) {
                                Intent intent = new Intent(context, AddImmuneActivity.class);
                                intent.putExtra("RecordBean_Look", immuneRecordBean);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, AddImmuneActivity.class);
                                intent.putExtra("RecordBean_Look_Storage", immuneRecordBean);
                                startActivity(intent);
                            }

                        }, message -> {
                            // A failed fetch only shows a short "打开失败" toast, and no activity is
                            // opened.
                            Toast.makeText(ImmuneRecordFragment.this.getContext(), "打开失败", Toast.LENGTH_SHORT).show();
                        }
                );
            }
        }
    }
    /**
     * Copies each field of a stored DataVacc into a VaccinesBean one by one, giving the shape
     * AddImmuneActivity expects inside ImmuneRecordBean.
     */
    private ImmuneRecordBean.VaccinesBean dvToVa(DataVacc dv){
        ImmuneRecordBean.VaccinesBean vaccinesBean = new ImmuneRecordBean.VaccinesBean();
        vaccinesBean.setId(dv.getId());
        vaccinesBean.setVaccine_id(dv.getVaccine_id());
        vaccinesBean.setStable_id(dv.getStable_id());
        vaccinesBean.setStable_number(dv.getStable_number());
        vaccinesBean.setArea(dv.getArea());
        vaccinesBean.setDate(dv.getDate());
        vaccinesBean.setType(dv.getType());
        vaccinesBean.setOther_type(dv.getOther_type());
        vaccinesBean.setVaccine_code(dv.getVaccine_code());
        vaccinesBean.setVaccine_name(dv.getVaccine_name());
        vaccinesBean.setDays(dv.getDays());
        vaccinesBean.setTimes(dv.getTimes());
        vaccinesBean.setQuantity(dv.getQuantity());
        vaccinesBean.setDrug_quantity(dv.getDrug_quantity());
        vaccinesBean.setOperator_name(dv.getOperator_name());
        vaccinesBean.setMethod(dv.getMethod());
        vaccinesBean.setDrug_unit(dv.getDrug_unit());
        vaccinesBean.setManufacturerList(dv.getManufacturerList());
        vaccinesBean.setBatchList(dv.getBatchList());
        return vaccinesBean;
    }
}
