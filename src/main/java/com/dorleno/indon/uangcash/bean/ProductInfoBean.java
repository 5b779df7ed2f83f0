/*
 * Holds a product's detail as Gson parses it, with nested types for the amount and time ranges,
 * the borrower's conditions, the application steps and the review stages. The condition, step and
 * audit types implement MultiItemEntity, so a multi-type adapter can tell them apart by item type.
 * computerPayAmount reads dayRate, so it needs a detail that Gson parsed with that field set;
 * Double.parseDouble throws on a null rate.
 */
package com.dorleno.indon.uangcash.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A product's detail (pro_info). Also built by hand from a list row to open or get the product's
 * app: openType 0 store page, 1 APK download, 2 web page.
 */
public class ProductInfoBean {
    private int id;
    private String name;
    private String logo;
    private String grade;
    private String passRateGrade;
    private String lendingRateGrade;
    private String serviceChargeGrade;
    private String gpScore;
    /** Handling fee in percent of the amount per day of the loan, e.g. "0.5". */
    private String dayRate;
    private String packageName;
    private String downloadUrl;
    /**
     * 0 is the store page, 1 the APK download and 2 the web page; the field is an int here, while
     * PreListBean keeps openType as a String.
     */
    private int openType;
    private String afAppid;
    private String productIntroduceLink;
    private List<LoanConditionBean> loanCondition;
    private LoanCountsBean loanCounts;
    private LoanTimesBean loanTimes;
    private List<LoanStepBean> loanStep;
    private List<AuditInfoBean> auditInfo;

    /**
     * For an amount and a time in days gives {requested amount, amount paid to the card, handling
     * fee}, the fee being amount * dayRate% * days, taken off the amount: "1000000" for 10 days
     * at 0.5 gives {"1000000", "950000", "50000"}.
     */
    public String[] computerPayAmount(String amount, String time) {
        // Parsing throws NumberFormatException on a non-numeric amount, time or rate and
        // NullPointerException on a null one, so the caller gets no partial result.
        double money = Double.parseDouble(amount);
        // The fee is rounded to the nearest whole unit. For example, 1234 at 0.5 over 7 days gives
        // 1234 * 0.5 / 100 = 6.17 a day, times 7 = 43.19, which rounds to 43.
        long fee = Math.round(money * Double.parseDouble(dayRate) / 100 * Double.parseDouble(time));
        // The amount is rounded before the subtraction, so "1234.6" at 0.5 over 7 days gives
        // {"1235", "1192", "43"}. Nothing clamps the result, so a fee larger than the amount, as
        // with a rate of 5 over 30 days, gives a negative paid amount.
        return new String[]{String.valueOf(Math.round(money)), String.valueOf(Math.round(money) - fee), String.valueOf(fee)};
    }

    public int getId() {
        return id;
    }

    /**
     * Setters exist only on id and the launch fields (package, download address, open type, app
     * id), which is what a hand-built object needs; the other detail fields have only getters.
     */
    public void setId(int id) {
        this.id = id;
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

    public String getPassRateGrade() {
        return passRateGrade;
    }

    public String getLendingRateGrade() {
        return lendingRateGrade;
    }

    public String getServiceChargeGrade() {
        return serviceChargeGrade;
    }

    public String getGpScore() {
        return gpScore;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getAfAppid() {
        return afAppid;
    }

    public void setAfAppid(String afAppid) {
        this.afAppid = afAppid;
    }

    public String getProductIntroduceLink() {
        return productIntroduceLink;
    }

    public List<LoanConditionBean> getLoanCondition() {
        return loanCondition;
    }

    public LoanCountsBean getLoanCounts() {
        return loanCounts;
    }

    public LoanTimesBean getLoanTimes() {
        return loanTimes;
    }

    public List<LoanStepBean> getLoanStep() {
        return loanStep;
    }

    public List<AuditInfoBean> getAuditInfo() {
        return auditInfo;
    }

    /**
     * The amount range bounds, kept as strings, with the picker's choices in amountValues.
     */
    public static class LoanCountsBean {
        private String amountMax;
        private String amountMin;
        private List<RangeValuesBean> amountValues;

        public String getAmountMax() {
            return amountMax;
        }

        public String getAmountMin() {
            return amountMin;
        }

        public List<RangeValuesBean> getAmountValues() {
            return amountValues;
        }
    }

    /**
     * The time range bounds, kept as strings, with the picker's choices in timeValues.
     */
    public static class LoanTimesBean {
        private String timeMax;
        private String timeMin;
        private List<RangeValuesBean> timeValues;

        public String getTimeMax() {
            return timeMax;
        }

        public String getTimeMin() {
            return timeMin;
        }

        public List<RangeValuesBean> getTimeValues() {
            return timeValues;
        }
    }

    /** A condition the borrower must meet. */
    public static class LoanConditionBean implements MultiItemEntity {
        private String limite;

        /**
         * Shares type 1000 with LoanStepBean; AuditInfoBean uses 10000 and UangCrashBean uses 100.
         */
        @Override
        public int getItemType() {
            return 1000;
        }

        public String getLimite() {
            return limite;
        }
    }

    /** A step of applying. */
    public static class LoanStepBean implements MultiItemEntity {
        private String stepTitle;
        private String stepImage;

        @Override
        public int getItemType() {
            return 1000;
        }

        public String getStepTitle() {
            return stepTitle;
        }

        public String getStepImage() {
            return stepImage;
        }
    }

    /** A stage of the lender's review. */
    public static class AuditInfoBean implements MultiItemEntity {
        private String auditTitle;
        private String auditContent;
        private String auditImage;

        /**
         * 10000 keeps audit stages apart from the 1000 used by conditions and steps.
         */
        @Override
        public int getItemType() {
            return 10000;
        }

        public String getAuditTitle() {
            return auditTitle;
        }

        public String getAuditContent() {
            return auditContent;
        }

        public String getAuditImage() {
            return auditImage;
        }
    }
}
