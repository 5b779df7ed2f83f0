package com.dorleno.indon.uangcash.utils;

import android.graphics.Typeface;

import com.dorleno.indon.uangcash.App;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Rounds to a whole number and groups thousands with dots. In a locale that groups with
     * commas, "1234567.8" gives "1.234.568" with roundHalfUp true and "1.234.567" with false.
     * Unparsable input is returned unchanged, and null input returns null.
     */
    public static String formatPrice(String priceDouble, boolean roundHalfUp) {

        String result;
        try {
            double disPrice = Double.valueOf(priceDouble);
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(0);

            //设置使用分组功能
            df.setGroupingSize(3);

            //设置舍入方式：四舍五入或向下取整
            df.setRoundingMode(roundHalfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);

            result = df.format(disPrice);
            result = result.replaceAll(",", ".");

        } catch (Exception e) {
            e.printStackTrace();
            result = priceDouble;
        }
        return result;
    }

    public static Typeface getMediumTextType(){
        // Each call loads the font from assets again; nothing is cached.
        return Typeface.createFromAsset(App.get().getAssets(), "Roboto-Medium.ttf");
    }
    public static Typeface getCashDefaultTextType(){
        return Typeface.createFromAsset(App.get().getAssets(), "Roboto-Regular.ttf");
    }

    public static Typeface getLightTextType(){
        return Typeface.createFromAsset(App.get().getAssets(), "Roboto-Light.ttf");
    }

}
