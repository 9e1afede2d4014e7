/*
 * Mutable holder for one new line's data: an ID plus mobile number, ICCID, project type, plan and
 * upfront payment, all kept as strings.
 */
package com.lanrovio.ewallet.data.customlist;

public class NewLineList {

    /**
     * ID is a boxed Long, so it can stay null until setID is called. There is no constructor, so
     * every field starts null and is filled only through the setters.
     */
    private Long ID;
    private String mobileNum, ICCID, projectType, plan, upfrontPayment;

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getICCID() {
        return ICCID;
    }

    public void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getUpfrontPayment() {
        return upfrontPayment;
    }

    public void setUpfrontPayment(String upfrontPayment) {
        this.upfrontPayment = upfrontPayment;
    }

}
