/*
 * Holds one salutation as a single string code with a numeric id; the constructor takes only the
 * code, so id stays 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class SalutationsEntity {

    //variable
    private int id;
    private String salutations_Code;

    //constructor
    public SalutationsEntity(String salutations_Code) {
        this.salutations_Code = salutations_Code;
    }

    // get and set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSalutations_Code() {
        return salutations_Code;
    }

    public void setSalutations_Code(String salutations_Code) {
        this.salutations_Code = salutations_Code;
    }
}
