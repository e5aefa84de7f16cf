/*
 * Shows one slaughter harmless report row, fetched by the "id" intent extra. It also offers three
 * buttons that open HarmlessDetailsActivity for the linked admission, before-slaughter and sync
 * records. getData stores the three linked ids in fields and shows each button only when its id is
 * non-zero. onClick then passes the stored id of the tapped button. Nothing is sent back to the
 * caller; the screen only reads and navigates.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.HarmlessFromItemDetailBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.HarmlessFormModel;
import com.mz.djt.model.HarmlessFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

/*
 * 无害化明细
 */
public class HarmlessFormDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_harmless_detail_date;
    private TextView tv_harmless_detail_owner;
    private TextView tv_harmless_detail_product_place;
    private TextView tv_harmless_detail_butcher_apply;
    private TextView tv_harmless_detail_check_deal_num;
    private TextView tv_harmless_detail_animal_kind;
    private TextView tv_harmless_detail_not_qualify_in;
    private TextView tv_harmless_detail_unit;
    private TextView tv_harmless_detail_status_in;
    private TextView tv_harmless_detail_deal_in;
    private TextView tv_harmless_detail_not_qualify_butcher;
    private TextView tv_harmless_detail_status_butcher;
    private TextView tv_harmless_detail_deal_butcher;
    private TextView tv_harmless_detail_status_synchronize;
    private TextView tv_harmless_detail_deal_synchronize;
    private TextView tv_harmless_detail_notQualify_synchronize2;
    private HarmlessFormModel model;
    private TextView tv_harmless_detail_veterinarian;
    private Button btn_synchronize;
    private Button btn_in;
    private Button btn_butcher;
    /**
     * Row id read from the intent in initView and passed to the detail request. It is -1 when the
     * extra is missing.
     */
    private int id;
    /**
     * Linked before-slaughter record id. It stays 0 until a reply sets it, and 0 hides
     * btn_butcher.
     */
    private int beforeHarmlessId;
    /**
     * Linked admission record id. A value of 0 hides btn_in.
     */
    private int admissionHarmlessId;
    /**
     * Linked sync record id. A value of 0 hides btn_synchronize.
     */
    private int syncHarmlessId;
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_form_detail;
    }

    @Override
    public void initView() {
        setChildTitle("屠宰无害化报表");
        setRightButtonBackground(R.drawable.filter);
        // The filter button inherited from the base screen is hidden because this screen has no
        // filter.
        setRightButtonVisibility(View.INVISIBLE);

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener(){
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });

        tv_harmless_detail_date = findViewById(R.id.tv_harmless_detail_date);
        tv_harmless_detail_owner = findViewById(R.id.tv_harmless_detail_owner);
        tv_harmless_detail_product_place = findViewById(R.id.tv_harmless_detail_product_place);
        tv_harmless_detail_butcher_apply = findViewById(R.id.tv_harmless_detail_butcher_apply);
        tv_harmless_detail_check_deal_num = findViewById(R.id.tv_harmless_detail_check_deal_num);
        tv_harmless_detail_animal_kind = findViewById(R.id.tv_harmless_detail_animal_kind);
        tv_harmless_detail_not_qualify_in = findViewById(R.id.tv_harmless_detail_not_qualify_in);
        tv_harmless_detail_unit = findViewById(R.id.tv_harmless_detail_unit);
        tv_harmless_detail_status_in = findViewById(R.id.tv_harmless_detail_status_in);
        tv_harmless_detail_deal_in = findViewById(R.id.tv_harmless_detail_deal_in);
        tv_harmless_detail_not_qualify_butcher = findViewById(R.id.tv_harmless_detail_not_qualify_butcher);
        tv_harmless_detail_date = findViewById(R.id.tv_harmless_detail_date);
        tv_harmless_detail_status_butcher = findViewById(R.id.tv_harmless_detail_status_butcher);
        tv_harmless_detail_deal_butcher = findViewById(R.id.tv_harmless_detail_deal_butcher);
        tv_harmless_detail_notQualify_synchronize2 = findViewById(R.id.tv_harmless_detail_notQualify_synchronize2);
        tv_harmless_detail_status_synchronize = findViewById(R.id.tv_harmless_detail_status_synchronize);
        tv_harmless_detail_deal_synchronize = findViewById(R.id.tv_harmless_detail_deal_synchronize);
        tv_harmless_detail_veterinarian = findViewById(R.id.tv_harmless_detail_veterinarian);

        btn_synchronize = findViewById(R.id.btn_synchronize);
        btn_synchronize.setOnClickListener(this);
        btn_in = findViewById(R.id.btn_in);
        btn_in.setOnClickListener(this);
        btn_butcher = findViewById(R.id.btn_butcher);
        btn_butcher.setOnClickListener(this);

        // The id must be read before getData runs, since the request uses this field.
        id = getIntent().getIntExtra("id", -1);
        model = new HarmlessFormModellmp();
        getData();
    }

    /**
     * Parses the whole reply as a single object and applies it on the UI thread through a
     * zero-delay post and runOnUiThread. The three linked ids are stored first so the buttons and
     * onClick agree. When the parsed object is null, nothing on screen changes.
     */
    public void getData(){
        model.getHarmlessFormItemDetail(id,s -> {
                    HarmlessFromItemDetailBean bean = GsonUtil.json2Obj(s, HarmlessFromItemDetailBean.class);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (bean != null){
                                        beforeHarmlessId = bean.getBefore_slaughter_harmless_id();
                                        // For example, a before_slaughter_harmless_id of 57 shows
                                        // btn_butcher, and a tap opens record 57. A value of 0
                                        // removes the button from the layout.
                                        if (beforeHarmlessId != 0){
                                            btn_butcher.setVisibility(View.VISIBLE);
                                        }else{
                                            btn_butcher.setVisibility(View.GONE);
                                        }
                                        admissionHarmlessId = bean.getAdmission_harmless_id();
                                        if (admissionHarmlessId != 0){
                                            btn_in.setVisibility(View.VISIBLE);
                                        }else{
                                            btn_in.setVisibility(View.GONE);
                                        }

                                        syncHarmlessId = bean.getSync_slaughter_harmless_id();
                                        if (syncHarmlessId != 0){
                                            btn_synchronize.setVisibility(View.VISIBLE);
                                        }else{
                                            btn_synchronize.setVisibility(View.GONE);
                                        }


                                        // The report date is stored as a timestamp and shown as a
                                        // day string.
                                        tv_harmless_detail_date.setText(DateUtil.getYYYY_MM_DD(bean.getReport_date()));
                                        tv_harmless_detail_owner.setText(bean.getOwner());
                                        tv_harmless_detail_product_place.setText(bean.getSource_name());
                                        tv_harmless_detail_butcher_apply.setText(bean.getReport_number());
                                        // The animal type value is turned into its display name
                                        // through MapConstants.getAnimalSecondType.
                                        tv_harmless_detail_animal_kind.setText(MapConstants.getAnimalSecondType(bean.getAnimal_type()));
                                        // Numeric values go through String.valueOf because an int
                                        // passed straight to setText is read as a string resource
                                        // id.
                                        tv_harmless_detail_unit.setText(String.valueOf(bean.getUnit()));
                                        tv_harmless_detail_not_qualify_in.setText(String.valueOf(bean.getQuantity()));
                                        // The view for before-slaughter unqualified items shows
                                        // the quarantine certificate number.
                                        tv_harmless_detail_not_qualify_butcher.setText(bean.getQuarantine_cert_number());
                                        tv_harmless_detail_veterinarian.setText(bean.getVet_user_name());
                                    }
                                }
                            });
                        }
                    },0);
                },
                (s) -> {
                    // On failure only a toast is shown. The stored ids stay as they were, so the
                    // buttons keep their current visibility.
                    showToast("请求失败: "+ s);
                });
    }

    @Override
    public void onClick(View v) {
        // Each button opens the same details screen with its own stored id, the value getData last
        // wrote for that button.
        switch (v.getId()){
            case R.id.btn_synchronize://同步
                HarmlessDetailsActivity.startAction(this, syncHarmlessId);
                break;
            case R.id.btn_in://入场
                HarmlessDetailsActivity.startAction(this,admissionHarmlessId);
                break;
            case R.id.btn_butcher://屠宰
                HarmlessDetailsActivity.startAction(this,beforeHarmlessId);
                break;
        }
    }
}
