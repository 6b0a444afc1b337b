/*
 * Shows and edits a profile card. setUserData fills the avatar and the name, position, phone and
 * work-year rows from a UserBean. Tapping the avatar opens a bottom popup offering camera, gallery
 * or cancel. Camera and gallery both rebuild the crop style with initCrop, then launch
 * PictureSelector for one image with a circular crop overlay. The result callback loads the
 * cropped file's path into the avatar view. The popup dims the host window while it is shown, and
 * its dismiss listener restores full opacity.
 */
package com.example.newenergy.labage.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.view.SettingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xrw.baseapp.common.MyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.bzcoder.mediapicker.camera.GlideEngine;

public class NewMineFragment extends MyFragment {

    @BindView(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @BindView(R.id.sv_name)
    SettingView svName;
    @BindView(R.id.sv_position)
    SettingView svPosition;
    @BindView(R.id.sv_work_year)
    SettingView svWorkYear;
    @BindView(R.id.et_autograph)
    EditText etAutograph;
    @BindView(R.id.sv_phone)
    SettingView svPhone;
    @BindView(R.id.tv_vx)
    EditText tvVx;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * photoWindow and its three text buttons are created in initPop. mCropParameterStyle is
     * rebuilt by initCrop before each pick.
     */
    private CommonPopupWindow photoWindow;
    private TextView mTv_from_camera;
    private TextView mTv_from_gallery;
    private TextView mTv_cancel;
    private PictureCropParameterStyle mCropParameterStyle;

    public static NewMineFragment newFragment() {
        return new NewMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_personinfo;
    }

    @Override
    protected void initData() {
        // The photo popup is built here in initData, so it exists before any avatar tap calls
        // openPop.
        initPop();
    }

    /**
     * The caller must invoke this only after views are bound, because refreshCardUi writes to the
     * bound views directly.
     */
    public void setUserData(UserBean userBean) {
        refreshCardUi(userBean);
    }

    private void refreshCardUi(UserBean bean) {
        Glide.with(getContext()).load(bean.getAvatar()).into(civHeadImg);
        svName.setInfoStr(bean.getName());
        svPosition.setInfoStr(bean.getPosition());
        svPhone.setInfoStr(bean.getMobile());
        // work_year is turned into text by concatenating it with an empty string, so a value of 3
        // shows as "3".
        svWorkYear.setInfoStr(bean.getWork_year() + "");

    }

    @OnClick({R.id.civ_head_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head_img:
                openPop();
                break;
        }
    }

    private void initPop() {
        // Full screen width and content height, used as a bottom sheet that openPop places at
        // Gravity.BOTTOM.
        photoWindow = new CommonPopupWindow(getContext(), R.layout.check_img_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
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
                        // The picker is launched first and then the popup is dismissed. The
                        // dismiss listener undoes the dimming while the picker screen comes up.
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
                // Restores alpha to 1 and clears FLAG_DIM_BEHIND on the attached activity, undoing
                // what openPop set.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = NewMineFragment.this.getAttachActivity().getWindow().getAttributes();
                        params.alpha = 1f;
                        NewMineFragment.this.getAttachActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        NewMineFragment.this.getAttachActivity().getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

    /**
     * Gallery pick: one image only, no camera tile, crop on, no compression, three columns, a
     * circular dimmed overlay with no crop frame or grid, and GIFs off. The crop file is named
     * with the current time in milliseconds followed by .jpg.
     */
    private void ToPhotoSelect() {
        initCrop();
        PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
        pictureWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(getAttachActivity())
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
                .setPictureWindowAnimationStyle(pictureWindowAnimationStyle)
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
                        // maxSelectNum is 1, so the first item is the chosen image. With crop
                        // enabled, getCutPath points to the cropped file loaded into the avatar.
                        Glide.with(getContext()).load(result.get(0).getCutPath()).into(civHeadImg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Camera capture uses the same crop and quality settings as the gallery path, without the
     * gallery-grid options.
     */
    private void ToTakePhoto() {
        initCrop();
        PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
        pictureWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(getAttachActivity())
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
                .setPictureWindowAnimationStyle(pictureWindowAnimationStyle)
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
                        Glide.with(getContext()).load(result.get(0).getCutPath()).into(civHeadImg);
                    }

                    @Override
                    public void onCancel() {
                    }
                });


    }

    /**
     * Rebuilt on each pick from the current context's colors, so getContext must be non-null when
     * the camera or gallery button is tapped.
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
     * Slides the popup in at the bottom of the window that holds tvSave, then dims the host window
     * to alpha 0.3 until the dismiss listener restores it.
     */
    private void openPop() {
        WindowManager.LayoutParams params = getAttachActivity().getWindow().getAttributes();
        photoWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        photoWindow.showAtLocation(tvSave, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.3f;
        getAttachActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getAttachActivity().getWindow().setAttributes(params);
    }
}
