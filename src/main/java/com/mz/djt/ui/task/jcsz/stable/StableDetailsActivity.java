/*
 * Shows one pen record so it can be created, edited or deleted. Started with a STABLE_ID extra, it
 * loads the record through StableModel and offers submit and delete. Without that extra, it builds
 * a new StableBean from the farm in ImApplication.breedManagerBean and offers only submit. The two
 * selector fields open AreaChooseActivity for a result, and onActivityResult writes the chosen
 * OptionItem back into mStableBean and the matching view. A successful create, update or delete
 * sets a needRefresh result so the calling list can reload.
 */
package com.mz.djt.ui.task.jcsz.stable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.StableModel;
import com.mz.djt.model.StableModelIml;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.GsonUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 新增/修改/删除栏舍
 */

public class StableDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the record id; initView tests only whether the extra exists, not its
     * value, to choose edit mode over create mode.
     */
    public static final String STABLE_ID = "stableId";
    /**
     * Request codes given to startActivityForResult by the two selectors; onActivityResult
     * dispatches on them to decide which bean fields to update.
     */
    private static final int STABLE_TYPE = 0;
    private static final int ANIMAL_TYPE = 1;

    private TextColLayout mStableName;
    private TextColForSelectLayout mStableType;
    private TextColForSelectLayout mAnimalThirdType;
    private TextColLayout mStableStock;

    private Button mSubmitButton;
    private Button mDeleteButton;
    /**
     * Stays null in edit mode until the detail request succeeds; onClick and deleteStable check
     * for null and do nothing until then.
     */
    private StableBean mStableBean;
    private StableModel mStableModel;

    /**
     * Always puts the id extra, so screens opened this way start in edit mode.
     */
    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, StableDetailsActivity.class);
        intent.putExtra(STABLE_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setChildTitle("栏舍信息");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });

        mStableName = (TextColLayout) findViewById(R.id.stable_name);
        mStableType = (TextColForSelectLayout) findViewById(R.id.stable_type);
        mAnimalThirdType = (TextColForSelectLayout) findViewById(R.id.animal_third_type);
        mStableStock = (TextColLayout) findViewById(R.id.stable_stock);
        mSubmitButton = (Button) findViewById(R.id.submit);
        mDeleteButton = (Button) findViewById(R.id.delete);

        mStableModel = new StableModelIml();
        Intent intent = getIntent();
        if (intent.hasExtra(STABLE_ID)) {
            mStableStock.setVisibility(View.VISIBLE);
            // Fields fill in asynchronously when the response arrives. The default of 0 is never
            // used, because hasExtra has already confirmed the extra is present.
            getStableDetails(intent.getIntExtra(STABLE_ID, 0));
            mSubmitButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);

            mSubmitButton.setOnClickListener(this);
            mDeleteButton.setOnClickListener(this);
        } else {
            mStableStock.setVisibility(View.GONE);
            // Must run before setDataToComponent, which reads every displayed value from
            // mStableBean.
            initStableBean();
            setDataToComponent();

            mSubmitButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.GONE);
            mSubmitButton.setOnClickListener(this);
        }

        // The selectors are wired in both modes; in edit mode, taps made before the load completes
        // hit the null check in onClick and are ignored.
        mStableType.setOnClickListener(this);
        mAnimalThirdType.setOnClickListener(this);
    }

    /**
     * The bean is assigned before the farm check, so even when the farm is missing and the
     * activity finishes, setDataToComponent still has a non-null bean to read.
     */
    private void initStableBean() {
        mStableBean = new StableBean();
        BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
        if (breedManagerBean == null) {
            showToast("养殖场信息获取失败");
            finishActivity();
            return;
        }

        // 填入养殖场id、名称、类别、类种、品种id、品种名
        mStableBean.setFarm_id(breedManagerBean.getFarmsId());
        mStableBean.setFarm_name(breedManagerBean.getFarmsName());
        // Breed area code defaults to "1"; setDataToComponent turns it into a label through
        // MapConstants.getBreedArea.
        mStableBean.setBreed_area("1");
        mStableBean.setAnimal_OneType(breedManagerBean.getAnimalOneType());
        mStableBean.setAnimal_OneName(breedManagerBean.getAnimalOneName());
        mStableBean.setAnimal_TwoType(breedManagerBean.getAnimalTwoType());
        mStableBean.setAnimal_TwoName(breedManagerBean.getAnimalTwoName());
        // The first option for the farm's second-level animal type becomes the default third type.
        // If the list is empty, the third type stays unset and its field shows "". The option's
        // type string is parsed with Integer.valueOf, so it must be numeric.
        List<OptionItem> list = MapConstants.getProductTypeGroup(breedManagerBean.getAnimalTwoType());
        if (list.size() > 0) {
            int animalThirdType = Integer.valueOf(list.get(0).getType());
            mStableBean.setAnimal_ThreeType(animalThirdType);
            mStableBean.setAnimal_ThreeName(MapConstants.getAnimalThreedType(animalThirdType));
        }
        // New records get status 1 and a creation time in epoch milliseconds.
        mStableBean.setStatus(1);
        mStableBean.setCreated_at(new Date().getTime());
    }

    /**
     * Null stable number and null third-type name are shown as "". Quantity is shown through
     * string concatenation, so 0 appears as "0"; in create mode that view is hidden.
     */
    private void setDataToComponent() {
        mStableName.setValue(mStableBean.getStable_number() == null ? "" : mStableBean.getStable_number());

        String strBreedArea = MapConstants.getBreedArea(mStableBean.getBreed_area());
        mStableType.setValue(strBreedArea);

        String strAnimalThird = mStableBean.getAnimal_ThreeName();
        mAnimalThirdType.setValue(strAnimalThird == null ? "" : strAnimalThird);

        mStableStock.setValue("" + mStableBean.getQuantity());
    }

    private void getStableDetails(int id) {
        showWaitProgress("获取栏舍信息...");
        mStableModel.getStableById(id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                // Replaces the whole bean with the parsed response; later selections and submits
                // modify this object and send it back.
                mStableBean = GsonUtil.json2Obj(result, StableBean.class);
                setDataToComponent();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // On failure mStableBean stays null, so select, submit and delete all stay inert.
                hideWaitProgress();
                showToast("获取栏舍信息失败，error:" + error);
            }
        });
    }

    /**
     * Only the name is read back from the views; area and third type are written into the bean by
     * onActivityResult. An empty name leaves the bean unchanged and returns false.
     */
    private boolean fillStableName() {
        String strStableName = mStableName.getValue();
        if (!TextUtils.isEmpty(strStableName)) {
            mStableBean.setStable_number(strStableName);
            return true;
        } else {
            showToast("请输入栏舍号");
            return false;
        }
    }

    //提交创建
    private void createStable() {
        // The progress dialog is shown before validation, so the failed-validation branch has to
        // hide it itself.
        showWaitProgress("数据提交...");
        if (!fillStableName()) {
            hideWaitProgress();
            return;
        }

        // On success the result is set before finishActivity so the list receives needRefresh.
        mStableModel.addStable(mStableBean, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                showToast("创建成功");
                setResultMessage();
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("创建失败，error:" + error);
            }
        });
    }

    /**
     * StableListActivity reloads its rows only when it receives RESULT_OK with needRefresh true.
     */
    private void setResultMessage() {
        //设置返回结果
        Intent intent = new Intent();
        intent.putExtra("needRefresh", true);
        setResult(RESULT_OK, intent);
    }

    //提交更新
    private void updateStable() {
        showWaitProgress("数据提交...");
        if (!fillStableName()) {
            hideWaitProgress();
            return;
        }

        // Unlike create and delete, a successful update keeps the screen open. The needRefresh
        // result stays set and is delivered whenever the user later leaves.
        mStableModel.updateStable(mStableBean, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                showToast("修改成功");
                setResultMessage();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("修改失败，error:" + error);
            }
        });
    }

    //提交删除
    private void deleteStable() {
        if (mStableBean == null) {
            return;
        }
        // Deletion is refused while the pen holds animals; for example, a quantity of 3 shows a
        // toast and sends no request.
        if (mStableBean.getQuantity() != 0) {
            showToast("请先将栏舍动物转出");
            return;
        }

        showWaitProgress("数据提交...");
        mStableModel.deleteStable(mStableBean.getId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                showToast("删除成功");
                setResultMessage();
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("删除失败，error:" + error);
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_stable_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stable_type:
                if (mStableBean == null)
                    break;
                Intent intentStableType = new Intent(this, AreaChooseActivity.class);
                // AreaChooseActivity receives its option list under "BreedArea" and returns the
                // picked OptionItem under "Q", which onActivityResult reads.
                intentStableType.putExtra("BreedArea", (Serializable) MapConstants.getBreedAreaList());
                startActivityForResult(intentStableType, STABLE_TYPE);
                break;

            case R.id.animal_third_type:
                if (mStableBean == null)
                    break;
                Intent intentAniThi = new Intent(this, AreaChooseActivity.class);
                // Third-type options come from the bean's second-level type, the same source
                // initStableBean uses for its default.
                List<OptionItem> list = MapConstants.getProductTypeGroup(mStableBean.getAnimal_TwoType());
                intentAniThi.putExtra("BreedArea", (Serializable) list);
                startActivityForResult(intentAniThi, ANIMAL_TYPE);
                break;

            case R.id.submit:
                if (mStableBean == null)
                    break;
                // An id of 0 is treated as an unsaved record and goes to create; any other id goes
                // to update.
                if (mStableBean.getId() == 0)
                    createStable();
                else
                    updateStable();
                break;

            case R.id.delete:
                deleteStable();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection leaves both the bean and the views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case STABLE_TYPE:
                // Writes the selected area code into the bean and its display name into the field.
                if (data.hasExtra("Q")) {
                    OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                    mStableBean.setBreed_area(item.getType());
                    mStableType.setValue(item.getName());
                }
                break;

            case ANIMAL_TYPE:
                if (data.hasExtra("Q")) {
                    OptionItem item2 = (OptionItem) data.getSerializableExtra("Q");
                    // The type is stored as an int parsed from the option's string; the name is
                    // both stored in the bean and displayed.
                    mStableBean.setAnimal_ThreeType(Integer.valueOf(item2.getType()));
                    mStableBean.setAnimal_ThreeName(item2.getName());
                    mAnimalThirdType.setValue(item2.getName());
                }
                break;

            default:
                break;
        }
    }
}
