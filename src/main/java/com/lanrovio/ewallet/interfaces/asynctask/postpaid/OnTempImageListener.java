/*
 * Callback that receives an error code, a user id and raw image bytes.
 */
package com.lanrovio.ewallet.interfaces.asynctask.postpaid;

public interface OnTempImageListener {
    void OnTempImageData(int errorCode, long userId, byte[] bytes);
}
