/*
 * Checked exception built from an int code that the constructor does not keep.
 */
package com.obrarel.ekyc110_service.urlconnect;

public class ErrorCodeException extends Exception {
    public ErrorCodeException(int errCode) {
    }
}
