package com.lanrovio.ewallet.data.customlist;

/**
 * One data-consent statement shown as a checkbox.
 */
public class DataConsentList {

    private String dataConsentDesc;

    public String getDataConsentDesc() {
        return dataConsentDesc;
    }

    public void setDataConsentDesc(String dataConsentDesc) {
        this.dataConsentDesc = dataConsentDesc;
    }
}
