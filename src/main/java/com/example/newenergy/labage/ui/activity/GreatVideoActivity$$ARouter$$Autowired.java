/*
 * Copies the launching intent's "id" string extra into videoId when ARouter injects the activity.
 * A missing extra leaves videoId null. The target must be a GreatVideoActivity, or the cast
 * throws.
 */
package com.example.newenergy.labage.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GreatVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GreatVideoActivity substitute = (GreatVideoActivity)target;
    substitute.videoId = substitute.getIntent().getStringExtra("id");
  }
}
