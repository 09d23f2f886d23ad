/*
 * Passes a failure from the topics query to MainActivity.handleError, which only logs it, so the
 * drawer menu keeps its items.
 */
package com.dortalia.android.ui.activity;

import rx.functions.Action1;

final class MenuErrorAction implements Action1<Throwable> {
    private final MainActivity activity;

    private MenuErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(MainActivity activity) {
        return new MenuErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        this.activity.handleError(throwable);
    }
}
