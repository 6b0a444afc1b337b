/*
 * Shows the signed-in user's profile summary (avatar, name, position, dealer, points) and sends
 * taps on its rows to other screens through ARouter path strings. initData fetches the user from
 * the API, draws it through refreshUi and caches it with SharedPreferencesUtils. It also registers
 * a receiver so the same fetch runs again on each refresh broadcast, and onDestroy unregisters
 * that receiver. Logout goes through a confirmation popup built in initView. openPop dims the host
 * window to alpha 0.3 while the popup is up, and each popup's dismiss listener sets alpha back to
 * 1. Page timing goes to StatService: it starts in initData and ends in onPause.
 */
package com.example.newenergy.labage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.bean.NetParamBean;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.NetParam;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.ArrowItemMineView;
import com.xrw.baseapp.common.MyFragment;

public class MineFragment extends MyFragment {
    /**
     * These view fields are package-private because MineFragment_ViewBinding assigns them directly
     * through its target reference.
     */
    @BindView(R.id.civ_head)
    ImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_number_detail)
    TextView tvNumberDetail;
    @BindView(R.id.aiv_mine)
    ArrowItemMineView aivMine;
    @BindView(R.id.aiv_setting)
    ArrowItemMineView aivSetting;
    @BindView(R.id.aiv_about)
    ArrowItemMineView aivAbout;
    @BindView(R.id.iv_order)
    ImageView ivOrder;

    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.aiv_change_password)
    ArrowItemMineView aivChangePassword;
    @BindView(R.id.aiv_mine_source)
    ArrowItemMineView aivMineSource;

    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.tv_logout)
    TextView tvLoginOut;

    /**
     * The filter and receiver are kept as fields so onDestroy can unregister the exact instance
     * registered in initData.
     */
    private IntentFilter mIntentFilter;
    private ViewChangeReceiver mViewChangeReceiver;
    private LBGApiService mApi;
    private ARouter mARouter;
    /**
     * logoutWindow and tipWindow are built once in initPopupWindow. The layout fields below are
     * filled by each popup's own initView.
     */
    private CommonPopupWindow logoutWindow;
    private LinearLayout logoutOkLayout;
    private LinearLayout logoutCancelLayout;
    private CommonPopupWindow tipWindow;
    private LinearLayout ll_ok;

    public static MineFragment newFragment() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    protected void initView() {
        // Builds the popups up front, so openPop already has a window to show when tv_logout is
        // tapped.
        initPopupWindow();
    }

    @Override
    protected void initData() {
        // The page name here matches the one passed to onPageEnd in onPause, so the start and end
        // calls refer to the same page.
        StatService.onPageStart(LabageApp.app().getBaseContext(), "我的");
        mARouter = ARouter.getInstance();
        // getuserInfo, called just below, subscribes on mApi, so mApi is assigned before the call.
        mApi = RetrofitUtil.Api();

        getuserInfo();
        // Reload the user info whenever another screen asks for a refresh
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.example.labage.REFRESH_USERINFO");
        mViewChangeReceiver = new ViewChangeReceiver();
        // Registered on the fragment's context. onDestroy passes the same mViewChangeReceiver to
        // unregisterReceiver.
        getContext().registerReceiver(mViewChangeReceiver, mIntentFilter);
    }

    @Override
    protected void initEvent() {
        // Rows without an @OnClick binding get plain listeners here. Order, account switch, logout
        // and points taps go through onViewClicked instead.
        aivMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mARouter.build("/card/CardPersonActivity").navigation();
            }
        });

        aivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mARouter.build("/mine/FunctionSettingActivity").navigation();
            }
        });

        aivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mARouter.build("/mine/AboutMEActivity").navigation();
            }
        });

        aivChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouteToChangePassword();
            }
        });

        aivMineSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouteToMineSource();
            }
        });
    }


    /**
     * Two popups: a logout confirmation (pop_qd) with OK and cancel, and a tip (pop_wkf) whose
     * single OK button only dismisses it.
     */
    private void initPopupWindow() {
        // initEvent reads logoutOkLayout and logoutCancelLayout, which this initView assigns, so
        // the view lookups must come first.
        logoutWindow = new CommonPopupWindow(getActivity(), R.layout.pop_qd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                logoutOkLayout = view.findViewById(R.id.ll_ok);
                logoutCancelLayout = view.findViewById(R.id.ll_cancel);

            }

            @Override
            protected void initEvent() {
                logoutOkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the stored login, opens LoginActivity and finishes the host
                        // activity, so Back from the login screen does not return to this
                        // logged-in screen.
                        SharedPreferencesUtils.getInstance().clearLoginInfo(MineFragment.this.getContext());
                        Intent intent = new Intent(MineFragment.this.getActivity(), LoginActivity.class);
                        MineFragment.this.startActivity(intent);
                        MineFragment.this.getActivity().finish();
                    }
                });
                logoutCancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logoutWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes openPop's dimming: alpha goes back to 1 and FLAG_DIM_BEHIND is cleared.
                // This runs whenever the popup is dismissed, including from the cancel button.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = MineFragment.this.getActivity().getWindow().getAttributes();
                        params.alpha = 1f;
                        MineFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MineFragment.this.getActivity().getWindow().setAttributes(params);
                    }
                });
            }
        };

        tipWindow = new CommonPopupWindow(getActivity(), R.layout.pop_wkf, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                ll_ok = view.findViewById(R.id.ll_ok);
            }

            @Override
            protected void initEvent() {
                ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipWindow.getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Same restore as the logout popup, so the tip popup also leaves the host window
                // undimmed after it closes.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = MineFragment.this.getActivity().getWindow().getAttributes();
                        params.alpha = 1f;
                        MineFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MineFragment.this.getActivity().getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void getuserInfo() {
        // The UI and cache change only when both the response and its data are non-null. Null data
        // is dropped with no message, and a failure shows the exception message as a toast.
        mApi.getUserInfo().compose(transformHttp()).subscribe(bean -> {
            if (bean != null && bean.getData() != null) {
                UserBean data = bean.getData();
                // The screen is refreshed first, then the same UserBean is saved through
                // SharedPreferencesUtils.
                refreshUi(data);
                SharedPreferencesUtils.getInstance().saveUser(getContext(), data);
            }
        }, e -> showToast(e.getMessage()));
    }

    private void refreshUi(UserBean bean) {
        // TextUtils.isEmpty covers both null and "", so a missing avatar skips the Glide load and
        // keeps whatever image civHead already shows.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(getContext()).load(bean.getAvatar()).into(civHead);
        }
        tvName.setText(bean.getName());
        tvDealerName.setText(bean.getDealer_name());
        tvPosition.setText(bean.getPosition());
        // The points label is the fixed prefix followed by getIntegral() through string
        // concatenation. An integral of 120 shows the prefix then 120.
        tvNumberDetail.setText("积分：" + bean.getIntegral());


    }

    /**
     * MineFragment_ViewBinding attaches a debounced listener to each of these four ids that calls
     * this method. rl_integral has no field, only this click.
     */
    @OnClick({R.id.rl_order, R.id.tv_change_account, R.id.tv_logout, R.id.rl_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order:
                ARouteToOrder();
                break;

            case R.id.tv_change_account:
                ARouteToChangeAccount();
                break;
            case R.id.tv_logout:
                // Logout only opens the confirmation popup. The actual sign-out happens in the
                // popup's OK handler.
                openPop(logoutWindow.getPopupWindow());
                break;
            case R.id.rl_integral:
                ARouteToIntegral();
                break;
        }
    }

    private void ARouteToIntegral() {
        mARouter.build("/mine/IntegralActivity").navigation();
    }

    private void ARouteToChangePassword() {
        mARouter.build("/mine/ChangePasswordActivity").navigation();
    }

    private void ARouteToChangeAccount() {
        mARouter.build("/mine/ChangeAccountActivity").navigation();
    }

    private void ARouteToMineSource() {
        mARouter.build("/mine/MinSourceActivity").navigation();
    }

    private void ARouteToOrder() {
        // token, timestamp and sign all come from the same NetParamBean, so the three query values
        // come from a single getNetParam call.
        NetParamBean netParam = NetParam.getNetParam();
        String url = "https://shop.example/saas/orderIndex.html?token=" + netParam.getToken() + "&timestamp=" + netParam.getTimestamp() + "&sign=" + netParam.getSign();
        // The order page opens in the /web/BrowserActivity route, with the title and the built URL
        // passed as string extras.
        mARouter.build("/web/BrowserActivity").withString("title", "订单").withString("url", url).navigation();
    }

    /**
     * Shows the popup centered in the window that holds tvLoginOut, then dims the host window to
     * alpha 0.3 with FLAG_DIM_BEHIND. The popup's dismiss listener reverses the dimming.
     */
    private void openPop(PopupWindow popupWindow) {
        WindowManager.LayoutParams params = getAttachActivity().getWindow().getAttributes();
        popupWindow.setAnimationStyle(R.style.animScale);
        popupWindow.showAtLocation(tvLoginOut, Gravity.CENTER, 0, 0);
        params.alpha = 0.3f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the superclass's answer: true becomes false, and false becomes
        // true.
        return super.isStatusBarEnabled() == true ? false : true;
    }


    /**
     * A non-static inner class, so onReceive can call the enclosing fragment's getuserInfo. Each
     * matching broadcast starts a new request.
     */
    class ViewChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getuserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData and uses the same context source and receiver
        // instance.
        getContext().unregisterReceiver(mViewChangeReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that initData started, under the same page name.
        StatService.onPageEnd(LabageApp.app().getBaseContext(), "我的");
    }
}
