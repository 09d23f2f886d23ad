/*
 * Drives MainActivity under Robolectric and checks its list, drawer, search box and analytics log
 * against rows read straight from the faqs.db file the app copied. Immediate schedulers are
 * installed before each activity is built. Each query result therefore reaches the UI before the
 * call that triggered it returns, and assertions can follow at once. Analytics events are read
 * back from the log lines written under the FirebaseAnalytics tag.
 */
package com.dortalia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dortalia.android.ImmediateSchedulers;
import com.dortalia.android.R;
import com.dortalia.android.data.FaqRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Must come before setup(), so that queries the activity starts while being set up deliver
        // synchronously.
        ImmediateSchedulers.install();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs any work the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        // Skipped when a test has already destroyed the activity, as the last test does.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Reads column 0 of every row the query returns from the faqs table that the app copied. */
    private List<String> stored(String sql, String... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("faqs.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor and the finally block closes the database, so each
        // call leaves no handle open on the file.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            database.close();
        }
        return values;
    }

    /** The question of each row that faq_listview's adapter shows. */
    private List<String> listedQuestions() {
        RecyclerView.Adapter adapter = activity.mFaqListView.getAdapter();
        List<String> questions = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // A fresh holder is created and bound for every position, so rows that are off screen
            // are read too, not just the laid-out ones.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.mFaqListView, 0);
            adapter.bindViewHolder(holder, position);
            questions.add(((TextView) holder.itemView.findViewById(R.id.question)).getText().toString());
        }
        return questions;
    }

    private List<String> drawerTopics() {
        Menu menu = activity.mLeftMenu.getMenu();
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are collected in menu order and compared as an ordered list with the stored
            // distinct topics.
            topics.add(menu.getItem(i).getTitle().toString());
        }
        return topics;
    }

    private MenuItem searchItem() {
        return activity.mToolbar.getMenu().findItem(R.id.menu_search);
    }

    private SearchView openSearch() {
        // The search item is expanded before its SearchView is returned, as a user would open it.
        searchItem().expandActionView();
        return (SearchView) searchItem().getActionView();
    }

    private List<String> analyticsEvents() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void startListsEveryFaqAndOneDrawerItemPerTopic() {
        // Lists compare in order, so the adapter must show rows in the order the table returns
        // them.
        assertEquals(stored("SELECT question FROM faqs"), listedQuestions());
        assertEquals(stored("SELECT DISTINCT topic FROM faqs"), drawerTopics());
    }

    @Test
    public void choosingATopicListsOnlyItsFaqsAndClosesTheDrawer() {
        activity.mDrawerLayout.openDrawer(GravityCompat.START, false);
        MenuBuilder menu = (MenuBuilder) activity.mLeftMenu.getMenu();
        // The second drawer item is the Payments topic, as the title check below shows.
        menu.performItemAction(menu.getItem(1), 0);
        // Robolectric draws no frame, so the one that ends the slide is run by hand; it posts the
        // drawer's closed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.mDrawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Payments", activity.mToolbar.getTitle().toString());
        assertEquals(stored("SELECT question FROM faqs WHERE topic = ?", "Payments"), listedQuestions());
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void typingAndSubmittingSearchTheFaqs() {
        SearchView searchView = openSearch();

        // Typing without submitting filters the list but must log nothing, while only a submitted
        // query logs a search event, with the term as typed.
        searchView.setQuery("pass", false);
        assertEquals(List.of("How do I reset my password?"), listedQuestions());
        assertTrue(analyticsEvents().isEmpty());

        searchView.setQuery("Shipped", true);
        assertEquals(List.of("When is my card charged?"), listedQuestions());
        assertEquals(List.of("search search_term=Shipped"), analyticsEvents());
    }

    @Test
    public void blankOrUnmatchedQueriesLeaveTheListAsItWas() {
        SearchView searchView = openSearch();
        RecyclerView.Adapter shown = activity.mFaqListView.getAdapter();

        // A blank query is submitted and must log nothing, and the unmatched query below is
        // submitted too.
        searchView.setQuery("   ", true);
        assertTrue(analyticsEvents().isEmpty());
        searchView.setQuery("zebra", true);

        // The adapter is the same instance, so neither query replaced it and the list still shows
        // what it did.
        assertSame(shown, activity.mFaqListView.getAdapter());
    }

    @Test
    public void closingTheSearchRestoresTheTitleAndEveryFaq() {
        MenuBuilder menu = (MenuBuilder) activity.mLeftMenu.getMenu();
        menu.performItemAction(menu.getItem(2), 0);
        openSearch().setQuery("pass", false);

        // Collapsing the search brings back the app name and the full list, and drops the topic
        // chosen before the search as well.
        searchItem().collapseActionView();

        assertEquals(activity.getString(R.string.app_name), activity.mToolbar.getTitle().toString());
        assertEquals(stored("SELECT question FROM faqs"), listedQuestions());
    }

    @Test
    public void tappingARowOpensItsDetailAndLogsTheSelection() {
        // Position 3 must already be laid out on screen, or findViewHolderForAdapterPosition
        // returns null.
        activity.mFaqListView.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 3 of the unordered select is taken to be list position 3, the same ordering
        // assumption the list checks make.
        String question = stored("SELECT question FROM faqs").get(3);
        String answer = stored("SELECT answer FROM faqs").get(3);
        assertEquals(question, started.getStringExtra("question"));
        assertEquals(answer, started.getStringExtra("answer"));
        assertEquals(List.of("select_content item_name=" + question + " value=" + answer
                + " content_type=question"), analyticsEvents());
    }

    @Test
    public void destroyingClosesTheDatabaseAndANewActivityOpensAFreshOne() {
        FaqRepository closed = activity.repository;
        controller.pause().stop().destroy();
        TestSubscriber<Cursor> afterClose = new TestSubscriber<>();
        // After destroy the repository's database is closed, so a query delivers
        // IllegalStateException as an error and no cursor.
        closed.getAllFaqs().subscribe(afterClose);
        afterClose.assertNoValues();
        afterClose.assertError(IllegalStateException.class);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();

        // The new activity builds its own repository instead of reusing the closed one, and it
        // still lists every FAQ.
        assertNotSame(closed, activity.repository);
        assertEquals(stored("SELECT question FROM faqs"), listedQuestions());
    }
}
