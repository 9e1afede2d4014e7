// Stand-in for MoEngage's com.moengage.core.DataCenter (the SDK is not served by the registry).
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_1
}
