/*
 * Stores one saved activation draft as a mutable record of customer, ID, address, billing and form
 * data, with the form text in jsonText and a date string. A shared DiffUtil callback compares
 * drafts: identity by ActivationID, and changed contents by ActivationID, date and jsonText, so
 * list updates react to those three values alone. Every other field is a plain get/set pair with
 * no checks and no derived values.
 */
package com.lanrovio.ewallet.data.database.postpaid;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Postpaid activation saved as a draft. The constructor takes every column but ActivationID, in
 * column order; the key stays 0 until setActivationID is called, and 0 makes the insert assign a
 * new one.
 */
public class ActivationEntity {

    /**
     * Shared callback for the paged draft list. Items are the same when their ActivationID is the
     * same; contents are the same when the saved date and the form text are unchanged too.
     */
    public static DiffUtil.ItemCallback<ActivationEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActivationEntity>() {
        // DiffUtil calls areItemsTheSame first and areContentsTheSame only for pairs judged to be
        // the same item; the callback can read the private fields directly because it is nested in
        // this class.
        @Override
        public boolean areItemsTheSame(@NonNull ActivationEntity oldItem, @NonNull ActivationEntity newItem) {
            // This is a primitive long comparison, so equal numbers match by value; two drafts
            // that both still have ActivationID 0 are treated as one item.
            return oldItem.ActivationID == newItem.ActivationID;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ActivationEntity oldItem, @NonNull ActivationEntity newItem) {
            // Objects.equals treats two nulls as equal and null against text as different, so a
            // date going from null to any text reports changed contents. Fields such as name or
            // email are not compared: a draft whose name alone changed is reported as unchanged,
            // so no change event is dispatched for it.
            return oldItem.ActivationID == newItem.ActivationID
                    && Objects.equals(oldItem.date, newItem.date)
                    && Objects.equals(oldItem.jsonText, newItem.jsonText);
        }
    };

    // variable
    private long ActivationID;
    /**
     * Codes mix types: accountType_Code is text, while IDType, nationality, gender and
     * customerType below are ints whose meanings this class neither defines nor checks.
     */
    private String accountType_Code;
    private int agentID;
    private int parentAccountID;
    private String salutations;
    private String name;
    private int IDType;
    private String IDNo;
    private int nationality;
    /**
     * DOB is kept as text and never parsed here, so whatever date format the caller writes is
     * stored as is.
     */
    private String DOB;
    private String race;
    private int gender;
    private int customerType;
    private String preferableLanguage;
    private String dataConsent;
    /**
     * printedBill is the only boolean column; its getter uses the isPrintedBill form rather than
     * getPrintedBill.
     */
    private boolean printedBill;
    private String contactPerson;
    private String authorisedName;
    private int authorisedIDType;
    private String authorisedIDNo;
    /**
     * The home address is split into address, address1, address2 and postCode, and the billing
     * fields repeat the same four parts; nothing in this class copies one set into the other.
     */
    private String address;
    private String address1;
    private String address2;
    private String postCode;
    private String contactNo;
    private String email;
    private String billingAddress;
    private String billingAddress1;
    private String billingAddress2;
    private String billingPostCode;
    private String motherMaidenName;
    /**
     * remainingSublines is a plain int with no bounds, so a negative value passed to its setter or
     * the constructor is stored unchanged.
     */
    private int remainingSublines;
    private String searchMobileNo;
    /**
     * Apart from ActivationID, jsonText and date are the only fields DIFF_CALLBACK compares, so
     * edits to them are what make a shown draft count as changed.
     */
    private String jsonText;
    /**
     * The date is a String compared by exact text, so the same moment written in two formats
     * counts as a change.
     */
    private String date;

    // constructor
    public ActivationEntity(String accountType_Code,
                            int agentID,
                            int parentAccountID,
                            String salutations,
                            String name,
                            int IDType,
                            String IDNo,
                            int nationality,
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
                            String contactNo,
                            String email,
                            String billingAddress,
                            String billingAddress1,
                            String billingAddress2,
                            String billingPostCode,
                            String motherMaidenName,
                            int remainingSublines,
                            String searchMobileNo,
                            String jsonText,
                            String date) {
        // Each argument is stored as given, with no null check or trimming, in the same order as
        // the fields are declared.
        this.accountType_Code = accountType_Code;
        this.agentID = agentID;
        this.parentAccountID = parentAccountID;
        this.salutations = salutations;
        this.name = name;
        this.IDType = IDType;
        this.IDNo = IDNo;
        this.nationality = nationality;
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
        this.contactNo = contactNo;
        this.email = email;
        this.billingAddress = billingAddress;
        this.billingAddress1 = billingAddress1;
        this.billingAddress2 = billingAddress2;
        this.billingPostCode = billingPostCode;
        this.motherMaidenName = motherMaidenName;
        this.remainingSublines = remainingSublines;
        this.searchMobileNo = searchMobileNo;
        this.jsonText = jsonText;
        this.date = date;
    }

    // get and set
    public long getActivationID() {
        // Returns 0 for an entity that was constructed but never given an ID.
        return ActivationID;
    }

    /**
     * Changing the ID of an entity already shown in the list changes its identity for
     * DIFF_CALLBACK, so old and new objects count as different items, a removal plus an insertion,
     * rather than an update.
     */
    public void setActivationID(long ActivationID) {
        this.ActivationID = ActivationID;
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

    public int getIDType() {
        return IDType;
    }

    /**
     * Any int is accepted as the ID type code; no list of allowed values is checked.
     */
    public void setIDType(int IDType) {
        this.IDType = IDType;
    }

    public String getIDNo() {
        return IDNo;
    }

    /**
     * The ID number is text, so leading zeros and letters are kept as typed.
     */
    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * The text is stored without parsing, so an invalid or future date is kept as given.
     */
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
        this.postCode = postCode;
    }

    public String getContactNo() {
        return contactNo;
    }

    /**
     * The contact number is text, so a leading zero or plus sign survives.
     */
    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * No format check is made on the email; empty text and null are both stored.
     */
    public void setEmail(String email) {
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

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public void setMotherMaidenName(String motherMaidenName) {
        this.motherMaidenName = motherMaidenName;
    }

    public int getRemainingSublines() {
        return remainingSublines;
    }

    /**
     * No lower or upper limit is applied; for example, -1 is stored as -1.
     */
    public void setRemainingSublines(int remainingSublines) {
        this.remainingSublines = remainingSublines;
    }

    public String getSearchMobileNo() {
        return searchMobileNo;
    }

    public void setSearchMobileNo(String searchMobileNo) {
        this.searchMobileNo = searchMobileNo;
    }

    public String getJsonText() {
        return jsonText;
    }

    /**
     * Replaces the whole form text; a new string with the same characters compares equal in
     * DIFF_CALLBACK, so the draft is still reported as unchanged.
     */
    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    public String getDate() {
        return date;
    }

    /**
     * Setting a different text here is enough on its own for DIFF_CALLBACK to report changed
     * contents.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
