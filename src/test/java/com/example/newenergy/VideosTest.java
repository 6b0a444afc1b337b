/*
 * Drives the video list, a video's detail page and the publish screen under Robolectric against a
 * stub backend, signed in through AppHost.signIn before each test. Screens are opened by ARouter
 * path or by explicit intent, then launched with AppHost.open on the next started intent.
 * Asynchronous loads are polled with AppHost.waitUntil. Results are checked in views, toasts, the
 * clipboard, broadcasts and the backend's stored tables. The publish tests skip the real picker
 * and hand its result to PictureSelectionConfig.listener, then look up the created post with
 * backend.find and download its uploaded files to compare their bytes.
 */
package com.example.newenergy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.ui.activity.CreativePostersDetailActivity;
import com.example.newenergy.labage.ui.activity.GreatVideoActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;
import com.example.newenergy.labage.ui.activity.MarketingToolMoreVideoActivity;
import com.example.newenergy.labage.ui.fragment.MarketingToolMoreVideoFragment;
import com.example.newenergy.labage.ui.video.PublicVideoActivity;
import com.example.newenergy.labage.utils.FileUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import stub.backend.StubBackend;
import stub.backend.VideoArea;

/** The videos screen, a video's detail, publishing. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private StubBackend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        AppHost.signIn(backend, 1);
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /**
     * Returns null until the activity's fragment manager holds a MarketingToolMoreVideoFragment,
     * which is why callers reach it through waitUntil.
     */
    private static Fragment firstPage(MarketingToolMoreVideoActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarketingToolMoreVideoFragment) return fragment;
        }
        return null;
    }

    /**
     * Reads titles from the adapter's data rather than from laid-out rows, so it sees every loaded
     * item. Each item is cast to GreatVideoBean, so an item of any other type throws
     * ClassCastException.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((HotVideoInfoBean.GreatVideoBean) item).getTitle());
        }
        return titles;
    }

    /** A tap, once the taps before it are done (ButterKnife lets one tap through per frame). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Downloads a URL's whole body, so files the stub backend serves can be compared byte for byte
     * with local ones.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void videosListByChannelNarrowBySearchAndOpenTheDetail() throws Exception {
        ARouter.getInstance().build("/video/MoreVideoActivity").navigation();
        MarketingToolMoreVideoActivity activity = AppHost.open(AppHost.nextStarted());
        AppHost.waitUntil(() -> firstPage(activity) != null);
        RecyclerView list = firstPage(activity).getView().findViewById(R.id.rv);
        // The unfiltered first page holds two seeded videos in this exact order; the list is
        // loaded asynchronously, hence the polling.
        AppHost.waitUntil(() -> titles(list).equals(Arrays.asList("远航 静态体验", "星途 新车上市发布会")));

        EditText input = activity.findViewById(R.id.et_input);
        input.setText("星途");
        // The query is sent as the keyboard's search action on the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil(() -> titles(list).equals(Arrays.asList("星途 新车上市发布会")));

        // Tapping the card of the only remaining row must open the detail with that video's id as
        // the string extra "1".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv).performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(GreatVideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void theDetailPlaysTheVideoCopiesItsLinkAndSavesIt() throws Exception {
        // Video id 3 is seeded with the title checked below and a file at labage/video/seed/3.mp4
        // on the backend.
        ARouter.getInstance().build("/video/GreatVideoActivity").withString("id", "3").navigation();
        GreatVideoActivity activity = AppHost.open(AppHost.nextStarted());
        TextView title = activity.findViewById(R.id.title_tv);
        AppHost.waitUntil(() -> title.getText().toString().equals("星途 城市试驾"));
        String url = backend.baseUrl + "labage/video/seed/3.mp4";
        assertEquals(url, ((JzvdStd) activity.findViewById(R.id.jzvd)).jzDataSource.getCurrentUrl());

        // The first tap only reveals url_tv; the second tap copies the link. click idles the
        // looper between them so the second tap is not dropped.
        click(activity.findViewById(R.id.copy_url_ibtn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.url_tv).getVisibility());
        click(activity.findViewById(R.id.copy_url_ibtn));
        assertEquals(url, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Storage permissions are granted before the save tap so the download is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.tv_save));
        AppHost.waitUntil(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        // The download is stored under the cache path's Movies folder and named by the video id.
        File saved = new File(FileUtils.getCachePath(activity) + "/Movies/3.mp4");
        assertArrayEquals(get(url), Files.readAllBytes(saved.toPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(saved), broadcasts.get(broadcasts.size() - 1).getData()); // the media scanner's
        // Saving the same video again only shows the already-downloaded toast, which can be read
        // at once without waiting.
        click(activity.findViewById(R.id.tv_save));
        assertEquals("已下载！", ShadowToast.getTextOfLatestToast());

        // Share to WeChat: the title popup (on by default) copies the title, then the card goes out.
        click(activity.findViewById(R.id.tv_share));
        // The first item of the share dialog is chosen; the next assertion expects it to be
        // WeChat.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_ok).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        AppHost.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("星途 城市试驾", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void failedListsAndSeriesLeaveTheVideosScreenUsable() throws Exception {
        // Both the video list route and the car series route fail with the same API error.
        for (String path : new String[]{"labage/video/get_list", "labage/h5/car/car_list"}) {
            backend.on(path, r -> {
                throw new StubBackend.ApiError("1", "网络异常");
            });
        }
        ARouter.getInstance().build("/video/MoreVideoActivity").navigation();
        MarketingToolMoreVideoActivity activity = AppHost.open(AppHost.nextStarted());
        // Waits for the page to exist and for the latest dialog to have closed, so the failed
        // loads must not leave a dialog on screen.
        AppHost.waitUntil(() -> firstPage(activity) != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // A true result from autoRefresh shows the refresh layout still starts a refresh after the
        // failed first load.
        assertTrue(((SmartRefreshLayout) firstPage(activity).getView().findViewById(R.id.smartrefresh_layout)).autoRefresh());
        // the filter's reset, with no car series to mark 全部 in
        click(activity.findViewById(R.id.ll_right));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Resetting must still work with no series loaded and must leave start_time as an empty
        // string.
        filter.findViewById(R.id.ll_cz).performClick();
        assertEquals("", ((TextView) filter.findViewById(R.id.start_time)).getText().toString());
    }

    /** Taps the home's 发布 tile: the gallery opens. */
    private void tapPublishTile() throws Exception {
        RecyclerView tiles = AppHost.open(new Intent(context, MainActivity.class)).findViewById(R.id.rv_classify);
        // The home grid must show 9 tiles before the tile at index 3, the publish one, is tapped.
        AppHost.waitUntil(() -> tiles.getChildCount() == 9);
        click(tiles.getChildAt(3));
        assertEquals(PictureSelectorActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** Hands back the gallery's choice, as the gallery does. */
    private static void pick(String path, String mimeType) {
        // Only the real path and the MIME type are set. The two publishing tests show that the
        // MIME type selects the flow: video/mp4 leads to a video post and image/png to a poster.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(path);
        picked.setMimeType(mimeType);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
    }

    /** Hands back the gallery's choice; the publish screen that opens for it. */
    private static PublicVideoActivity choose(String path, String mimeType) throws Exception {
        pick(path, mimeType);
        return AppHost.open(AppHost.nextStarted());
    }

    @Test
    public void publishingAVideoFromTheHomeUploadsItAndItsFirstFrameCreatesThePostAndOpensIt() throws Exception {
        File video = new File(context.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), "the video's bytes".getBytes());
        // Registers a 90×160 frame at time 0 for the fake clip so the publish screen can take a
        // first frame from it; its height, 160, later comes back as cover_height.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        tapPublishTile();
        PublicVideoActivity activity = choose(video.getPath(), "video/mp4");
        String cover = activity.getIntent().getStringExtra("picUrl");
        // The first frame is saved as a .jpg under the app's cache path and passed to the screen
        // as picUrl.
        assertTrue(cover.startsWith(FileUtils.getCachePath(context)) && cover.endsWith(".jpg"));
        assertTrue(activity.findViewById(R.id.iv_photo).isShown());
        // The preview plays full screen over the page; back closes it, not the page.
        click(activity.findViewById(R.id.rl_play));
        assertEquals(video.getPath(), Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
        // Back only leaves the full-screen preview: CURRENT_JZVD becomes null and the activity is
        // not finishing.
        activity.onBackPressed();
        assertEquals(null, Jzvd.CURRENT_JZVD);
        assertEquals(false, activity.isFinishing());
        // onRightClick is called with null to publish. With the title still empty it stops with
        // the empty-title toast and creates no post.
        activity.onRightClick(null);
        assertEquals("标题不能为空哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_content)).setText(" 我的试驾 ");
        activity.onRightClick(null);

        Intent detail = AppHost.nextStarted();
        assertEquals(GreatVideoActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject post = backend.find("videos", "video_id", detail.getStringExtra("id"));
        assertEquals("我的试驾", post.get("title").getAsString());
        assertEquals(1, post.get("eid").getAsInt());
        assertEquals(4, post.get("label").getAsInt()); // listed under 员工素材 and in my materials (label 4, cid 8, eid)
        // 160.0 is the height of the frame registered for the clip.
        assertEquals(160.0, post.get("cover_height").getAsDouble(), 0);
        assertArrayEquals("the video's bytes".getBytes(), get(post.get("video_url").getAsString()));
        assertArrayEquals(Files.readAllBytes(new File(cover).toPath()), get(post.get("video_cover_url").getAsString()));
    }

    @Test
    public void publishingAPictureFromTheHomeUploadsItCreatesThePostAndOpensIt() throws Exception {
        tapPublishTile();
        // A cancelled pick must start no activity at all.
        PictureSelectionConfig.listener.onCancel();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        File picture = png("poster.png", 120, 200);
        Thread.sleep(900); // the picker takes no second tap within 800 ms
        tapPublishTile();
        PublicVideoActivity activity = choose(picture.getPath(), "image/png");
        // For a picture, both the add-cover control and the play overlay are hidden, while the
        // picture itself is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_play).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_photo).isShown());
        ((EditText) activity.findViewById(R.id.ed_content)).setText("周末试驾会");
        activity.onRightClick(null);

        Intent detail = AppHost.nextStarted();
        assertEquals(CreativePostersDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject post = backend.find("posters", "poster_id", detail.getStringExtra("id"));
        assertEquals("周末试驾会", post.get("title").getAsString());
        // 200.0 is the height of the 120×200 PNG that was picked.
        assertEquals(200.0, post.get("pic_height").getAsDouble(), 0);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), get(post.get("pic").getAsString()));
    }

    /**
     * Writes a blank ARGB PNG of the given size to the cache dir; only its size and bytes matter
     * to the tests.
     */
    private File png(String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aRetriedPublishPostsTheVideoOnceWithTheCoverItUploadedAndItsSize() throws Exception {
        File video = new File(context.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), "the video's bytes".getBytes());
        File cover = png("cover.png", 120, 200);
        // Only the final post route fails, so the first publish ends in the error toast below.
        backend.on("labage/video/to_push", r -> {
            throw new StubBackend.ApiError("1", "发布失败");
        });
        // Opens the publish screen directly as a video (type 1), starting with a 90×160 frame as
        // its cover.
        PublicVideoActivity activity = AppHost.open(new Intent(context, PublicVideoActivity.class).putExtra("type", 1)
                .putExtra("videoUrl", video.getPath()).putExtra("picUrl", png("frame.png", 90, 160).getPath()));
        // tv_add opens the gallery, and the pick that follows replaces the cover with cover.png,
        // which is 120×200.
        click(activity.findViewById(R.id.tv_add));
        assertEquals(PictureSelectorActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        pick(cover.getPath(), "image/png");
        ((EditText) activity.findViewById(R.id.ed_content)).setText("再试一次");
        activity.onRightClick(null);
        AppHost.waitUntil(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));

        // Published again; another cover is picked while the uploads run.
        new VideoArea().register(backend);
        activity.onRightClick(null);
        // A 300×400 picture is picked while the retry runs; the post must still carry cover.png's
        // bytes and its height of 200, not this later one.
        pick(png("later.png", 300, 400).getPath(), "image/png");
        Intent detail = AppHost.nextStarted();
        JsonObject post = backend.find("videos", "video_id", detail.getStringExtra("id"));
        assertArrayEquals("the video's bytes".getBytes(), get(post.get("video_url").getAsString()));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), get(post.get("video_cover_url").getAsString()));
        assertEquals(200.0, post.get("cover_height").getAsDouble(), 0);
        // Once the dialog has closed, the sleep and a looper idle give any late duplicate request
        // time to arrive before the videos table is counted. Exactly one row with this title must
        // exist.
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int posts = 0;
        for (com.google.gson.JsonElement v : backend.table("videos")) {
            if ("再试一次".equals(v.getAsJsonObject().get("title").getAsString())) posts++;
        }
        assertEquals(1, posts);
    }
}
