package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The sign-in state (user_info): days signed in this cycle, whether today is done and its award,
 * whether pushes are on, and the award of each day.
 */
public class UserSignInfo extends JsApiResult<UserSignInfo.ResultBean> {
    public static class ResultBean {
        private String signDay;
        private String isSign;
        private int award;
        private String switchOpen;
        private List<Integer> awards;

        public String getSignDay() {
            return signDay;
        }

        public String getIsSign() {
            return isSign;
        }

        public int getAward() {
            return award;
        }

        public String getSwitchOpen() {
            return switchOpen;
        }

        public List<Integer> getAwards() {
            return awards;
        }
    }
}
