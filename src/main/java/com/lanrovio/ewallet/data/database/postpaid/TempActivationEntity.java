/*
 * Holds one in-progress activation form as a mutable record: personal and ID details, home and
 * billing addresses with city and state, company and donor details, consent and status flags, and
 * account data kept as text in accountJson. Values enter through one long constructor or the
 * per-field setters and leave through getters; nothing is validated or derived, and no field is
 * kept in step with another. TempActivationID is the only field the constructor does not set.
 */
package com.lanrovio.ewallet.data.database.postpaid;

/**
 * Postpaid activation being filled in, one row per open form. The constructor takes every column
 * but TempActivationID, in its own order (not the column order); the key stays 0 until
 * setTempActivationID is called, and 0 makes the insert assign a new one.
 */
public class TempActivationEntity {

    // variable
    private long TempActivationID;
    /**
     * accountType_Code (text) and accountType (int) are separate fields; setting one never updates
     * the other.
     */
    private String accountType_Code;
    private int agentID;
    private int parentAccountID;
    /**
     * The parent account's email is kept as text with no format check.
     */
    private String parentAccountEmail;
    private String salutations;
    private String name;
    private int accountType;
    /**
     * idTypeText sits beside the IDType code, and nationalityText beside nationality; each pair is
     * independent, so changing one side leaves the other holding its old value until it is set as
     * well.
     */
    private String idTypeText;
    private int IDType;
    private String IDNo;
    private int nationality;
    private String nationalityText;
    /**
     * The issuing country is free text, with no lookup against any list.
     */
    private String issuedCountry;
    /**
     * The ID expiry date and DOB are text and never parsed here, so an expiry already in the past
     * or a malformed date is stored unchanged.
     */
    private String idExpiredDate;
    private String DOB;
    private String race;
    private int gender;
    private int customerType;
    private String preferableLanguage;
    private String dataConsent;
    /**
     * printedBill defaults to whatever the constructor receives; only setPrintedBill changes it
     * afterwards.
     */
    private boolean printedBill;
    private String contactPerson;
    private String authorisedName;
    private int authorisedIDType;
    private String authorisedIDNo;
    private String address;
    private String address1;
    private String address2;
    private String postCode;
    /**
     * city and state go with the home address, and billingCity and billingState with the billing
     * one; all four are free text, with no match against the states lookup.
     */
    private String city;
    private String state;
    private String contactNo;
    private String email;
    private String billingAddress;
    private String billingAddress1;
    private String billingAddress2;
    private String billingPostCode;
    private String billingCity;
    private String billingState;
    private String motherMaidenName;
    private String occupation;
    private String salaryRange;
    /**
     * sameAsAddress only records the choice: no setter copies home address fields into billing
     * fields, so while it is true the billing fields still hold whatever was last set.
     */
    private boolean sameAsAddress;
    /**
     * marketingConsent is a boolean while dataConsent above is text, so the two consents are
     * stored in different forms.
     */
    private boolean marketingConsent;
    /**
     * remainingSublines is a plain int with no bounds, so a negative value is stored unchanged.
     */
    private int remainingSublines;
    private String searchMobileNo;
    /**
     * ekycSuccess starts as the value passed to the constructor and changes only through
     * setEkycSuccess.
     */
    private boolean ekycSuccess;
    /**
     * accountJson is stored as one string and not parsed here, so malformed text is kept as given.
     */
    private String accountJson;
    /**
     * The partnership flag gates nothing in this class: brnNo and the company fields are stored
     * and returned whether it is true or false.
     */
    private boolean partnership;
    private String brnNo;
    private String companyName;
    /**
     * The company address has three lines plus postcode, city and state, all text, separate from
     * the home address fields.
     */
    private String companyAddress1;
    private String companyAddress2;
    private String companyAddress3;
    private String companyPostcode;
    private String companyCity;
    private String companyState;
    private String companyContactNo;
    private String designation;
    private String latestCompanyIssued;
    private String contactPersonName;
    private String contactPersonNRIC;
    /**
     * The donor fields are text; the donor account number keeps any leading zeros.
     */
    private String donorType;
    private String donorServiceProvider;
    private String donorAccountNo;
    /**
     * The field is named isBlacklist while its accessors are isBlacklist() and setBlacklist(), so
     * under JavaBeans naming the property reads as blacklist.
     */
    private boolean isBlacklist;

    // constructor
    public TempActivationEntity(String accountType_Code,
                                int accountType,
                                int agentID,
                                int parentAccountID,
                                String parentAccountEmail,
                                String salutations,
                                String name,
                                String idTypeText,
                                int IDType,
                                String IDNo,
                                int nationality,
                                String nationalityText,
                                String issuedCountry,
                                String idExpiredDate,
                                String DOB,
                                String race,
                                int gender,
                                int customerType,
                                String preferableLanguage,
                                String dataConsent,
                                boolean printedBill,
                                String contactPerson,
                                String authorisedName,
                                int authorisedIDType,
                                String authorisedIDNo,
                                String address,
                                String address1,
                                String address2,
                                String postCode,
                                String city,
                                String state,
                                String contactNo,
                                String email,
                                String billingAddress,
                                String billingAddress1,
                                String billingAddress2,
                                String billingPostCode,
                                String billingCity,
                                String billingState,
                                String motherMaidenName,
                                String occupation,
                                String salaryRange,
                                boolean sameAsAddress,
                                boolean marketingConsent,
                                int remainingSublines,
                                String searchMobileNo,
                                boolean ekycSuccess,
                                String accountJson,
                                boolean partnership,
                                String brnNo,
                                String companyName,
                                String companyAddress1,
                                String companyAddress2,
                                String companyAddress3,
                                String companyPostcode,
                                String companyCity,
                                String companyState,
                                String companyContactNo,
                                String donorType,
                                String donorServiceProvider,
                                String donorAccountNo,
                                boolean isBlacklist,
                                String designation,
                                String latestCompanyIssued,
                                String contactPersonName,
                                String contactPersonNRIC) {
        // Arguments come in their own order: accountType is second, and designation,
        // latestCompanyIssued, contactPersonName and contactPersonNRIC are last, after the donor
        // fields and isBlacklist. Adjacent parameters of one type, such as the ints accountType,
        // agentID and parentAccountID, can be swapped in a call without a compile error. For
        // example, passing agentID second would store it in accountType, so callers must follow
        // this parameter list rather than the field list.
        this.accountType_Code = accountType_Code;
        this.accountType = accountType;
        this.agentID = agentID;
        this.parentAccountID = parentAccountID;
        this.parentAccountEmail = parentAccountEmail;
        this.salutations = salutations;
        this.name = name;
        this.idTypeText = idTypeText;
        this.IDType = IDType;
        this.IDNo = IDNo;
        this.nationality = nationality;
        this.nationalityText = nationalityText;
        this.issuedCountry = issuedCountry;
        this.idExpiredDate = idExpiredDate;
        this.DOB = DOB;
        this.race = race;
        this.gender = gender;
        this.customerType = customerType;
        this.preferableLanguage = preferableLanguage;
        this.dataConsent = dataConsent;
        this.printedBill = printedBill;
        this.contactPerson = contactPerson;
        this.authorisedName = authorisedName;
        this.authorisedIDType = authorisedIDType;
        this.authorisedIDNo = authorisedIDNo;
        this.address = address;
        this.address1 = address1;
        this.address2 = address2;
        this.postCode = postCode;
        this.city = city;
        this.state = state;
        this.contactNo = contactNo;
        this.email = email;
        this.billingAddress = billingAddress;
        this.billingAddress1 = billingAddress1;
        this.billingAddress2 = billingAddress2;
        this.billingPostCode = billingPostCode;
        this.billingCity = billingCity;
        this.billingState = billingState;
        this.motherMaidenName = motherMaidenName;
        this.occupation = occupation;
        this.salaryRange = salaryRange;
        this.sameAsAddress = sameAsAddress;
        this.marketingConsent = marketingConsent;
        this.remainingSublines = remainingSublines;
        this.searchMobileNo = searchMobileNo;
        this.ekycSuccess = ekycSuccess;
        this.accountJson = accountJson;
        this.partnership = partnership;
        this.brnNo = brnNo;
        this.companyName = companyName;
        this.companyAddress1 = companyAddress1;
        this.companyAddress2 = companyAddress2;
        this.companyAddress3 = companyAddress3;
        this.companyPostcode = companyPostcode;
        this.companyCity = companyCity;
        this.companyState = companyState;
        this.companyContactNo = companyContactNo;
        this.donorType = donorType;
        this.donorServiceProvider = donorServiceProvider;
        this.donorAccountNo = donorAccountNo;
        this.isBlacklist = isBlacklist;
        this.designation = designation;
        this.latestCompanyIssued = latestCompanyIssued;
        this.contactPersonName = contactPersonName;
        this.contactPersonNRIC = contactPersonNRIC;
    }

    // get and set
    public long getTempActivationID() {
        // Returns 0 for an object that was built by the constructor and never given an ID.
        return TempActivationID;
    }

    public void setTempActivationID(long TempActivationID) {
        this.TempActivationID = TempActivationID;
    }

    public String getAccountType_Code() {
        return accountType_Code;
    }

    public void setAccountType_Code(String accountType_Code) {
        this.accountType_Code = accountType_Code;
    }

    public int getAgentID() {
        return agentID;
    }

    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    public int getParentAccountID() {
        return parentAccountID;
    }

    public void setParentAccountID(int parentAccountID) {
        this.parentAccountID = parentAccountID;
    }

    public String getParentAccountEmail() {
        return parentAccountEmail;
    }

    public void setParentAccountEmail(String parentAccountEmail) {
        this.parentAccountEmail = parentAccountEmail;
    }

    public String getSalutations() {
        return salutations;
    }

    public void setSalutations(String salutations) {
        this.salutations = salutations;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Leaves accountType_Code untouched, so the text code and the int can disagree.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getIdTypeText() {
        return idTypeText;
    }

    /**
     * Changes only the display text; IDType keeps its previous code.
     */
    public void setIdTypeText(String idTypeText) {
        this.idTypeText = idTypeText;
    }

    public int getIDType() {
        return IDType;
    }

    public void setIDType(int IDType) {
        this.IDType = IDType;
    }

    public String getIDNo() {
        return IDNo;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getNationalityText() {
        return nationalityText;
    }

    /**
     * Changes only the text; the nationality int is left as it was.
     */
    public void setNationalityText(String nationalityText) {
        this.nationalityText = nationalityText;
    }

    public String getIssuedCountry() {
        return issuedCountry;
    }

    public void setIssuedCountry(String issuedCountry) {
        this.issuedCountry = issuedCountry;
    }

    public String getIdExpiredDate() {
        return idExpiredDate;
    }

    /**
     * The date text is stored as given, with no check that it is valid or still in the future.
     */
    public void setIdExpiredDate(String idExpiredDate) {
        this.idExpiredDate = idExpiredDate;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getPreferableLanguage() {
        return preferableLanguage;
    }

    public void setPreferableLanguage(String preferableLanguage) {
        this.preferableLanguage = preferableLanguage;
    }

    public String getDataConsent() {
        return dataConsent;
    }

    public void setDataConsent(String dataConsent) {
        this.dataConsent = dataConsent;
    }

    public boolean isPrintedBill() {
        return printedBill;
    }

    public void setPrintedBill(boolean printedBill) {
        this.printedBill = printedBill;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAuthorisedName() {
        return authorisedName;
    }

    public void setAuthorisedName(String authorisedName) {
        this.authorisedName = authorisedName;
    }

    public int getAuthorisedIDType() {
        return authorisedIDType;
    }

    public void setAuthorisedIDType(int authorisedIDType) {
        this.authorisedIDType = authorisedIDType;
    }

    public String getAuthorisedIDNo() {
        return authorisedIDNo;
    }

    public void setAuthorisedIDNo(String authorisedIDNo) {
        this.authorisedIDNo = authorisedIDNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        // The postcode is text, so leading zeros survive and no length check is made.
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        // The contact number is text, so a leading zero or plus sign is kept.
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        // No format check is made on the email; null and empty text are both stored.
        this.email = email;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        this.billingAddress2 = billingAddress2;
    }

    public String getBillingPostCode() {
        return billingPostCode;
    }

    public void setBillingPostCode(String billingPostCode) {
        this.billingPostCode = billingPostCode;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public void setMotherMaidenName(String motherMaidenName) {
        this.motherMaidenName = motherMaidenName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public boolean isSameAsAddress() {
        return sameAsAddress;
    }

    /**
     * Only the flag changes; billing fields are not copied from or cleared by this call.
     */
    public void setSameAsAddress(boolean sameAsAddress) {
        this.sameAsAddress = sameAsAddress;
    }

    public boolean isMarketingConsent() {
        return marketingConsent;
    }

    public void setMarketingConsent(boolean marketingConsent) {
        this.marketingConsent = marketingConsent;
    }

    public int getRemainingSublines() {
        return remainingSublines;
    }

    public void setRemainingSublines(int remainingSublines) {
        this.remainingSublines = remainingSublines;
    }

    public String getSearchMobileNo() {
        return searchMobileNo;
    }

    public void setSearchMobileNo(String searchMobileNo) {
        this.searchMobileNo = searchMobileNo;
    }

    public boolean isEkycSuccess() {
        return ekycSuccess;
    }

    /**
     * Only the stored flag changes; no other field reacts to it.
     */
    public void setEkycSuccess(boolean ekycSuccess) {
        this.ekycSuccess = ekycSuccess;
    }

    public String getAccountJson() {
        return accountJson;
    }

    /**
     * Replaces the whole account text at once; nothing is merged with the previous value.
     */
    public void setAccountJson(String accountJson) {
        this.accountJson = accountJson;
    }

    public boolean isPartnership() {
        return partnership;
    }

    /**
     * Switching to false does not clear brnNo or any company field; their last values stay in
     * place.
     */
    public void setPartnership(boolean partnership) {
        this.partnership = partnership;
    }

    public String getBrnNo() {
        return brnNo;
    }

    public void setBrnNo(String brnNo) {
        // The BRN is kept as text, so letters and leading zeros survive.
        this.brnNo = brnNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress1() {
        return companyAddress1;
    }

    public void setCompanyAddress1(String companyAddress1) {
        this.companyAddress1 = companyAddress1;
    }

    public String getCompanyAddress2() {
        return companyAddress2;
    }

    public void setCompanyAddress2(String companyAddress2) {
        this.companyAddress2 = companyAddress2;
    }

    public String getCompanyAddress3() {
        return companyAddress3;
    }

    public void setCompanyAddress3(String companyAddress3) {
        this.companyAddress3 = companyAddress3;
    }

    public String getCompanyPostcode() {
        return companyPostcode;
    }

    public void setCompanyPostcode(String companyPostcode) {
        this.companyPostcode = companyPostcode;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyState() {
        return companyState;
    }

    public void setCompanyState(String companyState) {
        this.companyState = companyState;
    }

    public String getCompanyContactNo() {
        return companyContactNo;
    }

    public void setCompanyContactNo(String companyContactNo) {
        this.companyContactNo = companyContactNo;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getLatestCompanyIssued() {
        return latestCompanyIssued;
    }

    public void setLatestCompanyIssued(String latestCompanyIssued) {
        this.latestCompanyIssued = latestCompanyIssued;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactPersonNRIC() {
        return contactPersonNRIC;
    }

    public void setContactPersonNRIC(String contactPersonNRIC) {
        this.contactPersonNRIC = contactPersonNRIC;
    }

    public String getDonorType() {
        return donorType;
    }

    public void setDonorType(String donorType) {
        this.donorType = donorType;
    }

    public String getDonorServiceProvider() {
        return donorServiceProvider;
    }

    public void setDonorServiceProvider(String donorServiceProvider) {
        this.donorServiceProvider = donorServiceProvider;
    }

    public String getDonorAccountNo() {
        return donorAccountNo;
    }

    public void setDonorAccountNo(String donorAccountNo) {
        // The donor account number is text, so leading zeros are kept as typed.
        this.donorAccountNo = donorAccountNo;
    }

    /**
     * Inside this class the bare name isBlacklist refers to the field and isBlacklist() to this
     * method; Java keeps the two apart.
     */
    public boolean isBlacklist() {
        return isBlacklist;
    }

    /**
     * Stores the flag in the isBlacklist field; nothing else changes.
     */
    public void setBlacklist(boolean isBlacklist) {
        this.isBlacklist = isBlacklist;
    }
}
