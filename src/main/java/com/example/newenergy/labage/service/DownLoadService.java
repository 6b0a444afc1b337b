/*
 * Downloads one object from Alibaba Cloud OSS and saves it in a Labage folder on external storage,
 * as a started, unbindable service. onStartCommand stores the url extra and runs download on a new
 * thread unless isDownloading is already set. download derives the object key and file name from
 * the url, issues an asynchronous get and blocks its thread until the request completes. On
 * success an RxJava chain reads the whole body into memory on an io thread, writes the file and
 * asks the media scanner to index it. Every outcome goes through downloadEnd, which shows a toast
 * on the main thread and stops the service.
 */
package com.example.newenergy.labage.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.task.UploadFileToOssTask;
import com.example.newenergy.labage.utils.FileUtils;
import com.xrw.baseapp.Utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.FileOutputStream;

public class DownLoadService extends Service {

    /**
     * Written in onStartCommand before the download thread starts, and read by that thread.
     */
    String url;
    GetObjectResult getObjectResult;
    /**
     * volatile because download writes it on the worker thread while onStartCommand reads it on
     * the main thread.
     */
    volatile boolean isDownloading; //是否正在下载

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("LJY", "onCreate");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // While a download is marked as running, a new start only shows a toast and its url is
        // ignored.
        if (isDownloading) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtils.showToast(DownLoadService.this, "后台已有下载任务正在执行");
            });
            Log.e("LJY", "onStartCommand后台已有下载任务正在执行" + Thread.currentThread());
        } else {
            url = intent.getStringExtra("url");
            Log.d("LJY", "下载文件路径" + url);
            // download() waits for the request to finish, so it runs on a thread of its own.
            new Thread(this::download).start();
        }
        // Not restarted after the process ends: a restart would bring no intent and no url.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    @SuppressLint("CheckResult")
    public void download() {

        // Set before any request is made, so starts that arrive during the request are turned
        // away.
        isDownloading = true;
        // Only urls containing a slash start a download. Any other url ends it as failed without a
        // request being made.
        if (url.contains("/")) {
            // download runs on a plain worker thread, so every toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtils.showToast(DownLoadService.this, "正在保存，请稍后！");
            });
            Log.e("LJY", "开始下载" + Thread.currentThread());
            Log.e("LJY", "测试字 == >" + url.substring(UploadFileToOssTask.DEFAULT_URL_HEAD.length()));
            // The object key is the url with the public address of the bucket removed. A shorter
            // url throws StringIndexOutOfBoundsException here.
            String key = url.substring(UploadFileToOssTask.DEFAULT_URL_HEAD.length());
            // The file name is the text after the last slash, e.g. a url ending in /voice/a.mp3
            // gives a.mp3, which is the name used on disk.
            String file_name = url.substring(url.lastIndexOf("/") + 1);
            // Reads the object from the bucket named labage.
            GetObjectRequest get = new GetObjectRequest("labage", key);
            Log.e("LJY", "key 名字 == >" + file_name);
            LabageApp.app();
            // The callbacks below do the work; waitUntilFinished at the end keeps this worker
            // thread blocked until the request completes.
            LabageApp.oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {

                    DownLoadService.this.getObjectResult = getObjectResult;
                    Log.e("LJY", "getContentLength" + Thread.currentThread());
                    // The whole body is held in memory, in one array sized by the content length.
                    long total = getObjectResult.getContentLength(); //内容总长度
                    byte[] buffer = new byte[(int) total];   //byte数组来接收
                    // offset is a one-element array so the lambda can advance it; len is only a
                    // copy of its starting 0 and is what gets emitted.
                    int[] offset = {0};
                    int len = offset[0];
                    Observable
                            .create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                    // The single emitted value only starts the chain; doOnNext
                                    // ignores it.
                                    emitter.onNext(len);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .doOnNext(integer -> {
                                // read may return fewer bytes than asked, so the loop repeats; for
                                // total 1000, a first read of 600 leaves offset at 600 and the
                                // next call asks for the remaining 400.
                                while (offset[0] < total) {
                                    Log.e("LJY", "while" + Thread.currentThread());
                                    int read = getObjectResult.getObjectContent().read(buffer, offset[0], (int) total - offset[0]);
                                    // A stream that ends early fails the download.
                                    if (read < 0) {
                                        throw new EOFException();
                                    }
                                    offset[0] += read;
                                }
                                // The folder is created if absent before the file is opened;
                                // FileOutputStream overwrites a file of the same name.
                                Log.e("LJY", "createOrExistsDir" + FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory().getPath() + "/Labage"));
                                FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/Labage/" + file_name);
                                Log.e("LJY", Environment.getExternalStorageDirectory().getPath() + "/Labage");
                                fos.write(buffer);
                                fos.close();
                                // Asks the media scanner to index the new file so other apps can
                                // list it.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/Labage/" + file_name)));
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                downloadEnd("保存成功");
                            }, e -> {
                                // Any exception thrown in doOnNext, such as EOFException or an
                                // error opening or writing the file, arrives here.
                                downloadEnd("保存失败");
                            });
                }

                @Override
                public void onFailure(GetObjectRequest getObjectRequest, ClientException
                        clientException, ServiceException serviceException) {
                    // 请求异常。
                    downloadEnd("保存失败");
                    // Either exception may be null, so each is checked before its message or error
                    // code is logged.
                    Log.e("LJY", (clientException != null ? clientException.getMessage() : null) + "___"
                            + (serviceException != null ? serviceException.getErrorCode() : null));
                }
            }).waitUntilFinished();
        } else {
            downloadEnd("保存失败");
        }


    }

    /**
     * Common end for the success, failure and bad-url paths. Its callers run on different threads,
     * so the toast is posted to the main looper before the service stops itself.
     */
    public void downloadEnd(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ToastUtils.showToast(DownLoadService.this, msg);
        });
        Log.e("LJY", msg);
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
