/*
 * Confirmation screen that asks whether to switch the user's GoAhead role before opening an
 * approval request. onCreate loads the saved session, seeds the global AppController.mUserType
 * from it when empty, and wires the header icons. initExtract then reads the intent, stores the
 * header name in the session, draws the header and, if a target role is given, sets up Yes and No.
 * Yes saves the new role and starts ApprovalRequestActivity in a fresh task; back and list go
 * back, home opens the dashboard. The menu icon shows a profile popup with limits that depend on
 * the role.
 */
package com.velrivia.goahead;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.RequestTypeScreen;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.DoubleRoundOf;

public class SwipeActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.mBackScreen)
  AppCompatImageView mBackScreen;
  @BindView(R.id.mHeaderTitle)
  AppCompatTextView mHeaderTitle;
  @BindView(R.id.mSubHeaderTitle)
  AppCompatTextView mSubHeaderTitle;
  @BindView(R.id.mHome)
  AppCompatImageView mHome;
  @BindView(R.id.mListRedirect)
  AppCompatImageView mListRedirect;
  @BindView(R.id.mMenu)
  AppCompatImageView mMenu;
  @BindView(R.id.mPositionMenuView)
  View mPositionMenuView;
  @BindView(R.id.mHeaderLayout)
  ConstraintLayout mHeaderLayout;
  @BindView(R.id.mSubHeaderTextView)
  AppCompatTextView mSubHeaderTextView;
  @BindView(R.id.mSubHeaderLayout)
  ConstraintLayout mSubHeaderLayout;
  @BindView(R.id.mCancel)
  MaterialButton mCancel;
  @BindView(R.id.mSubmit)
  MaterialButton mSubmit;
  @BindView(R.id.llBtnGroup)
  LinearLayout llBtnGroup;
  @BindView(R.id.mMainLinearLayout)
  LinearLayout mMainLinearLayout;
  @BindView(R.id.mTitleMessage)
  AppCompatTextView mTitleMessage;

  /**
   * The activity itself, used as the context for preferences, connectivity checks and resources.
   */
  private Context mContext = this;
  /**
   * Session loaded in onCreate; initExtract and the Yes handler change it and save it back with
   * createLoginSession.
   */
  private UserSessionModel mUserSessionModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_swipe);
    ButterKnife.bind(this);

    mUserSessionModel = new UserPreference(mContext).getUserDetails();
    // initLoadType lowercases AppController.mUserType for its message and onShowMenu switches on
    // it, so it is filled from the session before initExtract runs.
    if (TextUtils.isEmpty(AppController.mUserType)) {
      /* user type not set yet, so take it from the saved session */
      AppController.mUserType = mUserSessionModel.getUserAccess();
    }



    // The header icons all route to onClick; Yes and No get their own handlers in initLoadType.
    mBackScreen.setOnClickListener(this);
    mListRedirect.setOnClickListener(this);
    mMenu.setOnClickListener(this);
    mHome.setOnClickListener(this);
    initExtract();
  }

  /**
   * this method is used to initialize parameters
   * which are passed from calling activity
   */
  private void initExtract() {
    try {
      // The labels are set before the extras are checked, so they read Yes and No even when the
      // screen is about to leave.
      mSubmit.setText("Yes");
      mCancel.setText("No");
      if (getIntent().getExtras() != null) {
        // Without an approval id there is nothing to open, so this case and missing extras both go
        // back through onBackPressed.
        if (getIntent().getExtras().containsKey("ApprovalRequestModel_Id")) {
          // The key is known to exist, so the default 1 is used only if the extra is stored as
          // something other than an int.
          int id = getIntent().getIntExtra("ApprovalRequestModel_Id", 1);
          if (getIntent().getExtras().containsKey("HeaderName")) {
            String headerName = getIntent().getStringExtra("HeaderName");
            // The header name becomes both type and process name and is persisted before
            // initHeader runs, because initHeader reads getType to choose the subtitle and icon.
            mUserSessionModel.setType(headerName);
            mUserSessionModel.setProcessName(headerName);
            new UserPreference(mContext).createLoginSession(mUserSessionModel);
          }

          initHeader();

          // The Yes and No handlers are only set when a target role is passed.
          if (getIntent().getExtras().containsKey("UserTypeIntent")) {
            String userType = getIntent().getStringExtra("UserTypeIntent");
            initLoadType(userType, id);
          }

        } else {
          onBackPressed();
        }
      } else {
        onBackPressed();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * this method asks the user to confirm switching to the given user type
   * and then opens the approval request
   *
   * @param userType user type
   * @param id       approval id
   */
  private void initLoadType(String userType, int id) {
    try {
      // Both role names are lowercased: switching from "Requester" to "Approver" reads "Are you
      // sure you want to switch GoAhead usage from requester to approver?".
      String subHeader = "Are you sure you want to switch GoAhead usage from " + AppController.mUserType.toLowerCase() + " to " + userType.toLowerCase() + "?";
      mTitleMessage.setText(subHeader);
      mSubmit.setOnClickListener(v -> {
        try {
          // The role is written to the session, copied to the global, then persisted, so later
          // screens and the next launch see the same value.
          mUserSessionModel.setUserAccess(userType);
          AppController.mUserType = mUserSessionModel.getUserAccess();
          new UserPreference(mContext).createLoginSession(mUserSessionModel);

          /* initialize approval request activity intent*/
          Intent intent = new Intent(getApplicationContext(), ApprovalRequestActivity.class);
          /* clear task */
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          // The approval id read from the intent is forwarded unchanged to the request screen.
          intent.putExtra("ApprovalRequestModel_Id", id);
          startActivity(intent);
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }

      });

      mCancel.setOnClickListener(v -> {
        try {
          onBackPressed();
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initHeader() {
    try {
      mHeaderTitle.setText(getResources().getString(R.string.app_name));
      mSubHeaderTextView.setText(getResources().getString(R.string.label_view_request_sub_title));
      // Matches the stored type exactly; any other value, including a different letter case,
      // leaves the subtitle and its icon as the layout had them.
      switch (mUserSessionModel.getType()) {
        case "PurchaseOrder":
          mSubHeaderTitle.setText(getResources().getString(R.string.label_purchase_order));
          Drawable drawablePurchaseOrder = mContext.getResources().getDrawable(R.drawable.ic_purchase_order);
          mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawablePurchaseOrder, null, null, null);
          break;
        case "Invoice":
          mSubHeaderTitle.setText(getResources().getString(R.string.label_invoice));
          Drawable drawableInvoice = mContext.getResources().getDrawable(R.drawable.ic_invoice);
          mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawableInvoice, null, null, null);
          break;
        case "InterCompanyTransfer":
          mSubHeaderTitle.setText(getResources().getString(R.string.label_inter_com_transfer));
          Drawable drawableBankToBank = mContext.getResources().getDrawable(R.drawable.ic_bank_to_bank_transfer);
          mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawableBankToBank, null, null, null);
          break;

      }
    } catch (Resources.NotFoundException e) {
      // Only a missing resource is caught here; any other exception propagates to initExtract,
      // which logs it.
      e.printStackTrace();
    }

  }

  @Override
  public void onClick(View v) {
    try {
      // The three navigation icons all go back, sharing the task-root handling in onBackPressed.
      switch (v.getId()) {
        case R.id.mBackScreen:
        case R.id.mCancel:
        case R.id.mListRedirect:
          onBackPressed();
          break;
        case R.id.mHome:
          Intent intentDashboard = new Intent(this, DashboardScreen.class);
          // Clearing the task leaves the dashboard as the only screen;
          // overridePendingTransition(0, 0) after finish drops the switch animation.
          intentDashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intentDashboard);
          finish();
          overridePendingTransition(0, 0);
          break;
        case R.id.mMenu:
          onShowMenu();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * this method is used to display menu on top of activity
   */
  private void onShowMenu() {
    try {
      // Inflated with no parent, so the popup's own width and height settings below size it.
      View customView = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
      PopupWindow popupWindow = new PopupWindow(this);
      if (popupWindow.isShowing()) {
        popupWindow.dismiss();
      }

      popupWindow.setContentView(customView);
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      // Outside-touchable plus focusable lets a tap outside the popup or the back key dismiss it.
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setElevation(5);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());

      // Anchored below mPositionMenuView, which in this class serves only as the position of this
      // menu.
      popupWindow.showAsDropDown(mPositionMenuView);

      AppCompatTextView tvUserName = customView.findViewById(R.id.tvEmployeeName);
      AppCompatTextView tvCompanyName = customView.findViewById(R.id.tvCompanyName);
      tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
      tvUserName.setText(mUserSessionModel.getEmployeeModel().getName());
      AppCompatButton mLogOutButton = customView.findViewById(R.id.mLogOut);
      // The popup is dismissed before the connectivity check, so it closes whether logout proceeds
      // or the no-internet dialog appears.
      mLogOutButton.setOnClickListener(v -> {
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
          onLogoutUser();
        } else {
          NoInternetDialog();
        }
      });
      AppCompatTextView tvVersionNumber = customView.findViewById(R.id.tvVersionNumber);
      tvVersionNumber.setText(BuildConfig.VERSION_NAME);
      customView.findViewById(R.id.mLogoutLine).setVisibility(View.VISIBLE);
      ConstraintLayout mSpendingLimitLayout = customView.findViewById(R.id.mSpendingLimitLayout);
      ConstraintLayout mApprovalLimitLayout = customView.findViewById(R.id.mApprovalLimitLayout);
      AppCompatTextView tvSpendingLimitValue = customView.findViewById(R.id.tvSpendingLimitValue);
      AppCompatTextView tvApprovalLimitValue = customView.findViewById(R.id.tvApprovalLimitValue);
      View mLimitLine = customView.findViewById(R.id.mLimitLine);
      View mApprovalLimitLine = customView.findViewById(R.id.mApprovalLimitLine);
      // Shows the limits that fit the current role: Requester sees only the spending limit,
      // Approver only the approval limit, and Requester/Approver both. Any other value leaves the
      // layout's default visibility. Amounts are formatted through
      // DoubleRoundOf.getRoundOfStringZero.
      switch (AppController.mUserType) {
        case "Requester":
          mLimitLine.setVisibility(View.VISIBLE);
          mSpendingLimitLayout.setVisibility(View.VISIBLE);
          mApprovalLimitLayout.setVisibility(View.GONE);
          mApprovalLimitLine.setVisibility(View.GONE);
          tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
          break;
        case "Approver":
          mLimitLine.setVisibility(View.GONE);
          mSpendingLimitLayout.setVisibility(View.GONE);
          mApprovalLimitLayout.setVisibility(View.VISIBLE);
          mApprovalLimitLine.setVisibility(View.VISIBLE);
          tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
          break;
        case "Requester/Approver":
          mLimitLine.setVisibility(View.VISIBLE);
          mSpendingLimitLayout.setVisibility(View.VISIBLE);
          mApprovalLimitLayout.setVisibility(View.VISIBLE);
          mApprovalLimitLine.setVisibility(View.VISIBLE);
          tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
          tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // When this is the only activity in its task, a plain back would close the task, so
    // RequestTypeScreen is started in its place.
    if (isTaskRoot()) {
      startActivity(new Intent(this, RequestTypeScreen.class));
      finish();
    } else {
      super.onBackPressed();
    }
  }
}
