/*
 * Single-choice list dialog. It marks the item whose key matches the selected key and shows the
 * items through DialogRecyclerAdapter. On a row click it passes that item to the registered
 * listener and hides itself. The list is built in init, which runs from onCreate and again from
 * setNewData once the adapter exists.
 */
package com.mz.module_common.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.mz.module_common.R;
import com.mz.module_common.adapter.DialogRecyclerAdapter;
import com.mz.module_common.entry.DialogItem;

import java.util.List;

public class RadioDialog extends Dialog {
    private Context mContext;
    // 标题
    private String mTitle;
    //选中项目的key
    private String mSelectedKey;
    // 数据源
    private List<DialogItem> mDataSource;
    // item选中的监听器
    private OnItemSelectedListener mListener;
    // 适配器
    private DialogRecyclerAdapter mAdapter;

    /**
     * 构造方法，使用title和dataSource
     *
     * @param context    上下文环境
     * @param title      标题
     * @param dataSource 数据源
     */
    public RadioDialog(Context context, String title, List<DialogItem> dataSource) {
        // With no explicit key, the first item's key is preselected; a null or empty list gives a
        // null key, which skips preselection.
        this(context, title, dataSource, (dataSource == null || dataSource.size() == 0) ? null : dataSource.get(0).getKey());
    }

    /**
     * 构造方法，使用title和dataSource和SelectedKey
     *
     * @param context     上下文环境
     * @param title       标题
     * @param dataSource  数据源
     * @param selectedKey 当前选中项
     */
    public RadioDialog(Context context, String title, List<DialogItem> dataSource, String selectedKey) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
        // A null or empty list only shows a toast and calls hide(); the fields below are still
        // assigned.
        if (dataSource == null || dataSource.isEmpty()) {
            Toast.makeText(context, "param (data) can not be empty!", Toast.LENGTH_SHORT).show();
            this.hide();
        }
        mContext = context;
        mTitle = title;
        mDataSource = dataSource;
        mSelectedKey = selectedKey;
    }

    public void setNewData(List<DialogItem> data) {
        mDataSource = data;
        // mAdapter is only set by init, so before the first show the new list is simply stored and
        // picked up by onCreate.
        if (mAdapter != null) {
            init();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_radio);
        // Dialog.onCreate runs once, on the first show(); the default selection below is
        // applied then, and again when setNewData replaces the list after that.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置标题
        if (!TextUtils.isEmpty(mTitle)) {
            this.setTitle(mTitle);
        }

        // 设置点击dialog外部时可隐藏
        this.setCanceledOnTouchOutside(true);

        // 设置默认选中项
        if (!TextUtils.isEmpty(mSelectedKey) && mDataSource != null
                && mDataSource.size() > 0) {
            // Exactly the items whose key equals the selected key are checked, and all others are
            // unchecked; with keys "0".."7" and "4", only the fifth item ends up checked. Keys
            // must be non-null, since equals is called on them.
            for (DialogItem item : mDataSource) {
                if (item.getKey().equals(mSelectedKey)) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
        }

        // 初始化列表
        RecyclerView recyclerView = this.findViewById(R.id.dialog_list);
        // The adapter shares mDataSource, so its checked toggles change these same items.
        mAdapter = new DialogRecyclerAdapter(mContext, mDataSource);
        mAdapter.setOnItemClickListener(new DialogRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The item is looked up by the clicked row's index, after the adapter has already
                // flipped its checked flag.
                DialogItem data = mDataSource.get(position);
                if (mListener != null) {
                    mListener.onItemSelectedListener(data);
                }
                // hide() keeps the dialog and its state, so a later show() displays the same list
                // without running onCreate again.
                RadioDialog.this.hide();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * item选中的监听器
     */
    public interface OnItemSelectedListener {
        /**
         * item选中的回调
         *
         * @param data 选中的内容
         */
        void onItemSelectedListener(DialogItem data);
    }
}
