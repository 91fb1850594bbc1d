/*
 * Copies the "specialMedicalRecords" extra from the target's launching intent into
 * SpecialMedicalEditActivity.specialMedicalRecords, cast to TbSzSpecialMedicalRecords; a missing
 * extra leaves it null. ARouter's SerializationService is looked up first and kept in a field.
 */
package com.solvivel.doctor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;

public class SpecialMedicalEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpecialMedicalEditActivity substitute = (SpecialMedicalEditActivity)target;
    substitute.specialMedicalRecords = (TbSzSpecialMedicalRecords)substitute.getIntent().getSerializableExtra("specialMedicalRecords");
  }
}
