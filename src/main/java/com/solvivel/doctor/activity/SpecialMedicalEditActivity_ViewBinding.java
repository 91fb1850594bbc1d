/*
 * Wires SpecialMedicalEditActivity's fields to its layout: four image lists, eight text inputs and
 * four voice icons. Each voice icon gets a debounced click listener that forwards to the
 * activity's onViewClicked, and the icon views are also kept here so unbind can detach those
 * listeners. unbind nulls every activity field, then removes the listeners; a second unbind
 * throws.
 */
package com.solvivel.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvivel.doctor.R;

public class SpecialMedicalEditActivity_ViewBinding implements Unbinder {
  private SpecialMedicalEditActivity target;

  /**
   * Held only so unbind can remove this icon's listener after the activity field is cleared; the
   * other three icon fields do the same for their icons.
   */
  private View ivVoice1View;

  private View ivVoice2View;

  private View ivVoice3View;

  private View ivVoice4View;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public SpecialMedicalEditActivity_ViewBinding(SpecialMedicalEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialMedicalEditActivity_ViewBinding(final SpecialMedicalEditActivity target,
      View source) {
    this.target = target;

    // Reused for each voice icon: it is found once as a plain View, cast for the field, stored and
    // given a listener.
    View view;
    target.rvImageList1 = Utils.findRequiredViewAsType(source, R.id.rv_image_list_1, "field 'rvImageList1'", RecyclerView.class);
    target.rvImageList2 = Utils.findRequiredViewAsType(source, R.id.rv_image_list_2, "field 'rvImageList2'", RecyclerView.class);
    target.rvImageList3 = Utils.findRequiredViewAsType(source, R.id.rv_image_list_3, "field 'rvImageList3'", RecyclerView.class);
    target.rvImageList4 = Utils.findRequiredViewAsType(source, R.id.rv_image_list_4, "field 'rvImageList4'", RecyclerView.class);
    target.etPatName = Utils.findRequiredViewAsType(source, R.id.et_pat_name, "field 'etPatName'", EditText.class);
    target.etPatAge = Utils.findRequiredViewAsType(source, R.id.et_pat_age, "field 'etPatAge'", EditText.class);
    target.etPatMobile = Utils.findRequiredViewAsType(source, R.id.et_pat_mobile, "field 'etPatMobile'", EditText.class);
    target.etMedicalCardNumber = Utils.findRequiredViewAsType(source, R.id.et_medicalCardNumber, "field 'etMedicalCardNumber'", EditText.class);
    // The description string goes into the exception message thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_voice_1, "field 'ivVoice1' and method 'onViewClicked'");
    target.ivVoice1 = Utils.castView(view, R.id.iv_voice_1, "field 'ivVoice1'", ImageView.class);
    ivVoice1View = view;
    // The debounce drops repeat clicks that arrive before the listener re-enables itself on the
    // main thread, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four icons call the same method with the tapped view, so onViewClicked must tell
        // them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.etMedicalRecords = Utils.findRequiredViewAsType(source, R.id.et_medicalRecords, "field 'etMedicalRecords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_2, "field 'ivVoice2' and method 'onViewClicked'");
    target.ivVoice2 = Utils.castView(view, R.id.iv_voice_2, "field 'ivVoice2'", ImageView.class);
    ivVoice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRelatedInspect = Utils.findRequiredViewAsType(source, R.id.et_relatedInspect, "field 'etRelatedInspect'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_3, "field 'ivVoice3' and method 'onViewClicked'");
    target.ivVoice3 = Utils.castView(view, R.id.iv_voice_3, "field 'ivVoice3'", ImageView.class);
    ivVoice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBeforeTreatment = Utils.findRequiredViewAsType(source, R.id.et_beforeTreatment, "field 'etBeforeTreatment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_4, "field 'ivVoice4' and method 'onViewClicked'");
    target.ivVoice4 = Utils.castView(view, R.id.iv_voice_4, "field 'ivVoice4'", ImageView.class);
    ivVoice4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAfterTreatment = Utils.findRequiredViewAsType(source, R.id.et_afterTreatment, "field 'etAfterTreatment'", EditText.class);
  }

  @Override
  public void unbind() {
    SpecialMedicalEditActivity target = this.target;
    // Clearing this.target first makes a second unbind fail at once instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the layout can be released with it.
    target.rvImageList1 = null;
    target.rvImageList2 = null;
    target.rvImageList3 = null;
    target.rvImageList4 = null;
    target.etPatName = null;
    target.etPatAge = null;
    target.etPatMobile = null;
    target.etMedicalCardNumber = null;
    target.ivVoice1 = null;
    target.etMedicalRecords = null;
    target.ivVoice2 = null;
    target.etRelatedInspect = null;
    target.ivVoice3 = null;
    target.etBeforeTreatment = null;
    target.ivVoice4 = null;
    target.etAfterTreatment = null;

    // The saved views are still reachable here even though the activity fields are now null;
    // removing the listeners ends the listeners' hold on the activity.
    ivVoice1View.setOnClickListener(null);
    ivVoice1View = null;
    ivVoice2View.setOnClickListener(null);
    ivVoice2View = null;
    ivVoice3View.setOnClickListener(null);
    ivVoice3View = null;
    ivVoice4View.setOnClickListener(null);
    ivVoice4View = null;
  }
}
