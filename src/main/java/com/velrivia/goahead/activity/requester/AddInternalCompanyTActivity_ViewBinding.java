/*
 * Binds 36 views of AddInternalCompanyTActivity's layout, among them four spinners each paired
 * with a progress bar, an error text and a RelativeLayout container, two text inputs with their
 * layouts and an approver recycler view, and sends clicks on mHome, mListRedirect, mMenu,
 * mBackScreen, mSelectApproverButton, mCancel and mSubmit to the activity's onViewClicked. Each
 * clickable view is also kept in a private field of this class. On unbind every target field is
 * nulled, then each kept view loses its listener and is dropped.
 */
package com.velrivia.goahead.activity.requester;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivia.goahead.R;

/**
 * ButterKnife binding for AddInternalCompanyTActivity: binds its views and routes clicks on 7 of them to onViewClicked.
 */
public class AddInternalCompanyTActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private AddInternalCompanyTActivity target;

  /**
   * These seven fields each keep one clickable view found in the constructor, so unbind can later
   * reach that exact view and remove its listener.
   */
  private View view7f09010b;

  private View view7f09010d;

  private View view7f09010f;

  private View view7f090128;

  private View view7f09012c;

  private View view7f09012d;

  private View view7f09010e;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set or the first required lookup throws.
   */
  public AddInternalCompanyTActivity_ViewBinding(AddInternalCompanyTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls its onViewClicked.
   */
  public AddInternalCompanyTActivity_ViewBinding(final AddInternalCompanyTActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup is split into findRequiredView and castView so the untyped
    // view can be stored and given a listener as well as cast; the description names the method
    // too, so a missing view reports both field and handler.
    view = Utils.findRequiredView(source, R.id.mHome, "field 'mHome' and method 'onViewClicked'");
    target.mHome = Utils.castView(view, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    // Kept before the listener is set so unbind can detach it; mHome is held in view7f09010d.
    view7f09010d = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it with
    // a posted task, and that flag is shared by all such listeners, so a fast double tap, even
    // across two of these buttons, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, so onViewClicked has to tell the seven sources
        // apart from that view alone.
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    // mListRedirect is held in view7f09010e, the field unbind handles last.
    view = Utils.findRequiredView(source, R.id.mListRedirect, "field 'mListRedirect' and method 'onViewClicked'");
    target.mListRedirect = Utils.castView(view, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMenu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'mHeaderLayout'", ConstraintLayout.class);
    // mBackScreen is held in view7f09010b, the field unbind detaches first.
    view = Utils.findRequiredView(source, R.id.mBackScreen, "field 'mBackScreen' and method 'onViewClicked'");
    target.mBackScreen = Utils.castView(view, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    // From here each of the four spinners comes with its own progress bar, error text and
    // container, and every one is required, so the layout must keep all sixteen ids.
    target.mCompanyFromSpinner = Utils.findRequiredViewAsType(source, R.id.mCompanyFromSpinner, "field 'mCompanyFromSpinner'", Spinner.class);
    target.mFromProgressBar = Utils.findRequiredViewAsType(source, R.id.mFromProgressBar, "field 'mFromProgressBar'", ProgressBar.class);
    target.mCompanyFromLayout = Utils.findRequiredViewAsType(source, R.id.mCompanyFromLayout, "field 'mCompanyFromLayout'", RelativeLayout.class);
    target.mCompanyFromError = Utils.findRequiredViewAsType(source, R.id.mCompanyFromError, "field 'mCompanyFromError'", AppCompatTextView.class);
    target.mDebitAccountSpinner = Utils.findRequiredViewAsType(source, R.id.mDebitAccountSpinner, "field 'mDebitAccountSpinner'", Spinner.class);
    target.mDebitProgressBar = Utils.findRequiredViewAsType(source, R.id.mDebitProgressBar, "field 'mDebitProgressBar'", ProgressBar.class);
    target.mDebitAccountError = Utils.findRequiredViewAsType(source, R.id.mDebitAccountError, "field 'mDebitAccountError'", AppCompatTextView.class);
    target.mDebitAccountLayout = Utils.findRequiredViewAsType(source, R.id.mDebitAccountLayout, "field 'mDebitAccountLayout'", RelativeLayout.class);
    target.mCompanyToSpinner = Utils.findRequiredViewAsType(source, R.id.mCompanyToSpinner, "field 'mCompanyToSpinner'", Spinner.class);
    target.mToProgressBar = Utils.findRequiredViewAsType(source, R.id.mToProgressBar, "field 'mToProgressBar'", ProgressBar.class);
    target.mCompanyToLayout = Utils.findRequiredViewAsType(source, R.id.mCompanyToLayout, "field 'mCompanyToLayout'", RelativeLayout.class);
    target.mCompanyToError = Utils.findRequiredViewAsType(source, R.id.mCompanyToError, "field 'mCompanyToError'", AppCompatTextView.class);
    target.mCreditAccountSpinner = Utils.findRequiredViewAsType(source, R.id.mCreditAccountSpinner, "field 'mCreditAccountSpinner'", Spinner.class);
    target.mCreditProgressBar = Utils.findRequiredViewAsType(source, R.id.mCreditProgressBar, "field 'mCreditProgressBar'", ProgressBar.class);
    target.mCreditAccountError = Utils.findRequiredViewAsType(source, R.id.mCreditAccountError, "field 'mCreditAccountError'", AppCompatTextView.class);
    target.mCreditAccountLayout = Utils.findRequiredViewAsType(source, R.id.mCreditAccountLayout, "field 'mCreditAccountLayout'", RelativeLayout.class);
    // The amount and remarks inputs are each bound twice, as the TextInputLayout and as the
    // TextInputEditText inside it, under two separate ids.
    target.edtAmountTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtAmountTextInputLayout, "field 'edtAmountTextInputLayout'", TextInputLayout.class);
    target.edtAmountValue = Utils.findRequiredViewAsType(source, R.id.edtAmountValue, "field 'edtAmountValue'", TextInputEditText.class);
    target.edtRemarksTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtRemarksTextInputLayout, "field 'edtRemarksTextInputLayout'", TextInputLayout.class);
    target.edtRemarksValue = Utils.findRequiredViewAsType(source, R.id.edtRemarksValue, "field 'edtRemarksValue'", TextInputEditText.class);
    target.mViewDrawLine = Utils.findRequiredView(source, R.id.mViewDrawLine, "field 'mViewDrawLine'");
    target.mRecyclerViewApprovers = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewApprovers, "field 'mRecyclerViewApprovers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSelectApproverButton, "field 'mSelectApproverButton' and method 'onViewClicked'");
    target.mSelectApproverButton = Utils.castView(view, R.id.mSelectApproverButton, "field 'mSelectApproverButton'", MaterialButton.class);
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShowNoApproverSelect = Utils.findRequiredViewAsType(source, R.id.mShowNoApproverSelect, "field 'mShowNoApproverSelect'", AppCompatTextView.class);
    // The id is mCancel but the field is mCancelLayout; castView checks the view is a
    // MaterialButton regardless of the field's name, and the description names the field so an
    // error points at mCancelLayout.
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancelLayout' and method 'onViewClicked'");
    target.mCancelLayout = Utils.castView(view, R.id.mCancel, "field 'mCancelLayout'", MaterialButton.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same id-to-field mismatch: R.id.mSubmit fills mSubmitLayout.
    view = Utils.findRequiredView(source, R.id.mSubmit, "field 'mSubmitLayout' and method 'onViewClicked'");
    target.mSubmitLayout = Utils.castView(view, R.id.mSubmit, "field 'mSubmitLayout'", MaterialButton.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in this order, so if several ids are missing only the first one reached is
    // reported.
    target.mApproverListLayout = Utils.findRequiredViewAsType(source, R.id.mApproverListLayout, "field 'mApproverListLayout'", LinearLayout.class);
  }

  /**
   * Throws if already cleared; otherwise nulls this.target, then every view field, then detaches
   * and drops the seven kept views.
   */
  @Override
  public void unbind() {
    AddInternalCompanyTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any repeated call fails at the check above.
    this.target = null;

    target.mHome = null;
    target.mHeaderTitle = null;
    target.mListRedirect = null;
    target.mMenu = null;
    target.mHeaderLayout = null;
    target.mBackScreen = null;
    target.mPositionMenuView = null;
    target.mSubHeaderTextView = null;
    target.mSubHeaderTitle = null;
    target.mCompanyFromSpinner = null;
    target.mFromProgressBar = null;
    target.mCompanyFromLayout = null;
    target.mCompanyFromError = null;
    target.mDebitAccountSpinner = null;
    target.mDebitProgressBar = null;
    target.mDebitAccountError = null;
    target.mDebitAccountLayout = null;
    target.mCompanyToSpinner = null;
    target.mToProgressBar = null;
    target.mCompanyToLayout = null;
    target.mCompanyToError = null;
    target.mCreditAccountSpinner = null;
    target.mCreditProgressBar = null;
    target.mCreditAccountError = null;
    target.mCreditAccountLayout = null;
    target.edtAmountTextInputLayout = null;
    target.edtAmountValue = null;
    target.edtRemarksTextInputLayout = null;
    target.edtRemarksValue = null;
    target.mViewDrawLine = null;
    target.mRecyclerViewApprovers = null;
    target.mSelectApproverButton = null;
    target.mShowNoApproverSelect = null;
    target.mCancelLayout = null;
    target.mSubmitLayout = null;
    target.mApproverListLayout = null;

    // Removing the listener breaks the link from each view to its anonymous listener, which holds
    // the activity through the captured target.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}
