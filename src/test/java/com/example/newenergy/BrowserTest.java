/*
 * Robolectric tests for the in-app browser screen, opened through its router route against a stub
 * backend with user 1 signed in. Before each test the backend is restarted, routes are registered
 * and the user signs in, and the host is ended after. Each test opens the screen with `open`,
 * reaches the WebView through its shadow with `web`, and taps with `click`, which idles the main
 * looper so posted work is done before the assertions. The tests cover back navigation through the
 * WebView history, sharing that records a share on the backend, a scan requested by the page
 * through its JavaScript bridge, the location prompt and the file chooser.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.labage.ui.activity.BrowserActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.zbar.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.StubBackend;

/** The in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Stub server for this test; its `share_records` table is read to check what the screen sent.
     */
    private StubBackend backend;
    private Context context;
    /**
     * The article page every test loads. The share assertion expects this exact string with extra
     * parameters appended, so the page and the shared link must stay in step.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        // Restarted before routes and sign-in, so each test starts from the backend's starting
        // state.
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        // Signs in user 1. The share test later expects an eid of 1 in both the shared link and
        // the stored record.
        AppHost.signIn(backend, 1);
        url = backend.baseUrl + "h5/article/detail.html?article_id=1";
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /**
     * Passes title, url, id "1" and the share flag as route extras, then builds the activity from
     * the intent the navigation started. The route exists only after `registerRoutes` has run in
     * `setUp`.
     */
    private BrowserActivity open(String title, boolean share) throws Exception {
        ARouter.getInstance().build("/web/BrowserActivity").withString("title", title).withString("url", url)
                .withString("id", "1").withBoolean("share", share).navigation();
        return AppHost.open(AppHost.nextStarted());
    }

    private static ShadowWebView web(Activity activity) {
        // The shadow exposes what a real WebView hides: the last loaded URL, a pushable history,
        // the goBack count, the registered JavaScript interfaces and the chrome client.
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Handlers may post work, so the looper is drained before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheUrlWithItsTitleAndBackWalksTheHistoryThenCloses() throws Exception {
        BrowserActivity activity = open("文章", false);
        // The screen loads the url extra unchanged.
        assertEquals(url, web(activity).getLastLoadedUrl());
        assertEquals("文章", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // the page moves on within the WebView (Robolectric's WebView keeps no history itself)
        web(activity).pushEntryToHistory(url);
        // With two entries the WebView can go back once. The first back press therefore steps
        // back, leaving goBack count 1 and the activity open.
        web(activity).pushEntryToHistory(url + "&part=2");
        click(activity, R.id.iv_back);
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // No earlier entry is left now, so this back press closes the screen instead of going back
        // again.
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesWithTheTitlePopupAndRecordsTheShare() throws Exception {
        // Every share-setting flag is saved as true before the screen is built.
        SharedPreferencesUtils.getInstance().saveShareSetting(context, true, true, true, true);
        BrowserActivity activity = open("文章", true);
        click(activity, R.id.tv_share);
        // Choosing WeChat in the share dialog does not share yet. It opens a title popup first.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_ll).performClick();
        PopupWindow titlePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(titlePopup.isShowing());
        // Answering the title popup starts the share. The link is the loaded url with
        // `&eid=1&source=article_share&alreadyShare=1` appended; `&` is right because the url
        // already has a query.
        titlePopup.getContentView().findViewById(R.id.ll_no).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals(url + "&eid=1&source=article_share&alreadyShare=1", ShareAction.last.media.getUrl());
        // The record is posted asynchronously, so the test waits until both the success toast and
        // exactly one stored row are present.
        AppHost.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()) && backend.table("share_records").size() == 1);
        JsonObject record = backend.table("share_records").get(0).getAsJsonObject();
        // Three fields are compared as one string, so a failure shows all of them: eid 1 (the
        // signed-in user), source_id 1 (the id extra from `open`) and type 3.
        assertEquals("1 1 3", record.get("eid").getAsString() + " " + record.get("source_id").getAsString() + " " + record.get("type").getAsString());
    }

    @Test
    public void scanOnTheOrderPageHandsTheCodeAndOpenidToThePage() throws Exception {
        BrowserActivity activity = open("订单", false);
        // The camera permission is granted before the page's call, so that call starts the scanner
        // straight away, as the next started intent shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((BrowserActivity.JSObject) web(activity).getJavascriptInterface("LBGApp")).getVxAuthorize("onScan");
        Intent scan = AppHost.nextStarted();
        CaptureActivity capture = AppHost.open(scan);
        // A single synthesized preview frame holding a QR code is enough for the capture screen to
        // decode it and finish.
        capture.onPreviewFrame(qrFrame("ORDER-42"), null);
        assertTrue(capture.isFinishing());
        // Robolectric does not return results by itself, so the capture screen's result code and
        // intent are handed to the browser by hand.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The browser answers the page by loading a `javascript:` URL that calls the callback
        // named in the request, passing the scanned text and the openid.
        assertEquals("javascript:onScan(\"ORDER-42\",\"openid-1\")", web(activity).getLastLoadedUrl());
    }

    @Test
    public void theUserDecidesOnLocationAndAChooserClosedUnchosenAnswersThePage() throws Exception {
        BrowserActivity activity = open("文章", false);
        WebView webView = activity.findViewById(R.id.webview);
        // Mixed HTTP content on HTTPS pages is refused.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        WebChromeClient chrome = web(activity).getWebChromeClient();
        List<Boolean> location = new ArrayList<>();
        // The prompt opens a dialog instead of answering, so the callback has not run yet.
        chrome.onGeolocationPermissionsShowPrompt("https://map.example", (origin, allow, retain) -> location.add(allow));
        assertTrue(location.isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second prompt is answered with the positive button, so the list records deny and then
        // allow, in that order.
        chrome.onGeolocationPermissionsShowPrompt("https://map.example", (origin, allow, retain) -> location.add(allow));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained so the dialog's click work has run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), location);

        // Without the camera permission a choice only asks for it; closing the popup then answers the page.
        List<Uri[]> files = new ArrayList<>();
        // `files::add` serves as the ValueCallback, so each answer the screen gives the page lands
        // in the list. The params argument is null.
        chrome.onShowFileChooser(webView, files::add, null);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The camera permission is not granted in this test.
        chooser.getContentView().findViewById(R.id.tv_from_gallery).performClick();
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.tv_cancel).performClick();
        // Exactly one answer reaches the page, so the pending callback is completed once and not
        // left open.
        assertEquals(1, files.size());
    }

    /** A camera preview frame (NV21) showing a QR code of the text. */
    private static byte[] qrFrame(String text) throws Exception {
        // The frame takes the size of the camera preview that Robolectric reports, so it matches
        // the capture screen's expected dimensions.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        // The QR matrix is encoded at the full preview size, one module cell per pixel of the luma
        // plane.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full-resolution Y plane followed by interleaved V/U at half width and half
        // height: w*h + w*h/2 bytes. A 4x2 frame, for example, needs 8 + 4 = 12.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma. The chroma half stays grey, and the luma bytes are overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Row-major luma index: a dark module becomes 0 (black), anything else 255
                // (white), giving the decoder full contrast.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
