/*
 * Fills the target activity's username from the "name" extra of the intent that started it, when
 * ARouter injects it.
 */
package com.example.newenergy.labage.ui.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VxShareTitleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VxShareTitleActivity substitute = (VxShareTitleActivity)target;
    // getStringExtra gives null when the extra is absent, so any earlier value is replaced, not
    // kept.
    substitute.username = substitute.getIntent().getStringExtra("name");
  }
}
