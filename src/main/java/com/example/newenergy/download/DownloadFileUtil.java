/*
 * Runs a blocking Retrofit call on a new thread and streams the body into dir/fileName, posting
 * each callback through a Handler on the main looper; only onDownloadStart runs directly on the
 * caller's thread, before the worker starts. Any failure, HTTP or I/O, deletes the file and
 * reports the exception's message.
 */
package com.example.newenergy.download;

import android.os.Handler;
import android.os.Looper;

import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a URL to a file in a folder over the app's HTTP client (LBGApiService's
 * downloadFileWithDynamicUrlSync), on a thread of its own; the callback hears about it on the main
 * thread.
 */
public class DownloadFileUtil {
    public static void downloadFile(String url, String dir, String fileName, DownloadCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        callBack.onDownloadStart();
        new Thread(() -> {
            File file = new File(dir, fileName);
            try {
                Response<ResponseBody> response = RetrofitUtil.Api().downloadFileWithDynamicUrlSync(url).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    // An error status or an empty body joins the catch below, like any I/O
                    // failure.
                    throw new IOException("HTTP " + response.code());
                }
                main.post(() -> callBack.getDownloadFileName(fileName));
                // OkHttp gives -1 when the length is unknown; that value is passed on as total.
                int total = (int) response.body().contentLength();
                new File(dir).mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long soFar = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        soFar += n;
                        // A copy for the lambda, which needs an effectively final value; reads may
                        // return fewer than 8192 bytes, so a 20 000-byte body might report 8192,
                        // 16384, 20000.
                        long done = soFar;
                        main.post(() -> callBack.onProgress(total, done));
                    }
                }
                main.post(() -> callBack.onDownloadSuccess(file));
            } catch (Exception e) {
                file.delete();
                main.post(() -> callBack.onDownloadFail(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
