/*
 * Binds CompanyScreen's views for ButterKnife: the constructor looks up each required view by id
 * in a source view and assigns it to the activity's matching field, and unbind sets those fields
 * back to null. The stored target marks the binding as live, so it can be released only once.
 */
package com.velrivia.goahead.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class CompanyScreen_ViewBinding implements Unbinder {
  private CompanyScreen target;

  public CompanyScreen_ViewBinding(CompanyScreen target) {
    // Uses the activity window's decor view as the source, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyScreen_ViewBinding(CompanyScreen target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type; note mNotFound comes from the id mNoFound.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.mNoInternetLayout, "field 'mNoInternetLayout'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", AppCompatEditText.class);
    target.closeSearch = Utils.findRequiredViewAsType(source, R.id.closeSearch, "field 'closeSearch'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNotFound = Utils.findRequiredViewAsType(source, R.id.mNoFound, "field 'mNotFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CompanyScreen target = this.target;
    // Target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mRetryButton = null;
    target.mNoInternetLayout = null;
    target.mProgressBar = null;
    target.mSubHeaderTextView = null;
    target.searchEdit = null;
    target.closeSearch = null;
    target.mRecyclerView = null;
    target.mNotFound = null;
  }
}
