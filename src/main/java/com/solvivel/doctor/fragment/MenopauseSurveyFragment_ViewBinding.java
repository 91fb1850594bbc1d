/*
 * Binds four views of the survey layout onto the fragment's fields and sends taps on the search
 * image to the fragment's onClick through a debouncing listener. Every lookup is required, so the
 * constructor fails if any of the four ids is missing from source. unbind undoes the work: it
 * clears the fields, detaches the click listener and nulls target, and target also acts as the
 * flag that makes a second unbind throw.
 */
package com.solvivel.doctor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class MenopauseSurveyFragment_ViewBinding implements Unbinder {
    private MenopauseSurveyFragment target;

    /**
     * Kept apart from target.ivSearch so unbind can still reach the view to remove its listener
     * after that field is cleared.
     */
    private View ivSearchView;

    public MenopauseSurveyFragment_ViewBinding(final MenopauseSurveyFragment target, View source) {
        this.target = target;

        target.spSearchQ = Utils.findRequiredViewAsType(source, R.id.sp_search_q, "field 'spSearchQ'", Spinner.class);
        View view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
    }

    @Override
    public void unbind() {
        MenopauseSurveyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spSearchQ = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.xListView = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
