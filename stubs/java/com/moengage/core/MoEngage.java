// Stand-in for MoEngage's com.moengage.core.MoEngage (SDK set-up; the SDK is not served by the registry).
// It keeps the configuration the app builds; there is no MoEngage server to talk to.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {

    private static MoEngage defaultInstance;

    private final Application application;
    private final String appId;
    private final DataCenter dataCenter;
    private final NotificationConfig notificationConfig;
    private final LogConfig logConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.dataCenter = builder.dataCenter;
        this.notificationConfig = builder.notificationConfig;
        this.logConfig = builder.logConfig;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        if (moEngage.appId == null || moEngage.appId.trim().isEmpty()) {
            throw new IllegalArgumentException("MoEngage app id is empty");
        }
        // This stub only keeps the reference for getDefaultInstance, and calling it again replaces
        // the earlier one; MoEngage's own initialiseDefaultInstance also sets up the SDK for the
        // application.
        defaultInstance = moEngage;
    }

    /** The instance given to initialiseDefaultInstance, or null before it. */
    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public static class Builder {
        private final Application application;
        private final String appId;
        private final DataCenter dataCenter;
        private NotificationConfig notificationConfig;
        private LogConfig logConfig;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.application = application;
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureLogs(LogConfig config) {
            this.logConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
