/*
 * Collects form fields and file parts in call order. finish() then computes the exact request size
 * from them, streams each part's header, content and CRLF, followed by the closing boundary, and
 * reads the reply through JsonUtility.readResponse. File parts keep only the File, so their bytes
 * are read from disk during finish() rather than when they are added.
 */
package com.lanrovio.ewallet.httprequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.AuthState;

/**
 * Builds a multipart/form-data POST to url from form fields and file parts. The bearer token is
 * the agent's from authState, else token (none when both are empty). finish() sends it once and
 * returns "<HTTP status>_<body>"; callers retry on 502.
 */
public class MultipartUtility {

    private static final String LINE_END = "\r\n";

    private final String url;
    private final String accessToken;
    /**
     * One boundary per instance, shared by every part header and by the Content-Type that finish()
     * sets.
     */
    private final String boundary = "----Boundary" + System.currentTimeMillis();
    private final List<Part> parts = new ArrayList<>();

    /** One part: its header bytes, then either bytes or a file. */
    private static class Part {
        byte[] header;
        byte[] data;
        File file;

        long length() {
            // Counted in bytes. Headers are already UTF-8 and LINE_END is ASCII, so its 2
            // characters are 2 bytes; a 100-byte header with a 5000-byte file gives 100 + 5000 + 2
            // = 5102.
            return header.length + (file != null ? file.length() : data.length) + LINE_END.length();
        }
    }

    public MultipartUtility(String url, AuthState authState, String token) {
        this.url = url;
        // The token string is taken here, so a later change to authState does not reach this
        // request.
        this.accessToken = authState != null ? authState.getAccessToken() : token;
    }

    public void addFormField(String name, String value) {
        Part part = new Part();
        part.header = ("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                + LINE_END).getBytes(StandardCharsets.UTF_8);
        part.data = value.getBytes(StandardCharsets.UTF_8);
        parts.add(part);
    }

    /**
     * A file part from image bytes (JPEG), named after the field.
     */
    public void addFilePart(String fieldName, byte[] bytes) {
        Part part = new Part();
        part.header = fileHeader(fieldName, fieldName + ".jpeg", "image/jpeg");
        part.data = bytes;
        parts.add(part);
    }

    /**
     * A file part read from file when the request is sent.
     */
    public void addFilePart(String fieldName, File file) {
        // A name with no known extension gives null, and the part then falls back to
        // application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        Part part = new Part();
        part.header = fileHeader(fieldName, file.getName(),
                contentType != null ? contentType : "application/octet-stream");
        part.file = file;
        parts.add(part);
    }

    private byte[] fileHeader(String fieldName, String fileName, String contentType) {
        return ("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: " + contentType + LINE_END
                + "Content-Transfer-Encoding: binary" + LINE_END
                + LINE_END).getBytes(StandardCharsets.UTF_8);
    }

    public String finish() throws IOException {
        // The closing delimiter is the boundary with a trailing "--". Its bytes are counted first
        // so the total includes them.
        byte[] end = ("--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8);
        long length = end.length;
        for (Part part : parts) {
            // File sizes are taken now. A missing file counts 0 here and then throws
            // FileNotFoundException when it is opened below.
            length += part.length();
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // An empty token string is treated like no token, so no header is sent.
            if (accessToken != null && !accessToken.isEmpty()) {
                conn.setRequestProperty("authorization", "Bearer " + accessToken);
            }
            // Fixed-length mode streams the body without buffering it, but the bytes written must
            // add up to length exactly.
            conn.setFixedLengthStreamingMode(length);

            try (OutputStream os = conn.getOutputStream()) {
                for (Part part : parts) {
                    os.write(part.header);
                    if (part.file != null) {
                        try (InputStream in = new FileInputStream(part.file)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                os.write(buffer, 0, read);
                            }
                        }
                    } else {
                        os.write(part.data);
                    }
                    // Each part ends with CRLF before the next boundary line, matching the 2 bytes
                    // added in Part.length().
                    os.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
                os.write(end);
            }
            return JsonUtility.readResponse(conn);
        } finally {
            conn.disconnect();
        }
    }
}
