/*
 * Builds the list on view creation and sends one POST for the saved account's flight tasks. The
 * callback turns each task into a row in the shared tasks list and tells the adapter to redraw.
 * The adapter wraps that same list object, so rows are changed in place.
 */
package com.callalia.weairs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ApprovalAdapter;
import com.callalia.weairs.bean.ChartData;
import com.callalia.weairs.bean.FlightTask;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.ToastHelper;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AOC tab: the signed-in user's flight tasks from the server, one row each.
 */
public class AOCFragment extends Fragment {

    /**
     * Passed to the adapter when it is built. clear and add below change this same object, and
     * notifyDataSetChanged redraws the list.
     */
    private final List<ChartData> tasks = new ArrayList<>();
    private ApprovalAdapter adapter;

    public static AOCFragment newInstance() {
        return new AOCFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aoc, container, false);
        adapter = new ApprovalAdapter(getContext(), tasks);
        ((ListView) view.findViewById(R.id.listAoc)).setAdapter(adapter);
        // Called on every view creation, so each return to a recreated view reloads the tasks from
        // the server.
        loadFlightTasks();
        return view;
    }

    private void loadFlightTasks() {
        Map<String, String> params = new HashMap<>();
        // The account saved by Preferences, which is null if none was saved.
        params.put("Imid", Preferences.getUserAccount());
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IM/GetFlightTask", null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the fragment is detached. getString and getContext
                // need it attached, so the result is dropped in that case.
                if (!isAdded()) {
                    return;
                }
                try {
                    FlightTask flightTask = new Gson().fromJson(response, FlightTask.class);
                    // Cleared only after Gson has parsed the reply, so a reply that cannot be
                    // parsed leaves the old rows on screen.
                    tasks.clear();
                    for (FlightTask.DataBeanX task : flightTask.getData()) {
                        // The title joins flight id, aircraft type and aircraft number with
                        // spaces, such as F1 A320 B1. The second line fills tabs_aoc_route with
                        // STD and STA.
                        ChartData row = new ChartData(R.mipmap.chart_icon2,
                                task.getFLIGHT_ID() + " " + task.getAIRCRAFT_TYPE() + " " + task.getAIRCRAFT_NO(),
                                getString(R.string.tabs_aoc_route, task.getSTD(), task.getSTA()), task.getStartPlan());
                        row.setState(task.getRANK_CNAME());
                        tasks.add(row);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(getContext(), "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastHelper.showToast(getContext(), "访问出错");
            }
        });
    }
}
