package com.lanrovio.ewallet.interfaces.httprequest;

import org.json.JSONException;

/**
 * Receives the outcome of a POST sent through HttpPostResponse: the request's url, the body and
 * the HTTP status as a string (the caller's type for CheckID, "999" for a transport failure).
 */
public interface AsyncResponsePost {
    void processFinishPost(String url, String response, String responseCode) throws JSONException;
}
