/*
 * BaseAdapter for a grid of medication options. Each cell is a CheckBox showing one
 * TbMenopauseInspectQuestion's qOptions text and its isChecked state. The checked state lives in
 * the beans and not in the views, so a change shows only after setMedList redraws the grid.
 */
package com.solvivel.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.TbMenopauseInspectQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药名称选项; each cell shows one option with its checked state. Taps are handled by the
 * grid's item click listener, which toggles the option and hands the list back here.
 */
public class MedcationStringAdapter extends BaseAdapter {
    Context context;
    List<TbMenopauseInspectQuestion> medList = new ArrayList<>();

    public MedcationStringAdapter(Context context, List<TbMenopauseInspectQuestion> medList) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it show on the next
        // redraw.
        this.medList = medList;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws the cells.
     */
    public void setMedList(List<TbMenopauseInspectQuestion> medList) {
        this.medList = medList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return medList.size();
    }

    @Override
    public Object getItem(int position) {
        return medList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when options are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the item layout's root layout_ attributes are not applied
        // and the grid supplies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_medication_item, null);
        CheckBox cbMedication = view.findViewById(R.id.cb_medication);
        TbMenopauseInspectQuestion question = medList.get(position);
        cbMedication.setText(question.getqOptions());
        // The box only displays the bean's state; no listener here writes a change back to
        // question.
        cbMedication.setChecked(question.isChecked());
        return view;
    }
}
