// Stand-in for MoEngage's com.moengage.firebase.MoEFireBaseHelper (the SDK is not served by the registry).
// passPushToken hands in a Firebase token (as the messaging service would) and tells every token listener.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.pushbase.listener.TokenAvailableListener;
import com.moengage.pushbase.model.Token;

import java.util.ArrayList;
import java.util.List;

public class MoEFireBaseHelper {

    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private final List<TokenAvailableListener> tokenListeners = new ArrayList<>();
    private String pushToken;

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addTokenListener(TokenAvailableListener listener) {
        tokenListeners.add(listener);
    }

    public void passPushToken(Context context, String token) {
        List<TokenAvailableListener> listeners;
        synchronized (this) {
            if (token == null || token.equals(pushToken)) {
                return;
            }
            pushToken = token;
            listeners = new ArrayList<>(tokenListeners);
        }
        Token value = new Token(token);
        for (TokenAvailableListener listener : listeners) {
            listener.onTokenAvailable(value);
        }
    }
}
