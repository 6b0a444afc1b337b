package com.example.newenergy.labage.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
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

public class UploadFileToOssTask extends AsyncTask<String, Void, Boolean> {

    private UploadFileListener uploadListener;
    private Loading_view mLoadingView;
    private CustomDialog customDialog;
    private Context mContext;
    /**
     * DeleteFileToOssTask strips this many leading characters from a URL to get the key back, so a
     * URL built here maps straight to its key there.
     */
    public static final String DEFAULT_URL_HEAD = LabageApp.OSS_ENDPOINT + "/labage/"; // the bucket's public address
    /**
     * Set on the SDK callback thread and read on the background thread after waitUntilFinished.
     */
    private boolean isSuccess;
    private String url;

    @Override
    protected Boolean doInBackground(String... strings) {

        String fileUrl = strings[0];

        // No '/' in the path means no request and a false result.
        if (fileUrl.contains("/")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date currentTime = new Date(System.currentTimeMillis());
            String date = formatter.format(currentTime);
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            // Example: "/sdcard/DCIM/clip.mp4" gives the key "video/<yyyyMMdd>/clip.mp4" and a url
            // of DEFAULT_URL_HEAD plus that key.
            String objectKey = "video/" + date + File.separator + fileName;
            url = DEFAULT_URL_HEAD + "video/" + date + File.separator + fileName;
            LogUtils.d("ceshi", "upload objectKey == >" + objectKey);
            LogUtils.d("ceshi", "url == >" + url);

            PutObjectRequest put = new PutObjectRequest("labage", objectKey, fileUrl);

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
            // Blocks until a callback has run, so the isSuccess check below sees the outcome.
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
        // Set not cancelable so the user cannot close the dialog while the upload is still
        // running.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        customDialog.dismiss();
        LogUtils.d("ceshi", success + "结果11");
        if (success) {
            // The url here is the one doInBackground built; a failed upload only closes the
            // dialog.
            uploadListener.upload(url);
        }
    }

    public interface UploadFileListener {
        void upload(String url);
    }

    public void setShowDialogListener(UploadFileListener uploadListener, Context mContext) {
        this.uploadListener = uploadListener;
        this.mContext = mContext;
    }
}
