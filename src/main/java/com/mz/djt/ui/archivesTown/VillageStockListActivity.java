/*
 * Screen that hosts a StockListFragment in R.id.container, with a back button that finishes the
 * activity. The title defaults to "防疫员" and is replaced by the "title" extra when one is passed.
 */
package com.mz.djt.ui.archivesTown;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.MyTextUtil;

public class VillageStockListActivity extends BaseActivity {

    public static final String TITLE = "title";

    @Override
    public void initView() {
        setChildTitle("防疫员");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });

        if (getIntent().hasExtra(TITLE)){
            setChildTitle(MyTextUtil.checkText(getIntent().getStringExtra(TITLE)));
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        StockListFragment fragment = new StockListFragment();
        Bundle b = new Bundle();
        // The fragment is always opened in town mode, and the "townId" extra is forwarded
        // unchanged, as 0 when the caller did not supply one.
        b.putBoolean("townShow", true);
        b.putLong("townId", getIntent().getLongExtra("townId", 0));
        fragment.setArguments(b);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_village_stock_list;
    }
}
