/*
 * Callback that receives an error code and a user id, with no image bytes.
 */
package com.lanrovio.ewallet.interfaces.asynctask.prepaid;

public interface OnTempImageListener {
    void OnTempImageData(int errorCode, long userId);
}
