package com.dortalia.android.ui.activity;

import android.database.Cursor;

import rx.c.b;

/**
 * Passes each delivered cursor, null when nothing matched, to showFaqs.
 */
final class FaqsCursorAction implements b {
    private final MainActivity activity;

    private FaqsCursorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static b create(MainActivity activity) {
        return new FaqsCursorAction(activity);
    }

    @Override
    public void a(Object cursor) {
        this.activity.showFaqs((Cursor) cursor);
    }
}
