/*
 * Assigns RequestTypeScreen's six bound view fields by resource id and clears them again on
 * unbind. Each lookup fails when its view is missing or has the wrong type, and the failure
 * message names the field.
 */
package com.velrivia.goahead.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivia.goahead.R;

public class RequestTypeScreen_ViewBinding implements Unbinder {
  private RequestTypeScreen target;

  public RequestTypeScreen_ViewBinding(RequestTypeScreen target) {
    // Looks the views up under the activity window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestTypeScreen_ViewBinding(RequestTypeScreen target, View source) {
    this.target = target;

    target.mHome = Utils.findRequiredViewAsType(source, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
  }

  /**
   * Allowed only once: the first call nulls target, so a second call throws. Clearing the fields
   * drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    RequestTypeScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHome = null;
    target.mMenu = null;
    target.mPositionMenuView = null;
    target.bottomNavigationView = null;
    target.mBackScreen = null;
    target.mSubHeaderTextView = null;
  }
}
