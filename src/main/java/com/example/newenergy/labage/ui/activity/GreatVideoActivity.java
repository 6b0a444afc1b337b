/*
 * Shows one video's detail screen. initData injects the routed video id, fetches the video detail
 * and passes it to refreshVideo, which fills the player, cover images and titles and keeps the
 * video URL, cover URL and title in fields. The three bound buttons all reach OnClick, which
 * reveals or copies the video URL, downloads the video into the app cache through
 * DownloadFileUtil, or opens a share panel. A share sends a snapshot bitmap of llShare through
 * shareImage, either at once or after the share-text popup, which reads the shareMedia field to
 * know the chosen platform. The flags isLoading, isLoadSuccess and isClickOnce carry button state
 * between taps.
 */
package com.example.newenergy.labage.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.newenergy.R;
import com.example.newenergy.download.DownloadCallBack;
import com.example.newenergy.download.DownloadFileUtil;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.service.DownLoadService;
import com.example.newenergy.labage.utils.BuryingPointUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.FileUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.PermissionUtils;
import com.example.newenergy.utils.ZXingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xrw.baseapp.common.MyActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/video/GreatVideoActivity")
public class GreatVideoActivity extends MyActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_stitle)
    TextView tvStitle;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_eq)
    ImageView ivEq;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.jzvd)
    JzvdStd jzvd;

    /**
     * True from onDownloadStart until the success or failure callback, so a second save tap cannot
     * start another download meanwhile.
     */
    private boolean isLoading;
    /**
     * Set only on download success and never cleared, so every later save tap just reports the
     * file as downloaded.
     */
    private boolean isLoadSuccess;
    /**
     * False until the first copy-button tap; that tap reveals the URL and each later tap copies
     * it.
     */
    private boolean isClickOnce;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.url_tv)
    TextView urlTv;
    @BindView(R.id.copy_url_ibtn)
    TextView copyUrlIbtn;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Filled by ARouter.inject in initData from the route extra keyed DEFAULT_ID; null before that
     * call.
     */
    @Autowired(name = DEFAULT_ID)
    protected String videoId;

    private CommonPopupWindow shareWordWindow;
    private LinearLayout ll_ok;
    private LinearLayout ll_no;
    private EditText et_word;
    public static final String DEFAULT_ID = "id";
    private String videoUrl;
    private String coverUrl;
    private String title;
    private boolean jiaz=false;
    /**
     * Platform picked on the share panel, kept for the share-text popup buttons, which run after
     * the panel callback has already returned.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Both are read once from the saved share settings in initData: one turns on the success
     * toast, the other routes WeChat shares through the share-text popup.
     */
    private boolean mIsShowSuccess;
    private boolean mIsShowTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_great_video;
    }

    private LBGApiService apiService;

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // Must run first so videoId is set before it goes into the request map.
        ARouter.getInstance().inject(this);
        mIsShowSuccess = SharedPreferencesUtils.getInstance().getShareSetting(getContext()).isSuccess();
        mIsShowTitle = SharedPreferencesUtils.getInstance().getShareSetting(getContext()).isTitle();
        apiService = RetrofitUtil.Api();
        // et_word is assigned only in the popup's initView and the detail callback writes to it,
        // so the popup is built before the request is made.
        initPopupWindow();
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a missing id into the text "null" rather than throwing.
        map.put("video_id", videoId + "");
        apiService.getVideoDetail(map)
                .compose(transformHttp(true))
                .subscribe(bean -> {
                    if (bean != null) {
                        HotVideoInfoBean.GreatVideoBean data = bean.getData();
                        // Prefills the share-text popup with the video title so the user can edit
                        // it before copying.
                        et_word.setText(data.getTitle());
                        refreshVideo(data);
                    }
                }, e -> showToast(e.getMessage()));
    }

    private void refreshVideo(HotVideoInfoBean.GreatVideoBean bean) {
        title = bean.getTitle();
        videoUrl = bean.getVideo_url();
        coverUrl = bean.getVideo_cover_url();
        // Static flag on JzvdStd set before setUp, so it applies to every player in the process,
        // not only this one.
        JzvdStd.WIFI_TIP_DIALOG_SHOWED = true;
        jzvd.setUp(videoUrl,"", Jzvd.SCREEN_NORMAL);
        Glide.with(getContext()).load(coverUrl).into(jzvd.thumbImageView);
        titleTv.setText(title);
        tvVideoTitle.setText(title);
        // The cover is loaded a second time, into ivVideo; both callbacks return false so Glide
        // still sets the image or error itself, and jiaz is marked only once the image is ready.
        Glide.with(getContext()).load(coverUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                jiaz=true;
                return false;
            }
        }).into(ivVideo);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @OnClick({R.id.copy_url_ibtn, R.id.tv_save, R.id.tv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.copy_url_ibtn:
                // Example: the first tap shows urlTv with videoUrl and swaps the button image; the
                // second and each later tap copies urlTv's text. Before the detail has loaded, the
                // revealed text is empty.
                if (!isClickOnce) {
                    urlTv.setVisibility(View.VISIBLE);
                    urlTv.setText(videoUrl);
                    isClickOnce = true;
                    copyUrlIbtn.setBackground(getContext().getResources().getDrawable(R.mipmap.copybtn));
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", urlTv.getText());
                    cm.setPrimaryClip(mClipData);
                    showToast("复制成功");
                }
                break;
            case R.id.tv_save:
                // Nothing happens when the permission check fails; otherwise a finished download
                // is reported before an active one, and downloadFile starts only when neither flag
                // is set.
                if (PermissionUtils.checkPermission(GreatVideoActivity.this)) {
                    if (isLoadSuccess) {
                        showToast("已下载！");
                    } else if (isLoading) {
                        showToast("正在保存，请稍后！");
                    } else {
                        downloadFile(videoUrl);
                    }
                }
                break;
            case R.id.tv_share:
                UserBean user = SharedPreferencesUtils.getInstance().getUser(getContext());
                // Built from videoId and the stored user's eid, then encoded as a QR image shown
                // in ivEq.
                String shareUrl = "https://share.example/saas/video_detail.html?videoId=" + videoId + "&eid=" + user.getEid() + "&source=video_share";
                Log.d("ceshi", "share url == >" + shareUrl);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap bit = ZXingUtils.createQRCodeWithLogo(shareUrl, bitmap);
                ivEq.setImageBitmap(bit);
                UserBean userBean = SharedPreferencesUtils.getInstance().getUser(getContext());
                String brandName = userBean.getBrand_name();
                ShareAction shareAction = new ShareAction(this);
                // The panel lists WeChat and WeChat Moments; the callback below decides per
                // platform whether to share the llShare snapshot at once or open the share-text
                // popup first.
                ShareAction share = shareAction.setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                );
                //分享面板点击后回调
                share.setShareboardclickCallback((snsPlatform, share_media) -> {
                    if (share_media == SHARE_MEDIA.QQ) {
                        shareImage(SHARE_MEDIA.QQ, CreateBitmapForView(llShare));
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        // With the title option on, only the platform is stored here; the popup's
                        // buttons do the sharing and the logging later.
                        if (mIsShowTitle) {
                            shareMedia = SHARE_MEDIA.WEIXIN;
                            openPop();
                        } else {
                            shareImage(SHARE_MEDIA.WEIXIN, CreateBitmapForView(llShare));
                        }
                    } else if (share_media == SHARE_MEDIA.QZONE) {
                        shareImage(SHARE_MEDIA.QZONE, CreateBitmapForView(llShare));
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        if (mIsShowTitle) {
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                            openPop();
                        } else {
                            shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, CreateBitmapForView(llShare));
                        }
                    } else if (share_media == SHARE_MEDIA.SINA) {
                        shareImage(SHARE_MEDIA.SINA, CreateBitmapForView(llShare));
                    }

                        // This logs the share when a platform is picked, before any share result
                        // is known. With the title popup on, its buttons log it instead.
                        if (!mIsShowTitle) {
                            switch (share_media) {
                                case WEIXIN:
                                    BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                                    break;
                                case WEIXIN_CIRCLE:
                                    BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                            .open();
                break;
        }
    }

    /**
     * Only onResult reacts, and only when the saved setting enables the success toast; start,
     * error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            if (mIsShowSuccess) {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {

        }
    };


    /**
     * Popup for editing the share text. Both buttons share the llShare snapshot to shareMedia and
     * log WeChat shares, but only the confirm button copies the edited text to the clipboard
     * first.
     */
    private void initPopupWindow() {
        shareWordWindow = new CommonPopupWindow(this, R.layout.pop_share_word,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                ll_ok = contentView.findViewById(R.id.ll_ok);
                ll_no = contentView.findViewById(R.id.ll_no);
                et_word = contentView.findViewById(R.id.et_word);
            }

            @Override
            protected void initEvent() {
                ll_ok.setOnClickListener(v -> {
                    ClipboardManager cm = (ClipboardManager) GreatVideoActivity.this.getSystemService(Context.CLIPBOARD_SERVICE); // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", et_word.getText());
                    cm.setPrimaryClip(mClipData);
                    // The text is copied before the share starts, so it is already on the
                    // clipboard when the share target opens.
                    shareImage(shareMedia, CreateBitmapForView(llShare));
                    // Dismissing fires the listener set in initWindow, which undoes the dimming
                    // from openPop.
                    shareWordWindow.getPopupWindow().dismiss();
                    switch (shareMedia) {
                        case WEIXIN:
                            BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                            break;
                        case WEIXIN_CIRCLE:
                            BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                            break;
                        default:
                            break;
                    }
                });
                ll_no.setOnClickListener(v -> {
                    shareImage(shareMedia, CreateBitmapForView(llShare));
                    shareWordWindow.getPopupWindow().dismiss();
                    switch (shareMedia) {
                        case WEIXIN:
                            BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                            break;
                        case WEIXIN_CIRCLE:
                            BuryingPointUtils.buryingPointWithSourceShare(videoId, "1");
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Restores alpha to 1.0 and clears FLAG_DIM_BEHIND, the reverse of what openPop
                // sets.
                getPopupWindow().setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = GreatVideoActivity.this.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    GreatVideoActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    GreatVideoActivity.this.getWindow().setAttributes(lp);

                });
            }

        };
    }



    /**
     * Shows the share-text popup at the bottom of llShare's window and dims the activity to alpha
     * 0.3; the dismiss listener from initPopupWindow sets it back to 1.0.
     */
    private void openPop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        shareWordWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        shareWordWindow.showAtLocation(llShare, Gravity.BOTTOM, 0, 0);
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Changes to lp take effect only once they are written back with setAttributes.
        getWindow().setAttributes(lp);
    }


    private void downloadFile(String url) {
        // 视频地址尚未加载时不下载
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: for .../videos/clip.mp4 the name is clip.mp4; a URL with no slash gives
        // lastIndexOf -1, so the whole URL becomes the name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // Files go into a Movies folder under the cache path that FileUtils returns.
        String path = FileUtils.getCachePath(this) + "/Movies";
        Log.d("ceshi", "file name == >" + fileName + ",url == >" + url + "path == >" + path + "," + FileUtils.ExistPath(path));
        DownloadFileUtil.downloadFile(url, path, fileName, new DownloadCallBack() {
            @Override
            public void onDownloadStart() {
                isLoading = true;
                showProgress();
            }

            @Override
            public void getDownloadFileName(String fileName) {

            }

            @Override
            public void onProgress(int totalSize, long soFarSize) {

            }

            @Override
            public void onDownloadSuccess(File file) {
                isLoading = false;
                isLoadSuccess = true;
                hideProgress();
                showToast("下载完成！");
                // The media scanner reads only file:// addresses, on Android 7 and later too.
                updatePhotos(Uri.fromFile(file));
            }

            @Override
            public void onDownloadFail(String msg) {
                // isLoadSuccess stays false, so the next save tap tries the download again.
                isLoading = false;
                hideProgress();
                showToast("下载失败！");
            }
        });
    }

    /**
     * 更新系统相册
     */
    private void updatePhotos(Uri fileUrl) {
        // Asks the media scanner to index the file so it shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(fileUrl);
        sendBroadcast(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it sees the results of the activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享图片
     */
    private void shareImage(SHARE_MEDIA shareMedia, Bitmap bitmap) {
        // The same bitmap serves as both the image and its thumbnail; shareListener receives the
        // outcome.
        UMImage image = new UMImage(getContext(), bitmap);
        image.setThumb(new UMImage(this, bitmap));//缩略图

        new ShareAction(this)
                .setPlatform(shareMedia)//传入平台
                .withMedia(image)
                .setCallback(shareListener)//回调监听器
                .share();
    }


    /**
     * 截屏
     */
    public Bitmap CreateBitmapForView(View v) {

        // Uses the view's laid-out size; Bitmap.createBitmap throws for a zero width or height, so
        // v must be measured and laid out first.
        Bitmap screenShoot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShoot);
        //白色背景
        canvas.drawColor(Color.WHITE);
        // The white fill comes first so transparent parts of the view end up white in the
        // snapshot.
        v.draw(canvas);

        return screenShoot;
    }

    /**
     * Hands the download to DownLoadService through the url extra instead of DownloadFileUtil;
     * skipped while videoUrl is empty.
     */
    public void downloadObjectToFile() {
        Log.d("ceshi", "下载文件路径" + videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent().setClass(this, DownLoadService.class)
                    .putExtra("url", videoUrl);

            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so Baidu Mobile Stats can time this page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
