/*
 * Mutable holder for one number category: an int code, a description, a cost, a contract period
 * and a second int code, plus an id that the constructor leaves at 0 until setId is called. Every
 * value is stored as given, with no range checks.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class NumberCategoriesEntity {
    private int id;
    private int numberCategories_Code;
    private String numberCategories_Desc;
    /**
     * The cost is a double, so a decimal amount such as 0.1 is not exact in binary, and sums of
     * several costs can drift in the last digits.
     */
    private double numberCategories_Cost;
    /**
     * The contract period is an int here but a string in Activation_LineInfosEntity.
     */
    private int numberCategories_ContractPeriod;
    /**
     * A separate int from numberCategories_Code; the constructor takes both, so passing them in
     * the wrong order still compiles.
     */
    private int codeCategory;

    public NumberCategoriesEntity(int numberCategories_Code, String numberCategories_Desc, double numberCategories_Cost, int numberCategories_ContractPeriod, int codeCategory) {
        this.numberCategories_Code = numberCategories_Code;
        this.numberCategories_Desc = numberCategories_Desc;
        this.numberCategories_Cost = numberCategories_Cost;
        this.numberCategories_ContractPeriod = numberCategories_ContractPeriod;
        this.codeCategory = codeCategory;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumberCategories_Code() {
        return numberCategories_Code;
    }

    public void setNumberCategories_Code(int numberCategories_Code) {
        this.numberCategories_Code = numberCategories_Code;
    }

    public String getNumberCategories_Desc() {
        return numberCategories_Desc;
    }

    public void setNumberCategories_Desc(String numberCategories_Desc) {
        this.numberCategories_Desc = numberCategories_Desc;
    }

    public double getNumberCategories_Cost() {
        return numberCategories_Cost;
    }

    public void setNumberCategories_Cost(double numberCategories_Cost) {
        this.numberCategories_Cost = numberCategories_Cost;
    }

    public int getNumberCategories_ContractPeriod() {
        return numberCategories_ContractPeriod;
    }

    public void setNumberCategories_ContractPeriod(int numberCategories_ContractPeriod) {
        this.numberCategories_ContractPeriod = numberCategories_ContractPeriod;
    }

    public int getCodeCategory() {
        return codeCategory;
    }

    public void setCodeCategory(int codeCategory) {
        this.codeCategory = codeCategory;
    }
}
