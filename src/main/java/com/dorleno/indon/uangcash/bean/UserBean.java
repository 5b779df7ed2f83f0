package com.dorleno.indon.uangcash.bean;

/**
 * The account registered or whose password was reset.
 */
public class UserBean {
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
