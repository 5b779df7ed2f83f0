/*
 * Glide presets for the app's image views, each loading a URL into the given view. The first three
 * skip the memory cache, cache everything on disk and disable animation, and differ in fallback
 * images and thumbnails. loadCirclePic instead shows a placeholder and applies a circular
 * transform.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorleno.indon.uangcash.R;

public class GlideUtils {
    public static void UserGlide(Context context, String imgUrl, ImageView view) {
        Glide.with(context).load(imgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.app_user_img)
                .centerCrop()
                .placeholder(R.mipmap.app_user_img).into(view);
    }
    public static void bannerGlide(Context context, String imgUrl, ImageView view) {
        Glide.with(context).load(imgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.bannerror)
                .centerCrop()
                .placeholder(R.mipmap.bannerror).into(view);
    }

    /**
     * Loads a thumbnail at 10 percent of full size and shows it until the full image is ready;
     * unlike the other presets it sets no placeholder or error drawable.
     */
    public static void rounGlide(Context context, String imgUrl, ImageView view) {
        Glide.with(context)
                .load(imgUrl)
                .thumbnail(0.1f)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(view);
    }

    public static void loadCirclePic(Context context, String imgUrl, ImageView view) {
        Glide.with(context).load(imgUrl)
                .thumbnail(0.5f)
                .placeholder(R.mipmap.dengdai)
                .transform(new GlideCircleTransform(context)).into(view);
    }
}
