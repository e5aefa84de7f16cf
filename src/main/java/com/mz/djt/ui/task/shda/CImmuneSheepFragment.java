/*
 * Shows a sheep immunisation form, filling the quantity field and the ear-mark count from fragment
 * arguments. initView binds the views, loads or creates the shared mBean and marks, and then
 * pushes their values into the fields. Unlike the pig fragment it does not register on the event
 * bus, so onDestroyView only releases the ButterKnife binding.
 */
package com.mz.djt.ui.task.shda;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.RetailImmuneSubBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CImmuneSheepFragment extends BaseFragment {


    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.tcl_quantity)
    TextColLayout tclQuantity;
    @BindView(R.id.tcfsl_ear_mark)
    TextColForSelectLayout tcfslEarMark;
    @BindView(R.id.cb_mouth_illness)
    CheckBox cbMouthIllness;
    @BindView(R.id.cb_ruminant)
    CheckBox cbRuminant;
    Unbinder unbinder;

    private RetailImmuneSubBean mBean;

    private List<String> marks;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            // Without a supplied bean, a fresh one is created and marked as sheep by initData.
            mBean = mArguments.getParcelable("retailImmuneSubBean");
            if (mBean == null) {
                mBean = new RetailImmuneSubBean();
                initData();
            }
            // An absent list becomes empty, so the count shown is 0.
            marks = mArguments.getStringArrayList("retailImmuneMarks");
            if (marks == null) {
                marks = new ArrayList<>();
            }
        }
        setDataToComponent();
    }

    private void initData() {
        // Animal type 3 is applied only to a bean created in initView, never to a supplied one.
        mBean.setAnimalType(3);//羊
        mBean.setAnimalTypeName("羊");
    }

    private void setDataToComponent() {
        tclQuantity.setValue(String.valueOf(mBean.getQuantity()));
        // Only the number of marks is shown; for example, two marks display "2".
        tcfslEarMark.setValue(String.valueOf(marks.size()));
    }

    @OnClick(R.id.tcfsl_ear_mark)
    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; nothing else is released because no event bus registration
        // was made.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immune_sheep;
    }
}
