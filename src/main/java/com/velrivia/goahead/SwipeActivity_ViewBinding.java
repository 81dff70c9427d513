/*
 * Binds SwipeActivity's fifteen view fields to views in its layout by id and sets them to null
 * again on unbind. Each lookup is required, so a layout lacking any of these ids, or holding one
 * with a different view type, fails at bind time rather than on first use. The target reference is
 * dropped on unbind, and that is how a repeated unbind is detected.
 */
package com.velrivia.goahead;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class SwipeActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards; unbind checks it to refuse a second
   * call.
   */
  private SwipeActivity target;

  public SwipeActivity_ViewBinding(SwipeActivity target) {
    // Searches the whole window, so the content view must already be set, as SwipeActivity does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SwipeActivity_ViewBinding(SwipeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    target.mListRedirect = Utils.findRequiredViewAsType(source, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    // mPositionMenuView is declared as a plain View, so no cast check is needed and
    // findRequiredView is used instead of the typed lookup.
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'mHeaderLayout'", ConstraintLayout.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mSubHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mSubHeaderLayout, "field 'mSubHeaderLayout'", ConstraintLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.mCancel, "field 'mCancel'", MaterialButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", MaterialButton.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.llBtnGroup, "field 'llBtnGroup'", LinearLayout.class);
    target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMainLinearLayout, "field 'mMainLinearLayout'", LinearLayout.class);
    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.mTitleMessage, "field 'mTitleMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SwipeActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds these views after unbind.
    target.mBackScreen = null;
    target.mHeaderTitle = null;
    target.mSubHeaderTitle = null;
    target.mHome = null;
    target.mListRedirect = null;
    target.mMenu = null;
    target.mPositionMenuView = null;
    target.mHeaderLayout = null;
    target.mSubHeaderTextView = null;
    target.mSubHeaderLayout = null;
    target.mCancel = null;
    target.mSubmit = null;
    target.llBtnGroup = null;
    target.mMainLinearLayout = null;
    target.mTitleMessage = null;
  }
}
