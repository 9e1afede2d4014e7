package com.lanrovio.ewallet.data.customlist;

/**
 * The red-agent API envelope: Status (1 = ok), Message, and Result kept as JSON text.
 */
public class ApiResponse {

    private int status;
    private String message;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
