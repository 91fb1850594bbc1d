/*
 * Shows special medical records as rows with a fixed title, the record's medical card number, the
 * patient's name and mobile number, and the modification time. The caller hands in the list
 * through the constructor or setpList, and the ListView reads it by position. Each row's holder
 * gets its views from ButterKnife when it is constructed.
 */
package com.solvivel.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.sdk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊病历列表
 */
public class SpecialMedicalListAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list replaces this empty default and is kept by reference, so it must not be
     * null.
     */
    List<TbSzSpecialMedicalRecords> pList = new ArrayList<>();

    public SpecialMedicalListAdapter(Context context, List<TbSzSpecialMedicalRecords> pList) {
        this.context = context;
        this.pList = pList;
    }


    public void setpList(List<TbSzSpecialMedicalRecords> pList) {
        this.pList = pList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pList.size();
    }

    @Override
    public Object getItem(int position) {
        return pList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_special_medical_item, null);
        // Binding happens in the holder constructor and throws if the inflated layout lacks any of
        // the five ids.
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        TbSzSpecialMedicalRecords records = pList.get(position);
        viewHolder.tvReportName.setText("特殊病历");
        // The view with the doctor-name id shows the record's medical card number, not a doctor
        // name.
        viewHolder.tvDoctorName.setText(records.getMedicalCardNumber());
        viewHolder.tvReportTime.setText(DateTimeUtil.stampToDate(records.getGmtModified()));
        viewHolder.tvReportPatName.setText(records.getPatName());
        viewHolder.tvReportPatMobile.setText(records.getPatMobile());
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_report_name)
        TextView tvReportName;
        @BindView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @BindView(R.id.tv_report_pat_name)
        TextView tvReportPatName;
        @BindView(R.id.tv_report_time)
        TextView tvReportTime;
        @BindView(R.id.tv_report_pat_mobile)
        TextView tvReportPatMobile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
