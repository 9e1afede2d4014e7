/*
 * Checked exception holding a message; EkycMyKadResponse uses it to name the parse failure.
 */
package com.obrarel.ekyc110_service.urlconnect;

public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
