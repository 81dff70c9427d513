/*
 * Fills PasscodeActivity's two bound view fields from its layout and clears them again on unbind.
 */
package com.velrivia.goahead;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PasscodeActivity_ViewBinding implements Unbinder {
  private PasscodeActivity target;

  public PasscodeActivity_ViewBinding(PasscodeActivity target) {
    // With no source view given, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PasscodeActivity_ViewBinding(PasscodeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found has another type.
    target.onLoginClick = Utils.findRequiredViewAsType(source, R.id.onLoginClick, "field 'onLoginClick'", AppCompatButton.class);
    target.inputPasscodeText = Utils.findRequiredViewAsType(source, R.id.inputPasscodeText, "field 'inputPasscodeText'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    PasscodeActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onLoginClick = null;
    target.inputPasscodeText = null;
  }
}
