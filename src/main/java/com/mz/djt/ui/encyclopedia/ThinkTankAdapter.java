/*
 * Renders think-tank data as section header rows and item rows, and handles its own taps. Tapping
 * a row that carries an item t opens ThinkTankListActivity with that item's animal type, type and
 * id. The context passed in must be a BaseActivity, because onItemClick casts it to start the
 * activity.
 */
package com.mz.djt.ui.encyclopedia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ThinkTankSectionBean;
import com.mz.djt.ui.BaseActivity;

import java.util.List;

/**
 * 智库
 */

public class ThinkTankAdapter extends BaseSectionQuickAdapter<ThinkTankSectionBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public ThinkTankAdapter(Context context, int layoutResId, int sectionHeadResId, List<ThinkTankSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
        // The adapter registers itself as the click listener, so building it is enough to wire
        // navigation.
        setOnItemClickListener(this);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ThinkTankSectionBean item) {
        // A null header is shown as an empty string instead of leaving the view's old text.
        helper.setText(R.id.tv_thinktank_title,item.header != null ? item.header : "");
    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkTankSectionBean item) {
        helper.setText(R.id.tv_thinktank_seach,item.t.getName() != null ? item.t.getName() : "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThinkTankSectionBean bean = (ThinkTankSectionBean)adapter.getData().get(position);
        // Only rows that carry an item t start navigation; other rows ignore the tap.
        if (bean.t != null){
            Bundle bundle = new Bundle();
            // These three extras are the keys that ThinkTankListActivity reads back in its
            // initView.
            bundle.putInt("animaltype",bean.t.getAnimalType());
            bundle.putString("type",bean.t.getType());
            bundle.putInt("typeid",Integer.valueOf(bean.t.getId()));
            ((BaseActivity)context).startActivity(ThinkTankListActivity.class,bundle);
        }
    }
}
