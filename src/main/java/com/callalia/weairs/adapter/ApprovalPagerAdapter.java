/*
 * Supplies a ViewPager with pages from a prepared fragment list, optionally with tab titles
 * matched to the same positions.
 */
package com.callalia.weairs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList = null;
    private String[] titles;

    public ApprovalPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList){
        super(fm);
        this.mFragmentList = fragmentList;
    }

    public ApprovalPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles){
        super(fm);
        this.mFragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields the first fragment instead of throwing.
        return position < mFragmentList.size() ? mFragmentList.get(position) : mFragmentList.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position){

        // With no titles, as after the two-argument constructor, every page title is null;
        // otherwise titles[position] is read directly, so the array needs an entry for each page.
        if(titles == null || titles.length <=0){
            return null;
        }

        return titles[position];
    }
}
