/*
 * Deprecated form fragment for a single chicken immune entry. initView binds the views and takes a
 * RetailImmuneSubBean from the "retailImmuneSubBean" argument, or creates a new one with animal
 * type 4 and its type name. It then shows the bean's quantity; the check boxes are not filled from
 * the bean. The binding is released in onDestroyView.
 */
package com.mz.djt.ui.task.shda;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.RetailImmuneSubBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColLayout;

@Deprecated
public class CImmuneChickenFragment extends BaseFragment {


    @BindView(R.id.tcl_quantity)
    TextColLayout tclQuantity;
    @BindView(R.id.cb_flu)
    CheckBox cbFlu;
    @BindView(R.id.cb_newcastle_disease)
    CheckBox cbNewcastleDisease;
    @BindView(R.id.container)
    LinearLayout container;
    Unbinder unbinder;

    private RetailImmuneSubBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immune_chicken;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding comes first because setDataToComponent writes to tclQuantity.
        unbinder = ButterKnife.bind(this, view);

        Bundle data = getArguments();
        if (data != null) {
            mBean = data.getParcelable("retailImmuneSubBean");
        }

        // A bean passed in keeps its own type and name; only a newly created bean gets the chicken
        // defaults.
        if (mBean == null) {
            mBean = new RetailImmuneSubBean();
            initData();
        }
        setDataToComponent();

    }

    private void initData() {
        // 调查类型
        mBean.setAnimalType(4);
        // 调查类型名称
        mBean.setAnimalTypeName("鸡");
    }

    private void setDataToComponent() {
        tclQuantity.setValue(String.valueOf(mBean.getQuantity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws on a second unbind, so this must run exactly once per bound view.
        unbinder.unbind();
    }
}
