package com.dorleno.indon.uangcash.utils;

import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.bean.UserInfoBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.net.PublicManage;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

/**
 * The signed-in state, kept in ShapreUtils: usertype "1" logged in, "0" not; the account id,
 * which every request carries as "userId".
 */
public class UserManage {

    /** At start: with a stored login, reads the profile into PublicManage. */
    public static void autologin() {
        if (!getUsertype().equals("1")) {
            return;
        }
        NetHttp.HttpPost(HttpManager.info, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String json) {
                keepProfile(Utils.getGson().fromJson(json, UserInfoBean.class).getResult());
            }

            @Override
            public void Error(String msg) {
            }
        });
    }

    /** Keeps the profile that info answers in PublicManage, where the screens read it. */
    public static void keepProfile(UserInfoBean.ResultBean user) {
        PublicManage.phone = user.getPhone();
        PublicManage.nickname = user.getNickname();
        PublicManage.userImg = user.getAvatar();
        PublicManage.detailState = user.getDetailState();
    }

    public static String getUsertype() {
        String type = ShapreUtils.getShare(App.get(), "usertype");
        return type == null ? "0" : type;
    }

    public static void setUsertype(String type) {
        ShapreUtils.putShare(App.get(), "usertype", type);
    }

    public static String getUserid() {
        String id = ShapreUtils.getShare(App.get(), "userId");
        return id == null ? "" : id;
    }

    /** Stores the id and makes every later request carry it. */
    public static void setUserid(String id) {
        ShapreUtils.putShare(App.get(), "userId", id);
        EasyHttp.getInstance().addCommonParams(new HttpParams("userId", id));
    }

    /** Hands this device's push token to the server for the signed-in account. */
    public static void pushToken() {
        HttpParams params = Utils.getHttpParams();
        params.put("token", FirebaseInstanceId.getInstance().getToken());
        NetHttp.HttpPost(HttpManager.push_token, params, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
            }

            @Override
            public void Error(String msg) {
            }
        });
    }
}
