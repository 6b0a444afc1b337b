/*
 * Hosts a NewMineFragment and fills it with the user from shared preferences once the activity has
 * started.
 */
package com.example.newenergy.labage.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.newenergy.R;
import com.example.newenergy.labage.ui.fragment.NewMineFragment;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.xrw.baseapp.common.MyActivity;

/**
 * 我的: the personal-info form (NewMineFragment) filled with the signed-in user.
 */
@Route(path = "/mine/MineActivity")
public class MineActivity extends MyActivity {
    /**
     * Created with the activity, so onPostCreate reaches the same instance that initView added.
     */
    private final NewMineFragment mineFragment = NewMineFragment.newFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        // commitNow attaches the fragment at once instead of queuing the transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mineFragment).commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The form's views exist once the activity has started.
        mineFragment.setUserData(SharedPreferencesUtils.getInstance().getUser(this));
    }
}
