/*
 * Collects a phone number as the first registration step. The Next button is enabled only while
 * the phone field has text. A click posts the phone to the verify endpoint behind a progress
 * dialog, and on success opens the next step with the intent's "type" extra and that phone number.
 * The agreement link opens a popup anchored to the clicked view.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.interfaces.EdtextInpute;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.PopwinUtils;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * 注册界面
 */
public class ReisteredActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private View mToolbarView;
    private ETextWithDelete mUserRtPhone;
    private TextView mUserRtNext;
    private TextView mUserRtAgreement;
    /**
     * A new dialog is created on each Next click and is dismissed in both the success and the
     * error callback.
     */
    ProgressDialog dialog;
    private LinearLayout mAppToolbarLine;
    IProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_registered_layout);
        initView();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mUserRtPhone = findViewById(R.id.user_rt_phone);
        mUserRtNext = findViewById(R.id.user_rt_next);
        mUserRtNext.setOnClickListener(this);
        mUserRtAgreement = findViewById(R.id.user_rt_agreement);
        mUserRtAgreement.setOnClickListener(this);
        // Next starts disabled, and the layout's background stays until the first edit calls
        // btOnclike or btNoOnclike.
        mUserRtNext.setEnabled(false);
        mUserRtPhone.setEdtextInpute(new EdtextInpute() {

            @Override
            public void intput(Editable s) {
                // Any non-empty text enables Next, even a single character; the phone format is
                // not checked here.
                if (s.length() > 0) {
                    btOnclike();
                } else {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.user_rt_next:
                // Stored in a field so the success callback passes on the number that was read at
                // click time.
                phone = mUserRtPhone.getText().toString();
                HttpParams httpParams = Utils.getHttpParams();
                httpParams.put("phone", phone);
                dialog = new ProgressDialog(this);
                dialog.setMessage("Tolong tunggu sebentar ...");
                dialog.show();
                NetHttp.HttpPost(HttpManager.verify, httpParams, new InterfaceBrek() {
                    @Override
                    public void Resp(String response) {
                        dialog.dismiss();
                        // The "type" extra is passed through unchanged and is null if the caller
                        // did not supply it.
                        StartActivityManage.startRegisterNext(getContext(), getIntent().getStringExtra("type"), phone);
                    }
                    @Override
                    public void Error(String msg) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.user_rt_agreement:
                PopwinUtils.AgreementPopwin(ReisteredActivity.this, v);
                break;
        }
    }

    /**
     * Phone number read by the last Next click.
     */
    String phone;

    /**
     * Pairs the bt_shape background with the disabled state.
     */
    public void btNoOnclike() {
        mUserRtNext.setBackgroundResource(R.drawable.bt_shape);
        mUserRtNext.setEnabled(false);
    }

    /**
     * Pairs the bt_shape_login background with the enabled state.
     */
    public void btOnclike() {
        mUserRtNext.setBackgroundResource(R.drawable.bt_shape_login);
        mUserRtNext.setEnabled(true);
    }
}
