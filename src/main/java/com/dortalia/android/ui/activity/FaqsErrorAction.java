package com.dortalia.android.ui.activity;

import rx.c.b;

/**
 * Forwards list-query errors to handleError. The list keeps its current content.
 */
final class FaqsErrorAction implements b {
    private final MainActivity activity;

    private FaqsErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static b create(MainActivity activity) {
        return new FaqsErrorAction(activity);
    }

    @Override
    public void a(Object throwable) {
        this.activity.handleError((Throwable) throwable);
    }
}
