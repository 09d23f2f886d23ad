package com.dortalia.android.ui.activity;

import rx.c.b;

/**
 * Forwards drawer-query errors to handleError, which only prints the stack trace.
 */
final class MenuErrorAction implements b {
    private final MainActivity activity;

    private MenuErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static b create(MainActivity activity) {
        return new MenuErrorAction(activity);
    }

    @Override
    public void a(Object throwable) {
        this.activity.handleError((Throwable) throwable);
    }
}
