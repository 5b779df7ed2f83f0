/*
 * Completes sign-up or password reset for a phone number that Facebook Account Kit verifies.
 * onCreate builds the views and at once opens Account Kit's phone screen. onActivityResult backs
 * out of this screen if that flow fails or is cancelled. Each onResume reads the current Account
 * Kit account into the shared phone field. When the SMS and password inputs are valid, the submit
 * button posts either to the register or the reset endpoint, chosen by the intent's "type" extra.
 * A successful reply stores the user id and login state in UserManage and opens UserActivty.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.appevents.AppEventsLogger;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.UserBean;
import com.dorleno.indon.uangcash.interfaces.EdtextInpute;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.AppsFluerUtils;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;

import java.util.Timer;

public class ResiteredNextActivity extends BaseActivity implements View.OnClickListener {
    //图片,标题操作
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    //手机号,验证码
    private TextView mUserNextPhone;
    private ETextWithDelete mUserNextSms;
    private TextView mUserNextYzm;
    //密码,下一步
    private ETextWithDelete mUserNextPass;
    private TextView mUserNextGo;
    private Timer timer;
    int codeCountdown = 60;

    //控制顶部
    private View mToolbarView;
    private LinearLayout mAppToolbarLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_registered_next_layout);
        // initView must run before onPhoneLogin, because the Account Kit result and the onResume
        // callback both write into views that initView looks up.
        initView();
        timeTask();
        onPhoneLogin();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mUserNextPhone = findViewById(R.id.user_next_phone);
        mUserNextSms = findViewById(R.id.user_next_sms);
        mUserNextYzm = findViewById(R.id.user_next_yzm);
        mUserNextYzm.setOnClickListener(this);
        mUserNextPass = findViewById(R.id.user_next_pass);
        mUserNextGo = findViewById(R.id.user_next_go);
        mUserNextGo.setOnClickListener(this);
        // The intent's phone is only an early display value; the onResume callback overwrites this
        // label with the number Account Kit verified.
        if (getIntent().getStringExtra("phone") != null){
            mUserNextPhone.setText(getIntent().getStringExtra("phone"));
        }
        // The button starts disabled, and only the two input listeners below turn it on.
        mUserNextGo.setEnabled(false);
        mUserNextSms.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // The rule matches the password listener: SMS code not empty and password longer
                // than 7 characters. Because each listener checks the other field too, typing in
                // either field re-evaluates both conditions.
                if (s.length()>0){
                    if (mUserNextPass.getText().length()>7){
                        btOnclike();
                    }else{
                        btNoOnclike();
                    }
                }else{
                    btNoOnclike();
                }
            }
        });
        mUserNextPass.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // A length greater than 7 means at least 8 characters: "abcdefg" (7) keeps the
                // button disabled, and "abcdefgh" (8) enables it if an SMS code is present.
                if (s.length()>7 && mUserNextSms.getText().length()>0){
                    btOnclike();
                }else{
                    btNoOnclike();
                }
            }
        });

        mToolbarView = findViewById(R.id.toolbar_view);
        mAppToolbarLine = findViewById(R.id.app_toolbar_line);

        mToolbarView.setVisibility(View.GONE);
        mAppBrek.setImageResource(R.mipmap.app_login_brek);
        mAppToolbarLine.setBackgroundResource(R.color.whit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.user_next_yzm:
                // Each tap resets the countdown to its full 60 before asking the server to send a
                // new code.
                codeCountdown = 60;
                timeTask();
                requestVerifyCode();
                break;
            case R.id.user_next_go:
                // "1" selects registration; any other value selects a password reset. Both paths
                // send the same password, phone and isFb parameters and differ only in the
                // endpoint.
                if (getIntent().getStringExtra("type").equals("1")){
                    registered();
                }else {
                    forgotPass();
                }
                break;
        }
    }
    private void timeTask() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void btNoOnclike() {
        // Background and enabled state always change together, so the look of the button matches
        // whether it accepts taps.
        mUserNextGo.setBackgroundResource(R.drawable.bt_shape);
        mUserNextGo.setEnabled(false);
    }

    public void btOnclike() {
        mUserNextGo.setBackgroundResource(R.drawable.bt_shape_login);
        mUserNextGo.setEnabled(true);
    }

    private void requestVerifyCode() {
        // This request uses the phone from the intent extra, not the Account Kit number in the
        // phone field. The server's reply is not used.
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("phone", getIntent().getStringExtra("phone"));
        NetHttp.HttpPost(HttpManager.verify, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String resp) {

            }

            @Override
            public void Error(String error) {

            }
        });
    }
    /**
     * Stays empty until the Account Kit callback in onResume fills it. registered and forgotPass
     * send this value, not the intent extra.
     */
    String phone = "";
    private void registered(){
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("password", mUserNextPass.getText().toString());
        httpParams.put("phone", phone);
        httpParams.put("isFb", "1");
        NetHttp.HttpPost(HttpManager.register, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String resp) {
                // Only registration makes this AppsFluerUtils call; the reset path goes straight
                // to parsing the reply.
                AppsFluerUtils.registered(getContext());
                UserBean userBean = Utils.getGson().fromJson(resp,UserBean.class);
                UserManage.setUserid(userBean.getResult().getAccountId());
                // Usertype "1" is what SettingActivity checks to show its logout entry.
                UserManage.setUsertype("1");
                UserManage.pushToken();
                StartActivityManage.startActivity(getContext(), UserActivty.class);
            }

            @Override
            public void Error(String error) {

            }
        });
    }
    private void forgotPass(){
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("password", mUserNextPass.getText().toString());
        httpParams.put("phone", phone);
        httpParams.put("isFb", "1");
        NetHttp.HttpPost(HttpManager.reset_password, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String resp) {
                UserBean userBean = Utils.getGson().fromJson(resp,UserBean.class);
                UserManage.setUserid(userBean.getResult().getAccountId());
                UserManage.setUsertype("1");
                UserManage.pushToken();
                StartActivityManage.startActivity(getContext(), UserActivty.class);
            }

            @Override
            public void Error(String error) {

            }
        });
    }

    /**
     * The same code is passed to startActivityForResult and checked in onActivityResult, so
     * results from other launches are ignored.
     */
    public static int APP_REQUEST_CODE = 99;

    private void onLogin(final LoginType loginType) {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder builder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                loginType,
                AccountKitActivity.ResponseType.TOKEN);
        final AccountKitConfiguration configuration = builder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    public void onPhoneLogin() {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("onPhoneLogin");
        onLogin(LoginType.PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Failure and cancellation both leave this screen. On success nothing happens here: the
        // onResume that follows reads the verified account.
        if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                loginResult.getError().getErrorType().getMessage();
                onBackPressed();
            } else if (loginResult.wasCancelled()) {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the one right after Account Kit returns. It
        // refreshes both the displayed number and the phone value sent to the server.
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                Log.e(TAG, "" + account.getPhoneNumber());
                mUserNextPhone.setText("" + account.getPhoneNumber());
                // Spaces are removed before sending, so "812 3456 789" becomes "8123456789". The
                // label above keeps the unstripped text.
                phone = account.getPhoneNumber().toString().replaceAll(" ","");
            }

            @Override
            public void onError(AccountKitError error) {
                Log.e(TAG, "accountKitError" + error.getUserFacingMessage() + "---" + error.toString() + "---" + error.describeContents() + "---" + error.getDetailErrorCode() + "---" + error.getErrorType());
            }
        });
    }

    private static final String TAG ="Face";
}
