package com.dorleno.indon.uangcash.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.google.gson.Gson;
import com.zhouyou.http.model.HttpParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    private static final Gson gson = new Gson();

    /**
     * Params of a new request. The user id is not put here: EasyHttp's common params add it to
     * every request (see UserManage.setUserid).
     */
    public static HttpParams getHttpParams() {
        return new HttpParams();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Server time "yyyy-MM-dd HH:mm:ss" in UTC to local "yyyy-MM-dd HH:mm"; anything else is
     * returned unchanged.
     */
    public static String utc2Local(String utcTime) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utc.parse(utcTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /** Local time now, "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    public static void ToastUtils(String msg) {
        UIUtils.toast(msg);
    }

    public static boolean isApplicationAvilible(Context context, String packageName) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : infos) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the installed app's launcher screen. */
    public static void startApp(Context context, String packageName, PackageManager packageManager) {
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the product's app when installed; otherwise gets it by openType: 0 its store page, 1
     * downloads and installs the APK (AppInstallReceiver opens it once installed), 2 opens
     * downloadUrl as a web page that may download. The click is reported either way.
     */
    public static void openAppByType(ProductInfoBean product, Activity activity) {
        reportClick(product, activity);
        String packageName = product.getPackageName();
        if (isApplicationAvilible(activity, packageName)) {
            startApp(activity, packageName, activity.getPackageManager());
            return;
        }
        switch (product.getOpenType()) {
            case 0:
                launchAppDetail(activity, packageName);
                break;
            case 1:
                ShapreUtils.putShare(activity, "packname", packageName);
                String dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
                new DownloadAsyncTask(activity).execute(product.getDownloadUrl(), dir, packageName + ".apk");
                break;
            default:
                StartActivityManage.downWeb(activity, product.getDownloadUrl());
                break;
        }
    }

    /** The store app's page of pkg, or the store's web page when no store app answers. */
    private static void launchAppDetail(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /** Fire and forget: down_click, or apps_flyer_click with the link for AppsFlyer products. */
    private static void reportClick(ProductInfoBean product, Context context) {
        AppsFluerUtils.download(context);
        HttpParams params = getHttpParams();
        params.put("productId", "" + product.getId());
        String url = HttpManager.down_click;
        if (!TextUtils.isEmpty(product.getAfAppid())) {
            url = HttpManager.apps_flyer_click;
            params.put("link", product.getDownloadUrl());
        }
        NetHttp.HttpPost(url, params, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
            }

            @Override
            public void Error(String msg) {
            }
        });
    }

    /** Shares text and link through WhatsApp. */
    public static void whatsAppShare(Context context, String url, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, text + url);
        context.startActivity(intent);
    }
}
