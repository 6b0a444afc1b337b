package com.example.newenergy.labage.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.R;
import com.xrw.baseapp.common.MyActivity;

/**
 * The main screen, reached after a sign-in.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends MyActivity {
    @Autowired
    int first;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
    }
}
