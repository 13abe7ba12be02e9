package com.privofen.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public abstract class ImageLoader {
    public static void loadUrl(Context context, String url, ImageView imageView) {
        try {
            // Only the scheme is replaced by buildUpon, so host, path and query stay the same.
            if (url.startsWith("http://") && !url.startsWith("http://dev.app.example/")) {
                Uri uri = Uri
                    .parse(url)
                    .buildUpon()
                    .scheme("https")
                    .build();
                url = uri.toString();
            }
            RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File and Uri sources skip the scheme rewrite and load as given.
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        try {
            RequestBuilder<Drawable> builder = Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        try {
            RequestBuilder<Drawable> builder = Glide.with(context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        try {
            if (url.startsWith("http://") && !url.startsWith("http://dev.app.example/")) {
                Uri uri = Uri
                    .parse(url)
                    .buildUpon()
                    .scheme("https")
                    .build();
                url = uri.toString();
            }
            // The cast picks Glide's Transformation<Bitmap> overload of transform for the crop.
            RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .transform((Transformation<Bitmap>) new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int cornerRadius) {
        try {
            if (url.startsWith("http://") && !url.startsWith("http://dev.app.example/")) {
                Uri uri = Uri
                    .parse(url)
                    .buildUpon()
                    .scheme("https")
                    .build();
                url = uri.toString();
            }
            RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .transform((Transformation<Bitmap>) new RoundedCorners(cornerRadius))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders it has no try block, so exceptions such as a null url reach the
     * caller, and it sets no disk cache strategy, so Glide's default applies.
     */
    public static void loadBlurred(Context context, String url, ImageView imageView) {
        if (url.startsWith("http://") && !url.startsWith("http://dev.app.example/")) {
            Uri uri = Uri
                .parse(url)
                .buildUpon()
                .scheme("https")
                .build();
            url = uri.toString();
        }

        RequestBuilder<Drawable> builder = Glide.with(context)
            .load(url)
            .transform((Transformation<Bitmap>) new BlurTransformation(60));
        builder.into(imageView);
    }



}
