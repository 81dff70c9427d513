/*
 * Collects a four-digit employee PIN and turns it into a logged-in session. The single field
 * et_pin holds the real input. onTextChanged copies each new digit into one of four display boxes
 * and moves the green highlight, while the focus and delete-key handlers keep all typing routed
 * into et_pin. onSubmit checks the length and requests runtime permissions on Android M and later.
 * initSubmitData then gets an FCM token, either the stored one or a fresh one from Firebase, and
 * onCallApiLoginWithPin calls the login API with it. On success the session is saved, master data
 * work starts, and the dashboard replaces this task.
 */
package com.velrivia.goahead.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.permisstion.RequestPermissionHandler;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.VectorDrawableConvert;

public class EmployeePinScreen extends BaseActivity implements View.OnFocusChangeListener,
    View.OnKeyListener, TextWatcher, View.OnClickListener {

  /**
   * Request code handed to the permission handler together with the listener in onSubmit.
   */
  public static final int PERMISSION_CODE = 132;
  @BindView(R.id.mSubmit)
  AppCompatButton mSubmit;
  @BindView(R.id.et_pin_first)
  AppCompatEditText et_pin_first;
  @BindView(R.id.et_pin_second)
  AppCompatEditText et_pin_second;
  @BindView(R.id.et_pin_third)
  AppCompatEditText et_pin_third;
  @BindView(R.id.et_pin_forth)
  AppCompatEditText et_pin_forth;
  @BindView(R.id.et_pin)
  AppCompatEditText et_pin;
  @BindView(R.id.tv_pin_error)
  AppCompatTextView tv_pin_error;
  @BindView(R.id.toggle_pin)
  ToggleButton toggle_pin;
  /**
   * Refers to this activity; used for resources, preferences, drawables and snackbars.
   */
  private Context mContext = this;
  @BindView(R.id.mCompanyName)
  AppCompatTextView mCompanyName;
  @BindView(R.id.mEmployee)
  AppCompatTextView mEmployee;
  @BindView(R.id.mSubHeaderTextView)
  AppCompatTextView mSubHeaderTextView;
  /**
   * Read from intent extras in initExtract; either one can stay null, and initHeader checks each
   * one before using it.
   */
  private CompanyModel mCompanyModel;
  private EmployeeModel mEmployeeModel;
  @BindView(R.id.mBackScreen)
  AppCompatImageView mBackScreen;
  private LifecycleRegistry lifecycleRegistry;

  private RequestPermissionHandler mRequestPermissionHandler;
  private UserPreference mUserPreference;
  private String TAG = EmployeePinScreen.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_activity_employee_pin_screen);
    ButterKnife.bind(this);
    // ButterKnife.bind must run before any bound view is touched. initExtract must run before
    // initHeader so the header can show the company and employee names.
    mRequestPermissionHandler = new RequestPermissionHandler();
    mUserPreference = new UserPreference(mContext);
    mSubmit.setOnClickListener(this);
    mBackScreen.setOnClickListener(this);
    initExtract();
    initHeader();
    setPINListeners();
  }

  private void initHeader() {
    if (mCompanyModel != null) {
      mCompanyName.setText(mCompanyModel.getName());
    }
    if (mEmployeeModel != null) {
      mEmployee.setText(mEmployeeModel.getName());
    }
    Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_employee_white);
    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    mSubHeaderTextView.setText("Please Enter Employee Pin");
  }

  private void initExtract() {
    // With no extras at all, nothing happens and both models stay null. With extras but no
    // "CompanyModel", the screen closes. EmployeeModel is read only when CompanyModel is present,
    // so it can still be null if that extra is absent.
    if (getIntent().getExtras() != null) {
      if (getIntent().hasExtra("CompanyModel")) {
        mCompanyModel =
            (CompanyModel) getIntent().getExtras().getSerializable("CompanyModel");
        mEmployeeModel =
            (EmployeeModel) getIntent().getExtras().getSerializable("EmployeeModel");
      } else {
        onBackPressed();
      }
    }
  }

  /**
   * method to set PIN listeners
   */
  private void setPINListeners() {
    // The four boxes only show digits. The focus and key listeners send typing to et_pin, whose
    // text watcher is this activity.
    et_pin_first.setInputType(InputType.TYPE_CLASS_NUMBER);
    et_pin_second.setInputType(InputType.TYPE_CLASS_NUMBER);
    et_pin_third.setInputType(InputType.TYPE_CLASS_NUMBER);
    et_pin_forth.setInputType(InputType.TYPE_CLASS_NUMBER);
    et_pin.addTextChangedListener(this);
    et_pin.setInputType(InputType.TYPE_CLASS_NUMBER);
    et_pin_first.setOnFocusChangeListener(this);
    et_pin_second.setOnFocusChangeListener(this);
    et_pin_third.setOnFocusChangeListener(this);
    et_pin_forth.setOnFocusChangeListener(this);
    et_pin_first.setOnKeyListener(this);
    et_pin_second.setOnKeyListener(this);
    et_pin_third.setOnKeyListener(this);
    et_pin_forth.setOnKeyListener(this);
    et_pin.setOnKeyListener(this);
    // The boxes start with digits shown in clear text, matching the visible-PIN icon set just
    // below.
    et_pin_first.setTransformationMethod(null);
    et_pin_second.setTransformationMethod(null);
    et_pin_third.setTransformationMethod(null);
    et_pin_forth.setTransformationMethod(null);
    toggle_pin.setBackground(VectorDrawableConvert.getInstance()
        .createDrawable(mContext, R.drawable.ic_pin_visible_24dp));
    toggle_pin.setOnClickListener(view -> {
      // Checked shows the digits and unchecked masks each box with PasswordTransformationMethod.
      // Only the four display boxes are masked; et_pin's transformation is not touched.
      if (toggle_pin.isChecked()) {
        et_pin_first.setTransformationMethod(null);
        et_pin_second.setTransformationMethod(null);
        et_pin_third.setTransformationMethod(null);
        et_pin_forth.setTransformationMethod(null);
        toggle_pin.setBackground(VectorDrawableConvert.getInstance()
            .createDrawable(mContext, R.drawable.ic_pin_visible_24dp));
      } else {
        et_pin_first.setTransformationMethod(new PasswordTransformationMethod());
        et_pin_second.setTransformationMethod(new PasswordTransformationMethod());
        et_pin_third.setTransformationMethod(new PasswordTransformationMethod());
        et_pin_forth.setTransformationMethod(new PasswordTransformationMethod());
        toggle_pin.setBackground(VectorDrawableConvert.getInstance()
            .createDrawable(mContext, R.drawable.ic_pin_visible_off_24dp));
      }
    });
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Each change first resets all four borders and hides any error, then highlights the box that
    // will take the next digit.
    setDefaultPinBackground(et_pin_first);
    setDefaultPinBackground(et_pin_second);
    setDefaultPinBackground(et_pin_third);
    setDefaultPinBackground(et_pin_forth);
    if (tv_pin_error != null) tv_pin_error.setVisibility(View.GONE);
    // Only the newest digit's box is written, and boxes after it are cleared; earlier boxes keep
    // what earlier calls wrote. For example, typing 7 then 3 gives length 2: box two gets "3",
    // boxes three and four are emptied, and box three turns green. A length above four matches no
    // branch and leaves the box text unchanged.
    if (charSequence.length() == 0) {
      setFocusedPinBackground(et_pin_first);
      et_pin_first.setText("");
      et_pin_second.setText("");
      et_pin_third.setText("");
      et_pin_forth.setText("");
    } else if (charSequence.length() == 1) {
      setFocusedPinBackground(et_pin_second);
      et_pin_first.setText(String.format("%s", charSequence.charAt(0)));
      et_pin_second.setText("");
      et_pin_third.setText("");
      et_pin_forth.setText("");
    } else if (charSequence.length() == 2) {
      setFocusedPinBackground(et_pin_third);
      et_pin_second.setText(String.format("%s", charSequence.charAt(1)));
      et_pin_third.setText("");
      et_pin_forth.setText("");
    } else if (charSequence.length() == 3) {
      setFocusedPinBackground(et_pin_forth);
      et_pin_third.setText(String.format("%s", charSequence.charAt(2)));
      et_pin_forth.setText("");
    } else if (charSequence.length() == 4) {
      // At four digits no box is highlighted, and the keyboard is hidden because the PIN is
      // complete.
      setDefaultPinBackground(et_pin_forth);
      et_pin_forth.setText(String.format("%s", charSequence.charAt(3)));
      hideSoftKeyboard(et_pin_forth);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * method to change a pin box background back to default
   */
  private void setDefaultPinBackground(EditText editText) {
    setViewBackground(editText,
        this.getResources().getDrawable(R.drawable.bg_pin_bottom_border));
  }

  /**
   * method to highlight focused pin
   */
  private void setFocusedPinBackground(EditText editText) {
    setViewBackground(editText,
        this.getResources().getDrawable(R.drawable.bg_pin_bottom_border_green));
  }

  /**
   * method to set view's background
   */
  public void setViewBackground(View v, Drawable background) {
    // Ignores a null view or drawable instead of failing.
    if (v == null || background == null) return;
    v.setBackground(background);
  }

  @Override
  public void onFocusChange(View view, boolean focused) {
    // Focus landing on any of the four boxes is handed to et_pin and the keyboard is opened, so
    // digits always go into et_pin.
    switch (view.getId()) {
      case R.id.et_pin_first:
      case R.id.et_pin_forth:
      case R.id.et_pin_second:
      case R.id.et_pin_third:
        if (focused) {
          setFocus(et_pin);
          showSoftKeyboard(et_pin);
        }
        break;
    }
  }

  /**
   * method to focus the pin to be written
   */
  public static void setFocus(EditText v) {
    if (v == null) return;
    v.setFocusable(true);
    v.setFocusableInTouchMode(true);
    v.requestFocus();
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only key-down events are handled; key-up returns false so default handling still applies.
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }

    if (v.getId() == R.id.et_pin) {
      // Delete on et_pin first clears the box of the last digit, then trims et_pin by one
      // character, which fires onTextChanged again. Returning true consumes the key so the default
      // delete does not remove a second character. For example, "1234" clears box four and leaves
      // "123". If the text is null, the method falls through and returns false.
      if (keyCode == KeyEvent.KEYCODE_DEL) {
        if (this.et_pin.getText() != null) {
          if (this.et_pin.getText().length() == 4) {
            this.et_pin_forth.setText("");
          } else if (this.et_pin.getText().length() == 3) {
            this.et_pin_third.setText("");
          } else if (this.et_pin.getText().length() == 2) {
            this.et_pin_second.setText("");
          } else if (this.et_pin.getText().length() == 1) {
            this.et_pin_first.setText("");
          }
          if (this.et_pin.length() > 0) {
            this.et_pin
                .setText(this.et_pin.getText().subSequence(0, this.et_pin.length() - 1));
          }
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mSubmit:
        onSubmit();
        break;
      case R.id.mBackScreen:
        onBackPressed();
        break;
    }
  }

  /**
   * on submit validate's entire form for employee PIN login
   */
  private void onSubmit() {
    // Hides any previous error so a passing submit leaves no stale message.
    tv_pin_error.setVisibility(View.GONE);

    if (et_pin.getText() == null) {
      tv_pin_error.setText(getResources().getString(R.string.error_invalid_pin));
      tv_pin_error.setVisibility(View.VISIBLE);
      return;
    }

    String trim_pin = this.et_pin.getText().toString();

    // An empty PIN gets error_enter_pin, and one to three digits get error_invalid_pin. Four or
    // more characters go on to submission.
    if (trim_pin.isEmpty()) {
      tv_pin_error.setText(getResources().getString(R.string.error_enter_pin));
      tv_pin_error.setVisibility(View.VISIBLE);
      return;
    }

    if (trim_pin.length() < 4) {
      tv_pin_error.setText(getResources().getString(R.string.error_invalid_pin));
      tv_pin_error.setVisibility(View.VISIBLE);
    } else {
      // On M and later, submission continues only from the permission listener. onFailed offers a
      // Retry that calls onSubmit again, which reads et_pin afresh.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mRequestPermissionHandler.requestPermission(this, new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        }, PERMISSION_CODE, new RequestPermissionHandler.RequestPermissionListener() {
          @Override
          public void onSuccess() {
            initSubmitData(trim_pin);
          }

          @Override
          public void onFailed() {
            SnackBarUtils.getInstance()
                .onClickBarError(mContext, getString(R.string.label_permission_message),
                    "Retry", view1 -> onSubmit());
          }
        });
      } else {
        initSubmitData(trim_pin);
      }
    }
  }

  /**
   * on Api Submit Check FCM is not null then call Api..
   *
   * @param trim_pin employee PIN
   */
  private void initSubmitData(String trim_pin) {
    // When offline, a warning dialog is shown whose OK button retries with the same PIN.
    if (isOnline()) {
      // check FCM id from Preference
      if (!TextUtils.isEmpty(
          mUserPreference.getUserDetails().getEmployeeModel().getFCMId())) {
        onCallApiLoginWithPin(trim_pin,
            mUserPreference.getUserDetails().getEmployeeModel().getFCMId());
      } else {
        FirebaseInstanceId.getInstance()
            .getInstanceId()
            .addOnSuccessListener(instanceIdResult -> {
              if (instanceIdResult != null) {
                onCallApiLoginWithPin(trim_pin, instanceIdResult.getToken());
              } else {
                // If the callback delivers a null result, the synchronous getToken is tried. A
                // snackbar retry is offered only when that token is also empty.
                String newToken = FirebaseInstanceId.getInstance().getToken();
                if (!TextUtils.isEmpty(newToken)) {
                  onCallApiLoginWithPin(trim_pin, newToken);
                } else {
                  SnackBarUtils.getInstance()
                      .onClickBarError(mContext, "instanceIdResult should not be null..",
                          "Retry", view1 -> initSubmitData(trim_pin));
                }
              }
            });
      }
    } else {
      try {
        // Building or showing the dialog is wrapped so that any exception is only printed.
        final AppPromptDialog promptDialog = new AppPromptDialog(EmployeePinScreen.this);
        promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING);
        promptDialog.setAnimationEnable(true);
        promptDialog.setTitleText("No Internet Connection!");
        promptDialog.setContentText(
            "It seems you are offline.Check your network setting and try again.");
        promptDialog.setPositiveListener("OK", view -> {
          initSubmitData(trim_pin);
        });
        promptDialog.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * on call employee login with pin api
   * on success call api to get All master list...
   * on error handle the exception and show proper exception...
   *
   * @param strPin Employee Pin
   * @param mFCMId fcm device id
   */
  private void onCallApiLoginWithPin(String strPin, String mFCMId) {
    try {
      // The employee id comes from the EmployeeModel extra read in initExtract, while the FCM id
      // comes from initSubmitData.
      APIHelper.getInstance().onEmployeePinApi(mContext, mEmployeeModel.getId(), strPin,
          mFCMId, new APIHelper.EmployeePinApiListener() {
            @Override
            public void onStartProcess() {
              showProgressDialog();
            }

            @Override
            public void onSuccess(EmployeeModel employeeModel) {
              hideProgressDialog();
              // Updates the stored session with the PIN, the returned employee and the minimum
              // approver count before deciding access.
              UserSessionModel sessionModel = mUserPreference.getUserDetails();
              sessionModel.setLogin(true);
              sessionModel.setSecurityPin(strPin);
              sessionModel.setEmployeeModel(employeeModel);
              sessionModel.setMinApprover(employeeModel.getMinApprover());
              // "Requester" and "Approver" are stored as they are, and "Requester/Approver" is
              // stored as "Approver". Any other non-empty type matches no case, so it leaves
              // AppController.mUserType and user access unchanged while login still goes ahead. A
              // null or empty type saves nothing and offers a retry of the same API call.
              if (employeeModel.getUserType() != null
                  && !TextUtils.isEmpty(employeeModel.getUserType())) {
                switch (employeeModel.getUserType()) {
                  case "Requester":
                  case "Approver":
                    AppController.mUserType = employeeModel.getUserType();
                    sessionModel.setUserAccess(AppController.mUserType);
                    break;
                  case "Requester/Approver":
                    AppController.mUserType = "Approver";
                    sessionModel.setUserAccess(AppController.mUserType);
                    break;
                }
                // The session is saved before master data work starts, so that work sees the
                // logged-in session.
                mUserPreference.createLoginSession(sessionModel);
                mUserPreference.onStartMasterWork(mContext);
                Intent intent = new Intent(EmployeePinScreen.this, DashboardScreen.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the
                // dashboard does not return to this PIN screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
              } else {
                SnackBarUtils.getInstance()
                    .onClickBarError(mContext,
                        "UserType is null ,Please add employee type.", "Retry",
                        view -> onCallApiLoginWithPin(strPin, mFCMId));
              }
            }

            @Override
            public void onError(String message) {
              // The progress dialog shown in onStartProcess is hidden before the error snackbar,
              // whose Retry repeats the call with the same PIN and token.
              hideProgressDialog();
              SnackBarUtils.getInstance()
                  .onClickBarError(mContext, message, "Retry",
                      view -> onCallApiLoginWithPin(strPin, mFCMId));
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any cancelled result, whatever its request code, reruns onSubmit with the current PIN.
    if (resultCode == Activity.RESULT_CANCELED) {
      try {
        onSubmit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    try {
      // Passes the grant results to the same handler whose requestPermission call in onSubmit
      // received the listener.
      mRequestPermissionHandler.onRequestPermissionsResult(requestCode, grantResults);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
