/*
 * Robolectric tests that drive the OSS file tasks and the upload and download services against a
 * StubBackend that is restarted for each test. The first test makes a full round trip. An upload
 * reports the file's public URL. A plain HTTP GET must return the same bytes. DownLoadService
 * saves a copy into the Labage folder, and a delete makes the URL answer 404. The hold helper
 * parks requests under a key prefix until a latch opens and counts them. This lets the other tests
 * show that onStartCommand returns before any object is answered, and that UpLoadService takes one
 * file after another.
 */
package com.example.newenergy.labage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.example.newenergy.AppHost;
import com.example.newenergy.labage.service.DownLoadService;
import com.example.newenergy.labage.service.UpLoadService;
import com.example.newenergy.labage.task.DeleteFileToOssTask;
import com.example.newenergy.labage.task.UploadFileToOssTask;

import org.junit.Before;
import com.example.newenergy.utils.NetContent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.StubBackend;

/** The OSS tasks put, get and delete objects on the OSS replacement. */
@RunWith(RobolectricTestRunner.class)
public class OssTest {
    /**
     * Gives the tasks a cache directory for test files and the context their listeners are bound
     * to.
     */
    private Activity activity;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so objects and handlers from one test are never seen by the
        // next.
        backend = StubBackend.restart();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Returns the status code and uses body as a one-slot out parameter. The slot is filled only
     * on 200, so after a 404 it still holds whatever an earlier call put there.
     */
    private static int get(String url, byte[][] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() == 200) {
            try (InputStream in = c.getInputStream()) {
                body[0] = in.readAllBytes();
            }
        }
        return c.getResponseCode();
    }

    @Test
    public void uploadStoresTheFileUnderItsPublicUrlAndDeleteRemovesIt() throws Exception {
        File file = new File(activity.getCacheDir(), "clip.mp4");
        byte[] bytes = "some video bytes".getBytes();
        Files.write(file.toPath(), bytes);
        // A one-element array lets the listener lambda hand the URL back; waitUntil polls until
        // the upload callback has set it.
        String[] url = new String[1];
        UploadFileToOssTask upload = new UploadFileToOssTask();
        upload.setShowDialogListener(u -> url[0] = u, activity);
        upload.execute(file.getPath());
        AppHost.waitUntil(() -> url[0] != null);
        // The URL is the failure message, so a mismatch shows it. Only its prefix and file-name
        // suffix are fixed, and the segment between them may be anything.
        assertTrue(url[0], url[0].startsWith(NetContent.APPURL + "labage/video/") && url[0].endsWith("/clip.mp4"));
        byte[][] body = new byte[1][];
        assertEquals(200, get(url[0], body));
        assertArrayEquals(bytes, body[0]);
        // Appending a character changes the object key, so this 404 shows the backend answers only
        // the exact key that was stored.
        assertEquals(404, get(url[0] + "x", body));

        // DownLoadService gets the object through the SDK into the Labage folder.
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("url", url[0])).create().startCommand(0, 1);
        // The copy is expected under external storage in Labage, named after the URL's last path
        // segment.
        File saved = new File(Environment.getExternalStorageDirectory(), "Labage/clip.mp4");
        // The service reports completion only through a toast, so the test waits on the latest
        // toast text.
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        boolean[] deleted = new boolean[1];
        DeleteFileToOssTask delete = new DeleteFileToOssTask();
        delete.setDeleteFileListener(() -> deleted[0] = true, activity);
        delete.execute(url[0]);
        AppHost.waitUntil(() -> deleted[0]);
        // The same URL that served the bytes above must now be gone.
        assertEquals(404, get(url[0], body));
    }

    /**
     * Answers the OSS objects under prefix with answer once go is counted down (within 5 s);
     * asked counts the requests, answered the answers sent.
     */
    private void hold(String prefix, CountDownLatch go, AtomicInteger asked, AtomicInteger answered, StubBackend.Raw answer) {
        // The handler runs for every key under labage/ plus prefix. It waits for go, but for at
        // most 5 s, so it still answers if the latch is never counted down. An interrupt is
        // rethrown as an IOException.
        backend.under("labage/" + prefix, r -> {
            asked.incrementAndGet();
            try {
                go.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            answered.incrementAndGet();
            // Both headers are added to whatever answer the test passes in.
            return answer.header("ETag", "\"0\"").header("x-oss-request-id", "1");
        });
    }

    @Test
    public void downLoadServiceSavesWhileTheAppGoesOn() throws Exception {
        byte[] bytes = "saved video bytes".getBytes();
        CountDownLatch go = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        AtomicInteger answered = new AtomicInteger();
        // Downloads under saved/ stall until go opens, so the service start can be checked while
        // the file is still on its way.
        hold("saved/", go, asked, answered, new StubBackend.Raw(200, "video/mp4", bytes));
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        // the start returns while the file is on its way; it asks not to be started again without
        // its intent
        Intent start = new Intent().putExtra("url", UploadFileToOssTask.DEFAULT_URL_HEAD + "saved/saved.mp4");
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        // No answer yet, so onStartCommand above returned while the request was still held.
        assertEquals(0, answered.get());
        go.countDown();
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Labage/saved.mp4").toPath()));
    }

    @Test
    public void upLoadServiceUploadsOneFileAfterAnotherAndReportsAFailedPost() throws Exception {
        File file = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), "some video bytes".getBytes());
        CountDownLatch go = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        AtomicInteger answered = new AtomicInteger();
        // Uploads under material/ get an empty XML body with status 200 once released.
        hold("material/", go, asked, answered, new StubBackend.Raw(200, "application/xml", new byte[0]));
        UpLoadService service = Robolectric.buildService(UpLoadService.class).create().get();
        Intent start = new Intent().putExtra("fileUrl", file.getPath());
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        assertEquals(0, answered.get());
        // The first upload must be held at the backend before the listener is set, so its
        // completion is the first hide the listener sees.
        AppHost.waitUntil(() -> asked.get() == 1);
        AtomicInteger hidden = new AtomicInteger();
        service.setShowDialogListener(new UpLoadService.showDialogListener() {
            @Override
            public void onShowProgress() {
            }

            @Override
            public void onHideProgress() {
                hidden.incrementAndGet();
            }
        });
        go.countDown();
        // One hide means the first upload has been answered and finished.
        AppHost.waitUntil(() -> hidden.get() == 1);
        // the next file is taken once the first is up
        service.onStartCommand(start, 0, 2);
        // With the latch already open, the second upload is answered at once, which brings the
        // count to two.
        AppHost.waitUntil(() -> answered.get() == 2);

        // The exact publish path answers 500, so the post made by addVideo fails.
        backend.on("labage/video/to_push", r -> new StubBackend.Raw(500, "text/plain", new byte[0]));
        service.addVideo("1", "8", "试驾", UploadFileToOssTask.DEFAULT_URL_HEAD + "material/clip.mp4", "");
        // The failed post is reported only by this toast.
        AppHost.waitUntil(() -> "发布失败请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
