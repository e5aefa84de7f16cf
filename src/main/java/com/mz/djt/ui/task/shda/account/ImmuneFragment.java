/*
 * Loads per-vaccine immunization counts for one retail farm by its id and shows them in eleven
 * bound text views, with two buttons that open the immunization details screen. initView binds the
 * views, registers on the event bus and reads the farm id and item bean; lazyLoad and matching
 * refresh events then call getData. onDestroyView unbinds and unregisters, so a callback that
 * arrives late must check for null views.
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
import com.mz.djt.ui.task.shda.CImmuneDetailsActivity;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows per-vaccine immunization counts for one retail farm and reloads them whenever a
 * MessageEvent with what == REFRESH_RETAIL_IMMUNE arrives.
 */
public class ImmuneFragment extends BaseFragment {

    /**
     * Passed to the details screen by both buttons; stays null when the fragment has no arguments.
     */
    private RetailsFarmListItemBean retailsFarmListItemBean;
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
    @BindView(R.id.immune_other_second)
    TextView immuneOtherSecond;
    @BindView(R.id.ya)
    TextView ya;
    @BindView(R.id.e)
    TextView e;
    @BindView(R.id.other)
    TextView other;
    Unbinder unbinder;
    /**
     * Read from the "farmId" argument, defaulting to 0 when absent; every fetch uses it.
     */
    private long farmId;
    private TextView updateBtn;
    private TextView updateLast;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retail_details_immune;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so refresh events
        // reach this fragment only while its views exist.
        EventBusUtil.register(this);
        unbinder = ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            farmId = bundle.getLong("farmId", 0);
            // Without an "itemBean" argument the bean comes from the host, which must then be a
            // RetailFarmAccountActivity or the cast fails.
            if (bundle.getParcelable("itemBean") != null) {
                retailsFarmListItemBean = bundle.getParcelable("itemBean");
            } else {
                retailsFarmListItemBean = ((RetailFarmAccountActivity) getBaseActivity()).getItemBean();
            }

        }

        updateBtn = v.findViewById(R.id.tv_addhandle_commit);
        updateLast = v.findViewById(R.id.tv_addhandle_update);

        updateLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent updateIntent = new Intent(getBaseActivity(), CImmuneDetailsActivity.class);
                updateIntent.putExtra("retailFarmId", retailsFarmListItemBean);
                // The "1" extra is the only difference from the commit button's intent.
                updateIntent.putExtra("updateLast", "1");
                startActivity(updateIntent);

            }
        });

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent = new Intent(getBaseActivity(), CImmuneDetailsActivity.class);
                addIntent.putExtra("retailFarmId", retailsFarmListItemBean);
                startActivity(addIntent);
            }
        });

    }

    /**
     * Delivered on the main thread, so getData can show progress and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(MessageEvent s) {
        if (s.what == EventTag.REFRESH_RETAIL_IMMUNE) {
            getData(farmId);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without arguments farmId was never set, so nothing is fetched.
        if (getArguments() != null) {
            getData(farmId);
        }
    }

    private void getData(long id) {
        // Both callbacks hide this progress, so it closes on success and on failure alike.
        mActivity.showWaitProgress("获取数据");
        RetailDetailModel.getInstance().getImmune(id, s -> {
            mActivity.hideWaitProgress();
            // Views are unbound once onDestroyView has run.
            if (immunePig == null) {
                return;
            }
            // Counts are keyed by vaccine type and parsed by Gson as Doubles
            Map<String, Double> map = GsonUtil.json2Obj(s, HashMap.class);
            // Each key from "1" to "11" is read and unboxed, so the response must contain all of
            // them; a count of 12.0 is shown as 12.
            immunePig.setText("猪口蹄疫：" + map.get("1").intValue());
            immuneCow.setText("猪         瘟：" + map.get("2").intValue());
            immuneSheep.setText("蓝  耳  病：" + map.get("3").intValue());
            immuneChicken.setText("牛口蹄疫：" + map.get("4").intValue());
            immuneDuck.setText("羊口蹄疫：" + map.get("5").intValue());
            immuneGoose.setText(" 小  反  刍：" + map.get("6").intValue());
            immuneOther.setText("鸡禽流感：" + map.get("7").intValue());
            immuneOtherSecond.setText(" 新  城  疫：" + map.get("11").intValue());
            ya.setText("  鸭禽流感：" + map.get("8").intValue());
            e.setText("  鹅禽流感：" + map.get("9").intValue());
            other.setText("其  它  禽：" + map.get("10").intValue());

        }, s -> {
            mActivity.hideWaitProgress();
            // The failure callback's argument is shown to the user as a toast.
            mActivity.showToast(s);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in initView, hence the null check.
        if (unbinder != null)
            unbinder.unbind();
        EventBusUtil.unregister(this);
    }
}
