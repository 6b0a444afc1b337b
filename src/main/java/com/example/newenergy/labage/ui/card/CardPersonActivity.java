/*
 * Shows and edits the signed-in user's business-card profile. initData loads the profile from the
 * API into the views, and initEvent keeps the signature counter in step with typing. Three bottom
 * popups pick the avatar source, the sex and the work year. A picked avatar is cropped, uploaded
 * at once and the profile reloaded, while the other edits go to the server only when save is
 * pressed. avatarChanged connects the upload path to the exit paths, so leaving the screen still
 * asks the profile page to refresh after an avatar upload.
 */
package com.example.newenergy.labage.ui.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.Constant;
import com.example.newenergy.labage.bean.NetParamBean;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.NetParam;
import com.example.newenergy.labage.view.SettingArrowView;
import com.example.newenergy.labage.view.SettingView;
import com.example.newenergy.mine.adapter.WorkListAdapter;
import com.example.newenergy.utils.HttpUtils;
import com.example.newenergy.utils.NetContent;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xrw.baseapp.common.MyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bzcoder.mediapicker.camera.GlideEngine;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/card/CardPersonActivity")
public class CardPersonActivity extends MyActivity {
    /**
     * Endpoint used only by updateHeadthumb for the multipart avatar upload; profile reads and
     * saves go through the Retrofit client instead.
     */
    public static final String BaseUrl = NetContent.APPURL + "labage/employee/edit";

    @BindView(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @BindView(R.id.sv_name)
    SettingView svName;
    @BindView(R.id.sav_sex)
    SettingArrowView savSex;
    @BindView(R.id.sv_position)
    SettingView svPosition;
    @BindView(R.id.sv_phone)
    SettingView svPhone;
    @BindView(R.id.sav_vx)
    SettingArrowView savVx;
    @BindView(R.id.sv_work_year)
    SettingView svWorkYear;
    @BindView(R.id.et_autograph)
    EditText etAutograph;
    @BindView(R.id.tv_etsize)
    TextView tvEtSize;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * The three windows are built once in initPop and reused for every click, so their child views
     * and listeners are set up only once.
     */
    private CommonPopupWindow photoWindow;
    private TextView mTv_from_camera;
    private TextView mTv_from_gallery;
    private TextView mTv_cancel;
    private PictureCropParameterStyle mCropParameterStyle;
    private WorkListAdapter workListAdapter;
    private CommonPopupWindow selectWorkYear;
    private CommonPopupWindow selectSexWindow;
    private TextView mTv_man;
    private TextView mTv_woman;
    private LBGApiService mApi;
    /**
     * Holds the cropped path of the last picked image; each picker result clears it first, so an
     * upload sends one file.
     */
    private List<String> avatarPaths;
    /**
     * Set only after the server accepts an avatar upload; the back and title-bar exits read it to
     * decide whether to notify the profile page.
     */
    private boolean avatarChanged;
    private ListView lvWork;


    @Override
    protected int getLayoutId() {
        return R.layout.cardperson_activity_layout;
    }

    @Override
    protected void initData() {
        // The API client must exist before initCardData uses it, and avatarPaths before any upload.
        mApi = RetrofitUtil.Api();
        avatarPaths = new ArrayList<>();
        initPop();
        initCardData();
    }

    @Override
    protected void initEvent() {
        etAutograph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 32, e.g. 5 characters gives "5/32"; the counter
                // only displays the count and does not limit input.
                tvEtSize.setText(etAutograph.getText().length() + "/32");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initCardData() {
        // Runs again after each accepted avatar upload, so the header image is reloaded from the
        // server's avatar URL rather than the local file.
        mApi.getUserInfo()
                .compose(transformHttp())
                .subscribe(bean -> {
                    // A response with no data leaves the views as they are; a request error is
                    // shown as a toast.
                    if (bean != null && bean.getData() != null) {
                        refreshCardUi(bean.getData());
                    }

                }, e -> showToast(e.getMessage()));
    }

    private void refreshCardUi(UserBean bean) {
        // An empty avatar URL skips Glide so the view keeps its layout default image.
        if (!TextUtils.isEmpty(bean.getAvatar()))
            Glide.with(getContext()).load(bean.getAvatar()).into(civHeadImg);
        svName.setInfoStr(bean.getName());
        // Sex code 1 shows the male label, and any other value, including 0 or 2, shows the female
        // label.
        savSex.setInfoStr(bean.getSex() == 1 ? "男" : "女");
        svPosition.setInfoStr(bean.getPosition());
        svPhone.setInfoStr(bean.getMobile());
        savVx.setInfoStr(bean.getWechat());
        // Work year is an int, so a missing value shows as "0".
        svWorkYear.setInfoStr(bean.getWork_year() + "");
        etAutograph.setText(bean.getSign());
        tvEtSize.setText(bean.getSign().length() + "/32");
    }


    private void initPop() {
        // Avatar source picker: camera and gallery each launch the picker and then close the
        // window.
        photoWindow = new CommonPopupWindow(getContext(), R.layout.check_img_dialog,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                mTv_from_camera = view.findViewById(R.id.tv_from_camera);
                mTv_from_gallery = view.findViewById(R.id.tv_from_gallery);
                mTv_cancel = view.findViewById(R.id.tv_cancel);
            }

            @Override
            protected void initEvent() {
                mTv_from_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToTakePhoto();
                        photoWindow.getPopupWindow().dismiss();
                    }
                });
                mTv_from_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToPhotoSelect();
                        photoWindow.getPopupWindow().dismiss();
                    }
                });
                mTv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Restores full opacity and removes the dim flag set by openPop; each of the three
                // windows installs this same listener, so any way of closing it undims the screen.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = CardPersonActivity.this.getWindow().getAttributes();
                        params.alpha = 1f;
                        CardPersonActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        CardPersonActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };

        selectWorkYear = new CommonPopupWindow(getContext(), R.layout.pop_working, LinearLayout.LayoutParams.MATCH_PARENT, ListPopupWindow.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                lvWork = view.findViewById(R.id.lv_work);
                // The adapter is created once, when the window content is set up; the rows it
                // shows come from WorkListAdapter.
                workListAdapter = new WorkListAdapter(CardPersonActivity.this.getContext());
                lvWork.setAdapter(workListAdapter);
            }

            @Override
            protected void initEvent() {
                lvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the row index plus one as the year count, e.g. tapping the third
                        // row (position 2) shows "3".
                        svWorkYear.setInfoStr((position + 1) + "");
                        selectWorkYear.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = CardPersonActivity.this.getWindow().getAttributes();
                        params.alpha = 1f;
                        CardPersonActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        CardPersonActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };

        // Sex picker: each choice writes its label into savSex, and the label is turned back into
        // a code when saving.
        selectSexWindow = new CommonPopupWindow(getContext(), R.layout.pop_sex, LinearLayout.LayoutParams.MATCH_PARENT, ListPopupWindow.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                mTv_man = view.findViewById(R.id.tv_man);
                mTv_woman = view.findViewById(R.id.tv_woman);
            }

            @Override
            protected void initEvent() {
                mTv_man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savSex.setInfoStr("男");
                        selectSexWindow.getPopupWindow().dismiss();
                    }
                });
                mTv_woman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savSex.setInfoStr("女");
                        selectSexWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = CardPersonActivity.this.getWindow().getAttributes();
                        params.alpha = 1f;
                        CardPersonActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        CardPersonActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };
    }


    @OnClick({R.id.civ_head_img, R.id.sav_sex, R.id.sv_work_year, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head_img:
                // Each popup is shown with the activity window dimmed; the dismiss listeners from
                // initPop undo the dimming.
                openPop(photoWindow.getPopupWindow());
                break;
            case R.id.sav_sex:
                openPop(selectSexWindow.getPopupWindow());
                break;
            case R.id.sv_work_year:
                openPop(selectWorkYear.getPopupWindow());
                break;
            case R.id.tv_save:
                HashMap<String, String> map = new HashMap<>();
                // Only work year, signature, WeChat and sex are sent; name, position and phone are
                // shown but not submitted.
                map.put("work_year", svWorkYear.getInfoStr().trim());
                map.put("signature", etAutograph.getText().toString());
                LogUtils.d("测试", "vx账号 == >" + savVx.getEdStr());
                // WeChat is read with getEdStr, unlike the other fields that use getInfoStr.
                map.put("wechat", savVx.getEdStr());
                // Turns the label back into a code: the male label gives "1" and every other label
                // gives "2", the reverse of the mapping in refreshCardUi.
                map.put("sex", savSex.getInfoStr().trim().equals("男") ? "1":"2");
                updateUserInfo(map);
                break;
        }
    }

    private void ToPhotoSelect() {
        // The crop style has to be built before the picker is configured, because
        // setPictureCropStyle reads mCropParameterStyle.
        initCrop();
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Gallery mode: one image only, camera tile hidden, square crop with a circular dim
        // overlay, no compression; the crop file is named from the current time in milliseconds so
        // repeated picks do not share a name.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(mCropParameterStyle)
                .maxSelectNum(1)
                .isCamera(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .renameCropFileName(System.currentTimeMillis() + ".jpg")
                .isEnableCrop(true)

                .isPreviewImage(false)
                .isMaxSelectEnabledMask(true)
                .isCompress(false)
                .imageSpanCount(3)
                .compressQuality(80)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Takes the cropped file, not the original, and relies on the result list
                        // holding at least one item; the upload starts straight away with no
                        // separate confirm step.
                        avatarPaths.clear();
                        avatarPaths.add(result.get(0).getCutPath());
                        updateHeadthumb();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same crop and upload settings as ToPhotoSelect, but the capture starts from the camera.
     */
    private void ToTakePhoto() {
        initCrop();
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(mCropParameterStyle)
                .maxSelectNum(1)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .renameCropFileName(System.currentTimeMillis() + ".jpg")
                .isEnableCrop(true)

                .isPreviewImage(false)
                .isCompress(false)
                .compressQuality(80)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        avatarPaths.clear();
                        avatarPaths.add(result.get(0).getCutPath());
                        updateHeadthumb();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Builds the crop screen's bar and status colours fresh on each picker launch.
     */
    public void initCrop() {
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                false);
    }

    /**
     * Anchors to tvSave only to get a window token; Gravity.BOTTOM with zero offsets puts the
     * popup at the bottom of the screen. The activity window is then faded to 0.3 alpha with
     * dim-behind enabled.
     */
    private void openPop(PopupWindow popupWindow) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        popupWindow.setAnimationStyle(R.style.animTranslate);
        popupWindow.showAtLocation(tvSave, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @SuppressLint("CheckResult")
    private void updateUserInfo(HashMap<String, String> map) {
        mApi.uploadUserInfo(map)
                .compose(transformHttp())
                .subscribe(bean -> {
                    // Only status "0" counts as saved: the result code is set, the refresh
                    // broadcast is sent and the screen closes. Any other status leaves the screen
                    // open with no message.
                    if (bean != null && bean.getStatus().equals("0")) {
                        setResult(Constant.DEFAULT_RESULT_USER);
                        sendBroadcast(new Intent("com.example.labage.REFRESH_USERINFO"));//发送广播刷新我的界面个人信息
                        finish();
                    }
                }, e -> showToast(e.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void updateHeadthumb() {

        NetParamBean param = NetParam.getNetParam();
        Map<String, String> map = new HashMap<>();
        // Sends the auth fields from NetParam as form values beside the image parts from
        // avatarPaths.
        map.put("token", param.getToken());
        map.put("timestamp", param.getTimestamp() + "");
        map.put("sign", param.getSign());
        HttpUtils.getInit().uploadImg(BaseUrl, map, new HttpUtils.getResponse() {
            @Override
            public void Success(String string) {
                // Moves the parsing onto the UI thread, because success leads to view updates and
                // toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // The reply must contain a "data" object; if it does not,
                            // getJSONObject throws, the catch only logs, and neither branch below
                            // runs.
                            jsonObject.getJSONObject("data");
                            if (code == 0) {
                                // Marked before reloading so that leaving the screen later still
                                // triggers the profile refresh, even though nothing else was
                                // saved.
                                avatarChanged = true;
                                initCardData();
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void Fail(IOException e) {
                // IO failures show a generic upload-failed toast on the UI thread and leave
                // avatarChanged unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("上传失败");
                    }
                });
            }
        }, avatarPaths);
    }

    @Override
    public void onLeftClick(View v) {
        // A saved avatar is the only case handled here; other unsaved edits are dropped without a
        // prompt.
        if (avatarChanged) {
            setResult(Constant.DEFAULT_RESULT_USER);
            sendBroadcast(new Intent("com.example.labage.REFRESH_USERINFO"));//发送广播刷新我的界面个人信息
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same notification as onLeftClick, so the system back key and the title-bar back button
        // behave alike.
        if (avatarChanged) {
            setResult(Constant.DEFAULT_RESULT_USER);
            sendBroadcast(new Intent("com.example.labage.REFRESH_USERINFO"));//发送广播刷新我的界面个人信息
        }
        super.onBackPressed();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 指定软键盘模式，适配不同界面时自由切换
                .keyboardEnable(true);           // 解决软键盘与底部输入框冲突问题
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面开始 onResume 接口调用
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //页面结束 onPause调用
        StatService.onPause(this);
    }
}
