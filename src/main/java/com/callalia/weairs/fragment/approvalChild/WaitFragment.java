/*
 * Builds a list screen of ten fixed rows, each from an icon resource and three strings, with one
 * state label shared by all rows. onCreateView inflates the layout, binds listView with
 * ButterKnife and then calls initValidata, which wraps the rows in an ApprovalAdapter.
 * onDestroyView releases the binding. Rows are built anew for each created view and are not kept
 * in any field.
 */
package com.callalia.weairs.fragment.approvalChild;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ApprovalAdapter;
import com.callalia.weairs.bean.ChartData;

import java.util.ArrayList;
import java.util.List;

public class WaitFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * Bound in onCreateView by ButterKnife and cleared by the unbind in onDestroyView, so it is
     * usable only while the view exists.
     */
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Sets an empty argument Bundle, so getArguments() never returns null for instances made here.
     */
    public static WaitFragment newInstance() {
        WaitFragment fragment = new WaitFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_wait, container, false);
        // Has to precede initValidata, which uses listView; without the binding the setAdapter
        // call would throw a NullPointerException.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initValidata();
        return view;
    }

    private void initView() {
    }

    /**
     * 自定义循环的数据数组
     */
    private void initValidata() {
        List<ChartData> datalist = new ArrayList<>();
        ChartData cd1 = new ChartData(R.mipmap.chart_icon1, "登记证审批流程", "结束", "2019年8月8日");
        ChartData cd2 = new ChartData(R.mipmap.chart_icon2, "换季教育", "理论审批计划", "2019年8月7日");
        ChartData cd3 = new ChartData(R.mipmap.chart_icon3, "安保理论训练流程", "更新有效期", "2019年8月6日");
        ChartData cd4 = new ChartData(R.mipmap.chart_icon4, "安保理论训练流程", "理论审批计划", "2019年8月6日");
        ChartData cd5 = new ChartData(R.mipmap.chart_icon5, "换季教育", "结束", "2019年8月6日");
        ChartData cd6 = new ChartData(R.mipmap.chart_icon6, "ETOPS资质审批流程", "刚开始", "2019年8月6日");
        ChartData cd7 = new ChartData(R.mipmap.chart_icon1, "安保理论训练流程", "开始了", "2019年8月6日");
        ChartData cd8 = new ChartData(R.mipmap.chart_icon2, "换季教育", "公司通知", "2019年8月5日");
        ChartData cd9 = new ChartData(R.mipmap.chart_icon3, "登记证审批流程", "结束了", "2019年8月4日");
        ChartData cd10 = new ChartData(R.mipmap.chart_icon4, "登记证审批流程", "已经提交", "2019年8月3日");
        // State is applied after construction, and all ten rows share this one label; the other
        // two fragments differ here only in the label text and layout.
        cd1.setState("状态：待审批");
        cd2.setState("状态：待审批");
        cd3.setState("状态：待审批");
        cd4.setState("状态：待审批");
        cd5.setState("状态：待审批");
        cd6.setState("状态：待审批");
        cd7.setState("状态：待审批");
        cd8.setState("状态：待审批");
        cd9.setState("状态：待审批");
        cd10.setState("状态：待审批");
        // 添加到数据数组
        datalist.add(cd1);
        datalist.add(cd2);
        datalist.add(cd3);
        datalist.add(cd4);
        datalist.add(cd5);
        datalist.add(cd6);
        datalist.add(cd7);
        datalist.add(cd8);
        datalist.add(cd9);
        datalist.add(cd10);
        // Rows appear in add order, cd1 at the top; getContext() is non-null because the fragment
        // is attached while its view is created.
        ApprovalAdapter adapter = new ApprovalAdapter(getContext(), datalist);
        listView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only after onCreateView has run, which this null check accounts for.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
