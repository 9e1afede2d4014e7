/*
 * Stores the texts and the two tasks given at construction. Each call to show builds a new
 * CustomAlertDialog and passes it both labels, each with a listener that wraps one task.
 */
package com.lanrovio.ewallet.utils;

import android.app.Activity;

/**
 * A yes/no question whose buttons run the given tasks; a null task only closes the dialog. Shown
 * with CustomAlertDialog's two-button dialog.
 */
public class CustomConfirmationDialog {

    private final Activity activity;
    private final String title;
    private final String message;
    private final String positiveText;
    private final Runnable onPositive;
    private final String negativeText;
    private final Runnable onNegative;

    public CustomConfirmationDialog(Activity activity, String title, String message,
                                    String positiveText, Runnable onPositive,
                                    String negativeText, Runnable onNegative) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.onPositive = onPositive;
        this.negativeText = negativeText;
        this.onNegative = onNegative;
    }

    /**
     * A new CustomAlertDialog is created on every call, so one instance can show its question
     * again.
     */
    public void show() {
        new CustomAlertDialog(activity).showInfoDialog_Button(title, message,
                positiveText, (dialog, which) -> {
                    // The listener ignores dialog and which and only runs the task when one was
                    // given.
                    if (onPositive != null) {
                        onPositive.run();
                    }
                },
                negativeText, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                });
    }
}
