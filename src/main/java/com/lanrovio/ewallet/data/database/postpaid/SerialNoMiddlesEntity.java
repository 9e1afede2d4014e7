/*
 * Holds one serialNoMiddles code string together with a numeric id; the constructor sets only the
 * code, so id stays at 0 until setId assigns it.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class SerialNoMiddlesEntity {

    //variable
    private int id;
    private String serialNoMiddles_Code;

    //constructor
    public SerialNoMiddlesEntity(String serialNoMiddles_Code) {
        this.serialNoMiddles_Code = serialNoMiddles_Code;
    }

    //get and set

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNoMiddles_Code() {
        return serialNoMiddles_Code;
    }

    public void setSerialNoMiddles_Code(String serialNoMiddles_Code) {
        this.serialNoMiddles_Code = serialNoMiddles_Code;
    }
}
