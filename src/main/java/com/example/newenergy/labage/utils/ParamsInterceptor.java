/*
 * Adds a token, timestamp and sign from NetParam.getNetParam() to each outgoing request and checks
 * each text response for an expired-login status. For GET the three values are appended as query
 * parameters; for POST any JSON body is parsed into a map, the three values are merged in and the
 * map is re-sent as application/json. All other methods go on unchanged. Every response passes
 * through handleForResponse, which uses isText to decide whether the body may be read. For a
 * "4001" status it opens LoginActivity and finishes all tracked activities, then hands the caller
 * a rebuilt body.
 */
package com.example.newenergy.labage.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.newenergy.base.BaseBean;
import com.example.newenergy.labage.bean.NetParamBean;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xrw.baseapp.base.ActivityCollector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class ParamsInterceptor implements Interceptor {
    private static final String APP_SECRET = "APP_SECRET_PLACEHOLDER";
    private static final String SIGN = "sign";
    private static final String TOKEN_NAME = "token";
    private static final String TIME_STAMP = "timestamp";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fetched once per request, so token, timestamp and sign in one request all come from the
        // same bean.
        NetParamBean netParam = NetParam.getNetParam();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        if(METHOD_GET.equals(request.method())) {
            // The addEncoded variant takes values as already percent-encoded, so OkHttp adds them
            // to the URL as they are.
            urlBuilder.addEncodedQueryParameter(TOKEN_NAME, netParam.getToken());
            urlBuilder.addEncodedQueryParameter(TIME_STAMP, netParam.getTimestamp() + "");
            urlBuilder.addEncodedQueryParameter(SIGN, netParam.getSign());
            HttpUrl httpUrl = urlBuilder.build();

            Set<String> names = httpUrl.queryParameterNames();

            // Every final query parameter is logged, but the token value is masked as "***".
            for (String name : names) {
                Log.d("最后的get提交参数",name+" "+(TOKEN_NAME.equals(name) ? "***" : httpUrl.queryParameter(name)));
            }

            requestBuilder.url(httpUrl);
        } else if (METHOD_POST.equals(request.method())) {
            List<String> lists = new ArrayList<>();
            Map<String, Object> params = new HashMap<>();
            // An empty body skips parsing, and params stays an empty map that receives only the
            // three added values. A non-empty body is expected to be a JSON object, since the
            // parse result is cast to a Map.
            if (!bodyToString(request).equals("")){
                params = (Map<String, Object>) JSON.parse(bodyToString(request));
                System.out.println("这个是用JSON类来解析JSON字符串!!!");
                for (Map.Entry entry : params.entrySet()) {
                    System.out.println(entry.getKey() + "     " + entry.getValue());
                    lists.add(entry.getKey().toString()+entry.getValue().toString());
                }
            }
            // put replaces any token, timestamp or sign already sent in the body, so the values
            // from NetParam always win.
            params.put(TOKEN_NAME, netParam.getToken());
            params.put(TIME_STAMP, netParam.getTimestamp());
            params.put(SIGN, netParam.getSign());

            //最终提交json数据
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(params));
            // The body is re-serialised as application/json whatever the original content type
            // was.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
            Request postRequest = request.newBuilder()
                    .post(body)
                    .build();
            // POST returns here; GET and every other method fall through to the request built from
            // requestBuilder.
            return handleForResponse(chain.proceed(postRequest));
        }

        return handleForResponse(chain.proceed(requestBuilder.build()));
    }

    private Response handleForResponse(Response original) throws IOException {
        // Responses with no body or no content type go back untouched as the original.
        Response response = original.newBuilder().build();
        ResponseBody responseBody = response.body();

        if (responseBody == null) return original;

        MediaType mediaType = responseBody.contentType();
        if (mediaType == null) return original;

        // Only text-like bodies are read, because string() consumes the stream; images and other
        // binary bodies are passed on unread.
        if (isText(mediaType)) {

            //获取到服务器返回的数据
            String resp = responseBody.string();
            // An answer that is no JSON object (an html error page, plain text) has no status: it
            // goes on to the caller as it came.
            BaseBean baseBean = null;
            // A body that is not a JSON object leaves baseBean null, so the status check below is
            // skipped.
            try {
                baseBean = new Gson().fromJson(resp, BaseBean.class);
            } catch (JsonParseException ignored) {
            }
            LogUtils.d("ceshi","data == >" + resp);
            LogUtils.d("ceshi","data code == >" + (baseBean == null ? null : baseBean.getStatus()));
            // 4001：登录失效，跳转登录页并关闭其他页面
            if(baseBean != null && "4001".equals(baseBean.getStatus())){
                // The newest activity, the last one in the collector's list, launches the login
                // screen; NEW_TASK lets that start from outside a normal activity flow.
                Activity activity = ActivityCollector.activities.get(ActivityCollector.activities.size() - 1);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Finishing all activities after the start leaves the login page as the only
                // screen.
                ActivityCollector.finishAll();
            }

            // string() has already drained the original body, so a new body is built from the same
            // text and media type; without it the caller would read a consumed body.
            ResponseBody resultBody = ResponseBody.create(mediaType, resp);
            return response.newBuilder()
                    .body(resultBody)
                    .build();
        }
        return response;
    }

    /**
     * 判断contentType 是否文本内容
     * @param contentType          ContentType，例如：多媒体内容"image/jpeg"
     * @return                          如果是文本返回true，否则返回false
     */
    private boolean isText(MediaType contentType) {

        if (contentType.type() != null && contentType.type().equals("text")) {
            return true;
        }

        // Any type with one of these subtypes counts as text, e.g. "application/json" is true,
        // while "image/jpeg" is false.
        if (contentType.subtype() != null) {
            if (
                    contentType.subtype().equals("json")
                            || contentType.subtype().equals("xml")
                            || contentType.subtype().equals("html")
                            || contentType.subtype().equals("webviewhtml")
            )
                return true;
        }

        return false;
    }

    /**
     * bodyToString
     *
     * @param request request
     * @return String
     */
    private String bodyToString(final Request request) {
        try {
            // The body is written into an in-memory Buffer and read back as UTF-8; an IOException
            // yields a fixed message string instead of being thrown.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

}
