/*
 * Replacement for the LibMediaPicker module's GlideEngine (me.bzcoder.mediapicker), which no
 * registry serves: PictureSelector's image engine, loading every picture through Glide.
 */
package me.bzcoder.mediapicker.camera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Keeps one shared instance, made on the first call, and starts a new Glide request on the given
 * context for each load. When a long-image view is passed, it is only hidden, so every picture
 * shows in the plain ImageView and the loading callback is cleared on success or on failure.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: the picture goes to the plain image view, with the loading callback around it. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        if (longImageView != null) longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        if (callback != null) callback.onShowLoading();
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) callback.onHideLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onHideLoading();
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
