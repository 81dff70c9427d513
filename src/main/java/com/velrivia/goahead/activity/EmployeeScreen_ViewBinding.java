/*
 * Binds the views of an EmployeeScreen to its fields and clears them again as a ButterKnife
 * Unbinder. Each of the eleven lookups goes through Utils.findRequiredViewAsType, so the layout
 * must contain every id with the type given, or binding fails at once. unbind nulls the same
 * fields and may run only once per binding.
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

public class EmployeeScreen_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity, and set to null once unbinding starts.
   */
  private EmployeeScreen target;

  public EmployeeScreen_ViewBinding(EmployeeScreen target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeScreen_ViewBinding(EmployeeScreen target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.mNoInternetLayout, "field 'mNoInternetLayout'", ConstraintLayout.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", AppCompatEditText.class);
    target.closeSearch = Utils.findRequiredViewAsType(source, R.id.closeSearch, "field 'closeSearch'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNotFound = Utils.findRequiredViewAsType(source, R.id.mNotFound, "field 'mNotFound'", AppCompatTextView.class);
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EmployeeScreen target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.mMainLayout = null;
    target.mRetryButton = null;
    target.mNoInternetLayout = null;
    target.mSubHeaderTextView = null;
    target.mProgressBar = null;
    target.searchEdit = null;
    target.closeSearch = null;
    target.mRecyclerView = null;
    target.mNotFound = null;
    target.mBackScreen = null;
    target.mSubHeaderTitle = null;
  }
}
