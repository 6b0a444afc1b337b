package com.example.newenergy.home.marketingtool.activity;

import com.example.newenergy.R;
import com.example.newenergy.base.BaseActivity;
import com.example.newenergy.home.marketingtool.fragment.MoreRankFragment;

/**
 * The rankings: a MoreRankFragment tab per kind.
 */
public class MoreRankActivity extends BaseActivity {
    /**
     * The scope ("1": my dealer's salespeople only, else all) and the period of the rankings,
     * which every MoreRankFragment request sends.
     */
    public static String deptType = "0";
    public static String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void init() {
        ShowActivity.showTabs(this, "排行榜", MoreRankFragment.newInstance("分享数"), MoreRankFragment.newInstance("浏览数"),
                MoreRankFragment.newInstance("线索数"), MoreRankFragment.newInstance("咨询数"));
    }
}
