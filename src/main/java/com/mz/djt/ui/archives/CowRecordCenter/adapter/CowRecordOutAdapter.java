/*
 * Binds each CowRecordInOutBean to a row with its cow number, ear tag and status label, and shows
 * a clickable image only for rows flagged as harmless. Tapping that image picks a
 * harmless-treatment screen from the "harmlessWay" configuration and fetches the cow's harmless
 * record by id. It then parses the JSON into a HandleBean and starts the screen through the owning
 * fragment. A row tap opens CowRecordCheckActivity with the cow record, its id and a type chosen
 * from the role read once from preferences.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.archives.CowRecordCenter.CowHarmlessActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowHarmlessFocusActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCheckActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordOutFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

public class CowRecordOutAdapter extends BaseQuickAdapter<CowRecordInOutBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
    /**
     * Starts every screen this adapter opens and supplies the activity used for the failure toast.
     */
    private CowRecordOutFragment fragment;
    //做点击事件传值用的
    HandleBean bean;

    public CowRecordOutAdapter(CowRecordOutFragment fragment, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CowRecordInOutBean item) {

        helper.setText(R.id.tv_cowRecordOut_item_cowNum, item.getCowRecord().getCow_number());

        helper.setText(R.id.tv_cowRecordOut_item_ear, item.getCowRecord().getEar_tag_number());
        // Status 2 shows "售出" and status 3 shows "无害化". Any other status sets nothing, so a
        // recycled row keeps its earlier text.
        if (item.getCowRecord().getStatus() == 2) {
            helper.setText(R.id.tv_cowRecordOut_item_time, "售出");
        } else if (item.getCowRecord().getStatus() == 3) {
            helper.setText(R.id.tv_cowRecordOut_item_time, "无害化");
        }

        // Only rows flagged as harmless get the image and its listener.
        if (item.isIsHarmless()) {
            helper.setVisible(R.id.iv_xiao_img, true);
            helper.addOnClickListener(R.id.iv_xiao_img);
            helper.setOnClickListener(R.id.iv_xiao_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if(((int)MapConstants.getConfigurationMap().get("harmlessWay"))==1){
                        // mContext is the context held by the base adapter.
                        intent= new Intent(mContext, CowHarmlessFocusActivity.class);
                    }else{
                        intent= new Intent(mContext, CowHarmlessActivity.class);
                    }
                    // Re-reads the flag from the list at the holder's current position rather than
                    // from the captured item.
                    if (getData().get(helper.getPosition()).isIsHarmless()) {
                        // The query is asynchronous: the first callback receives the JSON text and
                        // the second receives an error message.
                        new CowRecordModellmp().getCowRecordHarmlessModel(item.getCowRecord().getId(), s -> {
                            bean = GsonUtil.json2Obj(s, HandleBean.class);
                            // If parsing yields null, no screen opens and no toast appears.
                            if (bean != null) {
                                intent.putExtra("RecordBean_Look", bean);
                                fragment.startActivity(intent);
                            }
                        }, s -> {
                            fragment.getBaseActivity().showToast("查询无害化失败" + s);
                        });
                    }
                }
            });
        } else {
            // Hiding the image here stops a recycled row from showing one bound for an earlier
            // harmless item.
            helper.setVisible(R.id.iv_xiao_img, false);
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The entry at this position must be non-null and hold a cow record.
        bundle.putInt("id", getData().get(position).getCowRecord().getId());
        bundle.putSerializable("CowRecordInOutBean", ((CowRecordInOutBean) adapter.getItem(position)).getCowRecord());
        bundle.putInt("index", 1);
        // Farm roles get type 4 and official vets type 5; other roles send no type extra.
        if (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
            bundle.putInt("type", 4);
        } else if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            bundle.putInt("type", 5);
        }
        Intent intent = new Intent(mContext, CowRecordCheckActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
