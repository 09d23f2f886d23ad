package com.dortalia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.dortalia.android.ImmediateSchedulers;
import com.dortalia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        ImmediateSchedulers.install();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Reads column 0 of every row the query returns from the faqs table that the app copied. */
    private List<String> stored(String sql, String... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("faqs.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> values = new ArrayList<>();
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
            topics.add(menu.getItem(i).getTitle().toString());
        }
        return topics;
    }

    @Test
    public void startListsEveryFaqAndOneDrawerItemPerTopic() {
        assertEquals(stored("SELECT question FROM faqs"), listedQuestions());
        assertEquals(stored("SELECT DISTINCT topic FROM faqs"), drawerTopics());
    }
}
