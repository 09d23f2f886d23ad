/*
 * Entry point Butter Knife uses for DetailActivity. Binding happens in the DetailActivityUnbinder
 * constructor, and the returned object later undoes it.
 */
package com.dortalia.android.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DetailActivity_ViewBinder implements ViewBinder<DetailActivity> {
  @Override 
  public Unbinder bind(Finder finder, DetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DetailActivity target, Object source) {
    return new DetailActivityUnbinder<>(target, finder, source);
  }
}
