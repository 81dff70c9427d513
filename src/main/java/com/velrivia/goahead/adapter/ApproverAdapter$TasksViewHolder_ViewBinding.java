/*
 * Binds the seven views of an approver row into the fields of ApproverAdapter.TasksViewHolder and
 * later clears them. The constructor looks each view up by id under the row's root view and casts
 * it to its widget type. unbind nulls the stored holder first and then every field, so calling it
 * a second time throws.
 */
package com.velrivia.goahead.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class ApproverAdapter$TasksViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; a null value marks the bindings as
   * cleared.
   */
  private ApproverAdapter.TasksViewHolder target;

  public ApproverAdapter$TasksViewHolder_ViewBinding(ApproverAdapter.TasksViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. The quoted field description is used in that error message.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", AppCompatTextView.class);
    target.mViewDate = Utils.findRequiredViewAsType(source, R.id.mViewDate, "field 'mViewDate'", AppCompatTextView.class);
    target.mRejectedReason = Utils.findRequiredViewAsType(source, R.id.mRejectedReason, "field 'mRejectedReason'", AppCompatTextView.class);
    target.mRejectedReasonValue = Utils.findRequiredViewAsType(source, R.id.mRejectedReasonValue, "field 'mRejectedReasonValue'", AppCompatTextView.class);
    target.mApproverName = Utils.findRequiredViewAsType(source, R.id.mApproverName, "field 'mApproverName'", AppCompatTextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.mCompanyName, "field 'mCompanyName'", AppCompatTextView.class);
    target.mSignatureImageView = Utils.findRequiredViewAsType(source, R.id.mSignatureImageView, "field 'mSignatureImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ApproverAdapter.TasksViewHolder target = this.target;
    // Reading and nulling the field before clearing the views makes a repeated unbind fail fast
    // instead of nulling fields on a holder that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.mViewDate = null;
    target.mRejectedReason = null;
    target.mRejectedReasonValue = null;
    target.mApproverName = null;
    target.mCompanyName = null;
    target.mSignatureImageView = null;
  }
}
