package com.obrarel.ekyc110.nfc;

/**
 * Result of a passport chip read, serialised with Gson as the flow's result.
 */
public class PassportNFCResponse {

    private String status;
    private String code;
    private String subcode;
    private PassportNFCRecord passportNFCRecord;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public void setPassportNFCRecord(PassportNFCRecord passportNFCRecord) {
        this.passportNFCRecord = passportNFCRecord;
    }
}
