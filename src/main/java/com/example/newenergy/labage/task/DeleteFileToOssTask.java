/*
 * Deletes an object from the "labage" bucket given its public URL, as an AsyncTask that shows a
 * "删除中…" dialog while it works. doInBackground strips the bucket address prefix to recover the
 * object key, sends the delete through LabageApp.oss and blocks until the SDK calls back; the
 * success callback sets isSuccess. onPostExecute closes the dialog and calls deleteSuccess only
 * when the delete succeeded. setDeleteFileListener must run before execute, since onPreExecute
 * builds the dialog from the context it stores.
 */
package com.example.newenergy.labage.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.utils.CustomDialog;
import com.example.newenergy.labage.utils.LogUtils;

import me.bzcoder.mediapicker.cameralibrary.util.LogUtil;

public class DeleteFileToOssTask extends AsyncTask<String, Void, Boolean> {

    private DeleteFileListener deleteListener;
    private CustomDialog customDialog;
    /**
     * Written on the SDK callback thread and read on the background thread after waitUntilFinished
     * returns.
     */
    private boolean isSuccess;
    private Context mContext;

    @Override
    protected Boolean doInBackground(String... strings) {
        // Only the first argument is used; trim drops surrounding whitespace before the prefix
        // length is applied.
        String newUrl = strings[0].trim();

        // The key is whatever follows the first DEFAULT_URL_HEAD.length() characters, so the URL
        // must begin with that head: DEFAULT_URL_HEAD + "video/<yyyyMMdd>/clip.mp4" gives the key
        // "video/<yyyyMMdd>/clip.mp4". A URL with no '/' sends nothing and the task returns false.
        if (newUrl.contains("/")) {
            // 去掉地址前缀，得到 objectKey
            String objectKey = newUrl.substring(UploadFileToOssTask.DEFAULT_URL_HEAD.length());
            LogUtils.d("ceshi", "upload objectKey == >" + objectKey);
            LogUtils.d("ceshi", "url == >" + newUrl);
            DeleteObjectRequest delete = new DeleteObjectRequest("labage", objectKey);

            OSSAsyncTask ossAsyncTask = LabageApp.oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                @Override
                public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                    isSuccess = true;
                    LogUtil.d("ceshi",isSuccess + "结果11");
                    Log.d("asyncCopyAndDelObject", "success!");
                }

                @Override
                public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常。
                    if (clientException != null) {
                        // 本地异常，如网络异常等。
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
            // Holds the background thread until a callback has run, so the isSuccess check below
            // sees the result.
            ossAsyncTask.waitUntilFinished();
        }
        if (isSuccess){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customDialog = new CustomDialog(mContext, "删除中…");
        customDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        customDialog.dismiss();
        LogUtils.d("ceshi",success + "结果11");
        // A failed delete only closes the dialog; the listener hears nothing, and it must have
        // been set for the success case.
        if (success){
            deleteListener.deleteSuccess();
        }
    }

    public void setDeleteFileListener(DeleteFileListener deleteListener,Context mContext) {
        this.deleteListener = deleteListener;
        this.mContext = mContext;
    }

    public interface DeleteFileListener {
        void deleteSuccess();
    }
}
