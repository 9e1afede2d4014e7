/*
 * Builds and sends one HTTP or HTTPS request off the main thread and hands the response to a
 * ConnectUtilCallback. Chained setters store the URL, extra headers, the body kind with its
 * payload, and the response kind in fields. execute() then starts a RequestTask, whose
 * doInBackground opens the connection, writes the body chosen by sendType, reads the reply as a
 * String or Gson JsonObject chosen by receiveType, and keeps it in its result field. onPostExecute
 * passes that result to the callback on the main thread unless isCancel is set. Configure
 * everything before execute(), because the background work reads the shared fields only once it
 * runs.
 */
package com.obrarel.ekyc110_service.urlconnect;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each execute() starts a fresh task that reads these fields, so one instance can send several
 * requests, and the last body setter called decides sendType.
 */
public class ConnectUtil {
    private String urlString;
    /**
     * No method in this class assigns it, so every request is sent with method POST.
     */
    private String requestType = "POST";
    /**
     * Written raw in the platform default charset when sendType is TYPE_STRING.
     */
    private String stringSendData;
    /**
     * Serialized with toString() and encoded in the platform default charset, UTF-8 on Android,
     * when sendType is TYPE_JSONOBJECT.
     */
    private JsonObject jsonSendData;
    /**
     * Null is allowed; onPostExecute then drops the result.
     */
    private ConnectUtilCallback connectUtilCallback;
    /**
     * Assigned only while a plain multipart form body is written, and closed at the end of that
     * body; all tasks of this instance share it.
     */
    private PrintWriter writer;
    /**
     * Both timeouts are in milliseconds, so each is 30 seconds: readTimeout bounds each wait for
     * response data, connectTimeout bounds opening the connection.
     */
    private int readTimeout = 30000;
    private int connectTimeout = 30000;
    /**
     * execute() resets it to false, and onPostExecute skips the callback while it is true.
     */
    private boolean isCancel = false;
    /**
     * Applied before the Content-Type and Accept headers, so those replace any same-named header
     * given here; a repeated key in addHeader keeps only its last value because this is a map.
     */
    private HashMap<String, String> headerData = new HashMap<>();
    /**
     * Set by the body setters; doInBackground switches on it both for the Content-Type header and
     * for how the body bytes are written.
     */
    private DataType sendType = null;
    /**
     * Null skips reading the response body entirely; asString() and asJsonObject() choose how the
     * body becomes result.
     */
    private DataType receiveType = null;
    /**
     * Text fields, sent as form-data parts in this map's iteration order; the image layouts and
     * the video-with-fields layout loop over it too, so it must be non-null for them.
     */
    private Map<String, String> multiPartFormData;

    /**
     * JPEG bytes for the single-image part, or the front image when two are sent; written exactly
     * as given, with no size check.
     */
    private byte[] bitmapData;
    /**
     * Back image bytes, used only by the two-image layout.
     */
    private byte[] bitmapData2;
    /**
     * Streamed from disk in chunks by the video layouts, with its file name sent as the part's
     * filename.
     */
    private File videoData;

    /**
     * Body layouts for sendType; receiveType only ever holds TYPE_STRING or TYPE_JSONOBJECT, set
     * by asString() and asJsonObject().
     */
    public enum DataType {
        TYPE_STRING,
        TYPE_JSONOBJECT,
        TYPE_MULTIPART_FORM,
        TYPE_X_WWW_FORM_URLENCODED,
        TYPE_MULTIPART_FORM_VIDEO,
        TYPE_MULTIPART_FORM_IMAGE,
        TYPE_MULTIPART_FORM_IMAGES,
        TYPE_MULTIPART_FORM_AND_VIDEO
    }

    /**
     * Stores the address without checking it; a malformed one fails inside doInBackground with
     * MalformedURLException, which is printed, and the callback then receives a null result.
     */
    public ConnectUtil load(String urlString) {
        this.urlString = urlString;
        return this;
    }

    /**
     * Headers accumulate across requests on the same instance because nothing here clears the map.
     */
    public ConnectUtil addHeader(String key, String value) {
        headerData.put(key, value);
        return this;
    }

    /**
     * Only the reference is stored and serialization happens when the task runs, so edits made to
     * the object after this call but before the body is written are sent.
     */
    public ConnectUtil setJsonObjectBody(JsonObject jsonSendData) {
        this.sendType = DataType.TYPE_JSONOBJECT;
        this.jsonSendData = jsonSendData;
        return this;
    }

    /**
     * Selects a text-only multipart body; the same map is also read by the image and
     * video-with-fields layouts.
     */
    public ConnectUtil setMultipartFormData(Map<String, String> multiPartFormData) {
        this.sendType = DataType.TYPE_MULTIPART_FORM;
        this.multiPartFormData = multiPartFormData;
        return this;
    }

    /**
     * Fields are written before the file part, which is named videoFile.
     */
    public ConnectUtil setMultipartFormDataAndVideo(Map<String, String> multiPartFormData, File videoData) {
        this.sendType = DataType.TYPE_MULTIPART_FORM_AND_VIDEO;
        this.multiPartFormData = multiPartFormData;
        this.videoData = videoData;
        return this;
    }

    /**
     * Sends frontIDImage, then backIDImage, then the fields in multiPartFormData, which this
     * setter leaves untouched, so call setMultipartFormData first and this one last.
     */
    public ConnectUtil setMultipartFormImages(byte[] bitmapData, byte[] bitmapData2) {
        this.sendType = DataType.TYPE_MULTIPART_FORM_IMAGES;
        this.bitmapData = bitmapData;
        this.bitmapData2 = bitmapData2;
        return this;
    }

    /**
     * Leaves multiPartFormData untouched, yet the image layout writes its fields after the image;
     * calling setMultipartFormData first and this setter afterwards gives an image plus fields,
     * while the reverse order leaves sendType as a plain form with no image.
     */
    public ConnectUtil setMultipartFormImage(byte[] bitmapData) {
        this.sendType = DataType.TYPE_MULTIPART_FORM_IMAGE;
        this.bitmapData = bitmapData;
        return this;
    }


    /**
     * Also adds an Accept: application/json request header.
     */
    public ConnectUtil asJsonObject() {
        this.receiveType = DataType.TYPE_JSONOBJECT;
        return this;
    }

    /**
     * The string is the response body with its line breaks removed, as read in doInBackground.
     */
    public ConnectUtil asString() {
        this.receiveType = DataType.TYPE_STRING;
        return this;
    }

    /**
     * Each call creates a new AsyncTask, which the platform requires to be started from the main
     * thread; the return value is this builder, not a handle to the request.
     */
    public ConnectUtil execute() {
        isCancel = false;
        new RequestTask().execute();
        return this;
    }

    /**
     * Read only in onPostExecute, so setting it after execute() works only if done before the task
     * finishes.
     */
    public ConnectUtil setCallback(ConnectUtilCallback connectUtilCallback) {
        this.connectUtilCallback = connectUtilCallback;
        return this;
    }

    /**
     * One instance per execute(); its result field is written on the background thread and read in
     * onPostExecute, which AsyncTask runs on the main thread after doInBackground returns.
     */
    private class RequestTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when no response body is read, or when any step throws before it is assigned.
         */
        Object result = null;

        /**
         * Adds nothing to the base behavior.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Both branches below run the same sequence: configure the connection, write the body,
         * read the response when receiveType is set, then check the status; any exception ends the
         * work early and is only printed.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL(urlString);
                // The test is case-sensitive, so an address starting with capital HTTPS takes the
                // plain branch; the cast there still holds because HttpsURLConnection extends
                // HttpURLConnection.
                if (urlString.startsWith("https")) {
                    String lineEnd = "\r\n";
                    String twoHyphens = "--";
                    // One boundary serves the whole body, and the time value makes it differ
                    // between requests; with a time of 12345 the boundary is "----12345", each
                    // part opens with "------12345" and the body ends with "------12345--".
                    String boundary = "----" + System.currentTimeMillis();

                    // Creating the connection object does not connect yet, so the timeouts,
                    // headers and socket factory below still take effect.
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                    connection.setRequestMethod(requestType);
                    connection.setConnectTimeout(connectTimeout);
                    connection.setReadTimeout(readTimeout);
                    for (Map.Entry<String, String> entry : headerData.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }

                    // application/json matches the bytes written by the TYPE_JSONOBJECT body
                    // branch below.
                    if(sendType != null && sendType.equals(DataType.TYPE_JSONOBJECT)) {
                        connection.setRequestProperty("Content-Type", "application/json");
                    }
                    // Every multipart layout gets this same header; the server splits the parts
                    // using the boundary named here.
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_VIDEO)) { // Send VIDEO Only
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGE)) { // Send 1x Image Only
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGES)) { // Send 2x Images Only
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_AND_VIDEO)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    // Only JSON responses ask for a type; asString() sends no Accept header.
                    if(receiveType != null && receiveType.equals(DataType.TYPE_JSONOBJECT)) {
                        connection.setRequestProperty("Accept", "application/json");
                    }

                    // Has to be installed before getOutputStream or getResponseCode, since either
                    // one opens the connection, and the handshake uses whichever factory is set at
                    // that moment.
                    connection.setSSLSocketFactory(new TlsEnablingSocketFactory(connection.getSSLSocketFactory()));

                    OutputStream outputStream = null;
                    // setDoOutput has to precede getOutputStream, which connects and sends the
                    // headers, so no request property can change after this point.
                    if(sendType != null) {
                        connection.setDoOutput(true);
                        outputStream = connection.getOutputStream();
                    }

                    // The branches below are exclusive; each writes a complete body, and all but
                    // the raw string and JSON cases close the stream themselves.
                    if(sendType.equals(DataType.TYPE_STRING)) {
                        outputStream.write(stringSendData.getBytes());
                    } else  if(sendType.equals(DataType.TYPE_JSONOBJECT)) {
                        outputStream.write(jsonSendData.toString().getBytes());
                    } else if (sendType.equals(DataType.TYPE_MULTIPART_FORM)) {
                        // autoFlush only acts on println, printf and format, so the explicit flush
                        // below is what pushes the appended text to the connection.
                        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"),
                                true);
                        // For a field k with value abc and the boundary above, one part reads
                        // "------12345", CRLF, Content-Disposition: form-data; name="k", CRLF, an
                        // empty line, then abc and CRLF.
                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            writer.append(twoHyphens + boundary);
                            writer.append(lineEnd);
                            writer.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            writer.append(lineEnd);
                            writer.append(lineEnd);
                            writer.append(entry.getValue());
                            writer.append(lineEnd);
                        }
                        // The trailing two hyphens mark the last boundary, telling the server no
                        // more parts follow.
                        writer.append(twoHyphens + boundary + twoHyphens).append(lineEnd);
                        writer.flush();
                        // Closing the writer also closes the connection's output stream, which
                        // ends the request body.
                        writer.close();
                    } else if(sendType.equals(DataType.TYPE_MULTIPART_FORM_AND_VIDEO)) {
                        // writeBytes keeps only the low 8 bits of each char. Field names in this
                        // part of the body arrive intact only for characters up to U+00FF, while
                        // field values are written as UTF-8. The plain form branch above writes
                        // UTF-8 through a PrintWriter instead.
                        DataOutputStream request = new DataOutputStream(outputStream);

                        // Text fields come first, before the file part.
                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary + lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }

                        // The file part's Content-Type comes from the file name's extension via
                        // guessContentTypeFromName; an unknown extension yields null, which string
                        // concatenation writes as the text null.
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" +
                                String.format("filename=\"%s\"", videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);

                        int bytesRead, bytesAvailable, bufferSize;
                        byte[] buffer;
                        // At most 1 MiB of the file is held in memory at once.
                        int maxBufferSize = 1024 * 1024;
                        FileInputStream fileInputStream = new FileInputStream(videoData);
                        try {

                        // available() on a local file reports the bytes not yet read, so
                        // bufferSize tracks what remains; for a 2.5 MiB file the reads are
                        // 1048576, 1048576 and 524288 bytes, then available() is 0, read asks for
                        // 0 bytes, returns 0 and the loop stops, and an empty file writes no bytes
                        // at all.
                        bytesAvailable = fileInputStream.available();
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        // Read file
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0) {
                            request.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead =fileInputStream.read(buffer, 0, bufferSize);
                        }

                        // Ends the file content before the closing delimiter is written.
                        request.writeBytes(lineEnd);
                        } finally {
                            // Closes the file even when a write to the connection fails.
                            fileInputStream.close();
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        // Closing the wrapper closes the connection's output stream, so the whole
                        // body is sent before the response is read.
                        request.close();
                    } else if(sendType.equals(DataType.TYPE_MULTIPART_FORM_VIDEO)) {
                        DataOutputStream request = new DataOutputStream(outputStream);
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" +
                                String.format("filename=\"%s\"", videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);

                        int bytesRead, bytesAvailable, bufferSize;
                        byte[] buffer;
                        int maxBufferSize = 1024 * 1024;
                        FileInputStream fileInputStream = new FileInputStream(videoData);

                        bytesAvailable = fileInputStream.available();
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        // Read file
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0) {
                            request.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead =fileInputStream.read(buffer, 0, bufferSize);
                        }
                        request.writeBytes(lineEnd);
                        fileInputStream.close();
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    } else if(sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGE)) {
                        DataOutputStream request = new DataOutputStream(outputStream);
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        // Part name, file name and the image/jpeg type are fixed, whatever the
                        // bytes actually hold.
                        request.writeBytes("Content-Disposition: form-data;name=\"imageFile\";filename=\"mykad.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData);
                        request.writeBytes(lineEnd);
                        // Fields follow the image part, and this loop needs multiPartFormData to
                        // be non-null.
                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary);
                            request.writeBytes(lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    } else if (sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGES)) {
                        DataOutputStream request = new DataOutputStream(outputStream);

                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        // Front image first, back image second, then the fields; each image part
                        // has a fixed name and file name.
                        request.writeBytes("Content-Disposition: form-data;name=\"frontIDImage\";filename=\"frontID.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData);
                        request.writeBytes(lineEnd);

                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"backIDImage\";filename=\"backID.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData2);
                        request.writeBytes(lineEnd);

                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary);
                            request.writeBytes(lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    }

                    // With a null receiveType result stays null, but the status check below still
                    // waits for the server's reply.
                    if(receiveType != null) {
                        /*
                        * If server returns successful response must use
                        * inputstream else must be error stream.
                        * */
                        InputStream responseStream = null;
                        // Status codes below 400 read the normal stream. Every other status reads
                        // getErrorStream() instead, which is empty when the server sent no body.
                        if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                            responseStream = connection.getInputStream();
                        } else {
                            responseStream = connection.getErrorStream();
                        }
                        // An empty stream turns a body-less reply into an empty string; for
                        // TYPE_JSONOBJECT that does not parse to an object, so getAsJsonObject
                        // throws and result stays null.
                        if (responseStream == null) {
                            responseStream = new ByteArrayInputStream(new byte[0]);
                        }

                        // Decodes with the platform default charset, UTF-8 on Android.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        // Closing the reader in the finally also closes responseStream underneath
                        // it.
                        try {
                            // readLine drops line terminators, so a body of {, "a":1 and } on
                            // three lines becomes {"a":1}; JSON still parses, but a String result
                            // loses its line breaks.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                        } finally {
                            bufferedReader.close();
                        }
                        String responseString = stringBuilder.toString();
                        responseStream.close();
                        if (receiveType.equals(DataType.TYPE_STRING)) {
                            result = responseString;
                        } else if (receiveType.equals(DataType.TYPE_JSONOBJECT)) {
                            // A body containing both 413 and that phrase becomes
                            // ErrorCodeException(413) before parsing; like every exception here it
                            // is caught below, so result stays null.
                            if(responseString.contains("413") && responseString.contains("Request Entity Too Large")) {
                                throw new ErrorCodeException(413);
                            }
                            // trim removes surrounding whitespace; valid JSON that is not an
                            // object, such as [1], makes getAsJsonObject throw, leaving result
                            // null.
                            result = new JsonParser().parse(responseString.trim()).getAsJsonObject();
                        }
                    }
                    /*
                    Get HTTP Response
                    * */
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new ErrorCodeException(connection.getResponseCode());
                    }
                } else {
                    // Mirrors the HTTPS branch except that no socket factory is installed; the
                    // header calls come in a different order with the same outcome.
                    String lineEnd = "\r\n";
                    String twoHyphens = "--";
                    String boundary = "----" + System.currentTimeMillis();

                    // For a scheme such as file: the cast fails with ClassCastException, which the
                    // outer catch prints.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod(requestType);
                    connection.setConnectTimeout(connectTimeout);
                    connection.setReadTimeout(readTimeout);
                    for (Map.Entry<String, String> entry : headerData.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }

                    if(sendType != null && sendType.equals(DataType.TYPE_JSONOBJECT)) {
                        connection.setRequestProperty("Content-Type", "application/json");
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_VIDEO)) { // Send VIDEO Only
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_AND_VIDEO)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGE)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(sendType != null && sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGES)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(receiveType != null && receiveType.equals(DataType.TYPE_JSONOBJECT)) {
                        connection.setRequestProperty("Accept", "application/json");
                    }
                    OutputStream outputStream = null;
                    if(sendType != null) {
                        connection.setDoOutput(true);
                        outputStream = connection.getOutputStream();
                    }
                    // These body writers duplicate the HTTPS branch line for line, so the two
                    // branches must be kept in step.
                    if(sendType.equals(DataType.TYPE_STRING)) {
                        outputStream.write(stringSendData.getBytes());
                    } else  if(sendType.equals(DataType.TYPE_JSONOBJECT)) {
                        outputStream.write(jsonSendData.toString().getBytes());
                    } else if (sendType.equals(DataType.TYPE_MULTIPART_FORM)) {
                        // Field names and values both go out as UTF-8 through this writer, while
                        // the DataOutputStream layouts pass names through writeBytes.
                        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"),
                                true);
                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            writer.append(twoHyphens + boundary);
                            writer.append(lineEnd);
                            writer.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            writer.append(lineEnd);
                            writer.append(lineEnd);
                            writer.append(entry.getValue());
                            writer.append(lineEnd);
                        }
                        writer.append(twoHyphens + boundary + twoHyphens).append(lineEnd);
                        writer.flush();
                        writer.close();
                    } else if(sendType.equals(DataType.TYPE_MULTIPART_FORM_AND_VIDEO)) {
                        // Fields first, then the videoFile part, in the same layout as the HTTPS
                        // side.
                        DataOutputStream request = new DataOutputStream(outputStream);
                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary + lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }

                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" +
                                String.format("filename=\"%s\"", videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);

                        int bytesRead, bytesAvailable, bufferSize;
                        byte[] buffer;
                        int maxBufferSize = 1024 * 1024;
                        FileInputStream fileInputStream = new FileInputStream(videoData);
                        // The try covers the file reads, so the finally below closes the file even
                        // if sending fails.
                        try {

                        bytesAvailable = fileInputStream.available();
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        // Read file
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0)
                        {
                            request.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead =fileInputStream.read(buffer, 0, bufferSize);
                        }
                        request.writeBytes(lineEnd);
                        } finally {
                            fileInputStream.close();
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    } else if(sendType.equals(DataType.TYPE_MULTIPART_FORM_VIDEO)) {
                        DataOutputStream request = new DataOutputStream(outputStream);
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" +
                                String.format("filename=\"%s\"", videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(videoData.getName()));
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);

                        int bytesRead, bytesAvailable, bufferSize;
                        byte[] buffer;
                        int maxBufferSize = 1024 * 1024;
                        FileInputStream fileInputStream = new FileInputStream(videoData);

                        bytesAvailable = fileInputStream.available();
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        // Read file
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0)
                        {
                            request.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead =fileInputStream.read(buffer, 0, bufferSize);
                        }
                        request.writeBytes(lineEnd);
                        fileInputStream.close();
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    } else if (sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGE)) {
                        // Image part first, then fields, so multiPartFormData must be non-null
                        // here as well.
                        DataOutputStream request = new DataOutputStream(outputStream);
                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"imageFile\";filename=\"mykad.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData);
                        request.writeBytes(lineEnd);

                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary);
                            request.writeBytes(lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    } else if (sendType.equals(DataType.TYPE_MULTIPART_FORM_IMAGES)) {
                        // Same two fixed image parts and trailing fields as the HTTPS side.
                        DataOutputStream request = new DataOutputStream(outputStream);

                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"frontIDImage\";filename=\"frontID.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData);
                        request.writeBytes(lineEnd);

                        request.writeBytes(twoHyphens + boundary + lineEnd);
                        request.writeBytes("Content-Disposition: form-data;name=\"backIDImage\";filename=\"backID.jpeg\"");
                        request.writeBytes(lineEnd);
                        request.writeBytes("Content-Type: image/jpeg");
                        request.writeBytes(lineEnd);
                        request.writeBytes(lineEnd);
                        request.write(bitmapData2);
                        request.writeBytes(lineEnd);

                        for (Map.Entry<String, String> entry : multiPartFormData.entrySet()) {
                            request.writeBytes(twoHyphens + boundary);
                            request.writeBytes(lineEnd);
                            request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            request.writeBytes(lineEnd);
                            request.writeBytes(lineEnd);
                            request.write(entry.getValue().getBytes("UTF-8"));
                            request.writeBytes(lineEnd);
                        }
                        request.writeBytes(twoHyphens + boundary + twoHyphens);
                        request.writeBytes(lineEnd);
                        request.flush();
                        request.close();
                    }

                    // getResponseCode blocks until the status line arrives, bounded by
                    // readTimeout.
                    if(receiveType != null) {
                       /*
                       * If server returns successful response must use
                       * inputstream else must be error stream.
                       * */
                        InputStream responseStream = null;
                        if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                            responseStream = connection.getInputStream();
                        } else {
                            responseStream = connection.getErrorStream();
                        }
                        if (responseStream == null) {
                            responseStream = new ByteArrayInputStream(new byte[0]);
                        }
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        try {
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                        } finally {
                            bufferedReader.close();
                        }
                        String responseString = stringBuilder.toString();
                        responseStream.close();
                        if (receiveType.equals(DataType.TYPE_STRING)) {
                            result = responseString;
                        } else if (receiveType.equals(DataType.TYPE_JSONOBJECT)) {
                            if(responseString.contains("413") && responseString.contains("Request Entity Too Large")) {
                                throw new ErrorCodeException(413);
                            }
                            result = new JsonParser().parse(responseString.trim()).getAsJsonObject();
                        }
                    }

                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new ErrorCodeException(connection.getResponseCode());
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread; onError receives only exceptions thrown by onCompleted itself,
         * because background failures were consumed in doInBackground.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // isCancel is checked only here, after the network work is done, so it suppresses the
            // callback but does not stop the request.
            if (!isCancel) {
                if(connectUtilCallback != null) {
                    try {
                        connectUtilCallback.onCompleted(result);
                    } catch (Exception err) {
                        connectUtilCallback.onError(err);
                    }
                }
            }
        }
    }
}
