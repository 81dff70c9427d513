/*
 * Binds the payment-info screen's views into a PaymentInfoActivity and attaches click listeners to
 * those views that need them. Construction looks up every view in a source tree, casts it to the
 * field's type and assigns it to the activity's field. Each clickable view also gets a debouncing
 * listener that forwards to target.onViewClicked, and is kept in a field of this class. unbind
 * later clears the activity's fields and removes those listeners, and it may run only once per
 * instance.
 */
package com.velrivia.goahead.activity.payment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivia.goahead.R;

public class PaymentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as the sign that bindings
   * were already cleared, so a second unbind call throws.
   */
  private PaymentInfoActivity target;

  /**
   * Each view field of this kind holds a view that received a click listener and is kept only so
   * unbind can remove it; views bound without a listener are not stored here.
   */
  private View view7f09014c;

  private View view7f090159;

  private View view7f090160;

  private View view7f090111;

  private View view7f0901a3;

  private View view7f090115;

  private View view7f090151;

  private View view7f090107;

  private View view7f09011b;

  /**
   * Uses the window's decor view as the lookup root, so the activity must have set its content
   * view before this runs, or the required lookups below throw.
   */
  public PaymentInfoActivity_ViewBinding(PaymentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: Butter Knife's Utils throws when an id is missing from source
   * or when the view's class does not match the requested type, and the description string names
   * the field in that error.
   */
  public PaymentInfoActivity_ViewBinding(final PaymentInfoActivity target, View source) {
    this.target = target;

    View view;
    // For example, mHome is found by id, cast to AppCompatImageView, assigned to the activity,
    // stored for unbind, and then given its click listener.
    view = Utils.findRequiredView(source, R.id.mHome, "field 'mHome' and method 'onViewClicked'");
    target.mHome = Utils.castView(view, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    view7f09014c = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, then calls
    // doClick for an accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views route to the single onViewClicked method, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mListRedirect, "field 'mListRedirect' and method 'onViewClicked'");
    target.mListRedirect = Utils.castView(view, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMenu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    view = Utils.findRequiredView(source, R.id.mBackScreen, "field 'mBackScreen' and method 'onViewClicked'");
    target.mBackScreen = Utils.castView(view, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; views bound this way get no
    // listener and are not kept for unbind.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mSubmit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.mSubmit, "field 'mSubmit'", MaterialButton.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.mCancel, "field 'mCancel'", MaterialButton.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mInfoView, "field 'mInfoView' and method 'onViewClicked'");
    target.mInfoView = Utils.castView(view, R.id.mInfoView, "field 'mInfoView'", AppCompatImageView.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCreditCompanyName = Utils.findRequiredViewAsType(source, R.id.mCreditCompanyName, "field 'mCreditCompanyName'", AppCompatTextView.class);
    target.mDebitCompanyNameName = Utils.findRequiredViewAsType(source, R.id.mDebitCompanyNameName, "field 'mDebitCompanyNameName'", AppCompatTextView.class);
    target.edtTransferredOn = Utils.findRequiredViewAsType(source, R.id.edtTransferredOn, "field 'edtTransferredOn'", TextInputEditText.class);
    target.edtInputTransferredOn = Utils.findRequiredViewAsType(source, R.id.edtInputTransferredOn, "field 'edtInputTransferredOn'", TextInputLayout.class);
    target.edtAmountValue = Utils.findRequiredViewAsType(source, R.id.edtAmountValue, "field 'edtAmountValue'", TextInputEditText.class);
    target.edtAmountTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtAmountTextInputLayout, "field 'edtAmountTextInputLayout'", TextInputLayout.class);
    target.edtRemarksValue = Utils.findRequiredViewAsType(source, R.id.edtRemarksValue, "field 'edtRemarksValue'", TextInputEditText.class);
    target.edtRemarksTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtRemarksTextInputLayout, "field 'edtRemarksTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.mAddDocument, "field 'mAddDocument' and method 'onViewClicked'");
    target.mAddDocument = Utils.castView(view, R.id.mAddDocument, "field 'mAddDocument'", AppCompatImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mShowNoFileImage = Utils.findRequiredViewAsType(source, R.id.mShowNoFileImage, "field 'mShowNoFileImage'", AppCompatTextView.class);
    // The field name differs from its layout id, and the description string reports the field
    // name.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.mClearSignaturePad, "field 'mClearSignaturePad' and method 'onViewClicked'");
    target.mClearSignaturePad = Utils.castView(view, R.id.mClearSignaturePad, "field 'mClearSignaturePad'", AppCompatImageView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", LinearLayout.class);
    target.mNoSignatureDraw = Utils.findRequiredViewAsType(source, R.id.mNoSignatureDraw, "field 'mNoSignatureDraw'", AppCompatTextView.class);
    target.mSubHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mSubHeaderLayout, "field 'mSubHeaderLayout'", ConstraintLayout.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.mInfoLayout, "field 'mInfoLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of unbind still
    // reaches the activity while any later call fails fast.
    PaymentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.mHome = null;
    target.mListRedirect = null;
    target.mMenu = null;
    target.mPositionMenuView = null;
    target.mBackScreen = null;
    target.mHeaderTitle = null;
    target.mSubHeaderTextView = null;
    target.mSubmit = null;
    target.mCancel = null;
    target.mInfoView = null;
    target.mCreditCompanyName = null;
    target.mDebitCompanyNameName = null;
    target.edtTransferredOn = null;
    target.edtInputTransferredOn = null;
    target.edtAmountValue = null;
    target.edtAmountTextInputLayout = null;
    target.edtRemarksValue = null;
    target.edtRemarksTextInputLayout = null;
    target.mAddDocument = null;
    target.mRecyclerView = null;
    target.mShowNoFileImage = null;
    target.mSignaturePad = null;
    target.mClearSignaturePad = null;
    target.spinnerLayout = null;
    target.mNoSignatureDraw = null;
    target.mSubHeaderLayout = null;
    target.mSubHeaderTitle = null;
    target.mInfoLayout = null;

    // Each anonymous listener captures the target, so it is removed before the stored view
    // reference is dropped; otherwise the view would keep the activity reachable.
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
