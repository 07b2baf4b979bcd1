/*
 * Creates three child pages and their pager adapter once in onCreate, and sets that adapter on
 * each new ViewPager in onCreateView. The pages are managed by getChildFragmentManager, so they
 * belong to this fragment rather than to the activity.
 */
package com.callalia.weairs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ApprovalPagerAdapter;
import com.callalia.weairs.fragment.approvalChild.AfterFragment;
import com.callalia.weairs.fragment.approvalChild.FutureFragment;
import com.callalia.weairs.fragment.approvalChild.WaitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The approvals tab: pending, applied and approved pages under a PagerTabStrip of their titles.
 */
public class ApprovalFragment extends Fragment {

    public static ApprovalFragment newInstance() {
        return new ApprovalFragment();
    }

    private ApprovalPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once: a view recreated by the tab pager then shows the same child fragments again.
        List<Fragment> pages = new ArrayList<>();
        pages.add(WaitFragment.newInstance());
        pages.add(FutureFragment.newInstance());
        pages.add(AfterFragment.newInstance());
        // The titles come from a string array resource by position. Its order must match the page
        // order of wait, future, then after.
        adapter = new ApprovalPagerAdapter(getChildFragmentManager(), pages,
                getResources().getStringArray(R.array.tabs_approval_titles));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval, container, false);
        ((ViewPager) view.findViewById(R.id.approvalPager)).setAdapter(adapter);
        return view;
    }
}
