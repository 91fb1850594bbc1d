/*
 * Shows the inspection records of the patient held by the host activity, one supervision number at
 * a time. onCreateView binds the views and attaches two presenters, initView wires the list
 * adapter and the spinner, and initData asks for the patient's supervision numbers. When the
 * numbers arrive, the first one is chosen and its inspections are requested, and each later
 * spinner change requests again for the new number. The inspection reply refills
 * menopauseInspectMainList, which the inner adapter draws, and each row opens a web page for its
 * record through ARouter. Both presenters are detached in onDestroyView.
 */
package com.solvivel.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.bean.TbMenopauseInspectMain;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.constant.URLProtocal;
import com.solvivel.doctor.contrant.MenopauseGetSupervisionNumberContrant;
import com.solvivel.doctor.contrant.MenopauseInspectContrant;
import com.solvivel.doctor.presenter.MenopauseGetSupervisionNumberPresenter;
import com.solvivel.doctor.presenter.MenopauseInspectPresenter;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.DateTimeUtil;
import com.solvivel.sdk.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists this patient's inspection records. The spinner holds the patient's supervision numbers,
 * and choosing one loads the inspections of that number.
 */
public class MenopauseInspectFragment extends BaseFragment implements MenopauseInspectContrant.MenopauseInspectView,
        MenopauseGetSupervisionNumberContrant.MenopauseGetSupervisionNumberView {
    /**
     * Lists the patient's supervision numbers through numberAdapter; its selection decides which
     * inspections are shown.
     */
    @BindView(R.id.sp_search_q)
    Spinner spSearchQ;
    @BindView(R.id.xListView)
    ListView xListView;
    /**
     * Patient id taken from the host activity in initData and sent with every request of this
     * fragment.
     */
    String patId = "";
    /**
     * Number whose inspections are shown or requested; it is empty until the numbers arrive, and
     * each spinner selection is compared with it to skip a repeat request.
     */
    String supervisionNumber = "";

    /**
     * Supervision numbers in spinner order.
     */
    List<String> numberList = new ArrayList<>();
    /**
     * Built on numberList itself, so clearing or adding to numberList shows in the spinner after
     * notifyDataSetChanged.
     */
    ArrayAdapter<String> numberAdapter;
    /**
     * Read directly by InspectListAdapter; it is only cleared and refilled, never replaced, so the
     * adapter always sees the current records.
     */
    List<TbMenopauseInspectMain> menopauseInspectMainList = new ArrayList<>();
    TbMenopauseMain menopauseMain;
    InspectListAdapter adapter;
    MenopauseInspectPresenter menopauseInspectPresenter;
    MenopauseGetSupervisionNumberPresenter menopauseGetSupervisionNumberPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menopause_inspect_list, null);
        ButterKnife.bind(this, view);
        // The presenters are attached before any request is made, since their replies come back
        // through this fragment's view methods.
        menopauseInspectPresenter = new MenopauseInspectPresenter();
        menopauseInspectPresenter.attachView(this);
        menopauseGetSupervisionNumberPresenter = new MenopauseGetSupervisionNumberPresenter();
        menopauseGetSupervisionNumberPresenter.attachView(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Header and footer go in before setAdapter, as in the survey list.
        xListView.addHeaderView(new LinearLayout(getActivity()));
        xListView.addFooterView(new LinearLayout(getActivity()));
        adapter = new InspectListAdapter(getActivity());
        xListView.setAdapter(adapter);
        numberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, numberList);
        numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSearchQ.setAdapter(numberAdapter);
        spSearchQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first number is loaded when the numbers arrive, so only a change reloads.
                String number = numberList.get(position);
                if (!TextUtils.equals(number, supervisionNumber)) {
                    supervisionNumber = number;
                    getInspectList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the supervision numbers; the inspections of the first one follow when they arrive.
     */
    @Override
    protected void initData() {
        // The cast requires the host to be MenopauseDetailsActivity; its main record supplies the
        // patient id.
        menopauseMain = ((MenopauseDetailsActivity) getActivity()).getMenopauseMain();
        patId = menopauseMain.getPatId();
        // With "" as the default, SpUtil reads a string, so an unset hospital id is sent as "".
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        PostParams postParams = new PostParams();
        postParams.setHosId(hosId);
        postParams.setPatId(patId);
        // The reply comes to getMenopauseGetSupervisionNumberListSuccess, which then starts the
        // inspection request.
        menopauseGetSupervisionNumberPresenter.getMenopauseGetSupervisionNumberList(postParams);
    }

    /**
     * Asks for the inspections of the current patient and supervisionNumber; serial and card
     * numbers are sent empty, and the reply comes to getMenopauseInspectListSuccess.
     */
    private void getInspectList() {
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        TbMenopauseInspectMain tbMenopauseInspectMain = new TbMenopauseInspectMain();
        tbMenopauseInspectMain.setSerialNumber("");
        tbMenopauseInspectMain.setOpcNumber("");
        tbMenopauseInspectMain.setHosId(hosId);
        tbMenopauseInspectMain.setPatId(patId);
        tbMenopauseInspectMain.setSupervisionNumber(supervisionNumber);
        menopauseInspectPresenter.getMenopauseInspectList(tbMenopauseInspectMain);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMenopauseGetSupervisionNumberListSuccess(String data) {
        // The TypeReference subclass keeps the generic type, so the list elements are parsed as
        // TbMenopauseMain.
        CommonList<TbMenopauseMain> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseMain>>() {
        });
        // Clearing before the code check means a failed reply leaves the spinner empty rather than
        // showing old numbers.
        numberList.clear();
        if (TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)) {
            // Numbers keep the server's order, e.g. records [A, B] give the spinner A, then B.
            for (TbMenopauseMain main : commonListJsonObj.getList()) {
                numberList.add(main.getSupervisionNumber());
            }
        }
        // numberAdapter is created in initView, so initView must have run before this reply
        // arrives.
        numberAdapter.notifyDataSetChanged();
        // The spinner shows the first number, so its inspections are loaded now. Without any
        // number "" is sent.
        supervisionNumber = numberList.isEmpty() ? "" : numberList.get(0);
        getInspectList();
    }

    /**
     * A failed request leaves the spinner and the shown records as they were.
     */
    @Override
    public void getMenopauseGetSupervisionNumberListError(String e) {

    }

    @Override
    public void getMenopauseInspectListSuccess(String data) {
        CommonList<TbMenopauseInspectMain> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseInspectMain>>() {
        });
        // Any code other than "1" clears the shown list.
        menopauseInspectMainList.clear();
        if (TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)) {
            menopauseInspectMainList.addAll(commonListJsonObj.getList());
        }
        // Refreshing the adapter redraws the rows from the refilled list.
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request keeps the records already shown.
     */
    @Override
    public void getMenopauseInspectListError(String e) {

    }

    /**
     * 绝经前检查列表; a row has the same fields as a survey row, so it uses the survey row layout.
     */
    class InspectListAdapter extends BaseAdapter {
        Context context;

        InspectListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts records only; the ListView places the header and footer added in initView
            // around these rows.
            return menopauseInspectMainList.size();
        }

        @Override
        public Object getItem(int position) {
            return menopauseInspectMainList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position in the record list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_menopause_survey_item, null);
            TbMenopauseInspectMain main = menopauseInspectMainList.get(position);
            ((TextView) view.findViewById(R.id.tv_supervisionNumber)).setText("访视编号:" + main.getSupervisionNumber());
            // Only "first" and "second" are translated; any other value is shown as it comes, and
            // a null shows as "null".
            String vStatus = main.getVisitStatus();
            if (TextUtils.equals(vStatus, "first")) {
                vStatus = "初诊";
            } else if (TextUtils.equals(vStatus, "second")) {
                vStatus = "复诊";
            }
            ((TextView) view.findViewById(R.id.tv_visitStatus)).setText("就诊状态:" + vStatus);
            ((TextView) view.findViewById(R.id.tv_serialNumber)).setText("档案号:" + main.getSerialNumber());
            ((TextView) view.findViewById(R.id.tv_opcNumber)).setText("就诊卡号:" + main.getOpcNumber());
            ((TextView) view.findViewById(R.id.tv_attendingDoctor)).setText("主诊医生:" + main.getAttendingDoctor());
            ((TextView) view.findViewById(R.id.tv_bookbuilding)).setText("建档人:" + main.getBookbuilding());
            ((TextView) view.findViewById(R.id.tv_time)).setText(DateTimeUtil.stampToDate(main.getGmtModified()));
            // The row and its view button open the inspection report of this record.
            View.OnClickListener reportListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // main is read per row, so each listener opens the page of its own record,
                    // with the survey main id appended to the page address.
                    ARouter.getInstance().build("/page/web_view")
                            .withString("url", URLProtocal.HLM_API_PAGE_SELECT_MENOPAUSE_INSPECTION_INFORMATION + main.getSurveyMainId())
                            .navigation();
                }
            };
            view.setOnClickListener(reportListener);
            view.findViewById(R.id.tv_select_info).setOnClickListener(reportListener);
            // The edit button opens the inspection entry page of this record.
            view.findViewById(R.id.tv_update_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the patient id to the page address, then hosId and mainId as further
                    // parameters taken from the same record.
                    ARouter.getInstance().build("/page/edit_report")
                            .withString("url", URLProtocal.HLM_API_PAGE_UPDATE_MENOPAUSE_INSPECTION + main.getPatId() + "&hosId=" + main.getHosId() + "&mainId=" + main.getSurveyMainId())
                            .navigation();
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter attached in onCreateView is detached here, after the superclass call.
        menopauseInspectPresenter.detachView();
        menopauseGetSupervisionNumberPresenter.detachView();
    }
}
