/*
 * Lets the user pick ear tags from a farm's mark list and hands the chosen numbers back to the
 * caller. initView reads the intent extras and calls init, which wires the select-all box, the
 * scanner button and the typed-quantity field. A transport caller loads marks once through
 * getMarksFromDeathCoop; any other caller reloads the stock through getEarMarks in every onResume.
 * Both loaders fill earMarkBeanList, pre-check entries from SELECTED_MARKS or the first QUANTITY
 * items, and install a new EarTagsSelectAdapter. The checked flags in earMarkBeanList and the
 * count text in mSelectedQuantityView are shared state that the controls keep in step, and the
 * right button returns the checked numbers as SELECTED_MARKS with RESULT_OK.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.DeathMarkBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.MarkModel;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.AntiepidemicCenterActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MarkUtil;
import com.mz.djt.utils.MyTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择耳标列表
 */
public class EarTagsSelectActivity extends BaseActivity implements EarTagsSelectAdapter.OnAdapterItemClick {

    /**
     * Optional title extra; when present it replaces the default title set at the start of
     * initView.
     */
    public static final String TITLE = "title";
    //耳标的状态
    public static final String STATUS = "status";
    //申报的数量
    public static final String QUANTITY = "quantity";
    //选择好的耳标集合
    public static final String SELECTED_MARKS = "selectedMarks";
    //是否来自运输调运
    public static final String FROM_TRANSPORTAION = "fromTransportation";
    //要获取的死淘耳标类型
    public static final String MARK_TYPE = "markType";

    /**
     * Request code for the scanner screen; onActivityResult only handles results carrying this
     * code.
     */
    private static final int CAMERA_CODE = 0;

    /**
     * List shared with the adapter, where a bean's checked flag is the selection. init creates it
     * empty, getMarksFromDeathCoop appends to it, and getEarMarks replaces it with a newly parsed
     * list.
     */
    private List<EarMarkBean> earMarkBeanList;
    private RecyclerView mEarTagList;


    //耳标状态(默认[1,2])
    private String status = "[1,2]";
    private EarTagsSelectAdapter mAdapter;
    private CheckBox mAllSelectCheck;
    private ImageView mSceneView;
    private TextColLayout mInputQuantity;
    private TextColLayout mForOutQuantity;
    private TextColLayout mWoreQuantity;
    /**
     * Holds the selected count as text; onItemClick and the confirm button parse it back with
     * Integer.valueOf, so every writer stores a plain integer string.
     */
    private TextView mSelectedQuantityView;
    //添加耳标
    private EditText mMarkHeadView;
    private EditText mMarkBody;
    private Button mConfirmButton;
    private EditText mMarkBodyView;
    /**
     * Declared quantity from the QUANTITY extra, 0 when absent; with no SELECTED_MARKS the loaders
     * pre-check this many entries from the top of the list.
     */
    private int quantity;

    private boolean jump = true;

    @Override
    public void initView() {
        setChildTitle("耳标出库");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        // The right-hand text button confirms the selection and finishes with a result.
        setRightTextViewContent("确定");
        setRightTextViewColor(Color.WHITE);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                onRightButtonPressed();
            }
        });

        mEarTagList = findViewById(R.id.ear_list);
        mAllSelectCheck = findViewById(R.id.all_choose);
        mSceneView = findViewById(R.id.ear_scene);
        mMarkBody = findViewById(R.id.ear_body);
        mInputQuantity = findViewById(R.id.quantity_input);
        mForOutQuantity = findViewById(R.id.quantity_out);
        mWoreQuantity = findViewById(R.id.quantity_wear);
        mSelectedQuantityView = findViewById(R.id.selected_quantity);
        mMarkHeadView = findViewById(R.id.ear_head);
        mConfirmButton = findViewById(R.id.confirm_button);

        // Manual entry: the 7-character head and the 8-character body are joined into one mark
        // number, which is looked up in the loaded list and checked if found.
        mConfirmButton.setOnClickListener(view -> {
            String markHead = mMarkHeadView.getText().toString();
            String markBody = mMarkBody.getText().toString();

            // Both parts must have exactly their fixed lengths; anything else is rejected before
            // any lookup.
            if (TextUtils.isEmpty(markHead) || markHead.length() != 7) {
                showToast("耳标输入错误");
                return;
            }

            if (TextUtils.isEmpty(markBody) || markBody.length() != 8) {
                showToast("耳标输入错误");
                return;
            }

            // For example head "1234567" and body "00000042" give "123456700000042", which must
            // equal a bean's mark number exactly.
            String markNumber = markHead + markBody;
            boolean isExist = false;
            // The loop has no break, so every matching entry is checked; the counter only rises
            // for entries that were unchecked, so confirming the same number twice does not count
            // it twice.
            if (earMarkBeanList != null && earMarkBeanList.size() > 0) {
                for (int i = 0; i < earMarkBeanList.size(); i++) {
                    if (markNumber.equals(earMarkBeanList.get(i).getMarkNumber())) {
                        if (!earMarkBeanList.get(i).isChecked()) {
                            mSelectedQuantityView.setText(String.valueOf(Integer.valueOf(mSelectedQuantityView.getText().toString()) + 1));
                        }
                        earMarkBeanList.get(i).setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        isExist = true;
                    }
                }
            }
            // Also shown when the list is still empty because loading has not finished.
            if (!isExist) {
                showToast("查无此耳标");
            }
        });

        // Stored before any load so that getEarMarks requests marks with this status instead of
        // the default "[1,2]".
        if (getIntent().hasExtra(STATUS)) {
            status = getIntent().getStringExtra(STATUS);
        }

        if (getIntent().hasExtra(TITLE)) {
            setChildTitle(MyTextUtil.checkText(getIntent().getStringExtra(TITLE)));
        }

        // init must run first: it creates earMarkBeanList, which getMarksFromDeathCoop appends to.
        init();

        // A transport caller loads its marks once here; onResume skips getEarMarks for the same
        // flag.
        if (getIntent().hasExtra(FROM_TRANSPORTAION)) {
            boolean fromTransportation = getIntent().getBooleanExtra(FROM_TRANSPORTAION, false);
            if (fromTransportation) {
                getMarksFromDeathCoop();
            }
        }


    }

    /**
     * Creates the empty list, shows the declared quantity and attaches the listeners for
     * select-all, scanning and typed quantity.
     */
    private void init() {
        earMarkBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mEarTagList.setLayoutManager(manager);

        if (getIntent().hasExtra(QUANTITY)) {
            quantity = getIntent().getIntExtra(QUANTITY, 0);
            mForOutQuantity.setValue(quantity + "");
        }

        mMarkHeadView.setText(MyTextUtil.checkText(MarkUtil.getMarkHead()));


        // Select-all sets or clears every bean and sets the count to the list size or 0; it does
        // not look at the declared quantity.
        mAllSelectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EarMarkBean bean : earMarkBeanList) {
                    bean.setChecked(isChecked);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // This local shadows the quantity field and only holds the new count.
                int quantity = isChecked ? earMarkBeanList.size() : 0;
                mSelectedQuantityView.setText(String.valueOf(quantity));
            }
        });

        // Opens the scanner; its result comes back through onActivityResult under CAMERA_CODE.
        mSceneView.setOnClickListener(v -> {
            Intent intent = new Intent(EarTagsSelectActivity.this, CaptureActivity.class);
            startActivityForResult(intent, CAMERA_CODE);
        });

        // Typing a number replaces the selection with the first N entries of the list.
        mInputQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0, which clears the whole selection.
                String numberString = s.toString();
                int inputQuantity = 0;
                if (!TextUtils.isEmpty(numberString)) {
                    inputQuantity = Integer.valueOf(numberString);
                }

                if (earMarkBeanList != null) {
                    for (EarMarkBean bean : earMarkBeanList) {
                        bean.setChecked(false);
                    }
                    mSelectedQuantityView.setText("0");
                    // For example, with 10 entries "3" checks entries 0 to 2 and shows 3, while
                    // "12" shows the toast and leaves all entries unchecked with a count of 0.
                    if (inputQuantity > earMarkBeanList.size() || inputQuantity < 0) {
                        Toast.makeText(EarTagsSelectActivity.this, "输入数量错误或超出库存", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < inputQuantity; i++) {
                            earMarkBeanList.get(i).setChecked(true);
                        }
                        mSelectedQuantityView.setText(String.valueOf(inputQuantity));
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Any caller other than a transport one reloads on every resume, including the return from the
     * scanner, so the list and its pre-selection are rebuilt from the server and the intent each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!getIntent().hasExtra(FROM_TRANSPORTAION) || !getIntent().getBooleanExtra(FROM_TRANSPORTAION, false)) {
            getEarMarks();
        }
    }

    /**
     * Non-OK results, such as a cancelled scan, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_CODE:
                // The scan only fills the head and body fields; the user still presses the confirm
                // button to check the mark.
                if (data.hasExtra("Content")) {
                    String result = data.getStringExtra("Content");
                    if (!TextUtils.isEmpty(result)) {
                        MarkStructureBean structureBean = MarkUtil.parseScan(result);
                        // An unparsable scan or one without a mark number leaves both fields as
                        // they were.
                        if (structureBean == null || structureBean.getEarMarkNumber() == null) {
                            break;
                        }
                        String markNumber = structureBean.getEarMarkNumber();
                        String areaNumber = structureBean.getRegionSerial();
                        // The head is replaced only when the region serial maps to a non-empty
                        // region code; it becomes the animal type followed by that code.
                        if (areaNumber != null) {
                            String areaCode = MapConstants.getMarkRegionCode(areaNumber);
                            if (!TextUtils.isEmpty(areaCode)) {
                                mMarkHeadView.setText(structureBean.getAnimalType() + areaCode);
                            }
                        }

                        // 左侧补零至8位
                        StringBuilder builder = new StringBuilder();
                        // For example "42" becomes "00000042"; a number of 8 or more characters is
                        // left unchanged.
                        for (int i = 0; i < 8 - markNumber.length(); i++) {
                            builder.append("0");
                        }
                        markNumber = builder.toString() + markNumber;
                        mMarkBody.setText(markNumber);
                    }
                }
                break;
        }
    }

    /**
     * Loads the farm's marks for the current status and builds the list and its pre-selection.
     */
    private void getEarMarks() {
        showWaitProgress("加载耳标号...");
        MarkModel model = new MarkModelImp();
        BreedManagerBean bean = ImApplication.breedManagerBean;
        // The farm comes from the logged-in breed manager and otherwise from a "farmId" extra; 0
        // means no farm was found, so the screen shows a toast and closes.
        long farmId = 0;
        if (ImApplication.getLoginInfo() != null && bean != null) {
            farmId = bean.getFarmsId();
        } else if (getIntent().hasExtra("farmId")) {
            farmId = getIntent().getLongExtra("farmId", 0);
        }

        if (farmId != 0) {
            model.getMarksForSelect(1, 1000, farmId, status, new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    hideWaitProgress();
                    // When the response has a usable "list" node, parsing and pre-selection run on
                    // a worker thread; otherwise an empty adapter is installed.
                    String element = GsonUtil.parseJsonGetNode(result, "list").toString();
                    if (element != null && !element.equals("null")) {
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        String marksString = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString();
                                        List<EarMarkBean> markList = GsonUtil.parseList(marksString, EarMarkBean.class);
                                        int selectedNumber = 0;
                                        Intent intent = getIntent();
                                        // Marks chosen earlier are put at the top as checked
                                        // beans, and any stock entry found equal to one of them by
                                        // contains and remove is dropped so it appears only once.
                                        if (intent.hasExtra(SELECTED_MARKS)) {
                                            List<String> selectedMarks = (ArrayList<String>) intent.getSerializableExtra(SELECTED_MARKS);
                                            List<EarMarkBean> beans = new ArrayList<>();
                                            //把选择的耳标插入earMarkBeanList的头部,并且在list中去掉
                                            if (selectedMarks != null && selectedMarks.size() > 0) {
                                                // For example, with stock A, B, C and selected B,
                                                // when the stock bean equals the new one the list
                                                // becomes B (checked), A, C and the count is 1.
                                                for (String number : selectedMarks) {
                                                    EarMarkBean mark = new EarMarkBean();
                                                    mark.setChecked(true);
                                                    mark.setMarkNumber(number);
                                                    beans.add(mark);
                                                    if (markList.contains(mark)) {
                                                        markList.remove(mark);
                                                    }
                                                }
                                                markList.addAll(0, beans);
                                                selectedNumber = beans.size();
                                            }
                                        } else {
                                            // Without earlier selections the first quantity
                                            // entries are checked; if the stock holds fewer than
                                            // quantity, nothing is checked and the count stays 0.
                                            if (quantity <= markList.size()) {
                                                for (int i = 0; i < quantity; i++) {
                                                    markList.get(i).setChecked(true);
                                                    selectedNumber += 1;
                                                }
                                            }
                                        }

                                        int finalSelectedNumber = selectedNumber;
                                        // The list, the adapter and the count are swapped together
                                        // on the UI thread, so later handlers index the same list
                                        // the adapter shows.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                earMarkBeanList = markList;
                                                mAdapter = new EarTagsSelectAdapter(getBaseContext(), earMarkBeanList, EarTagsSelectActivity.this);
                                                mEarTagList.setAdapter(mAdapter);
                                                mSelectedQuantityView.setText(finalSelectedNumber +"");
                                            }
                                        });

                                    }
                                }
                        ).start();
                    } else {
                        mAdapter = new EarTagsSelectAdapter(getBaseContext(), new ArrayList<EarMarkBean>(), EarTagsSelectActivity.this);
                        mEarTagList.setAdapter(mAdapter);
                    }
                }
            }, new FailureListener() {
                // Request failures show the error text and keep the current list.
                @Override
                public void onError(String error) {
                    hideWaitProgress();
                    showToast(error);
                }
            });
        } else {
            // Without a farm id nothing can be loaded, so the screen closes.
            hideWaitProgress();
            showToast("养殖场信息未能获取!");
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jump = false;
    }

    private void tipToImmune() {
        if (!"[2]".equals(status)) {
            return;
        }
        new Handler().postDelayed(() -> {
            if (jump)
                runOnUiThread(() -> {
                    startActivity(AntiepidemicCenterActivity.class, null);
                });
        }, 3000);
        Snackbar.make(mEarTagList, "耳标数量小于申报数，是否进入防疫中心佩标？", Snackbar.LENGTH_LONG)
                .setAction("否", (view -> {
                    jump = false;
                }))
                .show();
    }

    /**
     * Transport variant: asks for marks of the MARK_TYPE kind for the breed manager's farm and
     * appends each returned number as an unchecked bean to the list that init created.
     */
    private void getMarksFromDeathCoop() {
        showWaitProgress("加载耳标号...");
        MarkModel model = new MarkModelImp();
        BreedManagerBean bean = ImApplication.breedManagerBean;
        long farmId;
        // A missing breed manager closes the screen at once, and a farm id of 0 is handled the
        // same way below.
        if (bean != null) {
            farmId = bean.getFarmsId();
        } else {
            hideWaitProgress();
            showToast("用户信息未能获取!");
            finishActivity();
            return;
        }

        if (farmId != 0) {
            if (getIntent().hasExtra(MARK_TYPE)) {
                // The mark type defaults to 0 when the extra cannot be read as an int.
                int type = getIntent().getIntExtra(MARK_TYPE, 0);
                model.getDeathMarks(farmId, type, result -> {
                    hideWaitProgress();
                    List<DeathMarkBean> beans = GsonUtil.parseList(result, DeathMarkBean.class);
                    for (DeathMarkBean markBean : beans) {
                        EarMarkBean earMarkBean = new EarMarkBean();
                        earMarkBean.setMarkNumber(markBean.getMark_number());
                        earMarkBeanList.add(earMarkBean);
                    }

                    int selectedNumber = 0;
                    Intent intent = getIntent();
                    // Unlike getEarMarks, earlier selections here only check entries already in
                    // the response; numbers the server did not return are not added.
                    if (intent.hasExtra(SELECTED_MARKS)) {
                        List<String> selectedMarks = (ArrayList<String>) intent.getSerializableExtra(SELECTED_MARKS);
                        //勾选已选择过的耳标
                        if (selectedMarks != null && selectedMarks.size() > 0) {
                            for (EarMarkBean beanTemp : earMarkBeanList) {
                                if (selectedMarks.contains(beanTemp.getMarkNumber())) {
                                    beanTemp.setChecked(true);
                                    selectedNumber += 1;
                                }
                            }
                        }
                    } else {
                        // As in getEarMarks, the first quantity entries are checked only when the
                        // list has at least that many.
                        if (quantity <= earMarkBeanList.size()) {
                            for (int i = 0; i < quantity; i++) {
                                earMarkBeanList.get(i).setChecked(true);
                                selectedNumber += 1;
                            }
                        }
                    }

                    int finalSelectedNumber = selectedNumber;
                    // The adapter is built over the same list object that was just filled, and the
                    // count is set to the number of pre-checked entries.
                    runOnUiThread(() -> {
                        mAdapter = new EarTagsSelectAdapter(getBaseContext(), earMarkBeanList, EarTagsSelectActivity.this);
                        mEarTagList.setAdapter(mAdapter);
                        mSelectedQuantityView.setText(finalSelectedNumber + "");
                    });

                }, error -> {
                    // On failure the list keeps its previous contents and the error is shown.
                    hideWaitProgress();
                    showToast("耳标获取失败，error:" + error);
                });
            }
        } else {
            hideWaitProgress();
            showToast("用户信息未能获取!");
            finishActivity();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_tags_select;
    }

    /**
     * The adapter flips the bean before calling this, so isChecked is the new state; for example a
     * count of 2 becomes 3 when an unchecked row is tapped and 1 when a checked row is tapped.
     */
    @Override
    public void onItemClick(int position) {
        boolean isChecked = earMarkBeanList.get(position).isChecked();
        int currentQuantity = Integer.valueOf(mSelectedQuantityView.getText().toString());
        if (isChecked) {
            mSelectedQuantityView.setText(String.valueOf(currentQuantity + 1));
        } else {
            mSelectedQuantityView.setText(String.valueOf(currentQuantity - 1));
        }
    }

    /**
     * Collects the checked numbers in list order and returns them with RESULT_OK, which gives an
     * empty list when nothing is checked.
     */
    private void onRightButtonPressed() {
        ArrayList<String> selectedMarkNumbers = new ArrayList<>();
        for (EarMarkBean bean : earMarkBeanList) {
            if (bean.isChecked()) {
                selectedMarkNumbers.add(bean.getMarkNumber());
            }
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra(SELECTED_MARKS, selectedMarkNumbers);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }
}
