/*
 * Binds MainActivity's annotated view fields by id and sets them back to null on unbind.
 */
package com.dortalia.android.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dortalia.android.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a view missing from the layout, or one of another type than its
   * field, fails here before onCreate goes on to use the fields.
   */
  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFaqListView = finder.findRequiredViewAsType(source, R.id.faq_listview, "field 'mFaqListView'", RecyclerView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLeftMenu = finder.findRequiredViewAsType(source, R.id.navigation_view, "field 'mLeftMenu'", NavigationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the target is dropped after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFaqListView = null;
    target.mDrawerLayout = null;
    target.mLeftMenu = null;

    this.target = null;
  }
}
