package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * Products of one order (pro_list). linkType "0" opens the detail, "1" the product's app, "2" the
 * activity page.
 */
public class PreListBean extends JsApiResult<List<PreListBean.ResultBean>> {
    public static class ResultBean {
        private String id;
        private String name;
        private String logo;
        private String grade;
        private String maxAmount;
        private String dayRate;
        private String passTime;
        private String linkType;
        private String activityUrl;
        private String downloadUrl;
        private String openType;
        private String afAppid;
        private String packageName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getGrade() {
            return grade;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getDayRate() {
            return dayRate;
        }

        public String getPassTime() {
            return passTime;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getOpenType() {
            return openType;
        }

        public String getAfAppid() {
            return afAppid;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
