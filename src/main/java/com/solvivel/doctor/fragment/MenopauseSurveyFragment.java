/*
 * Lists a patient's survey records, optionally narrowed by a search term. A spinner picks which
 * field the term goes into, using the entries of the search_menopause_survey string array. Tapping
 * the search icon stores the chosen entry and the trimmed term, then calls initData. initData
 * builds a TbMenopauseSurveyMain from the hospital id in stored preferences, the patient id from
 * the hosting MenopauseDetailsActivity, and the term as serialNumber or opcNumber, then hands it
 * to the presenter. An OK reply replaces the adapter's list, and any other code empties it.
 */
package com.solvivel.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.doctor.adapter.MenopauseSurveyListAdapter;
import com.solvivel.doctor.bean.TbMenopauseSurveyMain;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.MenopauseSurveyContrant;
import com.solvivel.doctor.presenter.MenopauseSurveyPresenter;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MenopauseSurveyFragment extends BaseFragment implements MenopauseSurveyContrant.MenopauseSurveyView {
    @BindView(R.id.sp_search_q)
    Spinner spSearchQ;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.xListView)
    ListView xListView;
    /**
     * Search-field choices loaded from the string array and indexed by spinner position.
     */
    String[] searchModels;
    String patId = "";
    /**
     * Trimmed search term. It is empty on the first load, so the first request sends empty serial
     * and OPC numbers.
     */
    String searchInfo = "";
    /**
     * The selected entry of searchModels; initData matches it by its text, not by its index.
     */
    String searchModel = "";

    List<TbMenopauseSurveyMain> menopauseSurveyMainList = new ArrayList<>();
    TbMenopauseMain menopauseMain;
    MenopauseSurveyListAdapter adapter;
    MenopauseSurveyPresenter menopauseSurveyPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menopause_survey_list, null);
        ButterKnife.bind(this, view);
        // The array needs at least two entries, since initData compares against searchModels[0]
        // and searchModels[1]. searchModel starts as the first entry.
        searchModels = getResources().getStringArray(R.array.search_menopause_survey);
        searchModel = searchModels[0];
        menopauseSurveyPresenter = new MenopauseSurveyPresenter();
        menopauseSurveyPresenter.attachView(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The empty header and footer rows add no visible content and are added before the adapter
        // is set.
        xListView.addHeaderView(new LinearLayout(getActivity()));
        xListView.addFooterView(new LinearLayout(getActivity()));
        adapter = new MenopauseSurveyListAdapter(getActivity(), menopauseSurveyMainList);
        xListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The patient is read again on every call, so each search uses the record the activity
        // currently holds.
        menopauseMain = ((MenopauseDetailsActivity) getActivity()).getMenopauseMain();
        String serialNo = "";
        String hosNo = "";
        // searchInfo fills at most one field. For example, searchModel equal to searchModels[1]
        // and searchInfo "123" send opcNumber "123" and an empty serialNumber. If searchModel
        // matches neither entry, both stay "".
        if (TextUtils.equals(searchModels[0], searchModel)) {
            serialNo = searchInfo;
        } else if (TextUtils.equals(searchModels[1], searchModel)) {
            hosNo = searchInfo;
        }
        patId = menopauseMain.getPatId();
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        TbMenopauseSurveyMain tbMenopauseSurveyMain = new TbMenopauseSurveyMain();
        tbMenopauseSurveyMain.setSerialNumber(serialNo);
        tbMenopauseSurveyMain.setOpcNumber(hosNo);
        tbMenopauseSurveyMain.setHosId(hosId);
        tbMenopauseSurveyMain.setPatId(patId);
        menopauseSurveyPresenter.getMenopauseSurveyList(tbMenopauseSurveyMain);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMenopauseSurveyListSuccess(String data) {
        CommonList<TbMenopauseSurveyMain> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseSurveyMain>>() {
        });
        // An OK reply replaces both the field and the adapter's list; any other code clears the
        // current list in place.
        if (TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)) {
            menopauseSurveyMainList = commonListJsonObj.getList();
            adapter.setpList(menopauseSurveyMainList);
        } else {
            menopauseSurveyMainList.clear();
            adapter.setpList(menopauseSurveyMainList);
        }

    }

    @Override
    public void getMenopauseSurveyListError(String e) {

    }

    @OnClick({R.id.iv_search})
    public void onClick() {
        // The spinner position is used directly as an index into searchModels, so the spinner must
        // offer the same entries in the same order.
        searchModel = searchModels[spSearchQ.getSelectedItemPosition()];
        searchInfo = etSearch.getText().toString().trim();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView.
        menopauseSurveyPresenter.detachView();
    }
}
