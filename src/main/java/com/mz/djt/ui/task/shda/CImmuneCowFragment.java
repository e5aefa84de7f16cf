/*
 * Deprecated form fragment for a single cattle immune entry. initView binds the views and reads a
 * RetailImmuneSubBean and an ear-mark string list from the arguments. When no bean is given, it
 * creates one with animal type 2 and its type name. It then shows the quantity and the number of
 * ear marks.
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
public class CImmuneCowFragment extends BaseFragment {


    @BindView(R.id.tcl_quantity)
    TextColLayout tclQuantity;
    @BindView(R.id.cb_mouth_illness)
    CheckBox cbMouthIllness;
    @BindView(R.id.tcfsl_ear_mark)
    TextColForSelectLayout tcfslEarMark;
    @BindView(R.id.container)
    LinearLayout container;

    Unbinder unbinder;

    private RetailImmuneSubBean mBean;
    private List<String> marks;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immune_cow;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding comes first because setDataToComponent writes to both bound layouts.
        unbinder = ButterKnife.bind(this, view);

        Bundle data = getArguments();
        if (data != null) {
            mBean = data.getParcelable("retailImmuneSubBean");

            // 耳标数据集合
            marks = data.getStringArrayList("retailImmuneMarks");
        }
        // The cattle defaults apply only to a newly created bean; a bean passed in keeps its own
        // type and name.
        if (mBean == null) {
            mBean = new RetailImmuneSubBean();
            initData();
        }
        // A missing list becomes an empty one, so the count shows "0"; a list of three marks shows
        // "3".
        if (marks == null) {
            marks = new ArrayList<>();
        }

        setDataToComponent();
    }

    private void initData() {
        // 调查类型
        mBean.setAnimalType(2);
        // 调查类型名称
        mBean.setAnimalTypeName("牛");
    }

    private void setDataToComponent() {
        // 数量
        tclQuantity.setValue(String.valueOf(mBean.getQuantity()));

        // 耳标数量
        tcfslEarMark.setValue(String.valueOf(marks.size()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields and the ear-mark click listener; a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Called through the binding's click listener on the ear-mark row.
     */
    @OnClick(R.id.tcfsl_ear_mark)
    public void onViewClicked(View view) {
    }
}
