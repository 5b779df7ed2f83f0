/*
 * Static helpers for toasts, posting to the main thread, dp and px conversion, ListView scroll
 * edges, hiding the keyboard and screen size. init must run first, because it stores the
 * application context, the display density and the Handler. toast, toastLong, post and the
 * screen-size methods throw NullPointerException before init, while the dp conversions use a
 * density of 1.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

public abstract class UIUtils {
    private static Context mContext;
    private static Handler mHandler;
    private static float sDisplayDensity = 1f;

    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("UIUtils 初始化失败");
        }
        mContext = context.getApplicationContext();
        sDisplayDensity = mContext.getResources().getDisplayMetrics().density;
        // new Handler() binds to the looper of the calling thread, so init must run on the main
        // thread for posted toasts and runnables to run there; on a thread without a looper it
        // throws.
        mHandler = new Handler();
    }

    /**
     * 获取密度
     *
     * @return
     */
    public static float getDisplayDensity() {
        return sDisplayDensity;
    }

    /**
     * dip/px 转化
     *
     * @param dp
     * @return
     */
    public static int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * sDisplayDensity + 0.5f);
    }

    public static int px2dip(float pxValue) {
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10 dp.
        return (int) (pxValue / sDisplayDensity + 0.5f);
    }

    /**
     * 显示吐司toast
     *
     * @param resId
     */
    public static void toast(int resId) {
        toast(mContext.getString(resId));
    }

    /**
     * 保证toast执行在主线程 普通吐司
     *
     * @param text
     */
    public static void toast(String text) {
        // Posting delays the toast until the main looper runs the message, even when the call is
        // already on the main thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 长吐司
     *
     * @param text
     */
    public static void toastLong(String text) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 执行任务在主线程
     *
     * @param runnable
     */
    public static void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * 是否在顶部 listview
     *
     * @param lv
     * @return
     */
    public static boolean isAtTop(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        // A missing or empty adapter counts as being at the top.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }

        int position = lv.getFirstVisiblePosition();
        if (position != 0) {
            return false;
        }

        // 找到index 为0的孩子
        View firstVisibleChild = lv.getChildAt(0);
        if (firstVisibleChild == null) {
            return false;
        }

        // A top edge of 0 means no part of row 0 has scrolled off; list padding is not taken into
        // account.
        return firstVisibleChild.getTop() == 0;
    }

    /**
     * 是否在底部 listview
     *
     * @param lv
     * @return
     */
    public static boolean isAtBottom(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // A missing or empty adapter counts as not at the bottom, the opposite of isAtTop.
            return false;
        }

        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = lv.getLastVisiblePosition();
        if (lastItemPosition != lastVisiblePosition) {
            return false;
        }

        // 找到最后一个可见的孩子
        View lastVisibleChild = lv.getChildAt(lastVisiblePosition
                - lv.getFirstVisiblePosition());
        // getChildAt indexes only visible children, so the last row's child is at lastVisible
        // minus firstVisible: rows 5 to 12 of 13 give child 7. The list is at the bottom once that
        // child's bottom edge is within the list height.
        return lastVisibleChild != null
                && lastVisibleChild.getBottom() <= lv.getHeight();
    }

    /**
     * 隐藏输入法
     *
     * @param v
     */
    public static void hideInputMethod(View v) {
        InputMethodManager mInputMethodManager = (InputMethodManager) v
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays up.
        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取屏幕相关参数记录 dm.widthPixels dm.heightPixels
     *
     * @return
     */
    private static DisplayMetrics getScreenMetrix() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Each call fills a new DisplayMetrics from the default display, so width and height
        // follow the current orientation.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 获取屏幕宽度 px
     *
     * @return
     */
    public static int getScreenWidth() {
        return getScreenMetrix().widthPixels;
    }

    /**
     * 获取屏幕高度 px
     *
     * @return
     */
    public static int getScreenHeight() {
        return getScreenMetrix().heightPixels;
    }
}
