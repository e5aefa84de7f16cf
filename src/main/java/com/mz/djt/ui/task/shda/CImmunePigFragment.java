/*
 * Shows a pig immunisation form and, when asked over the event bus, turns the quantity field and
 * vaccine checkboxes into one bean per vaccine. initView binds the views and registers with the
 * event bus, then fills the quantity and ear-mark fields from mBean and marks. postData uses mBean
 * as a template: it writes the entered quantity into it and derives a copy for each checked
 * vaccine. onDestroyView undoes both the binding and the registration, so postData never runs
 * against unbound views.
 */
package com.mz.djt.ui.task.shda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailImmuneSubBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pig immunisation entry fragment. It reads its bean and ear-mark list from arguments and handles
 * event RETAIL_IMMUNE_COLLECT_DATA from the event bus.
 */
@Deprecated
public class CImmunePigFragment extends BaseFragment {


    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.tcl_quantity)
    TextColLayout tclQuantity;
    @BindView(R.id.tcfsl_ear_mark)
    TextColForSelectLayout tcfslEarMark;
    @BindView(R.id.cb_swine_fever)
    CheckBox cbSwineFever;
    @BindView(R.id.cb_mouth_illness)
    CheckBox cbMouthIllness;
    @BindView(R.id.cb_ear_illness)
    CheckBox cbEarIllness;
    Unbinder unbinder;

    private RetailImmuneSubBean mBean;

    private List<String> marks;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registration is paired with EventBusUtil.unregister in onDestroyView; without that
        // pairing a destroyed fragment would keep receiving postData calls.
        EventBusUtil.register(this);
        unbinder = ButterKnife.bind(this, view);
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            // Without a supplied bean, a fresh one is created and marked as pig by initData. A
            // supplied bean keeps its own animal type.
            mBean = mArguments.getParcelable("retailImmuneSubBean");
            if (mBean == null) {
                mBean = new RetailImmuneSubBean();
                initData();
            }
            // An absent list becomes empty, so setDataToComponent shows a count of 0 instead of
            // failing on marks.size().
            marks = mArguments.getStringArrayList("retailImmuneMarks");
            if (marks == null) {
                marks = new ArrayList<>();
            }
        }

        setDataToComponent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postData(MessageEvent messageEvent) {

        // Only event RETAIL_IMMUNE_COLLECT_DATA is handled; other codes are ignored.
        if (EventTag.RETAIL_IMMUNE_COLLECT_DATA == messageEvent.what) {
            // Blank input counts as 0, and "12" gives 12. Text that is not a whole number makes
            // Integer.valueOf throw NumberFormatException here on the main thread.
            int quantity = TextUtils.isEmpty(tclQuantity.getValue()) ? 0 : Integer.valueOf(tclQuantity.getValue());

            boolean swineFever = cbSwineFever.isChecked();
            boolean mouthIllness = cbMouthIllness.isChecked();
            boolean earEllness = cbEarIllness.isChecked();

            // The quantity is written into the template before any copy is made, so every
            // per-vaccine bean carries it.
            mBean.setQuantity(quantity);

            // Entries are added in the fixed order swine fever, mouth illness, ear illness. For
            // example, ticking the first and third boxes yields two beans with vacType 2 and then
            // 3.
            List<RetailImmuneSubBean> list = new ArrayList<>();

            if (swineFever) {
                // The vaccine fields are set on the value returned by customClone, not on mBean,
                // so the template keeps no vaccine type between collections.
                RetailImmuneSubBean clone = mBean.customClone();
                clone.setVacType(2);//猪瘟
                clone.setVacTypeName("猪瘟");
                list.add(clone);
            }
            if (mouthIllness) {
                RetailImmuneSubBean clone = mBean.customClone();
                clone.setVacType(1);//猪口蹄疫
                clone.setVacTypeName("猪口蹄疫");
                list.add(clone);
            }
            if (earEllness) {
                RetailImmuneSubBean clone = mBean.customClone();
                clone.setVacType(3);//蓝耳病
                clone.setVacTypeName("蓝耳病");
                list.add(clone);
            }


        }
    }

    /**
     * Runs only for a bean created here, stamping animal type 1 before the fields are filled.
     */
    private void initData() {
        mBean.setAnimalType(1);//猪
        mBean.setAnimalTypeName("猪");
    }

    private void setDataToComponent() {
        tclQuantity.setValue(String.valueOf(mBean.getQuantity()));
        // The ear-mark field shows only how many marks were passed in; for example, three marks
        // display "3".
        tcfslEarMark.setValue(String.valueOf(marks.size()));
    }

    @OnClick(R.id.tcfsl_ear_mark)
    public void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null. Unregistering here stops postData from
        // reading them later.
        unbinder.unbind();
        EventBusUtil.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immune_pig;
    }
}
