/*
 * Each screen's texts are printed and a PNG is written, and the screen it starts in turn is
 * followed. At most six screens are shown, and the walk stops early when a screen starts nothing.
 * On the login screen the sign-in runs only when the `login.mobile` property is set.
 */
package com.example.newenergy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.StartUpActivity;

import stub.backend.StubBackend;

/**
 * Starts the app as a device would (not a test): the backend replacement, then LabageApp and the
 * launcher StartUpActivity under Robolectric, following each screen the app opens. For each one
 * it prints the class and the visible texts and writes a PNG to target/screens. With
 * -Dlogin.mobile and -Dlogin.password it accepts the privacy terms and signs in on the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Counts screens shown. It caps the walk at six and numbers the PNG files.
     */
    private int shown;

    @Test
    public void launch() throws Exception {
        StubBackend.restart();
        AppHost.registerRoutes();
        Activity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        while (activity != null && shown < 6) {
            show(activity);
            if (activity instanceof LoginActivity && System.getProperty("login.mobile") != null) {
                signIn(activity);
            }
            // The next intent any screen started; a null ends the walk.
            Intent next = AppHost.nextStarted();
            activity = next == null ? null : AppHost.open(next);
        }
    }

    private void signIn(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The terms popup is accepted only if it is showing.
        if (popup != null && popup.isShowing()) {
            popup.getContentView().findViewById(R.id.ll_ok).performClick();
        }
        ((EditText) activity.findViewById(R.id.et_phone)).setText(System.getProperty("login.mobile"));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(System.getProperty("login.password"));
        activity.findViewById(R.id.ll_ok).performClick();
    }

    private void show(Activity activity) throws Exception {
        long settled = System.currentTimeMillis() + 1500; // the screen's first answers come in
        // Polls until the deadline passes.
        AppHost.waitUntil(() -> System.currentTimeMillis() > settled);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup over the screen, such as the terms popup, gets its texts listed after the
        // marker.
        if (popup != null && popup.isShowing()) {
            texts.append(" | popup:");
            collectTexts(popup.getContentView(), texts);
        }
        System.out.println("SCREEN " + activity.getClass().getName() + ":" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // `Bitmap.createBitmap` rejects a zero width or height, so a view that was never laid out
        // still gets a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is incremented before formatting, so the first file is named
        // 01-StartUpActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  written " + png);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view and all its children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are added, each as " [text]", in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
