/*
 * Collects a name, an intended car series and a phone number, creates a clue on the server, then
 * links that clue to the voice record whose id arrives as source_id through ARouter injection.
 * Tapping the car row opens a popup list filled by getCarType, and picking an item fills the row
 * and stores series_id. Save checks the three fields, calls addClue, and when that returns status
 * "0" it chains bindVoice with the returned clue id; a second "0" shows a centered success popup.
 * Both buttons in that popup finish the activity with RESULT_OK and the clue id, and while it
 * shows, touches to the activity are swallowed.
 */
package com.example.newenergy.labage.ui.clue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.CarAdapter;
import com.example.newenergy.labage.bean.CarBean;
import com.example.newenergy.labage.bean.NetParamBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.ARouteUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.CommonPopupWindowUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.NetParam;
import com.example.newenergy.labage.view.SettingArrowView;
import com.example.newenergy.utils.NetContent;
import com.xrw.baseapp.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/clue/AddClueActivity")
public class AddClueActivity extends MyActivity {

    @BindView(R.id.sav_name)
    SettingArrowView savName;
    @BindView(R.id.sav_car)
    SettingArrowView savCar;
    @BindView(R.id.sav_phone)
    SettingArrowView savPhone;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Filled by ARouter.inject in initData from the route's extras; it is sent both as source_id
     * on the new clue and as voice_id when binding.
     */
    @Autowired
    String source_id;

    private LBGApiService mApi;

    private CommonPopupWindow mSelectCarPop;
    private CommonPopupWindow mBindSuccessCallPop;

    private RecyclerView mRv_car;
    private CarAdapter mCarAdapter;
    /**
     * Starts at 0 and changes only when a car list item is picked; addClue sends it as a decimal
     * string, so with no pick the request carries "0".
     */
    private int series_id;
    /**
     * Set only from a successful addClue response; read later by the detail URL and by the result
     * intent.
     */
    private String mClueId;

    @Override
    protected int getLayoutId() {
        return R.layout.addclue_activity_layout;
    }

    @Override
    protected void initData() {
        // inject must run before anything reads source_id; the car list request is started from
        // the car popup's initView hook rather than from here.
        ARouter.getInstance().inject(this);
        mApi = RetrofitUtil.Api();
        initPop();
    }

    private void initPop() {
        // The car list popup spans the full width and wraps its height to the list.
        mSelectCarPop = new CommonPopupWindow(getContext(), R.layout.pop_carlist, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                mRv_car = view.findViewById(R.id.rv_car_list);
                mCarAdapter = new CarAdapter(new ArrayList<>());
                mCarAdapter.bindToRecyclerView(mRv_car);
                // The adapter starts empty and getCarType replaces its data when the response
                // arrives, so the adapter must exist before this request is made.
                getCarType();
            }

            @Override
            protected void initEvent() {
                mCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the adapter's data at tap time, so position indexes whatever
                        // setNewData last supplied.
                        CarBean carBean = (CarBean) adapter.getData().get(position);
                        savCar.setInfoStr(carBean.getSeries_name());
                        series_id = carBean.getSeries_id();
                        // Dismissing fires the OnDismissListener set in initWindow, which restores
                        // the activity window.
                        getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Sets window alpha back to 1 and clears FLAG_DIM_BEHIND, removing any
                        // dimming applied while the popup showed; setAttributes is needed because
                        // changing lp alone does not reach the window.
                        WindowManager.LayoutParams lp = AddClueActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        AddClueActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        AddClueActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };


        mBindSuccessCallPop = new CommonPopupWindow(getContext(), R.layout.pop_bind_success_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT) {

            private TextView mTv_ClueDetail;
            private TextView mTv_voice_list;

            @Override
            protected void initView() {
                View view = getContentView();
                mTv_ClueDetail = view.findViewById(R.id.tv_clue_detail);
                mTv_voice_list = view.findViewById(R.id.tv_voice_list);
            }

            @Override
            protected void initEvent() {
                mTv_ClueDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPopupWindow().dismiss();
                        NetParamBean netParam = NetParam.getNetParam();
                        // For example: H5BASEURL + "saas/clueDetail.html?id=" + mClueId +
                        // "&token=…&timestamp=…&sign=…", all taken from NetParam at tap time.
                        String url = NetContent.H5BASEURL + "saas/clueDetail.html" + "?" + "id=" + mClueId + "&token=" + netParam.getToken() + "&timestamp=" + netParam.getTimestamp() + "&sign=" + netParam.getSign();
                        ARouteUtils.ARouteToBrowserActivity(AddClueActivity.this.getContext(), null, url, null, null, false);
                        // The browser screen is started first, then this activity finishes with
                        // RESULT_OK, so leaving the browser does not return to this form.
                        setUpActivityForResult();
                    }
                });
                mTv_voice_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPopupWindow().dismiss();
                        setUpActivityForResult();
                    }
                });

            }

            @Override
            protected void initWindow() {
                // Not outside-touchable and not focusable, so a tap outside the popup does not
                // dismiss it; it closes through its two buttons.
                getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getPopupWindow().setOutsideTouchable(false);
                getPopupWindow().setFocusable(false);
                getPopupWindow().setTouchable(true);
                // update() applies the changed window flags to the popup.
                getPopupWindow().update();

                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = AddClueActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        AddClueActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        AddClueActivity.this.getWindow().setAttributes(lp);
                    }
                });

            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the success popup shows, returning false drops every touch sent to the activity,
        // so the form cannot be edited or saved again; taps on the popup go to the popup's own
        // window.
        if (mBindSuccessCallPop.getPopupWindow() != null && mBindSuccessCallPop.getPopupWindow().isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private void setUpActivityForResult() {
        // The caller receives the id under "clue_id"; this runs only from the success popup, which
        // opens after both requests succeed, so mClueId has been set.
        Intent i = new Intent();
        i.putExtra("clue_id", mClueId);
        setResult(Activity.RESULT_OK, i);
        finish();
    }


    @OnClick({R.id.sav_car, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sav_car:
                // Anchors the car list to the car row at the bottom with a translate animation.
                CommonPopupWindowUtil.openPop(this, mSelectCarPop.getPopupWindow(), savCar, Gravity.BOTTOM, R.style.animTranslate);
                break;
            case R.id.tv_save:
                // Checks run in order name, car, phone, and the first empty field shows its own
                // toast and stops; for example, a filled name with an empty car row shows only the
                // car model toast and sends no request.
                hideInput();
                if (TextUtils.isEmpty(savName.getEdStr())) {
                    showToast("姓名不能为空！");
                } else if (TextUtils.isEmpty(savCar.getEdStr())) {
                    showToast("意向车型不能为空！");
                } else if (TextUtils.isEmpty(savPhone.getEdStr())) {
                    showToast("手机号不能为空！");
                } else {
                    addClue(); //添加线索
                }
                break;
        }
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressLint("CheckResult")
    private void getCarType() {
        // A null response or null data leaves the list as it is; an error only shows its message.
        RetrofitUtil.Api().getCarType()
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.getData() != null) {
                            mCarAdapter.setNewData(bean.getData());
                        }
                    }
                }, error -> {
                    showToast(error.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void addClue() {
        // Form body for the new clue; source is always "voice_bind", and the phone and name are
        // taken as typed.
        Map<String, String> map = new HashMap<>();
        map.put("user_mobile", savPhone.getEdStr());
        map.put("source", "voice_bind");
        map.put("user_name", savName.getEdStr());
        map.put("series_id", series_id + ""); //车型
        map.put("source_id", source_id);

        mApi.addNewClue(map)
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        // Only status "0" goes on to binding; any other status ends here with no
                        // toast.
                        if (bean.getStatus().equals("0")) {
                            mClueId = bean.getData();
                            LogUtils.d("clueid1 == >" + mClueId);
                            // Binds with the id just created, so the two requests always run one
                            // after the other.
                            bindVoice(source_id, mClueId);
                        }
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void bindVoice(String voiceId, String clueId) {
        Map<String, String> map = new HashMap<>();
        map.put("voice_id", voiceId);
        map.put("clue_id", clueId);
        mApi.bindVoice(map)
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.getStatus().equals("0")) {
                            // Centered on the save text with an alpha animation; a status other
                            // than "0" shows the server's message instead.
                            CommonPopupWindowUtil.openPop(this, mBindSuccessCallPop.getPopupWindow(), tvSave, Gravity.CENTER, R.style.animAlpha);

                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
    }
}
