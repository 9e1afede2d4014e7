/*
 * Callback pair signalling completion or failure, carrying no data.
 */
package com.obrarel.ekyc110.helper;

public interface SessionCallback {
    void onComplete();
    void onError();
}
