/*
 * Renders supervision check content as collapsible groups: each outer row shows a title looked up
 * from a group code and holds a nested list of check items. The outer convert builds a new
 * SupervisionContentAdapter for every bound row and starts that list collapsed; tapping the title
 * container toggles it. The inner adapter binds each SupervisionCheckContentBean to a switch and a
 * text field. When enabled, it writes edits straight back into the bean, so the caller's list
 * reflects the user's input. The enable flag passed to the outer constructor is forwarded
 * unchanged to every inner adapter.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupervisionCheckContentAdapter extends BaseQuickAdapter<SupervisionCheckContentAdapter.ContentWithList, BaseViewHolder>
implements BaseQuickAdapter.OnItemClickListener
{

    private Context mContext;
    private boolean mEnable;
    public SupervisionCheckContentAdapter(Context context, boolean enable) {
        super(R.layout.item_supervision_check_content);
        mContext = context;
        setOnItemClickListener(this);
        mEnable = enable;
        // Fallback title table parsed from the JSON that MyTextUtil.getJson returns for
        // supervisionDrugCode; its keys are strings, so codes are looked up as text.
        map= GsonUtil.json2Obj(MyTextUtil.getJson(context,"supervisionDrugCode"),HashMap.class);
    }

    private Map<String,String> map;

    @Override
    protected void convert(BaseViewHolder helper, ContentWithList item) {
        // Titles come from MapConstants when its table exists, keyed by the int code; otherwise
        // they come from the JSON map, keyed by the code as a string, e.g. code 3 looks up "3". A
        // missing title shows as empty text.
        if (MapConstants.getSupervisionCheckContent()!=null){
            String real_title = MapConstants.getSupervisionCheckContent().get(item.getCode());
            helper.setText(R.id.title, TextUtils.isEmpty(real_title)?"":real_title);
        }else {
            String real_title = map.get(""+item.getCode());
            helper.setText(R.id.title, TextUtils.isEmpty(real_title)?"":real_title);
        }
        RecyclerView recyclerView = helper.getView(R.id.item_content);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // shows a previous group's items and always starts collapsed.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SupervisionContentAdapter contentAdapter = new SupervisionContentAdapter(mContext, mEnable);
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setNewData(item.getContentBeans());
        recyclerView.setVisibility(View.GONE);
        // The lambda captures this bind's RecyclerView and replaces any click listener left from
        // an earlier bind of the recycled view.
        helper.getView(R.id.title_container).setOnClickListener(v -> {
            if (recyclerView.getVisibility()==View.GONE){
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Binds one check item: the switch mirrors is_ok, and the text field, shown only when the item
     * is not OK, holds its content.
     */
    class SupervisionContentAdapter extends BaseQuickAdapter<SupervisionCheckContentBean, BaseViewHolder>{

        private Context mContext;
        private boolean mEnable;

        SupervisionContentAdapter(Context context, boolean enable) {
            super(R.layout.item_supervision_content_item);
            mContext = context;
            mEnable = enable;
        }

        @Override
        protected void convert(BaseViewHolder helper, SupervisionCheckContentBean item) {
            helper.setText(R.id.text_col_title, item.getName());
            helper.getView(R.id.content_switch).setEnabled(mEnable);
            helper.getView(R.id.content).setEnabled(mEnable);
            ((Switch)helper.getView(R.id.content_switch)).setOnCheckedChangeListener(null);
            // Only is_ok 1 counts as checked; any other value, including the 2 set on unchecking,
            // shows as unchecked.
            helper.setChecked(R.id.content_switch, item.getIs_ok()==1);
            // When disabled, no listener is attached, so the bean is never changed from this
            // switch.
            if (mEnable){
                ((Switch)helper.getView(R.id.content_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked){
                        item.setIs_ok(1);
                        helper.getView(R.id.content).setVisibility(View.GONE);
                    }else {
                        item.setIs_ok(2);
                        helper.getView(R.id.content).setVisibility(View.VISIBLE);
                    }
                });
            }

            TextInputEditText contentView = (TextInputEditText) helper.getView(R.id.content);
            // The previous bind's watcher is kept as a tag under R.id.content; removing it before
            // setText stops the new text from being written into the previous item.
            Object oldWatcher = contentView.getTag(R.id.content);
            if (oldWatcher instanceof TextWatcher) {
                contentView.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            contentView.setText(TextUtils.isEmpty(item.getContent())?"":item.getContent());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String sub = s.toString();
                    item.setContent(TextUtils.isEmpty(sub)?"":sub);
                }
            };
            // Added after setText so that loading the item's content does not count as an edit;
            // every later change stores the text, with empty input stored as an empty string.
            contentView.addTextChangedListener(watcher);
            contentView.setTag(R.id.content, watcher);
            // Visibility is set from is_ok on every bind because a recycled view may still carry
            // the previous item's visibility.
            if (item.getIs_ok()==1){
                helper.setChecked(R.id.content_switch, true);
                helper.getView(R.id.content).setVisibility(View.GONE);
                helper.getView(R.id.line).setVisibility(View.GONE);
            }else {
                // The switch state was already set before the listener was attached, so this
                // call does not change it and does not fire the listener.
                helper.setChecked(R.id.content_switch, false);
                helper.getView(R.id.content).setVisibility(View.VISIBLE);
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
                // This setText goes through the watcher just attached, which stores the same text
                // back into the item.
                helper.setText(R.id.content, TextUtils.isEmpty(item.getContent())?"":item.getContent());
            }
        }
    }

    /**
     * One outer row: a group code used to look up the title, and the check items listed under it.
     */
    public static class ContentWithList{
        private int code;
        private List<SupervisionCheckContentBean> contentBeans;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<SupervisionCheckContentBean> getContentBeans() {
            return contentBeans;
        }

        public void setContentBeans(List<SupervisionCheckContentBean> contentBeans) {
            this.contentBeans = contentBeans;
        }
    }
}
