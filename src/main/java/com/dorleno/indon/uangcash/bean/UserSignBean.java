package com.dorleno.indon.uangcash.bean;

/**
 * The result of signing in (user_sign).
 */
public class UserSignBean extends JsApiResult<UserSignBean.ResultBean> {
    public static class ResultBean {
        /** "1" when today's sign-in was recorded. */
        private String isComplete;
        private int award;

        public String getIsComplete() {
            return isComplete;
        }

        public int getAward() {
            return award;
        }
    }
}
