/*
 * Binder Butter Knife uses for MainActivity: bind delegates to createUnbinder, whose
 * MainActivityUnbinder does the view lookups in its constructor.
 */
package com.dortalia.android.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override 
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
