/*
 * Copies the "id" and "url" string extras of the launching Intent into ModuleDetailActivity's
 * fields when ARouter injects it, and looks up ARouter's SerializationService on every injection.
 */
package com.example.newenergy.labage.ui.deliverCar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModuleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModuleDetailActivity substitute = (ModuleDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
