// Stand-in for MoEngage's inbox com.moengage.inbox.core.MoEInboxHelper (the SDK is not served by the
// registry). The inbox keeps, in memory, the pushes handed to addMessage (MoEPushHelper.handlePushPayload
// does it), newest first; it counts those not clicked yet and marks them clicked when tracked.
package com.moengage.inbox.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.moengage.inbox.core.listener.UnClickedCountListener;
import com.moengage.inbox.core.model.InboxData;
import com.moengage.inbox.core.model.InboxMessage;
import com.moengage.inbox.core.model.MediaContent;
import com.moengage.inbox.core.model.TextContent;
import com.moengage.inbox.core.model.UnClickedCountData;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoEInboxHelper {

    /** Push payload keys the inbox reads (MoEngage's push key names). */
    public static final String KEY_TITLE = "gcm_title";
    public static final String KEY_MESSAGE = "gcm_alert";
    public static final String KEY_IMAGE_URL = "gcm_image_url";

    private static final MoEInboxHelper INSTANCE = new MoEInboxHelper();

    private final List<InboxMessage> messages = new ArrayList<>();
    private long nextId = 1;

    private MoEInboxHelper() {
    }

    public static MoEInboxHelper getInstance() {
        return INSTANCE;
    }

    /** Stores a received push as an inbox message and returns it. */
    @SuppressWarnings("deprecation") // Bundle.get: payload values may be of any type
    public InboxMessage addMessage(Context context, Bundle pushPayload) {
        JSONObject payload = new JSONObject();
        for (String key : pushPayload.keySet()) {
            Object value = pushPayload.get(key);
            try {
                payload.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        String imageUrl = pushPayload.getString(KEY_IMAGE_URL);
        String receivedTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        synchronized (this) {
            InboxMessage message = new InboxMessage(nextId++, payload,
                    new TextContent(pushPayload.getString(KEY_TITLE, ""), pushPayload.getString(KEY_MESSAGE, "")),
                    imageUrl == null || imageUrl.isEmpty() ? null : new MediaContent(imageUrl),
                    receivedTime, false);
            messages.add(0, message);
            return message;
        }
    }

    public synchronized InboxData fetchAllMessages(Context context) {
        return new InboxData(new ArrayList<>(messages));
    }

    public synchronized long getUnClickedMessagesCount() {
        long count = 0;
        for (InboxMessage message : messages) {
            if (!message.isClicked()) {
                count++;
            }
        }
        return count;
    }

    /** Answers later, on the main thread, with the count at that time. */
    public void getUnClickedMessagesCountAsync(Context context, UnClickedCountListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onCountAvailable(new UnClickedCountData(getUnClickedMessagesCount())));
    }

    public synchronized void trackMessageClicked(Context context, InboxMessage message) {
        for (InboxMessage stored : messages) {
            if (stored.getId() == message.getId()) {
                InboxMessage.setClicked(stored);
            }
        }
        InboxMessage.setClicked(message);
    }

    /** Empties the inbox. */
    public synchronized void deleteAllMessages(Context context) {
        messages.clear();
    }
}
