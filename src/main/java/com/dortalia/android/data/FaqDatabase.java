/*
 * Copies the faqs table of the bundled faqs.db asset into an FTS3 table, fts_faqs, and answers
 * every FAQ query from it. Each public create method returns a Callable holding its arguments, and
 * a package-private query method does the work when that Callable runs. A query method returns
 * null when no rows match, and otherwise a cursor already on its first row. rebuildSearchIndex
 * must run before any query, as it opens the database field they use.
 */
package com.dortalia.android.data;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class FaqDatabase extends SQLiteAssetHelper {
    /**
     * Opened lazily by rebuildSearchIndex and then shared by every query method.
     */
    private SQLiteDatabase database;

    /**
     * Maps each column name a search caller may ask for to the SQL it stands for. The _id and
     * suggestion id columns all read the FTS rowid, so one row gives the same number for each.
     * SQLiteQueryBuilder rejects a requested column that is missing from this map.
     */
    private static final HashMap<String, String> projectionMap = buildProjectionMap();

    public FaqDatabase(Context context) {
        super(context, "faqs.db", null, 1);
    }

    private static HashMap<String, String> buildProjectionMap() {
        HashMap<String, String> projectionMap = new HashMap<>();

        projectionMap.put("topic", "topic");
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        projectionMap.put(BaseColumns._ID, "rowid AS " +
                BaseColumns._ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid" +
                " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);

        return projectionMap;
    }

    public void rebuildSearchIndex() {
        if (database == null) {
            database = getWritableDatabase();
        }

        // Dropping first means each call rebuilds the index from the current faqs rows instead of
        // inserting them a second time.
        database.execSQL("DROP TABLE IF EXISTS fts_faqs");
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS " +
                "fts_faqs USING fts3 (" +
                "topic, " +
                "suggest_text_1, " +
                "suggest_text_2);");

        // Columns are copied by position: topic to topic, question to suggest_text_1 and answer to
        // suggest_text_2.
        database.execSQL("INSERT INTO fts_faqs" +
                " SELECT topic, " +
                "question, " +
                "answer FROM faqs");
    }

    public Callable<Cursor> createAllFaqsQuery() {
        return createSearchQuery(null, null,
                new String[]{"suggest_text_1", "suggest_text_2"});
    }

    public Callable<Cursor> createMatchQuery(String query, String[] columns) {
        String selection = "fts_faqs MATCH ?";
        // The trailing star makes the last word a prefix: "wifi set" becomes "wifi set*", which
        // matches rows containing wifi and any word starting with set.
        String[] selectionArgs = new String[]{query + "*"};

        return createSearchQuery(selection, selectionArgs, columns);
    }

    public Callable<Cursor> createTopicQuery(String topic) {
        String[] columns = new String[]{"suggest_text_1", "suggest_text_2"};
        String[] selectionArgs = new String[]{topic};

        return TopicQueryCallable.create(this, columns, selectionArgs);
    }

    Cursor queryByTopic(String[] columns, String[] selectionArgs) throws Exception {
        // An equality test on topic, not MATCH, so the topic must match the stored text exactly.
        Cursor cursor = database.query("fts_faqs", columns,
                "topic=?", selectionArgs, null, null, null, null);

        if (cursor != null) {
            // An empty result is closed here and returned as null, so callers never receive an
            // open cursor with no rows.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }

        return cursor;
    }

    public Callable<Cursor> createDistinctQuery(String[] columns) {
        return DistinctQueryCallable.create(this, columns);
    }

    final Cursor queryDistinct(String[] columns) throws Exception {
        // The first argument asks for DISTINCT, so getTopics gets one row per topic however many
        // FAQs share it.
        Cursor cursor = database.query(true, "fts_faqs", columns, null,
                null, null, null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }

        return cursor;
    }

    private Callable<Cursor> createSearchQuery(String selection,
                                               String[] selectionArgs,
                                               String[] columns) {

        return SearchQueryCallable.create(this, columns,
                selection, selectionArgs);
    }

    Cursor querySearch(String[] columns, String selection, String[] selectionArgs) throws Exception {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("fts_faqs");
        queryBuilder.setProjectionMap(projectionMap);

        Cursor cursor = queryBuilder.query(database, columns,
                selection, selectionArgs,
                null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }

        return cursor;
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
