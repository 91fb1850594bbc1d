/*
 * Shows a patient's scale results as a list and as a line chart of score over time. initData sends
 * the presenter the hospital id from stored preferences, the patient id from the hosting
 * MenopauseDetailsActivity, and the fixed name "3". An OK reply fills the list adapter and redraws
 * the chart. A non-OK reply empties the list and hides the chart container, and an error only
 * hides the container.
 */
package com.solvivel.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.LineChart;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.doctor.adapter.MenopauseScaleListAdapter;
import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.bean.TbMenopauseScale;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.MenopauseScaleContrant;
import com.solvivel.doctor.presenter.MenopauseSdsScalePresenter;
import com.solvivel.doctor.util.MpChartUtilsDoctor;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.DateTimeUtil;
import com.solvivel.sdk.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MenopauseSdsFragment extends BaseFragment implements MenopauseScaleContrant.MenopauseScaleView {
    @BindView(R.id.xListView)
    ListView xListView;
    @BindView(R.id.lc_score_value)
    LineChart lcScoreValue;
    @BindView(R.id.ll_charts)
    LinearLayout llCharts;
    TbMenopauseMain menopauseMain;
    MenopauseScaleListAdapter adapter;
    MenopauseSdsScalePresenter menopauseSdsScalePresenter;
    /**
     * Backs the adapter; each OK reply replaces it, and any other code clears it in place.
     */
    List<TbMenopauseScale> menopauseScaleList = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menopause_sds_scale_list, null);
        ButterKnife.bind(this, view);
        menopauseSdsScalePresenter = new MenopauseSdsScalePresenter();
        menopauseSdsScalePresenter.attachView(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The empty LinearLayouts used as header and footer add no visible content; they are added
        // before setAdapter.
        xListView.addHeaderView(new LinearLayout(getActivity()));
        xListView.addFooterView(new LinearLayout(getActivity()));
        adapter = new MenopauseScaleListAdapter(getActivity(), menopauseScaleList);
        xListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        menopauseMain = ((MenopauseDetailsActivity) getActivity()).getMenopauseMain();
        PostParams postParams = new PostParams();
        postParams.setHosId(hosId);
        postParams.setPatId(menopauseMain.getPatId());
        // The name field carries the fixed value "3" here, where MenopauseSasFragment sends "2";
        // the rest of the request is built the same way.
        postParams.setName("3");
        menopauseSdsScalePresenter.getMenopauseScaleList(postParams);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMenopauseScaleListSuccess(String data) {
        CommonList<TbMenopauseScale> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseScale>>(){});
        // An OK reply shows the chart container again, since an earlier non-OK reply or error may
        // have hidden it.
        if(TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)){
            llCharts.setVisibility(View.VISIBLE);
            menopauseScaleList = commonListJsonObj.getList();
            adapter.setMenopauseScaleList(menopauseScaleList);
            showLineChart(menopauseScaleList);
        }else{
            // Clears the current list object in place; after an earlier OK reply, that is the
            // reply's list.
            menopauseScaleList.clear();
            adapter.setMenopauseScaleList(menopauseScaleList);
            llCharts.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMenopauseScaleListError(String e) {
        llCharts.setVisibility(View.GONE);
    }

    /**
     * Builds parallel x labels and y values by walking the list from last to first, so the last
     * element becomes the first point. For example, a list [c, b, a] plots a, b, c from left to
     * right. Each x label is gmtCreate passed through DateTimeUtil.stampToDate, and each y value
     * is the scale score string as received.
     */
    private void showLineChart(List<TbMenopauseScale> menopauseScaleList){
        List<String> xVals = new ArrayList<>();
        List<String> yVals = new ArrayList<>();
        for(int i=menopauseScaleList.size()-1 ; i>=0 ; i--){
            TbMenopauseScale menopauseScale = menopauseScaleList.get(i);
            xVals.add(DateTimeUtil.stampToDate(menopauseScale.getGmtCreate()));
            yVals.add(menopauseScale.getScaleScore());
        }
        int linecolor = getActivity().getResources().getColor(R.color.base_bg_green);
        // MpChartUtilsDoctor draws the chart and takes the y values before the x labels.
        MpChartUtilsDoctor.getInstance().onLinesChartData(linecolor, lcScoreValue, yVals, xVals);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView.
        menopauseSdsScalePresenter.detachView();
    }
}
