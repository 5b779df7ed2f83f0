/*
 * Launch screen that starts analytics through AppsFluerUtils.StartApp and a FirebaseAnalytics
 * instance, then routes to the next screen. On Android 6.0 and later it first requests storage and
 * camera permissions. pushpPen opens a detail or web page on top of MainActivity when the launch
 * intent carries a known pushType; otherwise nextActivity chooses between the first-launch flow
 * and MainActivity. Every route finishes the splash.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorleno.indon.uangcash.MainActivity;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.utils.AppsFluerUtils;
import com.dorleno.indon.uangcash.utils.ShapreUtils;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends BaseActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppsFluerUtils.StartApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Below API 23 permissions are granted at install, so routing starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pushpPen();
        } else {
            /*** 权限获取 */
            checkAndRequest();
        }

    }



    @Override
    protected void onResume() {
        super.onResume();

    }



    private void checkAndRequest() {
        // Both the granted and the denied callbacks continue to pushpPen, so a refusal never
        // blocks startup.
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        pushpPen();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        pushpPen();
                    }
                })
                .start();

    }

    /**
     * 判断是否登录
     *
     */
    public void nextActivity() {
        UserManage.autologin();
        // A missing "loigin" preference marks the first launch; it is stored as "1" so that later
        // launches skip oneLogin and open MainActivity.
        if (ShapreUtils.getShare(this,"loigin")==null){
            ShapreUtils.putShare(this,"loigin","1");
            StartActivityManage.oneLogin(this);
            finish();
            return;
        }
        StartActivityManage.startActivity(getContext(), MainActivity.class);
        finish();

    }

    /**
     * 判断是推送
     *
     */
    public void pushpPen() {
        if (getIntent()==null)nextActivity();
        else {
            String pushType = getIntent().getStringExtra("pushType");
            System.out.println(pushType + "=====");
            // A null or empty pushType, like an unknown one, falls through to nextActivity. For
            // the known types MainActivity is started first so the target page opens above it, and
            // the openData extra carries the detail data or the page URL.
            if (pushType != null && !pushType.equals("")) {
                switch (pushType) {
                    case "open_detail":
                        String openData = getIntent().getStringExtra("openData");
                        StartActivityManage.startActivity(getContext(), MainActivity.class);
                        StartActivityManage.detail(getContext(), openData);
                        finish();
                    break;
                    case "open_h5":
                        String h5Url = getIntent().getStringExtra("openData");
                        StartActivityManage.startActivity(getContext(), MainActivity.class);
                        StartActivityManage.webUrlHUodong(getContext(),h5Url);
                        finish();
                        break;

                    default:
                        nextActivity();
                        break;
                }
            } else
                nextActivity();
        }
    }
}
