package com.example.newenergy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Snapshots of views, saved to the gallery.
 */
public class ScreenshotUtils {

    /**
     * Draws the laid-out view, on white, into a bitmap of its size.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bmp;
    }

    /**
     * Writes the bitmap as a JPEG into the pictures folder and asks the media scanner to add it to
     * the gallery; a toast tells how it went.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
