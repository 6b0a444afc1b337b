package com.example.newenergy.labage.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.utils.CustomDialog;
import com.example.newenergy.labage.utils.LogUtils;
import com.xrw.baseapp.View.Loading_view;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadFileTask extends AsyncTask<String, Void, Boolean> {

    private ShowDialogListener dialogListener;
    private Loading_view mLoading_view;
    private CustomDialog customDialog;
    private Context mContext;
    /**
     * Joined with an object key this gives the object's public address, which is how url is built
     * below.
     */
    public static final String DEFAULT_URL_HEAD = LabageApp.OSS_ENDPOINT + "/labage/"; // the bucket's public address
    /**
     * Set on the SDK callback thread and read on the background thread once waitUntilFinished
     * returns.
     */
    private boolean isSuccess;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes writes in the
     * background step visible to the result step.
     */
    private String url;

    @Override
    protected Boolean doInBackground(String... strings) {

        String fileUrl = strings[0];

        // A path with no '/' sends nothing and the task returns false, so the listener is not
        // called.
        if (fileUrl.contains("/")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date currentTime = new Date(System.currentTimeMillis());
            String date = formatter.format(currentTime);
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            String objectKey = "video/" + date + File.separator + fileName;
            // The same key with the bucket address in front: "/sdcard/DCIM/clip.mp4" becomes
            // DEFAULT_URL_HEAD + "video/<yyyyMMdd>/clip.mp4".
            url = DEFAULT_URL_HEAD + "video/" + date + File.separator + fileName;
            LogUtils.d("ceshi", "upload objectKey == >" + objectKey);
            LogUtils.d("ceshi", "url == >" + url);
            PutObjectRequest put = new PutObjectRequest("labage", objectKey, fileUrl);
            //进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            OSSAsyncTask ossAsyncTask = LabageApp.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    isSuccess = true;
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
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
            // Keeps the background thread here until a callback has set or left isSuccess.
            ossAsyncTask.waitUntilFinished();
        }
        if (isSuccess) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customDialog = new CustomDialog(mContext, "上传中…");
        customDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        customDialog.dismiss();
        LogUtils.d("ceshi", success + "结果");
        if (success) {
            // Only upload is called on the listener, and only after a successful put, so the
            // listener must have been set.
            dialogListener.upload(url);
        }
    }

    public interface ShowDialogListener {
        void onShowProgress();

        void onHideProgress();

        void upload(String url);
    }

    /**
     * Call before execute: onPreExecute needs mContext and onPostExecute needs the listener.
     */
    public void setShowDialogListener(ShowDialogListener dialogListener, Context mContext) {
        this.dialogListener = dialogListener;
        this.mContext = mContext;
    }
}
