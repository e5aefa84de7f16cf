/*
 * Lets a user look up an ear tag's trace page, either by typing a 15-character number or by
 * scanning a tag, and opens the result in OriginWebViewActivity. A TextWatcher mirrors the typed
 * text into earMarkNumber, which is checked on search. A scan returns through onActivityResult, is
 * parsed by MarkUtil, and is built from the animal type, the area code and an 8-digit zero-padded
 * mark before the same lookup. The area code comes from the user info passed in the starting
 * intent.
 */
package com.mz.djt.ui.origins;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.mz.djt.R;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.utils.MarkUtil;

/**
 * 耳标溯源
 */
public class EarOriginPrintActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;
    private EditText editText;
    private Button button;

    /**
     * Latest non-empty text of the number field, or an empty string after the field is cleared;
     * null until the first edit.
     */
    private String earMarkNumber;

    private GovUserInfoBean govUserInfoBean;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_or_num_origin_print;
    }

    @Override
    public void initView() {
        setChildTitle("耳标溯源");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        imageView = findViewById(R.id.img_scanning);
        editText = findViewById(R.id.edt_number);
        button = findViewById(R.id.btn_search);
        imageView.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                earMarkNumber = "";
                if (!TextUtils.isEmpty(s.toString()))
                    earMarkNumber = s.toString();
            }
        });
        button.setOnClickListener(this);

        Bundle extras = getIntent().getBundleExtra("userInfo");
        // The starting intent must carry a bundle under userInfo that holds the user info; it
        // supplies the county id for the area code.
        govUserInfoBean = (GovUserInfoBean) extras.getSerializable("userInfo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scanning://扫码
                Intent scanningIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(scanningIntent, 1);
                break;
            case R.id.btn_search://查询
                // Only the length is checked; for example, a 14-character entry is rejected with a
                // toast and nothing is opened.
                if (TextUtils.isEmpty(earMarkNumber) || earMarkNumber.length() != 15) {
                    showToast("请输入15位耳标号");
                    return;
                }
                searchByScanner(null, earMarkNumber);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null || data.equals("Result is null")) {
                showToast("未能扫描");
            } else if (data.hasExtra("Content")) {
                String stringExtra = data.getStringExtra("Content");
                if (!TextUtils.isEmpty(stringExtra)) {
                    MarkStructureBean markStructureBean = MarkUtil.parseScan(stringExtra);
                    if (null == markStructureBean || null == markStructureBean.getEarMarkNumber()) {
                        showToast("耳标错误");
                        return;
                    }
                    String markNumber = markStructureBean.getEarMarkNumber();
                    String animalType = markStructureBean.getAnimalType();
                    // Left-pads the mark to 8 characters; for example, 12345 becomes 00012345, and
                    // a mark of 8 or more characters is kept as it is.
                    int lenght = 8 - markNumber.length();
                    for (int i = 0; i < lenght; i++) {
                        markNumber = "0" + markNumber;
                    }
                    // The lookup number is the animal type, then the six-character area code, then
                    // the padded mark.
                    String number = animalType + getAreaCode() + markNumber;
                    searchByScanner(animalType, number);
                }
            }
        }
    }

    private void searchByScanner(String animalType, String markNumber) {
        Intent intent = new Intent(this, OriginWebViewActivity.class);
        // The typed or assembled number is appended as the marksNumber query value.
        String url = "http://trace.example:8002/eartagsource?marksNumber=" + markNumber;
        intent.putExtra(OriginWebViewActivity.URL, url);
        startActivity(intent);
    }

    private String getAreaCode() {
        // Defaults to six zeros when there is no user info; otherwise it is the first six
        // characters of the county id, so the county id is expected to have at least six digits.
        String areaCode = "000000";
        if (govUserInfoBean != null) {
            String countyId = String.valueOf(govUserInfoBean.getCountyId());
            areaCode = countyId.substring(0, 6);
        }
        return areaCode;
    }
}
