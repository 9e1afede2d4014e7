/*
 * Two no-argument hooks, onComplete and onError, for implementers to override.
 */
package com.obrarel.ekyc110_service.callback;

public interface ServiceSessionCallback {
    void onComplete();
    void onError();
}
