package com.dorleno.indon.uangcash.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorleno.indon.uangcash.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /** Longest side, in pixels, of a picture sent to the server. */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a copy of the picture at path, scaled down by powers of two to at most MAX_SIDE and
     * saved as JPEG at quality 80, into the cache directory; returns the copy's path.
     */
    public static String compressImageUpload(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(App.get().getCacheDir(), "upload_" + new File(path).getName());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            stream.close();
        }
        bitmap.recycle();
        return out.getPath();
    }
}
