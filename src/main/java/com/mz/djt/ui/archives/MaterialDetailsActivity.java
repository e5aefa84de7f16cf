/*
 * Shows the details of one archive record. initView reads the serialized record from the launching
 * intent and requests its details by id and type. getDetails then passes the JSON reply to a fill
 * method chosen by the record's numeric type. Each fill method parses the reply's "data" node,
 * fills the shared header through setBaseMessage (type 12 shows a list instead) and makes its own
 * section container visible. Alongside this, the activity asks for coarse location; once it is
 * granted, the location client keeps latitude and longitude current, and the floating button uses
 * them to open a route to the record in an external map app. Location updates stop when the
 * activity finishes, and view bindings are released in onDestroy.
 */
package com.mz.djt.ui.archives;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.model.ArchiveMapModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.data.bean.ButcherFactoryDataVo;
import com.mz.djt.ui.archives.data.bean.EnterpriseInfoVo;
import com.mz.djt.ui.archives.data.bean.FarmsFactoryDataVo;
import com.mz.djt.ui.archives.data.bean.FrontierInspectionDataVo;
import com.mz.djt.ui.archives.data.bean.InnocentTreatmentDataVo;
import com.mz.djt.ui.archives.data.bean.PreventionAndControlVo;
import com.mz.djt.ui.archives.data.bean.VeterinaryDrugsDataVo;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MaterialDetailsActivity extends BaseActivity {

    @BindView(R.id.name)
    TextColLayout name;
    @BindView(R.id.type)
    TextColLayout type;
    @BindView(R.id.link_man)
    TextColLayout linkMan;
    @BindView(R.id.phone)
    TextColLayout phone;
    @BindView(R.id.address)
    TextColLayout address;
    @BindView(R.id.today_in)
    TextColLayout todayIn;
    @BindView(R.id.today_out)
    TextColLayout todayOut;
    @BindView(R.id.today_card)
    TextColLayout todayCard;
    @BindView(R.id.today_un)
    TextColLayout todayUn;
    @BindView(R.id.today_harmless)
    TextColLayout todayHarmless;
    @BindView(R.id.butcher_container)
    LinearLayout butcherContainer;
    @BindView(R.id.today_wait)
    TextColLayout todayWait;
    @BindView(R.id.today_has)
    TextColLayout todayHas;
    @BindView(R.id.today_wait_list)
    TextColLayout todayWaitList;
    @BindView(R.id.today_has_list)
    TextColLayout todayHasList;
    @BindView(R.id.today_cued)
    TextColLayout todayCued;
    @BindView(R.id.today_store)
    TextColLayout todayStore;
    @BindView(R.id.harmless_container)
    LinearLayout harmlessContainer;
    @BindView(R.id.today_in_car)
    TextColLayout todayInCar;
    @BindView(R.id.today_out_car)
    TextColLayout todayOutCar;
    @BindView(R.id.today_int_anim)
    TextColLayout todayIntAnim;
    @BindView(R.id.today_in_flow)
    TextColLayout todayInFlow;
    @BindView(R.id.today_out_anim)
    TextColLayout todayOutAnim;
    @BindView(R.id.today_out_flow)
    TextColLayout todayOutFlow;
    @BindView(R.id.today_problem_car)
    TextColLayout todayProblemCar;
    @BindView(R.id.frontier_container)
    LinearLayout frontierContainer;
    @BindView(R.id.today_doctor)
    TextColLayout todayDoctor;
    @BindView(R.id.today_hetong)
    TextColLayout todayHetong;
    @BindView(R.id.today_drug_batch)
    TextColLayout todayDrugBatch;
    @BindView(R.id.today_in_drug)
    TextColLayout todayInDrug;
    @BindView(R.id.today_out_drug)
    TextColLayout todayOutDrug;
    @BindView(R.id.today_supervision_count)
    TextColLayout todaySupervisionCount;
    @BindView(R.id.veterinary_container)
    LinearLayout veterinaryContainer;
    @BindView(R.id.store)
    TextColLayout store;
    @BindView(R.id.out)
    TextColLayout out;
    @BindView(R.id.harmless)
    TextColLayout harmless;
    @BindView(R.id.check)
    TextColLayout check;
    @BindView(R.id.farm_container)
    LinearLayout farmContainer;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.center_container)
    LinearLayout centerContainer;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.base_container)
    LinearLayout baseContent;
    @BindView(R.id.navigation)
    FloatingActionButton navigation;
    private Unbinder mUnbinder;
    /**
     * Record passed in under the "bean" extra. Its id, type, name and coordinates drive the detail
     * request, the title and the navigation destination, so the launching intent must supply it.
     */
    private Data.RecordsBean mBean;
    /**
     * Created only after coarse location is granted, so it stays null otherwise. The lifecycle
     * callbacks check for null before stopping it.
     */
    private AMapLocationClient mClient;
    /**
     * Most recent successful location, written by the location listener. Both values start at 0.0,
     * and Callout treats a zero in either one as "no location yet" and refuses to navigate.
     */
    double latitude = 0.0;
    double longitude = 0.0;


    /**
     * Sets up the back button, reads the record, then starts the detail request and the location
     * flow. setChildTitle and getDetails both read mBean, so the record must be read before them.
     */
    @Override
    public void initView() {
        // Binding must happen before any annotated view field is used. The returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });

        Intent intent = getIntent();
        if (intent.hasExtra("bean")) {
            mBean = (Data.RecordsBean) intent.getSerializableExtra("bean");
        }

        setChildTitle(mBean.getName());

        // The detail request starts before the permission prompt, so the content loads whether or
        // not location is granted.
        getDetails();
        requestLocationPermission();
        // The listener reads latitude and longitude when tapped. Pressing before the first
        // successful location arrives shows the location-failure toast instead of navigating.
        navigation.setOnClickListener(view -> {
            Callout(MaterialDetailsActivity.this, mBean);
        });
    }

    /**
     * 获取详情
     */
    private void getDetails() {
        // The wait indicator is hidden in both the success and the error callback, so it never
        // stays up after a reply.
        showWaitProgress("");
        ArchiveMapModel.getInstance().getDetailsById(mBean.getId(), mBean.getType(), (s) -> {
            hideWaitProgress();
            // The type code selects both the parser and the visible section. For example, type 9
            // goes to fillFarm and type 13 to fillOperatorPoint. Codes not listed, such as 5,
            // match no case, so no section is filled even though the indicator is already hidden.
            switch (mBean.getType()) {
                case 1:
                    fillHarmlessPoint(null, s, null);
                    break;
                case 2:
                    fillButcherPoint(null, s, null);
                    break;
                case 3:
                    fillCheckPoint(null, s, null);
                    break;
                case 4:
                case 13:
                case 14:
                case 15:
                    fillOperatorPoint(null, s, null);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    fillFarm(null, s, null);
                    break;
                case 12:
                    fillHeadOfficeCenter(null, s, null);
                    break;
            }
        }, (e) -> {
            // On error, the message from the model is shown as a toast and nothing is filled.
            hideWaitProgress();
            showToast(e);
        });
    }

    /**
     * 填充屠宰场Window
     */
    private void fillButcherPoint(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        // Only the reply's "data" node is used. It is turned back into a JSON string so
        // GsonUtil.json2Obj can map it onto the bean class; the other single-entity fill methods
        // follow the same pattern.
        ButcherFactoryDataVo butcherFactoryDataVo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(s, "data").toString(),
                ButcherFactoryDataVo.class);
        // The shared header is filled first, then this type's section is shown. The other sections
        // keep whatever visibility the layout gives them.
        setBaseMessage(butcherFactoryDataVo);
        butcherContainer.setVisibility(View.VISIBLE);
        // Each count is converted with String.valueOf and shown as sent, with no unit or
        // formatting. A value of 12 displays as "12".
        todayIn.setValue(String.valueOf(butcherFactoryDataVo.getEnterAmount()));
        todayOut.setValue(String.valueOf(butcherFactoryDataVo.getLeaveAmount()));
        todayCard.setValue(String.valueOf(butcherFactoryDataVo.getCertificationAmount()));
        todayUn.setValue(String.valueOf(butcherFactoryDataVo.getUnqualifiedAmount()));
        todayHarmless.setValue(String.valueOf(butcherFactoryDataVo.getHarmlessAmount()));
    }

    /**
     * 填充病害动物无害化集中处理场所Window
     */
    private void fillHarmlessPoint(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        InnocentTreatmentDataVo innocentTreament = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(s, "data").toString(),
                InnocentTreatmentDataVo.class);
        setBaseMessage(innocentTreament);
        harmlessContainer.setVisibility(View.VISIBLE);
        // Waiting and collected amounts, their bill counts, and the processed and untreated
        // amounts each come from separate server fields. None of them is derived from another
        // here.
        todayWait.setValue(String.valueOf(innocentTreament.getStayCollectedAmount()));
        todayHas.setValue(String.valueOf(innocentTreament.getAlreadyCollectedAmount()));
        todayWaitList.setValue(String.valueOf(innocentTreament.getStayCollectedBill()));
        todayHasList.setValue(String.valueOf(innocentTreament.getAlreadyCollectedBill()));
        todayCued.setValue(String.valueOf(innocentTreament.getProcessedAmount()));
        todayStore.setValue(String.valueOf(innocentTreament.getUntreatedAmount()));
    }

    /**
     * 填充边境路口Window
     */
    private void fillCheckPoint(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        FrontierInspectionDataVo frontierInspection = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(s, "data").toString(),
                FrontierInspectionDataVo.class);
        setBaseMessage(frontierInspection);
        frontierContainer.setVisibility(View.VISIBLE);
        // Entry and exit vehicle counts and livestock and poultry counts are read field by field
        // from the parsed bean.
        todayInCar.setValue(String.valueOf(frontierInspection.getEnterVehicle()));
        todayOutCar.setValue(String.valueOf(frontierInspection.getLeaveVehicle()));
        todayIntAnim.setValue(String.valueOf(frontierInspection.getEnterAmountLivestock()));
        todayInFlow.setValue(String.valueOf(frontierInspection.getEnterAmountPoultry()));
        todayOutAnim.setValue(String.valueOf(frontierInspection.getLeaveAmountLivestock()));
        todayOutFlow.setValue(String.valueOf(frontierInspection.getLeaveAmountPoultry()));
        todayProblemCar.setValue(String.valueOf(frontierInspection.getProblemVehicle()));
    }

    /**
     * 填充兽药经营点Window
     */
    private void fillOperatorPoint(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        VeterinaryDrugsDataVo veterinaryDrugsDataVo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(s, "data").toString(),
                VeterinaryDrugsDataVo.class);
        setBaseMessage(veterinaryDrugsDataVo);
        veterinaryContainer.setVisibility(View.VISIBLE);
        todayDoctor.setValue(String.valueOf(veterinaryDrugsDataVo.getRegisteredPharmacist()));
        todayHetong.setValue(String.valueOf(veterinaryDrugsDataVo.getSignaContract()));
        todayDrugBatch.setValue(String.valueOf(veterinaryDrugsDataVo.getStockBatches()));
        todayInDrug.setValue(String.valueOf(veterinaryDrugsDataVo.getPurchaseDrug()));
        todayOutDrug.setValue(String.valueOf(veterinaryDrugsDataVo.getSalesDrug()));
        todaySupervisionCount.setValue(String.valueOf(veterinaryDrugsDataVo.getHistorySuperviseInspect()));
    }

    /**
     * 填充养殖场档案
     */
    private void fillFarm(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        FarmsFactoryDataVo farmsFactoryDataVo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(s, "data").toString(),
                FarmsFactoryDataVo.class);
        setBaseMessage(farmsFactoryDataVo);
        farmContainer.setVisibility(View.VISIBLE);
        // Stock, outflow, harmless-treatment and third-party detection figures come straight from
        // the farm bean.
        store.setValue(String.valueOf(farmsFactoryDataVo.getRealStock()));
        out.setValue(String.valueOf(farmsFactoryDataVo.getOutStock()));
        harmless.setValue(String.valueOf(farmsFactoryDataVo.getHarmlessAmount()));
        check.setValue(String.valueOf(farmsFactoryDataVo.getThirdPartyDetection()));
    }

    /**
     * 填充防控中心Window
     */
    private void fillHeadOfficeCenter(@Nullable View window, String s, @Nullable InfoWindowItemAdapter infoWindowItemAdapter) {
        // Unlike the other types, type 12 has an array under "data", which is parsed into a list
        // of contact entries.
        List<PreventionAndControlVo> preventionAndControl = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "data").
                toString(), PreventionAndControlVo.class);
        // The single-entity header is hidden because this reply feeds no setBaseMessage call; the
        // list section is shown in its place.
        baseContent.setVisibility(View.GONE);
        centerContainer.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setHasFixedSize(true);
        // A new adapter is created on each call, and setNewData fills it with the parsed list.
        MyAdapter adapter = new MyAdapter();
        list.setAdapter(adapter);
        adapter.setNewData(preventionAndControl);
    }

    /**
     * Renders each contact into item_farm_list, putting linkman, phone, duties and address into
     * that layout's name, phone, address and temp views.
     */
    class MyAdapter extends BaseQuickAdapter<PreventionAndControlVo, BaseViewHolder> {
        MyAdapter() {
            super(R.layout.item_farm_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PreventionAndControlVo item) {
            // Each value passes through MyTextUtil.checkText before display. The address and temp
            // views also get label prefixes, for position and address.
            helper.setText(R.id.name, MyTextUtil.checkText(item.getLinkman()));
            helper.setText(R.id.phone, MyTextUtil.checkText(item.getPhone()));
            helper.setText(R.id.address, "职务：" + MyTextUtil.checkText(item.getDuties()));
            helper.setText(R.id.temp, "地址：" + MyTextUtil.checkText(item.getAddress()));
        }
    }


    /**
     * 添加基础信息
     */
    private void setBaseMessage(EnterpriseInfoVo enterpriseInfoVo) {
        // Fills the header shared by every single-entity type. MaterialMap.getArchiveTye turns the
        // numeric type into display text.
        name.setValue(enterpriseInfoVo.getName());
        type.setValue(MaterialMap.getArchiveTye(enterpriseInfoVo.getType()));
        linkMan.setValue(enterpriseInfoVo.getLinkman());
        phone.setValue(enterpriseInfoVo.getPhone());
        address.setValue(enterpriseInfoVo.getAddress());
        // No image request is made for an empty or null URL, so the ImageView keeps its layout
        // default. Otherwise Picasso loads the picture at 60x60 dp in RGB_565, which uses 2 bytes
        // per pixel instead of 4.
        if (!TextUtils.isEmpty(enterpriseInfoVo.getPictureUrl())) {
            Picasso.with(this)
                    .load(enterpriseInfoVo.getPictureUrl())
                    .config(Bitmap.Config.RGB_565)
                    .resize(DensityUtil.dp2px(60), DensityUtil.dp2px(60)).
                    into(image);
        }
    }

    /**
     * Asks only for coarse location. If it is already granted, location starts at once; otherwise
     * the answer arrives in onRequestPermissionsResult with request code 1.
     */
    @TargetApi(23)
    private void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);//自定义的code
        } else {
            setOnLocationListener();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code 1 used in requestLocationPermission. An empty result array or a denial
        // leaves location off, so later navigation reports a location failure.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setOnLocationListener();
        }
    }

    private void setOnLocationListener() {
        // High-accuracy mode with a 5000 ms interval keeps updating the coordinate fields until
        // the client is stopped in onStop or onDestroy.
        mClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        mClient.setLocationListener(location -> {
            // Only a successful result overwrites the coordinates. An error is logged and any
            // earlier coordinates are kept.
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    Log.e("Location", "Location error: (" + location.getErrorCode() + ")" + location.getErrorInfo());
                }
            }
        });

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(5000);
        mClient.setLocationOption(option);
        mClient.startLocation();
    }

    /**
     * Builds a route URI from the current location to the record's coordinates and opens it with
     * ACTION_VIEW. The early returns come in order: a missing map app first, then a missing
     * location, each with a toast.
     */
    private void Callout(Context context, Data.RecordsBean bean) {
        if (!isMapInstall(context)) {
            Toast.makeText(context, "请下载安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        if (0 == latitude || 0 == longitude) {
            Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The start point is the device location, labelled 我的位置 ("my location"). Only the
        // destination name is URI-encoded, because it comes from the record; dev and t are passed
        // as fixed values.
        String url = "androidamap://route?sourceApplication=" +
                context.getPackageName() + "&slat=" + latitude + "&slon=" + longitude + "&sname=我的位置&" +
                "dlat=" + bean.getLatitude() + "&dlon=" + bean.getLongitude() +
                "&dname=" + Uri.encode(bean.getName()) + "&dev=0&t=2";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

    }


    /**
     * getApplicationInfo throws when the package is unknown, and the catch turns that into false.
     * Flag 0 counts only packages that are currently installed.
     */
    private boolean isMapInstall(Context context) {
        try {
            if (null != context.getPackageManager().getApplicationInfo("com.autonavi.minimap",
                    0))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only if getApplicationInfo returns null without throwing.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the client here only when the activity is finishing. A stop caused by opening
        // the map app therefore keeps location updates running.
        if (isFinishing()) {
            if (null != mClient && mClient.isStarted()) {
                mClient.stopLocation();
                mClient.onDestroy();
                mClient = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Same release as in onStop. The null check makes it do nothing when onStop has already
        // cleared mClient.
        if (null != mClient && mClient.isStarted()) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }

    /**
     * Returns the layout whose views the bound fields above are looked up in.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_material_details;
    }
}
