/*
 * Sends a single JSON POST and turns the reply into one string. finish() opens the connection,
 * writes the UTF-8 body with a fixed length, then hands the connection to readResponse, which
 * MultipartUtility also uses. The connection is closed whether the exchange succeeds or throws.
 */
package com.lanrovio.ewallet.httprequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.openid.appauth.AuthState;

/**
 * POSTs one JSON body to url with the agent's bearer token from authState (none when authState is
 * null). finish() sends it once and returns "<HTTP status>_<body>"; callers retry on 502.
 */
public class JsonUtility {

    private final String url;
    private final String body;
    private final AuthState authState;

    public JsonUtility(String url, String body, AuthState authState) {
        this.url = url;
        this.body = body;
        this.authState = authState;
    }

    public String finish() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            if (authState != null) {
                // The token is read from authState when finish() runs, not when the object is
                // built, so it is the token authState holds at send time.
                conn.setRequestProperty("authorization", "Bearer " + authState.getAccessToken());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the character count: a body of "é"
            // is one character but 2 bytes.
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(bytes);
            }
            return readResponse(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * "<status>_<body>"; the body of a status of 400 or more is on the error stream.
     */
    static String readResponse(HttpURLConnection conn) throws IOException {
        int status = conn.getResponseCode();
        // getErrorStream may return null when the server sent no body, and then the result is just
        // the status and the underscore, e.g. "404_".
        InputStream is = status >= HttpURLConnection.HTTP_BAD_REQUEST ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        if (is != null) {
            try (InputStream in = is) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    response.write(buffer, 0, read);
                }
            }
        }
        // Status digits never contain an underscore, so callers can split the result at the first
        // one.
        return status + "_" + new String(response.toByteArray(), StandardCharsets.UTF_8);
    }
}
