package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * Products of one order (pro_list). linkType "0" opens the detail, "1" the product's app, "2" the
 * activity page.
 */
public class PreListBean extends JsApiResult<List<PreListBean.ResultBean>> {
    /** A home-list product with how its entry opens. */
    public static class ResultBean extends UangCrashBean {
        private String linkType;
        private String activityUrl;
        private String downloadUrl;
        private String openType;
        private String afAppid;
        private String packageName;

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
