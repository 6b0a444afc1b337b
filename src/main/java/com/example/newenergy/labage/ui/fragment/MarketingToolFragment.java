/*
 * Builds the home tab. It has a tile grid whose positions index TOOL_PATHS, a list of headline
 * articles that open in the in-app browser, an image banner, a flipper of say posts, and a news
 * title. initView sets up empty adapters and listeners; initData gets the API and calls loadHome,
 * as pull to refresh does. loadHome fires four independent requests and fills each view as its
 * response arrives. The publish tile opens a one-item gallery picker instead. It passes the chosen
 * picture, or the video with a saved cover frame, to the publish route.
 */
package com.example.newenergy.labage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.home.marketingtool.activity.MoreRankActivity;
import com.example.newenergy.home.marketingtool.activity.ShowActivity;
import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.Constant;
import com.example.newenergy.home.marketingtool.bean.MarketingToolPagerAdapterBean;
import com.example.newenergy.labage.adapter.ClassfiyAdapter;
import com.example.newenergy.labage.adapter.HeadlineArticleAdapter;
import com.example.newenergy.labage.bean.ArticleInfoBean;
import com.example.newenergy.labage.bean.SayBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.ARouteUtils;
import com.example.newenergy.labage.utils.FileUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xrw.baseapp.common.MyFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.bzcoder.mediapicker.camera.GlideEngine;

/**
 * The home tab: banner, latest news, the "say" posts, the tool tiles and the top articles; pull
 * to refresh reloads them.
 */
public class MarketingToolFragment extends MyFragment {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    @BindView(R.id.rl_title)
    RelativeLayout rltitle;
    @BindView(R.id.rl_say)
    RelativeLayout rlSay;

    /** The tool tiles: each opens a route, or (a path without "/") an activity of the marketing tool by class. */
    private static final String[] TOOL_TITLES = {"头条文章", "创意海报", "精彩视频", "发布", "我的名片", "语音备忘", "我的", "拓客活动", "排行榜"};
    /**
     * Must keep the length and order of TOOL_TITLES, because a tapped tile's position indexes this
     * array.
     */
    private static final String[] TOOL_PATHS = {"/article/MoreArticleActivity", "/poser/MorePosterActivity",
            "/video/MoreVideoActivity", "/video/PublicVideoActivity", "/card/CardActivity", "/audio/AudioRecordActivity",
            "/mine/MineActivity", ShowActivity.class.getName(), MoreRankActivity.class.getName()};

    private LBGApiService mApi;
    private HeadlineArticleAdapter mArticleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketing_tool;
    }

    @Override
    protected void initView() {
        // Every tile gets the same icon and differs only by title.
        List<MarketingToolPagerAdapterBean> tiles = new ArrayList<>();
        for (String title : TOOL_TITLES) {
            tiles.add(new MarketingToolPagerAdapterBean().setTitle(title).setDrawable(R.drawable.icon_tool));
        }
        ClassfiyAdapter classfiyAdapter = new ClassfiyAdapter(tiles);
        classfiyAdapter.bindToRecyclerView(rvClassify);
        classfiyAdapter.setOnItemClickListener((adapter, view, position) -> openTool(TOOL_PATHS[position]));

        mArticleAdapter = new HeadlineArticleAdapter(getContext(), R.layout.item_home_article, new ArrayList<>());
        mArticleAdapter.bindToRecyclerView(rv);
        mArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The article is taken from the adapter's current data, which loadHome replaces on
            // each refresh.
            ArticleInfoBean.ArticleBean article = mArticleAdapter.getData().get(position);
            ARouteUtils.ARouteToBrowserActivity(getContext(), article.getTitle(), article.getUrl(), article.getPic(), article.getArticle_id(), true);
        });

        // Starts with no images; setDatas in loadHome fills it.
        banner.setAdapter(new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                Glide.with(holder.imageView).load(url).into(holder.imageView);
            }
        });
        // Ties the banner to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        smartrefresh.setOnRefreshListener(refreshLayout -> loadHome());
        rlSay.setOnClickListener(v -> ARouteUtils.ARouteToPublicSay(getContext()));
    }

    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        loadHome();
    }

    private void openTool(String path) {
        // Checked before the "/" test, so a path equal to the publish constant opens the picker
        // instead of being routed directly.
        if (path.equals(Constant.ACTIVITY_URL_PUBLICVIDEO)) {
            choosePublishMedia();
        } else if (path.startsWith("/")) {
            ARouter.getInstance().build(path).navigation();
        } else {
            // Opens a class name in this app's package for the tiles that have no route.
            startActivity(new Intent().setClassName(getContext(), path));
        }
    }

    /** The 发布 tile: one picture or one video from the gallery, then the publish screen with it. */
    private void choosePublishMedia() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)
                .isWithVideoImage(false)// 图片和视频不可同选
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isCompress(false)
                .queryMaxFileSize(20f)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A cancel or an empty pick leads to no navigation.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Single selection mode, so only the first item matters.
                        String path = result.get(0).getRealPath();
                        Postcard publish = ARouter.getInstance().build(Constant.ACTIVITY_URL_PUBLICVIDEO);
                        if (PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                            // A video sends type 1, its path and the cover path, which is null if
                            // no frame was saved. A picture sends type 0 and its own path as
                            // picUrl.
                            publish.withInt("type", 1).withString("videoUrl", path).withString("picUrl", saveFirstFrame(path));
                        } else {
                            publish.withInt("type", 0).withString("picUrl", path);
                        }
                        publish.navigation();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /** Saves the video's first frame as a JPEG in the app's cache, as its cover; the JPEG's path. */
    private String saveFirstFrame(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(video);
        // The frame closest to time 0; the result may be null.
        Bitmap frame = retriever.getFrameAtTime(0);
        try {
            // release() declares IOException, so it needs this catch; the frame is already held by
            // then.
            retriever.release();
        } catch (IOException ignored) {
        }
        // The name comes from the current millisecond, so two saves in the same millisecond would
        // share it.
        String id = "cover_" + System.currentTimeMillis();
        // Returns null when there is no frame or saveImage reports failure. Otherwise it returns
        // the cache path followed by "/image/", the id and ".jpg".
        return frame != null && FileUtils.saveImage(getContext(), frame, id) ? FileUtils.getCachePath(getContext()) + "/image/" + id + ".jpg" : null;
    }

    @SuppressLint("CheckResult")
    private void loadHome() {
        // Shared by all four requests: any failure stops the refresh spinner and shows the error.
        Consumer<Throwable> onError = e -> {
            smartrefresh.finishRefresh();
            showToast(e.getMessage());
        };
        // The four requests are independent, so their responses can arrive in any order.
        mApi.getBanner().compose(transformHttp()).subscribe(bean -> {
            if (bean.getData() != null) {
                banner.setDatas(bean.getData());
            }
        }, onError);
        mApi.getNew().compose(transformHttp()).subscribe(bean -> {
            if (bean.getData() != null) {
                tvTitle.setText(bean.getData().getTitle());
            }
        }, onError);
        mApi.getSayList().compose(transformHttp()).subscribe(bean -> {
            if (bean.getData() != null) {
                // Old posts are removed first, so a refresh does not append duplicates.
                filpper.removeAllViews();
                for (SayBean say : bean.getData()) {
                    TextView text = new TextView(getContext());
                    text.setText(say.getName() + "：" + say.getContent());
                    filpper.addView(text);
                }
                filpper.startFlipping();
            }
        }, onError);
        mApi.getHeadArticle().compose(transformHttp()).subscribe(bean -> {
            // Only this response ends a successful refresh; the spinner can stop while the other
            // three are still pending.
            smartrefresh.finishRefresh();
            if (bean.getData() != null) {
                mArticleAdapter.setNewData(bean.getData().getList());
            }
        }, onError);
    }
}
