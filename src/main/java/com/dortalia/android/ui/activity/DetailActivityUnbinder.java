/*
 * Binds DetailActivity's annotated view fields by id and sets them back to null on unbind.
 */
package com.dortalia.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dortalia.android.R;

// Generated code from Butter Knife. Do not modify!
public class DetailActivityUnbinder<T extends DetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing view, or one of another type, fails here instead of
   * leaving a null field.
   */
  public DetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mQuestionTextView = finder.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mAnswerTextView = finder.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mQuestionTextView = null;
    target.mAnswerTextView = null;

    // Dropping the target is what marks the bindings as cleared.
    this.target = null;
  }
}
