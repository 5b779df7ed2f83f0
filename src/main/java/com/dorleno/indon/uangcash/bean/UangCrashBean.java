/*
 * Holds one home-list product as Gson reads it: its identity, display texts, rate, approval time
 * and top amount, all kept as strings. It implements MultiItemEntity with a fixed type so
 * multi-type adapters can place it, and PreListBean rows extend it with launch data.
 */
package com.dorleno.indon.uangcash.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A product of the home page list.
 */
public class UangCrashBean implements MultiItemEntity {
    private String id;
    private String name;
    private String logo;
    private String grade;
    private String btnCopyWriting;
    private String introduction;
    private String passTime;
    private String dayRate;
    private String maxAmount;

    /**
     * Every row reports 100, including PreListBean rows, which don't override this.
     */
    @Override
    public int getItemType() {
        return 100;
    }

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

    public String getBtnCopyWriting() {
        return btnCopyWriting;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getDayRate() {
        return dayRate;
    }

    public String getMaxAmount() {
        return maxAmount;
    }
}
