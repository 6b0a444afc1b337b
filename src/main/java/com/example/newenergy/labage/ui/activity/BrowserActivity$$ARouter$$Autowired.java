/*
 * Fills BrowserActivity's route fields from the intent that launched it, when ARouter injects into
 * that activity.
 */
package com.example.newenergy.labage.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrowserActivity substitute = (BrowserActivity)target;
    // A missing boolean extra leaves the field at its current value, while a missing string extra
    // sets the field to null.
    substitute.clue = substitute.getIntent().getBooleanExtra("clue", substitute.clue);
    substitute.mWebTitle = substitute.getIntent().getStringExtra("title");
    substitute.mWebUrl = substitute.getIntent().getStringExtra("url");
    substitute.mHeadUrl = substitute.getIntent().getStringExtra("headurl");
    substitute.mWebId = substitute.getIntent().getStringExtra("id");
    substitute.mIsShare = substitute.getIntent().getBooleanExtra("share", substitute.mIsShare);
  }
}
