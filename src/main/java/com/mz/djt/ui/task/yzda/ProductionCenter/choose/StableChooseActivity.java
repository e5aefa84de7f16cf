/*
 * Lists the stables (栏舍) of the logged-in user's farm, fetched from the server, and returns the
 * tapped one to the caller. initView sets up the toolbar and list, then starts the request. On
 * success, the "list" node of the JSON reply is parsed into StableBean objects and replaces the
 * adapter data; on failure, a toast shows the error text. Tapping a row returns that StableBean
 * under "StableBean" with RESULT_OK and finishes.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.choose;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.StableBean;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

/**
 * 生产中心栏舍选择
 */
public class StableChooseActivity extends BaseActivity {

    private RecyclerView rv_stablechoose;
    private StableChooseAdapter stableChooseAdapter;
    /**
     * Created in initView before getStableData uses it.
     */
    private ProductionCenterModel productionCenterModel;

    @Override
    public void initView() {
        setChildTitle("栏舍选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        productionCenterModel=new ProductionCentreModelImp();
        rv_stablechoose = (RecyclerView) findViewById(R.id.rv_stablechoose);
        rv_stablechoose.setLayoutManager(new LinearLayoutManager(StableChooseActivity.this));
        stableChooseAdapter = new StableChooseAdapter(this, R.layout.view_stablechoose_item);
        stableChooseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_stablechoose.setHasFixedSize(true);
        rv_stablechoose.setAdapter(stableChooseAdapter);
        // Must run after the adapter is created, because the success callback writes straight into
        // stableChooseAdapter.
        getStableData();
    }


    /**
     * 根据登录的用户的场号获取栏舍
     */
    void getStableData(){
        // The farm id comes from the static breedManagerBean on ImApplication, which must already
        // be set when this screen opens.
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener(){
            @Override
            public void onSuccess(String result) {
                // Expects the reply to hold a "list" array; the array is turned back into a string
                // so GsonUtil can parse it into typed beans.
                JsonArray jsonArray=GsonUtil.parseJsonGetNode(result,"list").getAsJsonArray();
                List<StableBean> stableBeans= GsonUtil.parseList(jsonArray.toString(),StableBean.class);
                // Replaces whatever the list showed before with the fetched stables.
                stableChooseAdapter.setNewData(stableBeans);
            }
        }, new FailureListener(){
            @Override
            public void onError(String result) {
                // The server's error text is appended to the toast message.
                showToast("请求失败: "+result);
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_stablechoose;
    }

    class StableChooseAdapter extends BaseQuickAdapter<StableBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public StableChooseAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StableBean item) {
            // A stable numbered 3 holding 20 head shows as "栏舍 3(20)".
            helper.setText(R.id.tv_stablechoose_item_stablename, "栏舍 " + item.getStable_number()+"("+item.getQuantity()+")");
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            StableBean item = (StableBean) adapter.getData().get(position);
            Intent intent=new Intent();
            // Passing the bean as an extra needs StableBean to be Serializable or Parcelable; the
            // caller reads it back under the same "StableBean" key.
            intent.putExtra("StableBean", item);
            StableChooseActivity.this.setResult(RESULT_OK, intent);
            finishActivity();
        }
    }
}
