/*
 * Connects each view field of RequestPendingFM to the view with the matching id in the inflated
 * layout, checking each view's type as it is assigned. The retry button also gets a click listener
 * that calls onReloadData. unbind reverses this: it nulls every field, detaches that listener, and
 * can run only once per binding.
 */
package com.velrivia.goahead.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class RequestPendingFM_ViewBinding implements Unbinder {
  private RequestPendingFM target;

  /**
   * Kept after construction only so unbind can remove the click listener it set.
   */
  private View retryButtonView;

  @UiThread
  public RequestPendingFM_ViewBinding(final RequestPendingFM target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    View view;
    // The retry view is looked up once. The same View is then cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.mRetryButton, "field 'mRetryButton' and method 'onReloadData'");
    target.mRetryButton = Utils.castView(view, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    retryButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap runs one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReloadData();
      }
    });
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.mNoInternetLayout, "field 'mNoInternetLayout'", ConstraintLayout.class);
    target.mNewRequest = Utils.findRequiredViewAsType(source, R.id.mNewRequest, "field 'mNewRequest'", LinearLayoutCompat.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", AppCompatEditText.class);
    target.closeSearch = Utils.findRequiredViewAsType(source, R.id.closeSearch, "field 'closeSearch'", AppCompatImageView.class);
    target.mCardSearchView = Utils.findRequiredViewAsType(source, R.id.mCardSearchView, "field 'mCardSearchView'", CardView.class);
    target.mSearchHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mSearchHeaderLayout, "field 'mSearchHeaderLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoFound = Utils.findRequiredViewAsType(source, R.id.mNoFound, "field 'mNoFound'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestPendingFM target = this.target;
    // Clearing target first means a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mMainLayout = null;
    target.mRetryButton = null;
    target.mNoInternetLayout = null;
    target.mNewRequest = null;
    target.searchEdit = null;
    target.closeSearch = null;
    target.mCardSearchView = null;
    target.mSearchHeaderLayout = null;
    target.mRecyclerView = null;
    target.mNoFound = null;

    // The listener captures target, so it is removed to keep the button from holding on to the
    // fragment after unbinding.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
