/*
 * Defers FaqDatabase.queryByTopic until call runs, holding the column list and a one-element
 * argument array with the topic.
 */
package com.dortalia.android.data;

import java.util.concurrent.Callable;

final class TopicQueryCallable implements Callable {
    private final FaqDatabase database;
    private final String[] columns;
    private final String[] args;

    private TopicQueryCallable(FaqDatabase database, String[] columns,
                               String[] args) {

        this.database = database;
        this.columns = columns;
        this.args = args;
    }

    public static Callable create(FaqDatabase database, String[] columns, String[] args) {
        return new TopicQueryCallable(database, columns, args);
    }

    @Override
    public Object call() {
        try {
            return this.database.queryByTopic(columns, args);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is; the generic cast is erased, so checked exceptions from
     * queryByTopic pass through call unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
