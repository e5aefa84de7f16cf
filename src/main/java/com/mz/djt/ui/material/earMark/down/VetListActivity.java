package com.mz.djt.ui.material.earMark.down;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archivesTown.VillageVetListFragment;

/**
 * Description:   防疫员列表
 **/

public class VetListActivity extends BaseActivity {
    @Override
    public void initView() {
        setChildTitle("防疫员");
        //返回按钮
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        // Adds a VillageVetListFragment to R.id.fragment unless one was already restored. commit() is
        // asynchronous, so the fragment is not yet attached when this method returns.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
            return;
        }
        VillageVetListFragment villageListFragment = new VillageVetListFragment();
        villageListFragment.setArguments(new Bundle());
        //开启Fragment事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment, villageListFragment);
        //显示Fragment
        fragmentTransaction.show(villageListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_vet_list;
    }
}
