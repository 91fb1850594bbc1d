/*
 * Shows a patient's medication records and lets the user filter them by picking medication names
 * from a grid. When the view is set up, the name presenter is asked for the selectable names, and
 * its reply fills medList behind the grid. Tapping a grid cell toggles that entry's checked flag.
 * The search button joins the checked names into medInfo, then initData sends the hospital id,
 * patient id and medInfo to the record presenter, whose reply replaces pList behind the list. The
 * hospital id comes from stored preferences and the patient id from the hosting
 * MenopauseDetailsActivity, so the fragment depends on being hosted by that activity.
 */
package com.solvivel.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.doctor.adapter.MedcationStringAdapter;
import com.solvivel.doctor.adapter.MenopauseMedicationListAdapter;
import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.bean.TbMenopauseInspectMed;
import com.solvivel.doctor.bean.TbMenopauseInspectQuestion;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.MenopauseGetMedicationNameContrant;
import com.solvivel.doctor.contrant.MenopauseMedicationContrant;
import com.solvivel.doctor.presenter.MenopauseGetMedicationNamePresenter;
import com.solvivel.doctor.presenter.MenopauseMedicationPresenter;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MenopauseMedicationFragment extends BaseFragment implements MenopauseMedicationContrant.MenopauseMedicationView,
        MenopauseGetMedicationNameContrant.MenopauseGetMedicationNameView {
    @BindView(R.id.gv_medication)
    GridView gvMedication;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_med_name)
    EditText etMedName;
    @BindView(R.id.xListView)
    ListView xListView;
    /**
     * Patient record taken from the host activity. It is assigned only in initView, and initData
     * reads its patient id, so initData relies on initView having run first.
     */
    TbMenopauseMain menopauseMain;
    MenopauseMedicationListAdapter adapter;
    MedcationStringAdapter stringAdapter;
    MenopauseMedicationPresenter menopauseMedicationPresenter;
    MenopauseGetMedicationNamePresenter menopauseGetMedicationNamePresenter;
    /**
     * The '#'-joined names built by processData and sent as the name filter; it is empty on the
     * first load.
     */
    String medInfo = "";
    /**
     * Records shown in the list; each OK reply replaces it with a new list object.
     */
    List<TbMenopauseInspectMed> pList = new ArrayList<>();
    /**
     * Selectable names behind the grid; each entry's checked flag holds the user's current pick.
     */
    List<TbMenopauseInspectQuestion> medList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menopause_medication_list, null);
        ButterKnife.bind(this, view);
        // A new pair of presenters is created and attached for each view creation, and
        // onDestroyView detaches them again.
        menopauseMedicationPresenter = new MenopauseMedicationPresenter();
        menopauseMedicationPresenter.attachView(this);
        menopauseGetMedicationNamePresenter = new MenopauseGetMedicationNamePresenter();
        menopauseGetMedicationNamePresenter.attachView(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        adapter = new MenopauseMedicationListAdapter(getActivity(), pList);
        xListView.setAdapter(adapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // processData appends to medInfo, so it is reset first; otherwise a second search
                // for "A" would send "A#A".
                medInfo = "";
                processData();
                initData();
            }
        });
        stringAdapter = new MedcationStringAdapter(getActivity(), medList);
        gvMedication.setAdapter(stringAdapter);
        gvMedication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is read before it is flipped, so isChecked below is the state from
                // before this tap.
                TbMenopauseInspectQuestion tbMenopauseInspectMed = medList.get(position);
                boolean isChecked = tbMenopauseInspectMed.isChecked();
                medList.get(position).setChecked(!isChecked);
                // Hands the updated list back so the grid redraws the new checked state.
                stringAdapter.setMedList(medList);

                // The free-text field shows only when this tap checks the option whose text equals
                // "其他:". Unchecking it, or tapping any other option, hides the field again.
                if (!isChecked && TextUtils.equals("其他:", tbMenopauseInspectMed.getqOptions())) {
                    etMedName.setVisibility(View.VISIBLE);
                } else {
                    etMedName.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Load the selectable medication names for this patient
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        menopauseMain = ((MenopauseDetailsActivity) getActivity()).getMenopauseMain();
        PostParams postParams = new PostParams();
        postParams.setHosId(hosId);
        postParams.setPatId(menopauseMain.getPatId());
        postParams.setName(medInfo);
        menopauseGetMedicationNamePresenter.getMenopauseGetMedicationNameList(postParams);
    }

    /**
     * Joins the qOptions of every checked entry with '#', in grid order. An option containing
     * "其他:" is replaced by the trimmed text typed into etMedName. For example, checked "A",
     * unchecked "B" and a checked "其他:" with "C" typed gives "A#C". With nothing checked, medInfo
     * stays as it was.
     */
    private void processData() {
        for (TbMenopauseInspectQuestion inspectQuestion : medList) {
            if (inspectQuestion.isChecked()) {
                String name = inspectQuestion.getqOptions();
                if (name.contains("其他:")) {
                    name = etMedName.getText().toString().trim();
                }
                if (TextUtils.isEmpty(medInfo)) {
                    medInfo = name;
                } else {
                    medInfo = medInfo + "#" + name;
                }
            }
        }
    }

    @Override
    protected void initData() {
        String hosId = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        PostParams postParams = new PostParams();
        postParams.setHosId(hosId);
        postParams.setPatId(menopauseMain.getPatId());
        postParams.setName(medInfo);
        menopauseMedicationPresenter.getMenopauseMedicationList(postParams);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMenopauseMedicationListSuccess(String data) {
        CommonList<TbMenopauseInspectMed> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseInspectMed>>() {
        });
        // An OK code makes the parsed list the new pList and adapter data; any other code empties
        // the list and shows a toast.
        if (TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)) {
            pList = commonListJsonObj.getList();
            adapter.setMenopauseMedicationList(pList);
        } else {
            // This clears whichever list object pList refers to, which after an earlier OK reply
            // is that reply's list.
            pList.clear();
            adapter.setMenopauseMedicationList(pList);
            ToastUtil.getInstance().showText(getActivity(), "暂无用药数据");
        }
    }

    @Override
    public void getMenopauseMedicationListError(String e) {

    }

    @Override
    public void getMenopauseGetMedicationNameListSuccess(String data) {
        CommonList<TbMenopauseInspectQuestion> commonListJsonObj = JSON.parseObject(data, new TypeReference<CommonList<TbMenopauseInspectQuestion>>() {
        });
        // Only an OK reply replaces medList. Replacing it drops the picks made on the old list,
        // and later item clicks index into the new one.
        if (TextUtils.equals(commonListJsonObj.getCode(), Constant.RESULT_CODE_OK)) {
            medList = commonListJsonObj.getList();
            stringAdapter.setMedList(medList);
        }
    }

    @Override
    public void getMenopauseGetMedicationNameListError(String e) {

    }

    @Override
    public void onDestroyView() {
        // Detaches both presenters attached in onCreateView.
        super.onDestroyView();
        menopauseMedicationPresenter.detachView();
        menopauseGetMedicationNamePresenter.detachView();
    }
}
