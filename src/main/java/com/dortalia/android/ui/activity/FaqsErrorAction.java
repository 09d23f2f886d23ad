/*
 * Passes a failure from the list query to MainActivity.handleError on the main thread, which
 * leaves the list as it was.
 */
package com.dortalia.android.ui.activity;

import rx.functions.Action1;

final class FaqsErrorAction implements Action1<Throwable> {
    private final MainActivity activity;

    private FaqsErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(MainActivity activity) {
        return new FaqsErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        this.activity.handleError(throwable);
    }
}
