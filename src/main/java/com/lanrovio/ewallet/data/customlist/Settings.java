/*
 * Holds one row description that cannot change after construction: all seven fields are final and
 * set once by the constructor, and only action, actionInfo and viewType can be read back.
 */
package com.lanrovio.ewallet.data.customlist;

import android.content.Intent;

/**
 * One label/value row of a details list. viewType 1 shows actionInfo as a rating, any other value
 * as text.
 */
public class Settings {

    private final int icon;
    private final String action;
    private final String actionInfo;
    private final boolean isSwitch;
    private final Intent intent;
    private final int viewType;
    private final int position;

    /**
     * Arguments are stored exactly as passed, without checks, so a null action or actionInfo
     * reaches the getters as null.
     */
    public Settings(int icon, String action, String actionInfo, boolean isSwitch, Intent intent, int viewType, int position) {
        this.icon = icon;
        this.action = action;
        this.actionInfo = actionInfo;
        this.isSwitch = isSwitch;
        this.intent = intent;
        this.viewType = viewType;
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    public int getViewType() {
        return viewType;
    }
}
