/*
 * Looks up the views of the purchase-order and invoice request row by resource id and assigns each
 * to the matching field of a TasksViewHolder, then nulls them all on unbind. It covers one more
 * field than the bank binding, the vendor name, so the row layout must also define that id. Unbind
 * is single-use.
 */
package com.velrivia.goahead.adapter.request;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class PendingRequestAdapter$TasksViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; set to null there, so a null value means the bindings are already
   * cleared.
   */
  private PendingRequestAdapter.TasksViewHolder target;

  public PendingRequestAdapter$TasksViewHolder_ViewBinding(PendingRequestAdapter.TasksViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, with the quoted field name in the
    // message, so the whole constructor fails rather than leaving a field null.
    target.mVendorName = Utils.findRequiredViewAsType(source, R.id.mVendorName, "field 'mVendorName'", AppCompatTextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.mCompanyName, "field 'mCompanyName'", AppCompatTextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.mByRequester = Utils.findRequiredViewAsType(source, R.id.mByRequester, "field 'mByRequester'", AppCompatTextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.mAmount, "field 'mAmount'", AppCompatTextView.class);
    target.tv_time_stamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tv_time_stamp'", AppCompatTextView.class);
    target.mFromCompanyName = Utils.findRequiredViewAsType(source, R.id.mFromCompanyName, "field 'mFromCompanyName'", AppCompatTextView.class);
    target.mToCompanyName = Utils.findRequiredViewAsType(source, R.id.mToCompanyName, "field 'mToCompanyName'", AppCompatTextView.class);
    target.mLayoutInterComBankTransfer = Utils.findRequiredViewAsType(source, R.id.mLayoutInterComBankTransfer, "field 'mLayoutInterComBankTransfer'", ConstraintLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PendingRequestAdapter.TasksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws above instead of touching the
    // holder again.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbind.
    target.mVendorName = null;
    target.mCompanyName = null;
    target.mCardView = null;
    target.mByRequester = null;
    target.mAmount = null;
    target.tv_time_stamp = null;
    target.mFromCompanyName = null;
    target.mToCompanyName = null;
    target.mLayoutInterComBankTransfer = null;
    target.mLinearLayout = null;
    target.mStatus = null;
  }
}
