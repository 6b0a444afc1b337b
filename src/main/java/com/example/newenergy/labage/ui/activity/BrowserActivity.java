/*
 * Hosts a web page whose address, title and share options arrive as route extras, and links that
 * page to native features. Link clicks never navigate in place: http and https links open a new
 * copy of this screen, and other schemes go to the system. Page scripts call LBGApp to share
 * images, open screens, launch a WeChat mini program, or start a QR scan whose text is sent back
 * into a named JavaScript function. File inputs use a camera-or-gallery popup, and the pending
 * callback in mUploadCallbackAboveL is answered once by a result, cancel or dismiss path.
 */
package com.example.newenergy.labage.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.Constant;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.utils.ARouteUtils;
import com.example.newenergy.labage.utils.AndroidSoftInputUpBug;
import com.example.newenergy.labage.utils.BuryingPointUtils;
import com.example.newenergy.labage.utils.CameraUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.MyWebView;
import com.example.newenergy.utils.zbar.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xrw.baseapp.Utils.ToastUtils;
import com.xrw.baseapp.base.ActivityCollector;
import com.xrw.baseapp.common.MyActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

@Route(path = "/web/BrowserActivity")
public class BrowserActivity extends MyActivity {

    /**
     * These are the keys of the route extras. The generated injector and the route built in
     * shouldOverrideUrlLoading use the same strings, so renaming one side breaks the handoff.
     */
    public static final String DEFAULT_SHARE_CLUE = "clue";
    public static final String DEFAULT_TITLE = "title";
    public static final String DEFAULT_SHARE = "share";
    public static final String DEFAULT_ID = "id";
    public static final String DEFAULT_HEAD_URL = "headurl";
    public static final String DEFAULT_URL = "url";
    /**
     * 选择图片
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 2;

    /**
     * This code is used only for the camera and storage permission prompt shown from the file
     * chooser, and ToScan derives its own code from it.
     */
    public static final int REQUEST_PHOTO_CODE = 3;
    /**
     * 扫描界面
     */
    public static final int REQUEST_CODE_SCAN = 4;

    public static final int REQUEST_CODE_TAKE_PHOTO = 1;

    public static final int REQUEST_CODE_PERSON = 5;

    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * This is null when the extra is absent, and onReceivedTitle then shows the page's own title
     * instead.
     */
    @Autowired(name = DEFAULT_TITLE)
    protected String mWebTitle;
    /**
     * The URL is loaded unchanged, and shareArticle appends &-separated parameters to it, so a
     * shareable page is expected to already carry a query string.
     */
    @Autowired(name = DEFAULT_URL)
    protected String mWebUrl;
    @Autowired(name = DEFAULT_ID)
    protected String mWebId;

    /**
     * This image is used for share thumbnails and the share dialog icon, and an empty or null
     * value falls back to the launcher icon.
     */
    @Autowired(name = DEFAULT_HEAD_URL)
    protected String mHeadUrl;
    /**
     * The share button is shown and wired in initData only when this is true.
     */
    @Autowired(name = DEFAULT_SHARE)
    protected boolean mIsShare;
    @Autowired
    boolean clue;
    @BindView(R.id.iv_say_public)
    ImageView ivSayPublic;
    @BindView(R.id.iv_say_me)
    ImageView ivSayMe;
    @BindView(R.id.rl_say)
    RelativeLayout rlSay;
    /**
     * Both flags are read once from the stored share settings: whether a success toast appears,
     * and whether the copy-text popup comes before a WeChat share.
     */
    private boolean mIsShowSuccess;
    private boolean mIsShowTitle;
    /**
     * This holds the name of the page's JavaScript function that receives the scan result;
     * getVxAuthorize sets it and onActivityResult calls it.
     */
    private String vxCallbackName;
    /**
     * This holds the WeChat openid, taken from the stored user or from the authorisation result,
     * and it is sent to the page together with the scan text.
     */
    private String VxOpenId;
    /**
     * This is the content URI of the file the camera writes to; it is set before the camera
     * returns so that takePhotoResult can hand it to the page.
     */
    private Uri imageUri;

    private WebSettings mWebSettings;
    private CommonPopupWindow photoWindow;
    /**
     * This is the page's pending file-chooser callback, non-null only while a choice is
     * outstanding. Every path that answers it calls it once and then sets it to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * These are the last picked gallery URIs: one entry for a single pick, or one per ClipData
     * item for a multiple pick.
     */
    private Uri[] mUris;
    /**
     * This is the platform picked in the share dialog, kept so the copy-text popup's buttons can
     * share to it after the dialog has closed.
     */
    private SHARE_MEDIA shareMedia;

    @Override
    protected void initData() {
        AndroidSoftInputUpBug.assistActivity(this);
        ARouter.getInstance().inject(this);
        tvTitle.setText(mWebTitle);

        if (mIsShare) {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(view -> showShareDialog());
        }
        initSharePreferenceInfo();
        initWebView();
        initPop();
    }


    private void initSharePreferenceInfo() {
        // The settings are cached for the life of this activity, so a change made elsewhere shows
        // up only the next time this screen opens.
        mIsShowSuccess = SharedPreferencesUtils.getInstance().getShareSetting(getContext()).isSuccess();
        mIsShowTitle = SharedPreferencesUtils.getInstance().getShareSetting(getContext()).isTitle();
    }

    private void initWebView() {
        mWebSettings = webview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This stops an https page from loading any http content.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The later setCacheMode(LOAD_DEFAULT) call replaces this value, so pages follow the
        // normal cache rules.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        // This exposes JSObject to page scripts as window.LBGApp, and only its
        // @JavascriptInterface methods can be called.
        webview.addJavascriptInterface(new JSObject(), "LBGApp");


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showToast(getContext(), "暂无应用打开此链接");
                    }
                    return true;
                }
                LogUtils.d("ceshi", "url == >" + url);
                ARouter.getInstance().build("/web/BrowserActivity").withString(DEFAULT_TITLE, mWebTitle).withString(DEFAULT_URL, url).navigation(BrowserActivity.this, Constant.DEFAULT_REQUESTBIG_SAY_REFREASH);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                et_word.setText(mWebTitle);
                if (mWebTitle == null || mWebTitle.equals("")) {
                    tvTitle.setText(title);
                    //判断是否是大声说
                    if (title.equals("大声说")) {
                        rlSay.setVisibility(View.VISIBLE);
                    } else {
                        rlSay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 这个函数表示网页请求访问地理位置, 参数origin表示请求定位的网页来源,这里面要传一个布尔型参数表示是否同意授权，第三个参数表示是否保留授权状态
                // 由用户决定是否授权
                new AlertDialog.Builder(BrowserActivity.this)
                        .setTitle("温馨提示")
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                showCheckImgDialog();
                return true;
            }
        });

        //加载需要显示的网页
        webview.loadUrl(mWebUrl);
    }

    private void initPop() {
        // This is the bottom popup for file inputs. mChosen records whether the tapped option will
        // really close the popup and start the camera or the gallery, and the dismiss listener
        // cancels the page's request only when mChosen is false.
        photoWindow = new CommonPopupWindow(this, R.layout.check_img_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            private boolean mChosen;

            @Override
            protected void initView() {
                View contentView = getContentView();
                TextView tv_from_camera = contentView.findViewById(R.id.tv_from_camera);
                tv_from_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 未授权时只申请权限，弹窗仍在，之后取消时仍要应答网页
                        mChosen = ContextCompat.checkSelfPermission(BrowserActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        // getPhotoFile closes the popup only when camera permission is granted,
                        // which matches mChosen; without permission the popup stays open during
                        // the prompt.
                        getPhotoFile(photoWindow, true);
                    }
                });
                TextView tv_from_gallery = contentView.findViewById(R.id.tv_from_gallery);
                tv_from_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 未授权时只申请权限，弹窗仍在，之后取消时仍要应答网页
                        mChosen = ContextCompat.checkSelfPermission(BrowserActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        // The gallery uses the same camera-permission test as getPhotoFile, so
                        // mChosen again predicts whether the popup will close for a real pick.
                        getPhotoFile(photoWindow, false);
                    }
                });
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing from here leaves mChosen false, so the dismiss listener answers
                        // the page with null.
                        photoWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popWindow = getPopupWindow();
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // When a choice was made, the callback is left for onActivityResult to
                        // answer; otherwise the page gets null at once.
                        if (!mChosen) {
                            cancelFilePathCallback();
                        }
                        // 下次弹出时重新判断是否已选择
                        mChosen = false;
                        // This undoes the dimming applied in showCheckImgDialog by putting the
                        // window alpha back to 1.
                        WindowManager.LayoutParams lp = BrowserActivity.this.getWindow().getAttributes();
                        lp.alpha = 1;
                        BrowserActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        BrowserActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }

            @Override
            protected void initEvent() {
            }

        };
        // This is the copy-text popup shown before a WeChat share when mIsShowTitle is set. Both
        // buttons close it, share to shareMedia and record the share, and the confirm button first
        // copies et_word's text to the clipboard.
        shareWordWindow = new CommonPopupWindow(this, R.layout.pop_share_word, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            LinearLayout ll_ok, ll_no;

            @Override
            protected void initView() {
                View contentView = getContentView();
                ll_ok = contentView.findViewById(R.id.ll_ok);
                ll_no = contentView.findViewById(R.id.ll_no);
                // et_word is an activity field so that onReceivedTitle can fill it with the route
                // title.
                et_word = contentView.findViewById(R.id.et_word);
            }

            @Override
            protected void initEvent() {
                ll_ok.setOnClickListener(v -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", et_word.getText()));
                    shareWordWindow.getPopupWindow().dismiss();
                    shareArticle(shareMedia);
                    BuryingPoint();
                });
                ll_no.setOnClickListener(v -> {
                    shareWordWindow.getPopupWindow().dismiss();
                    shareArticle(shareMedia);
                    BuryingPoint();
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow popWindow = getPopupWindow();
                /*设置PopulWindow的显示和隐藏的监听*/
                popWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = BrowserActivity.this.getWindow().getAttributes();
                    lp.alpha = 1;
                    BrowserActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    BrowserActivity.this.getWindow().setAttributes(lp);
                });
            }
        };
    }

    private CommonPopupWindow shareWordWindow;
    private EditText et_word;

    /**
     * This records a share event for this article id with a fixed source value. It runs after each
     * article share and never after an image share.
     */
    private void BuryingPoint() {
        /*文章id*/
        BuryingPointUtils.buryingPointWithSourceShare(mWebId, "3");
    }

    @OnClick({R.id.iv_back, R.id.iv_say_public, R.id.iv_say_me, R.id.rl_say, R.id.tv_share})
    public void onViewClicked(View view) {
        // Only the back icon and the two 大声说 icons have cases here, so clicks on rl_say and
        // tv_share do nothing in this method.
        switch (view.getId()) {
            case R.id.iv_back:
                GoBackWebViewHistory();
                break;
            case R.id.iv_say_public:
                ARouteUtils.ARouteToPublicSay(getContext());
                break;
            case R.id.iv_say_me:
                ARouteUtils.ARouteToSayMe(getContext());
                break;
        }
    }

    /**
     * The page steps back in its history when it can, after closing any open chooser popup and
     * answering the page with null; with no history left, the screen finishes. The extra cancel
     * call does nothing if the dismiss listener has already cleared the callback.
     */
    private void GoBackWebViewHistory() {
        if (webview.canGoBack()) {
            if (photoWindow.getPopupWindow().isShowing()) {
                photoWindow.getPopupWindow().dismiss();
                cancelFilePathCallback();
            }
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is history; otherwise the screen finishes and
        // the key still reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                if (photoWindow.getPopupWindow().isShowing()) {
                    photoWindow.getPopupWindow().dismiss();
                    cancelFilePathCallback();
                }
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCheckImgDialog() {
        // The chooser popup is shown at the bottom and the activity window is dimmed to alpha 0.3,
        // and the popup's dismiss listener brings the alpha back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        photoWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        photoWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private void openPop() {
        // This applies the same dimming as showCheckImgDialog, but for the copy-text popup
        // anchored to the share button.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        shareWordWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        shareWordWindow.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Only the camera permission is checked, for both the camera and the gallery. With it, the
     * popup closes and either the camera starts or the multi-select gallery opens. Without it,
     * camera and storage permissions are requested and nothing else happens in this call.
     */
    public void getPhotoFile(CommonPopupWindow popupWindow, boolean isTakePhoto) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            popupWindow.getPopupWindow().dismiss();
            if (isTakePhoto) {
                File file = CameraUtils.startCameraForResult(this, REQUEST_CODE_TAKE_PHOTO);
                // imageUri has to be set here, before the camera returns, because takePhotoResult
                // and updatePhotos read it.
                imageUri = FileProvider.getUriForFile(this, "com.example.newenergy.fileProvider", file);
            } else {
                openMultipleGallery();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PHOTO_CODE);
        }
    }

    /**
     * 打开多张图片选择
     */
    public void openMultipleGallery() {
        // A multiple pick may come back as one URI in getData or as several in ClipData, and
        // pickPhotoResult handles both forms.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        //设置是否可以多选
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * This answers a pending chooser request with null, meaning no file, and clears it; calling it
     * again when nothing is pending does nothing.
     */
    private void cancelFilePathCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * The media scanner is asked to index the new photo, and then the page receives a one-element
     * array holding its URI.
     */
    private void takePhotoResult() {
        updatePhotos();
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            mUploadCallbackAboveL = null;
        }
    }

    private void pickPhotoResult(Intent data) {
        if (mUploadCallbackAboveL != null) {
            // A single pick arrives in getData and becomes a one-element array. A multiple pick
            // arrives as ClipData: for example, three selected images give a three-element array
            // in item order.
            Uri imageUri = data.getData();
            if (imageUri != null) {
                mUris = new Uri[]{imageUri};
            } else {
                if (data.getClipData() != null) {
                    mUris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < mUris.length; i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        mUris[i] = uri;
                    }
                }
            }
            mUploadCallbackAboveL.onReceiveValue(mUris);
            mUploadCallbackAboveL = null;
        }
    }

    private void updatePhotos() {
        // 通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // This is the file-provider content URI set in getPhotoFile.
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * This is the title field of the latest share dialog. shareArticle reads it, and that works
     * because every shareArticle call starts from that dialog, either directly or through the
     * copy-text popup that only openPop shows.
     */
    private EditText ed_title;

    /**
     * This builds a full-width share sheet at the bottom, filled with the route title and the head
     * image. Only the two WeChat entries act: they store the platform, then either open the
     * copy-text popup or share and record at once, depending on mIsShowTitle. Every tap closes the
     * sheet.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.um_share_dialog, null);
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.qq_ll:
                    break;
                case R.id.qqzone_ll:
                    break;
                case R.id.wechat_ll:
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    if (mIsShowTitle) {
                        openPop();
                    } else {
                        shareArticle(shareMedia);
                        BuryingPoint();
                    }
                    break;
                case R.id.wechat_circle_ll:
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    if (mIsShowTitle) {
                        openPop();
                    } else {
                        shareArticle(shareMedia);
                        BuryingPoint();
                    }
                    break;
                case R.id.weblog_ll:
                    break;
                case R.id.cancle_tv:
                    break;
            }
            dialog.dismiss();
        };

        ViewGroup qqLl = view.findViewById(R.id.qq_ll);
        ViewGroup qzoneLl = view.findViewById(R.id.qqzone_ll);
        ViewGroup wechatLl = view.findViewById(R.id.wechat_ll);
        ViewGroup wechatCircleLl = view.findViewById(R.id.wechat_circle_ll);
        ViewGroup weblogLl = view.findViewById(R.id.weblog_ll);
        TextView cancelTv = view.findViewById(R.id.cancle_tv);
        ImageView imageView6 = view.findViewById(R.id.imageView6);
        ed_title = view.findViewById(R.id.title_et);
        ed_title.setText(mWebTitle);

        // With no head image URL the launcher icon is shown; otherwise Glide loads the URL into
        // the same view.
        if (TextUtils.isEmpty(mHeadUrl)) {
            imageView6.setBackground(getResources().getDrawable(R.mipmap.ic_launcher));
        } else {
            Glide.with(this).load(mHeadUrl).into(imageView6);
        }

        qqLl.setOnClickListener(listener);
        qzoneLl.setOnClickListener(listener);
        wechatLl.setOnClickListener(listener);
        wechatCircleLl.setOnClickListener(listener);
        weblogLl.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);


        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Clearing the decor padding lets the full-width setting below reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获得窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * This shows a preview of an image URL supplied by the page, with WeChat and Moments as
     * targets. The chosen target shares the image itself rather than an article link, and cancel
     * just closes the dialog.
     */
    private void showShareImageDialog(String imageUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.um_share_image_dialog, null);
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.wechat_ll:
                    shareImage(SHARE_MEDIA.WEIXIN, imageUrl);
                    break;
                case R.id.wechat_circle_ll:
                    shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, imageUrl);
                    break;
                case R.id.cancle_tv:
                    break;
            }
            dialog.dismiss();
        };

        ViewGroup wechatLl = view.findViewById(R.id.wechat_ll);
        ViewGroup wechatCircleLl = view.findViewById(R.id.wechat_circle_ll);
        TextView cancelTv = view.findViewById(R.id.cancle_tv);
        ImageView shareImageIv = view.findViewById(R.id.iv_share_image);
        Glide.with(this).load(imageUrl).into(shareImageIv);

        wechatLl.setOnClickListener(listener);
        wechatCircleLl.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获得窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Article shares and image shares both use this listener. Only a successful result reacts,
     * with a toast when the stored setting allows it; start, error and cancel are ignored.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (mIsShowSuccess) {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享网络图片
     */
    private void shareImage(SHARE_MEDIA shareType, String imageUrl) {
        UMImage image = new UMImage(getContext(), imageUrl);
        // The same remote image also serves as its own thumbnail.
        image.setThumb(image);
        new ShareAction(this)
                .setPlatform(shareType)
                .setCallback(mUMShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * This shares mWebUrl plus the user's eid and two share markers; for example, page?id=7 with
     * eid E becomes page?id=7&eid=E&source=article_share&alreadyShare=1. The title comes from the
     * dialog's edited field, and the thumbnail is mHeadUrl, or the launcher icon when that is
     * empty.
     */
    private void shareArticle(SHARE_MEDIA shareType) {
        UserBean userBean = SharedPreferencesUtils.getInstance().getUser(getContext());
        String url = mWebUrl + "&eid=" + userBean.getEid() + "&source=article_share" + "&alreadyShare=1";
        UMWeb umWeb = new UMWeb(url);
        UMImage image;
        if (TextUtils.isEmpty(mHeadUrl)) {
            image = new UMImage(this, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(this, mHeadUrl);
        }
        umWeb.setTitle(ed_title.getText() + "");
        umWeb.setThumb(image);
        new ShareAction(this)
                .setPlatform(shareType)
                .withMedia(umWeb)
                .setCallback(mUMShareListener)
                .share();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Page scripts call these methods as LBGApp.* off the UI thread, which is why shareWechat
     * moves its dialog onto runOnUiThread.
     */
    public class JSObject {
        @JavascriptInterface
        public void shareWechat(String imageUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareImageDialog(imageUrl);
                }
            });

        }

        @JavascriptInterface
        public void toPersonalCenter() {
            ARouter.getInstance().build("/card/CardPersonActivity").navigation(BrowserActivity.this, REQUEST_CODE_PERSON);
        }

        @JavascriptInterface
        public void getVxSmallProgrammer(String path) {
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = path;
            //0为小程序正式版，1为测试版，2为体验版
            req.miniprogramType = 0;
            api.sendReq(req);
        }

        @JavascriptInterface
        public void toLoginView() {
            ActivityCollector.finishAll();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toBack() {
            setResult(Constant.DEFAULT_RESULT_BIG_SAY_REFREASH);
            finish();
        }

        @JavascriptInterface
        public void ToWebViewActivity(String title, String content) {
            ARouteUtils.ARouteToBrowserActivity(getContext(), title, content, null, null, false);
        }

        @JavascriptInterface
        public void getVxAuthorize(String vxCallbackName) {
            BrowserActivity.this.vxCallbackName = vxCallbackName;

            UserBean user = SharedPreferencesUtils.getInstance().getUser(getContext());
            VxOpenId = user.getOpenid();

            LogUtils.d("ceshi", VxOpenId);
            LogUtils.d("ceshi", "openid ==>" + VxOpenId);
            LogUtils.d("ceshi", "webTitle == >" + mWebTitle);
            if (TextUtils.isEmpty(VxOpenId)) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(getContext()).setShareConfig(config);
                UMShareAPI.get(getContext()).getPlatformInfo(BrowserActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                ToScan();
            }

        }

    }

    /**
     * Only a completed authorisation carries on to the scan; an error or a cancel ends the flow
     * without telling the page.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            VxOpenId = map.get("openid");
            ToScan();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * The scanner opens directly when the camera is allowed. Otherwise camera and storage
     * permissions are requested with code 3 - 2 = 1, and this call does not open the scanner.
     */
    public void ToScan() {
        //6.0以上动态申请权限
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请相机和存储权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PHOTO_CODE - 2);
        } else {
            goScan();
        }
    }

    /**
     * The scanner's result comes back in onActivityResult under REQUEST_CODE_SCAN.
     */
    private void goScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * 转成可安全拼入 javascript: 链接的字符串字面量
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERSON) {
            if (resultCode == Constant.DEFAULT_RESULT_USER) {
                webview.reload();
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                takePhotoResult();
            } else {
                cancelFilePathCallback();
            }
        } else if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            if (data == null || resultCode != Activity.RESULT_OK) {
                cancelFilePathCallback();
            } else {
                pickPhotoResult(data);
            }
        } else if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    // The scan text reaches the page only when the header reads 订单; for example,
                    // callback onScan, scan text abc and openid xyz load
                    // javascript:onScan("abc","xyz").
                    if (tvTitle.getText().toString().trim().equals("订单")) {
                        Bundle bundle = data.getExtras();
                        String scanResult = bundle.getString("extra_string");
                        webview.loadUrl("javascript:" + vxCallbackName + "(" + toJsString(scanResult) + "," + toJsString(VxOpenId) + ")");
                    }
                }
            }
        } else if (requestCode == Constant.DEFAULT_REQUESTBIG_SAY_REFREASH && resultCode == Constant.DEFAULT_RESULT_BIG_SAY_REFREASH) {
            webview.reload();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService page tracking pairs this onResume call with the onPause call below.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
