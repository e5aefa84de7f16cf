/*
 * Shows three tabbed pages for a farm account (immunization, stock and ear-tagged) by tying a tab
 * strip to a pager. The pager's adapter creates each page fragment on first request and reuses it
 * afterwards. initView does all the wiring once the layout named by getLayoutId is inflated, and
 * starts on the first page.
 */
package com.mz.djt.ui.task.shda.yzcda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archivesTown.account.EarMarkFragment;
import com.mz.djt.ui.task.shda.account.CImmuneDetailsFragment;
import com.mz.djt.ui.task.shda.account.FeedFileDetailsFragment;
import com.mz.djt.utils.CustomViewPager;

public class NewRetailYzcAccountFragment extends BaseFragment {
	public static final String RETAIL_FARM = "retailFarmId";
	private AdvancedPagerSlidingTabStrip mTabs;
	private CustomViewPager mPagers;
	private SuperviseRecordModel mModel;


	public SuperviseRecordModel getModel() {
		return mModel;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		mTabs = view.findViewById(R.id.tabs);
		mPagers = view.findViewById(R.id.pager);
		// With three pages, a limit of 2 keeps every page alive whichever one is shown, so
		// switching tabs never rebuilds a page.
		mPagers.setOffscreenPageLimit(2);
		QualificationAdapter adapter = new QualificationAdapter(getChildFragmentManager());
		mPagers.setAdapter(adapter);
		mTabs.setViewPager(mPagers);
		// The configured integer is read as sp and converted to pixels for the current screen
		// density; the int cast drops any fraction.
		mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));//字体大小
		// Tab strip and pager are both set to index 0 so the highlighted tab and the shown page
		// agree at start.
		mTabs.setSelectItem(0);
		mPagers.setCurrentItem(0);
		mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
			@Override
			public void onClick(int index) {
			}
		});

	}

	class QualificationAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = {
				"免疫",
				"存栏",
				"已配标"
		};
		private CImmuneDetailsFragment immuneFragment;
		private FeedFileDetailsFragment feedFileDetailsFragment;
		private EarMarkFragment earMarkFragment;

		QualificationAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Each case builds its fragment lazily and caches it in a field, so repeated calls for
			// a position return the same instance. Any other position falls back to the immune
			// page, though getCount keeps positions within 0 to 2.
			switch (position) {
				case 0:
					if (immuneFragment == null) {
						immuneFragment = new CImmuneDetailsFragment();
					}
					return immuneFragment;
				case 1:
					if (feedFileDetailsFragment == null) {
						feedFileDetailsFragment = new FeedFileDetailsFragment();
					}
					return feedFileDetailsFragment;
				case 2:
					if (earMarkFragment == null) {
						earMarkFragment = new EarMarkFragment();
					}
					return earMarkFragment;
				default:
					if (immuneFragment == null) {
						immuneFragment = new CImmuneDetailsFragment();
					}
					return immuneFragment;
			}
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}


	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_quarantine_center_gov;
	}

}
