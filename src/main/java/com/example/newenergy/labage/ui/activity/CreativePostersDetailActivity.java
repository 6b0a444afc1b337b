/*
 * Shows one poster above the signed-in user's contact card, and lets the user share or save that
 * combined card. The poster id and category arrive as intent extras. initView sets row visibility
 * by category and builds two popups. initData then loads the user and share settings from
 * preferences, fills the contact card and requests the poster detail; the detail's callback loads
 * the image with Glide and draws a local QR code. Share clicks wait until Glide sets jiaz, then
 * share a bitmap of cv through the Umeng share SDK, sometimes after a text-copy popup.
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
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.TuanSourceListAdapter;
import com.example.newenergy.labage.bean.HotPosterInfoBean;
import com.example.newenergy.labage.bean.ShareSettingBean;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.BuryingPointUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.FileUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.PermissionUtils;
import com.example.newenergy.utils.ScreenshotUtils;
import com.example.newenergy.utils.ZXingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xrw.baseapp.common.MyActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 海报详情
 */
@Route(path = "/poser/PosterDetailsActivity")
public class CreativePostersDetailActivity extends MyActivity {
    /**
     * Intent extra keys: "id" carries the poster id used in every request and the QR content, and
     * "cid" carries the category string that initView and refreshPosterDetail branch on.
     */
    public static final String DEFAULT_ID = "id";
    public static final String DEFAULT_CID = "cid";
    public static final String DEFAULT_BITMAP = "bitmap";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.poster_iv)
    ImageView posterIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.work_year_tv)
    TextView workYearTv;
    @BindView(R.id.small_program_iv)
    ImageView smallProgramIv;
    @BindView(R.id.wx_ll)
    LinearLayout wx_ll;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.rl_persion_info)
    RelativeLayout rl_persion_info;
    @BindView(R.id.rl_small_qr)
    RelativeLayout rl_small_qr;
    @BindView(R.id.ll_share_source)
    LinearLayout ll_Share_source;
    @BindView(R.id.ll_share)
    LinearLayout ll_Share;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.small_ewm)
    ImageView smallEwm;
    @BindView(R.id.bt_tv)
    TextView btTv;
    @BindView(R.id.save_photo_tv)
    TextView savePhotoTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;

    /**
     * Platform chosen by the last share click. The popup's confirm and cancel handlers read it
     * later, so it must be set before openPop is called.
     */
    private SHARE_MEDIA shareMedia;
    private UserBean mUser;
    private String mCid;
    String id;
    String desc;

    private CommonPopupWindow selectTuanSource;
    private CommonPopupWindow shareWordWindow;
    private TextView mTv_tuan_source;
    private TextView mTv_ok;
    private ListView mLv_tuan_source;
    private EditText et_word;
    private TuanSourceListAdapter mAdapter;
    /**
     * Tag of the source row last picked in selectTuanSource, sent as tuan_id when the server QR
     * code is requested.
     */
    private int mTag;
    private ShareSettingBean mShareSetting;
    /**
     * These three copy flags from ShareSettingBean in initData: a toast after a successful share,
     * a text popup before WeChat shares, and whether the contact card stays visible.
     */
    private boolean mIsShowSuccess;
    private boolean mIsShowTitle;
    private LinearLayout ll_ok;
    private LinearLayout ll_no;
    private String title;
    private boolean mIsShowInfo;
    /**
     * Becomes true only when Glide reports the poster image ready. Each share case returns early
     * while it is false, so nothing can be shared before the poster has loaded.
     */
    private boolean jiaz = false;
    private LBGApiService apiService;
    /**
     * Umeng share callback attached in shareImage. Only a successful result does anything, and
     * only when the share setting asks for a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mIsShowSuccess) {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void initView() {
        apiService = RetrofitUtil.Api();
        // With a null cid, the share row is shown and the source row hidden. "9" also shows the
        // save button. Any value other than "1" gets the same swap as null. "1" leaves both rows
        // as the layout defines them, so the user must pick a source through ll_share_source
        // first.
        id = getIntent().getStringExtra(DEFAULT_ID);
        mCid = getIntent().getStringExtra(DEFAULT_CID);
        if (mCid != null) {
            if (mCid.equals("9")) {
                savePhotoTv.setVisibility(View.VISIBLE);

            }
            if (!mCid.equals("1")) {
                ll_Share.setVisibility(View.VISIBLE);
                ll_Share_source.setVisibility(View.GONE);
            }

        } else {
            ll_Share.setVisibility(View.VISIBLE);
            ll_Share_source.setVisibility(View.GONE);
        }
        // Builds both popups here so that et_word and the list adapter exist before the network
        // callbacks from initData and the source list use them.
        initPopupWindow();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // mUser and mShareSetting are dereferenced right away, so preferences must already hold
        // both. A missing value ends in a NullPointerException here or in refreshUserDetail.
        mUser = SharedPreferencesUtils.getInstance().getUser(getContext());
        mShareSetting = SharedPreferencesUtils.getInstance().getShareSetting(getContext());
        mIsShowSuccess = mShareSetting.isSuccess();
        mIsShowTitle = mShareSetting.isTitle();
        mIsShowInfo = mShareSetting.isShowPersonInfo();

        Map<String, String> map = new HashMap<>();
        map.put("poster_id", id);
        // This request is asynchronous. refreshUserDetail below usually fills the contact card
        // before the poster arrives, and a null body or null data leaves the poster area empty
        // without a message.
        RetrofitUtil.Api().getPosterInfoDetail(map).compose(transformHttp()).subscribe(hotPosterInfoBean -> {
            if (hotPosterInfoBean != null) {
                if (hotPosterInfoBean.getData() != null) {
                    refreshPosterDetail(hotPosterInfoBean.getData());
                }
            }
        }, throwable -> {
            showToast(throwable.getMessage());
        });
        // When personal info is hidden, one specific brand name hides the whole info block. Any
        // other brand hides only the personal part and sets a gravity on rl_info.
        if (!mIsShowInfo) {
            if (mUser.getBrand_name().equals("长安马自达")) {
                rl_info.setVisibility(View.GONE);
            } else {
                rl_persion_info.setVisibility(View.GONE);
                rl_info.setGravity(9);
            }

        }

        refreshUserDetail(mUser);

    }

    private void refreshUserDetail(UserBean userBean) {
        // Position and name fill the sales_consultant string resource. The work year is
        // concatenated as is, so a null value is shown as the text "null".
        nameTv.setText(getString(R.string.sales_consultant, userBean.getPosition(), userBean.getName()));
        companyTv.setText(userBean.getBrand_name());
        workYearTv.setText(userBean.getWork_year() + "年销售经验");
        // An empty or null signature falls back to the fixed greeting, so btTv is never left
        // blank.
        if (TextUtils.isEmpty(userBean.getSign())) {
            btTv.setText("为您提供细致周到的服务是我一直以来的工作态度，期待与您建立联系!");
        } else {
            btTv.setText(userBean.getSign());
        }
        phoneTv.setText(userBean.getMobile());
    }

    private void refreshPosterDetail(HotPosterInfoBean.HotPosterBean hotPosterBean) {
        title = hotPosterBean.getTitle();
        // et_word belongs to shareWordWindow's content view. This relies on initPopupWindow in
        // initView having assigned it before this response arrives.
        et_word.setText(title);
        titleTv.setText(title);
        // Category "9" shows a bitmap read from cache/image/<id>.jpg instead of the server
        // picture. If that file is absent, decodeFile returns null, Glide never reaches
        // onResourceReady, and jiaz stays false.
        if (mCid != null && mCid.equals("9")) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getCachePath(getContext()) + File.separator + "image" + File.separator + id + ".jpg");
            // Integer.MIN_VALUE as the height lets Glide keep the image's own height, while the
            // width is limited to 1200 pixels. The loaded drawable goes into posterIv.
            Glide.with(getContext())
                    .load(bitmap)
                    .fitCenter()

                    .override(1200, Integer.MIN_VALUE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false from either callback lets Glide go on and set the
                            // result or error on posterIv itself. Failure leaves jiaz false.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            jiaz = true;
                            return false;
                        }
                    })
                    .into(posterIv);
        } else {
            Glide.with(getContext())
                    .load(hotPosterBean.getPic())
                    .fitCenter()
                    .override(1200, Integer.MIN_VALUE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            jiaz = true;
                            return false;
                        }
                    })
                    .into(posterIv);
        }

        // The local QR code encodes the poster id and the user's eid, with the launcher icon as
        // its logo. getSmallProgramQrCode later replaces this image once the user picks a source.
        String smallContent = "https://poster.example/saas/leave.html?source_id=" + id + "&eid=" + mUser.getEid() + "&source=poster_share";
        smallProgramIv.setImageBitmap(ZXingUtils.createQRCodeWithLogo(smallContent, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));

    }

    private void refreshUi(HotPosterInfoBean.HotPosterBean hotPosterBean) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_creative_posters_detail;
    }


    @OnClick({R.id.sina_ll, R.id.qq_ll, R.id.wx_circle_ll, R.id.qqzone_ll, R.id.wx_ll, R.id.ll_share_source, R.id.back_iv, R.id.phone_ll, R.id.save_photo_tv

    })
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.sina_ll:
                if (!jiaz) {
                    return;
                }
            case R.id.qq_ll:
                if (!jiaz) {
                    return;
                }
                // QQ and Qzone always pass through the text popup. WeChat and Moments open it only
                // when the title setting is on; otherwise they share right away.
                shareMedia = SHARE_MEDIA.QQ;
                openPop();
                break;
            case R.id.wx_circle_ll:
                if (!jiaz) {
                    return;
                }
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (mIsShowTitle) {
                    openPop();
                } else {
                    // createBitmap2 must run before shareImage. It disables etText for the
                    // snapshot, and shareImage enables it again.
                    shareImage(shareMedia, createBitmap2(cv));
                    // Direct WeChat shares record share type "2" here. The popup handlers record
                    // the same value for the WeChat platforms.
                    BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                }

                break;
            case R.id.qqzone_ll:
                if (!jiaz) {
                    return;
                }
                shareMedia = SHARE_MEDIA.QZONE;
                openPop();

                break;
            case R.id.wx_ll:
                if (!jiaz) {
                    return;
                }
                shareMedia = SHARE_MEDIA.WEIXIN;
                if (mIsShowTitle) {
                    openPop();

                } else {
                    shareImage(shareMedia, createBitmap2(cv));
                    BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                }

                break;
            case R.id.ll_share_source:
                // Shows the source list from the bottom and dims the page. The list's dismiss
                // listener resets the window alpha and flag.
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                // 设置弹出窗的背景灰度
                selectTuanSource.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                selectTuanSource.showAtLocation(cv, Gravity.BOTTOM, 0, 0);
                params.alpha = 0.3f;

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                break;
            case R.id.save_photo_tv:
                // Saves a snapshot of cv only when checkPermission returns true; otherwise the
                // click does nothing here.
                if (PermissionUtils.checkPermission(CreativePostersDetailActivity.this)) {
                    ScreenshotUtils.saveImageToGallery(CreativePostersDetailActivity.this, ScreenshotUtils.loadBitmapFromViewBySystem(cv));
                }

                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_ll:
                if (!TextUtils.isEmpty(phoneTv.getText())) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneTv.getText())));
                }
                break;
            default:

                break;
        }
    }

    /**
     * Shows the text popup over the bottom of cv with the same dimming as the source list. Its
     * dismiss listener in initPopupWindow resets alpha to 1 and clears FLAG_DIM_BEHIND.
     */
    private void openPop() {
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        // 设置弹出窗的背景灰度
        shareWordWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        shareWordWindow.showAtLocation(cv, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.3f;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void share(SHARE_MEDIA share_media) {
    }

    private void shareImage(SHARE_MEDIA share_media, Bitmap bitmap) {
        // The same bitmap serves as both the shared image and its thumbnail, and results come back
        // through shareListener.
        UMImage image = new UMImage(getContext(), bitmap);
        // 缩略图
        image.setThumb(new UMImage(CreativePostersDetailActivity.this, bitmap));

        new ShareAction(CreativePostersDetailActivity.this)
                .setPlatform(share_media)//传入平台
                .withMedia(image)//分享内容
                .setCallback(shareListener)//回调监听器
                .share();
        // Re-enables the text field that createBitmap2 disabled. This runs right after share() is
        // started, not when the share finishes.
        etText.setEnabled(true);
    }

    /**
     * Draws v onto a new ARGB_8888 bitmap of the view's current size. The view must already be
     * laid out, because a zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap createBitmap2(View v) {
        etText.setEnabled(false);
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.draw(c);
        return bmp;
    }

    private void initPopupWindow() {
        shareWordWindow = new CommonPopupWindow(CreativePostersDetailActivity.this, R.layout.pop_share_word, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) {

            @Override
            protected void initView() {
                View view = getContentView();

                // These lookups store the popup's views in activity fields, so refreshPosterDetail
                // and the click handlers can use them outside the popup.
                ll_ok = view.findViewById(R.id.ll_ok);
                ll_no = view.findViewById(R.id.ll_no);
                et_word = view.findViewById(R.id.et_word);


            }

            @Override
            protected void initEvent() {
                // Confirm copies the edited text to the clipboard before sharing, while ll_no
                // shares without copying. Both close shareWordWindow, whose dismiss listener removes
                // the dim.
                ll_ok.setOnClickListener(view -> {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    //创建ClipData对象
                    ClipData clipData = ClipData.newPlainText("Label", et_word.getText());

                    //添加ClipData对象到剪切板中
                    cmb.setPrimaryClip(clipData);

                    shareImage(shareMedia, createBitmap2(cv));
                    shareWordWindow.getPopupWindow().dismiss();
                    switch (shareMedia) {
                        case WEIXIN:
                            BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                            break;
                        case WEIXIN_CIRCLE:
                            BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                            break;
                    }
                });
                ll_no.setOnClickListener(view -> {
                    shareImage(shareMedia, createBitmap2(cv));
                    shareWordWindow.getPopupWindow().dismiss();
                    switch (shareMedia) {
                        case WEIXIN:
                            BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                            break;
                        case WEIXIN_CIRCLE:
                            BuryingPointUtils.buryingPointWithSourceShare(id, "2");
                            break;
                    }
                });


            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Resets the window alpha and FLAG_DIM_BEHIND that openPop applied, whether the
                // popup closes through a button or otherwise.
                getPopupWindow().setOnDismissListener(() -> {
                    WindowManager.LayoutParams params = getWindow()
                            .getAttributes();
                    params.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                });

            }
        };

        selectTuanSource = new CommonPopupWindow(CreativePostersDetailActivity.this, R.layout.pop_tuan_source, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) {

            @Override
            protected void initView() {
                View view = getContentView();
                // The request starts before mAdapter is assigned below. Its success handler calls
                // mAdapter.setData, so it relies on the response arriving after this method
                // returns.
                getTuanSource();


                mLv_tuan_source = view.findViewById(R.id.lv_tuan_source);

                mAdapter = new TuanSourceListAdapter(CreativePostersDetailActivity.this);
                mLv_tuan_source.setAdapter(mAdapter);


            }

            @Override
            protected void initEvent() {
                mLv_tuan_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the source id from the clicked row's tag, which must hold an
                        // Integer for this cast to succeed.
                        mTag = (int) view.getTag();
                        getSmallProgramQrCode(mTag);
                        // Once a source is picked, the share row replaces the source row, so the
                        // share buttons become reachable in category "1".
                        ll_Share.setVisibility(View.VISIBLE);
                        ll_Share_source.setVisibility(View.GONE);
                        selectTuanSource.getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow()
                                .getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                    }
                });

            }
        };
    }


    @SuppressLint("CheckResult")
    private void getTuanSource() {
        apiService.getPoster_Tuan()
                .compose(transformHttp())
                .subscribe(getPosterTuanBean -> {
                    if (getPosterTuanBean != null) {
                        // The raw list from the response goes straight to the adapter, and a null
                        // body or null data leaves the list empty.
                        List bean = getPosterTuanBean.getData();
                        if (bean != null) {
                            mAdapter.setData(bean);
                        }
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void getSmallProgramQrCode(int tuanId) {
        HashMap<String, String> map = new HashMap<>();
        // tuan_id is sent as the decimal string of the row tag. For example, tag 3 is sent as "3".
        map.put("tuan_id", "" + tuanId);
        apiService.getVxQrCode(map)
                .compose(transformHttp())
                .subscribe(data -> {
                    String dataBaseString = data.getData();

                    Log.d("ceshi", "qr url == >" + dataBaseString);
                    // The response is expected to look like "prefix,payload", with the Base64
                    // image after the first comma. For "data:image/png;base64,AAAA", index 1 is
                    // "AAAA". A value with no comma makes index 1 out of range.
                    byte[] decodedString = Base64.decode(dataBaseString.split(",")[1], Base64.DEFAULT);
                    // If the bytes are not a valid image, decodeByteArray returns null and
                    // setImageBitmap(null) clears the QR area.
                    Bitmap stringBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    smallProgramIv.setImageBitmap(stringBitmap);
                }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them to finish shares that
        // returned from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with StatService.onPause below so Baidu Mobile Stat can time how long this page is
        // visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
