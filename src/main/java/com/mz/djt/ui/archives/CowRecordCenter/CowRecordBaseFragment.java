/*
 * Shows the base record of one cow and, in editable modes, lets the user change its ear tag and
 * submit the whole record. initView reads the resultBean, id and type extras from the host
 * activity's intent, binds the views, decides whether editing is allowed, then calls getData.
 * getData replaces the shared base bean with the parsed server response and fills the text views.
 * onActivityResult writes a chosen ear tag into that same bean, and postData stamps the id on it,
 * sends it as JSON and, on success, hands the new tag to the host's other tabs. postData casts the
 * host to CowRecordCheckActivity, so the fragment must be shown inside that activity.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordAddFormBean;
import com.mz.djt.bean.CowRecordAddFormResultBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class CowRecordBaseFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_cowRecordBase_num, tv_cowRecordBase_cowNum, tv_cowRecordBase_place, tv_cowRecordBase_area,
            tv_cowRecordBase_cowOwner, tv_cowRecordBase_phone, tv_cowRecordBase_birthday, tv_cowRecordBase_ear, tv_cowRecordBase_seed,
            tv_cowRecordBase_breed, tv_cowRecordBase_lives, tv_cowRecordBase_livestockNum;
    private Button btn_cowRecordBase_update;
    private LinearLayout ll_cowRecordBase_ear;
    private ImageView iv_cowRecordBase_arrow;

    private CowRecordModel model;
    /**
     * Starts as an empty bean and is swapped for the parsed response by getData; postData sends
     * whatever it holds at that moment, so a submit before getData succeeds sends only the id and
     * any picked ear tag.
     */
    private CowRecordAddFormBean base = new CowRecordAddFormBean();
    private List<String> earList;
    /**
     * Stays 0 unless the "id" extra or resultBean supplies one; the extra defaults to -1 when
     * present but unreadable as an int.
     */
    private int id;
    /**
     * Stays 0 when the "type" extra is absent, which falls into the read-only branch of initView.
     */
    private int type;
    private CowRecordAddFormResultBean resultBean;

    public int getLayoutId() {
        return R.layout.fragment_cow_record_base;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cowRecordBase_update:
                postData();
                break;

            // Request code 200 must match the check in onActivityResult, otherwise the chosen tag
            // is ignored.
            case R.id.ll_cowRecordBase_ear:
                Intent intent = new Intent(getContext(), EarTagsSelectActivity.class);
                intent.putExtra("title", "选择配标");
                intent.putExtra("status", "[1]");
                startActivityForResult(intent, 200);
                break;

            default:
                break;
        }

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // resultBean may be null; when present its id wins over the "id" extra because it is
        // assigned afterwards.
        resultBean = (CowRecordAddFormResultBean) getActivity().getIntent().getSerializableExtra("resultBean");
        if (getActivity().getIntent().hasExtra("id")) {
            id = getActivity().getIntent().getIntExtra("id", -1);
        }

        // The ear tag view is bound first because resultBean's tag is shown at once, before
        // getData's response arrives.
        tv_cowRecordBase_ear = (TextView) view.findViewById(R.id.tv_cowRecordBase_ear);
        if (resultBean != null) {
            id = resultBean.getId();
            tv_cowRecordBase_ear.setText(resultBean.getEar_tag_number());
        }

        tv_cowRecordBase_num = (TextView) view.findViewById(R.id.tv_cowRecordBase_num);
        tv_cowRecordBase_cowNum = (TextView) view.findViewById(R.id.tv_cowRecordBase_cowNum);
        tv_cowRecordBase_place = (TextView) view.findViewById(R.id.tv_cowRecordBase_place);
        tv_cowRecordBase_area = (TextView) view.findViewById(R.id.tv_cowRecordBase_area);
        tv_cowRecordBase_cowOwner = (TextView) view.findViewById(R.id.tv_cowRecordBase_cowOwner);
        tv_cowRecordBase_phone = (TextView) view.findViewById(R.id.tv_cowRecordBase_phone);
        tv_cowRecordBase_birthday = (TextView) view.findViewById(R.id.tv_cowRecordBase_birthday);
        ll_cowRecordBase_ear = (LinearLayout) view.findViewById(R.id.ll_cowRecordBase_ear);
        ll_cowRecordBase_ear.setOnClickListener(this);
        tv_cowRecordBase_seed = (TextView) view.findViewById(R.id.tv_cowRecordBase_seed);
        tv_cowRecordBase_breed = (TextView) view.findViewById(R.id.tv_cowRecordBase_breed);
        tv_cowRecordBase_lives = (TextView) view.findViewById(R.id.tv_cowRecordBase_lives);
        iv_cowRecordBase_arrow = (ImageView) view.findViewById(R.id.iv_cowRecordBase_arrow);
        // type has to be read before the visibility decision below uses it.
        if (getActivity().getIntent().hasExtra("type")) {
            type = getActivity().getIntent().getIntExtra("type", -1);
        }

        tv_cowRecordBase_livestockNum = (TextView) view.findViewById(R.id.tv_cowRecordBase_livestockNum);

        btn_cowRecordBase_update = (Button) view.findViewById(R.id.btn_cowRecordBase_update);
        btn_cowRecordBase_update.setOnClickListener(this);
        // The model must exist before getData runs at the end of this method.
        model = new CowRecordModellmp();

        // For example, type 3 shows the update button and arrow and makes the ear tag row
        // clickable; type 2, or 0 when no extra was passed, hides both and disables the row.
        if (type == 1 || type == 3) {
            btn_cowRecordBase_update.setVisibility(View.VISIBLE);
            ll_cowRecordBase_ear.setEnabled(true);
            iv_cowRecordBase_arrow.setVisibility(View.VISIBLE);
        } else {
            btn_cowRecordBase_update.setVisibility(View.GONE);
            ll_cowRecordBase_ear.setEnabled(false);
            iv_cowRecordBase_arrow.setVisibility(View.GONE);
        }

        getData();

    }

    /**
     * Asynchronous: views are filled only when the response arrives, and the callback overwrites
     * base, discarding any ear tag picked earlier.
     */
    public void getData() {
        model.getCowRecordBaseModel(id, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The whole bean is replaced by the response when it parses. If parsing yields
                // null, the bean is kept and no view is updated.
                CowRecordAddFormBean parsed = GsonUtil.json2Obj(response, CowRecordAddFormBean.class);
                if (null != parsed) {
                    base = parsed;
                    // An empty or null number hides that row instead of showing a blank.
                    if (!TextUtils.isEmpty(base.getNumber())) {
                        tv_cowRecordBase_num.setText(base.getNumber());
                        base.setNumber(base.getNumber());
                    } else {
                        tv_cowRecordBase_num.setVisibility(View.GONE);
                    }
                    tv_cowRecordBase_cowNum.setText(base.getCow_number());
                    base.setCow_number(base.getCow_number());
                    tv_cowRecordBase_place.setText(base.getFarm_name());
                    base.setFarm_name(base.getFarm_name());
                    // The area code is turned into a string before the MapConstants lookup, so the
                    // label comes from that table, not from the response.
                    tv_cowRecordBase_area.setText(MapConstants.getBreedArea(String.valueOf(base.getArea())));
                    base.setArea(base.getArea());
                    tv_cowRecordBase_cowOwner.setText(base.getOwner_name());
                    base.setOwner_name(base.getOwner_name());
                    tv_cowRecordBase_phone.setText(base.getOwner_mobile());
                    base.setOwner_mobile(base.getOwner_mobile());
                    tv_cowRecordBase_birthday.setText(DateUtil.getYYYY_MM_DD(base.getBirthday()));
                    base.setBirthday(base.getBirthday());
                    // The species label and breed_second_type are fixed values whatever the
                    // response holds, so postData always sends that breed_second_type.
                    tv_cowRecordBase_seed.setText("牛");
                    base.setBreed_second_type(102);
                    tv_cowRecordBase_ear.setText(base.getEar_tag_number());
                    base.setEar_tag_number(base.getEar_tag_number());
                    tv_cowRecordBase_breed.setText(MapConstants.getAnimalThreedType(base.getBreed_third_type()));
                    base.setBreed_third_type(base.getBreed_third_type());
                    // Appending "" makes a String; passing the int itself to setText would be
                    // taken as a resource id.
                    tv_cowRecordBase_lives.setText(base.getCurrent_stock() + "");
                    base.setCurrent_stock(base.getCurrent_stock());
                    tv_cowRecordBase_livestockNum.setText(base.getStable_number());
                    base.setStable_number(base.getStable_number());
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                getBaseActivity().showToast("请求失败: " + error);
            }
        });
    }

    /**
     * Shows a progress dialog, then sends the current bean; both callbacks hide the dialog.
     */
    public void postData() {
        ((CowRecordCheckActivity) getActivity()).showWaitProgress("正在更新...");
        // The id resolved in initView is written just before sending, because the parsed response
        // may not carry it.
        base.setId(id);
        model.upDataCowEarModel(GsonUtil.obj2Json(base), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                ((CowRecordCheckActivity) getActivity()).hideWaitProgress();
                getBaseActivity().showToast("提交成功");
                ((CowRecordCheckActivity) getActivity()).refreshData(base.getEar_tag_number());
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                getBaseActivity().hideWaitProgress();
                getBaseActivity().showToast("提交失败：" + error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 200 with non-null data is handled; only the first
        // selected tag is used, and it changes the bean in memory only until postData is
        // triggered.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    earList = data.getStringArrayListExtra("selectedMarks");
                    tv_cowRecordBase_ear.setText(earList.get(0));
                    base.setEar_tag_number(earList.get(0));
                }
            }
        }

    }

}
