/*
 * Reuses ActivityDataActivity's paging and list, swapping in the intention-people request and a
 * count-only summary.
 */
package com.example.newenergy.home.marketingtool.activity;

import android.widget.TextView;

import com.example.newenergy.R;
import com.example.newenergy.base.BaseBean;
import com.example.newenergy.home.bean.IntentionDetailBean;
import com.example.newenergy.labage.utils.RetrofitUtils;
import com.example.newenergy.utils.SharedPreferencesUtils;

import io.reactivex.Observable;

/**
 * The people who joined an activity (extra "activityId") through the user's shares.
 */
public class IntentionPersonActivity extends ActivityDataActivity {
    @Override
    protected void init() {
        // Here the activity id arrives as a plain string extra, not a ShowActivityBean.ListBean.
        activityId = getIntent().getStringExtra("activityId");
        showList("意向人员");
    }

    @Override
    protected Observable<? extends IntentionDetailBean> page(int pageNo) {
        // Same 20 a page as the base, plus the session phone.
        return RetrofitUtils.Api().getIntentionPeronDetail(pageNo, 20, activityId, SharedPreferencesUtils.getInstance().getToken(this).getPhone())
                .compose(transformHttp()).map(BaseBean::getData);
    }

    /**
     * Uses only the base type's total, so no cast is needed.
     */
    @Override
    protected void showSummary(IntentionDetailBean data) {
        ((TextView) findViewById(R.id.tv_summary)).setText("共 " + data.getTotal() + " 位意向人员");
    }
}
