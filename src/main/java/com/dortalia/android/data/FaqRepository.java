/*
 * Gives process-wide access to the FAQ data. Each method turns one FaqDatabase query into an
 * Observable that runs the query when subscribed and emits its cursor, or null when nothing
 * matched. Building the repository rebuilds the search index on the calling thread.
 */
package com.dortalia.android.data;

import android.content.Context;
import android.database.Cursor;

import java.util.concurrent.Callable;

import rx.Observable;

public class FaqRepository {
    private static FaqRepository instance;
    private FaqDatabase database;

    public static FaqRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FaqRepository(context);
        }

        return instance;
    }

    public FaqRepository(Context context) {
        database = new FaqDatabase(context);
        database.rebuildSearchIndex();
    }

    public Observable<Cursor> getAllFaqs() {
        return toObservable(database.createAllFaqsQuery());
    }

    public Observable<Cursor> search(String query) {
        // Lowercased before FaqDatabase appends the prefix star.
        query = query.toLowerCase();
        // _id and suggest_intent_data_id come back as the row id through the projection map.
        String[] columns = new String[]{"_id", "suggest_text_1", "suggest_text_2", "suggest_intent_data_id"};

        return toObservable(database.createMatchQuery(query, columns));
    }

    public Observable<Cursor> getFaqsByTopic(String topic) {
        return toObservable(database.createTopicQuery(topic));
    }

    public Observable<Cursor> getTopics() {
        String[] columns = new String[]{"topic"};

        return toObservable(database.createDistinctQuery(columns));
    }

    private Observable<Cursor> toObservable(Callable<Cursor> query) {
        // Nothing runs here; each subscription calls the query again.
        return Observable.create(new QueryOnSubscribe(this, query));
    }

    public void close() {
        database.close();
        // The closed database cannot be reused, so the next caller gets a fresh repository
        instance = null;
    }
}
