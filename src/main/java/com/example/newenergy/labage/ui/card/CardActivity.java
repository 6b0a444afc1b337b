/*
 * Loads the signed-in user's business card and a custom share title from the API, fills the card
 * views, and lets the user open the edit, "great time" and share-title screens or share the card
 * to WeChat as a mini-program. The two requests run independently and fill mData and mTitle
 * whenever they succeed, so every action that needs them checks first and shows a toast instead of
 * proceeding. Sharing draws the on-screen card layout into a bitmap, adds a blue border and uses
 * the result as the thumbnail. Returning from the edit screen with DEFAULT_RESULT_USER reloads the
 * card. Page statistics are reported in onResume and onPause.
 */
package com.example.newenergy.labage.ui.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.Constant;
import com.example.newenergy.labage.bean.CardUserBean;
import com.example.newenergy.labage.bean.ShareTitleBean;
import com.example.newenergy.labage.bean.ShareTitleSelectBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.xrw.baseapp.common.MyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 名片
 */
@Route(path = "/card/CardActivity")
public class CardActivity extends MyActivity {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vx)
    TextView tvVx;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_persion_info)
    RelativeLayout rlPersionInfo;
    @BindView(R.id.rl_great_info)
    RelativeLayout rlGreatInfo;
    @BindView(R.id.rl_share_info)
    RelativeLayout rlShareInfo;
    @BindView(R.id.tv_share_card)
    TextView tvShareCard;
    /**
     * Set in initData before either request is made; both requests go through it.
     */
    private LBGApiService mApi;
    /**
     * Null until getCardInfo first succeeds; cardLoaded guards every use outside refreshCardUi.
     */
    private CardUserBean mData;
    private ARouter mARouter;
    /**
     * Null until the share-title request succeeds, and it can stay null if the response carries no
     * data; only the third title option reads it.
     */
    private ShareTitleBean mTitle;
    /**
     * A new instance is created for each share; its callbacks do nothing, so the share result is
     * ignored.
     */
    private umShare umShareCallback;
    private String name;

    @Override
    protected void initData() {
        mARouter = ARouter.getInstance();
        mApi = RetrofitUtil.Api();
        // Either response may arrive first, which is why mData and mTitle are each checked where
        // they are used.
        initCardInfo();
        initDiyShareTitle();
    }

    @SuppressLint("CheckResult")
    private void initCardInfo() {
        // On failure the error message is shown and the previous mData is kept; a response with
        // null data also leaves the card unchanged.
        mApi.getCardInfo().compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.getData() != null) {
                            mData = bean.getData();
                            name = mData.getName();
                            refreshCardUi(mData);
                        }
                    }
                }, e -> showToast(e.getMessage()));
    }

    /**
     * The avatar is loaded only when non-empty, so an empty value keeps whatever image is already
     * shown. All other fields are overwritten every time; the work year gets the 年 suffix, e.g. 3
     * becomes "3年".
     */
    private void refreshCardUi(CardUserBean bean) {
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(getContext()).load(bean.getAvatar()).into(civHead);
        }

        tvUsername.setText(bean.getName());
        tvDealerName.setText(bean.getDealer_name());
        tvPosition.setText(bean.getPosition());
        tvYear.setText(bean.getWork_year() + "年");
        tvPhone.setText(bean.getMobile());
        // A null WeChat account leaves tvVx showing its previous text.
        if (bean.getWechat_account() != null) {
            tvVx.setText(bean.getWechat_account());
        }
        tvAddress.setText(bean.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_activity_layout;
    }

    @OnClick({R.id.rl_persion_info, R.id.rl_great_info, R.id.rl_share_info, R.id.tv_share_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_persion_info:
                // Started for a result with DEFAULT_REQUEST_USER so onActivityResult can reload
                // the card after an edit.
                mARouter.build("/card/CardPersonActivity")
                        .navigation(this, Constant.DEFAULT_REQUEST_USER);
                break;
            case R.id.rl_great_info:
                mARouter.build("/card/GreatTimeActivity")
                        .navigation();
                break;
            case R.id.rl_share_info:
                // The title screen needs the card's name, so it opens only once the card has
                // loaded.
                if (!cardLoaded()) {
                    break;
                }
                mARouter.build("/card/ShareTitleActivity")
                        .withString("name", mData.getName())
                        .navigation();
                break;
            case R.id.tv_share_card:
                ShareVxSmallProgram();
                break;
            default:
                break;
        }
    }

    /** Whether the card has loaded; if not, the user is told to try again. */
    private boolean cardLoaded() {
        if (mData == null) {
            showToast("名片信息未加载，请稍后再试");
        }
        return mData != null;
    }

    private void ShareVxSmallProgram() {
        // The share needs the loaded card, and the third title needs the loaded custom title.
        if (!cardLoaded()) {
            return;
        }
        // The flags are checked in order and a later one overwrites an earlier one, so if both
        // isFirst and isTwo are true the second title wins. If none is set, the title stays empty.
        ShareTitleSelectBean shareTitleSelect = SharedPreferencesUtils.getInstance().getShareTitleSelect(getContext());
        String title = "";
        if (shareTitleSelect.isFirst()) {
            title = getContext().getResources().getString(R.string.first_share_title);
        }
        if (shareTitleSelect.isTwo()) {
            // The second title is a string resource formatted with the card holder's name.
            title = getContext().getResources().getString(R.string.two_share_title, mData.getName());
        }
        if (shareTitleSelect.isThree()) {
            // Returns before any bitmap is drawn or share started, so nothing is sent without the
            // custom title.
            if (mTitle == null) {
                showToast("分享标题未加载，请稍后再试");
                return;
            }
            title = mTitle.getTitle();
        }
        umShareCallback = new umShare();
        UMMin umMin = new UMMin("http://www.qq.com");

        // rlCard must already be laid out: with a width or height of 0, Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap cardBitmap = createBitmap(rlCard);
        // Adds a 20-unit blue border around the card image before it is fitted to the mini-program
        // thumbnail.
        Bitmap blueBg = BitmapUtil.addBlueBorder(cardBitmap, 20, getResources().getColor(R.color.color_396FE6));
        Bitmap bitmap = BitmapUtil.drawWXMiniBitmap(blueBg);
        umMin.setThumb(new UMImage(getContext(), bitmap));
        umMin.setTitle(title);
        // The eid query parameter makes the mini-program open this particular card.
        umMin.setPath("pages/user/cardDetails/index?eid=" + mData.getEid());
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareCallback)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card is reloaded only when the request code and the result code both match.
        if (requestCode == Constant.DEFAULT_REQUEST_USER) {
            if (resultCode == Constant.DEFAULT_RESULT_USER) {
                initCardInfo();
            }
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap. The bitmap starts
     * transparent, so it is filled white first; without this, transparent parts of the view would
     * stay transparent in the image.
     */
    public Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        view.draw(c);
        return bitmap;
    }

    @SuppressLint("CheckResult")
    private void initDiyShareTitle() {
        // mTitle is replaced by the response's data even when that data is null.
        mApi.getShareTitle().compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        mTitle = bean.getData();
                    }
                }, e -> showToast(e.getMessage()));
    }

    @Override
    public void onRightClick(View view) {
        if (!cardLoaded()) {
            return;
        }
        String path = "pages/user/cardDetails/index?eid=" + mData.getEid();
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序 gh_ 若为测试号 APPID 为原始 ID
        req.path = path;   // 拉起小程序的 path 若无 path 键可不传
        req.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
        // req.miniprogramType 注意要保持手机端版本和当前服务器端的环境一致
        api.sendReq(req);
    }

    /**
     * Implements every UMShareListener callback with an empty body.
     */
    private class umShare implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so page time is recorded between resume and pause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
