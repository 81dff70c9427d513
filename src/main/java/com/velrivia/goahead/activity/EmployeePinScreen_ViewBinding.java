/*
 * Binds the views of an EmployeePinScreen to its fields and clears them again as a ButterKnife
 * Unbinder. Each lookup goes through Utils.findRequiredViewAsType, so the layout must contain all
 * twelve ids with the types given, or binding fails at once. unbind nulls the same fields and may
 * run only once per binding.
 */
package com.velrivia.goahead.activity;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivia.goahead.R;

public class EmployeePinScreen_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity, and set to null once unbinding starts.
   */
  private EmployeePinScreen target;

  public EmployeePinScreen_ViewBinding(EmployeePinScreen target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeePinScreen_ViewBinding(EmployeePinScreen target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.mCompanyName, "field 'mCompanyName'", AppCompatTextView.class);
    target.mEmployee = Utils.findRequiredViewAsType(source, R.id.mEmployee, "field 'mEmployee'", AppCompatTextView.class);
    target.et_pin_first = Utils.findRequiredViewAsType(source, R.id.et_pin_first, "field 'et_pin_first'", AppCompatEditText.class);
    target.et_pin_second = Utils.findRequiredViewAsType(source, R.id.et_pin_second, "field 'et_pin_second'", AppCompatEditText.class);
    target.et_pin_third = Utils.findRequiredViewAsType(source, R.id.et_pin_third, "field 'et_pin_third'", AppCompatEditText.class);
    target.et_pin_forth = Utils.findRequiredViewAsType(source, R.id.et_pin_forth, "field 'et_pin_forth'", AppCompatEditText.class);
    target.toggle_pin = Utils.findRequiredViewAsType(source, R.id.toggle_pin, "field 'toggle_pin'", ToggleButton.class);
    target.et_pin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'et_pin'", AppCompatEditText.class);
    target.tv_pin_error = Utils.findRequiredViewAsType(source, R.id.tv_pin_error, "field 'tv_pin_error'", AppCompatTextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", AppCompatButton.class);
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    EmployeePinScreen target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity even though the local variable is still used below.
    this.target = null;

    target.mSubHeaderTextView = null;
    target.mCompanyName = null;
    target.mEmployee = null;
    target.et_pin_first = null;
    target.et_pin_second = null;
    target.et_pin_third = null;
    target.et_pin_forth = null;
    target.toggle_pin = null;
    target.et_pin = null;
    target.tv_pin_error = null;
    target.mSubmit = null;
    target.mBackScreen = null;
  }
}
