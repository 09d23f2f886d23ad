/*
 * Runs the main screen: a drawer of FAQ topics, a list of FAQs and a search field, all filled from
 * FaqRepository. Every query is subscribed on the computation scheduler, and its cursor comes back
 * on the main thread through small action classes to populateMenu or showFaqs. The drawer and the
 * list each keep one subscription, so a newer list request from search text, a topic, search
 * collapse or onResume cancels the one before it. onCreate gets the repository, initializes
 * Analytics and builds the drawer toggle that later callbacks use, and onDestroy closes the
 * repository.
 */
package com.dortalia.android.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortalia.android.R;
import com.dortalia.android.adapter.FaqAdapter;
import com.dortalia.android.adapter.FaqClickListener;
import com.dortalia.android.analytics.Analytics;
import com.dortalia.android.data.FaqRepository;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener,
        FaqClickListener {

    private static final String TAG = MainActivity.class.getCanonicalName();

    @BindView(R.id.main_toolbar) Toolbar mToolbar;
    @BindView(R.id.faq_listview) RecyclerView mFaqListView;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view) NavigationView mLeftMenu;

    /**
     * Package-private so that SearchExpandListener can reload the list from it.
     */
    FaqRepository repository;
    private SearchView searchView;
    private ActionBarDrawerToggle drawerToggle;
    // The latest query of each kind, so that a newer one or onDestroy can cancel it.
    private Subscription drawerSubscription = Subscriptions.unsubscribed();
    private Subscription listSubscription = Subscriptions.unsubscribed();
    /**
     * The cursor behind the list's current adapter, kept only so it can be closed once a newer
     * cursor replaces it.
     */
    private Cursor listCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // On first use getInstance builds the repository, which rebuilds the search index here on
        // the main thread.
        repository = FaqRepository.getInstance(this);
        // Must come before any search or click, since the Analytics log methods throw until this
        // has run.
        Analytics.initialize(this);

        setupDrawer();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state is restored, so the toggle icon matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from DetailActivity reloads the topics and resets the
        // list to all FAQs, replacing any search or topic result.
        subscribeToMenu(repository.getTopics());
        subscribeToFaqs(repository.getAllFaqs());
    }

    private void setupDrawer() {
        drawerToggle = createDrawerToggle();
        mDrawerLayout.addDrawerListener(drawerToggle);
        mLeftMenu.setNavigationItemSelectedListener(this);
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Feeds populateMenu, so this fills the drawer's topic menu.
     */
    private void subscribeToMenu(Observable<Cursor> observable) {
        // Both subscriptions start already unsubscribed, so the first call does nothing and needs
        // no null check.
        drawerSubscription.unsubscribe();
        drawerSubscription = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuCursorAction.create(this),
                        MenuErrorAction.create(this));
    }

    /**
     * Feeds showFaqs, so this fills the list. All-FAQs, search and topic queries all come through
     * here. A query still running is cancelled, so its late result cannot replace a newer one.
     */
    void subscribeToFaqs(Observable<Cursor> observable) {
        listSubscription.unsubscribe();
        listSubscription = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FaqsCursorAction.create(this),
                        FaqsErrorAction.create(this));
    }

    /**
     * A null cursor means no rows, and the previous list stays on screen. Otherwise a new adapter
     * replaces the old one, and the old one's cursor is closed.
     */
    void showFaqs(Cursor cursor) {
        if (cursor == null) {
            Log.d(TAG, "Cursor is null");
        } else {
            Log.d(TAG, "Cursor rows are " + cursor.getCount());

            String[] columns = new String[] {"suggest_text_1", "suggest_text_2"};
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Columns pair with view ids by position: suggest_text_1 goes into the question view
            // and suggest_text_2 into the answer view.
            FaqAdapter adapter = new FaqAdapter(this, R.layout.faq_item, cursor, columns, new int[]{R.id.question, R.id.answer});
            adapter.setClickListener(this);

            mFaqListView.setLayoutManager(mLayoutManager);
            mFaqListView.setAdapter(adapter);

            // The old cursor is closed only after the new adapter is set, so the old adapter is
            // detached before its cursor closes.
            if (listCursor != null) {
                listCursor.close();
            }
            listCursor = cursor;
        }
    }

    void populateMenu(Cursor cursor) {
        if (cursor != null) {
            Menu menu = mLeftMenu.getMenu();
            if (menu != null) {
                // Clearing first means a reload on resume replaces the topics instead of adding
                // them twice.
                menu.clear();

                Log.d(TAG, "Cursor rows are " + cursor.getCount());

                if (cursor.moveToFirst()) {
                    do {
                        String topic = cursor.getString(cursor.getColumnIndex("topic"));

                        Log.d(TAG, "Topic is " + topic);

                        if (topic != null) {
                            menu.add(topic);
                        }
                    } while (cursor.moveToNext());
                }

                // The menu keeps its own titles, so the cursor is no longer needed once they are
                // added.
                cursor.close();
            }
        }
    }

    void handleError(Throwable throwable) {
        // Only logs the failure; the list and the menu keep what they showed before.
        throwable.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending queries are cancelled, so that none calls back after this. Then the shared
        // database is closed and FaqRepository's singleton reset.
        drawerSubscription.unsubscribe();
        listSubscription.unsubscribe();
        repository.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        // Keeps the field open as a text box whenever the action view is shown, rather than
        // collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        // Show all FAQs again when the search view collapses
        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchExpandListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle in step after a configuration change that the activity handles itself.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A query of only spaces, such as "   ", trims to empty and is ignored; any other query is
        // sent as typed.
        if (!TextUtils.isEmpty(query.trim())) {
            subscribeToFaqs(repository.search(query));
            Analytics.logSearch(query);
        }

        searchView.clearFocus();
        // Returning true tells SearchView the submit was handled, so it does not start its own
        // search intent.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Searches on each keystroke, and each call cancels the previous search through
        // subscribeToFaqs. Emptying the field runs no query, so the last results stay.
        if (!TextUtils.isEmpty(newText.trim())) {
            subscribeToFaqs(repository.search(newText));
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        String menuTitle = menuItem.getTitle().toString();
        Log.d(TAG, "Menu " + menuTitle + " clicked");
        mToolbar.setTitle(menuTitle);

        // The title is the topic text that populateMenu added, and the topic query matches it
        // exactly.
        subscribeToFaqs(repository.getFaqsByTopic(menuTitle));

        mDrawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onFaqClick(String question, String answer) {
        Intent detailIntent = new Intent(this, DetailActivity.class);
        // These extra keys must match the ones DetailActivity.showFaq reads.
        detailIntent.putExtra("question", question);
        detailIntent.putExtra("answer", answer);

        Analytics.logSelectContent(question, answer);
        startActivity(detailIntent);
    }
}
