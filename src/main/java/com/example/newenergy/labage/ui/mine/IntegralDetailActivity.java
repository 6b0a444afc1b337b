/*
 * Shows the user's total integral from the locally stored user and a list of integral detail
 * records fetched from the API. A popup offers three filters, and each one re-requests the list.
 * initData creates the API client, the popup and the list adapter before the first request, so the
 * response callback always has an adapter to fill. Picking a filter updates the label, stores the
 * filter id, requests the list again and closes the popup. Opening the popup dims the activity
 * window, and the popup's dismiss listener undoes the dimming.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.IntegralDetailAdapter;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.hjq.bar.TitleBar;
import com.xrw.baseapp.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/IntegralActivity")
public class IntegralDetailActivity extends MyActivity {

    @BindView(R.id.rv_integral_detail)
    RecyclerView rvIntegralDetail;
    @BindView(R.id.tv_all_integral)
    TextView tvAllIntegral;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rl_null_view)
    RelativeLayout rlNullView;
    /**
     * Built once in initPop during initData; onViewClicked opens this same instance each time.
     */
    private CommonPopupWindow mSelectPop;//筛选pop

    private LBGApiService mApi;
    private IntegralDetailAdapter mIntegralDetailAdapter;
    // filter type sent to the detail request
    private String id = "0";


    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        UserBean userByLocal = SharedPreferencesUtils.getInstance().getUser(getContext());
        // Appending "" turns the stored integral into text; the value comes from the cached user
        // and is not refreshed by the detail requests.
        tvAllIntegral.setText(userByLocal.getIntegral() + "");

        // initPop and initAdapter must run before the request, because the response callback and
        // the select click use the objects they create.
        initPop();
        initAdapter();
        initIntegralInfo(id);
    }

    private void initAdapter() {
        mIntegralDetailAdapter = new IntegralDetailAdapter(new ArrayList<>());
        rvIntegralDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntegralDetailAdapter.bindToRecyclerView(rvIntegralDetail);
        // Load-more is turned off because each filter's list comes back whole from a single
        // request with no paging.
        mIntegralDetailAdapter.setEnableLoadMore(false);
    }

    @SuppressLint("CheckResult")
    private void initIntegralInfo(String id) {
        // The returned subscription is not kept, so nothing here cancels it; each filter change
        // starts a new request independently.
        mApi.getIntegralDetail(id).compose(transformHttp()).subscribe(bean -> {
            if (bean != null) {
                List list = bean.getData();
                // A null data list changes nothing, so the previously shown rows and visibility
                // remain.
                if (list != null) {
                    // An empty list only hides the RecyclerView and shows the empty view; the
                    // adapter keeps its old rows, hidden.
                    if (list.size() > 0) {
                        rvIntegralDetail.setVisibility(View.VISIBLE);
                        rlNullView.setVisibility(View.GONE);
                        // setNewData replaces all rows, so switching filters never mixes results
                        // from two requests.
                        mIntegralDetailAdapter.setNewData(list);
                    } else {
                        rvIntegralDetail.setVisibility(View.GONE);
                        rlNullView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, e -> {
            // On failure the error message is shown as a toast and the current list stays as it
            // was.
            showToast(e.getMessage());
        });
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
    protected int getLayoutId() {
        return R.layout.integraldetail_activity_layout;
    }

    @OnClick(R.id.rl_select)
    public void onViewClicked() {
        // Each tap reopens the popup built in initPop and dims the window again.
        openPop(mSelectPop.getPopupWindow());
    }

    private void initPop() {
        mSelectPop = new CommonPopupWindow(getContext(), R.layout.select_pop_rv_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            private TextView mTv_all, mTv_get, mTv_out;

            @Override
            protected void initView() {
                View view = getContentView();
                mTv_all = view.findViewById(R.id.tv_all);
                mTv_get = view.findViewById(R.id.tv_get);
                mTv_out = view.findViewById(R.id.tv_out);
            }

            @Override
            protected void initEvent() {
                // Each option handler follows the same steps: copy the option's text into the
                // select label, set id, request the list, then dismiss, and dismissing undoes the
                // dimming.
                mTv_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvSelect.setText(mTv_all.getText().toString().trim());
                        id = "0";
                        initIntegralInfo(id);
                        getPopupWindow().dismiss();
                    }
                });
                mTv_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvSelect.setText(mTv_get.getText().toString().trim());
                        // This option sends "-1" as the filter id.
                        id = "-1";
                        initIntegralInfo(id);
                        getPopupWindow().dismiss();
                    }
                });
                mTv_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvSelect.setText(mTv_out.getText().toString().trim());
                        // This option sends "1" as the filter id.
                        id = "1";
                        initIntegralInfo(id);
                        getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Runs however the popup closes. It sets the window alpha back to 1 and clears the
                // dim flag set in openPop; without it the screen would stay dimmed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = IntegralDetailActivity.this.getWindow().getAttributes();
                        params.alpha = 1f;
                        IntegralDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        IntegralDetailActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

    private void openPop(PopupWindow popupWindow) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        popupWindow.setAnimationStyle(R.style.animScale);
        // Anchored below the select label, moved 50 pixels to the left.
        popupWindow.showAsDropDown(tvSelect,-50,0);
        // Dims the activity to 70% opacity while the popup shows; the edited params take effect
        // only through the setAttributes call below.
        params.alpha = 0.7f;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);


    }
}
