/*
 * Receives either a result typed as Object, which receivers must cast, or an Exception.
 */
package com.obrarel.ekyc110_service.urlconnect;

public interface ConnectUtilCallback {
    void onCompleted(Object result);
    void onError(Exception exception);
}
