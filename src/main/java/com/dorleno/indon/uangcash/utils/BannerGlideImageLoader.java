/*
 * Banner image loader that treats each banner item as a BannerBean and loads its image URL through
 * GlideUtils.bannerGlide, keeping the default ImageView creation.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorleno.indon.uangcash.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.bannerGlide(context,((BannerBean)path).getImageUrl(),imageView);
    }


    @Override
    public ImageView createImageView(Context context) {

        return super.createImageView(context);

    }
}
