/*
 * Shows a phone-and-password sign-in screen, keeps its submit button enabled only while both
 * fields hold enough text, and posts the credentials to the server. initView wires every view and
 * installs a watcher on each field. Each watcher re-checks both fields, so after the initial
 * disable the button's state changes only through btOnclike and btNoOnclike. onClick routes taps
 * to going back, the password visibility toggle, the two register-mode launches and loginUser. On
 * a successful response loginUser records the user type and account id through UserManage, calls
 * UserManage.pushToken and leaves the screen.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.LoingUserBean;
import com.dorleno.indon.uangcash.interfaces.EdtextInpute;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;

/**
 *
 * 登陆界面
 *
 */

public class LoinActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private ETextWithDelete mUserLoginPhone;
    private ETextWithDelete mUserLoginPass;
    private ImageView mUserLoginPasstype;
    private TextView mUserLoginDaffar;
    private TextView mUserLoginLupa;
    private TextView mUserLoginBt;
    /**
     * Password visibility state, flipped in onClick: 1 means masked, which is the starting state,
     * and 2 means shown as plain text.
     */
    int passtyp = 1;
    private LinearLayout mAppToolbarLine;
    private TextView app_skip;
    private View mToolbarView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_layout);
        initView();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mUserLoginPhone = findViewById(R.id.user_login_phone);
        mUserLoginPass = findViewById(R.id.user_login_pass);
        mUserLoginPasstype = findViewById(R.id.user_login_passtype);
        mUserLoginPasstype.setOnClickListener(this);
        mUserLoginDaffar = findViewById(R.id.user_login_daffar);
        mUserLoginLupa = findViewById(R.id.user_login_lupa);
        app_skip=findViewById(R.id.app_skip);
        mUserLoginBt = findViewById(R.id.user_login_bt);
        mUserLoginBt.setOnClickListener(this);
        mUserLoginPass.setImageView(mUserLoginPasstype);
        // The button starts disabled, and only the field watchers below can enable it, once both
        // fields qualify.
        mUserLoginBt.setEnabled(false);
        app_skip.setOnClickListener(this);
        mUserLoginPhone.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // Phone watcher: the button is enabled only if this field is non-empty and the
                // password already has more than 7 characters. For example, typing a first digit
                // with an 8-character password enables it, while a 7-character password keeps it
                // off.
                if (s.length()>0){
                    if (mUserLoginPass.getText().length()>7){
                        btOnclike();
                    }else btNoOnclike();
                }else btNoOnclike();
            }
        });
        mUserLoginPass.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // Mirror of the phone check: this field needs 8 or more characters and the phone
                // field must be non-empty.
                if (s.length()>7){
                    if (mUserLoginPhone.getText().length()>0){
                        btOnclike();
                    }else btNoOnclike();
                }else btNoOnclike();
            }
        });
        mUserLoginDaffar.setOnClickListener(this);
        mUserLoginLupa.setOnClickListener(this);
        mAppToolbarLine = findViewById(R.id.app_toolbar_line);
        mAppToolbarLine.setBackgroundResource(R.color.whit);
        mAppBrek.setImageResource(R.mipmap.app_login_brek);
        mToolbarView=findViewById(R.id.toolbar_view);
        mToolbarView.setVisibility(View.GONE);
        // Any value in the "one" extra shows the skip button and hides the back arrow. INVISIBLE
        // keeps the arrow's space in the toolbar, and skip performs the same back press.
        if (getIntent().getStringExtra("one")==null){
            app_skip.setVisibility(View.GONE);
        }else {
            app_skip.setVisibility(View.VISIBLE);
            mAppBrek.setVisibility(View.INVISIBLE);
        }
        mUserLoginPass.setTypeface(Typeface.SANS_SERIF);
        mUserLoginPhone.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_brek:
            // The back arrow and skip share one case and both just call onBackPressed.
            case R.id.app_skip:this.onBackPressed();break;
            case R.id.user_login_passtype:
                // Each tap swaps both the transformation method and the eye icon, so the icon
                // always matches whether the text is masked.
                if (passtyp==1){
                    passtyp=2;
                    mUserLoginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mUserLoginPasstype.setImageResource(R.mipmap.app_login_eyes);
                }else {
                    passtyp=1;
                    mUserLoginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mUserLoginPasstype.setImageResource(R.mipmap.app_login_eye);
                }
                // Puts the cursor back at the end of the text after the transformation change.
                mUserLoginPass.setSelection(mUserLoginPass.getText().length());
                break;
            case R.id.user_login_daffar:
                // Register and forgot-password both go through startRegister and differ only by the mode
                // string, "1" or "2".
                StartActivityManage.startRegister(getContext(),"1");
                break;
            case R.id.user_login_lupa:
                StartActivityManage.startRegister(getContext(),"2");
                break;
            case R.id.user_login_bt:loginUser();break;
        }
    }

    /**
     * Sets the disabled look and disables the button together, so appearance and clickability stay
     * in step.
     */
    public void btNoOnclike(){
        mUserLoginBt.setBackgroundResource(R.drawable.bt_shape);
        mUserLoginBt.setEnabled(false);
    }

    /**
     * Enabled counterpart of btNoOnclike: swaps to the login background and allows clicks.
     */
    public void btOnclike(){
        mUserLoginBt.setBackgroundResource(R.drawable.bt_shape_login);
        mUserLoginBt.setEnabled(true);
    }

    /**
     * 登陆
     */
    private void loginUser(){
        // Starts from the shared parameter set and adds the field text exactly as typed, with no
        // trimming.
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("phone",mUserLoginPhone.getText().toString());
        httpParams.put("password",mUserLoginPass.getText().toString());
        NetHttp.HttpPost(HttpManager.phone, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                LoingUserBean userBean = Utils.getGson().fromJson(msg, LoingUserBean.class);
                // The user type and account id are stored before pushToken runs, and the screen
                // closes only after all three calls.
                UserManage.setUsertype("1");
                UserManage.setUserid(userBean.getResult().getAccountId());
                UserManage.pushToken();
                LoinActivity.this.onBackPressed();
            }
            @Override
            public void Error(String msg) {

            }
        });
    }

    public void  logAccountKitTokenState(){
        // Only prints a console message that depends on whether a current access token exists.
        if (AccountKit.getCurrentAccessToken() != null) {
            //Handle Returning User
            System.out.println("无效");
        } else {
            //Handle new or logged out user
            System.out.println("facebooke有效");
        }

    }

}
