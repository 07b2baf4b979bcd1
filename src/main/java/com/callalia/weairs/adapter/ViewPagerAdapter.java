/*
 * Supplies a pager with five fragments in fixed order: chart, message list, AOC, approval and me.
 * They are created once in the constructor, so each position always maps to the same instance.
 */
package com.callalia.weairs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callalia.weairs.fragment.AOCFragment;
import com.callalia.weairs.fragment.ApprovalFragment;
import com.callalia.weairs.fragment.ChartFragment;
import com.callalia.weairs.fragment.MeFragment;
import com.callalia.weairs.fragment.NewListFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);

		// The list is already empty here; clearing keeps the count at exactly the five added
		// below.
		fragments.clear();
		//图表
		fragments.add(ChartFragment.newInstance());
		//消息
		fragments.add(NewListFragment.newInstance());

		fragments.add(AOCFragment.newInstance());
		//审批
		fragments.add(ApprovalFragment.newInstance());

		//我的
		fragments.add(MeFragment.newInstance());

	}

	@Override
	public Fragment getItem(int position) {

		// Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when its manager
		// has no fragment yet for that position.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
