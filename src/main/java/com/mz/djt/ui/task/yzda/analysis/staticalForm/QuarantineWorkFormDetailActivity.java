/*
 * Shows one slaughter-quarantine report entry, fetched by the integer id passed in the intent
 * extra "id". initView binds views and click listeners, then getData fetches the entry and, on the
 * UI thread, fills the text fields, loads two certificate thumbnails and records their urls.
 * onClick later uses that recorded state: each photo row opens a dialog over its url list, and the
 * button opens the slaughter task details for reportId. Until a reply arrives, reportId is 0 and
 * both url lists are empty.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.QuarantineWorkFormItemDetailBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.QuarantineWorkFormModel;
import com.mz.djt.model.QuarantineWorkFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.ButcherDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 *介绍:废弃的页面
 */
@Deprecated
public class QuarantineWorkFormDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_quarantine_detail_date;//日期
    private TextView tv_quarantine_detail_owner;//货主
    private TextView tv_quarantine_detail_apply_man;//申报人
    private TextView tv_quarantine_detail_source_detail;//来源
    private TextView tv_quarantine_detail_animal_kind;//动物种类
    private TextView tv_quarantine_detail_unit;//单位
    private TextView tv_quarantine_detail_join_num;//入厂总量
    private TextView tv_quarantine_detail_qualify2;//合格数量
    private LinearLayout ll_quarantine_detail_check_qualify;
    private ImageView iv_quarantine_detail_check_qualify;//检疫合格
    private TextView tv_quarantine_detail_qualify_butcher;//屠宰合格
    private TextView tv_quarantine_detail_not_qualify_butcher;//屠宰不合格
    private TextView tv_quarantine_detail_qualify_synchronize;//同步合格
    private TextView tv_quarantine_detail_not_qualify_synchronize;//同步不合格
    private TextView tv_quarantine_detail_check_clinic;//临床检查
    private TextView tv_quarantine_detail_adorn_sign;//耳标佩戴
    private TextView tv_quarantine_detail_veterinarian;//处理人员
    private LinearLayout ll_quarantine_detail_butcher_qualify;
    private ImageView iv_quarantine_detail_butcher_qualify;
    private Button btn_quarantine_detail;

    private int id;//屠宰检疫日报表主键id
    /**
     * Taken from the reply's report_id. It stays 0 until getData succeeds and is what the button
     * passes on.
     */
    private int reportId;
    private QuarantineWorkFormModel model;
    /**
     * Filled by getData with one url per successful reply and shown by the photo dialog for the
     * quarantine certificate row.
     */
    private List<String> url_check;
    /**
     * Filled the same way for the slaughter certificate row.
     */
    private List<String> url_butcher;

    @Override
    public void initView() {
        setChildTitle("屠宰检疫日报表");
        setRightButtonBackground(R.drawable.filter);
        // The filter icon is set but hidden, since this screen opens no filter.
        setRightButtonVisibility(View.INVISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                // 返回
                finishActivity();
            }
        });

        tv_quarantine_detail_date = (TextView) findViewById(R.id.tv_quarantine_detail_date);
        tv_quarantine_detail_owner = (TextView) findViewById(R.id.tv_quarantine_detail_owner);
        tv_quarantine_detail_apply_man = (TextView) findViewById(R.id.tv_quarantine_detail_apply_man);
        tv_quarantine_detail_source_detail = (TextView) findViewById(R.id.tv_quarantine_detail_source_detail);
        tv_quarantine_detail_animal_kind = (TextView) findViewById(R.id.tv_quarantine_detail_animal_kind);
        tv_quarantine_detail_unit = (TextView) findViewById(R.id.tv_quarantine_detail_unit);
        tv_quarantine_detail_join_num = (TextView) findViewById(R.id.tv_quarantine_detail_join_num);
        tv_quarantine_detail_qualify2 = (TextView) findViewById(R.id.tv_quarantine_detail_qualify2);
        tv_quarantine_detail_check_clinic = (TextView) findViewById(R.id.tv_quarantine_detail_check_clinic);
        tv_quarantine_detail_adorn_sign = (TextView) findViewById(R.id.tv_quarantine_detail_adorn_sign);

        ll_quarantine_detail_check_qualify = (LinearLayout) findViewById(R.id.ll_quarantine_detail_check_qualify);
        // Both certificate rows and the bottom button send their clicks to this activity's
        // onClick.
        ll_quarantine_detail_check_qualify.setOnClickListener(this);
        iv_quarantine_detail_check_qualify = (ImageView) findViewById(R.id.iv_quarantine_detail_check_qualify);
        tv_quarantine_detail_qualify_butcher = (TextView) findViewById(R.id.tv_quarantine_detail_qualify_butcher);
        tv_quarantine_detail_not_qualify_butcher = (TextView) findViewById(R.id.tv_quarantine_detail_not_qualify_butcher);
        tv_quarantine_detail_qualify_synchronize = (TextView) findViewById(R.id.tv_quarantine_detail_qualify_synchronize);
        tv_quarantine_detail_not_qualify_synchronize = (TextView) findViewById(R.id.tv_quarantine_detail_not_qualify_synchronize);

        ll_quarantine_detail_butcher_qualify = (LinearLayout) findViewById(R.id.ll_quarantine_detail_butcher_qualify);
        ll_quarantine_detail_butcher_qualify.setOnClickListener(this);
        iv_quarantine_detail_butcher_qualify = (ImageView) findViewById(R.id.iv_quarantine_detail_butcher_qualify);
        tv_quarantine_detail_veterinarian = (TextView) findViewById(R.id.tv_quarantine_detail_veterinarian);
        btn_quarantine_detail = (Button) findViewById(R.id.btn_quarantine_detail);
        btn_quarantine_detail.setOnClickListener(this);

        url_butcher = new ArrayList<>();
        url_check = new ArrayList<>();
        model = new QuarantineWorkFormModellmp ();
        // A missing extra gives -1, and that value is still sent to the server.
        id = getIntent().getIntExtra("id",-1);
        getData();
    }

    /**
     * The reply is parsed straight into a bean without the empty-reply check the list screen uses.
     * Every view update happens inside the posted UI-thread runnable, and only when the bean is
     * non-null.
     */
    public void getData(){
        model.getQuarantineWorkFormItemDetail(id, result -> {
            QuarantineWorkFormItemDetailBean bean=GsonUtil.json2Obj(result,QuarantineWorkFormItemDetailBean.class);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != bean) {
                                reportId=bean.getReport_id();
                                tv_quarantine_detail_date.setText(DateUtil.getYYYY_MM_DD(bean.getReport_date()));
                                tv_quarantine_detail_owner.setText(bean.getOwner());
                                tv_quarantine_detail_apply_man.setText(bean.getApply_user_name());
                                tv_quarantine_detail_source_detail.setText(bean.getSource_name());
                                // Animal type and unit codes are turned into display text through
                                // MapConstants.
                                tv_quarantine_detail_animal_kind.setText(MapConstants.getAnimalSecondType(bean.getAnimal_type()));
                                tv_quarantine_detail_unit.setText(MapConstants.getUnitValue(bean.getUnit()));
                                tv_quarantine_detail_join_num.setText(String.valueOf(bean.getQuantity()));
                                tv_quarantine_detail_qualify2.setText(String.valueOf(bean.getQualified_quantity()));
                                // Shows 合格 only when MapConstants.getQualifiedOrNot maps the
                                // clinical code to "5"; any other value, or null, shows 不合格.
                                if ("5".equals(MapConstants.getQualifiedOrNot().get(bean.getClinical_examination()))) {
                                    tv_quarantine_detail_check_clinic.setText("合格");
                                } else {
                                    tv_quarantine_detail_check_clinic.setText("不合格");
                                }
                                // An ear-tag flag of 0 shows 否, and any other value shows 是.
                                if (0 == bean.getHas_animal_identify())
                                    tv_quarantine_detail_adorn_sign.setText("否");
                                else
                                    tv_quarantine_detail_adorn_sign.setText("是");

                                // The certificate url goes into url_check for the dialog and is
                                // also loaded by Picasso as an 80dp RGB_565 thumbnail.
                                url_check.add(bean.getQuarantine_cert_photo());
                                Picasso.with(getApplicationContext()).load(bean.getQuarantine_cert_photo()).config(Bitmap.Config.RGB_565).resize(DensityUtil.dp2px(80),DensityUtil.dp2px(80)).into(iv_quarantine_detail_check_qualify);
                                // The value of getSlaughter_quarantine_cert_number serves as both
                                // the thumbnail source and the url in url_butcher.
                                url_butcher.add(bean.getSlaughter_quarantine_cert_number());
                                Picasso.with(getApplicationContext()).load(bean.getSlaughter_quarantine_cert_number()).config(Bitmap.Config.RGB_565).resize(DensityUtil.dp2px(80),DensityUtil.dp2px(80)).into(iv_quarantine_detail_butcher_qualify);

                                tv_quarantine_detail_qualify_butcher.setText(String.valueOf(bean.getBefore_slaughter_qualified_quantity()));
                                tv_quarantine_detail_not_qualify_butcher.setText(String.valueOf(bean.getBefore_slaughter_unqualified_quantity()));
                                tv_quarantine_detail_qualify_synchronize.setText(String.valueOf(bean.getSync_qualified_quantity()));
                                tv_quarantine_detail_not_qualify_synchronize.setText(String.valueOf(bean.getSync_unqualified_quantity()));

                                tv_quarantine_detail_veterinarian.setText(bean.getVet_user_name());
                            }
                        }
                    });
                }
            },0);
        }, string -> showToast("请求失败: " + string));
    }

    /**
     * If getData has not succeeded, the dialogs get empty lists and the button passes reportId 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_quarantine_detail_check_qualify://检疫合格证
                new PhotosShowDialog(this,url_check).show();
                break;
            case R.id.ll_quarantine_detail_butcher_qualify://屠宰合格证
                new PhotosShowDialog(this,url_butcher).show();
                break;
            case R.id.btn_quarantine_detail://跳转到屠宰任务详情
                // The false argument goes to ButcherDetailsActivity.actionStart along with
                // reportId.
                ButcherDetailsActivity.actionStart(this,reportId,false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_work_form_detail;
    }
}
