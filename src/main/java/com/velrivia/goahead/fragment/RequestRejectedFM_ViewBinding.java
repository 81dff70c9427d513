/*
 * Generated ButterKnife binder that assigns RequestRejectedFM's @BindView fields from views found
 * in the inflated layout and routes retry clicks to onReloadData. The constructor runs once per
 * bind, and unbind nulls every bound field and detaches the click listener.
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

public class RequestRejectedFM_ViewBinding implements Unbinder {
  private RequestRejectedFM target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View retryButtonView;

  public RequestRejectedFM_ViewBinding(final RequestRejectedFM target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mRetryButton, "field 'mRetryButton' and method 'onReloadData'");
    target.mRetryButton = Utils.castView(view, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    retryButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a fast double tap reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    RequestRejectedFM target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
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

    // Removing the listener drops its reference to the fragment, so the button no longer calls
    // into it.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
