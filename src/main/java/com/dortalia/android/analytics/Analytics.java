/*
 * Sends two kinds of Firebase Analytics events through one static FirebaseAnalytics instance: a
 * selected FAQ and a search term. initialize must run before either log method, or that method
 * throws IllegalStateException.
 */
package com.dortalia.android.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logSelectContent(String question, String answer) {
        if (firebaseAnalytics == null) {
            throw new IllegalStateException("No Firebase Analytic is found!");
        }

        Bundle params = new Bundle();
        // The question goes in as the item name and its answer as the value, with a fixed content
        // type of "question".
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, question);
        params.putString(FirebaseAnalytics.Param.VALUE, answer);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "question");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public static void logSearch(String term) {
        if (firebaseAnalytics == null) {
            throw new IllegalStateException("No Firebase Analytic is found!");
        }

        Bundle params = new Bundle();
        // The term is logged exactly as passed, with no trimming or lowercasing.
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, term);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }
}
