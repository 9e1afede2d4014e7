// Stand-in for MoEngage's push token model com.moengage.pushbase.model.Token (the SDK is not served by
// the registry).
package com.moengage.pushbase.model;

public class Token {
    private final String pushToken;

    public Token(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
