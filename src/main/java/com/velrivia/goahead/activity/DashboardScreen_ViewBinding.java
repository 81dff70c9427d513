/*
 * Connects DashboardScreen's view fields to views found by id under a root view, and sends clicks
 * on the purchase, invoice and bank-to-bank tiles to the screen's onViewClicked. The constructor
 * looks up every view at once, so the layout must already be set when it runs. unbind undoes the
 * work: it nulls each bound field on the screen and detaches the three click listeners. It may run
 * only once.
 */
package com.velrivia.goahead.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class DashboardScreen_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind runs; a null value marks the bindings as cleared.
   */
  private DashboardScreen target;

  /**
   * These three views are kept only so unbind can remove their click listeners later.
   */
  private View purchaseLayoutView;
  private View invoiceLayoutView;
  private View bankToBankLayoutView;

  public DashboardScreen_ViewBinding(DashboardScreen target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardScreen_ViewBinding(final DashboardScreen target, View source) {
    this.target = target;

    target.mHeaderTitle =
        Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.mHeaderLayout =
        Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'mHeaderLayout'", ConstraintLayout.class);
    // The description string names both the field and the click method, so a missing view produces
    // a message that points at the binding that needs it.
    View view = Utils.findRequiredView(source, R.id.mDashboardPurchaseLayout, "field 'mDashboardPurchaseLayout' and method 'onViewClicked'");
    target.mDashboardPurchaseLayout = Utils.castView(view, R.id.mDashboardPurchaseLayout, "field 'mDashboardPurchaseLayout'", ConstraintLayout.class);
    purchaseLayoutView = view;
    // All three tiles share one handler, so onViewClicked has to tell them apart by the clicked
    // view's id. The debouncing listener guards against rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDashboardInvoiceLayout, "field 'mDashboardInvoiceLayout' and method 'onViewClicked'");
    target.mDashboardInvoiceLayout = Utils.castView(view, R.id.mDashboardInvoiceLayout, "field 'mDashboardInvoiceLayout'", ConstraintLayout.class);
    invoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDashboardBankToBankLayout, "field 'mDashboardBankToBankLayout' and method 'onViewClicked'");
    target.mDashboardBankToBankLayout = Utils.castView(view, R.id.mDashboardBankToBankLayout, "field 'mDashboardBankToBankLayout'", ConstraintLayout.class);
    bankToBankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubHeaderTextView =
        Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.mTypeTv, "field 'mTypeTv'", AppCompatTextView.class);
    target.mChangeType = Utils.findRequiredViewAsType(source, R.id.mChangeType, "field 'mChangeType'", LinearLayout.class);
    target.mPurchaseOrderCount = Utils.findRequiredViewAsType(source, R.id.mPurchaseOrderCount, "field 'mPurchaseOrderCount'", AppCompatTextView.class);
    target.mInvoiceCount = Utils.findRequiredViewAsType(source, R.id.mInvoiceCount, "field 'mInvoiceCount'", AppCompatTextView.class);
    target.mInternalTransferCount = Utils.findRequiredViewAsType(source, R.id.mInternalTransferCount, "field 'mInternalTransferCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DashboardScreen target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the screen no longer holds views after unbind.
    target.mHeaderTitle = null;
    target.mMenu = null;
    target.mPositionMenuView = null;
    target.mHeaderLayout = null;
    target.mDashboardPurchaseLayout = null;
    target.mDashboardInvoiceLayout = null;
    target.mDashboardBankToBankLayout = null;
    target.mSubHeaderTextView = null;
    target.mTypeTv = null;
    target.mChangeType = null;
    target.mPurchaseOrderCount = null;
    target.mInvoiceCount = null;
    target.mInternalTransferCount = null;

    // The listeners reference target, so they are removed to drop those references from the views.
    purchaseLayoutView.setOnClickListener(null);
    purchaseLayoutView = null;
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    bankToBankLayoutView.setOnClickListener(null);
    bankToBankLayoutView = null;
  }
}
