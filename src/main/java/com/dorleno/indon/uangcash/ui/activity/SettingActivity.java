/*
 * Shows app settings: the size of the cached data with a tap to clear it, and a logout entry that
 * only logged-in users see. Logout asks for confirmation in a LoingFinshDialog. Only after the
 * server's logout call succeeds does it reset the local user state in UserManage, sign out of
 * Account Kit and close the screen.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.dialog.LoingFinshDialog;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.DataCleanManager;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    //标题操作
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    //缓存，退出
    private LinearLayout mAppCachClen;
    private TextView mAppClerLogin;
    private TextView mSettingCach;
    LoingFinshDialog loingFinshDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_setting_layout);
        initView();
        alphaBar();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mAppCachClen = findViewById(R.id.app_cach_clen);
        mAppCachClen.setOnClickListener(this);
        mAppClerLogin = findViewById(R.id.app_cler_login);
        mAppClerLogin.setOnClickListener(this);
        mAppTooleTiltes.setText(R.string.Pengaturan);
        mSettingCach = findViewById(R.id.setting_cach);
        mSettingCach.setOnClickListener(this);
        File file =new File(getCacheDir().getPath());
        // If DataCleanManager throws while measuring, the stack trace is printed and the label
        // keeps its text from the layout.
        try {
            mSettingCach.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ResiteredNextActivity sets usertype to "1" after a successful registration or reset, and
        // logout here sets it back to "0".
        if (UserManage.getUsertype().equals("1")){
            mAppClerLogin.setVisibility(View.VISIBLE);
        }else{
            mAppClerLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.app_cach_clen:
                DataCleanManager.clearAllCache(this);
                // The label is set to "0k" directly rather than measuring the cache again after
                // clearing it.
                mSettingCach.setText("0k");
                break;
            case R.id.app_cler_login:
                closeUser();
                break;
        }
    }
    public void closeUser() {
        // The logout request is sent only when the user confirms inside the dialog, not when the
        // dialog first opens.
        loingFinshDialog = new LoingFinshDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetHttp.HttpPost(HttpManager.logout, Utils.getHttpParams(), new InterfaceBrek() {
                    @Override
                    public void Resp(String resp) {
                        // Local state is reset only on a successful reply: usertype "0" hides the
                        // logout entry, and user id "-1" replaces the stored id. On an error the
                        // dialog stays open and nothing is changed.
                        UserManage.setUsertype("0");
                        UserManage.setUserid("-1");
                        loingFinshDialog.dismiss();
                        AccountKit.logOut();
                        finish();
                    }
                    @Override
                    public void Error(String error) {

                    }
                });
            }
        });
        loingFinshDialog.show(getSupportFragmentManager(), "finsh");
    }
}
