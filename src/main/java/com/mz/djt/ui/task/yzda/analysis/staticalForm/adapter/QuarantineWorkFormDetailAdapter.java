/*
 * Lists quarantine work records and opens QuarantineWorkFormDetailActivity for the tapped one,
 * passing its id in the "id" extra. Each row uses the produce-detail layout ids. The applicant's
 * name goes in the animal-kind column, followed by the owner and the quantity. The
 * before-slaughter and sync qualified counts fill the quality and not-quality columns.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineWorkFormDetailBean;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.QuarantineWorkFormDetailActivity;

public class QuarantineWorkFormDetailAdapter extends BaseQuickAdapter<QuarantineWorkFormDetailBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public QuarantineWorkFormDetailAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuarantineWorkFormDetailBean item) {
        // Although the view id names an animal kind, this adapter fills it with the applicant's
        // user name.
        helper.setText(R.id.tv_form_animal_kind, item.getApply_user_name());
        helper.setText(R.id.tv_form_owner, item.getOwner());
        helper.setText(R.id.tv_form_checkNum, String.valueOf(item.getQuantity()));
        helper.setText(R.id.tv_form_quality, String.valueOf(item.getBefore_slaughter_qualified_quantity()));
        helper.setText(R.id.tv_form_not_quality, String.valueOf(item.getSync_qualified_quantity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean is fetched by position, and its id is the only value handed to the
        // detail screen.
        Intent intent = new Intent(context, QuarantineWorkFormDetailActivity.class);
        intent.putExtra("id",  ((QuarantineWorkFormDetailBean) adapter.getItem(position)).getId());
        context.startActivity(intent);
    }
}
