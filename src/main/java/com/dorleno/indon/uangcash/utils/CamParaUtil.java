/*
 * Camera helpers that open the default camera and pick the widest 16:9 preview size from a list of
 * supported sizes.
 */
package com.dorleno.indon.uangcash.utils;

import android.hardware.Camera;

import java.util.List;

public class CamParaUtil {

    public static Camera openCamera() {
        Camera camera = null;
        // Any failure to open is swallowed, so callers receive null and must check it.
        try {
            camera = Camera.open();
        } catch (Exception e) {
        }
        return camera;
    }

    /**
     * 获取手机相机参数表支持的最大16:9尺寸
     *
     * @param sizes camera.getParameters().getSupportedPreviewSizes() 返回的支持尺寸
     * @return 宽度最大的16:9尺寸，没有则为null
     */
    public static Camera.Size getBestSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = null;
        float ratio;
        float scale = 1.7777778f;
        for (Camera.Size size : sizes) {
            // Float division, then an exact match with 16/9: 1920x1080 matches and beats 1280x720
            // by width, while 640x480 (about 1.33) is skipped.
            ratio = (float) size.width / size.height;
            if (ratio == scale && (bestSize == null || size.width > bestSize.width)) {
                bestSize = size;
            }
        }

        return bestSize;
    }
}
