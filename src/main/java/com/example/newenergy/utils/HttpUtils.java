/*
 * One shared instance, got through getInit, owns a single OkHttpClient. uploadImg builds a form
 * body from the map and the file paths, posts it asynchronously and returns at once, reporting
 * through the getResponse callback.
 */
package com.example.newenergy.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart uploads outside Retrofit: the form fields and the files go in one POST; the answer's
 * text (or the failure) reaches the callback on OkHttp's thread.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface getResponse {
        void Success(String string);

        void Fail(IOException e);
    }

    /**
     * Synchronized so that concurrent first calls still share one instance and one client.
     */
    public static synchronized HttpUtils getInit() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public void uploadImg(String url, Map<String, String> params, getResponse response, List<String> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each map entry becomes a plain text form part, in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (String path : files) {
            File file = new File(path);
            // Every file goes under the same part name "file" with its own file name; an empty
            // list posts only the fields.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures arrive here; a server's error status does not, since that
                // reaches Success with its body.
                response.Fail(e);
            }

            @Override
            public void onResponse(Call call, Response answer) throws IOException {
                try {
                    // Any HTTP status counts as success here; reading the body can still fail, and
                    // that failure goes to Fail.
                    response.Success(answer.body().string());
                } catch (IOException e) {
                    response.Fail(e);
                }
            }
        });
    }
}
