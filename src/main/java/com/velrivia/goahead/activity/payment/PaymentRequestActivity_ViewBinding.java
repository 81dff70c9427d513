/*
 * Looks up fourteen views of PaymentRequestActivity's layout by id, assigns each to the activity
 * field of the same name, and on unbind sets all fourteen fields back to null. No listeners are
 * attached here, so the only reference this class keeps is its target.
 */
package com.velrivia.goahead.activity.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

/**
 * ButterKnife binding for PaymentRequestActivity: binds its views; clicks are wired by the activity.
 */
public class PaymentRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private PaymentRequestActivity target;

  /**
   * Searches the whole window from its decor view, so it must run after the activity has set its
   * content view; before that a required view is missing and the lookup throws.
   */
  public PaymentRequestActivity_ViewBinding(PaymentRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source or the view
   * is not of the requested class, so a layout change that drops or retypes one of these views
   * fails here at startup rather than later on use.
   */
  public PaymentRequestActivity_ViewBinding(PaymentRequestActivity target, View source) {
    this.target = target;

    target.mHome = Utils.findRequiredViewAsType(source, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    target.mListRedirect = Utils.findRequiredViewAsType(source, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.mInfoView, "field 'mInfoView'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", AppCompatButton.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", AppCompatTextView.class);
    target.mVendorName = Utils.findRequiredViewAsType(source, R.id.mVendorName, "field 'mVendorName'", AppCompatTextView.class);
    target.mRequestBy = Utils.findRequiredViewAsType(source, R.id.mRequestBy, "field 'mRequestBy'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields so a second call hits the IllegalStateException; the
    // fields are then dropped so the activity no longer holds views of its finished layout.
    PaymentRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHome = null;
    target.mListRedirect = null;
    target.mMenu = null;
    target.mPositionMenuView = null;
    target.mBackScreen = null;
    target.mHeaderTitle = null;
    target.mSubHeaderTextView = null;
    target.mSubHeaderTitle = null;
    target.mInfoView = null;
    target.mRecyclerView = null;
    target.btnContinue = null;
    target.txtTotalPrice = null;
    target.mVendorName = null;
    target.mRequestBy = null;
  }
}
