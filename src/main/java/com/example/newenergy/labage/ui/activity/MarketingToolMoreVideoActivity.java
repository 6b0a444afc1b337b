/*
 * Shows video channels as swipeable tabs, one MarketingToolMoreVideoFragment per channel, and lets
 * the user narrow every tab at once by title search, a date range and a car series picked in a
 * filter popup. The channel request builds the tabs, and the car-series request fills the popup's
 * grid. The filter state (startTime, endTime, carId, videoTitle) is shared by all fragments. The
 * search key, clearing the text and the popup's confirm button each push the current values to
 * every fragment with setCarXZ and then call refreshFragment. fragmentList stays null until the
 * channel response arrives, so each of those paths checks it first.
 */
package com.example.newenergy.labage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.example.newenergy.R;
import com.example.newenergy.clue.adapter.GvYjBtnAdapter;
import com.example.newenergy.labage.bean.CarBean;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.ui.fragment.MarketingToolMoreVideoFragment;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.DataUitils;
import com.example.newenergy.utils.MyGridView;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.xrw.baseapp.base.BaseBean;
import com.xrw.baseapp.common.MyActivity;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers this screen with ARouter under this path, so other screens can open it by route.
 */
@Route(path = "/video/MoreVideoActivity")
public class MarketingToolMoreVideoActivity extends MyActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_input)
    EditText etInput;

    //弹窗
    private CommonPopupWindow filterWindow;
    /**
     * Parallel to fragmentList: entry i is the tab title for fragment i. Both lists are created in
     * initTab.
     */
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> fragmentList;

    private boolean isSelected;
    /**
     * Index in stringList of the last confirmed series choice. 0 is the leading "全部" entry, and
     * any index i above 0 maps to carBeanList.get(i - 1).
     */
    private int jylxType = 0;


    //弹窗相关
    private List<String> stringList;
    /**
     * The popup view fields below are assigned in the popup's initView and are used only through
     * its listeners.
     */
    private GvYjBtnAdapter gvYjBtnAdapter;
    private MyGridView gv_cx;
    private LinearLayout ll_cz;
    private LinearLayout ll_ok;
    private TimePickerView pvTime;
    private TextView start_time;
    private TextView tv_end_time;
    /**
     * Holds the car series in server order. stringList is this list's names with one extra entry
     * in front, so stringList runs one index ahead of it.
     */
    private List<CarBean> carBeanList;
    //开始时间//结束时间
    private String startTime = "",endTime = "";
    /**
     * Stays 0 until the popup's confirm button runs. After that it is -1 for "全部" or the chosen
     * series id.
     */
    private int carId;//车系
    private String videoTitle = "";//视频标题

    @Override
    public int getLayoutId() {
        return R.layout.activity_marketingtool_more_video;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Created before either request, because the car-type callback clears and refills these
        // same list instances.
        carBeanList = new ArrayList<>();
        stringList = new ArrayList<>();

        //筛选分类列表
        RetrofitUtil.Api().getVideoChannelList()
                .compose(this.transformHttp())
                .subscribe(newestVideos -> {
                    if (newestVideos.getData() != null) {
                        initTab(newestVideos.getData());
                    }
                }, throwable -> {
                    showToast(throwable.getMessage());
                });

        initPopupWindow();
        getCarType();

        // The search key copies the typed title and reloads every tab with the current dates and
        // series. The listener returns true for every action id, so the editor event is consumed
        // even when the action is not search.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    videoTitle = etInput.getText().toString();
                    if (fragmentList != null) {
                        for (Fragment page : fragmentList) {
                            MarketingToolMoreVideoFragment fragment = (MarketingToolMoreVideoFragment) page;
                            fragment.setCarXZ(startTime, endTime, carId, videoTitle);
                            fragment.refreshFragment();
                        }
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS closes a keyboard the user opened by tapping the field.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
        });


        // Reacts only when the text becomes empty, so clearing the box brings back unfiltered
        // titles while keeping the other filters. Non-empty text waits for the search key.
        // textChanges also emits the current text on subscribe; at that point fragmentList is
        // normally still null, so nothing reloads.
        RxTextView.textChanges(etInput)
                .subscribe(charSequence -> {
                    if (TextUtils.isEmpty(charSequence)) {
                        videoTitle = "";
                        if (fragmentList != null) {
                            for (Fragment page : fragmentList) {
                                MarketingToolMoreVideoFragment fragment = (MarketingToolMoreVideoFragment) page;
                                fragment.setCarXZ(startTime, endTime, carId, videoTitle);
                                fragment.refreshFragment();
                            }
                        }
                    }
                }, (throwable) -> {
                    Log.e("labage", throwable.getMessage());
                });

    }

    /**
     * Makes one fragment per channel, in channel order, with the channel's label_name as its tab
     * title.
     */
    private void initTab(List<ChannelListBean> channelList) {
        mTitle = new ArrayList<>();
        fragmentList = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            ChannelListBean channel = channelList.get(i);

            mTitle.add(channel.getLabel_name());
            Fragment fragment = new MarketingToolMoreVideoFragment();
            fragmentList.add(fragment);
        }

        // With the limit equal to the page count, the pager keeps every page, so each fragment in
        // fragmentList stays alive for the reload loops.
        vp.setOffscreenPageLimit(channelList.size());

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
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }

            // Leaving this empty, without calling super, means a page the pager drops is not
            // detached, so its fragment instance is kept.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

        });
        // The tab labels come from getPageTitle, that is from mTitle.
        tl.setupWithViewPager(vp);

        // fragmentList and channelList share one index order, so fragment i receives channel i.
        for (int i = 0; i < fragmentList.size(); i++) {
            MarketingToolMoreVideoFragment fragment = (MarketingToolMoreVideoFragment) fragmentList.get(i);
            if (fragment != null) {
                fragment.setTabTitle(channelList.get(i));

            }

        }
    }

    /**
     * Loads the car series and rebuilds the popup grid. Example: a response [A, B] gives
     * stringList ["全部", A, B], where index 2 later resolves to carBeanList.get(1), which is B.
     */
    @SuppressLint("CheckResult")
    private void getCarType() {
        RetrofitUtil.Api().getCarType()
                .compose(this.transformHttp())
                .subscribe(new Consumer<BaseBean<List<CarBean>>>() {
                    @Override
                    public void accept(BaseBean<List<CarBean>> carsBean) throws Exception {
                        carBeanList.clear();
                        carBeanList.addAll(carsBean.getData());
                        stringList.clear();
                        stringList.add("全部");
                        for (int i = 0; i < carBeanList.size(); i++) {
                            stringList.add(carBeanList.get(i).getSeries_name());
                        }
                        gv_cx.setNumColumns(4);
                        // jylxType is passed in so the new adapter receives the index of the last
                        // confirmed choice.
                        gvYjBtnAdapter = new GvYjBtnAdapter(getContext(), stringList, jylxType);

                        gv_cx.setAdapter(gvYjBtnAdapter);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }


    /**
     * Builds the filter popup from pop_shaixuan, full width and wrap height. initView stores its
     * child views in the fields above, initEvent wires their clicks, and initWindow restores the
     * screen when it closes.
     */
    private void initPopupWindow() {
        filterWindow = new CommonPopupWindow(getContext(), R.layout.pop_shaixuan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();

                start_time = view.findViewById(R.id.start_time);
                tv_end_time = view.findViewById(R.id.tv_end_time);
                ll_cz = view.findViewById(R.id.ll_cz);
                ll_ok = view.findViewById(R.id.ll_ok);
                gv_cx = view.findViewById(R.id.gv_cx);
            }

            @Override
            protected void initEvent() {

                // Keeps the selection single: every cell is cleared before the tapped one is
                // marked. The selection lives only in the cell views' selected state, and the
                // confirm handler reads it back from there.
                gv_cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        //遍历集合清除
                        for (int j = 0; j < stringList.size(); j++) {
                            View row = gv_cx.getChildAt(j);
                            LinearLayout ll_clue_top = row.findViewById(R.id.ll_clue_top);
                            ll_clue_top.setSelected(false);
                            TextView tv_clue_top = row.findViewById(R.id.tv_clue_top);
                            tv_clue_top.setSelected(false);

                        }
                        //点击被选中
                        View row = gv_cx.getChildAt(position);
                        LinearLayout ll_clue_top = row.findViewById(R.id.ll_clue_top);
                        ll_clue_top.setSelected(true);
                        TextView tv_clue_top = row.findViewById(R.id.tv_clue_top);
                        tv_clue_top.setSelected(true);

                    }
                });

                start_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // datePickerOpen stops a second picker from opening while one is showing.
                        // The popup is made untouchable meanwhile so taps on the picker don't reach
                        // or dismiss it. Both are undone in the picker's dismiss listener.
                        if (!datePickerOpen){
                            filterWindow.getPopupWindow().setOutsideTouchable(false);
                            filterWindow.getPopupWindow().setTouchable(false);
                            filterWindow.getPopupWindow().update();
                            initTimePicker(start_time);
                            pvTime.show();
                        }
                        datePickerOpen = true;

                    }
                });

                // Same guard and touch handling as the start-date field, but the chosen date goes
                // to the end-date field.
                tv_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!datePickerOpen){
                            filterWindow.getPopupWindow().setTouchable(false);
                            filterWindow.getPopupWindow().setOutsideTouchable(false);
                            filterWindow.getPopupWindow().update();
                            initTimePicker(tv_end_time);
                            pvTime.show();
                        }
                        datePickerOpen = true;
                    }
                });

                // Confirms the filter. It reads both date texts, validates them, turns the
                // selected cell into carId, reloads every tab and closes the popup.
                ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTime = start_time.getText().toString();
                        endTime = tv_end_time.getText().toString();

                        // Today's date as a string, compared with the dates below under the
                        // "yyyy-MM-dd" pattern.
                        String curTime = DataUitils.stampToDate(System.currentTimeMillis());

                        // When timeCompare reports 2, a toast is shown and return leaves the popup
                        // open with the previous filter values still applied to the tabs. The same
                        // holds for the end-date check below.
                        if (DataUitils.timeCompare(curTime, startTime,"yyyy-MM-dd") == 2){
                            showToast("开始时间不能大于今日时间");
                            return;
                        }
                        if (DataUitils.timeCompare(endTime, startTime,"yyyy-MM-dd") == 2){
                            showToast("结束时间不能小于开始时间");
                            return;
                        }

                        // Finds the selected cell by its view state. For example, cell 0 gives
                        // carId -1, and cell 3 gives carBeanList.get(2).getSeries_id(). If no cell
                        // is selected, jylxType and carId keep their earlier values.
                        for (int i = 0; i < stringList.size(); i++) {
                            View row = gv_cx.getChildAt(i);
                            TextView button = row.findViewById(R.id.tv_clue_top);
                            if (button.isSelected()) {
                                if (button.getText().toString().equals(stringList.get(i))) {
                                    jylxType = i;
                                    if (jylxType == 0){
                                        carId = -1;
                                    }else {
                                        carId = carBeanList.get(i-1).getSeries_id();
                                    }
                                }
                            }
                        }

                        if (fragmentList != null) {
                            for (Fragment page : fragmentList) {
                                MarketingToolMoreVideoFragment fragment = (MarketingToolMoreVideoFragment) page;
                                fragment.setCarXZ(startTime, endTime, carId, videoTitle);
                                fragment.refreshFragment();
                            }
                        }
                        // Closing the popup runs the dismiss listener set in initWindow, which
                        // removes the dimming.
                        filterWindow.getPopupWindow().dismiss();
                    }
                });

                // Reset only clears what the popup shows. The tabs keep their current filter until
                // confirm is tapped.
                ll_cz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSelected = false;
                        clearPreparation();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dim flag that Onclick adds when it shows the popup, so the activity
                // is no longer darkened.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Selects position 0, "全部", after clearing every item. The grid has that child once
     * getCarType has filled stringList; until then (or after it failed) it is empty.
     */
    public void clearPreparation() {
        start_time.setText("");
        tv_end_time.setText("");
        // Puts jylxType back to 0, the index that Onclick hands to the next grid adapter. carId is
        // not touched here.
        jylxType = 0;
        for (int j = 0; j < stringList.size(); j++) {
            View row = gv_cx.getChildAt(j);
            LinearLayout ll_clue_top = row.findViewById(R.id.ll_clue_top);
            ll_clue_top.setSelected(false);
            TextView tv_clue_top = row.findViewById(R.id.tv_clue_top);
            tv_clue_top.setSelected(false);

        }
        View row = gv_cx.getChildAt(0);
        if (row != null) {
            LinearLayout ll_clue_top = row.findViewById(R.id.ll_clue_top);
            ll_clue_top.setSelected(true);
            TextView tv_clue_top = row.findViewById(R.id.tv_clue_top);
            tv_clue_top.setSelected(true);
        }

    }

    /**
     * True while a date picker is open. The start and end handlers check it before opening one,
     * and both picker listeners clear it.
     */
    private boolean datePickerOpen = false;

    //初始化时间选择器控件
    private void initTimePicker(final TextView textView) {
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                datePickerOpen = false;
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDecorView(null)
                .build();
        // Restores the popup's touch settings that the open handlers turned off, clears the guard
        // flag and applies the change with update().
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                filterWindow.getPopupWindow().setOutsideTouchable(true);
                filterWindow.getPopupWindow().setTouchable(true);
                filterWindow.getPopupWindow().update();
                datePickerOpen = false;
            }
        });
    }

    //将日期格式化为字符串
    private String getTime(Date date) {
        // Gives a four-digit year, two-digit month and two-digit day joined by hyphens, the same
        // pattern the confirm handler compares with.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    /**
     * Back closes the screen. ll_right shows the filter popup below llRight, offset by llRight's
     * height, with the window behind it dimmed.
     */
    @OnClick({R.id.back_iv, R.id.ll_right})
    public void Onclick(View v) {
        switch (v.getId()) {

            case R.id.back_iv:
                finish();
                break;

            case R.id.ll_right:

                WindowManager.LayoutParams lp = getWindow().getAttributes();

                filterWindow.showBashOfAnchor(llRight, new CommonPopupWindow.LayoutGravity(2), 0, llRight.getHeight());
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                // Setting a new adapter each time the popup opens rebuilds the cells from the
                // current stringList and jylxType. This also drops taps that were never confirmed,
                // because the selection is kept only in cell view state.
                gvYjBtnAdapter = new GvYjBtnAdapter(getContext(), stringList, jylxType);

                gv_cx.setAdapter(gvYjBtnAdapter);
                break;


        }

    }

    @Override
    protected void initView() {

    }

    /**
     * Reports page resume and pause to StatService as a matching pair. This one is paired with
     * onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Baidu
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Baidu
        StatService.onPause(this);
    }
}
