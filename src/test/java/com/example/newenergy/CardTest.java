/*
 * Robolectric tests for the business card and the screens it leads to: personal info, great
 * moments (image and video grids) and the share title. They run against a stub backend with user 1
 * signed in. Screens open by router route or by tapping a row on the card, and `AppHost.waitUntil`
 * polls until asynchronous answers show up in views or in the backend's tables. Each test checks
 * both sides: what the screens display and what rows in `employees`, `wonderful` and
 * `share_titles` hold afterwards. `click` drains the main looper after each tap, and `popup`
 * returns the content of the latest popup, which must be showing.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.labage.adapter.GridImageAdapter;
import com.example.newenergy.labage.ui.card.CardActivity;
import com.example.newenergy.labage.ui.card.CardPersonActivity;
import com.example.newenergy.labage.ui.card.GreatTimeActivity;
import com.example.newenergy.labage.ui.card.VxShareTitleActivity;
import com.example.newenergy.labage.task.UploadFileToOssTask;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.SettingArrowView;
import com.example.newenergy.labage.view.SettingView;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stub.backend.CardArea;
import stub.backend.StubBackend;

/** The business card, personal info, great moments and the share title. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private Context context;
    /**
     * Stub server for the test. Its tables are seeded by some tests and read back to check the
     * screens' saves.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // Restarted before routes are registered and user 1 signs in, so each test begins from the
        // backend's starting state.
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        AppHost.signIn(backend, 1);
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /** A tap; Butter Knife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView of the activity by id as a plain string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the `tv` text of the row-th attached child of a RecyclerView. `getChildAt` counts
     * laid-out views, not adapter positions, so the row must already be on screen.
     */
    private static String text(Activity activity, int list, int row) {
        return ((TextView) ((ViewGroup) ((RecyclerView) activity.findViewById(list)).getChildAt(row)).findViewById(R.id.tv)).getText().toString();
    }

    private static TitleBar titleBar(View view) {
        // Depth-first search of the view tree that returns the first TitleBar it meets, or null.
        // Leaves that are not ViewGroups end the loop at once.
        if (view instanceof TitleBar) return (TitleBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitleBar found = titleBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View popup() {
        // Fails the test unless the latest popup is showing, then returns its content so a caller
        // can tap inside it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private JsonObject employee() {
        // Re-read on every call, so it sees whatever the screens have written to user 1's row
        // since the last read.
        return backend.find("employees", "eid", 1);
    }

    /** The card, opened by its route once its texts are loaded. */
    private CardActivity openCard() throws Exception {
        ARouter.getInstance().build("/card/CardActivity").navigation();
        CardActivity card = AppHost.open(AppHost.nextStarted());
        // The username only appears once the card's data has loaded, so waiting for it means the
        // other texts are loaded too.
        AppHost.waitUntil(() -> "张三".equals(text(card, R.id.tv_username)));
        return card;
    }

    private <T extends Activity> T openFromCard(CardActivity card, int row) throws Exception {
        // `peekNextStartedActivity` leaves the intent queued. The caller's type parameter fixes
        // the activity class, unchecked.
        click(card.findViewById(row));
        return AppHost.open(shadowOf(card).peekNextStartedActivity());
    }

    @Test
    public void cardFromTheHomeTileShowsTheUserAndPersonalInfoSavesEdits() throws Exception {
        // This test signs in through the real login screen, with a phone and password the stub
        // accepts, and reaches the card from the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        click(login.findViewById(R.id.ll_ok));
        MainActivity main = AppHost.open(AppHost.nextStarted());
        RecyclerView tiles = main.findViewById(R.id.rv_classify);
        // The main grid has nine tiles once loaded. The fifth (index 4) is the card tile.
        AppHost.waitUntil(() -> tiles.getChildCount() == 9);
        assertEquals("我的名片", text(main, R.id.rv_classify, 4));
        click(tiles.getChildAt(4));
        CardActivity card = AppHost.open(AppHost.nextStarted());
        AppHost.waitUntil(() -> "张三".equals(text(card, R.id.tv_username)));
        click(main.findViewById(R.id.rb_mine));
        // Work years are shown with the 年 suffix.
        assertEquals("3年", text(card, R.id.tv_year));
        assertEquals("zhangsan_wx", text(card, R.id.tv_vx));
        assertEquals("北京新能源汽车4S店", text(card, R.id.tv_dealer_name));

        click(card.findViewById(R.id.rl_persion_info));
        ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
        // Personal info is started for result with request code 257, and a successful save returns
        // 258.
        assertEquals(257, started.requestCode);
        CardPersonActivity person = AppHost.open(started.intent);
        EditText sign = person.findViewById(R.id.et_autograph);
        AppHost.waitUntil(() -> "用心服务每一位客户".equals(sign.getText().toString()));
        // The counter shows characters used out of 32. The loaded sign 用心服务每一位客户 has 9 characters,
        // hence 9/32.
        assertEquals("9/32", text(person, R.id.tv_etsize));
        assertEquals("男", ((SettingArrowView) person.findViewById(R.id.sav_sex)).getInfoStr());

        click(person.findViewById(R.id.sv_work_year));
        ((ListView) popup().findViewById(R.id.lv_work)).performItemClick(null, 4, 4);
        // Picking list position 4 sets 5 work years.
        assertEquals("5", ((SettingView) person.findViewById(R.id.sv_work_year)).getInfoStr());
        click(person.findViewById(R.id.sav_sex));
        // Choosing woman is stored by the server as sex 2, as checked below.
        click(popup().findViewById(R.id.tv_woman));
        ((SettingArrowView) person.findViewById(R.id.sav_vx)).setInfoStr("zs_new");
        sign.setText("诚信为本");
        // The counter follows edits: 诚信为本 has 4 characters.
        assertEquals("4/32", text(person, R.id.tv_etsize));
        click(person.findViewById(R.id.tv_save));

        // The save is asynchronous. The screen finishes with result 258 and sends the
        // REFRESH_USERINFO broadcast.
        AppHost.waitUntil(person::isFinishing);
        assertEquals(258, shadowOf(person).getResultCode());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.example.labage.REFRESH_USERINFO".equals(i.getAction())));
        // All four edited fields reach user 1's row on the server.
        assertEquals(5, employee().get("work_year").getAsInt());
        assertEquals("诚信为本", employee().get("sign").getAsString());
        assertEquals("zs_new", employee().get("wechat").getAsString());
        assertEquals(2, employee().get("sex").getAsInt());

        // the profile reloads the user on the broadcast
        AppHost.waitUntil(() -> SharedPreferencesUtils.getInstance().getUser(context).getWork_year() == 5);
        // The result is delivered by hand. The card reacts to 258 by showing the reloaded user.
        shadowOf(card).receiveResult(started.intent, 258, null);
        AppHost.waitUntil(() -> "5年".equals(text(card, R.id.tv_year)) && "zs_new".equals(text(card, R.id.tv_vx)));
    }

    @Test
    public void avatarIsUploadedAndReported() throws Exception {
        // Personal info is opened straight by its route, without the card.
        ARouter.getInstance().build("/card/CardPersonActivity").navigation();
        CardPersonActivity person = AppHost.open(AppHost.nextStarted());
        click(person.findViewById(R.id.civ_head_img));
        // After the gallery is chosen, the picker's result is simulated by calling its static
        // listener with a media item whose crop path points at a real file.
        click(popup().findViewById(R.id.tv_from_gallery));
        File cropped = new File(person.getCacheDir(), "head.jpg");
        // A few bytes are enough to give the upload a real file to read.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(cropped.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // The upload and the report are asynchronous. The stored avatar path carries the prefix
        // `labage/avatar/1_`, with 1 being the user's eid.
        AppHost.waitUntil(() -> employee().get("avatar").getAsString().contains("labage/avatar/1_"));

        // The avatar changed on the server: leaving reports it as a save does.
        AppHost.waitUntil(() -> {
            // Back is pressed on every poll until the screen reports 258.
            person.onBackPressed();
            return shadowOf(person).getResultCode() == 258;
        });
    }

    @Test
    public void greatMomentsUploadsSavesAndDeletesAnImage() throws Exception {
        GreatTimeActivity moments = openFromCard(openCard(), R.id.rl_great_info);
        RecyclerView images = moments.findViewById(R.id.rv_image);
        // The screen waits for one stored moments row and one grid child. That only child is the
        // cell that opens the picker, as the tap below shows.
        AppHost.waitUntil(() -> backend.table("wonderful").size() == 1 && images.getChildCount() == 1);

        click(images.getChildAt(0).findViewById(R.id.fiv));
        Intent picker = shadowOf(moments).getNextStartedActivity();
        File image = new File(moments.getCacheDir(), "moment.jpg");
        Files.write(image.toPath(), new byte[]{4, 5, 6});
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        picked.setAndroidQToPath(image.getPath());
        picked.setMimeType("image/jpeg");
        // The picker is answered with RESULT_OK and one JPEG media item packed the way
        // PictureSelector packs its results.
        shadowOf(moments).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // The image is uploaded, then the row is saved with a URL ending in the file's name.
        AppHost.waitUntil(() -> backend.find("wonderful", "eid", 1).get("wonderful_img").getAsString().endsWith("/moment.jpg"));
        // The grid now has the new image plus the picker cell.
        AppHost.waitUntil(() -> images.getChildCount() == 2);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        // The title bar's right view toggles edit mode, and its label changes to 取消 while editing.
        click(titleBar(moments.getWindow().getDecorView()).getRightView());
        assertEquals("取消", titleBar(moments.getWindow().getDecorView()).getRightView().getText().toString());
        // Deleting the only image saves an empty image string to the server, and the grid falls
        // back to the picker cell alone.
        click(images.getChildAt(0).findViewById(R.id.iv_del));
        AppHost.waitUntil(() -> backend.find("wonderful", "eid", 1).get("wonderful_img").getAsString().isEmpty());
        AppHost.waitUntil(() -> images.getChildCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customShareTitleIsSentAndUsed() throws Exception {
        // The share-title screen is opened from the card's share-info row.
        VxShareTitleActivity titles = openFromCard(openCard(), R.id.rl_share_info);
        EditText custom = titles.findViewById(R.id.et_autograph);
        // The custom field loads the saved title, and option one is selected by default.
        AppHost.waitUntil(() -> "张三的名片，买车找我".equals(custom.getText().toString()));
        assertEquals(context.getString(R.string.two_share_title, "张三"), text(titles, R.id.tv_two_title));
        assertTrue(((android.widget.CheckBox) titles.findViewById(R.id.cb_select_one)).isChecked());
        // Selecting option three is what enables the custom field.
        click(titles.findViewById(R.id.cb_select_three));
        assertTrue(custom.isEnabled());
        // Leading and trailing spaces are trimmed before saving, as the server value below shows.
        custom.setText(" 新车到店，欢迎品鉴 ");
        click(titles.findViewById(R.id.tv_save));
        // Saving closes the screen at once, and the server write follows asynchronously.
        assertTrue(titles.isFinishing());
        AppHost.waitUntil(() -> "新车到店，欢迎品鉴".equals(backend.find("share_titles", "eid", 1).get("title").getAsString()));

        // The card reads the title when it opens; its share is the mini-program card with it.
        ShareAction.last = null;
        CardActivity card = openCard();
        // The card loads the title after it opens, so the share button is tapped on each poll
        // until a share happens.
        AppHost.waitUntil(() -> {
            click(card.findViewById(R.id.tv_share_card));
            return ShareAction.last != null;
        });
        UMMin shared = (UMMin) ShareAction.last.media;
        assertEquals("新车到店，欢迎品鉴", shared.getTitle());
        // The mini-program path points at this user's card via eid 1.
        assertEquals("pages/user/cardDetails/index?eid=1", shared.getPath());
        assertNotNull(shared.getThumb());
    }

    @Test
    public void aDeletedImageLeavesThePreviewOnTheImageTapped() throws Exception {
        // Seeds two images and no video for user 1 before the screen opens.
        JsonObject moments = new JsonObject();
        moments.addProperty("eid", 1);
        moments.addProperty("wonderful_img", "a.jpg,b.jpg");
        moments.addProperty("wonderful_video", "");
        backend.table("wonderful").add(moments);
        GreatTimeActivity screen = openFromCard(openCard(), R.id.rl_great_info);
        RecyclerView images = screen.findViewById(R.id.rv_image);
        // Three items: the two images plus the picker cell.
        AppHost.waitUntil(() -> images.getAdapter().getItemCount() == 3);
        ((GridImageAdapter) images.getAdapter()).delete(0);
        // The test waits until the view holder for position 0 exists and no layout is pending, so
        // the cell tapped next shows the image that moved up.
        AppHost.waitUntil(() -> images.findViewHolderForAdapterPosition(0) != null && !images.isLayoutRequested());
        click(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        ArrayList<LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        // The preview gets the full list and a start position, and the entry at that position is
        // b.jpg, the image the tapped cell showed.
        assertEquals("b.jpg", shown.get(preview.getIntExtra("position", -1)).getPath());
    }

    @Test
    public void greatMomentsDeletesEachTappedFileFromItsOwnGrid() throws Exception {
        // The seeded URLs use the upload's default URL head, the same form uploads produce.
        String head = UploadFileToOssTask.DEFAULT_URL_HEAD;
        JsonObject row = new JsonObject();
        row.addProperty("eid", 1);
        row.addProperty("wonderful_img", head + "a.jpg," + head + "b.jpg," + head + "c.jpg");
        row.addProperty("wonderful_video", head + "v.mp4");
        backend.table("wonderful").add(row);
        GreatTimeActivity moments = openFromCard(openCard(), R.id.rl_great_info);
        RecyclerView images = moments.findViewById(R.id.rv_image);
        RecyclerView videos = moments.findViewById(R.id.rv_video);
        // Four image children (three images plus the picker cell) and two video children (one
        // video plus its cell).
        AppHost.waitUntil(() -> images.getChildCount() == 4 && videos.getChildCount() == 2);
        // Edit mode shows the delete buttons.
        click(titleBar(moments.getWindow().getDecorView()).getRightView());

        // A video, then two images, before any remote delete is back.
        videos.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // These taps are not followed by looper drains, so the image grid has not re-laid out
        // between them.
        images.getChildAt(0).findViewById(R.id.iv_del).performClick();
        images.getChildAt(1).findViewById(R.id.iv_del).performClick();
        // Two image children (c.jpg and the picker cell) and one video child (the picker cell).
        AppHost.waitUntil(() -> images.getChildCount() == 2 && videos.getChildCount() == 1);
        // The lists each save sends (the saves may reach the server in any order).
        assertEquals(Collections.singletonList(head + "c.jpg"), ((GridImageAdapter) images.getAdapter()).getData());
        // The video grid's data is empty after its only video was deleted.
        assertTrue(((GridImageAdapter) videos.getAdapter()).getData().isEmpty());
    }

    @Test
    public void cardSharesAndItsTitleScreenWaitForTheirData() throws Exception {
        // Cleared so an earlier share cannot make the final assertion pass.
        ShareAction.last = null;
        // The card endpoint fails with code "1", and the card shows the error message as a toast.
        backend.on("labage/business_card/get_app_card", r -> {
            throw new StubBackend.ApiError("1", "名片获取失败");
        });
        ARouter.getInstance().build("/card/CardActivity").navigation();
        CardActivity card = AppHost.open(AppHost.nextStarted());
        AppHost.waitUntil(() -> "名片获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // Share info, share card and the title-bar right action all refuse while the card data is
        // missing: the toast tells the user to retry, nothing is started and nothing is shared.
        click(card.findViewById(R.id.rl_share_info));
        click(card.findViewById(R.id.tv_share_card));
        card.onRightClick(null);
        assertEquals("名片信息未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).peekNextStartedActivity());
        assertNull(ShareAction.last);

        // The card loads, but the custom title the saved selection names does not.
        new CardArea().register(backend);
        backend.on("labage/business_card/get_share_title", r -> {
            throw new StubBackend.ApiError("1", "标题获取失败");
        });
        // The saved selection (false, false, true) picks the custom title, which comes from the
        // failing endpoint.
        SharedPreferencesUtils.getInstance().saveShareTitleSelect(context, false, false, true);
        CardActivity again = openCard();
        AppHost.waitUntil(() -> "标题获取失败".equals(ShadowToast.getTextOfLatestToast()));
        click(again.findViewById(R.id.tv_share_card));
        // Sharing is refused until that title has loaded.
        assertEquals("分享标题未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(ShareAction.last);
    }
}
