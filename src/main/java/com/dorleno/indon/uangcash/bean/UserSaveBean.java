/*
 * Parses the user's KTP record: the review state, the identity, income, job and background fields,
 * and the addresses of the three identity photos. Every field is kept as the string the server
 * sent, with no checks.
 */
package com.dorleno.indon.uangcash.bean;

/**
 * The user's KTP data (user_detail). state: "-2" none yet, "-1" refused (editable), "0" under
 * review, "1" approved.
 */
public class UserSaveBean extends JsApiResult<UserSaveBean.ResultBean> {
    public static class ResultBean {
        /**
         * Kept as text, so "-2" and "-1" are strings: equals("-1") matches, while a numeric
         * comparison needs parsing first.
         */
        private String state;
        private String realName;
        private String identifyCode;
        private String address;
        private String income;
        private String job;
        private String education;
        private String religion;
        /**
         * Addresses of the front, back and hand-held KTP photos.
         */
        private String identifyImgFront;
        private String identifyImgRear;
        private String identifyImgHand;

        public String getState() {
            return state;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdentifyCode() {
            return identifyCode;
        }

        public String getAddress() {
            return address;
        }

        public String getIncome() {
            return income;
        }

        public String getJob() {
            return job;
        }

        public String getEducation() {
            return education;
        }

        public String getReligion() {
            return religion;
        }

        public String getIdentifyImgFront() {
            return identifyImgFront;
        }

        public String getIdentifyImgRear() {
            return identifyImgRear;
        }

        public String getIdentifyImgHand() {
            return identifyImgHand;
        }
    }
}
