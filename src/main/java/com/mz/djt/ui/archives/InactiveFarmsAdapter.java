/*
 * Fills item_farm_list rows with an inactive farm's name, phone, address and days without records,
 * and handles taps on them. Tapping a farm that has a phone number fills the inactive_farm_sms
 * template with the farm, day count and the user's region, then opens InactiveFarmCallDialog with
 * the number and that message.
 */
package com.mz.djt.ui.archives;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.InactiveFarm;
import com.mz.djt.ui.archives.dialog.InactiveFarmCallDialog;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.utils.MyTextUtil;

public class InactiveFarmsAdapter extends BaseQuickAdapter<InactiveFarm, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public InactiveFarmsAdapter() {
        super(R.layout.item_farm_list);
        // The adapter is its own click listener, so onItemClick below handles every row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, InactiveFarm item) {
        helper.setText(R.id.name, MyTextUtil.checkText(item.getFarmsName()));
        helper.setText(R.id.phone, MyTextUtil.checkText(item.getPhone()));
        helper.setText(R.id.address, "地址：" + MyTextUtil.checkText(item.getAddress()));
        // Shows 未记录：7天 when severalDaysNoOperation is 7; the temp view is set visible for every
        // row.
        helper.setText(R.id.temp, "未记录：" + item.getSeveralDaysNoOperation() + "天");
        helper.getView(R.id.temp).setVisibility(View.VISIBLE);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InactiveFarm item = (InactiveFarm) adapter.getItem(position);
        String phone = item.getPhone();
        // Rows without a phone number ignore taps, and no dialog opens.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Stays empty when there is no user info or the level is neither 2 (uses the city) nor 3
        // (uses the county), so $area is replaced by an empty string.
        String region = "";
        GovUserInfoBean govUserInfo = ImApplication.govUserInfoBean;
        if (govUserInfo != null) {
            int userLevel = govUserInfo.getUserLevel() == null ? 0 : govUserInfo.getUserLevel();
            if (userLevel == 2) {
                region = govUserInfo.getCity();
            } else if (userLevel == 3) {
                region = govUserInfo.getCounty();
            }
        }
        // The placeholders are replaced literally. String.replace throws NullPointerException for
        // a null replacement, so a missing farmsName is replaced by an empty string.
        String msg = mContext.getResources().getString(R.string.inactive_farm_sms).replace("$farm", item.getFarmsName() == null ? "" : item.getFarmsName())
                .replace("$day", item.getSeveralDaysNoOperation() + "")
                .replace("$area", region);
        // The dialog receives the phone number as stored and the filled-in message.
        new InactiveFarmCallDialog.Builder(mContext)
                .mobile(phone)
                .msm(msg)
                .build()
                .show();
    }

}
