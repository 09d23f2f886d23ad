package com.dortalia.android.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import rx.b_2;
import rx.h;

/**
 * Calls the wrapped query each time a runs and passes its cursor to subscriber. The cursor is null
 * when nothing matched.
 */
class QueryOnSubscribe implements b_2<Cursor> {
    final FaqRepository repository;
    final Callable query;

    QueryOnSubscribe(FaqRepository repository, Callable query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public void a(h<? super Cursor> subscriber) {
        try {
            subscriber.a((Cursor) query.call());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
