/*
 * Defers FaqDatabase.querySearch until call runs. The same class serves both the all-FAQs query,
 * with null selection and arguments, and the MATCH search.
 */
package com.dortalia.android.data;

import java.util.concurrent.Callable;

final class SearchQueryCallable implements Callable {
    private final FaqDatabase database;
    private final String[] columns;
    /**
     * Null for the all-FAQs query, which then reads every row; otherwise the MATCH clause whose
     * placeholder args fills.
     */
    private final String selection;
    private final String[] args;

    private SearchQueryCallable(FaqDatabase database, String[] columns,
                                String selection, String[] args) {

        this.database = database;
        this.columns = columns;
        this.selection = selection;
        this.args = args;
    }

    public static Callable create(FaqDatabase database, String[] columns,
                                     String selection, String[] args) {

        return new SearchQueryCallable(database, columns,
                selection, args);
    }

    @Override
    public Object call() {
        try {
            return this.database.querySearch(columns, selection, args);

        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * The erased cast lets a checked exception from querySearch escape call without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
