package com.example.newenergy.utils.zbar;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.newenergy.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * The QR scanner: shows the camera's preview and reads its frames until one holds a QR code,
 * whose text goes back to the caller under "extra_string". The caller asks for the camera
 * permission first.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_STRING = "extra_string";

    private Camera camera;
    private Camera.Size size;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        if (camera == null) {
            finish();
            return;
        }
        size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** A preview frame (NV21: its first width x height bytes are the grey levels). */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            camera.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_STRING, text));
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame: wait for the next one
        }
    }
}
