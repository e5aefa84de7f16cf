/*
 * Builds the record-centre entry screen. initView finds the entry rows in the inflated layout and
 * registers the fragment as their click listener. onClick maps the clicked row's id to the
 * activity the base activity should open. The cow-records row is shown and clickable only when
 * ConfigUtil.hasCowArchives() returns true. Otherwise it is hidden and gets no listener, so its
 * branch in onClick is never reached from that row.
 */
package com.mz.djt.ui.archives;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCenterActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.utils.ConfigUtil;

/**
 * 记录中心。
 */

public class ArchivesFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Row views kept as fields; the inactive-farm row is never stored, only given a listener.
     */
    private RelativeLayout mBreedFile,mBreedMap,mBreedList,mBreedCow;

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        mBreedFile = root.findViewById(R.id.breed_file);
        mBreedMap = root.findViewById(R.id.breed_file_map);
        mBreedList = root.findViewById(R.id.breed_file_list);
        // This row is wired without a field because nothing else in the class touches it.
        root.findViewById(R.id.inactive_farm_list).setOnClickListener(this);

        mBreedMap.setOnClickListener(this);
        mBreedFile.setOnClickListener(this);
        mBreedList.setOnClickListener(this);

        mBreedCow = root.findViewById(R.id.breed_file_cow);

        // The listener is set only in the visible case, so a hidden cow row cannot start
        // CowRecordCenterActivity.
        if(ConfigUtil.hasCowArchives()){
            mBreedCow.setVisibility(View.VISIBLE);
            mBreedCow.setOnClickListener(this);
        }else{
            mBreedCow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.breed_file:       /** 养殖档案。 */
                // Each branch passes null as the second argument, so no extras reach the opened
                // screen.
                getBaseActivity().startActivity(ArchiveGovActivity.class,null);
                break;
            case R.id.breed_file_map:   /** 自定义点位地图。 */
                getBaseActivity().startActivity(CustomPointMapActivity.class,null);
                break;
            case R.id.breed_file_list:   /** 养殖户列表。 */
                getBaseActivity().startActivity(MaterialListActivity.class,null);
                break;
            case R.id.breed_file_cow:
                getBaseActivity().startActivity(CowRecordCenterActivity.class,null);
                break;
            case R.id.inactive_farm_list:
                getBaseActivity().startActivity(InactiveFarmsActivity.class,null);
                break;
            default:
                break;
        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.view_archives;
    }
}
