/*
 * Adapts Glide to the Matisse ImageEngine interface, so the picker loads its images through Glide.
 * Each method starts a request bound to the given context, resizes it with override and writes the
 * result into destView.
 */
package com.brarotia.club.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    @Override
    public void loadImage(Context context, int width, int height, ImageView destView, Uri uri) {
        // asGif decodes the source as an animated GIF, which is scaled to fit width by height and
        // loaded at high priority.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(width, height)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(destView);
    }

    @Override
    public void loadPlaceholderImage(Context context, int targetSize, Drawable placeholder, ImageView destView, Uri uri) {
        // Thumbnail path: the source is decoded as a still bitmap and cropped to a square of
        // targetSize, with the placeholder shown until the load finishes.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(targetSize, targetSize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(destView);
    }

    @Override
    public void loadImageCentered(Context context, int width, int height, ImageView destView, Uri uri) {
        // Without asGif or asBitmap, Glide chooses the decode type from the source itself; the
        // other options match loadImage.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(width, height)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(destView);
    }

    @Override
    public void loadPlaceholderImageNoResize(Context context, int targetSize, Drawable placeholder, ImageView destView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(targetSize, targetSize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(destView);
    }
}
