/*
 * Shows creative posters as one CreativePosterFragment page per channel from the channel request,
 * with tabs above them, and applies one shared filter to every page. The filter has a title, a
 * start and end date, and a car series. initData fetches the channels and car types, builds the
 * filter popup, and wires the search box. The search action, emptying the box, and the popup's
 * confirm button each store their part of the filter in fields, then call refreshPages.
 * refreshPages pushes the same four values into every fragment and reloads it. The car grid's row
 * 0 is always "全部", and carId is derived from the confirmed row index.
 */
package com.example.newenergy.labage.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;
import com.example.newenergy.R;
import com.example.newenergy.clue.adapter.GvYjBtnAdapter;
import com.example.newenergy.labage.bean.CarBean;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.ui.fragment.CreativePosterFragment;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.DataUitils;
import com.example.newenergy.utils.MyGridView;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.xrw.baseapp.common.MyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 创意海报: one CreativePosterFragment page per poster label (labage/poster/get_channel), with the
 * title search and the date / car-series filter of the article screen applied to every page.
 */
@Route(path = "/poser/MorePosterActivity")
public class CreativePostersActivity extends MyActivity {
    private TabLayout tl;
    private ViewPager vp;
    private LinearLayout llRight;
    private EditText etInput;
    /**
     * Filled once by initTab, in the same order as the channel list, so page i belongs to channel
     * i.
     */
    private final List<CreativePosterFragment> fragmentList = new ArrayList<>();
    private final List<CarBean> carBeanList = new ArrayList<>();
    /**
     * Offset by one from carBeanList: index 0 is "全部" and index i>0 names carBeanList[i-1]. The
     * confirm button depends on this offset.
     */
    private final List<String> stringList = new ArrayList<>();
    private CommonPopupWindow filterWindow;
    private TextView start_time;
    private TextView tv_end_time;
    private MyGridView gv_cx;
    /** Index in stringList of the last confirmed car row, 0 being "全部". */
    private int jylxType = 0;
    /**
     * Text copied from the popup's date fields when confirming: "yyyy-MM-dd" or empty.
     */
    private String startTime = "";
    private String endTime = "";
    /** -1 means all series; 0 until the filter is first confirmed. */
    private int carId;
    private String posterTitle = "";
    /** True while a date picker is open. */
    private boolean datePickerOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creative_posters;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        tl = findViewById(R.id.tl);
        vp = findViewById(R.id.vp);
        llRight = findViewById(R.id.ll_right);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        llRight.setOnClickListener(v -> openFilter());
        // When the data is null, only the message is shown and no pages are built; refreshPages
        // then loops over an empty list.
        RetrofitUtil.Api().getPosterChannelList().compose(transformHttp()).subscribe(listBaseBean -> {
            if (listBaseBean.getData() != null) {
                initTab(listBaseBean.getData());
            } else {
                showToast(listBaseBean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage()));
        // The car-type callback below and openFilter both use gv_cx, which this popup's initView
        // assigns.
        initPopupWindow();
        RetrofitUtil.Api().getCarType().compose(transformHttp()).subscribe(baseBean -> {
            // Both lists are rebuilt, so "全部" stays at index 0 and a repeated result adds no
            // duplicate rows.
            carBeanList.clear();
            carBeanList.addAll(baseBean.getData());
            stringList.clear();
            stringList.add("全部");
            for (CarBean carBean : carBeanList) {
                stringList.add(carBean.getSeries_name());
            }
            gv_cx.setNumColumns(4);
            gv_cx.setAdapter(new GvYjBtnAdapter(getContext(), stringList, jylxType));
        }, throwable -> {
        });
        // Returning true consumes every editor action, not only search. Only search commits the
        // text and hides the keyboard.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                posterTitle = etInput.getText().toString();
                refreshPages();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        });
        // The first (empty) value comes before the pages exist; later, clearing the box drops the
        // title filter.
        RxTextView.textChanges(etInput).subscribe(text -> {
            if (TextUtils.isEmpty(text)) {
                posterTitle = "";
                refreshPages();
            }
        });
    }

    private void initTab(List<ChannelListBean> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            fragmentList.add(new CreativePosterFragment());
        }
        // A limit equal to the page count keeps every page alive, so refreshPages reaches each
        // fragment's views.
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
                return channelList.get(position).getLabel_name();
            }

            // Left empty, so a page the pager lets go of is never removed and its fragment stays
            // attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setupWithViewPager(vp);
        // The pager (already laid out) has added every page by now, so their views exist.
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).setTabTitle(channelList.get(i));
        }
    }

    private void refreshPages() {
        for (CreativePosterFragment fragment : fragmentList) {
            // The values are set before the reload so that it uses them. Every page gets identical
            // values; for example, an empty title and carId -1 mean no title filter and all
            // series.
            fragment.setCarXZ(startTime, endTime, carId, posterTitle);
            fragment.refreshFragment();
        }
    }

    private void openFilter() {
        filterWindow.getPopupWindow().showAsDropDown(llRight);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A new adapter on every opening restarts the grid from jylxType, the last confirmed row,
        // so taps that were never confirmed are dropped.
        gv_cx.setAdapter(new GvYjBtnAdapter(getContext(), stringList, jylxType));
    }

    /** Marks only the car row at position as selected (or none for -1). */
    private void selectRow(int position) {
        // Selection lives in the row views and covers only the children currently laid out. The
        // confirm button reads it back from the same views.
        for (int j = 0; j < gv_cx.getChildCount(); j++) {
            gv_cx.getChildAt(j).findViewById(R.id.ll_clue_top).setSelected(j == position);
            gv_cx.getChildAt(j).findViewById(R.id.tv_clue_top).setSelected(j == position);
        }
    }

    private void initPopupWindow() {
        filterWindow = new CommonPopupWindow(getContext(), R.layout.pop_shaixuan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                start_time = view.findViewById(R.id.start_time);
                tv_end_time = view.findViewById(R.id.tv_end_time);
                gv_cx = view.findViewById(R.id.gv_cx);
            }

            @Override
            protected void initEvent() {
                View view = getContentView();
                gv_cx.setOnItemClickListener((parent, row, position, id) -> selectRow(position));
                start_time.setOnClickListener(v -> pickDate(start_time));
                tv_end_time.setOnClickListener(v -> pickDate(tv_end_time));
                view.findViewById(R.id.ll_ok).setOnClickListener(v -> {
                    // The dates are read from the text fields each time, so a reset followed by
                    // confirm clears both to empty.
                    startTime = start_time.getText().toString();
                    endTime = tv_end_time.getText().toString();
                    String curTime = DataUitils.stampToDate(System.currentTimeMillis());
                    // If either comparison returns 2, a toast is shown and the handler returns
                    // before the car row is read. The pages are not refreshed and the popup stays
                    // open.
                    if (DataUitils.timeCompare(curTime, startTime, "yyyy-MM-dd") == 2) {
                        showToast("开始时间不能大于今日时间");
                        return;
                    }
                    if (DataUitils.timeCompare(endTime, startTime, "yyyy-MM-dd") == 2) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    // With no row selected, jylxType and carId keep their previous values.
                    // Example: row 3 selected gives jylxType 3 and carId =
                    // carBeanList.get(2).getSeries_id(); row 0 gives -1.
                    for (int i = 0; i < gv_cx.getChildCount(); i++) {
                        if (gv_cx.getChildAt(i).findViewById(R.id.tv_clue_top).isSelected()) {
                            jylxType = i;
                            carId = i == 0 ? -1 : carBeanList.get(i - 1).getSeries_id();
                        }
                    }
                    refreshPages();
                    filterWindow.getPopupWindow().dismiss();
                });
                view.findViewById(R.id.ll_cz).setOnClickListener(v -> {
                    // Reset changes only the popup; the pages and carId stay unchanged until the
                    // next confirm.
                    start_time.setText("");
                    tv_end_time.setText("");
                    jylxType = 0;
                    selectRow(0);
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dim flag that openFilter adds and restores full alpha, whether the
                // popup is closed by confirm or by a tap outside.
                getPopupWindow().setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                });
            }
        };
    }

    /** One date picker at a time; while it is open the filter popup takes no touches. */
    private void pickDate(TextView field) {
        if (datePickerOpen) {
            return;
        }
        datePickerOpen = true;
        // The popup stops taking touches while the picker is up; update() applies the changed
        // flags to the window that is already showing.
        filterWindow.getPopupWindow().setTouchable(false);
        filterWindow.getPopupWindow().setOutsideTouchable(false);
        filterWindow.getPopupWindow().update();
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
            datePickerOpen = false;
            // The chosen day goes into the tapped field in the same "yyyy-MM-dd" form that the
            // confirm checks compare.
            field.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDecorView(null)
                .build();
        // Both this listener and the select callback clear datePickerOpen, so either path allows
        // the next picker.
        pvTime.setOnDismissListener(o -> {
            filterWindow.getPopupWindow().setOutsideTouchable(true);
            filterWindow.getPopupWindow().setTouchable(true);
            filterWindow.getPopupWindow().update();
            datePickerOpen = false;
        });
        pvTime.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so the statistics library can time the page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
