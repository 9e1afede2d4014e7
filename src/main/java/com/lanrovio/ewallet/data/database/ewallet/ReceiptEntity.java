/*
 * Stores one receipt with its number, type, recipient contact, agent, description, date and
 * amount, built in one constructor call and afterwards read or changed field by field. Apart from
 * the int id, every value is passed in, and there is no validation, so empty or null strings are
 * kept as given.
 */
package com.lanrovio.ewallet.data.database.ewallet;

public class ReceiptEntity {
    /**
     * Left out of the constructor, so it is 0 until setId runs; it is a separate value from
     * receipt_Id.
     */
    private int id;

    /**
     * Held as an int while receipt_No and receipt_TypeId are Strings, so comparisons between them
     * need a conversion first.
     */
    private int receipt_Id;

    private String receipt_No;

    private String receipt_Type;

    private String receipt_TypeId;

    private String email;

    /**
     * Kept as a second field beside receipt_No; nothing here derives one from the other, so
     * updating one leaves the other unchanged.
     */
    private String formattedReceiptNo;

    private String agentID;

    private String name;

    private String mobile;

    private String description;

    private String receipt_Date;

    /**
     * Amount is a String, so sums or comparisons need parsing by the caller, and no format is
     * enforced here.
     */
    private String amount;

    /**
     * Twelve arguments in a fixed order, eleven of them Strings; swapping two String arguments
     * still compiles, so match the parameter order with care.
     */
    public ReceiptEntity(int receipt_Id, String receipt_No, String receipt_Type, String receipt_TypeId, String email, String formattedReceiptNo, String agentID, String name, String mobile, String description, String receipt_Date, String amount) {
        this.receipt_Id = receipt_Id;
        this.receipt_No = receipt_No;
        this.receipt_Type = receipt_Type;
        this.receipt_TypeId = receipt_TypeId;
        this.email = email;
        this.formattedReceiptNo = formattedReceiptNo;
        this.agentID = agentID;
        this.name = name;
        this.mobile = mobile;
        this.description = description;
        this.receipt_Date = receipt_Date;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReceipt_Id() {
        return receipt_Id;
    }

    public void setReceipt_Id(int receipt_Id) {
        this.receipt_Id = receipt_Id;
    }

    public String getReceipt_No() {
        return receipt_No;
    }

    public void setReceipt_No(String receipt_No) {
        this.receipt_No = receipt_No;
    }

    public String getReceipt_Type() {
        return receipt_Type;
    }

    public void setReceipt_Type(String receipt_Type) {
        this.receipt_Type = receipt_Type;
    }

    public String getReceipt_TypeId() {
        return receipt_TypeId;
    }

    public void setReceipt_TypeId(String receipt_TypeId) {
        this.receipt_TypeId = receipt_TypeId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFormattedReceiptNo() {
        return formattedReceiptNo;
    }

    public void setFormattedReceiptNo(String formattedReceiptNo) {
        this.formattedReceiptNo = formattedReceiptNo;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReceipt_Date() {
        return receipt_Date;
    }

    public void setReceipt_Date(String receipt_Date) {
        this.receipt_Date = receipt_Date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
