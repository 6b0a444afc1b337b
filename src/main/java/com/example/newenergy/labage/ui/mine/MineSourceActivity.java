/*
 * Shows two tabs, video and poster, each backed by a MineSourceFragment in a ViewPager linked to a
 * TabLayout. initData fills the titles and then builds the pages; after a recreation it reuses the
 * fragments the system restored. The title bar's right button toggles an edit mode that shows or
 * hides the delete area of the fragment on the tab selected when edit mode began.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.google.android.material.tabs.TabLayout;
import com.xrw.baseapp.common.MyActivity;

import java.util.ArrayList;

/**
 * 我的源头
 */

@Route(path = "/mine/MinSourceActivity")
public class MineSourceActivity extends MyActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Indexed by page position in step with titleList; titleList's size sets how many pages and
     * tabs exist.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    private boolean isEdit;
    /**
     * Remembered when edit mode turns on, so turning it off hides the delete area on that same
     * fragment even if another tab is selected by then.
     */
    private MineSourceFragment mFragment;


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        titleList = new ArrayList<>();
        titleList.add("视频");
        titleList.add("海报");

        initTab();
    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        // only the first tab is the video list
        boolean isVideo = true;
        // isVideo is true only on the first pass, so page 0 is the video list and every later page
        // gets false.
        for (int i = 0; i < titleList.size(); i++) {

            // After a recreation the pager shows the pages the fragment manager restored (it finds
            // them by this tag), so those are the live pages; new ones are made only at first.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + i);
            fragmentList.add(restored != null ? restored : MineSourceFragment.newFragment(isVideo));
            isVideo = false;
        }
        // The offscreen limit equals the page count, so both pages stay attached while either tab
        // is shown.
        vp.setOffscreenPageLimit(fragmentList.size());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab labels come from titleList at the same index as the page.
                return titleList.get(position);
            }
        });
        // Linking the TabLayout builds one tab per page, labelled by getPageTitle, and keeps the
        // selection in sync with swiping.
        tl.setupWithViewPager(vp);
    }


    @Override
    public void onRightClick(View view) {
        // isEdit starts false, so the first tap enters edit mode and later taps alternate.
        isEdit = !isEdit;
        if (isEdit) {
            setRightTitle("取消");
            // The cast expects every page, including restored ones found by tag, to be a
            // MineSourceFragment.
            mFragment = (MineSourceFragment) fragmentList.get(tl.getSelectedTabPosition());
            mFragment.setFlDeleteVisible(true);
        } else {
            // mFragment is always set here, because this branch runs only after a tap that entered
            // edit mode.
            setRightTitle("选择");
            mFragment.setFlDeleteVisible(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_source;
    }

}
