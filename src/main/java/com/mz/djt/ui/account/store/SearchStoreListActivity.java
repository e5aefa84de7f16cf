/*
 * Collects filter choices for a stock search and returns them to the caller through setResult: an
 * expiry-status type picked in AreaChooseActivity, plus producer and drug name text. Tapping the
 * status field opens the chooser with three options under request code 666; onActivityResult puts
 * the chosen option's name in the field and parses its type into searchType. Tapping commit puts
 * cpName, drugName and searchType in the result intent and finishes; a name left blank, a single
 * space or "全部" stays null. searchType starts at 3, the type of the "全部" option.
 */
package com.mz.djt.ui.account.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchStoreListActivity extends BaseActivity {
    @BindView(R.id.payStatus)
    TextColForSelectLayout payStatus;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    @BindView(R.id.tcl_drug_name)
    TextColLayout tclDrugName;
    @BindView(R.id.producer_name)
    TextColLayout producerName;
    private Unbinder unbinder;
    private int searchType;
    private String drugNameStr;
    private String cpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_search_store_layout;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setChildTitle("条件选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // Defaults: 3 matches the "全部" option, so leaving the status untouched returns that type,
        // and both names start as null.
        searchType = 3;
        cpName = null;
        drugNameStr = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser keeps the previous status and searchType.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666:
                    // A RESULT_OK answer is expected to carry data; only the "Q" extra is read.
                    if (data.hasExtra("Q")) {
                        OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                        payStatus.setValue(optionItem.getName());
                        // The option's type string must be an integer; for example picking the
                        // first option sets searchType to 1.
                        searchType = Integer.valueOf(optionItem.getType());
                    }

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.payStatus, R.id.tv_addhandle_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payStatus:
                // The list is rebuilt on each tap with types "1", "0" and "3", which return
                // through the "Q" extra.
                OptionItem optionItem1 = new OptionItem();
                optionItem1.setName("已过期");
                optionItem1.setType("1");

                OptionItem optionItem2 = new OptionItem();
                optionItem2.setName("未过期");
                optionItem2.setType("0");

                OptionItem optionItem3 = new OptionItem();
                optionItem3.setName("全部");
                optionItem3.setType("3");

                List<OptionItem> optionItemList = new ArrayList<>();
                optionItemList.add(optionItem1);
                optionItemList.add(optionItem2);
                optionItemList.add(optionItem3);

                Intent grapInent = new Intent(this, AreaChooseActivity.class);
                // The options travel as a Serializable list under "BreedArea", so OptionItem must
                // be Serializable.
                grapInent.putExtra("title", "收集点");
                grapInent.putExtra("BreedArea", (Serializable) optionItemList);
                startActivityForResult(grapInent, 666);
                break;
            case R.id.tv_addhandle_commit:
                // cpName is only replaced by a real value; for example a field reading "全部" leaves
                // it null, and a value set by an earlier commit in this activity is kept.
                if(!producerName.getValue().equals("全部")&&!producerName.getValue().equals("")&&!producerName.getValue().equals(" ")){
                    cpName = producerName.getValue();
                }
                if(!tclDrugName.getValue().equals("全部")&&!tclDrugName.getValue().equals("")&&!tclDrugName.getValue().equals(" ")){
                    drugNameStr= tclDrugName.getValue();
                }
                Intent intent =new Intent();
                intent.putExtra("cpName",cpName);
                intent.putExtra("drugName",drugNameStr);
                // searchType is an int extra, while both names are String extras that may be null.
                intent.putExtra("searchType",searchType);
                setResult(RESULT_OK,intent);
                // Ends the screen so the caller's onActivityResult receives the intent set just
                // above.
                finishActivity();
                break;
            default:
                break;
        }
    }
}
