/*
 * Uploads a local video file to the "labage" object-storage bucket from a started service, one
 * upload at a time. onStartCommand reads the file path from the intent and, unless the volatile
 * isUploading flag says an upload is already running, starts a worker thread that runs upload.
 * upload builds a dated object key from the file name, sends the file through the shared
 * LabageApp.oss client and blocks until the SDK calls back. Either callback goes through
 * uploadEnded, which clears the flag and tells the listener to hide its progress. addVideo
 * separately posts a material record through the Retrofit API; on a "success" reply or on an error
 * it shows a toast and stops the service through upLoadEnd.
 */
package com.example.newenergy.labage.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.xrw.baseapp.Utils.ToastUtils;
import com.xrw.baseapp.View.Loading_view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UpLoadService extends Service {

    /**
     * Set on the worker thread and cleared on the SDK's callback thread, while onStartCommand
     * reads it on the main thread; volatile makes each change visible there.
     */
    private volatile boolean isUploading;
    private String objectKey;
    private String fileUrl;
    private String coverUrl;
    private String videoTitle;

    private Loading_view loading;
    private LBGApiService mApiService;
    /**
     * Read both from the main-thread post in upload and from the SDK callback thread in
     * uploadEnded.
     */
    private showDialogListener dialogListener;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("ceshi","onCreate == >");
        mApiService = RetrofitUtil.Api();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isUploading) {
            Log.e("LJY", "onStartCommand后台已有下载任务正在执行" + Thread.currentThread());
        } else {
            // These extras are read only when no upload is running, so a start command during an
            // upload leaves the current fileUrl untouched.
            fileUrl = intent.getStringExtra("fileUrl");
            coverUrl = intent.getStringExtra("video_cover_url");
            videoTitle = intent.getStringExtra("videoTitle");

            Log.d("LJY","下载文件路径" + fileUrl);
            // upload() waits for the request to finish, so it runs on a thread of its own.
            new Thread(this::upload).start();
        }
        // Not restarted after the process ends: a restart would bring no intent and no file.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients reach this service through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }


    /** The upload succeeded or failed: the next start command may upload, and the listener hides its progress. */
    private void uploadEnded() {
        isUploading = false;
        if (dialogListener != null) {
            dialogListener.onHideProgress();
        }
    }

    /**
     * The listener set through setShowDialogListener, if any, hears onShowProgress on the main
     * thread and onHideProgress on the upload's callback thread.
     */
    @SuppressLint("CheckResult")
    public void upload() {
        // Set before any other step so that a start command arriving during this upload is
        // ignored. It is cleared when the upload succeeds or fails.
        isUploading = true;
        // The listener is told on the main thread because upload itself runs on the worker thread
        // started in onStartCommand.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialogListener != null) {
                dialogListener.onShowProgress();
            }
        });
        // A path with no '/' skips the whole request, so no callback runs for it.
        if (fileUrl.contains("/")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date currentTime = new Date(System.currentTimeMillis());
            String date = formatter.format(currentTime);
            // Example: "/sdcard/DCIM/clip.mp4" gives fileName "clip.mp4" and the key
            // "material/video/0/<yyyyMMdd>/clip.mp4", since File.separator is "/" on Android.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

            objectKey = "material/video/0/" + date + File.separator + fileName;
            LogUtils.d("ceshi", "upload url == >" + objectKey);
            // Bucket "labage", the key built above, and the local path as the source of the bytes.
            PutObjectRequest put = new PutObjectRequest("labage", objectKey, fileUrl);
            //进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is only logged; the listener hears nothing between show and hide.
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize:" + totalSize);
                }
            });
            OSSAsyncTask ossAsyncTask = LabageApp.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Called first so the flag is cleared and the progress hidden before anything
                    // else in this callback runs.
                    uploadEnded();
                    Log.d("PutObjectResult", result.toString());
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Failure clears the flag as well, so the next start command can try the file
                    // again.
                    uploadEnded();
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

            // The SDK reports through the callbacks above; the returned task is used only to hold
            // this thread until the request ends.
            ossAsyncTask.waitUntilFinished();
        }
    }

    public void upLoadEnd(String msg) {
        // Posted to the main looper so the toast shows whichever thread calls this; stopSelf then
        // ends the service.
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(UpLoadService.this, msg));
        stopSelf();
    }

    /**
     * 描述 添加素材
     */
    @SuppressLint("CheckResult")
    public void addVideo(String eid, String cid, String title, String video_url, String video_cover_url) {
        HashMap<String, String> map = new HashMap<>();

        map.put("eid", eid);
        map.put("cid", cid);
        map.put("title", title);
        map.put("video_url", video_url);
        map.put("video_cover_url", video_cover_url);

        // The request runs on the io scheduler and the reply is handled on the main thread; the
        // subscription is not kept, which is why the CheckResult lint warning is suppressed.
        mApiService.addVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only a non-null reply whose msg equals "success" ends the service with the
                    // success toast; any other reply does nothing, while an error ends it with the
                    // failure toast.
                    if (bean != null) {
                        if (bean.getMsg().equals("success")) {
                            upLoadEnd("发布成功！");
                        }
                    }
                }, e -> upLoadEnd("发布失败请稍后再试！"));
    }

    public interface showDialogListener {
        void onShowProgress();

        void onHideProgress();
    }

    /**
     * Replaces any earlier listener; passing null turns the notices off, since both places that
     * use it check for null.
     */
    public void setShowDialogListener(showDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
