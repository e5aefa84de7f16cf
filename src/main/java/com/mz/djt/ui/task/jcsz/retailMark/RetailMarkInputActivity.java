/*
 * Builds and submits a run of consecutive ear mark numbers for one chosen retail farm. Each number
 * is the mark head (from MarkUtil, or rebuilt from a scan) followed by an 8-character body that is
 * typed or scanned. The quantity (0 to 200) is kept in step between the seek bar and the quantity
 * editor. Any change to the body or the quantity rebuilds the list through fillList, and the user
 * can then uncheck rows. Submit needs at least one checked row and a chosen farm, sends the
 * checked rows as one batch, broadcasts "retailMark" on success and closes the screen.
 */
package com.mz.djt.ui.task.jcsz.retailMark;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MarkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetailMarkInputActivity extends BaseActivity{
    /**
     * Request code for the scanner; the farm picker uses the literal 666, and onActivityResult
     * switches on both.
     */
    private final static int CAMERA_CODE = 0;

    private EditText mMarkBody;
    private EditText mQuantityEditor;
    private TextView mMarkHead;
    private RecyclerView mMarkList;
    private Button mSubmitButton;
    private TextColForSelectLayout mRetailFarmView;
    private ImageView mSceneView;

    private RetailMarkAdapter mAdapter;
    private List<EarMarkBean> mMarkBeans;
    private BreedManagerBean farmsBean;

    private SeekBar mSeekBar;

    /**
     * Set while dragging the seek bar with a body that is not 8 characters long; the toast is
     * shown once, on release, and the flag is then cleared.
     */
    private boolean wrong = false;
    /**
     * Prefix joined to the body before numbers are built; a scan whose region code maps to a
     * non-empty head replaces it.
     */
    private String markHead = "";

    @Override
    public void initView() {
        setChildTitle("耳标录入");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton((view)->finishActivity());

        mRetailFarmView =  findViewById(R.id.farm_name);
        mMarkHead =  findViewById(R.id.mark_head);
        mMarkBody =  findViewById(R.id.mark_body);
        mQuantityEditor =  findViewById(R.id.quantity_editor);
        mSeekBar =  findViewById(R.id.quantity_seek_bar);
        mMarkList =  findViewById(R.id.mark_list);
        mSubmitButton =  findViewById(R.id.submit);
        mSceneView =  findViewById(R.id.ear_scene);

        mMarkBeans = new ArrayList<>();
        mAdapter = new RetailMarkAdapter();
        markHead = MarkUtil.getMarkHead();

        mMarkList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mMarkList.setAdapter(mAdapter);
        mMarkHead.setText(markHead);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, final boolean fromUser) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only user drags are handled here, so the quantity editor's own
                        // setProgress calls (fromUser false) do not write back into the editor.
                        if(fromUser){
                            // Setting the editor text fires its watcher, which already calls
                            // fillList when the body has 8 characters, so the list is rebuilt
                            // twice with the same values.
                            mQuantityEditor.setText(""+progress);
                            String markBody = mMarkBody.getText().toString();
                            // Bodies of any length other than 8 only raise the flag; the list
                            // keeps its previous contents.
                            if(markBody.length() != 8) {
                                wrong = true;
                                return;
                            }

                            fillList(progress, markHead+markBody);
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(wrong){
                    showToast("耳标错误");
                    wrong = false;
                }
            }
        });

        mQuantityEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets to 0. Text that does not parse as an int, including one too
                // large, becomes MAX_VALUE and then the cap. Example: "350" becomes 200, and "-3"
                // writes "0".
                String total = s.toString();
                int value = 0;
                if(!TextUtils.isEmpty(total)){
                    try {
                        value = Integer.valueOf(total);
                    } catch (NumberFormatException e) {
                        value = Integer.MAX_VALUE;
                    }
                    if(value>=0 && value<=200){
                        mSeekBar.setProgress(value);
                    }else if(value < 0){
                        mSeekBar.setProgress(0);
                        // Writing new text re-enters this watcher; the nested pass sees an
                        // in-range value and writes nothing, so the re-entry stops after one
                        // level.
                        mQuantityEditor.setText(0+"");
                    }else {
                        value = 200;
                        mSeekBar.setProgress(value);
                        mQuantityEditor.setText(value+"");
                    }
                }else{
                    mSeekBar.setProgress(0);
                    mQuantityEditor.setText(0+"");
                }

                String markBody = mMarkBody.getText().toString();
                // Without a full 8-character body only the quantity controls are updated and the
                // list is not rebuilt.
                if(markBody.length() != 8) return;

                fillList(value, markHead+markBody);
            }
        });

        mMarkBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The list is rebuilt only for a full 8-character body and a quantity above 0, so
                // with quantity 0 an edited body leaves the old list shown.
                if(s.toString().length()==8 && mSeekBar.getProgress() > 0){
                    String markBody = mMarkBody.getText().toString();
                    fillList(mSeekBar.getProgress(), markHead+markBody);
                }
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is created in initView, so this branch means no list has been built yet
                // or the quantity was 0.
                if (mMarkBeans == null || mMarkBeans.size() ==0){
                    showToast("请录入初始耳标或数量");
                } else {
                    // Rows can be unchecked through the adapter's click handler, so the list can
                    // be non-empty with nothing selected.
                    int count = 0;
                    for(EarMarkBean markBean : mMarkBeans){
                        if(markBean.isChecked()){
                            count++;
                        }
                    }

                    if(count == 0){
                        showToast("请选择需要录入耳标");
                    }else {
                        submitMarks();
                    }
                }
            }
        });

        mSceneView.setOnClickListener((view)->{
            startActivityForResult(new Intent(this, CaptureActivity.class), CAMERA_CODE);
        });

        mRetailFarmView.setOnClickListener((view)->{
            Intent intent = new Intent(this, SelectRetailFarmActivity.class);
            intent.putExtra("forChoose", true);
            // The picker's result comes back to onActivityResult under 666, carrying the farm in
            // the "farm" extra.
            startActivityForResult(intent, 666);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped for both request codes.
        if(resultCode != RESULT_OK) return;

        switch (requestCode){
            case CAMERA_CODE:
                if(data.hasExtra("Content")){
                    String content = data.getStringExtra("Content");
                    if(!TextUtils.isEmpty(content)){
                        // Nothing changes unless the scan parses and carries a mark number.
                        MarkStructureBean markStructureBean = MarkUtil.parseScan(content);
                        if(markStructureBean == null || markStructureBean.getEarMarkNumber() == null) return;
                        String markNumber = markStructureBean.getEarMarkNumber();

                        String regionSerial = markStructureBean.getRegionSerial();
                        if(regionSerial != null){
                            String head = MapConstants.getMarkRegionCode(regionSerial);
                            // The head becomes the scanned animal type plus the mapped region
                            // code, and it is set before the body so that the rebuild below uses
                            // the new head.
                            if(!TextUtils.isEmpty(head)) {
                                markHead = markStructureBean.getAnimalType()+head;
                                mMarkHead.setText(markHead);
                            }
                        }

                        // Left-pads with zeros to 8 characters, e.g. "123" becomes "00000123". A
                        // number longer than 8 is kept as it is, and the body watcher then refuses
                        // it.
                        int len = markNumber.length();
                        String prefix = "";
                        for(int i = 0; i<(8 - len); i++){
                            prefix+="0";
                        }
                        markNumber=prefix+markNumber;

                        // Setting the body fires its watcher, which rebuilds the list when the
                        // quantity is above 0.
                        mMarkBody.setText(markNumber);
                    }
                }
                break;
            case 666:
                // Kept for submitMarks, which refuses to send without it.
                farmsBean = (BreedManagerBean) data.getSerializableExtra("farm");
                mRetailFarmView.setValue(farmsBean.getFarmsName());
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_mark_input;
    }

    //填充需要录入到数据
    private void fillList(int quantity, String start){
        // The list is rebuilt from scratch, so earlier unchecks are lost. Quantity 3 from
        // "123400000098" gives 123400000098, 123400000099 and 123400000100, all checked. A
        // quantity of 0 or less gives an empty list. A body with a non-digit is refused with a
        // toast and the list is left as it is.
        long markNumber;
        try {
            markNumber = Long.valueOf(start);
        } catch (NumberFormatException e) {
            showToast("耳标错误");
            return;
        }
        mMarkBeans.clear();
        for(int i=0; i<quantity; i++){
            EarMarkBean earTagBean = new EarMarkBean();
            earTagBean.setMarkNumber(markNumber + "");
            earTagBean.setChecked(true);
            mMarkBeans.add(earTagBean);
            markNumber++;
        }

        mAdapter.setNewData(mMarkBeans);
    }

    //提交选中的耳标到服务器
    private void submitMarks(){
        // The progress dialog is shown before the farm check, so the no-farm path has to hide it
        // again.
        showWaitProgress("提交...");

        List<EarMarkBean> list = new ArrayList<>();

        if(farmsBean == null){
            hideWaitProgress();
            showToast("请选择散户");
            return;
        }

        // Only checked rows are sent. Each row is stamped in place with the farm's id and name,
        // the farm's second animal type as mark type, status 1 and the current time in
        // milliseconds.
        for(EarMarkBean markBean : mMarkBeans){
            if(markBean.isChecked()){
                markBean.setFarmsId(farmsBean.getFarmsId());
                markBean.setFarmsName(farmsBean.getFarmsName());
                markBean.setMarkType(farmsBean.getAnimalTwoType());
                markBean.setStatus(1);
                markBean.setCreatedAt(new Date().getTime());
                list.add(markBean);
            }
        }

        MarkModelImp model = new MarkModelImp();
        // On success the reply's "data" text is toasted if it parses. The "retailMark" broadcast
        // makes each registered list tab refresh before this screen closes.
        model.createMarksBatch(list, (data)->{
            hideWaitProgress();
            ServerMessage message = GsonUtil.json2Obj(data, ServerMessage.class);
            if (message!=null){
                showToast(message.getData());
            }
            BroadcastManager.getInstance(this).sendBroadcast("retailMark");
            finishActivity();
        }, (error)->{
            hideWaitProgress();
            // Every error is reported as a duplicate-mark failure, with the error text appended,
            // and the screen stays open so the user can retry.
            showToast("提交失败，耳标重复入库:"+error);
        });
    }

    /**
     * Gson target for the batch reply; only its "data" string is read.
     */
    class ServerMessage implements Serializable {
        String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * Lists the generated numbers with a check box, and a tap on a row flips that row's checked
     * flag.
     */
    class RetailMarkAdapter extends BaseQuickAdapter<EarMarkBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

        RetailMarkAdapter() {
            super(R.layout.item_ear_tag_select);

            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, EarMarkBean item) {
            helper.setText(R.id.item_ear_number, item.getMarkNumber());
            helper.setChecked(R.id.item_selected, item.isChecked());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the item from the adapter's data, which is the same list fillList filled, so
            // the toggle is what submit later sees.
            EarMarkBean markBean = (EarMarkBean) adapter.getData().get(position);
            markBean.setChecked(!markBean.isChecked());
            notifyItemChanged(position);
        }
    }
}
