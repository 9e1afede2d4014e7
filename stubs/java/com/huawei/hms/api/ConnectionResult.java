// Stand-in for Huawei's com.huawei.hms.api.ConnectionResult (HMS is served only by Huawei's own repository).
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
