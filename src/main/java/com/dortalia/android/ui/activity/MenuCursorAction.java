/*
 * Passes each cursor from the topics query, null included, to MainActivity.populateMenu, which
 * fills the drawer and closes the cursor.
 */
package com.dortalia.android.ui.activity;

import android.database.Cursor;

import rx.functions.Action1;

final class MenuCursorAction implements Action1<Cursor> {
    private final MainActivity activity;

    private MenuCursorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1<Cursor> create(MainActivity activity) {
        return new MenuCursorAction(activity);
    }

    @Override
    public void call(Cursor cursor) {
        this.activity.populateMenu(cursor);
    }
}
