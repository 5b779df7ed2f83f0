package com.dorleno.indon.uangcash.bean;

/**
 * The account logged in (phone).
 */
public class LoingUserBean {
    private int code;
    private String msg;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
