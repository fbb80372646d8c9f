/*
 * Binds ProgressFragment's view fields. The constructor looks up each required view by id in the
 * source view and assigns it, and unbind sets those fields back to null so the fragment stops
 * holding the views.
 */
package com.jalsario.words.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ProgressFragment_ViewBinding implements Unbinder {
  private ProgressFragment target;

  public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
    this.target = target;

    target.userLevel = Utils.findRequiredViewAsType(source, R.id.progressUserLevel, "field 'userLevel'", TextView.class);
    target.uniqueWordsCounter = Utils.findRequiredViewAsType(source, R.id.uniqueWordsCounter, "field 'uniqueWordsCounter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgressFragment target = this.target;
    // Calling unbind a second time on the same binding throws, because the first call clears the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLevel = null;
    target.uniqueWordsCounter = null;
    target.recyclerView = null;
  }
}
