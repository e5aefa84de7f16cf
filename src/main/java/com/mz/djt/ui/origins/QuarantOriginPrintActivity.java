/*
 * Lets the user enter a quarantine certificate number, choose animal or product tracing, and open
 * the matching trace page. A text watcher keeps quarantNumber current and a radio listener keeps
 * type current. The search button checks the number, and then searchByNumber builds the page
 * address and passes it to OriginWebViewActivity.
 */
package com.mz.djt.ui.origins;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/**
 * 检疫证溯源
 */

public class QuarantOriginPrintActivity extends BaseActivity implements View.OnClickListener {

    private Button button;
    private ImageView imageView;
    private EditText editText;
    private RadioGroup mRadioGroup;

    /**
     * Null until the first text change; TextUtils.isEmpty in onClick treats null and "" alike.
     */
    private String quarantNumber;
    private int type = 1; // 1 为动物溯源查询 2为产品溯源查询

    @Override
    public void initView() {
        setChildTitle("检疫证溯源");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        imageView = findViewById(R.id.img_scanning);
        editText = findViewById(R.id.edt_number);
        button = findViewById(R.id.btn_search);
        mRadioGroup = findViewById(R.id.radio_group);

        // This screen shows the animal/product choice and hides the scanning image in its layout.
        mRadioGroup.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        editText.setHint("输入10位检疫证号");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting to "" first means clearing the field leaves an empty value that the
                // search button rejects.
                quarantNumber = "";
                if (!TextUtils.isEmpty(editable.toString())) {
                    quarantNumber = editable.toString();
                }
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the two known buttons leave type unchanged.
                if (i == R.id.animal) {
                    type = 1;
                } else if (i == R.id.product) {
                    type = 2;
                }
            }
        });

        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Only the length is checked: exactly 10 characters go on to the search, while 9
                // or 11 show the toast.
                if (!TextUtils.isEmpty(quarantNumber) && quarantNumber.length() == 10) {
                    searchByNumber();
                } else {
                    showToast("请输入10位检疫证号");
                }
                break;
            default:
                break;
        }
    }

    private void searchByNumber() {
        // The path depends on type: 1 adds "checksource" and 2 adds "checksourceb". The number is
        // then appended unencoded as certNumber. For example, type 2 with number N gives the base
        // followed by "checksourceb?certNumber=N".
        String url = "http://trace.example:8002/";
        if (type == 1) {
            url += "checksource";
        } else if (type == 2) {
            url += "checksourceb";
        }

        url += "?certNumber=" + quarantNumber;
        Intent intent = new Intent(QuarantOriginPrintActivity.this, OriginWebViewActivity.class);
        // OriginWebViewActivity throws if this extra is absent or empty, so the address must
        // always be set before the launch.
        intent.putExtra(OriginWebViewActivity.URL, url);
        startActivity(intent);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_or_num_origin_print;
    }
}
