package com.lanrovio.ewallet.utils;

/**
 * The customer's signature capture: CaptureSignature_Partner under the customer's extra keys. The
 * path comes in as "SignaturePath_Customer" (with an optional "DraftSign" shown on the pad) and
 * goes back as "CapSign_Path_Customer".
 */
public class CaptureSignature_Customer extends CaptureSignature_Partner {

    public CaptureSignature_Customer() {
        strExtra_Path = "SignaturePath_Customer";
        strExtra_Result = "CapSign_Path_Customer";
    }
}
