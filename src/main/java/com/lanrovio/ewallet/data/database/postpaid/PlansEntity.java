/*
 * Mutable holder pairing a project type, as a code and description, with a plan code and
 * description, plus an id that the constructor leaves at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class PlansEntity {
    private int id;
    /**
     * Both codes are ints, while Activation_LineInfosEntity carries projectTypeCode and planCode
     * as strings.
     */
    private int projectTypes_Code;
    private String projectTypes_Desc;
    private int plans_Code;
    private String plans_Desc;

    /**
     * The two int codes alternate with the two strings, so swapping the codes still compiles.
     */
    public PlansEntity(int projectTypes_Code, String projectTypes_Desc, int plans_Code, String plans_Desc) {
        this.projectTypes_Code = projectTypes_Code;
        this.projectTypes_Desc = projectTypes_Desc;
        this.plans_Code = plans_Code;
        this.plans_Desc = plans_Desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectTypes_Code() {
        return projectTypes_Code;
    }

    public void setProjectTypes_Code(int projectTypes_Code) {
        this.projectTypes_Code = projectTypes_Code;
    }

    public String getProjectTypes_Desc() {
        return projectTypes_Desc;
    }

    public void setProjectTypes_Desc(String projectTypes_Desc) {
        this.projectTypes_Desc = projectTypes_Desc;
    }

    public int getPlans_Code() {
        return plans_Code;
    }

    public void setPlans_Code(int plans_Code) {
        this.plans_Code = plans_Code;
    }

    public String getPlans_Desc() {
        return plans_Desc;
    }

    public void setPlans_Desc(String plans_Desc) {
        this.plans_Desc = plans_Desc;
    }
}
