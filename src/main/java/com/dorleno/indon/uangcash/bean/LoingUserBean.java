/*
 * Parses the login reply, whose result holds only the account id of the user who logged in.
 */
package com.dorleno.indon.uangcash.bean;

/**
 * The account logged in (phone).
 */
public class LoingUserBean extends JsApiResult<LoingUserBean.ResultBean> {
    public static class ResultBean {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
