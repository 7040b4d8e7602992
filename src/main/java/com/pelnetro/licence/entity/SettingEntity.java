/*
 * Plain bean of notification settings with two int day counts and two String flags. It has no Gson
 * annotations, so Gson maps it by field name; an unset int reads as 0 and an unset flag reads as
 * null.
 */
package com.pelnetro.licence.entity;

public class SettingEntity {
    private int annualInspectionDay;
    private String isSmsNotice;
    private int expiredDay;
    private String isInvalidNotice;

    public void setAnnualInspectionDay(int annualInspectionDay) {
        this.annualInspectionDay = annualInspectionDay;
    }

    public int getAnnualInspectionDay() {
        return annualInspectionDay;
    }


    public void setIsSmsNotice(String isSmsNotice) {
        this.isSmsNotice = isSmsNotice;
    }

    public String getIsSmsNotice() {
        return isSmsNotice;
    }

    public void setExpiredDay(int expiredDay) {
        this.expiredDay = expiredDay;
    }

    public int getExpiredDay() {
        return expiredDay;
    }

    public void setIsInvalidNotice(String isInvalidNotice) {
        this.isInvalidNotice = isInvalidNotice;
    }

    public String getIsInvalidNotice() {
        return isInvalidNotice;
    }
}
