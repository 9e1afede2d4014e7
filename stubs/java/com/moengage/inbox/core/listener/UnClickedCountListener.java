// Stand-in for MoEngage's com.moengage.inbox.core.listener.UnClickedCountListener (the SDK is not served by
// the registry).
package com.moengage.inbox.core.listener;

import com.moengage.inbox.core.model.UnClickedCountData;

public interface UnClickedCountListener {
    void onCountAvailable(UnClickedCountData data);
}
