package com.dorleno.indon.uangcash.bean;

/**
 * The account registered or whose password was reset.
 */
public class UserBean extends JsApiResult<UserBean.ResultBean> {
    public static class ResultBean {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
