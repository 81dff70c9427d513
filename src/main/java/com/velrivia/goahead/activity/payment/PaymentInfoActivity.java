/*
 * Records a payment against an approval request that arrives as a serialized intent extra. The
 * user gives a pay date, a paid amount that may not exceed the approved amount, remarks, at least
 * one attached document and a drawn signature. onCreate binds the views and calls initExtract,
 * which sets up the header, date picker, signature pad and attachment list, and loads the company
 * names when the session type is InterCompanyTransfer. Camera, gallery and document picks return
 * through onActivityResult; images are copied and compressed before onAdapterDocument adds a
 * FileModel to the adapter built on mFileModelList. onSubmit validates in a fixed order, saves the
 * signature as a JPEG in the cache, fills the request model and sends it through APIHelper; on
 * success it returns to RequestTypeScreen with a cleared task.
 */
package com.velrivia.goahead.activity.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.BuildConfig;
import com.velrivia.goahead.R;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.RequestTypeScreen;
import com.velrivia.goahead.adapter.FilesAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.dialog.ViewDetailsDialog;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.FileModel;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.CompressorUtils;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DecimalDigitsInputFilter;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.FileUtil;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen state is kept in the ButterKnife-bound views and the request model; every bound view is
 * null until ButterKnife.bind runs in onCreate, so nothing may touch them earlier.
 */
public class PaymentInfoActivity extends BaseActivity {
    @BindView(R.id.spinner_layout)
    LinearLayout spinnerLayout;
    @BindView(R.id.mListRedirect)
    AppCompatImageView mListRedirect;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;
    @BindView(R.id.mInfoView)
    AppCompatImageView mInfoView;
    @BindView(R.id.mHeaderTitle)
    AppCompatTextView mHeaderTitle;
    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    /**
     * Holds the pay date as dd-MMM-yyyy text; onSubmit parses this exact format, so the picker
     * must write the same pattern.
     */
    @BindView(R.id.edtTransferredOn)
    TextInputEditText edtTransferredOn;
    @BindView(R.id.edtInputTransferredOn)
    TextInputLayout edtInputTransferredOn;
    /**
     * Prefilled with the approved amount and checked against it while the user types and again on
     * submit.
     */
    @BindView(R.id.edtAmountValue)
    TextInputEditText edtAmountValue;
    @BindView(R.id.edtAmountTextInputLayout)
    TextInputLayout edtAmountTextInputLayout;
    @BindView(R.id.edtRemarksValue)
    TextInputEditText edtRemarksValue;
    @BindView(R.id.edtRemarksTextInputLayout)
    TextInputLayout edtRemarksTextInputLayout;
    @BindView(R.id.mAddDocument)
    AppCompatImageView mAddDocument;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Whether it is empty decides whether onSubmit goes on; its bitmap becomes the signature file.
     */
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.mClearSignaturePad)
    AppCompatImageView mClearSignaturePad;
    /**
     * Warning shown by onSubmit when the pad is empty or the signature file cannot be found;
     * signing or clearing hides it again.
     */
    @BindView(R.id.mNoSignatureDraw)
    AppCompatTextView mNoSignatureDraw;
    @BindView(R.id.mCancel)
    MaterialButton mCancel;
    @BindView(R.id.mSubmit)
    MaterialButton mSubmit;
    @BindView(R.id.mSubHeaderLayout)
    ConstraintLayout mSubHeaderLayout;
    @BindView(R.id.mInfoLayout)
    ConstraintLayout mInfoLayout;
    @BindView(R.id.mDebitCompanyNameName)
    AppCompatTextView mDebitCompanyNameName;
    @BindView(R.id.mCreditCompanyName)
    AppCompatTextView mCreditCompanyName;
    /**
     * Shown by onSubmit when no attachment has been added; hidden again at the start of every
     * submit.
     */
    @BindView(R.id.mShowNoFileImage)
    AppCompatTextView mShowNoFileImage;

    /**
     * Read from the intent extras in initExtract and stays null if the extra is absent; onSubmit
     * writes the payment fields into this same object and sends it.
     */
    private ApprovalRequestModel mApprovalRequestModel;
    /**
     * The field initializer runs when the activity is constructed, so it refers to this activity
     * and can be used as a Context in every callback.
     */
    private Context mContext = this;
    private FilesAdapter adapter;
    /**
     * Loaded in onCreate; its getType chooses the sub-header title and the info-loading branch,
     * apart from the request's own getType used elsewhere.
     */
    UserSessionModel mUserSessionModel;
    /**
     * Handed to FilesAdapter in initAdapter; onSubmit refuses to send while it is empty and
     * serializes its file paths.
     */
    private List<FileModel> mFileModelList;
    /**
     * Request codes that onActivityResult matches to route each picker result.
     */
    public final static int REQUEST_TAKE_PHOTO = 211;
    public final static int REQUEST_CHOOSE_IMAGE = 212;
    public final static int REQUEST_CHOOSE_FILE = 218;
    /**
     * Set before the camera is launched and read back on REQUEST_TAKE_PHOTO, because the camera
     * writes into the EXTRA_OUTPUT file and the path has to be remembered here.
     */
    private File mCaptureImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
        // The session is needed by initExtract and initHeader, so it has to be loaded before
        // initExtract runs.
        mUserSessionModel = new UserPreference(mContext).getUserDetails();
        ButterKnife.bind(this);
        // Must exist before initExtract, because initAdapter passes this list to the adapter and
        // onSubmit reads it.
        mFileModelList = new ArrayList<>();
        initExtract();
    }

    /**
     * Without the ApprovalRequestModel extra nothing else is set up: no header, listeners or
     * adapter. Any exception in the setup is printed and the screen stays as it is. initAdapter
     * runs before any attachment can arrive, so onAdapterDocument finds a non-null adapter.
     */
    private void initExtract() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("ApprovalRequestModel")) {
                    mApprovalRequestModel = (ApprovalRequestModel) getIntent().getExtras().getSerializable("ApprovalRequestModel");
                    initHeader();
                    initClickEvent();
                    initSignature();
                    initAdapter();
                    // Switches on the session type, not the request type; InterCompanyTransfer
                    // fetches company names, the other two hide the info block, and any other
                    // value leaves the layout default.
                    switch (mUserSessionModel.getType()) {
                        case "InterCompanyTransfer":
                            initLoadApi();
                            break;
                        case "PurchaseOrder":
                        case "Invoice":
                            mInfoLayout.setVisibility(View.GONE);
                            break;
                    }

                    // The text is set before the watcher is attached, so the prefilled value does
                    // not run the live amount check.
                    edtAmountValue.setText(DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount()));
                    // TextView applies its filters inside setText, so the prefilled value set just
                    // above was not filtered; the filter only affects later edits.
                    edtAmountValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,2)});
                    edtAmountValue.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text is skipped because parseDouble would throw. Example: with
                            // an approved 500, typing 500.5 shows the error and 500 clears it.
                            if (!TextUtils.isEmpty(s.toString())) {
                                double mEnteredAmount = Double.parseDouble(s.toString());
                                checkAmountExitText(mEnteredAmount);
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the request by id only to show the debit and credit company names; the info block
     * stays hidden while loading, on no data and on error. Retry in the error snackbar calls this
     * method again, and when offline only NoInternetDialog is shown.
     */
    private void initLoadApi() {
        if (isOnline()) {
            APIHelper.getInstance().onGetRequestDataById(mContext, mApprovalRequestModel.getId(), new APIHelper.RequestByIdApiListener() {
                @Override
                public void onStartProcess() {
                    showProgressDialog();
                    mInfoLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ApprovalRequestModel mRequestModel, List<ApproverModelDetails> mApproverModelDetails, List<RequestDocumentModel> mRequestDocumentModel, List<RequestDocumentModel> mAttachmentModel) {
                    mInfoLayout.setVisibility(View.VISIBLE);
                    mDebitCompanyNameName.setText(mRequestModel.getFromCompanyName());
                    mCreditCompanyName.setText(mRequestModel.getToCompanyName());
                    hideProgressDialog();
                }

                @Override
                public void onNoDataAvailable() {
                    mInfoLayout.setVisibility(View.GONE);

                    hideProgressDialog();
                }

                @Override
                public void onError(String err) {
                    hideProgressDialog();
                    mInfoLayout.setVisibility(View.GONE);
                    SnackBarUtils.getInstance().onClickBarError(mContext, err, "Retry", v -> initLoadApi());

                }
            });
        } else {
            NoInternetDialog();
        }

    }

    /**
     * Returns false and sets the error when the amount is strictly greater than the approved
     * amount; an equal amount passes. Example: approved 1000.00 accepts 1000 and rejects 1000.01.
     * It is used by the live watcher and by onSubmit.
     */
    private boolean checkAmountExitText(double mEnteredAmount) {
        if (mEnteredAmount > mApprovalRequestModel.getAmount()) {
            edtAmountTextInputLayout.setError("Approved amount is " + DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount()));
            return false;
        } else {
            edtAmountTextInputLayout.setError(null);

        }
        return true;
    }

    /**
     * Two independent switches. The request type sets the date hint and the sub-header icon, and
     * only InterCompanyTransfer makes the sub-header layout visible. The session type sets the
     * sub-header title. Unmatched strings leave the layout defaults.
     */
    private void initHeader() {
        try {
            mHeaderTitle.setText(getResources().getString(R.string.app_name));
            mSubHeaderTextView.setText(getResources().getString(R.string.label_payment));
            switch (mApprovalRequestModel.getType()) {
                case "PurchaseOrder":
                case "Invoice":
                    edtInputTransferredOn.setHint(getResources().getString(R.string.label_paid_on));
                    Drawable mPurchaseOrderDrawable = mContext.getResources().getDrawable(R.drawable.ic_payment_white);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(mPurchaseOrderDrawable, null, null, null);
                    break;
                case "InterCompanyTransfer":
                    edtInputTransferredOn.setHint(getResources().getString(R.string.label_transferred_on));
                    mSubHeaderLayout.setVisibility(View.VISIBLE);
                    Drawable mInternalBankDrawable = mContext.getResources().getDrawable(R.drawable.ic_internal_bank_white);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(mInternalBankDrawable, null, null, null);
                    break;
            }

            switch (mUserSessionModel.getType()) {
                case "PurchaseOrder":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_purchase_order));
                    break;

                case "InterCompanyTransfer":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_inter_com_transfer));
                    break;
                case "Invoice":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_invoice));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting to sign and clearing both hide the no-signature warning; only onSubmit shows it.
     */
    private void initSignature() {
        try {
            mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    mNoSignatureDraw.setVisibility(View.GONE);
                }

                @Override
                public void onSigned() {
                }

                @Override
                public void onClear() {
                    mNoSignatureDraw.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal attachment list; a delete tap removes the item through the adapter, and
     * onDownload does nothing on this screen.
     */
    private void initAdapter() {
        try {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter = new FilesAdapter(mContext, false, mFileModelList, new FilesAdapter.FileListener() {
                @Override
                public void onDelete(FileModel mFile) {
                    if (adapter != null) {
                        adapter.remove(mFile);
                    }
                }

                @Override
                public void onDownload(FileModel mFile) {
                }
            });
            mRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults the pay date to today and disables typing, so the field can only change through the
     * date picker.
     */
    private void initClickEvent() {

        try {
            // The picker's start date is read once here, so each time it opens it starts on the
            // day the screen was set up, not on the last picked date.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            edtTransferredOn.setText(DateUtils.getInstance().onChangeDateFormat("dd-MMM-yyyy", calendar.getTime()));
            onDisableEditText(edtTransferredOn);
            edtTransferredOn.setOnTouchListener((v, event) -> {
                // TextInputEditText is selected
                hideSoftKeyboard(edtTransferredOn);
                // Only ACTION_UP opens the dialog, so one tap opens one picker; returning false
                // lets normal touch handling go on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(PaymentInfoActivity.this, (datePicker1, mYear, mMonth, mDay) -> {
                        Calendar newDate = Calendar.getInstance();
                        // newDate keeps the current time of day, but only the date part is
                        // formatted.
                        newDate.set(mYear, mMonth, mDay);
                        // Same format as the initial value, which onSubmit parses
                        edtTransferredOn.setText(DateUtils.getInstance().onChangeDateFormat("dd-MMM-yyyy", newDate.getTime()));

                    }, year, month, day);
                    datePickerDialog.show();

                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * List redirect and Cancel both leave for RequestTypeScreen; Back uses normal back handling
     * and keeps the stack.
     */
    @OnClick({R.id.mListRedirect, R.id.mMenu, R.id.mHome, R.id.mBackScreen, R.id.mInfoView, R.id.mAddDocument, R.id.mClearSignaturePad, R.id.mCancel, R.id.mSubmit})
    public void onViewClicked(View view) {
        try {
            Intent i;
            switch (view.getId()) {
                case R.id.mListRedirect:
                case R.id.mCancel:
                    i = new Intent(PaymentInfoActivity.this, RequestTypeScreen.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack so Back cannot return here;
                    // overridePendingTransition(0, 0) turns off the transition animation.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                case R.id.mMenu:
                    onShowMenu();
                    break;
                case R.id.mHome:
                    i = new Intent(PaymentInfoActivity.this, DashboardScreen.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                case R.id.mBackScreen:
                    onBackPressed();
                    break;
                case R.id.mInfoView:
                    onShowDetails();
                    break;
                case R.id.mAddDocument:
                    onAddFiles();

                    break;
                case R.id.mClearSignaturePad:
                    if (mSignaturePad != null) {
                        mSignaturePad.clear();
                    }
                    break;
                case R.id.mSubmit:
                    onSubmit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is given only the request id, so this method asks for a connection before it
     * opens it.
     */
    private void onShowDetails() {
        try {
            if (isOnline()) {
                new ViewDetailsDialog(mContext).setAnimationEnable(true)
                        .setTitleText(getString(R.string.label_view_request))
                        .setRequestId(mApprovalRequestModel.getId())
                        .setPositiveListener("OK", dialog -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                NoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new profile popup on each tap, filled from the session's company and employee and
     * the build's version name.
     */
    private void onShowMenu() {
        try {
            View mPopupView = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            PopupWindow mPopupWindow = new PopupWindow(this);
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }

            mPopupWindow.setContentView(mPopupView);
            mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setElevation(5.0f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.showAsDropDown(mPositionMenuView);//Use it to set the popup location based on the header.
            AppCompatTextView tvEmployeeName = mPopupView.findViewById(R.id.tvEmployeeName);
            AppCompatTextView tvCompanyName = mPopupView.findViewById(R.id.tvCompanyName);
            tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            tvEmployeeName.setText(mUserSessionModel.getEmployeeModel().getName());
            AppCompatButton mLogOut = mPopupView.findViewById(R.id.mLogOut);
            // Logout first dismisses the popup and then calls onLogoutUser only when a connection
            // is available.
            mLogOut.setOnClickListener(v -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            mPopupView.findViewById(R.id.mLogoutLine).setVisibility(View.VISIBLE);
            AppCompatTextView tvSpendingLimitValue = mPopupView.findViewById(R.id.tvSpendingLimitValue);
            AppCompatTextView mApprovalLimitValue = mPopupView.findViewById(R.id.tvApprovalLimitValue);
            ConstraintLayout mSpendingLimitLayout = mPopupView.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = mPopupView.findViewById(R.id.mApprovalLimitLayout);
            View mLimitLine = mPopupView.findViewById(R.id.mLimitLine);
            View mApprovalLimitLine = mPopupView.findViewById(R.id.mApprovalLimitLine);
            AppCompatTextView mVersionName = mPopupView.findViewById(R.id.tvVersionNumber);
            mVersionName.setText(BuildConfig.VERSION_NAME);
            // The global user type decides which limit rows show: Approver shows only the approval
            // limit, Requester only the spending limit, and Requester/Approver both. Any other
            // value leaves the layout defaults.
            switch (AppController.mUserType) {
                case "Approver":
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    mApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));

                    break;
                case "Requester":
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLine.setVisibility(View.GONE);
                    tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));

                    break;
                case "Requester/Approver":
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    mApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));

                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: pay date present, amount present, amount within the approved
     * amount, at least one attachment, and a signature drawn. Each failure shows its own indicator
     * and returns before any file is written or any request is sent.
     */
    private void onSubmit() {
        try {
            mShowNoFileImage.setVisibility(View.GONE);
            // Here onCheckEmpty is true when the field has content: the true branch clears the
            // error and the false branch reports a missing date.
            if (ValidUtils.onCheckEmpty(edtTransferredOn)) {
                edtInputTransferredOn.setError(null);
            } else {
                // The missing-date message follows the request type: paid-on for PurchaseOrder and
                // Invoice, transferred-on for InterCompanyTransfer.
                switch (mApprovalRequestModel.getType()) {
                    case "PurchaseOrder":
                    case "Invoice":
                        edtInputTransferredOn.setError(getResources().getString(R.string.error_paid_on));
                        break;
                    case "InterCompanyTransfer":
                        edtInputTransferredOn.setError(getResources().getString(R.string.error_transferred_on));
                        break;
                }

                edtInputTransferredOn.forceLayout();
                return;
            }

            if (!ValidUtils.onCheckEmpty(edtAmountValue)) {
                edtAmountTextInputLayout.setError(getResources().getString(R.string.error_amount_empty));
                edtAmountTextInputLayout.forceLayout();
                return;
            } else {
                edtAmountTextInputLayout.setError(null);
            }
            // A value parseDouble cannot read throws NumberFormatException, which the catch at the
            // end turns into a silent stop.
            double mEnteredAmount = Double.parseDouble(edtAmountValue.getEditableText().toString());
            if (!checkAmountExitText(mEnteredAmount)) {
                return;
            }
            if (mFileModelList.size() == 0) {
                mShowNoFileImage.setVisibility(View.VISIBLE);
                return;
            } else {
                mShowNoFileImage.setVisibility(View.GONE);
            }
            // The values are read only after validation passes; remarks are not trimmed and may be
            // empty.
            String transferredOn = edtTransferredOn.getEditableText().toString().trim();
            String amount = edtAmountValue.getEditableText().toString().trim();
            String remarks = edtRemarksValue.getEditableText().toString();
            if (mSignaturePad.isEmpty()) {
                mNoSignatureDraw.setVisibility(View.VISIBLE);
                return;
            } else {
                mNoSignatureDraw.setVisibility(View.GONE);
            }

            // The signature is saved only after every other check has passed, so failed
            // validations write no file.
            Bitmap bitmapSign = mSignaturePad.getSignatureBitmap();
            File outputFile = FileUtil.onCacheDirForImage(mContext, "Signature");
            if (!outputFile.exists()) {
                boolean isCreate = outputFile.mkdirs();
                // A failed mkdirs is only logged; the write below then reports the problem as an
                // IOException, which ends the submit.
                if (!isCreate) {
                    LogUtils.e("PhotoEditorSDK", "Failed to create directory");
                }
            }
            File imageFile;
            try {
                // The millisecond timestamp gives each submit its own file name, so a retry does
                // not overwrite an earlier signature file.
                imageFile = new File(outputFile, "Signature_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream fOut = new FileOutputStream(imageFile);
                bitmapSign.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The model holds the local file path; if the write left no file, the user is
                // asked to draw again and nothing is sent.
                if (imageFile.exists()) {
                    mApprovalRequestModel.setPaymentSignatureURL(imageFile.getPath());
                } else {
                    Toast.makeText(mContext, "Signature Not Found,Please draw signature", Toast.LENGTH_LONG).show();
                    mNoSignatureDraw.setVisibility(View.VISIBLE);
                    return;
                }

            } catch (IOException e1) {
                e1.printStackTrace();
                // Without the saved signature the payment is not sent.
                Toast.makeText(mContext, e1.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }


            // Collects the attachment paths in list order and stores them as one JSON array
            // string, for example ["/x/a.jpg","/x/b.pdf"].
            List<String> mPaths = new ArrayList<>();
            for (int i = 0; i < mFileModelList.size(); i++) {
                mPaths.add(mFileModelList.get(i).getFilePath());
            }
            Gson gson = new Gson();
            String mImages = gson.toJson(mPaths);
            mApprovalRequestModel.setPaymentDocuments(mImages);
            // The upload time is taken as current UTC, while the pay date is reformatted from the
            // field's dd-MMM-yyyy text into the yyyy-MM-dd'T'HH:mm:ss pattern.
            mApprovalRequestModel.setPaymentDocumentUploadedOn(DateUtils.getInstance().getCurrantUTC("yyyy-MM-dd'T'HH:mm:ss"));
            // The amount is parsed from the trimmed text and then passed through getRoundOfDouble
            // before it is stored.
            mApprovalRequestModel.setPaidAmount(DoubleRoundOf.getInstance().getRoundOfDouble(Double.parseDouble(amount)));

            mApprovalRequestModel.setPaymentOn(DateUtils.getInstance().formatDate("dd-MMM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", transferredOn));
            mApprovalRequestModel.setPaymentRemarks(remarks);
            // The status is set to Approved, and the global user type is sent with the model.
            mApprovalRequestModel.setApprovalStatus("Approved");
            APIHelper.getInstance().onUpdateRequestPaymentData(mContext, mApprovalRequestModel, AppController.mUserType, new APIHelper.UpdateRequestApiListener() {
                @Override
                public void onStartProcess() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    new AppPromptDialog(mContext)
                            .setDialogType(AppPromptDialog.DIALOG_TYPE_SUCCESS)
                            .setAnimationEnable(true)
                            .setTitleText("Success")
                            .setContentText("Request payment successfully.")
                            .setPositiveListener("OK", dialog -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // After the success dialog is confirmed, the screen leaves with a
                                // cleared task, as Cancel does.
                                Intent i = new Intent(PaymentInfoActivity.this, RequestTypeScreen.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();
                                overridePendingTransition(0, 0);

                            })
                            .show();

                }

                @Override
                public void onError(String err) {
                    hideProgressDialog();

                    // Retry runs the whole onSubmit again, including validation and writing a new
                    // signature file.
                    SnackBarUtils.getInstance().onClickBarError(mContext, err, "Retry", v -> onSubmit());

                }
            });


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Options are matched by their label text, so renaming an item in the array also needs the
     * matching equals check changed. Results come back to onActivityResult under the request code
     * chosen here.
     */
    private void onAddFiles() {
        try {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Choose a file", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Choose Options");
            builder.setItems(items, (dialog, item) -> {
                if (items[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                        // The target file is created and remembered before launch; if it cannot be
                        // created the camera is not started.
                        File photoFile = FileUtil.onCreateImageFiles(mContext, "Image");
                        mCaptureImagePath = photoFile;
                        if (photoFile != null) { // Continue only if the File was successfully created
                            // The FileProvider authority is built from the package name plus
                            // ".provider" and has to match the provider declared for the app, or
                            // getUriForFile throws.
                            Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                        }
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent();
                    // The single type is image/jpg, and EXTRA_MIME_TYPES widens it to jpg, jpeg
                    // and png for pickers that honour that extra.
                    intent.setType("image/jpg");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpg", "image/jpeg", "image/png"});
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), REQUEST_CHOOSE_IMAGE);
                } else if (items[item].equals("Choose a file")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/*",
                            "application/pdf",
                            "application/mspowerpoint",
                            "application/powerpoint",
                            "application/vnd.ms-powerpoint",
                            "application/x-mspowerpoint",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                            "application/excel",
                            "application/vnd.ms-excel",
                            "application/x-excel",
                            "application/x-msexcel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                            "application/doc",
                            "application/ms-doc",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                    // Asks only for files available on the device, and the chooser opens only if
                    // some app can handle the intent; otherwise the tap does nothing.
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        startActivityForResult(Intent.createChooser(intent, "Choose a file"), REQUEST_CHOOSE_FILE);
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only RESULT_OK is acted on; each branch has its own try so a failing handler is printed and
     * the screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CHOOSE_IMAGE:
                        try {
                            onSelectFromGalleryResultCMT(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_TAKE_PHOTO:
                        try {
                            onCompressImage(mCaptureImagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_CHOOSE_FILE:
                        try {
                            onSelectFromDocuments(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * A single pick is turned into a path with getPath and accepted only when the extension maps
     * to a jpg, png or jpeg MIME type; accepted files are copied and compressed. For a multi-pick
     * ClipData each item's DATA column is queried, but only the first path is used. A null intent
     * shows a warning snackbar.
     */
    private void onSelectFromGalleryResultCMT(Intent intent) {

        try {
            if (intent != null) {
                final String[] imageColumns = {MediaStore.Images.Media.DATA};
                String imgPath;
                if (intent.getData() != null) {
                    if (intent.getClipData() == null) {
                        Uri contentUri = intent.getData();
                        if (contentUri != null) {
                            imgPath = getPath(mContext, contentUri);
                            if (imgPath != null && !imgPath.isEmpty()) {
                                // getFileExtensionFromUrl returns an empty extension for names
                                // containing spaces, so spaces become underscores first; for
                                // example, "my photo.png" yields "png".
                                String mImageExtension = MimeTypeMap.getFileExtensionFromUrl(imgPath.replaceAll(" ", "_"));
                                if (mImageExtension != null && !mImageExtension.equals("")) {
                                    String mImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageExtension);
                                    if (mImageType != null) {
                                        if (mImageType.startsWith("image/jpg")) {
                                            onFileCopy(imgPath);
                                        } else if (mImageType.startsWith("image/png")) {
                                            onFileCopy(imgPath);
                                        } else if (mImageType.startsWith("image/jpeg")) {
                                            onFileCopy(imgPath);
                                        } else {
                                            FileNotSupportDialog();
                                        }
                                    } else {
                                        FileNotSupportDialog();
                                    }


                                } else {
                                    FileNotSupportDialog();
                                }

                            } else {
                                FileNotSupportDialog();
                            }
                        } else {
                            FileNotSupportDialog();
                        }
                    } else {
                        ClipData mClipData = intent.getClipData();
                        List<String> mPaths = new ArrayList<>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            Cursor cursor = mContext.getContentResolver().query(uri, imageColumns, null, null, null);
                            cursor.moveToFirst();
                            mPaths.add(cursor.getString(cursor.getColumnIndex(imageColumns[0])));
                            cursor.close();
                        }
                        // Only the first of the collected paths is checked and added; any further
                        // selected images are dropped.
                        imgPath = mPaths.get(0);
                        if (imgPath != null && !imgPath.isEmpty()) {
                            String mImageExtension = MimeTypeMap.getFileExtensionFromUrl(imgPath.replaceAll(" ", "_"));
                            if (mImageExtension != null && !mImageExtension.equals("")) {
                                String mImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageExtension);
                                if (mImageType != null) {
                                    if (mImageType.startsWith("image/jpg")) {
                                        onFileCopy(imgPath);
                                    } else if (mImageType.startsWith("image/png")) {
                                        onFileCopy(imgPath);
                                    } else if (mImageType.startsWith("image/jpeg")) {
                                        onFileCopy(imgPath);
                                    } else {
                                        FileNotSupportDialog();
                                    }
                                } else {
                                    FileNotSupportDialog();
                                }
                            } else {
                                FileNotSupportDialog();
                            }
                        } else {
                            FileNotSupportDialog();
                        }
                    }
                }
            } else {
                SnackBarUtils.getInstance().onSnackBarWarning(mContext, "You haven't picked Image");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Document picks are accepted when the MIME type derived from the extension starts with
     * application or text; accepted files are added as they are, without compression. For a
     * multi-pick ClipData each item is handled in turn, but any unsupported item shows the dialog
     * and returns, dropping the items after it.
     */
    private void onSelectFromDocuments(Intent data) {
        try {
            Uri mContentUri;
            String imgPath;
            final String[] imageColumns = {MediaStore.Images.Media.DATA};
            if (data != null) {
                if (data.getClipData() == null) {
                    mContentUri = data.getData();
                    if (mContentUri != null) {
                        imgPath = getPath(mContext, mContentUri);
                        if (imgPath != null && !imgPath.isEmpty()) {
                            String mImageExtension = MimeTypeMap.getFileExtensionFromUrl(imgPath.replaceAll(" ", "_"));
                            if (mImageExtension != null && !mImageExtension.equals("")) {
                                String mImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageExtension);
                                if (mImageType != null) {
                                    if (mImageType.startsWith("application")) {
                                        SavDocumentFile(imgPath);
                                    } else if (mImageType.startsWith("text/rtf")) {
                                        SavDocumentFile(imgPath);
                                    } else if (mImageType.startsWith("text/comma-separated-values")) {
                                        SavDocumentFile(imgPath);
                                    } else if (mImageType.startsWith("text")) {
                                        SavDocumentFile(imgPath);
                                    } else if (mImageType.startsWith("txt")) {
                                        SavDocumentFile(imgPath);
                                    } else {
                                        FileNotSupportDialog();
                                    }

                                } else {
                                    FileNotSupportDialog();
                                }
                            } else {
                                FileNotSupportDialog();
                            }
                        } else {
                            FileNotSupportDialog();
                        }
                    } else {
                        FileNotSupportDialog();
                    }
                } else {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null) {
                            // The thumbnail query result is only checked for null and is not read
                            // further; the path comes from getPath.
                            Cursor cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                                    imageColumns, null, null, null);
                            if (cursor == null) {
                                FileNotSupportDialog();
                                return;
                            }
                            cursor.moveToFirst();

                            String thumbnailPath = getPath(mContext, uri);
                            // As in onSubmit, onCheckEmpty is false when there is no usable path,
                            // which stops the loop at this item.
                            if (!ValidUtils.onCheckEmpty(thumbnailPath)) {
                                FileNotSupportDialog();
                                return;
                            }
                            String mImageExtension = MimeTypeMap.getFileExtensionFromUrl(thumbnailPath.replaceAll(" ", "_"));
                            if (mImageExtension != null && !mImageExtension.equals("")) {
                                String mImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mImageExtension);
                                if (!thumbnailPath.isEmpty()) {
                                    if (mImageType != null) {
                                        // In this branch a MIME type outside the listed prefixes,
                                        // such as an image type, is skipped with no dialog, and
                                        // the loop moves to the next item.
                                        if (mImageType.startsWith("application")) {
                                            SavDocumentFile(thumbnailPath);
                                        } else if (mImageType.startsWith("text/rtf")) {
                                            SavDocumentFile(thumbnailPath);
                                        } else if (mImageType.startsWith("text")) {
                                            SavDocumentFile(thumbnailPath);
                                        } else if (mImageType.startsWith("txt")) {
                                            SavDocumentFile(thumbnailPath);
                                        }
                                        cursor.close();
                                    } else {
                                        FileNotSupportDialog();
                                    }
                                } else {
                                    FileNotSupportDialog();
                                }
                            } else {
                                FileNotSupportDialog();
                            }
                        } else {
                            FileNotSupportDialog();
                        }
                    }

                }
            } else {
                FileNotSupportDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Documents are added without compression, with type TYPE_DOCUMENTS; compressed images use
     * TYPE_IMAGE.
     */
    private void SavDocumentFile(String filePath) {
        try {
            onAdapterDocument(filePath, Constants.TYPE_DOCUMENTS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked image into a new app image file and compresses the copy, so the user's
     * original file is never changed; a failed copy is only printed and nothing is added.
     */
    public void onFileCopy(String imgPath) {
        try {
            File outputFile = FileUtil.onCreateImageFiles(mContext, "Image");
            File inputFile = new File(imgPath);
            try {
                BaseActivity.copyFile(inputFile, outputFile);
                onCompressImage(outputFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The progress dialog is shown before the asynchronous compression, and both callbacks hide
     * it; only a successful compression adds the result as TYPE_IMAGE.
     */
    private void onCompressImage(File imgPath) {
        try {
            Uri myImageFileUri = Uri.fromFile(imgPath);
            if (myImageFileUri.getPath() != null) {
                File mFile = new File(myImageFileUri.getPath());
                showProgressDialog();
                CompressorUtils.getInstance().onCompressImage(mContext, mFile, new CompressorUtils.CompressorListener() {
                    @Override
                    public void onSuccessCompress(File mFileImages) {
                        onAdapterDocument(mFileImages.getPath(), Constants.TYPE_IMAGE);
                        hideProgressDialog();
                    }

                    @Override
                    public void onErrorCompress(Throwable mThrowable) {
                        hideProgressDialog();
                        SnackBarUtils.getInstance().onSnackBarWarning(mContext, mThrowable.getMessage());
                    }

                });
            } else {
                SnackBarUtils.getInstance().onSnackBarWarning(mContext, getString(R.string.label_something_went_wrong));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final gate for every attachment: the MIME type is derived from the path's extension and
     * stored in the new FileModel along with the path and the given type. Spaces are not replaced
     * here, so a path containing one gives an empty extension and the unsupported dialog. If the
     * adapter is null the file is dropped with no message.
     */
    private void onAdapterDocument(String filePath, int type) {
        try {
            String mDownImageExtension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            if (mDownImageExtension != null && !mDownImageExtension.equals("")) {
                String mDownImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mDownImageExtension);
                if (mDownImageType != null) {
                    if (adapter != null) {
                        FileModel filesModel = new FileModel();
                        filesModel.setFilePath(filePath);
                        filesModel.setMimeType(mDownImageType);
                        filesModel.setType(type);
                        adapter.add(filesModel);
                    }
                } else {
                    FileNotSupportDialog();
                }
            } else {
                FileNotSupportDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelable alert whose message comes from resources; only a missing resource is caught,
     * and the OK button simply dismisses it.
     */
    private void FileNotSupportDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(true);
            builder.setTitle("File Not Support");
            builder.setMessage(mContext.getResources().getString(R.string.message_file_not_support));

            builder.setPositiveButton(
                    "OK",
                    (dialog, id) -> dialog.dismiss());
            builder.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


}
