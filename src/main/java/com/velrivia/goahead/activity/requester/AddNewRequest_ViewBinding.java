/*
 * Looks up 30 views of AddNewRequest's layout, assigns each to the activity field it names, and on
 * unbind clears all 30 fields. No view gets a listener here, so unbinding has nothing to detach.
 * The fields include five TextInputEditText inputs each with its TextInputLayout, two recycler
 * views, a spinner with its container, header images, and submit and cancel buttons.
 */
package com.velrivia.goahead.activity.requester;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivia.goahead.R;

/**
 * ButterKnife binding for AddNewRequest: binds its views; clicks are wired by the activity.
 */
public class AddNewRequest_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses it to detect a second call.
   */
  private AddNewRequest target;

  /**
   * Searches from the window's decor view, which only holds these ids once the activity's content
   * view is set; called earlier, the first lookup throws.
   */
  public AddNewRequest_ViewBinding(AddNewRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing under source, or a view not of the named class, stops
   * the constructor with an exception that quotes the field, so the layout must keep all 30 ids
   * with their current types.
   */
  public AddNewRequest_ViewBinding(AddNewRequest target, View source) {
    this.target = target;

    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    target.mAddDocument = Utils.findRequiredViewAsType(source, R.id.mAddDocument, "field 'mAddDocument'", AppCompatImageView.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    target.mListRedirect = Utils.findRequiredViewAsType(source, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mShowNoFileImage = Utils.findRequiredViewAsType(source, R.id.mShowNoFileImage, "field 'mShowNoFileImage'", AppCompatTextView.class);
    target.edtVendorValue = Utils.findRequiredViewAsType(source, R.id.edtVendorValue, "field 'edtVendorValue'", TextInputEditText.class);
    target.edtDocNumberValue = Utils.findRequiredViewAsType(source, R.id.edtDocNumberValue, "field 'edtDocNumberValue'", TextInputEditText.class);
    target.edtDocDateValue = Utils.findRequiredViewAsType(source, R.id.edtDocDateValue, "field 'edtDocDateValue'", TextInputEditText.class);
    target.edtAmountValue = Utils.findRequiredViewAsType(source, R.id.edtAmountValue, "field 'edtAmountValue'", TextInputEditText.class);
    target.edtDescriptionIdValue = Utils.findRequiredViewAsType(source, R.id.edtDescriptionIdValue, "field 'edtDescriptionIdValue'", TextInputEditText.class);
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.mCancel, "field 'mCancel'", MaterialButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", MaterialButton.class);
    // Here the id is spinner while the field is mSpinner, and spinner_layout fills spinnerLayout;
    // renaming either id in the layout breaks this line, not a field name.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", LinearLayout.class);
    target.mSelectExpensesType = Utils.findRequiredViewAsType(source, R.id.mSelectExpensesType, "field 'mSelectExpensesType'", AppCompatTextView.class);
    target.mSelectApproverButton = Utils.findRequiredViewAsType(source, R.id.mSelectApproverButton, "field 'mSelectApproverButton'", MaterialButton.class);
    // mViewDrawLine and mPositionMenuView are kept as plain View, so no type check runs on them.
    target.mViewDrawLine = Utils.findRequiredView(source, R.id.mViewDrawLine, "field 'mViewDrawLine'");
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.edtVendorTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtVendorTextInputLayout, "field 'edtVendorTextInputLayout'", TextInputLayout.class);
    target.edtDocNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtDocNumberTextInputLayout, "field 'edtDocNumberTextInputLayout'", TextInputLayout.class);
    target.edtDocDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtDocDateTextInputLayout, "field 'edtDocDateTextInputLayout'", TextInputLayout.class);
    target.edtDescriptionTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtDescriptionTextInputLayout, "field 'edtDescriptionTextInputLayout'", TextInputLayout.class);
    target.edtAmountTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtAmountTextInputLayout, "field 'edtAmountTextInputLayout'", TextInputLayout.class);
    target.mRecyclerViewApprovers = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewApprovers, "field 'mRecyclerViewApprovers'", RecyclerView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mApproverListLayout = Utils.findRequiredViewAsType(source, R.id.mApproverListLayout, "field 'mApproverListLayout'", LinearLayout.class);
    target.mShowNoApproverSelect = Utils.findRequiredViewAsType(source, R.id.mShowNoApproverSelect, "field 'mShowNoApproverSelect'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so it can still clear the fields after this.target is nulled.
    AddNewRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind fails at the check instead of clearing an already cleared
    // activity.
    this.target = null;

    target.mMenu = null;
    target.mAddDocument = null;
    target.mHome = null;
    target.mListRedirect = null;
    target.mRecyclerView = null;
    target.mShowNoFileImage = null;
    target.edtVendorValue = null;
    target.edtDocNumberValue = null;
    target.edtDocDateValue = null;
    target.edtAmountValue = null;
    target.edtDescriptionIdValue = null;
    target.mBackScreen = null;
    target.mCancel = null;
    target.mSubmit = null;
    target.mSpinner = null;
    target.spinnerLayout = null;
    target.mSelectExpensesType = null;
    target.mSelectApproverButton = null;
    target.mViewDrawLine = null;
    target.mPositionMenuView = null;
    target.edtVendorTextInputLayout = null;
    target.edtDocNumberTextInputLayout = null;
    target.edtDocDateTextInputLayout = null;
    target.edtDescriptionTextInputLayout = null;
    target.edtAmountTextInputLayout = null;
    target.mRecyclerViewApprovers = null;
    target.mSubHeaderTitle = null;
    target.mSubHeaderTextView = null;
    target.mApproverListLayout = null;
    target.mShowNoApproverSelect = null;
  }
}
