/*
 * A screen reached at route /mine/AboutMEActivity that only hands its layout, activity_about_me,
 * to the MyActivity base class.
 */
package com.example.newenergy.labage.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.newenergy.R;
import com.xrw.baseapp.common.MyActivity;

/**
 * 关于我们
 */
@Route(path = "/mine/AboutMEActivity")
public class AboutMeActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
