/*
 * Tests the poster list, poster detail and sharing, the template poster editor, and the
 * my-materials screen with its edit and delete mode, against a StubBackend restarted before each
 * test. Screens are reached through ARouter paths and opened from the intent AppHost recorded;
 * their pages are found as MyFragment instances with views. Assertions read adapter data, decode
 * the QR bitmaps with ZXing, and count rows left in backend tables. Several tests override routes
 * to fail so that error paths, spinners and recovery can be checked, and the click helper idles
 * the main looper after each tap so the next one is taken.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.labage.ui.deliverCar.ModuleDetailActivity;
import com.example.newenergy.labage.ui.mine.MineSourceActivity;
import com.example.newenergy.labage.utils.FileUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xrw.baseapp.common.MyActivity;
import com.xrw.baseapp.common.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.PosterArea;
import stub.backend.StubBackend;
import stub.backend.VideoArea;

/** Posters, poster detail, template poster, my materials. */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {
    private Context context;
    private StubBackend backend;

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

    private static <T extends Activity> T route(String path, String... extras) throws Exception {
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        // Extras come as key and value pairs; an odd count throws when the last key has no value.
        for (int i = 0; i < extras.length; i += 2) card.withString(extras[i], extras[i + 1]);
        card.navigation();
        return AppHost.open(AppHost.nextStarted());
    }

    /** The activity's pages (Glide and ImmersionBar add fragments of their own). */
    private static List<Fragment> pages(FragmentActivity activity) {
        // Only MyFragment pages with a view count, so indexes match the screen's tabs.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && f.getView() != null) pages.add(f);
        }
        return pages;
    }

    private static View page(FragmentActivity activity, int index) {
        AppHost.waitUntil(() -> pages(activity).size() > index);
        return pages(activity).get(index).getView();
    }

    /** A tap; ButterKnife takes one tap per turn of the main looper, so the looper turns after it. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<?> items(View page) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv)).getAdapter()).getData();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, filled row by row with the bitmap width as stride, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Throws if no QR code is found, which callers that poll must catch.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void postersListAChannelPageAndFilterAndOpenTheDetail() throws Exception {
        FragmentActivity activity = route("/poser/MorePosterActivity");
        View page = page(activity, 0);
        // The first channel has 2 posters; tab 1 has 12, sent as a page of 10 then 2, and a third
        // load reports the end.
        AppHost.waitUntil(() -> items(page).size() == 2);
        ((TabLayout) page.findViewById(R.id.tl_two_level)).getTabAt(1).select();
        AppHost.waitUntil(() -> items(page).size() == 10);
        ((SmartRefreshLayout) page.findViewById(R.id.smartrefresh_layout)).autoLoadMore();
        AppHost.waitUntil(() -> items(page).size() == 12);
        ((SmartRefreshLayout) page.findViewById(R.id.smartrefresh_layout)).autoLoadMore();
        AppHost.waitUntil(() -> "已经到底了！".equals(ShadowToast.getTextOfLatestToast()));
        // the start date reaches the server: 节日 posters from July on
        click(activity.findViewById(R.id.ll_right));
        ((TextView) popup().getContentView().findViewById(R.id.start_time)).setText("2024-07-01");
        click(popup().getContentView().findViewById(R.id.ll_ok));
        // With July 1 as the start date, the server returns 6 of the posters in this list.
        AppHost.waitUntil(() -> items(page).size() == 6);

        click(((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView);
        Intent detail = AppHost.nextStarted();
        // The first row carries poster 14 in channel 2 to the detail screen.
        assertEquals("14", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("cid"));
    }

    @Test
    public void failedListsAndSourcesLeaveThePostersUsable() throws Exception {
        backend.on("labage/poster/get_list", r -> {
            throw new StubBackend.ApiError("1", "网络异常");
        });
        backend.on("labage/poster/get_poster_tuan", r -> {
            throw new StubBackend.ApiError("1", "团购来源暂不可用");
        });
        FragmentActivity activity = route("/poser/MorePosterActivity");
        View page = page(activity, 0);
        // Waits for the loading dialog to close after the failed list, so the failure has been
        // handled.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // autoRefresh returns true only if the layout accepts a new pull, which it would not if
        // left stuck after the failure.
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.smartrefresh_layout)).autoRefresh());
        route("/poser/PosterDetailsActivity", "id", "1", "cid", "1");
        // The pull's own failure may be toasted after it.
        AppHost.waitUntil(() -> ShadowToast.showedToast("团购来源暂不可用"));
    }

    @Test
    public void detailShowsThePosterTheCardAndAQrCodeAndShares() throws Exception {
        Activity activity = route("/poser/PosterDetailsActivity", "id", "3", "cid", "2");
        AppHost.waitUntil(() -> "节日海报 1".equals(((TextView) activity.findViewById(R.id.title_tv)).getText().toString()));
        assertEquals("销售顾问：张三", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        // The QR code encodes the poster's leave page with this poster id and employee 1, the one
        // signed in during setup.
        assertEquals("https://poster.example/saas/leave.html?source_id=3&eid=1&source=poster_share",
                decode(activity.findViewById(R.id.small_program_iv)));
        AppHost.waitUntil(() -> ((ImageView) activity.findViewById(R.id.poster_iv)).getDrawable() != null);
        click(activity.findViewById(R.id.wx_ll));
        PopupWindow words = popup();
        assertEquals("节日海报 1", ((TextView) words.getContentView().findViewById(R.id.et_word)).getText().toString());
        // Declining to edit the words still shares to WeChat with the poster as an image.
        click(words.getContentView().findViewById(R.id.ll_no));
        assertFalse(words.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertTrue(ShareAction.last.media instanceof UMImage);
        AppHost.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupBuyPosterSharesWithTheSourcesMiniProgramCode() throws Exception {
        Activity activity = route("/poser/PosterDetailsActivity", "id", "1", "cid", "1");
        // The share row stays hidden until a group-buy source is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_share).getVisibility());
        click(activity.findViewById(R.id.ll_share_source));
        ListView sources = popup().getContentView().findViewById(R.id.lv_tuan_source);
        AppHost.waitUntil(() -> sources.getCount() == 2);
        // Picking the second source, tuan 2, redraws the code; the wait catches decode errors
        // because the bitmap may not be ready yet.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share).getVisibility());
        AppHost.waitUntil(() -> {
            try {
                return "pages/tuan/index?tuan_id=2&eid=1".equals(decode(activity.findViewById(R.id.small_program_iv)));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void templateShowsTheShopAndOpensTheSavedPoster() throws Exception {
        // The saved poster is written to storage, so both storage permissions are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/poster/ModuleDetailActivity").withString("id", "16")
                .withString("url", backend.baseUrl + "files/poster/16.png").navigation();
        // Not AppHost.open: its hold on the backend can outlast Glide's read timeout for the background.
        Activity activity = Robolectric.buildActivity(ModuleDetailActivity.class, AppHost.nextStarted()).setup().get();
        assertEquals("新能源", ((TextView) activity.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("地址：北京市朝阳区建国路1号", ((TextView) activity.findViewById(R.id.tv_shop_address)).getText().toString());
        click(activity.findViewById(R.id.tv_save));
        // Saving before a logo and picture are picked is refused.
        assertEquals("logo图片都需要上传！", ShadowToast.getTextOfLatestToast());
        for (int view : new int[]{R.id.iv_add_logo, R.id.rl_add_img}) {
            Thread.sleep(900); // the picker takes no second tap within 800 ms
            click(activity.findViewById(view));
            LocalMedia picked = new LocalMedia();
            picked.setCutPath(new File(context.getCacheDir(), "picked.jpg").getPath());
            // Feeds the picker's result straight back, with the cropped path that the screen
            // reads.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        }
        ((TextView) activity.findViewById(R.id.edt_shopper)).setText("王五");
        ((TextView) activity.findViewById(R.id.edt_car_type)).setText("纯电SUV");
        ((TextView) activity.findViewById(R.id.edt_name)).setText("朝阳店");
        // The shopper name is shown with a dash on each side as it is typed.
        assertEquals("— 王五 —", ((TextView) activity.findViewById(R.id.tv_1_name)).getText().toString());
        AppHost.waitUntil(() -> ((ImageView) activity.findViewById(R.id.poster_iv)).getDrawable() != null);
        click(activity.findViewById(R.id.tv_save));
        Intent detail = AppHost.nextStarted();
        assertEquals("9", detail.getStringExtra("cid"));
        // The poster is cached under the template id, 16, and the detail opens in channel 9.
        assertTrue(new File(FileUtils.getCachePath(context) + "/image/16.jpg").exists());

        Activity poster = AppHost.open(detail);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.save_photo_tv).getVisibility());
        AppHost.waitUntil(() -> ((ImageView) poster.findViewById(R.id.poster_iv)).getDrawable() != null);
        click(poster.findViewById(R.id.save_photo_tv));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myMaterialsListsMineAndDeletesTheSelected() throws Exception {
        FragmentActivity activity = route("/mine/MinSourceActivity");
        View videos = page(activity, 0);
        View posters = page(activity, 1);
        // Employee 1 owns 2 videos and 3 posters.
        AppHost.waitUntil(() -> items(videos).size() == 2 && items(posters).size() == 3);
        ((TabLayout) activity.findViewById(R.id.tl)).getTabAt(1).select();
        ((MyActivity) activity).onRightClick(null);
        RecyclerView rv = posters.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, posters.findViewById(R.id.fl_delete).getVisibility());
        for (int i = 0; i < 2; i++) {
            click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select));
        }
        assertTrue(posters.findViewById(R.id.tv_delete_btn).isEnabled());
        click(posters.findViewById(R.id.tv_delete_btn));
        click(popup().getContentView().findViewById(R.id.tv_clue_detail));
        AppHost.waitUntil(() -> items(posters).size() == 1);
        int left = 0;
        // Two of the three posters were deleted, so one row with eid 1 is left in the table.
        for (JsonElement e : backend.table("posters")) {
            if (e.getAsJsonObject().has("eid") && e.getAsJsonObject().get("eid").getAsInt() == 1) left++;
        }
        assertEquals(1, left);
    }

    @Test
    public void myMaterialsPagedInAfterAFailedFirstPageCanBeSelected() throws Exception {
        String[][] kinds = {{"videos", "video_id", "labage/video/get_list"}, {"posters", "poster_id", "labage/poster/get_list"}};
        // Ten copies with ids 100 to 109 push the employee's original rows onto page 2.
        for (String[] kind : kinds) { // ten more of my own, so the first ones are on page 2
            JsonObject mine = backend.find(kind[0], "eid", 1);
            for (int i = 0; i < 10; i++) {
                JsonObject copy = mine.deepCopy();
                copy.addProperty(kind[1], 100 + i);
                backend.table(kind[0]).add(copy);
            }
            backend.on(kind[2], r -> {
                throw new StubBackend.ApiError("1", "网络异常");
            });
        }
        FragmentActivity activity = route("/mine/MinSourceActivity");
        View[] pages = {page(activity, 0), page(activity, 1)};
        AppHost.waitUntil(() -> ShadowToast.shownToastCount() == 2); // both first pages have failed
        // Registering the areas again restores the normal list routes after the failing overrides.
        new VideoArea().register(backend);
        new PosterArea().register(backend);
        int[] own = {2, 3};
        for (int tab = 0; tab < 2; tab++) {
            View page = pages[tab];
            int count = own[tab];
            ((SmartRefreshLayout) page.findViewById(R.id.smartrefresh_layout)).autoLoadMore();
            // The pull-up fetches page 2, which holds the employee's original rows: 2 videos, 3
            // posters.
            AppHost.waitUntil(() -> items(page).size() == count);
            ((TabLayout) activity.findViewById(R.id.tl)).getTabAt(tab).select();
            ((MyActivity) activity).onRightClick(null);
            RecyclerView rv = page.findViewById(R.id.rv);
            AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
            click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select));
            assertTrue(page.findViewById(R.id.tv_delete_btn).isEnabled());
            ((MyActivity) activity).onRightClick(null);
        }
    }

    /** Pulls up on a page (there is no next page), then deletes its first rows in edit mode. */
    private void loadMoreThenDelete(FragmentActivity activity, int tab, View page, int rows) {
        // Clearing old toasts so the wait below matches this pull's end message.
        ShadowToast.reset();
        ((SmartRefreshLayout) page.findViewById(R.id.smartrefresh_layout)).autoLoadMore();
        AppHost.waitUntil(() -> "已经到底了！".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) activity.findViewById(R.id.tl)).getTabAt(tab).select();
        ((MyActivity) activity).onRightClick(null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_delete).getVisibility());
        RecyclerView rv = page.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(rows - 1) != null);
        for (int i = 0; i < rows; i++) {
            click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select));
        }
        click(page.findViewById(R.id.tv_delete_btn));
        click(popup().getContentView().findViewById(R.id.tv_clue_detail));
        ((MyActivity) activity).onRightClick(null);
    }

    @Test
    public void myMaterialsRecreatedEditTheirShownPagesAndADeleteReloadsThePage() throws Exception {
        // Recreating the activity checks that restored pages still load, edit and delete.
        FragmentActivity activity = Robolectric.buildActivity(MineSourceActivity.class).setup().recreate().get();
        View videos = page(activity, 0);
        View posters = page(activity, 1);
        AppHost.waitUntil(() -> items(videos).size() == 2 && items(posters).size() == 3);
        loadMoreThenDelete(activity, 0, videos, 1);
        AppHost.waitUntil(() -> items(videos).size() == 1);
        loadMoreThenDelete(activity, 1, posters, 2);
        AppHost.waitUntil(() -> items(posters).size() == 1);
    }

    @Test
    public void myMaterialsStopTheirSpinnersWhenTheListFails() throws Exception {
        backend.on("labage/poster/get_list", r -> {
            throw new StubBackend.ApiError("1", "加载失败");
        });
        backend.on("labage/video/get_list", r -> {
            throw new StubBackend.ApiError("1", "加载失败");
        });
        FragmentActivity activity = route("/mine/MinSourceActivity");
        for (int i = 0; i < 2; i++) {
            // A pull waits for the last one to finish, failed or not.
            SmartRefreshLayout refresh = page(activity, i).findViewById(R.id.smartrefresh_layout);
            // autoRefresh and autoLoadMore return false while one is running, so polling until
            // each is accepted shows the failed one ended.
            AppHost.waitUntil(refresh::autoRefresh);
            AppHost.waitUntil(refresh::autoLoadMore);
            AppHost.waitUntil(refresh::autoRefresh);
        }
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
