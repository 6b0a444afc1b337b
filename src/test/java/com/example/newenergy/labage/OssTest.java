package com.example.newenergy.labage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.example.newenergy.AppHost;
import com.example.newenergy.labage.service.DownLoadService;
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import stub.backend.StubBackend;

/** The OSS tasks put, get and delete objects on the OSS replacement. */
@RunWith(RobolectricTestRunner.class)
public class OssTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubBackend.restart();
        activity = Robolectric.setupActivity(Activity.class);
    }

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
        String[] url = new String[1];
        UploadFileToOssTask upload = new UploadFileToOssTask();
        upload.setShowDialogListener(u -> url[0] = u, activity);
        upload.execute(file.getPath());
        AppHost.waitUntil(() -> url[0] != null);
        assertTrue(url[0], url[0].startsWith(NetContent.APPURL + "labage/video/") && url[0].endsWith("/clip.mp4"));
        byte[][] body = new byte[1][];
        assertEquals(200, get(url[0], body));
        assertArrayEquals(bytes, body[0]);
        assertEquals(404, get(url[0] + "x", body));

        // DownLoadService gets the object through the SDK into the Labage folder.
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("url", url[0])).create().startCommand(0, 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "Labage/clip.mp4");
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        boolean[] deleted = new boolean[1];
        DeleteFileToOssTask delete = new DeleteFileToOssTask();
        delete.setDeleteFileListener(() -> deleted[0] = true, activity);
        delete.execute(url[0]);
        AppHost.waitUntil(() -> deleted[0]);
        assertEquals(404, get(url[0], body));
    }
}
