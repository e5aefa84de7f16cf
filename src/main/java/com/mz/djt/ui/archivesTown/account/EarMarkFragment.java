/*
 * Shows a vertical list of eight rows, each carrying the same fixed mark text. initView finds the
 * list in the given view and gives it a linear layout manager, EarMarkAdapter and a divider. It
 * then hands the adapter the integers 0 to 7. Those values only set the row count, because convert
 * never reads them.
 */
package com.mz.djt.ui.archivesTown.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 已佩标
 */
public class EarMarkFragment extends BaseFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = view.findViewById(R.id.list);

        EarMarkAdapter adapter = new EarMarkAdapter();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The divider drawable is drawn between the rows of the vertical list.
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.add(i);
        }
        adapter.setNewData(data);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retail_details_mark;
    }

    /**
     * Binds each Integer item to an item_retail_details_mark row without reading the item value,
     * so every row looks the same.
     */
    class EarMarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


        EarMarkAdapter() {
            super(R.layout.item_retail_details_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setText(R.id.mark, "198656432345678");
        }
    }
}
