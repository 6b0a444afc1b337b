/*
 * Fills the target activity's source_id from the same-named extra of the intent that started it,
 * when ARouter injects it.
 */
package com.example.newenergy.labage.ui.clue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddClueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject gets anything but an AddClueActivity.
    AddClueActivity substitute = (AddClueActivity)target;
    // A missing extra sets source_id to null.
    substitute.source_id = substitute.getIntent().getStringExtra("source_id");
  }
}
