/*
 * Lets the user build a list of ear tag numbers for an admission check and returns the checked
 * ones. initView reads the intent extras in a fixed order: first the tag prefix from area code and
 * product type, then the quantity, then it builds the adapter, then it adds any marks passed in.
 * The passed marks must come after the adapter because they are added to its backing list. The
 * confirm button appends a run of consecutive numbers starting from the prefix plus the typed
 * body. The right title button collects every checked entry into EAR_MARKS and finishes with
 * RESULT_OK, and mEarList is shared by the adapter and both handlers.
 */
package com.mz.djt.ui.task.tzjy.choose;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择耳标
 */

public class SelectEarTagsForAdmissionActivity extends BaseActivity implements EarTagsSelectAdapter.OnAdapterItemClick {

    /**
     * Input key; only the first 6 characters are used in the tag prefix.
     */
    public static final String AREA_CODE = "areaCode";

    /**
     * Input key read as an int; setMarkHead shows how its digits enter the prefix.
     */
    public static final String PRODUCT_TYPE = "productType";

    /**
     * Input key for the default count of tags, shown in both quantity views.
     */
    public static final String QUANTITY = "quantity";

    /**
     * Input key for marks already chosen, which start the list pre-checked.
     */
    public static final String SELECTED_EARS = "selectedEars";

    /**
     * Optional input key; a non-empty value replaces the default title.
     */
    public static final String TITLE = "title";

    /**
     * 返回的数据
     */
    public static final String EAR_MARKS = "earMarks";

    private TextView mEarHeadView;
    private EditText mEarBodyView;
    private ImageView mEarSceneView;
    private Button mConfirmButton;
    private TextColLayout mQuantityView;
    private TextColLayout mNeedQuantityView;
    private TextView mSelectedQuantityView;
    private CheckBox mSelectAllCheck;
    private RecyclerView mEarListView;

    private EarTagsSelectAdapter mAdapter;

    /**
     * Backing list handed to the adapter; additions here must be followed by a notify call to show
     * up.
     */
    private List<EarMarkBean> mEarList;

    /**
     * Prefix placed before the typed body; it is reread from the head view on each confirm, so
     * edits to that view count.
     */
    private String mMarkHead;

    private List<String> selectedEars;

    /**
     * Count read from the QUANTITY extra, 0 when absent.
     */
    private int mQuantity;

    /**
     * Packs the area code, product type, quantity and already chosen marks as extras. TITLE is not
     * set here, so the default title stays. The chosen marks come back to the caller's
     * onActivityResult under requestCode.
     */
    public static void actionStart(Activity activity, String areaCode, int productType, int quantity, List<String> selectedEars, int requestCode) {
        Intent intent = new Intent(activity, SelectEarTagsForAdmissionActivity.class);
        intent.putExtra(AREA_CODE, areaCode);
        intent.putExtra(PRODUCT_TYPE, productType);
        intent.putExtra(QUANTITY, quantity);
        intent.putExtra(SELECTED_EARS, (Serializable) selectedEars);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initView() {
        setChildTitle("入场监督查验");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("确定");
        setRightButton(v -> onRightButtonPress());

        // Runs after the default title is set, so a non-empty TITLE extra wins.
        if (getIntent().hasExtra(TITLE)) {
            String title = getIntent().getStringExtra(TITLE);
            if (!TextUtils.isEmpty(title)) {
                setChildTitle(title);
            }
        }
        initViews();
        setMarkHead();
        setMarkQuantity();
        initAdapter();
        setSelectedEars();
        addListeners();
    }

    private void initViews() {
        mEarHeadView = findViewById(R.id.ear_head);
        mEarBodyView = findViewById(R.id.ear_body);
        mEarSceneView = findViewById(R.id.ear_scene);
        mConfirmButton = findViewById(R.id.confirm_button);
        mQuantityView = findViewById(R.id.quantity_input);
        mNeedQuantityView = findViewById(R.id.quantity_out);
        mSelectedQuantityView = findViewById(R.id.selected_quantity);
        mSelectAllCheck = findViewById(R.id.all_choose);
        mEarListView = findViewById(R.id.ear_list);
    }

    /**
     * Builds the prefix as product type digits followed by area code. Example: product type 1 and
     * area code "37010212" give "1" and "370102", so the head is "1370102". A product type with
     * three or more digits keeps only what follows its first two, so 123 becomes "3".
     */
    private void setMarkHead() {
        Intent intent = getIntent();
        String areaCode = "";
        String productType = "";
        if (intent.hasExtra(AREA_CODE)) {
            areaCode = intent.getStringExtra(AREA_CODE);
            if (areaCode.length() > 6) {
                areaCode = areaCode.substring(0, 6);
            }
        }
        if (intent.hasExtra(PRODUCT_TYPE)) {
            productType = "" + intent.getIntExtra(PRODUCT_TYPE, 0);
            if (productType.length() > 2) {
                productType = productType.substring(2);
            }
        }
        mMarkHead = productType + areaCode;
        mEarHeadView.setText(mMarkHead);
    }

    /**
     * The needed-count view and the editable count both start at the same value.
     */
    private void setMarkQuantity() {
        Intent intent = getIntent();
        if (intent.hasExtra(QUANTITY)) {
            mQuantity = intent.getIntExtra(QUANTITY, 0);
        } else {
            mQuantity = 0;
        }
        mNeedQuantityView.setValue(mQuantity + "");
        mQuantityView.setValue(mQuantity + "");
    }

    private void initAdapter() {
        mEarList = new ArrayList<>();
        mAdapter = new EarTagsSelectAdapter(this, mEarList, this);
        mEarListView.setLayoutManager(new LinearLayoutManager(this));
        mEarListView.setHasFixedSize(true);
        mEarListView.setAdapter(mAdapter);
    }

    /**
     * Each passed mark becomes a checked bean, so it is returned again unless the user unchecks
     * it. A missing extra, a null list or an empty list leaves mEarList empty.
     */
    private void setSelectedEars() {
        Intent intent = getIntent();
        if (intent.hasExtra(SELECTED_EARS)) {
            selectedEars = intent.getStringArrayListExtra(SELECTED_EARS);
            if (selectedEars == null || selectedEars.size() == 0) {
                return;
            }
            for (String wei : selectedEars) {
                EarMarkBean bean = new EarMarkBean();
                bean.setMarkNumber(wei);
                bean.setChecked(true);
                mEarList.add(bean);
            }
            mAdapter.notifyItemRangeChanged(mEarList.size(), selectedEars.size());
        }
    }

    private void addListeners() {
        mEarSceneView.setOnClickListener(v -> {

        });

        //选择耳标
        mConfirmButton.setOnClickListener(v -> {
            // Prefix plus body must be exactly 15 characters; for example head "1370102" and body
            // "00000001" give 137010200000001.
            mMarkHead = mEarHeadView.getText().toString();
            String body = mEarBodyView.getText().toString();
            String earMarkNumber = mMarkHead + body;
            if (TextUtils.isEmpty(earMarkNumber) || earMarkNumber.length() != 15) {
                showToast("耳标必须15位");
                return;
            }

            // The tag is treated as a number so later tags can be made by adding to it.
            long startMark = Long.valueOf(earMarkNumber);

            String inputQuantityText = mQuantityView.getValue();
            int inputQuantity = 0;
            // An empty count box means no tags are added.
            if (!TextUtils.isEmpty(inputQuantityText)) {
                inputQuantity = Integer.valueOf(inputQuantityText);
            }
            // oldSize marks where the new rows start, so only the appended range is announced to
            // the adapter.
            int oldSize = mEarList.size();
            // Adds inputQuantity consecutive numbers: with start 137010200000001 and count 3 it
            // tries ...001, ...002 and ...003. Any number already in the list is skipped, whether
            // checked or not.
            for (int i = 0; i < inputQuantity; i++) {
                EarMarkBean bean = new EarMarkBean();
                String mark = String.valueOf(startMark + i);
                bean.setMarkNumber(mark);
                bean.setChecked(true);
                boolean isHave = false;
                if (mEarList.size() > 0) {
                    for (EarMarkBean item : mEarList) {
                        if (item.getMarkNumber().equals(mark)) {
                            isHave = true;
                        }
                    }
                }
                // Because duplicates are skipped, the list can grow by fewer than inputQuantity.
                if (isHave) continue;
                mEarList.add(bean);
            }
            // Only the rows added by this press are announced, by their count after skipping
            // duplicates.
            mAdapter.notifyItemRangeInserted(oldSize, mEarList.size() - oldSize);
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Unchecked entries are left out; an empty list is still returned with RESULT_OK.
     */
    private void onRightButtonPress() {
        ArrayList<String> list = new ArrayList<>();
        for (EarMarkBean item : mEarList) {
            if (item.isChecked()) {
                list.add(item.getMarkNumber());
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EAR_MARKS, list);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_select_ear_tags_for_admission;
    }

}
