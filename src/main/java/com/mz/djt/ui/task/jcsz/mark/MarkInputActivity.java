/*
 * Builds a run of consecutive ear-mark numbers from a head, an 8-character body and a quantity
 * from 0 to 200, then submits the rows the user leaves ticked. The head, body and quantity inputs
 * each feed fillList, which rebuilds the shared mMarkBeans list as quantity consecutive numbers
 * starting at head plus body, all ticked. A scan through CaptureActivity fills the head and body
 * fields, and their watchers then rebuild the list. On submit, the ticked beans are stamped with
 * the farm data from ImApplication.breedManagerBean and sent through
 * MarkModelImp.createMarksBatch. The seek bar and the quantity editor mirror each other, and the
 * listeners share the markHead and wrong fields.
 */
package com.mz.djt.ui.task.jcsz.mark;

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

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MarkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarkInputActivity extends BaseActivity {
    /**
     * The one list that fillList refills in place and gives to the adapter. Row clicks toggle
     * flags on these same objects, and submit reads them.
     */
    private List<EarMarkBean> mMarkBeans;
    private MarkInputAdapter mAdapter;

    private EditText mMarkHead;
    private EditText mQuantityEditor;
    private EditText mMarkBody;
    private SeekBar mSeekBar;
    private RecyclerView mMarkList;
    private Button mSubmitButton;
    private ImageView mSceneView;

    /**
     * Set during a drag whenever the body is not 8 characters long, then read and reset when the
     * drag stops, so the error shows once per drag instead of once per progress step.
     */
    private boolean wrong = false;
    /**
     * Kept equal to the head field by its watcher, and prefixed to the body whenever the list is
     * rebuilt.
     */
    private String markHead = "";

    /**
     * Request code for the scan; onActivityResult matches results against it.
     */
    private final static int CAMERA_CODE = 0x00;
    @Override
    public void initView() {
        setChildTitle("耳标录入");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        mMarkHead = (EditText) findViewById(R.id.mark_head);
        mMarkBody = (EditText) findViewById(R.id.mark_body);
        mQuantityEditor = (EditText) findViewById(R.id.quantity_editor);
        mSeekBar = (SeekBar) findViewById(R.id.quantity_seek_bar);
        mMarkList = (RecyclerView) findViewById(R.id.mark_list);
        mSubmitButton = (Button) findViewById(R.id.submit);
        mSceneView = (ImageView) findViewById(R.id.ear_scene);

        // Lets a hand-edited head take effect on the next list rebuild.
        mMarkHead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                markHead = s.toString();
            }
        });

        mMarkBeans = new ArrayList<>();
        mAdapter = new MarkInputAdapter();
        // An empty head is treated as missing farm data and closes the screen. finishActivity does
        // not return from initView, so the rest of the setup still runs.
        markHead = MarkUtil.getMarkHead();
        if (TextUtils.isEmpty(markHead)) {
            whileFarmMessageError();
        }
        mMarkList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mMarkList.setAdapter(mAdapter);
        // Setting the text fires the head watcher, which stores the same value back into markHead.
        mMarkHead.setText(markHead);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only user drags are handled. The quantity watcher also calls
                        // setProgress, which lands here with fromUser false, so the two controls
                        // do not feed each other in a loop.
                        if(fromUser) {
                            // Writing the editor fires the quantity watcher, which itself rebuilds
                            // the list when the body has 8 characters. A valid drag therefore
                            // builds the list there and again on the next line.
                            mQuantityEditor.setText("" + progress);
                            String b = mMarkBody.getText().toString();
                            if(b.length() == 8) {
                                fillList(progress, markHead + b);
                            } else {
                                wrong = true;
                            }
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shows the body error once, at the end of the drag.
                if(wrong) {
                    showToast("耳标错误");
                    wrong = false;
                }
            }
        });

        mQuantityEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the quantity to 0..200 and moves the seek bar to match. For example,
                // "250" sets the bar and text to 200, and "-5" or empty text sets them to 0. Each
                // corrective setText calls this watcher again with an in-range value, so the
                // recursion stops after one nested pass.
                String i = s.toString();
                int progress = 0;
                if(!TextUtils.isEmpty(i)) {
                    // Text that is not an int, such as more than ten digits, is taken as over 200.
                    int number;
                    try {
                        number = Integer.valueOf(i);
                    } catch (NumberFormatException e) {
                        number = Integer.MAX_VALUE;
                    }
                    if(number >= 0 && number <= 200) {
                        progress = number;
                        mSeekBar.setProgress(number);
                    } else if(number < 0) {
                        progress = 0;
                        mSeekBar.setProgress(0);
                        mQuantityEditor.setText("0");
                    } else {
                        progress = 200;
                        mSeekBar.setProgress(200);
                        mQuantityEditor.setText("200");
                    }
                } else {
                    progress = 0;
                    mSeekBar.setProgress(0);
                    mQuantityEditor.setText("0");
                }
                // A quantity change alone builds nothing until the body is exactly 8 characters
                // long.
                String b = mMarkBody.getText().toString();
                if(b.length() != 8) {
                    return;
                }
                fillList(progress, markHead + b);
            }
        });

        mMarkBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String b = s.toString();
                // With a quantity of 0 a body edit leaves the list untouched, so rows built from
                // an earlier body stay listed.
                if(b.length() == 8 && mSeekBar.getProgress() > 0) {
                    String body = mMarkBody.getText().toString();
                    fillList(mSeekBar.getProgress(), markHead + body);
                }
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty until fillList has run with a quantity above 0, and empty
                // again after a rebuild with 0.
                if(mMarkBeans == null || mMarkBeans.size() == 0) {
                    showToast("请录入初始耳标或数量");
                    return;
                } else {
                    int num = 0;
                    // Unticking every row blocks the submit, even when the list has rows.
                    for(EarMarkBean bean : mMarkBeans) {
                        if(bean.isChecked()) {
                            num ++;
                        }
                    }
                    if(num == 0) {
                        showToast("请选择需要录入耳标");
                        return;
                    }
                }

                submitMarks();
            }
        });

        // Inside the lambda, this is the activity, which serves as the Intent's context.
        mSceneView.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, CAMERA_CODE);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed scans are ignored, and the fields keep their values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_CODE:
                    if (data.hasExtra("Content")) {
                        String qrcode = data.getStringExtra("Content");
                        if(!TextUtils.isEmpty(qrcode)) {
                            // A scan that cannot be parsed, or has no ear-mark number, is refused
                            // with the same error toast as a bad body.
                            MarkStructureBean bean = MarkUtil.parseScan(qrcode);
                            if(bean == null || bean.getEarMarkNumber() == null) {
                                showToast("耳标错误");
                                break;
                            }
                            String mark_num = bean.getEarMarkNumber();
                            String mark_head = bean.getRegionSerial();
                            // The head becomes the animal type followed by the region code mapped
                            // from the scanned region serial. When there is no serial, or it maps
                            // to an empty code, the current head is kept.
                            if(mark_head != null) {
                                String head = MapConstants.getMarkRegionCode(mark_head);
                                if(!TextUtils.isEmpty(head)) {
                                    markHead = bean.getAnimalType() + head;
                                    mMarkHead.setText(markHead);
                                }
                            }
                            // left-pad the scanned number with zeros to 8 digits
                            String mq = "";
                            // For example, "1234" gives mark_k 4 and the body "00001234". A number
                            // longer than 8 characters makes mark_k negative, so it is set
                            // unpadded, and the body watcher then builds nothing. Setting the body
                            // fires its watcher, which rebuilds the list when the quantity is
                            // above 0.
                            int mark_k = 8 - mark_num.length();
                            for(int i = 0 ; i < mark_k ; i ++) {
                                mq += "0";
                            }
                            mq += mark_num;
                            mMarkBody.setText(mq);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Used when the ear-mark head cannot be read.
     */
    private void whileFarmMessageError() {
        showToast("养殖场信息异常");
        finishActivity();
    }

    /**
     * Produces number rows counting up by one from the parsed code. For example, head "15" with
     * body "00001234" parses to 1500001234, and number 3 gives 1500001234, 1500001235 and
     * 1500001236. A number of 0 leaves the list empty.
     */
    private void fillList(int number, String code) {
        // The whole code is parsed as one number. A code with a non-digit in the head or body is
        // refused with a toast and the list is left as it is; leading zeros of the combined code
        // are lost.
        long c;
        try {
            c = Long.valueOf(code);
        } catch (NumberFormatException e) {
            showToast("耳标错误");
            return;
        }
        // The list is replaced, not extended, so any rebuild discards the user's unticked choices.
        mMarkBeans.clear();
        for(int i = 0 ; i < number ; i ++) {
            EarMarkBean e = new EarMarkBean();
            e.setMarkNumber(c + "");
            e.setChecked(true);
            mMarkBeans.add(e);
            c ++;
        }
        // The adapter receives the same list instance that is kept in mMarkBeans.
        mAdapter.setNewData(mMarkBeans);
    }

    /**
     * Sends the ticked rows in one batch while a wait dialog shows. The dialog is hidden on every
     * exit path: no farm, success or failure.
     */
    private void submitMarks() {
        showWaitProgress("提交...");

        List<EarMarkBean> beans = new ArrayList<>();
        // The farm comes from application-wide state. Without it nothing is sent.
        BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
        if(breedManagerBean == null) {
            hideWaitProgress();
            showToast("养殖场信息获取失败");
            return;
        }
        long farmCode = breedManagerBean.getFarmsId();
        String farmName = breedManagerBean.getFarmsName();
        int animalTo = breedManagerBean.getAnimalTwoType();
        // Only ticked beans are stamped and collected, and they are changed in place inside
        // mMarkBeans. Each one gets status 1 and its own current time in milliseconds.
        for(EarMarkBean bean : mMarkBeans){
            if (bean.isChecked()) {
                bean.setFarmsId(farmCode);
                bean.setFarmsName(farmName);
                bean.setMarkType(animalTo);
                bean.setStatus(1);
                bean.setCreatedAt(new Date().getTime());
                beans.add(bean);
            }
        }
        // On success the server's data text is shown and the screen closes. On failure the screen
        // stays open with the rows intact, so the user can resubmit.
        new MarkModelImp().createMarksBatch(beans, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                ServerMessage m = GsonUtil.json2Obj(response, ServerMessage.class);
                showToast(m.getData());
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("提交失败，耳标重复入库:" + error);
            }
        });

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_mark_input;
    }

    /**
     * Shows each bean's number and tick state. The adapter registers itself as the item click
     * listener, so a tap flips the bean's checked flag in the shared list and redraws just that
     * row.
     */
    class MarkInputAdapter extends BaseQuickAdapter<EarMarkBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        public MarkInputAdapter() {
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
            EarMarkBean bean = (EarMarkBean) adapter.getData().get(position);
            bean.setChecked(!bean.isChecked());
            notifyItemChanged(position);
        }
    }

    /**
     * Response shape for the batch submit. Gson fills the data field from the JSON key of the same
     * name, and only that text is shown.
     */
    class ServerMessage implements Serializable{
        String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
