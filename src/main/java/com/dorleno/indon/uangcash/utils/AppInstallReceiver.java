/*
 * Handles package broadcasts. When the action is a package install and the installed package name
 * equals the one stored through ShapreUtils under the key packname, it launches that app with
 * Utils.startApp, and it logs both names for each received broadcast.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        Log.i("gcersc","AppInstallReceiver");
        String packageName = intent.getData().getSchemeSpecificPart();
        String packname = ShapreUtils.getShare(context, "packname");
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {// 监听app 安装
            if (packageName.equals(packname)) {//安装的是保存的包名时启动该app
                Utils.startApp(context, packageName, packageManager);
            }
        }
        Log.i("gcersc","AppInstallReceiver"+packageName+":::"+packname);
    }
}
