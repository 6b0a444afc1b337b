package com.example.newenergy;

import com.xrw.baseapp.common.MyActivity;

/**
 * Forgot password (extra "title"). Its screen comes with the marketing-tool issue.
 */
public class ForgetPwdActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
