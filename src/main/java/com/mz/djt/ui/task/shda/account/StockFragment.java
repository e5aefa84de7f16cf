/*
 * Shows a farm's current livestock counts in seven read-only rows and reloads them when an
 * event-bus refresh signal arrives. initView registers for events, binds the views and reads the
 * farm id and bean from the arguments; lazyLoad then fetches the counts. onDestroyView undoes both
 * registrations. The update button opens a detail screen with the bean so that missing data can be
 * entered.
 */
package com.mz.djt.ui.task.shda.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailDetailModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.shda.FeedFileDetailsActivity;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存栏
 */
public class StockFragment extends BaseFragment {
    @BindView(R.id.immune_pig)
    TextView immunePig;
    @BindView(R.id.immune_cow)
    TextView immuneCow;
    @BindView(R.id.immune_sheep)
    TextView immuneSheep;
    @BindView(R.id.immune_chicken)
    TextView immuneChicken;
    @BindView(R.id.immune_duck)
    TextView immuneDuck;
    @BindView(R.id.immune_goose)
    TextView immuneGoose;
    @BindView(R.id.immune_other)
    TextView immuneOther;
    Unbinder unbinder;
    private TextView updateBtn;

    /**
     * Falls back to 0 when the arguments lack "farmId".
     */
    private long farmId;
    private RetailsFarmListItemBean retailsFarmListItemBean;

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        EventBusUtil.register(this);
        unbinder = ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            farmId = bundle.getLong("farmId", 0);
            // Without an itemBean argument the bean comes from the host activity, so in that case
            // the fragment must be hosted by RetailFarmAccountActivity or the cast throws
            // ClassCastException.
            if(bundle.getParcelable("itemBean") == null){
                retailsFarmListItemBean = ((RetailFarmAccountActivity)getBaseActivity()).getItemBean();
            } else {
                retailsFarmListItemBean = bundle.getParcelable("itemBean");
            }
        }

        // Looked up by hand rather than bound, so unbind does not clear this field.
        updateBtn = v.findViewById(R.id.tv_addhandle_commit);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseActivity(), FeedFileDetailsActivity.class);
                intent.putExtra(RetailFarmAccountActivity.RETAIL_FARM, retailsFarmListItemBean);
                startActivity(intent);
            }
        });//点此补录
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // A fragment created without arguments never requests data, since farmId would still hold
        // its default.
        if (getArguments() != null) {
            getStock(farmId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retail_details_stock;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(MessageEvent messageEvent) {
        // Only event code REFRESH_STOCK triggers a reload, and all other events are ignored.
        if (messageEvent.what == EventTag.REFRESH_STOCK) {
//            编辑存栏信息
            getStock(farmId);
        }
    }

    private void getStock(long farmId) {
        mActivity.showWaitProgress("获取数据");
        // The success callback turns the JSON body into a map whose numbers come back as Double,
        // then truncates each with intValue, so 12.0 shows as 12; all seven keys must be present,
        // and the cow row reads the "ox" key.
        RetailDetailModel.getInstance().getStock(farmId, t -> {
            mActivity.hideWaitProgress();
            // Views are unbound once onDestroyView has run.
            if (immunePig == null) return;
            HashMap<String, Double> map = GsonUtil.json2Obj(t, HashMap.class);
            immunePig.setText("猪（头）：" + map.get("pig").intValue());
            immuneCow.setText("牛（头）：" + map.get("ox").intValue());
            immuneSheep.setText("羊（只）：" + map.get("sheep").intValue());
            immuneChicken.setText("鸡（羽）：" + map.get("chicken").intValue());
            immuneDuck.setText("鸭（羽）：" + map.get("duck").intValue());
            immuneGoose.setText("鹅（羽）：" + map.get("goose").intValue());
            immuneOther.setText("其它：" + map.get("other").intValue());
        },err -> {
            mActivity.hideWaitProgress();
            mActivity.showToast(err);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initView, so each view creation and
        // destruction adds and removes one subscription.
        if (unbinder != null) unbinder.unbind();
        EventBusUtil.unregister(this);
    }

}
