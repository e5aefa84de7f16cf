/*
 * Screen that hosts VillageVetListFragment for a single area. VillageVetListFragment starts it
 * when an area row is tapped, passing the area's id as "townId" and its name as "title".
 */
package com.mz.djt.ui.archivesTown;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.MyTextUtil;

public class VillageVetListActivity extends BaseActivity {


    public static final String TITLE = "title";

    @Override
    public void initView() {

        setChildTitle("防疫员");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });

        // The title extra replaces the default "防疫员" heading, so the screen shows the name of the
        // tapped area.
        if (getIntent().hasExtra(TITLE)){
            setChildTitle(MyTextUtil.checkText(getIntent().getStringExtra(TITLE)));
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VillageVetListFragment fragment = new VillageVetListFragment();
        Bundle b = new Bundle();
        // townShow=true makes the fragment list vaccinators for townId whatever the user's role,
        // instead of listing areas again, so each drill-down stops at one level.
        b.putBoolean("townShow", true);
        b.putLong("townId", getIntent().getLongExtra("townId", 0));
        fragment.setArguments(b);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_village_vet_list;
    }
}
