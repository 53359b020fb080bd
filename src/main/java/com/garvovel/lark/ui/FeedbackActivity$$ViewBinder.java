/*
 * Binds the toolbar, the problem text field and the commit button of FeedbackActivity by view id,
 * and clears them again on unbind.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup is followed by a cast to the field's declared type; the quoted text
    // names the field if the view is missing.
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_problem, "field 'mProblem'");
    target.mProblem = finder.castView(view, R.id.et_problem, "field 'mProblem'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.btn_commit, "field 'mCommit'");
  }

  @Override public void unbind(T target) {
    // Setting the three fields to null releases the views held by the activity.
    target.mToolbar = null;
    target.mProblem = null;
    target.mCommit = null;
  }
}
