/*
 * Screen that collects a passcode and exchanges it for access through APIHelper. onCreate binds
 * the views and wires the login button to onSubmit. onSubmit validates the field, checks
 * connectivity, then calls onPasscodeAccess with a listener. A progress dialog covers the request;
 * success opens CompanyScreen and closes this screen. An error shows a snackbar whose Retry action
 * runs onSubmit again from the start.
 */
package com.velrivia.goahead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.activity.CompanyScreen;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.SnackBarUtils;

public class PasscodeActivity extends BaseActivity {
    @BindView(R.id.onLoginClick)
    AppCompatButton onLoginClick;
    @BindView(R.id.inputPasscodeText)
    AppCompatEditText inputPasscodeText;

    private Context mContext=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        try {
            // Binding must come before the listener line, because onLoginClick stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this);

            onLoginClick.setOnClickListener(v -> onSubmit());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   private void onSubmit(){
        try{
            // A blank field stops here, before the keyboard is hidden or any request is made.
            if (!validatePassCode()){
                return;
            }

            hideSoftKeyboard(inputPasscodeText);

            // The passcode is sent as typed, not trimmed; validation only trims to test for
            // blankness, so " 12 " goes out with its spaces.
            String passcode=inputPasscodeText.getEditableText().toString();
            if(ConnectionUtils.getInstance().isConnectingToInternet(mContext)){
                APIHelper.getInstance().onPasscodeAccess(mContext, passcode, new APIHelper.PasscodeListener() {
                    @Override
                    public void onStartProcess() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        startActivity(new Intent(PasscodeActivity.this,CompanyScreen.class));
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // Retry re-enters onSubmit, so the field is validated and connectivity
                        // rechecked before another request.
                        SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", view -> {
                            onSubmit();
                        });
                    }
                });
            }else{
                NoInternetDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //  Validation
  private boolean validatePassCode() {
        try {
            // Only non-null text that is empty after trimming fails: "   " becomes "", shows the
            // error and takes focus. Any other text clears an earlier error. An exception here is
            // logged and the method still returns true.
            if (inputPasscodeText.getText() != null && inputPasscodeText.getText().toString().trim().isEmpty()) {
                inputPasscodeText.setError(getString(R.string.err_msg_passcode));
                requestFocus(inputPasscodeText);
                return false;
            } else {
                inputPasscodeText.setError(null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
  }
}
