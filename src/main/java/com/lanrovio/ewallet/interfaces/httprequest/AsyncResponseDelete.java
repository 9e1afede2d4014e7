package com.lanrovio.ewallet.interfaces.httprequest;

import org.json.JSONException;

/**
 * Receives the outcome of a DELETE sent through HttpDeleteResponse: the request's base url, the
 * body and the HTTP status.
 */
public interface AsyncResponseDelete {
    void processFinishDelete(String url, String response, int responseCode) throws JSONException;
}
