package com.example.newenergy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BitmapUtil {
    /** Draws the view as it is laid out now (it must have a size). */
    public static Bitmap CreateBitmapForView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap framed by a border of the given width (px) and colour. */
    public static Bitmap addBlueBorder(Bitmap bitmap, int border, int color) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth() + 2 * border, bitmap.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, border, border, null);
        return out;
    }

    /** The bitmap centred on a white 5:4 picture, the shape of a WeChat mini-program card's cover. */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int outW = Math.max(w, h * 5 / 4), outH = Math.max(h, w * 4 / 5);
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (outW - w) / 2f, (outH - h) / 2f, null);
        return out;
    }
}
