/*
 * Builds the user centre in onCreate, then on each onResume fires two independent form POSTs: info
 * fills the avatar and name and stores the profile through UserManage.keepProfile, and down_list
 * fills the history adapter. Clicks are routed in onClick, where the stored usertype decides
 * whether the head and gold entries open login or the user's own screen. Tapping a history row
 * opens that product's detail by id. Both responses arrive through NetHttp's callbacks and write
 * straight into the views made in initView, so initView must run before the first onResume.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.DownloadHistoryAdpter;
import com.dorleno.indon.uangcash.bean.JsApiResult;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.bean.UserInfoBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.GlideUtils;
import com.dorleno.indon.uangcash.utils.LinearLayoutManager;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用户中心: avatar and name, the entries to the user's screens and the download history. Both are
 * reloaded on every onResume, so changes made on the other screens show on return.
 */
public class UserActivty extends BaseActivity implements View.OnClickListener {
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private ImageView user_img;
    private TextView user_name;
    private RecyclerView user_history;
    private DownloadHistoryAdpter historyAdpter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        alphaBar();
        initView();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mAppTooleTiltes.setText(R.string.user_title);
        user_img = findViewById(R.id.user_img);
        user_name = findViewById(R.id.user_name);
        findViewById(R.id.user_head).setOnClickListener(this);
        findViewById(R.id.user_signin).setOnClickListener(this);
        findViewById(R.id.user_gold).setOnClickListener(this);
        findViewById(R.id.user_message).setOnClickListener(this);
        findViewById(R.id.user_setting).setOnClickListener(this);
        user_history = findViewById(R.id.user_history);
        user_history.setLayoutManager(new LinearLayoutManager(this));
        user_history.setNestedScrollingEnabled(false);
        // Starts with null data; the real list only arrives from downHistory in onResume.
        historyAdpter = new DownloadHistoryAdpter(R.layout.layout_item_download_history, null);
        user_history.setAdapter(historyAdpter);
        historyAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the last list set by
                // downHistory; the numeric id is turned into a string for
                // StartActivityManage.detail.
                ProductInfoBean bean = (ProductInfoBean) adapter.getData().get(position);
                StartActivityManage.detail(getContext(), "" + bean.getId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo();
        downHistory();
    }

    @Override
    public void onClick(View v) {
        // Any stored usertype other than "0" counts as logged in here, and getUsertype gives "0"
        // when nothing is stored. Only the head and gold entries check it; sign-in, messages and
        // settings open in either state.
        boolean loggedOut = UserManage.getUsertype().equals("0");
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.user_head:
                StartActivityManage.startActivity(getContext(), loggedOut ? LoinActivity.class : PersonalActivty.class);
                break;
            case R.id.user_signin:
                StartActivityManage.startActivity(getContext(), SigninActivity.class);
                break;
            case R.id.user_gold:
                StartActivityManage.startActivity(getContext(), loggedOut ? LoinActivity.class : GoldActivity.class);
                break;
            case R.id.user_message:
                StartActivityManage.startActivity(getContext(), MessageActivity.class);
                break;
            case R.id.user_setting:
                StartActivityManage.startActivity(getContext(), SettingActivity.class);
                break;
        }
    }

    /**
     * Logged out: the default avatar and the login prompt. Logged in: the profile from info, kept
     * in PublicManage by UserManage.keepProfile, as PersonalActivty does.
     */
    private void userInfo() {
        // Returns before any request when logged out, so info is never called without an account.
        if (UserManage.getUsertype().equals("0")) {
            user_img.setImageResource(R.mipmap.app_user_img);
            user_name.setText(R.string.user_login);
            return;
        }
        NetHttp.HttpPost(HttpManager.info, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String response) {
                UserInfoBean userInfoBean = Utils.getGson().fromJson(response, UserInfoBean.class);
                // The profile is stored in PublicManage before the views are set, so other screens
                // read the same values shown here.
                UserManage.keepProfile(userInfoBean.getResult());
                GlideUtils.UserGlide(getContext(), userInfoBean.getResult().getAvatar(), user_img);
                // A null or empty nickname shows the Silahkan string instead of a blank name.
                if (userInfoBean.getResult().getNickname() != null && !"".equals(userInfoBean.getResult().getNickname())) {
                    user_name.setText(userInfoBean.getResult().getNickname() + "");
                } else {
                    user_name.setText(Utils.getString(R.string.Silahkan));
                }
            }

            // NetHttp has already toasted any failure that carries a message; the avatar and name
            // keep whatever they showed before.
            @Override
            public void Error(String msg) {

            }
        });
    }

    /**
     * The products whose app the user opened or downloaded (the server records them from
     * down_click).
     */
    private void downHistory() {
        // Sent whether or not the user is logged in; the user id comes from EasyHttp's common
        // params, not from these params.
        NetHttp.HttpPost(HttpManager.down_list, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String response) {
                JsApiResult<List<ProductInfoBean>> bean = Utils.getGson().fromJson(response, new TypeToken<JsApiResult<List<ProductInfoBean>>>() {
                }.getType());
                // setNewData replaces the whole list rather than appending, so each resume shows
                // the server's current history.
                historyAdpter.setNewData(bean.getData());
            }

            @Override
            public void Error(String msg) {
                // On failure the adapter gets null data, so a history from an earlier resume is
                // not left on screen.
                historyAdpter.setNewData(null);
            }
        });
    }
}
