/*
 * Builds the org-chart tab as a list with a single row, the company contacts entry with its icon,
 * and starts CompanyActivity when a row is tapped. The rows list is built fresh in each
 * onCreateView and handed to AddressListAdapter, which draws it.
 */
package com.callalia.weairs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callalia.weairs.R;
import com.callalia.weairs.activity.CompanyActivity;
import com.callalia.weairs.adapter.AddressListAdapter;
import com.callalia.weairs.bean.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * The org-chart tab: its company contacts row opens CompanyActivity.
 */
public class ChartFragment extends Fragment {

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        List<ChartData> rows = new ArrayList<>();
        rows.add(new ChartData(R.mipmap.chart_icon1, getString(R.string.tabs_company_contacts), null, null));
        ListView listView = (ListView) view.findViewById(R.id.listChart);
        listView.setAdapter(new AddressListAdapter(getContext(), rows));
        // The listener ignores position and id, so any row in this list opens CompanyActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                CompanyActivity.start(getContext());
            }
        });
        return view;
    }
}
