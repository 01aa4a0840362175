// Stand-in for OneSignal SDK 3: keeps the tags sent and the handlers registered at start; no push service.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {
    private static final JSONObject tags = new JSONObject();
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
            notificationReceivedHandler = receivedHandler;
        }
    }

    /**
     * The context is ignored in this stub, while the OneSignal SDK uses it to set itself up when
     * init runs.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static NotificationOpenedHandler getNotificationOpenedHandler() {
        return notificationOpenedHandler;
    }

    public static NotificationReceivedHandler getNotificationReceivedHandler() {
        return notificationReceivedHandler;
    }

    public static void sendTag(String key, String value) {
        try {
            tags.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** jsonString is a JSON object of tag keys to values. */
    public static void sendTags(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                tags.put(key, json.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Hands a copy of the tags sent so far to the handler. */
    public static void getTags(GetTagsHandler handler) {
        try {
            // The handler is called at once on the calling thread with the tags stored here,
            // whereas OneSignal fetches the tags from its server and calls back later.
            handler.tagsAvailable(new JSONObject(tags.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
