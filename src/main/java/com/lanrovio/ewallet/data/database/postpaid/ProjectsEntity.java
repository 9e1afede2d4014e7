/*
 * Carries one project record: a project id, a name, a package text, a supporting document
 * description and count, and flags for phone bundle and required email. The constructor fills
 * every field except id, which starts at 0 and can only be given later through setId. All other
 * access is through getters and setters that store and return values as they are, with no null or
 * range checks.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class ProjectsEntity {

    // variable
    private int id;
    private int projectId;
    private String projectName;
    private String availablePackages;
    private String supportingDocDesc;
    private int supportingDocQuantity;
    private boolean isPhoneBundle;
    private boolean requiredEmail;

    // Constructor
    public ProjectsEntity(int projectId, String projectName, String availablePackages, String supportingDocDesc, int supportingDocQuantity, boolean isPhoneBundle, boolean requiredEmail) {
        // The argument list has no id, so a new instance keeps the default id of 0 until setId is
        // called; every other argument is copied into its field unchanged.
        this.projectId = projectId;
        this.projectName = projectName;
        this.availablePackages = availablePackages;
        this.supportingDocDesc = supportingDocDesc;
        this.supportingDocQuantity = supportingDocQuantity;
        this.isPhoneBundle = isPhoneBundle;
        this.requiredEmail = requiredEmail;
    }

    // get and set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAvailablePackages() {
        return availablePackages;
    }

    public void setAvailablePackages(String availablePackages) {
        this.availablePackages = availablePackages;
    }

    public String getSupportingDocDesc() {
        return supportingDocDesc;
    }

    public void setSupportingDocDesc(String supportingDocDesc) {
        this.supportingDocDesc = supportingDocDesc;
    }

    public int getSupportingDocQuantity() {
        return supportingDocQuantity;
    }

    public void setSupportingDocQuantity(int supportingDocQuantity) {
        this.supportingDocQuantity = supportingDocQuantity;
    }

    public boolean isPhoneBundle() {
        return isPhoneBundle;
    }

    /**
     * This accessor pair drops the is prefix of the field name, so the flag is read with
     * isPhoneBundle and written with setPhoneBundle.
     */
    public void setPhoneBundle(boolean phoneBundle) {
        isPhoneBundle = phoneBundle;
    }

    public boolean isRequiredEmail() {
        return requiredEmail;
    }

    public void setRequiredEmail(boolean requiredEmail) {
        this.requiredEmail = requiredEmail;
    }
}
