/*
 * BaseAdapter for the menopause record list. getView inflates a new row and binds a new ViewHolder
 * for every position. It then fills the seven TextViews from the TbMenopauseMain at that position,
 * with fixed Chinese labels in front of most values. The list is held by reference and replaced
 * through setpList, which triggers the redraw.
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
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 围绝经期档案列表
 */
public class MenopauseListAdapter extends BaseAdapter {
    Context context;
    List<TbMenopauseMain> pList = new ArrayList<>();

    public MenopauseListAdapter(Context context, List<TbMenopauseMain> pList) {
        this.context = context;
        this.pList = pList;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws the rows.
     */
    public void setpList(List<TbMenopauseMain> pList) {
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
        // The position is the id, so an id names a row slot and not a particular record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row, holder and binding are made on every call, so nothing from a previous row can
        // carry over into this one.
        View view = LayoutInflater.from(context).inflate(R.layout.list_menopause_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        TbMenopauseMain main = pList.get(position);
        viewHolder.tvName.setText(main.getName());
        viewHolder.tvBirthday.setText("出生年月:" + main.getBirthday());
        // String concatenation turns a null getter result into the text "null", e.g. "电话:null".
        viewHolder.tvMobile.setText("电话:" + main.getMobile());
        viewHolder.tvSerialNumber.setText("档案号:" + main.getSerialNumber());
        viewHolder.tvOpcNumber.setText("就诊卡号:" + main.getOpcNumber());
        viewHolder.tvAttendingDoctor.setText("主诊医生:" + main.getAttendingDoctor());
        // gmtModified is shown through DateTimeUtil.stampToDate, without a label.
        viewHolder.tvTime.setText(DateTimeUtil.stampToDate(main.getGmtModified()));
        return view;
    }

    /**
     * The fields are filled by the ButterKnife binder when the constructor calls bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_birthday)
        TextView tvBirthday;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_serialNumber)
        TextView tvSerialNumber;
        @BindView(R.id.tv_opcNumber)
        TextView tvOpcNumber;
        @BindView(R.id.tv_attendingDoctor)
        TextView tvAttendingDoctor;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
