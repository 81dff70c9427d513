/*
 * Binds RequestAcceptedFM's views: the constructor finds each annotated view by id in the inflated
 * layout, assigns it to the fragment's field, and sends clicks on the retry button to
 * onReloadData. unbind reverses this by clearing every field and the click listener, and it may
 * run only once.
 */
package com.velrivia.goahead.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class RequestAcceptedFM_ViewBinding implements Unbinder {
  private RequestAcceptedFM target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View retryButtonView;

  public RequestAcceptedFM_ViewBinding(final RequestAcceptedFM target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the fields must stay in step.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    // The retry button is looked up once and then cast, because the same view serves both the
    // field and the click handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.mRetryButton, "field 'mRetryButton' and method 'onReloadData'");
    target.mRetryButton = Utils.castView(view, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    retryButtonView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReloadData();
      }
    });
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.mNoInternetLayout, "field 'mNoInternetLayout'", ConstraintLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", AppCompatEditText.class);
    target.closeSearch = Utils.findRequiredViewAsType(source, R.id.closeSearch, "field 'closeSearch'", AppCompatImageView.class);
    target.mCardSearchView = Utils.findRequiredViewAsType(source, R.id.mCardSearchView, "field 'mCardSearchView'", CardView.class);
    target.mSearchHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mSearchHeaderLayout, "field 'mSearchHeaderLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoFound = Utils.findRequiredViewAsType(source, R.id.mNoFound, "field 'mNoFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RequestAcceptedFM target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mMainLayout = null;
    target.mRetryButton = null;
    target.mNoInternetLayout = null;
    target.searchEdit = null;
    target.closeSearch = null;
    target.mCardSearchView = null;
    target.mSearchHeaderLayout = null;
    target.mRecyclerView = null;
    target.mNoFound = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
