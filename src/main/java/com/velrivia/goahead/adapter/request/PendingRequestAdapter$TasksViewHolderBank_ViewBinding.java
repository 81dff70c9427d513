/*
 * Looks up every view of the bank-transfer request row by its resource id and stores each one in
 * the matching field of a TasksViewHolderBank. It clears those fields again on unbind. All lookups
 * happen in the constructor, so the passed view must contain every listed id. Unbind may run only
 * once.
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

public class PendingRequestAdapter$TasksViewHolderBank_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null after unbind, which marks the bindings as
   * cleared.
   */
  private PendingRequestAdapter.TasksViewHolderBank target;

  public PendingRequestAdapter$TasksViewHolderBank_ViewBinding(
      PendingRequestAdapter.TasksViewHolderBank target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type, so the layout and the holder's fields must stay in step.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.mCompanyName, "field 'mCompanyName'", AppCompatTextView.class);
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
    PendingRequestAdapter.TasksViewHolderBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any second unbind hit the check above instead of
    // clearing again.
    this.target = null;

    target.mCardView = null;
    target.mCompanyName = null;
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
