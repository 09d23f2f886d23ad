package com.dortalia.android.ui.activity;

import android.database.Cursor;

import rx.c.b;

/**
 * Passes each delivered cursor, null when no topics exist, to populateMenu.
 */
final class MenuCursorAction implements b {
    private final MainActivity activity;

    private MenuCursorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static b create(MainActivity activity) {
        return new MenuCursorAction(activity);
    }

    @Override
    public void a(Object databasePreferences) {
        this.activity.populateMenu((Cursor) databasePreferences);
    }
}
