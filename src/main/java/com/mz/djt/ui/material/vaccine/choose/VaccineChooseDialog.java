/*
 * A bottom dialog for choosing a vaccine and then one of its batches. onCreate registers with
 * EventBus and loads the vaccine list. A vaccine row click returns as a PASS_SELECTED_VACCINE_BEAN
 * event, which records the vaccine and shows its batches, fetched once per item id and then kept
 * in cacheBatch. A batch row click returns as PASS_SELECTED_BATCH_BEAN, which passes vaccine and
 * batch to the listener and hides the dialog. Callers must call onDestroy themselves to
 * unregister.
 */
package com.mz.djt.ui.material.vaccine.choose;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.bean.VaccineStoreItemBean;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：疫苗选择菜单
 *
 */
public class VaccineChooseDialog extends Dialog {
    private Context mContext;
    private RecyclerView mVaccineListView;
    private VaccineListAdapter mVaccineAdapter;
    private RecyclerView mBatchListView;
    protected BatchListAdapter mBatchAdapter;

    // 临时池，疫苗 - 批次列表
    private Map<Long, List<VaccineStoreItemBean>> cacheBatch = new HashMap<>();
    // 疫苗item列表
    private List<RetailVaccineStoreBean> mVaccineList;
    // 记录选择的疫苗项
    private RetailVaccineStoreBean selectedVaccine;
    /**
     * Set only by a batch event and passed straight to the listener.
     */
    private VaccineStoreItemBean mSelectedBatch;

    /**
     * There is a single listener; if it is null, choosing a batch still hides the dialog but
     * reports nothing.
     */
    private OnVaccineSelectedListener mListener;

    public VaccineChooseDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here lets both adapters' click events reach getDataFromAdapter; it must be
        // paired with onDestroy.
        EventBusUtil.register(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vaccine_choose);
        initViews();
        initWindow();
        // Only the vaccine list loads up front; batches load when a vaccine is chosen.
        getVaccineList();
        setCanceledOnTouchOutside(true);
    }

    //初始化界面控件
    private void initViews() {
        mVaccineListView = (RecyclerView) findViewById(R.id.vaccine_name_list);
        mVaccineListView.setLayoutManager(new LinearLayoutManager(mContext));
        mVaccineListView.setHasFixedSize(true);
        mVaccineListView.addItemDecoration(new RecyclerViewItemDecoration(mContext,
                R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        mVaccineAdapter = new VaccineListAdapter();
        mVaccineListView.setAdapter(mVaccineAdapter);

        mBatchListView = (RecyclerView) findViewById(R.id.vaccine_batch_list);
        // The batch list starts empty and fills only after a vaccine event.
        mBatchAdapter = new BatchListAdapter();
        mBatchListView.setLayoutManager(new LinearLayoutManager(mContext));
        mBatchListView.setHasFixedSize(true);
        mBatchListView.addItemDecoration(new RecyclerViewItemDecoration(mContext,
                R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mBatchListView.setAdapter(mBatchAdapter);
    }

    //设置dialog宽度占满屏幕
    private void initWindow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            // MATCH_PARENT width, zero decor padding and bottom gravity together make the dialog
            // span the full screen width at the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }

    private void getVaccineList() {
        // Requests page 1 with a page size of 100, so vaccines beyond the first 100 never appear.
        RetailVaccineModel.getInstance().getVaccineStorePaging(1, 100,
                jsonObject -> {
                    JsonElement jsonElement = GsonUtil.parseJsonGetNode(jsonObject, "list");
                    // If the response has no "list" node, the current list stays as it is and no
                    // message is shown.
                    if (jsonElement == null) {
                        return;
                    }
                    mVaccineList = GsonUtil.parseJsonArrayList(jsonElement.getAsJsonArray(),
                            RetailVaccineStoreBean.class);
                    mVaccineAdapter.setNewData(mVaccineList);
                },
                msg -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
    }


    private void getBatchList(long materialId) {
        // A hit skips the network. Entries are never refreshed, so a vaccine's batches are fetched
        // at most once per dialog after a reply arrives. Clicking again before the reply sends
        // another request.
        if (cacheBatch.get(materialId) != null) {
            mBatchAdapter.setNewData(cacheBatch.get(materialId));
            return;
        }
        RetailVaccineModel.getInstance().getVaccineListBatch(materialId,
                ImApplication.getLoginInfo().getUserId(),
                jsonObject -> {
                    List<VaccineStoreItemBean> data = GsonUtil.parseJsonArrayList(
                            GsonUtil.getJsonArray(jsonObject), VaccineStoreItemBean.class);
                    // 缓存 疫苗 - 批次数据
                    cacheBatch.put(materialId, data);
                    // The reply may arrive after another vaccine has been chosen. For example,
                    // tapping id 1 and then id 2 means id 1's late reply is cached but does not
                    // replace id 2's list.
                    if (selectedVaccine.getItemId() == materialId) {
                        mBatchAdapter.setNewData(data);
                    }
                },
                msg -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
    }

    // 7：疫苗选择事件，8：批次选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataFromAdapter(MessageEvent event) {
        // Codes PASS_SELECTED_VACCINE_BEAN and PASS_SELECTED_BATCH_BEAN are posted by VaccineListAdapter and BatchListAdapter and must stay in
        // step with those classes.
        if (event.what == EventTag.PASS_SELECTED_VACCINE_BEAN) {
            // The cast relies on VaccineListAdapter putting a RetailVaccineStoreBean in obj.
            selectedVaccine = (RetailVaccineStoreBean) event.obj;
            getBatchList(selectedVaccine.getItemId());
        } else if (event.what == EventTag.PASS_SELECTED_BATCH_BEAN) {
            // Batch rows exist only after a vaccine event has filled the list, so selectedVaccine
            // is normally set by this point.
            mSelectedBatch = (VaccineStoreItemBean) event.obj;
            if (mListener != null) {
                mListener.onVaccineSelected(selectedVaccine, mSelectedBatch);
            }
            // hide keeps the window, cache, selection and EventBus registration, so events are
            // still handled while the dialog is hidden.
            hide();
        }
    }

    /**
     * If this is never called, the dialog stays registered with EventBus and keeps receiving
     * events PASS_SELECTED_VACCINE_BEAN and PASS_SELECTED_BATCH_BEAN.
     */
    public void onDestroy() {
        EventBusUtil.unregister(this);
    }

    public void setVaccineSelectedListener(OnVaccineSelectedListener listener) {
        // Replaces any earlier listener.
        this.mListener = listener;
    }

    public interface OnVaccineSelectedListener {
        // 回调选择疫苗的item, 以及相应的批次item
        void onVaccineSelected(RetailVaccineStoreBean vaccine, VaccineStoreItemBean itemBean);
    }

}
