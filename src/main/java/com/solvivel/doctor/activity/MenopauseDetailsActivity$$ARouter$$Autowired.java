/*
 * ARouter injection for MenopauseDetailsActivity, run by the inject call in BaseActivity.onCreate.
 * It copies the intent's "menopauseMain" serializable extra into the field, cast to
 * TbMenopauseMain. If the extra is missing, the field is null.
 */
package com.solvivel.doctor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.sdk.bean.TbMenopauseMain;

/**
 * Fills the activity's injected fields from the launching intent.
 */
public class MenopauseDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MenopauseDetailsActivity substitute = (MenopauseDetailsActivity)target;
    substitute.menopauseMain = (TbMenopauseMain)substitute.getIntent().getSerializableExtra("menopauseMain");
  }
}
