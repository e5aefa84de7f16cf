/*
 * Screen for entering a run of consecutive ear mark numbers and submitting them as one batch. A
 * 7-character head and an 8-character body are joined into one number. When the user drags the
 * seek bar, that many consecutive numbers starting from the joined value fill the list. A scan
 * from CaptureActivity can fill head and body and rebuild the list with the current seek bar
 * count. Submit sends the first and last list entries, a type digit and the user id through
 * RetailMarkModel. Views are bound by ButterKnife in initView and unbound in onDestroy.
 */
package com.mz.djt.ui.material.earMark.store;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailsBatchMarkBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.MarkUtil;
import com.mz.djt.utils.MyTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳标信息录入
 */
public class EarMarkInputActivity extends BaseActivity {

    /**
     * Head part of the mark; the seek bar path requires exactly 7 characters, and initViews fills
     * in a default.
     */
    @BindView(R.id.mark_head)
    EditText markHead;

    /**
     * Body part of the mark; the seek bar path requires exactly 8 characters, and scanned bodies
     * are left-padded with zeros to that length.
     */
    @BindView(R.id.mark_body)
    EditText markBody;

    /**
     * Tapping it opens the scanner with request code 888, which onActivityResult matches.
     */
    @BindView(R.id.ear_scene)
    ImageView earScene;

    /**
     * Mirrors the seek bar progress while the user drags.
     */
    @BindView(R.id.quantity_editor)
    EditText quantityEditor;

    /**
     * Its progress is the count of marks generated into the list.
     */
    @BindView(R.id.quantity_seek_bar)
    SeekBar quantitySeekBar;

    @BindView(R.id.mark_list)
    RecyclerView markList;

    @BindView(R.id.submit)
    Button submit;

    private Unbinder mUnbinder;
    private RetailMarkModel mModel;
    private MarkInputAdapter mAdapter;
    /**
     * Set during a drag when head or body has the wrong length; onStopTrackingTouch shows one
     * toast for the whole drag and clears it, instead of one per progress event.
     */
    private boolean wrong = false;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_mark_input;
    }


    @Override
    public void initView() {
        // Binding must come first, since initViews and initRecyclerView use the bound fields.
        mUnbinder = ButterKnife.bind(this);

        setChildTitle("耳标录入");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(view -> finishActivity());

        initViews();
        // mAdapter is created here, after the listeners that read it are set; those listeners only
        // touch it when the user acts, by which time it exists.
        initRecyclerView();
    }

    private void initViews() {

        mModel = new RetailMarkModel();
        markHead.setText("1420124");

        quantitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, final boolean fromUser) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only user drags regenerate the list; programmatic progress changes are
                        // ignored.
                        if (fromUser) {
                            quantityEditor.setText("" + progress);
                            //填充list
                            String body = markBody.getText().toString();

                            // A wrong length sets the flag and leaves the current list untouched.
                            if (body.length() != 8) {
                                wrong = true;
                                return;
                            }

                            String head = markHead.getText().toString();

                            if (null == head || head.length() != 7) {
                                wrong = true;
                                return;
                            }

                            // Example: head "1420124" and body "00000010" give "142012400000010".
                            String fullMark = head + body;

                            // Progress is the count, so progress 0 produces an empty list.
                            fillList(progress, fullMark);
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wrong) {
                    showToast("耳标错误");
                    wrong = false;
                }
            }
        });

        submit.setOnClickListener(view -> {
            // The empty check guarantees getDataFromComponent can read the first entry.
            if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                showToast("请录入耳标");
                return;
            } else {
                RetailsBatchMarkBean bean = getDataFromComponent();
                submitMarks(bean);
            }
        });

        earScene.setOnClickListener(view ->
                startActivityForResult(new Intent(this, CaptureActivity.class),
                        888));
    }

    /**
     * 填充耳标录入列表
     */
    private void fillList(int count, String earMarkCode) {

        // Head and body must be digits only; other text is refused with a toast and the list is
        // left as it is. A 15-digit value fits in a long. Leading zeros of the head are not kept
        // in the generated strings.
        long value;
        try {
            value = Long.valueOf(earMarkCode);
        } catch (NumberFormatException e) {
            showToast("耳标错误");
            return;
        }
        List<String> marks = new ArrayList<>();

        // Example: value 142012400000010 with count 3 gives 142012400000010, 142012400000011 and
        // 142012400000012.
        for (int i = 0; i < count; i++) {
            String mark = value + "";

            marks.add(mark);
            value++;
        }

        // Replaces the whole list rather than appending.
        mAdapter.setNewData(marks);
    }

    /**
     * Rows reuse the tag selection layout with its selection marker hidden.
     */
    class MarkInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MarkInputAdapter() {
            super(R.layout.item_ear_tag_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.item_selected).setVisibility(View.GONE);
            helper.setText(R.id.item_ear_number, MyTextUtil.checkText(item));
        }
    }

    private void initRecyclerView() {
        markList.setLayoutManager(new LinearLayoutManager(this));
        markList.setHasFixedSize(true);

        mAdapter = new MarkInputAdapter();

        markList.setAdapter(mAdapter);
    }

    /**
     * Describes the list as a range: first entry as start, last entry as end, and the first digit
     * of the first entry as the mark type. Example: "142012400000010" gives type 1. Requires a
     * non-empty list, which the submit handler checks.
     */
    private RetailsBatchMarkBean getDataFromComponent() {

        List<String> data = mAdapter.getData();

        RetailsBatchMarkBean bean = new RetailsBatchMarkBean();
        bean.setVacUserId(ImApplication.getLoginInfo().getUserId());
        bean.setEarmarkNumberStart(data.get(0));
        bean.setEarmarkType(Integer.valueOf(data.get(0).substring(0, 1)));
        bean.setEarmarkNumberEnd(data.get(data.size() - 1));

        return bean;
    }

    private void submitMarks(RetailsBatchMarkBean bean) {

        // The wait dialog is hidden in both the success and the failure callback.
        showWaitProgress("提交");

        // On success the screen closes after posting event REFRESH_RETAIL_EARMK, which EarMarkStoreFragment answers
        // by reloading its list and totals. On failure it stays open with the list kept.
        mModel.createMarkGroup(bean, result -> {
            hideWaitProgress();
            showToast("提交成功");

            // A caller that started this screen for a result receives RESULT_OK.
            setResult(RESULT_OK);
            EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_EARMK));
            finishActivity();

        }, message -> {

            hideWaitProgress();
            showToast(message);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 888) {
            //扫描二维码返回结果
            if (data.hasExtra("Content")) {
                String content = data.getStringExtra("Content");
                if (!TextUtils.isEmpty(content)) {

                    // A null parse result or a missing mark number is treated as an invalid scan.
                    MarkStructureBean markStructureBean = MarkUtil.parseScan(content);

                    if (null == markStructureBean || null == markStructureBean.getEarMarkNumber()) {
                        showToast("耳标错误");
                        return;
                    }

                    String masterCode = markStructureBean.getEarMarkNumber();

                    String serial = markStructureBean.getRegionSerial();

                    // The head is replaced only when the region serial maps to a non-empty region
                    // code; otherwise the head already in the field stays. The new head is the
                    // animal type followed by the region code.
                    if (null != serial) {
                        String regionCode = MapConstants.getMarkRegionCode(serial);

                        if (!TextUtils.isEmpty(regionCode)) {
                            String head = markStructureBean.getAnimalType() + regionCode;
                            markHead.setText(head);
                        }

                    }

                    // Pads the scanned number with leading zeros to 8 digits. Example: "1234"
                    // gives dis 4 and body "00001234". The loop runs zero times when the length is
                    // 8 or more.
                    int len = masterCode.length();
                    int dis = 8 - len;
                    String prefix = "";

                    for (int i = 0; i < dis; i++) {
                        prefix = prefix + "0";
                    }

                    masterCode = prefix + masterCode;
                    markBody.setText(masterCode);

                    // Unlike the seek bar path, head and body lengths are not checked here; only
                    // the numeric parse in fillList applies. The current progress sets the count,
                    // so a progress of 0 clears the list.
                    fillList(quantitySeekBar.getProgress(), markHead.getText().toString()
                            + markBody.getText().toString());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling after unbind keeps unbind from being called twice on the same binding.
        if (null != mUnbinder) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
