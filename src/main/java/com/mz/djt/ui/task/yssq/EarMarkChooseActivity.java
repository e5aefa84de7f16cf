/*
 * Edits a list of ear tag numbers, one text row each, filled by typing or by scanning, and returns
 * the valid ones. The floating add button appends an empty row. Each row's scan icon records its
 * position in scanePosition and starts CaptureActivity; onActivityResult then turns the scan into
 * a tag number and writes it back to that row. A TextWatcher per row copies typed text into the
 * adapter's data. The right title button filters that data to 15-character entries and returns
 * them under SELECTED_MARKS with RESULT_OK.
 */
package com.mz.djt.ui.task.yssq;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.MarkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳标选择
 */
public class EarMarkChooseActivity extends BaseActivity {

    /**
     * Request code for the scanner, matched in onActivityResult.
     */
    private static final int SCANE = 888;

    /**
     * Key for the marks returned in the result intent.
     */
    public static final String SELECTED_MARKS = "selectedMarks";
    @BindView(R.id.rv_marks)
    RecyclerView rvMarks;
    @BindView(R.id.btn_add)
    FloatingActionButton btnAdd;
    private EarMarkAdapter mAdapter;

    /**
     * Row that the next scan result is written to; it is set when a row's scan icon is tapped.
     */
    private int scanePosition = 0;

    /**
     * The given scaneSource is the request code the caller's onActivityResult will see; marks go
     * in under SELECTED_MARKS.
     */
    public static void actionStart(Activity activity, ArrayList<String> marks, int scaneSource) {
        Intent intent = new Intent(activity, EarMarkChooseActivity.class);
        intent.putStringArrayListExtra(SELECTED_MARKS, marks);
        activity.startActivityForResult(intent, scaneSource);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setChildTitle("耳标选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("确定");
        // Entries that are null, empty or not exactly 15 characters are dropped, so unfinished
        // rows are not returned.
        setRightButton(v -> {
            List<String> mark = mAdapter.getData();
            List<String> list = new ArrayList<>();
            if (!mark.isEmpty()) {
                for (String s : mark) {
                    if (TextUtils.isEmpty(s) || s.length() != 15) {
                        continue;
                    }
                    list.add(s);
                }
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra(SELECTED_MARKS, (ArrayList<String>) list);
            setResult(RESULT_OK, intent);
            finish();
        });
        mAdapter = new EarMarkAdapter();
        rvMarks.setHasFixedSize(true);
        rvMarks.setLayoutManager(new LinearLayoutManager(this));
        rvMarks.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SCANE:
                if (data.hasExtra("Content")) {
                    String qrResult = data.getStringExtra("Content");
                    if (!TextUtils.isEmpty(qrResult)) {
                        String code = "";
                        // A scan that cannot be parsed or has no serial leaves the rows unchanged.
                        MarkStructureBean mark = MarkUtil.parseScan(qrResult);
                        if (mark == null || mark.getEarMarkNumber() == null) {
                            break;
                        }
                        String markSerial = mark.getEarMarkNumber();
                        String regionSerial = mark.getRegionSerial();
                        String markRegionCode;
                        // Without a region serial, or when it maps to no region code, the prefix
                        // stays empty and only the padded serial is stored.
                        if (regionSerial != null) {
                            markRegionCode = MapConstants.getMarkRegionCode(regionSerial);
                            if (!TextUtils.isEmpty(markRegionCode)) {
                                code = mark.getAnimalType() + markRegionCode;
                            }
                        }
                        // left-pad the serial number to 8 digits
                        String padzero = "";
                        // A serial of 8 or more digits gives a count of zero or less, so the loop
                        // adds nothing: "123" becomes "00000123", while "123456789" stays as it
                        // is.
                        int padLength = 8 - markSerial.length();
                        for (int i = 0; i < padLength; i++) {
                            padzero = padzero + "0";
                        }
                        markSerial = padzero + markSerial;
                        String earMarkCode = code + markSerial;

                        // Writes only when the recorded row still exists, so nothing is written
                        // when it is -1 or past the end of the list.
                        if (scanePosition >= 0 && scanePosition < mAdapter.getData().size()) {
                            mAdapter.getData().set(scanePosition, earMarkCode);
                        }
                        // The code is passed as payload with the change notice for that position.
                        mAdapter.notifyItemChanged(scanePosition, earMarkCode);
                    }
                }
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_earm_mark_choose;
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // An empty row is a placeholder until it is typed or scanned; the confirm filter drops it
        // if left short.
        runOnUiThread(() -> mAdapter.addData(""));
    }

    class EarMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public EarMarkAdapter() {
            super(R.layout.item_mark_input_move_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row's EditText is reused across bindings, so its old watcher, kept in the view
            // tag, is removed first. Otherwise typing would also write into the row it was bound
            // to before.
            EditText editText = helper.getView(R.id.et_mark_input);
            Object oldWatcher = editText.getTag(R.id.et_mark_input);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // Text is set before the new watcher is attached, so filling the row does not write
            // back into the data.
            helper.setText(R.id.et_mark_input, item);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at edit time, so the watcher follows the row if it has
                    // moved; -1 and out-of-range positions are skipped.
                    int position = helper.getAdapterPosition();
                    // Text equal to the row's current entry is ignored, so the list is not
                    // rewritten needlessly.
                    if (position >= 0 && position < getData().size()
                            && !s.toString().equals(getData().get(position))) {
                        getData().set(position, s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_mark_input, watcher);
            // Storing the position before starting the scanner tells onActivityResult which row to
            // fill.
            helper.getView(R.id.iv_scane).setOnClickListener(view -> {
                scanePosition = helper.getAdapterPosition();
                Intent intent = new Intent(EarMarkChooseActivity.this, CaptureActivity.class);
                startActivityForResult(intent, SCANE);
            });
        }
    }
}
