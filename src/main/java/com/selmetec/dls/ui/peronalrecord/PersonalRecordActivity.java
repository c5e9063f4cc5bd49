/*
 * Hosts personal record pages in a ViewPager with matching tabs. The page count follows the titles
 * array, which has one entry, so the adapter serves only PersonalRecordFragment at position 0. The
 * tab strip is given gray 1-pixel dividers before the tabs are built from the adapter's titles.
 */
package com.selmetec.dls.ui.peronalrecord;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.BaseActivity;
import app.personalrecord.PersonalRecordFragment;

import com.selmetec.iss.R;
import com.google.android.material.tabs.TabLayout;

public class PersonalRecordActivity extends BaseActivity {

	public TabLayout tabLayout;
	public ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_record);

		tabLayout = findViewById(R.id.tab_layout);
		viewPager = findViewById(R.id.view_pager);

		String[] titles = {
				getString(R.string.personal_record_title_school)
		};

		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles));
		// The TabLayout's first child is taken as the strip holding the tab views;
		// SHOW_DIVIDER_MIDDLE draws dividers only between tabs, so with a single tab none appear.
		LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.GRAY);
		drawable.setSize(1, 1);
		linearLayout.setDividerPadding(10);
		linearLayout.setDividerDrawable(drawable);

		// Called after the adapter is set, so the tabs are created from getPageTitle.
		tabLayout.setupWithViewPager(viewPager);
	}

	public class TabPagerAdapter extends FragmentPagerAdapter {

		public String[] titles;

		public TabPagerAdapter(FragmentManager fragmentManager, String[] titles) {
			super(fragmentManager);
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
				case 0:
					fragment = new PersonalRecordFragment();
					break;

				// Positions past 0 get an empty Fragment.
				default: fragment = new Fragment(); break;
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
