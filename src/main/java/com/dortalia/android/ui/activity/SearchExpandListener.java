/*
 * Reacts to the search action view opening and closing; opening is always allowed to go ahead.
 */
package com.dortalia.android.ui.activity;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.dortalia.android.R;

class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final MainActivity activity;

    SearchExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Also undoes a topic title set by onNavigationItemSelected. The reload goes through
        // subscribeToFaqs, so a search still running is cancelled, and returning true lets the
        // collapse proceed.
        activity.mToolbar.setTitle(activity.getString(R.string.app_name));
        activity.subscribeToFaqs(activity.repository.getAllFaqs());
        return true;
    }
}
