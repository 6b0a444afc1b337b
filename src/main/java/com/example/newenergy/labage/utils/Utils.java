/*
 * Picks an OkHttp MediaType for a file path from its name through the JDK file name map; unknown
 * names such as "data.xyz123" fall back to application/octet-stream.
 */
package com.example.newenergy.labage.utils;

import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;

public class Utils {
    public static MediaType guessMimeType(String fileDir) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Removes '#' before the lookup, e.g. "a#b.png" becomes "ab.png".
        fileDir = fileDir.replace("#", "");   //去掉文件名中的#号
        String contentTypeFor = fileNameMap.getContentTypeFor(fileDir);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return MediaType.parse(contentTypeFor);
    }
}
