package com.lanrovio.ewallet.interfaces.httprequest;

/**
 * Receives the outcome of a GET sent through HttpGetResponse/HttpHandler: the request's base url,
 * the HTTP status (999 for a transport failure, 0 when no request could be sent) and the body.
 */
public interface AsyncResponseGet {
    void processFinishGet(String url, int responseCode, String response);
}
