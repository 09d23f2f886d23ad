package com.dortalia.android.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

/**
 * Calls the wrapped query each time call runs and passes its cursor to subscriber. The cursor is null
 * when nothing matched. An exception from the query goes to the subscriber's onError.
 */
class QueryOnSubscribe implements Observable.OnSubscribe<Cursor> {
    final FaqRepository repository;
    final Callable<Cursor> query;

    QueryOnSubscribe(FaqRepository repository, Callable<Cursor> query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public void call(Subscriber<? super Cursor> subscriber) {
        try {
            subscriber.onNext(query.call());

        } catch (Exception exception) {
            subscriber.onError(exception);
        }
    }
}
