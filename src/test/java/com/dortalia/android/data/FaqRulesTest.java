/*
 * Checks FaqRepository's query rules against the app's real database under Robolectric, and checks
 * that Analytics refuses to log before it is set up. Every repository made through open() is kept
 * in a list, so the @After method closes each one, even when a test creates two.
 */
package com.dortalia.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.dortalia.android.analytics.Analytics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class FaqRulesTest {
    private final List<FaqRepository> opened = new ArrayList<>();

    @After
    public void close() {
        for (FaqRepository repository : opened) {
            repository.close();
        }
    }

    private FaqRepository open() {
        FaqRepository repository = new FaqRepository(RuntimeEnvironment.getApplication());
        opened.add(repository);
        return repository;
    }

    /** The one cursor the query hands on, or null. The query runs on this thread. */
    private static Cursor first(Observable<Cursor> query) {
        List<Cursor> delivered = new ArrayList<>();
        query.subscribe(delivered::add);
        // Fails unless exactly one value arrived before subscribe returned, so an asynchronous or
        // silent query cannot pass.
        assertEquals(1, delivered.size());
        return delivered.get(0);
    }

    @Test
    public void analyticsThrowsBeforeInitialize() throws Exception {
        Field instance = Analytics.class.getDeclaredField("firebaseAnalytics");
        instance.setAccessible(true);
        // Clearing the static field by reflection makes the test independent of any earlier
        // initialization in the same JVM.
        instance.set(null, null);

        assertThrows(IllegalStateException.class, () -> Analytics.logSearch("password"));
        assertThrows(IllegalStateException.class, () -> Analytics.logSelectContent("q", "a"));
    }

    @Test
    public void aSecondRepositoryRebuildsTheIndexWithoutDuplicates() {
        int count = first(open().getAllFaqs()).getCount();

        assertEquals(count, first(open().getAllFaqs()).getCount());
        // Opening a second repository builds the index again, and equal counts of 7 show that no
        // rows were added twice.
        assertEquals(7, count);
    }

    @Test
    public void topicsMatchExactlyAndNoMatchHandsOnNull() {
        FaqRepository repository = open();

        assertEquals(2, first(repository.getFaqsByTopic("Payments")).getCount());
        // Topic matching is exact and case-sensitive, so both lowercase and a prefix fail, and no
        // match delivers a null cursor rather than an empty one.
        assertNull(first(repository.getFaqsByTopic("payments")));
        assertNull(first(repository.getFaqsByTopic("Pay")));
        assertNull(first(repository.search("zebra")));
    }

    @Test
    public void aSearchTermThatFullTextCannotParseHandsOnAnError() {
        TestSubscriber<Cursor> subscriber = new TestSubscriber<>();

        // The unbalanced quote makes the full-text parser fail, and the SQLiteException must reach
        // the subscriber as an error rather than be thrown from subscribe.
        open().search("\"reset").subscribe(subscriber);

        subscriber.assertError(SQLiteException.class);
    }
}
