/*
 * Shows one row per post-menopause medication record in a list view. The screen passes a context
 * and a list to the constructor, or swaps the list later through the setter, and the ListView then
 * calls getCount and getView, which read that same list by position. Each row shows the
 * supervision number joined to a translated visit status, the medication text and the modification
 * time.
 */
package com.solvivel.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.TbMenopauseInspectMed;
import com.solvivel.sdk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绝经后评估用药管理
 */
public class MenopauseMedicationListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty default with the caller's list and keeps it by reference
     * without copying, so a null argument makes getCount throw.
     */
    List<TbMenopauseInspectMed> menopauseMedicationList = new ArrayList<>();

    public MenopauseMedicationListAdapter(Context context, List<TbMenopauseInspectMed> menopauseMedicationList) {
        this.context = context;
        this.menopauseMedicationList = menopauseMedicationList;
    }

    public void setMenopauseMedicationList(List<TbMenopauseInspectMed> menopauseMedicationList) {
        this.menopauseMedicationList = menopauseMedicationList;
        // Asks the attached ListView to query the count and rows again against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menopauseMedicationList.size();
    }

    @Override
    public Object getItem(int position) {
        return menopauseMedicationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with a record when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.list_menopause_medication_item, null);
        viewHolder.tvSupervisionNumber = view.findViewById(R.id.tv_supervisionNumber);
        viewHolder.tvMedication = view.findViewById(R.id.tv_medication);
        viewHolder.tvTime = view.findViewById(R.id.tv_time);
        view.setTag(viewHolder);

        TbMenopauseInspectMed main = menopauseMedicationList.get(position);
        String visitStatus = main.getVisitStatus();
        // Only the codes "first" and "second" become 初诊 and 复诊. Any other value is shown as it is,
        // and a null status prints as the text null.
        if (TextUtils.equals(visitStatus, "first")) {
            visitStatus = "初诊";
        } else if (TextUtils.equals(visitStatus, "second")) {
            visitStatus = "复诊";
        }
        // For example, supervision number 12 with status "first" reads 访视编号:12-初诊.
        viewHolder.tvSupervisionNumber.setText("访视编号:" + main.getSupervisionNumber() + "-" + visitStatus);
        viewHolder.tvMedication.setText(main.getMedInfo());
        viewHolder.tvTime.setText(DateTimeUtil.stampToDate(main.getGmtModified()));
        return view;
    }

    class ViewHolder {
        private TextView tvSupervisionNumber;
        private TextView tvMedication;
        private TextView tvTime;
    }
}
