/*
 * Lists QuickTestBean rows through BaseQuickAdapter: convert fills in the number, animal and
 * sample type, and for states 1 and 2 a dated label plus a coloured status. The adapter is its own
 * click listener and opens QuickTestDetailActivity for a result with request code 666. The context
 * passed in must therefore be a QuickTestActivity, or the cast fails.
 */
package com.mz.djt.ui.task.jyjy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.QuickTestBean;
import com.mz.djt.utils.DateUtil;

public class QuickTestTaskAdapter extends BaseQuickAdapter<QuickTestBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    /**
     * Registers this adapter as its own row click listener, so every row tap reaches onItemClick
     * below.
     */
    public QuickTestTaskAdapter(Context context,@LayoutRes int layoutResId) {
        super(layoutResId);
        this.context=context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickTestBean item) {
        // A null sample number leaves only the label prefix with nothing after it.
        helper.setText(R.id.tv_quick_test_num,"编号："+ (item.getSampleNumber()!=null ? item.getSampleNumber() : ""));
        helper.setText(R.id.tv_quick_test_animal,item.getAnimalName());
        helper.setText(R.id.tv_quick_sample_type,item.getSampleName());
        // State 1 shows the pending status in red and state 2 the done status in green. Both
        // format the same sendDate and differ only in the label text.
        if (item.getSampleState()==1){
            helper.setText(R.id.tv_send_time,"送检时间："+DateUtil.getYYYY_MM_DD(item.getSendDate()));
            helper.setText(R.id.tv_quick_test_state,"待检测");
            ((TextView)helper.getView(R.id.tv_quick_test_state)).setTextColor(Color.RED);
        }else if (item.getSampleState()==2){
            helper.setText(R.id.tv_send_time,"检测时间："+DateUtil.getYYYY_MM_DD(item.getSendDate()));
            helper.setText(R.id.tv_quick_test_state,"已检测");
            ((TextView)helper.getView(R.id.tv_quick_test_state)).setTextColor(Color.GREEN);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent(context, QuickTestDetailActivity.class);

        // 1,待检测
        // 2，已检测
        if (((QuickTestBean)adapter.getItem(position)).getSampleState() == 1){
            // Any state other than 1 is sent to the detail screen as showWhat 2.
            intent.putExtra("showWhat",1);
        }else {
            intent.putExtra("showWhat",2);
        }
        ((QuickTestActivity)context).startActivityForResult(intent,666);
    }
}
