/*
 * Wraps FaqDatabase.queryDistinct as a Callable, so the query runs only when call is invoked, on
 * whatever thread the subscription uses.
 */
package com.dortalia.android.data;

import java.util.concurrent.Callable;

final class DistinctQueryCallable implements Callable {
    private final FaqDatabase database;
    private final String[] columns;

    private DistinctQueryCallable(FaqDatabase database, String[] columns) {
        this.database = database;
        this.columns = columns;
    }

    public static Callable create(FaqDatabase database, String[] columns) {
        return new DistinctQueryCallable(database, columns);
    }

    @Override
    public Object call() {
        try {
            return this.database.queryDistinct(columns);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, leaves call
     * unchanged even though call declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
