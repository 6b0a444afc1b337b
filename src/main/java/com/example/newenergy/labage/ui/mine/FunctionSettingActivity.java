/*
 * Shows four on/off switches filled from the stored share settings, and when save is tapped writes
 * their states back, broadcasts a view-change intent and closes. initData reads the settings into
 * the switches and the save handler reads them back out. Both use the same order: the tuan switch,
 * the success popup, the source title and the personal info. The switch fields are filled by the
 * generated binding class before initData runs.
 */
package com.example.newenergy.labage.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.ShareSettingBean;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.SettingView;
import com.xrw.baseapp.common.MyActivity;

/**
 * 功能设置
 */

@Route(path = "/mine/FunctionSettingActivity")
public class FunctionSettingActivity extends MyActivity {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.sv_tuan_show)
    SettingView svTuanShow;//团6功能

    @BindView(R.id.sv_share_show)
    SettingView svShareShow;//组局成功后弹窗
    @BindView(R.id.sv_sourceTitle_show)
    SettingView svSourceTitleShow;//底部展示源头带入信息
    @BindView(R.id.sv_sourceInfo_show)
    SettingView svSourceInfoShow;//显示个人简介


    /**
     * Starts the screen for a result with request code 1, so the calling activity gets
     * onActivityResult with that code after this screen finishes.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, FunctionSettingActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData() {
        // Each switch takes one flag from the stored settings bean, so the screen opens showing
        // what was last saved.
        ShareSettingBean bean = SharedPreferencesUtils.getInstance().getShareSetting(getContext());
        svTuanShow.setSelectedStatus(bean.isTuan());
        svShareShow.setSelectedStatus(bean.isSuccess());
        svSourceTitleShow.setSelectedStatus(bean.isTitle());
        svSourceInfoShow.setSelectedStatus(bean.isShowPersonInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_functionsetting;
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The argument order matches the getters used in initData (tuan, success, title,
                // person info), so each switch is saved to the same setting it was loaded from.
                SharedPreferencesUtils.getInstance().saveShareSetting(getContext(),
                        svTuanShow.getSelectedStatus(),
                        svShareShow.getSelectedStatus(),
                        svSourceTitleShow.getSelectedStatus(),
                        svSourceInfoShow.getSelectedStatus());
                // The broadcast goes out only after the save call, so receivers of this action
                // that read the settings get the new values.
                sendBroadcast(new Intent("com.example.labage.VIEW_CHANGE"));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the statistics service can count time spent on
        // this page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
