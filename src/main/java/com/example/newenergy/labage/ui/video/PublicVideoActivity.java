/*
 * Lets a user title and publish either a picture post or a video post, chosen by the intent's
 * "type" extra, where 0 means picture only. initData reads the local video and cover paths from
 * the intent, measures the cover and shows it. The tv_add button can swap in a cover picked from
 * the gallery, and rl_play previews the video full screen. The publish tap uploads each local file
 * through UploadFileToOssTask, and one shared callback records each returned URL. Once the needed
 * URLs are in, it sends them with the title and cover size through addPoster or addVideo, and a
 * successful post opens the new item's detail page and closes this screen.
 */
package com.example.newenergy.labage.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.task.UploadFileToOssTask;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bzcoder.mediapicker.camera.GlideEngine;

@Route(path = "/video/PublicVideoActivity")
public class PublicVideoActivity extends MyActivity {
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Local video path from the intent's "videoUrl" extra. When it is empty or null, no video
     * upload is started.
     */
    private String mUrl;
    /**
     * Local cover path, first taken from the intent's "picUrl" extra and then replaced by each
     * gallery pick. The publish tap uploads whatever it holds at that moment.
     */
    private String mPicUrl;
    private LBGApiService mApiService;
    /**
     * Remote URLs, set only by the upload callback; each publish tap clears them first.
     */
    private String imgUrl;
    private String videoUrl;
    /**
     * Trimmed title read at each publish tap and sent as "title" in either post.
     */
    private String mTitle;
    /**
     * Account id of the stored user, sent as "eid" in both posts.
     */
    private int mEid;
    /**
     * 0 selects picture mode, which hides the cover picker and video preview and posts through
     * addPoster. Any other value posts through addVideo.
     */
    private int mType;
    public static int NORMAL_ORIENTATION = 1;
    /**
     * Source built by goToScanVideo for the full-screen player, replaced on each preview.
     */
    public JZDataSource jzDataSource;

    /**
     * Measured in initData from the intent's picture, then again from each cover as its upload
     * returns, so the size sent is the uploaded cover's.
     */
    private float mImageWidth;
    private float mImageHeight;

    @Override
    protected void initData() {

        mApiService = RetrofitUtil.Api();
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mUrl = intent.getStringExtra("videoUrl");
        mPicUrl = intent.getStringExtra("picUrl");

        LogUtils.d("ce", "pic == >" + mPicUrl);

        // The stored user is dereferenced for its eid, so a user must be saved before this screen
        // opens.
        UserBean user = SharedPreferencesUtils.getInstance().getUser(getContext());
        // Measures the intent's picture so that a post has a size even if no new cover is picked.
        measureCover(mPicUrl);
        mEid = user.getEid();

        // Picture mode offers neither a new cover nor a preview, so the intent's picture is the
        // only cover it can post.
        if (mType == 0) {
            tvAdd.setVisibility(View.GONE);
            rlPlay.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(mPicUrl).into(ivPhoto);

    }

    @SuppressLint("CheckResult")
    @Override
    public void onRightClick(View view) {
        mTitle = edContent.getText().toString().trim();

        // An empty title only shows a toast and starts no upload.
        if (!mTitle.equals("")) {
            // Each upload runs on its own and reports through the same callback, so the two may
            // finish in either order. URLs left by an earlier tap whose post failed are dropped.
            imgUrl = null;
            videoUrl = null;
            // Uploads start only for paths that are set. In video mode, a set mPicUrl also makes
            // the post wait for the cover's URL.
            if (!TextUtils.isEmpty(mPicUrl)) {
                uploadFileToOss(mPicUrl);
            }
            if (!TextUtils.isEmpty(mUrl)) {
                uploadFileToOss(mUrl);
            }
        } else {
            showToast("标题不能为空哦！");
        }
    }

    /** Reads the cover's width and height into mImageWidth and mImageHeight. */
    private void measureCover(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//不新建bitmap
        BitmapFactory.decodeFile(path, options);
        // The sizes are kept as floats and later sent as decimal text. For example, a 1080-pixel
        // width goes out as "1080.0".
        mImageWidth = options.outWidth;
        mImageHeight = options.outHeight;
    }

    /**
     * Starts one background upload of a local file. Its callback receives the remote URL and
     * decides, from which path was uploaded and from mType, whether to post now.
     */
    private void uploadFileToOss(String fileUrl) {
        UploadFileToOssTask uploadFileToOssTask = new UploadFileToOssTask();
        uploadFileToOssTask.setShowDialogListener(new UploadFileToOssTask.UploadFileListener() {
            @Override
            public void upload(String url) {
                LogUtils.d("video", "video url == >" + url);
                LogUtils.d("video", "fileUrl == mPicUrl == >" + fileUrl.equals(mPicUrl));
                // Compares by reference against mUrl, which never changes. The video's path string
                // marks the video, and anything else is a cover, even one picked again since.
                if (fileUrl != mUrl) {
                    imgUrl = url;
                    // The cover is measured again here, so the sizes sent match the file whose URL
                    // was just stored.
                    measureCover(fileUrl);
                } else {
                    videoUrl = url;
                }

                // Picture mode posts as soon as an upload returns, using the newest imgUrl and the
                // measured size. With only a cover path set, the single upload gives a single
                // addPoster call.
                if (mType == 0) {
                    LogUtils.d("video", "pic url == >" + imgUrl);
                    addPoster(mEid, mTitle, imgUrl, mImageWidth, mImageHeight);
                } else {

                    // In video mode the post waits for the video URL and, when there is a cover,
                    // for the cover's URL too, so it is created once, with its cover.
                    if (!TextUtils.isEmpty(videoUrl) && (TextUtils.isEmpty(mPicUrl) || !TextUtils.isEmpty(imgUrl))) {
                        // Tracing two uploads: if the cover returns first, imgUrl is set but
                        // videoUrl is still null, so nothing is sent. When the video returns, the
                        // post goes out once. With no cover path, the video's return alone
                        // triggers the post, with imgUrl null.
                        LogUtils.d("video", "video url == >" + videoUrl);
                        LogUtils.d("video", "pic url == >" + imgUrl);
                        addVideo(mEid, mTitle, videoUrl, imgUrl, mImageWidth, mImageHeight);
                    }
                }
            }
        }, getContext());
        // Each call builds a fresh task, so the two uploads of one tap run as separate tasks.
        uploadFileToOssTask.execute(fileUrl);
    }

    @OnClick({R.id.rl_play, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Plays the intent's video full screen on top of this window.
            case R.id.rl_play:
                LogUtils.d("ceshi", mUrl + "的内容");
                goToScanVideo(this, JzvdStd.class, mUrl, "预览视频");
                break;
            case R.id.tv_add:
                // Opens the gallery for a single image of at most 20 MB, neither cropped nor
                // compressed, so the picked file's own size is the one measured after upload.
                PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
                windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
                PictureSelector.create(PublicVideoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(false)// 是否开启微信图片选择风格
                        .isUseCustomCamera(false)// 是否使用自定义相机
                        .setLanguage(LanguageConfig.CHINESE)// 设置语言
                        .isPageStrategy(false)// 是否开启分页策略
                        .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                        .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                        .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                        .closeAndroidQChangeWH(true)//如果视频有旋转角度，则对换宽高
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度，则对换宽高
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                        .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(false)// 单选模式下是否直接返回
                        .isPreviewImage(false)// 是否可预览图片
                        .isPreviewVideo(false)// 是否可预览视频
                        .isCamera(false)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(false)// 是否压缩
                        .synOrAsy(false)//同步true或异步false 压缩

                        .queryMaxFileSize(20f)// 只查多少M以内的图片、视频、音频  单位M
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // isReturnEmpty(true) allows an empty selection
                                if (result == null || result.isEmpty()) {
                                    return;
                                }
                                // The picked file's real path replaces the cover path. It is
                                // measured only later, when its upload returns.
                                String fileUrl = result.get(0).getRealPath();
                                Glide.with(getContext()).load(fileUrl).into(ivPhoto);
                                mPicUrl = fileUrl;

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
        }
    }


    /**
     * Hides the status bar and system UI, then adds a new player of the given class over the decor
     * view and starts it in full-screen mode. The player is built by reflection through its
     * one-argument Context constructor, so clazz must be a Jzvd subclass that has one. Any failure
     * only prints a stack trace.
     */
    private void goToScanVideo(Context context, Class clazz, String url, String title) {

        JZUtils.hideStatusBar(context);
        JZUtils.hideSystemUI(getContext());

        jzDataSource = new JZDataSource(mUrl, "预览视频");

        // scanForActivity finds the Activity behind the context, so the player covers its whole
        // window.
        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(context)).getWindow().getDecorView();

        try {
            Jzvd jzVideo = (Jzvd) clazz.getConstructor(Context.class).newInstance(context);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vp.addView(jzVideo, lp);

            jzVideo.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN);
            jzVideo.startVideo();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("CheckResult")
    public void addVideo(int eid, String title, String url, String coverUrl, float width, float height) {

        Map<String, String> params = new HashMap<>();
        params.put("eid", "" + eid);
        params.put("cid", "8");
        params.put("title", title);
        params.put("video_url", url);
        // coverUrl is null when no cover was uploaded, and HashMap accepts that null value.
        params.put("video_cover_url", coverUrl);
        params.put("cover_width", "" + width);
        params.put("cover_height", "" + height);

        mApiService.addVideo(params)
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.getMsg().equals("success")) {
                            showToast("发布成功！");
                            if (bean.getData() != null) {
                                ARouter.getInstance().build("/video/GreatVideoActivity")
                                        .withString("id", bean.getData())
                                        .navigation(this, new NavCallback() {
                                            // finish runs only in onFound, so this screen stays
                                            // open when the route cannot be found.
                                            @Override
                                            public void onFound(Postcard postcard) {
                                                finish();
                                            }

                                            @Override
                                            public void onLost(Postcard postcard) {

                                            }

                                            @Override
                                            public void onArrival(Postcard postcard) {

                                            }
                                        });
                            }
                        } else {
                            showToast("发布失败请稍后再试！");
                        }
                    }
                }, e -> showToast(e.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void addPoster(int eid, String title, String picUrl, float width, float height) {

        Map<String, String> params = new HashMap<>();
        params.put("eid", "" + eid);
        params.put("cid", "8");
        params.put("title", title);
        params.put("intro", "cc");
        params.put("pic", picUrl);

        params.put("pic_width", "" + width);
        params.put("pic_height", "" + height);

        mApiService.addPoster(params)
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.getMsg().equals("success")) {
                            showToast("发布成功！");
                            if (bean.getData() != null) {
                                ARouter.getInstance().build("/poser/PosterDetailsActivity")
                                        .withString("id", bean.getData())
                                        .navigation(this, new NavCallback() {
                                            @Override
                                            public void onFound(Postcard postcard) {
                                                finish();
                                            }

                                            @Override
                                            public void onLost(Postcard postcard) {

                                            }

                                            @Override
                                            public void onArrival(Postcard postcard) {

                                            }
                                        });
                            }
                        } else {
                            showToast("发布失败请稍后再试！");
                        }
                    }
                }, e -> showToast(e.getMessage()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause report, so the statistics service sees each span during which
        // this page is visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPause(this);
    }
}
