/*
 * Stand-in for Firebase Analytics, which no registry reachable here serves. It sends nothing
 * anywhere: each event and its parameters are written to android.util.Log under the tag
 * "FirebaseAnalytics". The constants carry the real API's values.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String VALUE = "value";
        public static final String CONTENT_TYPE = "content_type";
        public static final String SEARCH_TERM = "search_term";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String SEARCH = "search";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", line.toString());
    }
}
