/*
 * Holds one project type as an integer code paired with a description; the constructor sets both,
 * and after that each field is read or replaced through its own getter and setter, with no checks
 * and nothing derived.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class ProjectTypesEntity {

    private int projectTypes_Code;
    private String projectTypes_Description;

    public ProjectTypesEntity(int projectTypes_Code, String projectTypes_Description) {
        this.projectTypes_Code = projectTypes_Code;
        this.projectTypes_Description = projectTypes_Description;
    }

    public int getProjectTypes_Code() {
        return projectTypes_Code;
    }

    public void setProjectTypes_Code(int projectTypes_Code) {
        this.projectTypes_Code = projectTypes_Code;
    }

    public String getProjectTypes_Description() {
        return projectTypes_Description;
    }

    public void setProjectTypes_Description(String projectTypes_Description) {
        this.projectTypes_Description = projectTypes_Description;
    }
}
