/*
 * Passes each cursor from the list query, null included, to MainActivity.showFaqs, which
 * subscribeToFaqs makes run on the main thread.
 */
package com.dortalia.android.ui.activity;

import android.database.Cursor;

import rx.functions.Action1;

final class FaqsCursorAction implements Action1<Cursor> {
    private final MainActivity activity;

    private FaqsCursorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1<Cursor> create(MainActivity activity) {
        return new FaqsCursorAction(activity);
    }

    @Override
    public void call(Cursor cursor) {
        this.activity.showFaqs(cursor);
    }
}
