/*
 * Lists post-menopause questionnaire entries, one row per record, showing the supervision number,
 * visit status, archive number, visit-card number, attending doctor, file creator and modification
 * time. Each row has two tap targets that route through ARouter. The view-info text opens the
 * questionnaire page in the web-view route, and the update-info text opens the edit page in the
 * edit-report route. Both pass a URL whose query carries the record's patient id, hospital id and
 * record id. The list is supplied through the constructor or setpList and is read by position in
 * every adapter callback.
 */
package com.solvivel.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.TbMenopauseSurveyMain;
import com.solvivel.sdk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 绝经后问卷列表
 */
public class MenopauseSurveyListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor overwrites this empty default with the caller's list and keeps it by
     * reference, so passing null makes getCount throw.
     */
    List<TbMenopauseSurveyMain> pList = new ArrayList<>();

    public MenopauseSurveyListAdapter(Context context, List<TbMenopauseSurveyMain> pList) {
        this.context = context;
        this.pList = pList;
    }


    public void setpList(List<TbMenopauseSurveyMain> pList) {
        this.pList = pList;
        // Notifying after the swap makes the ListView call getCount and getView again against the
        // new list.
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
        // The position doubles as the item id, so ids are not tied to records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        // Each call inflates its own row and fills a fresh holder by looking up every id in that
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.list_menopause_survey_item, null);
        viewHolder.llRight = view.findViewById(R.id.ll_right);
        viewHolder.tvSelectInfo = view.findViewById(R.id.tv_select_info);
        viewHolder.tvUpdateInfo = view.findViewById(R.id.tv_update_info);
        viewHolder.tvSupervisionNumber = view.findViewById(R.id.tv_supervisionNumber);
        viewHolder.tvVisitStatus = view.findViewById(R.id.tv_visitStatus);
        viewHolder.tvSerialNumber = view.findViewById(R.id.tv_serialNumber);
        viewHolder.tvOpcNumber = view.findViewById(R.id.tv_opcNumber);
        viewHolder.tvAttendingDoctor = view.findViewById(R.id.tv_attendingDoctor);
        viewHolder.tvBookbuilding = view.findViewById(R.id.tv_bookbuilding);
        viewHolder.tvTime = view.findViewById(R.id.tv_time);
        view.setTag(viewHolder);

        TbMenopauseSurveyMain main = pList.get(position);
        viewHolder.tvSupervisionNumber.setText("访视编号:" + main.getSupervisionNumber());
        String vStatus = main.getVisitStatus();
        // "first" maps to 初诊 and "second" maps to 复诊. Any other code, such as "third", prints as
        // it comes, giving 就诊状态:third.
        if (TextUtils.equals(vStatus, "first")) {
            vStatus = "初诊";
        } else if (TextUtils.equals(vStatus, "second")) {
            vStatus = "复诊";
        }
        viewHolder.tvVisitStatus.setText("就诊状态:" + vStatus);
        viewHolder.tvSerialNumber.setText("档案号:" + main.getSerialNumber());
        viewHolder.tvOpcNumber.setText("就诊卡号:" + main.getOpcNumber());
        viewHolder.tvAttendingDoctor.setText("主诊医生:" + main.getAttendingDoctor());
        viewHolder.tvBookbuilding.setText("建档人:" + main.getBookbuilding());
        viewHolder.tvTime.setText(DateTimeUtil.stampToDate(main.getGmtModified()));
        viewHolder.tvSelectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the view URL from the patId, hosId and id of the record captured for this
                // row. For example, patId 5, hosId 2 and id 9 end the URL with
                // ?patId=5&hosId=2&mainId=9.
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", "https://portal.example/MedicalIntelligentPlatform/mobile/doctor/api/goMenopauseSurveyPage?patId=" + main.getPatId() + "&hosId=" + main.getHosId() + "&mainId=" + main.getId())
                        .navigation();
            }
        });
        viewHolder.tvUpdateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same query as the view link, but sends it to the edit-page endpoint and
                // the edit_report route.
                ARouter.getInstance().build("/page/edit_report")
                        .withString("url", "https://portal.example/MedicalIntelligentPlatform/mobile/doctor/api/goMenopauseSurveyEditPage?patId=" + main.getPatId() + "&hosId=" + main.getHosId() + "&mainId=" + main.getId())
                        .navigation();
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView tvSelectInfo;
        private TextView tvUpdateInfo;
        private LinearLayout llRight;
        private TextView tvSupervisionNumber;
        private TextView tvVisitStatus;
        private TextView tvSerialNumber;
        private TextView tvOpcNumber;
        private TextView tvAttendingDoctor;
        private TextView tvBookbuilding;
        private TextView tvTime;
    }
}
