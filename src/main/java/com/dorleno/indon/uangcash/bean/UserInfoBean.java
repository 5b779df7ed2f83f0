package com.dorleno.indon.uangcash.bean;

/**
 * The user's profile (info).
 */
public class UserInfoBean extends JsApiResult<UserInfoBean.ResultBean> {
    public static class ResultBean {
        private String phone;
        private String nickname;
        private String avatar;
        /** State of the KTP data as in UserSaveBean; "1" approved. */
        private String detailState;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDetailState() {
            return detailState;
        }
    }
}
