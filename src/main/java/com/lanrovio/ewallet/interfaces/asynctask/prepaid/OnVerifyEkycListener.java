/*
 * Callback that receives a success flag, a session id and a message.
 */
package com.lanrovio.ewallet.interfaces.asynctask.prepaid;

public interface OnVerifyEkycListener {
    void OnVerifyEkycData(boolean isSuccess, String sessionId, String message);
}
