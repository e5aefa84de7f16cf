/*
 * Shows the collected quantity for a duck entry of a retail immune record. initView binds the
 * views and takes a RetailImmuneSubBean from the arguments. If none was passed, it builds a fresh
 * bean with animal type 5 and name 鸭 (duck). It then writes the bean's quantity into tclQuantity,
 * and onDestroyView releases the bindings.
 */
package com.mz.djt.ui.task.shda;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.RetailImmuneSubBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColLayout;

@Deprecated
public class CImmuneDuckFragment extends BaseFragment {
    /**
     * 采集数量
     */
    @BindView(R.id.tcl_quantity)
    TextColLayout tclQuantity;
    @BindView(R.id.cb_flu)
    CheckBox cbFlu;
    Unbinder unbinder;

    /**
     * Never null once initView has run. Only a newly created bean is tagged as duck; a bean passed
     * in keeps its own type and name.
     */
    private RetailImmuneSubBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immune_duck;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
             mBean = bundle.getParcelable("retailImmuneSubBean");
        }

        if (mBean == null) {
            mBean = new RetailImmuneSubBean();
            initData();
        }

        // Must come after ButterKnife.bind, because it writes into tclQuantity, which is null
        // until binding.
        setDataToComponent();
    }

    private void initData() {
        mBean.setAnimalType(5);
        mBean.setAnimalTypeName("鸭");
    }

    /**
     * 设置数据
     */
    private void setDataToComponent() {
        tclQuantity.setValue(String.valueOf(mBean.getQuantity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
