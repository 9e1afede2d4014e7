// Stand-in for MoEngage's com.moengage.pushbase.listener.TokenAvailableListener (the SDK is not served by
// the registry).
package com.moengage.pushbase.listener;

import com.moengage.pushbase.model.Token;

public interface TokenAvailableListener {
    void onTokenAvailable(Token token);
}
