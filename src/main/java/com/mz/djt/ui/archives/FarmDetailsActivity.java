/*
 * Shows one farm's details, read from a BreedManagerBean passed in the starting intent.
 * actionStart puts the bean under FARMS_BEAN. initView reads it back, sets the title and fills six
 * labelled rows. Without the extra the rows stay unfilled and a toast reports the failure.
 */
package com.mz.djt.ui.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;

public class FarmDetailsActivity extends BaseActivity {
    /**
     * Callers should open this screen through here, so the bean is stored under the same key
     * initView reads.
     */
    public static void actionStart(Context context, BreedManagerBean bean){
        Intent intent = new Intent(context, FarmDetailsActivity.class);
        intent.putExtra(FARMS_BEAN,bean);
        context.startActivity(intent);
    }
    /**
     * Intent key shared by actionStart and initView; both must use this one constant.
     */
    private static final String FARMS_BEAN = "farmsBean";
    private TextColLayout mFarmName;
    private TextColLayout mOwner;
    private TextColLayout mMobile;
    private TextColLayout mAddress;
    private TextColLayout mScale;
    private TextColLayout mStock;
    @Override
    public void initView() {
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mFarmName = findViewById(R.id.farm_name);
        mOwner = findViewById(R.id.farm_owner);
        mMobile = findViewById(R.id.farm_mobile);
        mAddress = findViewById(R.id.farm_address);
        mScale = findViewById(R.id.farm_scale);
        mStock = findViewById(R.id.farm_stock);

        Intent intent = getIntent();
        if(intent.hasExtra(FARMS_BEAN)){
            BreedManagerBean bean = intent.getParcelableExtra(FARMS_BEAN);
            setChildTitle(bean.getFarmsName());
            mFarmName.setValue(bean.getFarmsName());
            mOwner.setValue(bean.getLinkman());
            mMobile.setValue(bean.getPhone());
            mAddress.setValue(bean.getAddress());
            // Shows the value MapConstants.getScale() holds for the bean's scale code, not the
            // code itself.
            mScale.setValue(MapConstants.getScale().get(bean.getScale()));
            // The empty-string concatenation turns the int stock into text; for example, 350
            // becomes "350".
            mStock.setValue(""+bean.getStockScale());
        }else{
            showToast("养殖场信息获取失败");
        }

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_details;
    }

}
