/*
 * Lets the user fill in a poster template and save it as an image. On start it injects the routed
 * id and url, inflates a template into flContent, fills in the dealer name and address from the
 * stored user, and loads url as the poster background. Text watchers copy the three form fields
 * into the template, and two picker buttons crop a logo or a photo into both the form and the
 * template. Saving checks the images, texts and background, renders flContent to a bitmap, stores
 * it under id and routes to the details page.
 */
package com.example.newenergy.labage.ui.deliverCar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.utils.FileUtils;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.AndroidUtils;
import com.example.newenergy.utils.BitmapUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xrw.baseapp.common.MyActivity;

import java.util.List;

import me.bzcoder.mediapicker.camera.GlideEngine;

@Route(path = "/poster/ModuleDetailActivity")
public class ModuleDetailActivity extends MyActivity {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.nsv_all)
    ScrollView nsvAll;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.iv_add_logo)
    ImageView ivAddLogo;
    @BindView(R.id.edt_shopper)
    EditText edtShopper;
    @BindView(R.id.edt_car_type)
    EditText edtCarType;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.center)
    Button center;
    /**
     * Filled from the "id" extra by ARouter injection; it names the saved poster file and is
     * forwarded to the details route.
     */
    @Autowired
    String id;
    /**
     * Poster background image address from the "url" extra, loaded by Glide in initModule.
     */
    @Autowired
    String url;
    /**
     * Set to true only in Glide's onResourceReady; until then saving only shows the "generating"
     * toast.
     */
    private boolean isBackgroundShow;


    public static final String DEFAULT_URL = "url";
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Crop output paths set in onActivityResult; they stay null until a pick succeeds, and saving
     * needs both.
     */
    private String mLogoCutPath, mImgCutPath;
    /**
     * Records which button opened the picker, because both picks return with the same request
     * code.
     */
    private boolean isLogo;
    /**
     * Shared by the picker result and the permission request.
     */
    private static final int DEFAULT_RESULT_IMG = 1;
    private UserBean mUser;

    /**
     * Views inside the inflated template, assigned only in initModule; the text watchers and
     * onActivityResult write into them.
     */
    private TextView mTv_name;
    private TextView mTv_carName;
    private TextView mTv_shopName;
    private TextView mTv_shopAllName;
    private TextView mTv_shopAddress;
    private ImageView mPoster_iv;
    private ImageView mIvlog;
    private ImageView mIvImg;


    @Override
    protected int getLayoutId() {
        return R.layout.moduledetail_activity_layout;
    }

    @Override
    protected void initData() {
        // Must run before initModule, which reads url for the background load.
        ARouter.getInstance().inject(this);
        initModule();
    }

    private void initModule() {
        // Expects a stored user, whose brand name and address fill the template's footer texts.
        mUser = SharedPreferencesUtils.getInstance().getUser(getContext());
        // With a non-null root, inflate attaches the template to flContent and returns flContent
        // itself, so the lookups below search its children.
        View templateLayout = LayoutInflater.from(getContext()).inflate(R.layout.module_one_layout, flContent);
        RelativeLayout rlBackground = templateLayout.findViewById(R.id.rl_background);
        // Drawable alpha runs 0 to 255, so 100 makes the template background about 39% opaque.
        rlBackground.getBackground().setAlpha(100);
        mPoster_iv = templateLayout.findViewById(R.id.poster_iv);
        mIvlog = templateLayout.findViewById(R.id.iv_logo);
        mIvImg = templateLayout.findViewById(R.id.iv_img);
        mTv_name = templateLayout.findViewById(R.id.tv_1_name);
        mTv_carName = templateLayout.findViewById(R.id.tv_2_car_name);
        mTv_shopName = templateLayout.findViewById(R.id.tv_3_shop_name);
        mTv_shopAllName = templateLayout.findViewById(R.id.tv_shop_name);
        mTv_shopAddress = templateLayout.findViewById(R.id.tv_shop_address);
        mTv_shopAllName.setText(getString(R.string.shopNameStr, mUser.getBrand_name()));
        mTv_shopAddress.setText(getString(R.string.shopAdStr, mUser.getAddress()));
        // Requests a 1200 px wide image at its original height, scaled with fitCenter into the
        // poster view.
        Glide.with(getContext()).load(url).fitCenter().override(1200, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure handling; isBackgroundShow
                        // stays false, so saving keeps reporting "generating".
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false still lets Glide set the drawable into mPoster_iv.
                        isBackgroundShow = true;
                        return false;
                    }
                }).into(mPoster_iv);
    }


    @OnClick({R.id.iv_add_logo, R.id.rl_add_img, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_logo:
                isLogo = true;
                // Logo crop at 50 by 50 dp, a 1:1 ratio.
                initPicSelector(true, 50, 50);
                break;
            case R.id.rl_add_img:
                isLogo = false;
                // Photo crop at 330 by 220 dp, a 3:2 ratio.
                initPicSelector(true, 330, 220);
                break;
            case R.id.tv_save://显示区域生成图片并保存，跳转到详情页
                // Checks run in order: both cropped images, then the three trimmed texts, then the
                // background load; the first failure shows a toast and stops.
                if (TextUtils.isEmpty(mLogoCutPath) || TextUtils.isEmpty(mImgCutPath)) {
                    showToast("logo图片都需要上传！");
                    return;
                }
                if (TextUtils.isEmpty(edtShopper.getText().toString().trim()) ||
                        TextUtils.isEmpty(edtCarType.getText().toString().trim()) ||
                        TextUtils.isEmpty(edtName.getText().toString().trim())) {
                    showToast("文字信息必填！");
                    return;
                }
                if (isBackgroundShow) {
                    GoPosterDetail();
                } else {
                    showToast("生成中...");
                }
                break;

        }


    }

    //跳转到详情页
    private void GoPosterDetail() {

        // BitmapUtil renders flContent, the template with its texts and images, and FileUtils
        // saves the result under id.
        Bitmap imageBitmap = BitmapUtil.CreateBitmapForView(flContent);
        LogUtils.d("flContent 长宽" + flContent.getHeight()+","+flContent.getWidth());
        FileUtils.saveImage(getContext(), imageBitmap, id);
        // The details route gets the same id plus a fixed cid of "9".
        ARouter.getInstance().build("/poser/PosterDetailsActivity").withString("id", id).withString("cid", "9").navigation();
        // Finishing removes this editor from the back stack after navigation.
        finish();


    }

    @Override
    protected void initEvent() {
        // Each watcher copies the trimmed field text into its template line through the lineStr
        // format after every edit.
        edtShopper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTv_name.setText(getString(R.string.lineStr, edtShopper.getText().toString().trim()));
            }
        });
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTv_shopName.setText(getString(R.string.lineStr, edtName.getText().toString().trim()));
            }
        });

        edtCarType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTv_carName.setText(getString(R.string.lineStr, edtCarType.getText().toString().trim()));
            }
        });
    }

    /**
     * 单张图片选择
     */
    private void initPicSelector(boolean isEnableCrop, int width, int height) {
        // Only read access is checked; when it is missing both storage permissions are requested
        // and the picker is not opened on this tap.
        boolean isPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isPermissions) {
            // Builds mCropParameterStyle before the builder below passes it in.
            initCrop();
            PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
            animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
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
                    .isEnableCrop(isEnableCrop)
                    .isPreviewImage(false)
                    .isMaxSelectEnabledMask(true)
                    .isCompress(false)

                    .imageSpanCount(3)
                    .compressQuality(80)
                    .setPictureWindowAnimationStyle(animationStyle)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)// 是否显示拖动框
                    .withAspectRatio(AndroidUtils.dip2px(width), AndroidUtils.dip2px(height))
                    .showCropGrid(false)
                    .isOpenClickSound(false)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(DEFAULT_RESULT_IMG);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    DEFAULT_RESULT_IMG);
        }
    }


    /**
     * 相册样式
     */
    public void initCrop() {
        //设置裁剪样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a cancelled pick leaves the stored paths and previews
        // unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (isLogo) {
                // The cut path feeds both the save check and the two previews.
                mLogoCutPath = selectList.get(0).getCutPath();
                Glide.with(getContext()).load(selectList.get(0).getCutPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAddLogo);
                Glide.with(getContext()).load(selectList.get(0).getCutPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvlog);
            } else {
                mImgCutPath = selectList.get(0).getCutPath();
                // Stretches the form's image view to fill its area before the cropped photo is
                // shown in it.
                ViewGroup.LayoutParams params = ivAddImg.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                ivAddImg.setLayoutParams(params);
                Glide.with(getContext()).load(selectList.get(0).getCutPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAddImg);
                Glide.with(getContext()).load(selectList.get(0).getCutPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvImg);
            }

        }
    }


    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Adds ImmersionBar keyboard handling to the base status bar config, for the form's text
        // fields.
        return super.createStatusBarConfig()
                .keyboardEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so page statistics are counted per visible
        // session.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


}
