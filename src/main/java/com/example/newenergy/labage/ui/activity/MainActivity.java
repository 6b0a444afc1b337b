/*
 * Holds two tab fragments in one container and switches between them with a radio group. Both
 * fragments are added once, and switching only hides and shows them, so neither is recreated and
 * each keeps its state. initData runs ARouter injection to fill first from the intent.
 */
package com.example.newenergy.labage.ui.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.R;
import com.example.newenergy.labage.ui.fragment.MarketingToolFragment;
import com.example.newenergy.labage.ui.fragment.MineFragment;
import com.xrw.baseapp.common.MyActivity;

/**
 * The main screen, reached after a sign-in: the home tab and the profile tab.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends MyActivity {
    @Autowired
    int first;

    /**
     * Index 0 is home and index 1 is profile; both are created with the activity.
     */
    private final Fragment[] tabs = {new MarketingToolFragment(), MineFragment.newFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Both are added at the start and the second is hidden, so home shows first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, tabs[0])
                .add(R.id.fl_content, tabs[1])
                .hide(tabs[1])
                .commit();
        RadioGroup tabBar = findViewById(R.id.rg_tab);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_home shows the profile tab.
            Fragment shown = tabs[checkedId == R.id.rb_home ? 0 : 1];
            getSupportFragmentManager().beginTransaction().hide(tabs[0]).hide(tabs[1]).show(shown).commit();
        });
    }

    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
    }
}
