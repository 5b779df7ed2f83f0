/*
 * Sets up the application once per process: it stores itself in a static field for App.get(), then
 * prepares the UI helpers and the EasyHttp client before any screen sends requests.
 */
package com.dorleno.indon.uangcash;

import android.app.Application;

import com.dorleno.indon.uangcash.utils.UIUtils;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

public class App extends Application {
    /**
     * Null until onCreate runs.
     */
    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UIUtils.init(this);
        EasyHttp.init(this);
        // Every request carries the stored user id; UserManage.setUserid changes it.
        EasyHttp.getInstance().addCommonParams(new HttpParams("userId", UserManage.getUserid()));
    }
}
