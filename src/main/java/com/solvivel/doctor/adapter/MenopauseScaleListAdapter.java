/*
 * Fills the post-menopause scale list. Each row shows the supervision number with a translated
 * visit status, the score with its state, and the modification time, and a tap on the view-info
 * text opens the record's report URL in the web-view page through ARouter. The data list comes in
 * through the constructor or the setter and is read by position in getCount, getItem and getView.
 * The row holder gets its fields from ButterKnife and then again by findViewById.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.TbMenopauseScale;
import com.solvivel.sdk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绝经后评估量表列表
 */
public class MenopauseScaleListAdapter extends BaseAdapter {
    Context context;
    List<TbMenopauseScale> menopauseScaleList = new ArrayList<>();

    public MenopauseScaleListAdapter(Context context, List<TbMenopauseScale> menopauseScaleList) {
        this.context = context;
        this.menopauseScaleList = menopauseScaleList;
    }


    public void setMenopauseScaleList(List<TbMenopauseScale> menopauseScaleList) {
        this.menopauseScaleList = menopauseScaleList;
        // Swapping the list and then notifying makes the ListView rebuild its rows from the new
        // list, which must be non-null.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menopauseScaleList.size();
    }

    @Override
    public Object getItem(int position) {
        return menopauseScaleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_menopause_scale_item, null);
        // Binding in the holder constructor fills all five fields and throws if the inflated
        // layout lacks one of the ids.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.llRight = view.findViewById(R.id.ll_right);
        viewHolder.tvSelectInfo = view.findViewById(R.id.tv_select_info);
        viewHolder.tvSupervisionNumber = view.findViewById(R.id.tv_supervisionNumber);
        viewHolder.tvScole = view.findViewById(R.id.tv_scole);
        viewHolder.tvTime = view.findViewById(R.id.tv_time);
        view.setTag(viewHolder);

        TbMenopauseScale main = menopauseScaleList.get(position);
        String visitStatus = main.getVisitStatus();
        // Only "first" and "second" are translated, and other codes appear unchanged.
        if (TextUtils.equals(visitStatus, "first")) {
            visitStatus = "初诊";
        } else if (TextUtils.equals(visitStatus, "second")) {
            visitStatus = "复诊";
        }
        viewHolder.tvSupervisionNumber.setText("访视编号:" + main.getSupervisionNumber() + "-" + visitStatus);
        // For example, a score of 18 with state S reads 结果:18分 S.
        viewHolder.tvScole.setText("结果:" + main.getScaleScore() + "分 " + main.getScaleState());
        viewHolder.tvTime.setText(DateTimeUtil.stampToDate(main.getGmtModified()));
        viewHolder.tvSelectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's record, so each row opens its own report URL
                // under the "url" extra.
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", main.getScaleReportUrl())
                        .navigation();
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_select_info)
        TextView tvSelectInfo;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.tv_supervisionNumber)
        TextView tvSupervisionNumber;
        @BindView(R.id.tv_scole)
        TextView tvScole;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
