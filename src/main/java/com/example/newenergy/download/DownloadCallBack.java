package com.example.newenergy.download;

import java.io.File;

/** What DownloadFileUtil reports, on the main thread. */
public interface DownloadCallBack {
    void onDownloadStart();

    void getDownloadFileName(String fileName);

    void onProgress(int totalSize, long soFarSize);

    void onDownloadSuccess(File file);

    void onDownloadFail(String msg);
}
