/*
 * Shows article channels as tabs, one HeadlineArticlesFragment per channel returned by the API,
 * with a title search box and a filter popup for a date range and a car series. Searching,
 * clearing the box and confirming the filter each push the same four values (startTime, endTime,
 * carId, videoTitle) into every fragment through setCarXZ and then call refreshFragment. The
 * series list arrives asynchronously and fills stringList and carBeanList, where stringList index
 * 0 is the "all" entry and index i maps to carBeanList index i-1. The popup's two date fields open
 * a year-month-day picker, and datePickerOpen keeps a second picker from opening while one is
 * shown.
 */
package com.example.newenergy.labage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.example.newenergy.labage.ui.fragment.HeadlineArticlesFragment;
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

@SuppressLint("Registered")
@Route(path = "/article/MoreArticleActivity")
public class HeadlineArticlesActivity extends MyActivity {

    /**
     * Index in stringList of the last confirmed series, passed to GvYjBtnAdapter whenever the grid
     * is rebuilt; 0 means the "all" entry.
     */
    private int jylxType = 0;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> fragmentList;
    private CommonPopupWindow filterWindow;
    private TimePickerView pvTime;
    private TextView start_time;
    private TextView tv_end_time;
    private LinearLayout ll_cz;
    private LinearLayout ll_ok;
    private GvYjBtnAdapter gvYjBtnAdapter;
    /**
     * Holds "all" followed by every series name, so it is always one longer than carBeanList once
     * loaded; the confirm handler relies on this offset.
     */
    private List<String> stringList;
    private List<CarBean> carBeanList;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Empty string means no start date; the value only changes when the filter is confirmed.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Stays 0 until the filter is first confirmed, then becomes -1 for "all" or the chosen series
     * id.
     */
    private int carId;
    private String videoTitle = "";
    /**
     * Only assigned when the popup builds its content view; initData builds the popup before
     * requesting car types, whose callback sets this grid's adapter.
     */
    private MyGridView gv_cx;

    public static Intent actionStart(Context context) {
        return new Intent(context, HeadlineArticlesActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headline_articles;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Both lists must exist before getCarType's callback clears and refills them, and before
        // any grid click reads stringList.
        carBeanList=new ArrayList<>();
        stringList = new ArrayList<>();
        // Tabs are built only when the response carries data; a failure shows its message as a
        // toast and leaves fragmentList null.
        RetrofitUtil.Api().getArticleChannelList().compose(transformHttp()).subscribe(listBaseBean -> {
            if (listBaseBean.getData() != null) {
                initTab(listBaseBean.getData());
            }
        }, throwable -> showToast(throwable.getMessage()));
        initPopupWindow();
        getCarType();
        // On the search key, the box text becomes videoTitle and every fragment reloads with it
        // plus the current filter. Until the channel response has built the tabs, fragmentList is
        // null and only videoTitle is stored. Returning true consumes every editor action, not
        // just search.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    videoTitle = etInput.getText().toString();
                    if (fragmentList != null) {
                        for (Fragment fragment : fragmentList) {
                            HeadlineArticlesFragment headlineArticlesFragment = (HeadlineArticlesFragment) fragment;
                            headlineArticlesFragment.setCarXZ(startTime, endTime, carId, videoTitle);
                            headlineArticlesFragment.refreshFragment();
                        }
                    }
                    // Toggling rather than hiding: the keyboard is assumed to be open because the
                    // user just pressed its search key.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 收起键盘
                }
                return true;
            }
        });

        // Clearing the box resets the title and reloads every fragment at once, with no need to
        // press search; non-empty text changes do nothing here and wait for the search key.
        RxTextView.textChanges(etInput).subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                videoTitle = "";
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        HeadlineArticlesFragment headlineArticlesFragment = (HeadlineArticlesFragment) fragment;
                        headlineArticlesFragment.setCarXZ(startTime, endTime, carId, videoTitle);
                        headlineArticlesFragment.refreshFragment();
                    }
                }
            }
        }, throwable -> Log.e("oushangljy", throwable.getMessage()));
    }

    /**
     * Builds one title and one fresh fragment per channel, in response order; for 3 channels the
     * pager gets 3 pages and an offscreen limit of 3, so every page stays loaded.
     */
    private void initTab(List<ChannelListBean> channiList) {
        mTitle = new ArrayList<>();
        fragmentList = new ArrayList<>();
        for (int i = 0; i < channiList.size(); i++) {
            ChannelListBean bean = channiList.get(i);
            mTitle.add(bean.getLabel_name());
            fragmentList.add(new HeadlineArticlesFragment());
        }
        //设置缓存页面的数量
        vp.setOffscreenPageLimit(channiList.size());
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

            // Left empty so pages are never removed from the pager, keeping each fragment in
            // fragmentList attached and able to take filter updates.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

        });
        tl.setTabMode(TabLayout.MODE_FIXED);
        // Must follow setAdapter: the tab titles come from getPageTitle.
        tl.setupWithViewPager(vp);

        // Runs after the adapter is set; each fragment receives the channel bean at the same
        // index, which is how it knows which channel it shows.
        for (int i = 0; i < fragmentList.size(); i++) {
            HeadlineArticlesFragment headlineArticlesFragment = (HeadlineArticlesFragment) fragmentList.get(i);
            if (headlineArticlesFragment != null) {
                headlineArticlesFragment.setTabTitle(channiList.get(i));
            }

        }

    }

    /**
     * Replaces both lists on every response and prepends "all"; for series A and B, stringList
     * becomes ["全部", "A", "B"] and carBeanList [A, B]. A new adapter is built with the current
     * jylxType so the highlighted cell matches the stored choice.
     */
    @SuppressLint("CheckResult")
    private void getCarType() {
        RetrofitUtil.Api().getCarType()
                .compose(transformHttp())
                .subscribe(new Consumer<BaseBean<List<CarBean>>>() {
                    @Override
                    public void accept(BaseBean<List<CarBean>> baseBean) throws Exception {
                        carBeanList.clear();
                        carBeanList.addAll(baseBean.getData());
                        stringList.clear();
                        stringList.add("全部");
                        for (int i = 0; i < carBeanList.size(); i++) {
                            stringList.add(carBeanList.get(i).getSeries_name());
                        }
                        gv_cx.setNumColumns(4);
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
     * True while a date picker is shown; set by a date field click, cleared when a date is picked
     * or the picker is dismissed.
     */
    private boolean datePickerOpen = false;

    private void initPopupWindow() {
        // Full-width, content-height popup whose views are looked up in initView and wired in
        // initEvent.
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
                // Selection lives only in the cell views: every cell is cleared, then the clicked
                // cell is marked. The confirm handler later reads this state back from the views.
                gv_cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int j = 0; j < stringList.size(); j++) {
                            LinearLayout viewByPosition = (LinearLayout) gv_cx.getChildAt(j);
                            LinearLayout ll_clue_top = viewByPosition.findViewById(R.id.ll_clue_top);
                            TextView tv_clue_top = viewByPosition.findViewById(R.id.tv_clue_top);
                            ll_clue_top.setSelected(false);
                            tv_clue_top.setSelected(false);

                        }
                        LinearLayout viewByPosition = (LinearLayout) gv_cx.getChildAt(position);
                        LinearLayout ll_clue_top = viewByPosition.findViewById(R.id.ll_clue_top);
                        TextView tv_clue_top = viewByPosition.findViewById(R.id.tv_clue_top);
                        ll_clue_top.setSelected(true);
                        tv_clue_top.setSelected(true);

                    }
                });
                // While the picker is up, the popup stops taking touches and outside taps, so it
                // neither reacts nor closes underneath the picker; the picker's dismiss listener
                // restores both.
                start_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!datePickerOpen) {
                            filterWindow.getPopupWindow().setOutsideTouchable(false);
                            filterWindow.getPopupWindow().setTouchable(false);
                            filterWindow.getPopupWindow().update();
                            initTimePicker(start_time);
                            pvTime.show();
                        }
                        datePickerOpen = true;
                    }
                });
                tv_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!datePickerOpen) {
                            filterWindow.getPopupWindow().setTouchable(false);
                            filterWindow.getPopupWindow().setOutsideTouchable(false);
                            filterWindow.getPopupWindow().update();
                            initTimePicker(tv_end_time);
                            pvTime.show();
                        }
                        datePickerOpen = true;
                    }
                });
                ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the dates as shown in the fields; an empty field gives an empty
                        // string.
                        startTime = start_time.getText().toString();
                        endTime = tv_end_time.getText().toString();
                        String curTime = DataUitils.stampToDate(System.currentTimeMillis());
                        // A result of 2 from timeCompare stops the confirm with a toast, leaving
                        // the popup open and no fragment reloaded.
                        if (DataUitils.timeCompare(curTime,startTime,"yyyy-MM-dd")==2){
                            showToast("开始时间不能大于今日时间");
                            return;
                        }
                        if (DataUitils.timeCompare( endTime,startTime,"yyyy-MM-dd")==2){
                            showToast("结束时间不能小于开始时间");
                            return;
                        }
                        // Maps the selected cell to a series: index 0 gives carId -1, index i
                        // gives carBeanList[i-1]'s id. With carBeanList [A, B] and cell 2
                        // selected, jylxType becomes 2 and carId becomes B's id. If no cell is
                        // selected, both keep their previous values.
                        for (int i = 0; i < stringList.size(); i++) {
                            LinearLayout viewByPosition = (LinearLayout) gv_cx.getChildAt(i);
                            TextView tv_clue_top = viewByPosition.findViewById(R.id.tv_clue_top);
                            if (tv_clue_top.isSelected()) {
                                if (tv_clue_top.getText().toString().equals(stringList.get(i))) {
                                    jylxType = i;
                                    if (i == 0) {
                                        //全部
                                        carId = -1;
                                    } else {
                                        //选中
                                        carId = carBeanList.get(i - 1).getSeries_id();
                                    }
                                }
                            }

                        }

                        // Every fragment gets the same four values, including the current search
                        // title, and reloads before the popup closes.
                        if (fragmentList != null) {
                            for (Fragment fragment : fragmentList) {
                                HeadlineArticlesFragment headlineArticlesFragment = (HeadlineArticlesFragment) fragment;
                                headlineArticlesFragment.setCarXZ(startTime, endTime, carId, videoTitle);
                                headlineArticlesFragment.refreshFragment();
                            }
                        }
                        filterWindow.getPopupWindow().dismiss();
                    }
                });
                // Reset only changes the popup: it empties both date fields, sets jylxType to 0
                // and highlights "all". startTime, endTime and carId keep their values, and no
                // fragment reloads until confirm is pressed.
                ll_cz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start_time.setText("");
                        tv_end_time.setText("");
                        jylxType = 0;
                        for (int j = 0; j < stringList.size(); j++) {
                            LinearLayout viewByPosition = (LinearLayout) gv_cx.getChildAt(j);
                            LinearLayout ll_clue_top = viewByPosition.findViewById(R.id.ll_clue_top);
                            TextView tv_clue_top = viewByPosition.findViewById(R.id.tv_clue_top);
                            ll_clue_top.setSelected(false);
                            tv_clue_top.setSelected(false);
                        }
                        //全部车型（车型未加载时网格为空）
                        LinearLayout viewByPosition = (LinearLayout) gv_cx.getChildAt(0);
                        if (viewByPosition != null) {
                            LinearLayout ll_clue_top = viewByPosition.findViewById(R.id.ll_clue_top);
                            TextView tv_clue_top = viewByPosition.findViewById(R.id.tv_clue_top);
                            ll_clue_top.setSelected(true);
                            tv_clue_top.setSelected(true);
                        }
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming applied when the popup is shown from Onclick: alpha back to 1
                // and the dim flag removed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //弹出框关闭后恢复窗口背景
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }

        };
    }

    /**
     * Builds a new picker on each call, bound to the given field; only year, month and day columns
     * are shown, and the picked date is written as yyyy-MM-dd.
     */
    private void initTimePicker(final TextView textView) {//时间选择器初始化

        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


                datePickerOpen = false;
                textView.setText(getTime(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})

                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDecorView(null)
                .build();
        // Dismissing the picker, with or without a choice, gives touch back to the popup and
        // clears the guard so the next date field click can open a picker.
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

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Same pattern as the one passed to timeCompare in the confirm handler, so the field text
        // can be compared directly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @OnClick({R.id.back_iv, R.id.ll_right})
    public void Onclick(View view) {
        // Back closes the screen. The filter entry shows the popup below llRight, dims the window
        // to alpha 0.3, and rebuilds the grid adapter from jylxType, so cells clicked without
        // confirming are not highlighted the next time it opens.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();


                break;
            case R.id.ll_right:

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                filterWindow.showBashOfAnchor(llRight, new CommonPopupWindow.LayoutGravity(2),
                        0, llRight.getHeight());
                // 设置背景颜色变暗，
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                gvYjBtnAdapter = new GvYjBtnAdapter(getContext(), stringList, jylxType);
                gv_cx.setAdapter(gvYjBtnAdapter);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause in onPause are kept as a pair.
        StatService.onResume(this);
    }  //获取统计信息

    @Override
    protected void onPause() {

        super.onPause();

        StatService.onPause(this);
    }//获取统计信息
}
