package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a task on the activity's UI thread and makes the calling (background) thread wait until
 * the task has finished.
 */
public class BlockingOnUIRunnable {

    private final Activity activity;
    private final Runnable runnable;

    public BlockingOnUIRunnable(Activity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    public void startOnUiAndWait() {
        // On the UI thread itself waiting would never end, so the task just runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        activity.runOnUiThread(() -> {
            try {
                runnable.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
