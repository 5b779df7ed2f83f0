// Stand-in for utilcode's LogUtils: error-level logging of any values.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /**
     * Fixed tag; utilcode tags by the calling class.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content);
        }
        Log.e(TAG, text.toString());
    }
}
