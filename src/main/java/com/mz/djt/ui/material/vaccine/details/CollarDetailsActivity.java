/*
 * Shows a vaccine collection form with a few header columns above a vertical list. initView binds
 * the views, sets up the title bar and back button, then gives the list an adapter backed by an
 * empty list. Each tap on the add image appends one item to that adapter, and the list draws it as
 * another row from the item layout. onDestroy releases the bindings made in initView.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;

public class CollarDetailsActivity extends BaseActivity {
    @BindView(R.id.number)
    TextColLayout mNumberCol;
    @BindView(R.id.date)
    TextColForSelectLayout mDateCol;
    @BindView(R.id.collar_man)
    TextColForSelectLayout mCollarManCol;
    @BindView(R.id.add_img)
    ImageView mAddImg;
    @BindView(R.id.list)
    RecyclerView mList;
    private Unbinder mUnbinder;

    @Override
    public void initView() {
        // Binding must run first, because every view field used below stays null until this call
        // fills it.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("疫苗领用");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());


        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new RecyclerViewItemDecoration(CollarDetailsActivity.this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mList.setItemAnimator(new DefaultItemAnimator());

        CollarAdapter adapter = new CollarAdapter();
        // Starting from an empty list gives later addData calls a backing list to append to.
        adapter.setNewData(new ArrayList<>());
        mList.setAdapter(adapter);

        // Each tap appends the value 1, which adds exactly one row to the list.
        mAddImg.setOnClickListener(view -> adapter.addData(1));
    }

    /**
     * Raw-typed adapter that inflates item_collar_details for each row it shows.
     */
    class CollarAdapter extends BaseQuickAdapter {

        CollarAdapter() {
            super(R.layout.item_collar_details);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound anything.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_collar_details;
    }
}
