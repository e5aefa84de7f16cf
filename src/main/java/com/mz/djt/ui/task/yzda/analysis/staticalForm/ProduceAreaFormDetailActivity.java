/*
 * Shows one quarantine record, loaded once by the id passed in the starting intent, and lets the
 * user open the related record in MVPQuarantineDetailsActivity. initView binds the views and calls
 * getData, whose model callback fills every field on the UI thread and then swaps id for the
 * record's report id. The button handler relies on that swap: onClick only starts the next screen
 * once reportIdLoaded is true.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.ProduceItemDetailBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.ProduceAreaFormModel;
import com.mz.djt.model.ProduceAreaFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.quarantine.MVPQuarantineDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.Map;

@Deprecated
public class ProduceAreaFormDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_produce_detail_date;
    private TextView tv_produce_detail_owner;
    private TextView tv_produce_detail_applyNum;
    private TextView tv_produce_detail_animal;
    private TextView tv_produce_detail_unit;
    private TextView tv_produce_detail_check_num;
    private TextView tv_produce_detail_check_area;
    private TextView tv_produce_detail_qualify;
    private TextView tv_produce_detail_animal_check_num;
    private TextView tv_produce_detail_not_qualify;
    private TextView tv_produce_detail_destination;
    private TextView tv_produce_detail_dealNum;
    private TextView tv_produce_detail_car_code;
    private TextView tv_produce_detail_veterinarian;
    private Button btn_produce_detail;
    /**
     * This first holds the record id from the intent. After the data loads it is replaced by the
     * bean's report id, and onClick only passes it once that has happened.
     */
    private int id;
    /**
     * Set only by getData's success path; it keeps onClick from passing the intent id before that
     * id has been replaced.
     */
    private boolean reportIdLoaded;
    private ProduceAreaFormModel model;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_produce_area_form_detail;
    }

    @Override
    public void initView() {
        // A missing extra gives -1, which is still sent to the model as the record id.
        id = getIntent().getIntExtra("id", -1);
        setChildTitle("产地检疫日报表");
        setRightButtonBackground(R.drawable.filter);
        // The filter button is hidden on this screen; INVISIBLE keeps its space in the title bar.
        setRightButtonVisibility(View.INVISIBLE);

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        tv_produce_detail_date = ((TextView) findViewById(R.id.tv_produce_detail_date));
        tv_produce_detail_owner = ((TextView) findViewById(R.id.tv_produce_detail_owner));
        tv_produce_detail_applyNum = ((TextView) findViewById(R.id.tv_produce_detail_applyNum));
        tv_produce_detail_animal = ((TextView) findViewById(R.id.tv_produce_detail_animal));
        tv_produce_detail_unit = ((TextView) findViewById(R.id.tv_produce_detail_unit));
        tv_produce_detail_check_num = ((TextView) findViewById(R.id.tv_produce_detail_check_num));
        tv_produce_detail_check_area = ((TextView) findViewById(R.id.tv_produce_detail_check_area));
        tv_produce_detail_qualify = ((TextView) findViewById(R.id.tv_produce_detail_qualify));
        tv_produce_detail_animal_check_num = ((TextView) findViewById(R.id.tv_produce_detail_animal_check_num));
        tv_produce_detail_not_qualify = ((TextView) findViewById(R.id.tv_produce_detail_not_qualify));
        tv_produce_detail_destination = ((TextView) findViewById(R.id.tv_produce_detail_destination));
        tv_produce_detail_dealNum = ((TextView) findViewById(R.id.tv_produce_detail_dealNum));
        tv_produce_detail_car_code = ((TextView) findViewById(R.id.tv_produce_detail_car_code));
        tv_produce_detail_veterinarian = ((TextView) findViewById(R.id.tv_produce_detail_veterinarian));
        btn_produce_detail = ((Button) findViewById(R.id.btn_produce_detail));

        btn_produce_detail.setOnClickListener(this);
        model = new ProduceAreaFormModellmp();
        getData();
    }

    /**
     * Requests the record for id and applies it on the UI thread through a zero-delay post. A null
     * bean leaves every field empty and reportIdLoaded false, so the button does nothing. On
     * failure only a toast is shown.
     */
    public void getData() {
        model.getProduceAreaFormDetail(id, response -> {
            final ProduceItemDetailBean bean = GsonUtil.json2Obj(response, ProduceItemDetailBean.class);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                // The report date is formatted as year-month-day before display.
                                tv_produce_detail_date.setText(DateUtil.getYYYY_MM_DD(bean.getReport_date()));
                                tv_produce_detail_owner.setText(bean.getOwner());
                                tv_produce_detail_applyNum.setText(bean.getReport_number());
                                // Animal type and unit arrive as codes and are mapped to display
                                // text through MapConstants.
                                tv_produce_detail_animal.setText(MapConstants.getAnimalSecondType(bean.getAnimal_type()));
                                tv_produce_detail_unit.setText(MapConstants.getUnitValue(bean.getUnit()));
                                // Numeric counts go through String.valueOf so setText receives
                                // text rather than an int, which it would treat as a resource id.
                                tv_produce_detail_check_num.setText(String.valueOf(bean.getQuantity()));
                                tv_produce_detail_check_area.setText(bean.getApply_station_name());
                                tv_produce_detail_qualify.setText(String.valueOf(bean.getQualified_quantity()));
                                tv_produce_detail_animal_check_num.setText(bean.getQuarantine_cert_number());
                                tv_produce_detail_not_qualify.setText(String.valueOf(bean.getUnqualified_quantity()));
                                tv_produce_detail_dealNum.setText(bean.getHarmless_number());
                                // receive_address is itself a JSON string, parsed here into a map
                                // from which the destination text is built.
                                Map receiveAddress = GsonUtil.json2Obj(bean.getReceive_address(), Map.class);
                                if (receiveAddress != null) {
                                    // When is_to_local is 1, only the butcher entry is shown. Any
                                    // other value prefixes province, city and region; for example,
                                    // entries A, B, C and butcher D display as ABCD with no
                                    // separators.
                                    if(1==bean.getIs_to_local()){
                                        tv_produce_detail_destination.setText(receiveAddress.get("butcher").toString());
                                    }else{
                                        tv_produce_detail_destination.setText(receiveAddress.get("province").toString() + receiveAddress.get("city").toString() + receiveAddress.get("region").toString()
                                                +receiveAddress.get("butcher").toString());
                                    }
                                }
                                tv_produce_detail_car_code.setText(bean.getTransport_number());
                                tv_produce_detail_veterinarian.setText(bean.getVet_user_name());
                                //产地出证id
                                id = bean.getReport_id();
                                // Setting the flag after id has changed means onClick never sees
                                // the flag set while id still holds the intent value.
                                reportIdLoaded = true;
                            }
                        }
                    });
                }
            }, 0);
        }, message -> showToast("请求失败: " + message));
    }

    @Override
    public void onClick(View v) {
        // Nothing is opened until the report id has arrived.
        if (!reportIdLoaded) {
            return;
        }
        // id here is the report id from the loaded bean, not the record id this screen was opened
        // with.
        MVPQuarantineDetailsActivity.actionStart(this, id, false);
    }
}
