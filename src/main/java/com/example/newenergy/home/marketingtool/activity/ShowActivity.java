package com.example.newenergy.home.marketingtool.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.newenergy.R;
import com.example.newenergy.base.BaseActivity;
import com.example.newenergy.home.marketingtool.fragment.ShowFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Expand activities: a tab for the user's own ("自展活动") and one for those assigned to them.
 */
public class ShowActivity extends BaseActivity {
    /**
     * The status filter and the search text that every ShowFragment request sends
     * (activityStatus, conditions); null sends none.
     */
    public static String screened;
    public static String searchKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void init() {
        showTabs(this, "拓展活动", ShowFragment.newInstance("自展活动"), ShowFragment.newInstance("指定活动"));
    }

    /**
     * Fills activity_tab_pager: the title, back, and a tab for each fragment named by its "title"
     * argument.
     */
    static void showTabs(AppCompatActivity activity, String title, Fragment... fragments) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
        ViewPager vp = activity.findViewById(R.id.vp);
        vp.setOffscreenPageLimit(fragments.length);
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments[position].getArguments().getString("title");
            }
        });
        ((TabLayout) activity.findViewById(R.id.tl)).setupWithViewPager(vp);
    }
}
