/*
 * Activity where an employee fills in a purchase-order or invoice payment request, attaches photos
 * or documents, picks approvers when needed, and submits it. The amount watcher compares the typed
 * amount with the employee's spending limit and sets IsAutoApproved. That flag shows or hides the
 * approver section, and onSubmit uses it to decide whether approvers are checked and which status
 * is sent. Attachments flow from onAddFiles through onActivityResult into the camera, gallery or
 * document handlers, then through copying and compression into onAdapterDocument, which adds a
 * FileModel to the files adapter. onSubmit validates the form in a fixed order and builds an
 * ApprovalRequestModel; it sends the model through APIHelper when online or stores it with
 * ApprovalRequestHelper otherwise, and finishes with RESULT_OK on success.
 */
package com.velrivia.goahead.activity.requester;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.BuildConfig;
import com.velrivia.goahead.R;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.adapter.ExpensesAdapter;
import com.velrivia.goahead.adapter.FilesAdapter;
import com.velrivia.goahead.adapter.MultiSelectedAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.dialog.selection.MultiSelectDialog;
import com.velrivia.goahead.dialog.selection.MultiSelectModel;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.model.ApproversModel;
import com.velrivia.goahead.model.ExpenseTypeModel;
import com.velrivia.goahead.model.FileModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.CompressorUtils;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DecimalDigitsInputFilter;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.FileUtil;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddNewRequest extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mAddDocument)
    AppCompatImageView mAddDocument;
    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mListRedirect)
    AppCompatImageView mListRedirect;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mShowNoFileImage)
    AppCompatTextView mShowNoFileImage;
    @BindView(R.id.edtVendorValue)
    TextInputEditText edtVendorValue;
    @BindView(R.id.edtDocNumberValue)
    TextInputEditText edtDocNumberValue;
    @BindView(R.id.edtDocDateValue)
    TextInputEditText edtDocDateValue;
    @BindView(R.id.edtAmountValue)
    TextInputEditText edtAmountValue;
    @BindView(R.id.edtDescriptionIdValue)
    TextInputEditText edtDescriptionIdValue;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;
    @BindView(R.id.mCancel)
    MaterialButton mCancel;
    @BindView(R.id.mSubmit)
    MaterialButton mSubmit;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.spinner_layout)
    LinearLayout spinnerLayout;
    @BindView(R.id.mSelectExpensesType)
    AppCompatTextView mSelectExpensesType;
    @BindView(R.id.mSelectApproverButton)
    MaterialButton mSelectApproverButton;
    @BindView(R.id.mViewDrawLine)
    View mViewDrawLine;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * returned result reaches the camera, gallery or document handler.
     */
    public static final int REQUEST_TAKE_PHOTO = 211, REQUEST_CHOOSE_IMAGE = 212, REQUEST_CHOOSE_FILE = 218;
    private String TAG = AddNewRequest.class.getSimpleName();
    /**
     * Expense types loaded from the database. The spinner shows this same list, so onSubmit uses a
     * spinner position directly as an index into it.
     */
    List<ExpenseTypeModel> mExpenseTypeModelsList;
    private FilesAdapter adapter;
    /**
     * Attachment list handed to FilesAdapter in initAdapter. onSubmit reads it to require at least
     * one file and to collect the paths sent with the request.
     */
    private List<FileModel> mFileModelList;
    /**
     * Approvers chosen in the selection dialog. The list is rebuilt on each dialog submit, shrunk
     * by chip deletion, preselected when the dialog reopens, and turned into the approvers JSON by
     * getSelectedApprovers.
     */
    private List<ApproverModel> mSelectedApproverList = new ArrayList<>();
    /**
     * Candidate approvers from the last opened selection dialog. It stays null until the approver
     * button has loaded a list, and onSubmit treats null as no selection when approval is needed.
     */
    private List<ApproverModel> mApproverList;
    UserPreference mUserPreference;
    UserSessionModel mUserSessionModel;
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    private Context mContext = this;
    /**
     * Target file for the camera app. It is kept between launching the capture intent and
     * onActivityResult, where it is compressed, because the camera writes to this file rather than
     * returning the image in the result.
     */
    private File mCaptureImagePath;
    @BindView(R.id.edtVendorTextInputLayout)
    TextInputLayout edtVendorTextInputLayout;
    @BindView(R.id.edtDocNumberTextInputLayout)
    TextInputLayout edtDocNumberTextInputLayout;
    @BindView(R.id.edtDocDateTextInputLayout)
    TextInputLayout edtDocDateTextInputLayout;
    @BindView(R.id.edtDescriptionTextInputLayout)
    TextInputLayout edtDescriptionTextInputLayout;
    @BindView(R.id.edtAmountTextInputLayout)
    TextInputLayout edtAmountTextInputLayout;
    @BindView(R.id.mRecyclerViewApprovers)
    RecyclerView mRecyclerViewApprovers;
    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    private MultiSelectedAdapter selectedAdapter;
    /**
     * Set by the amount watcher: true when the amount is within the spending limit. When true,
     * onSubmit skips the approver checks and sends status Approved; otherwise it sends Pending.
     * The flag is false until an amount is typed.
     */
    private boolean IsAutoApproved;
    @BindView(R.id.mApproverListLayout)
    LinearLayout mApproverListLayout;
    @BindView(R.id.mShowNoApproverSelect)
    AppCompatTextView mShowNoApproverSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set and bound before any view is touched, and the
        // session model must be loaded before initHeader and initSpinnerLoad, which read its type
        // and company id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_add_new_request);
        ButterKnife.bind(this);
        mUserPreference = new UserPreference(mContext);
        // The session model supplies the request type, company, employee, spending limit and
        // minimum approver count used throughout the screen.
        mUserSessionModel = mUserPreference.getUserDetails();
        mAddDocument.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        mHome.setOnClickListener(this);
        mListRedirect.setOnClickListener(this);
        mSelectApproverButton.setOnClickListener(this);
        // Created before initAdapter, so the files adapter and onSubmit share this one list.
        mFileModelList = new ArrayList<>();
        initHeader();
        initViewLoad();
        initSpinnerLoad();
        initAdapter();
        initClickEvent();
        // The approver section stays hidden until the amount exceeds the spending limit.
        mApproverListLayout.setVisibility(View.GONE);
        // Amount input goes through DecimalDigitsInputFilter, so the watcher below only parses
        // text that the filter lets in.
        edtAmountValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
        edtAmountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the previous auto-approval state and visibility unchanged.
                // Otherwise the amount is compared with the limit. With a limit of 500, typing
                // 499.99 or 500 gives auto approval with helper text. Typing 500.01 clears the
                // helper text, marks the request as needing approvers and shows the approver
                // section.
                if (!TextUtils.isEmpty(s.toString())) {
                    double am = Double.parseDouble(s.toString());
                    // The limit is an int and the amount a double. The comparison promotes the
                    // limit to double, so fractions of the amount count.
                    int limit = mUserSessionModel.getEmployeeModel().getSpendingLimit();
                    if (limit < am) {
                        edtAmountTextInputLayout.setHelperText("");
                        IsAutoApproved = false;
                        mApproverListLayout.setVisibility(View.VISIBLE);
                    } else {
                        // The helper text uses the raw typed text, e.g. "Auto approved (250 < 500
                        // CA$)". The same form appears when the amount equals the limit.
                        edtAmountTextInputLayout.setHelperText("Auto approved" + " (" + s.toString() + " < " + limit + " CA$)");
                        edtAmountTextInputLayout.setHelperTextColor(ColorStateList
                                .valueOf(ResourcesCompat.getColor(getResources(), R.color.color_type_success, null)));
                        IsAutoApproved = true;
                        mApproverListLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initHeader() {
        try {
            mSubHeaderTextView.setText(getResources().getString(R.string.label_new_request_sub_title));
            switch (mUserSessionModel.getType()) {
                /*When Purchase Order screen OPEN*/
                case "PurchaseOrder":
                    edtDocNumberValue.setHint(getResources().getString(R.string.label_PO_doc_number));
                    edtDocDateValue.setHint(getResources().getString(R.string.label_PO_doc_date));
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_purchase_order_payment_request));
                    Drawable rightImage = mContext.getResources().getDrawable(R.drawable.ic_purchase_order);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(rightImage, null, null, null);
                    break;
                /* Show Invoice Screen */
                case "Invoice":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_invoice_payment_request));
                    edtDocNumberValue.setHint(getResources().getString(R.string.label_Invoice_doc_number));
                    edtDocDateValue.setHint(getResources().getString(R.string.label_Invoice_doc_date));
                    Drawable invoiceRightImage = mContext.getResources().getDrawable(R.drawable.ic_invoice);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(invoiceRightImage, null, null, null);
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initClickEvent() {
        // The date is set through the picker, which opens from the end icon or on touch-down. The
        // touch listener returns false, so the event is not consumed and the view still handles
        // it.
        onDisableEditText(edtDocDateValue);
        edtDocDateTextInputLayout.setEndIconOnClickListener(view -> onOpenDateDialog());
        edtDocDateValue.setOnTouchListener((v, event) -> {
            //open the dialog on user touch
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onOpenDateDialog();
            }
            return false;
        });
    }

    /* Open Date Dialog */
    private void onOpenDateDialog() {
        try {
            // The keyboard is dismissed before the picker opens, and again for the date field once
            // a date is chosen.
            hideSoftKeyboard();
            // Preselects today. Calendar.MONTH and the picker's month are both zero-based, so they
            // line up without adjustment.
            Calendar c = Calendar.getInstance();
            int currentMonth = c.get(Calendar.MONTH);
            int currentDay = c.get(Calendar.DAY_OF_MONTH);
            int currentYear = c.get(Calendar.YEAR);
            // Initialized to current date
            DatePickerDialog dpd = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
                // Send the selected date to edit text
                Calendar calendar = Calendar.getInstance();
                // Calendar.set keeps the current time of day. Only the date part matters, because
                // the text is formatted as dd-MMM-yyyy, the pattern onSubmit parses back before
                // sending.
                calendar.set(year, monthOfYear, dayOfMonth);
                edtDocDateValue.setText(DateUtils.getInstance().onChangeDateFormat("dd-MMM-yyyy", calendar.getTime()));
                hideSoftKeyboard(edtDocDateValue);
            }, currentYear, currentMonth, currentDay);
            dpd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The adapter gets mFileModelList itself. Deleting an entry removes the file through the
        // adapter, and the download callback does nothing on this screen.
        adapter = new FilesAdapter(mContext, false, mFileModelList, new FilesAdapter.FileListener() {

            @Override
            public void onDelete(FileModel fileList) {
                if (adapter != null) {
                    adapter.remove(fileList);
                }
            }

            @Override
            public void onDownload(FileModel fileList) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initViewLoad() {
        mBackScreen.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    /*Method load the data into the spinner using Database*/
    private void initSpinnerLoad() {
        mExpenseTypeModelsList = new ArrayList<>();
        // Loads expense types for the session company. The spinner adapter is built in both
        // callbacks, so with no data it still gets the empty list created above.
        ExpenseTypeHelper.getInstance(mContext).getAllExpense(mUserSessionModel.getCompanyModel().getId(), new ExpenseTypeHelper.ExpenseMethodListener() {
            @Override
            public void onExpenseTypeList(List<ExpenseTypeModel> modelList) {
                mExpenseTypeModelsList = modelList;
                initAdapterSpinner();
            }

            @Override
            public void onDataNotAvailable() {
                initAdapterSpinner();
            }
        });
    }

    /*Initialize the update adapter method*/
    private void initAdapterSpinner() {
        /* spinner adapter */
        ExpensesAdapter adapter = new ExpensesAdapter(mContext, R.layout.item_spinner, mExpenseTypeModelsList);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mSelectExpensesType.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. mListRedirect, mCancel and mBackScreen all leave through
        // onCloseScreen with RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.mMenu:
                onShowMenu();
                break;
            case R.id.mAddDocument:
                onAddFiles();
                break;
            case R.id.mListRedirect:
                onCloseScreen();
                break;
            case R.id.mHome:
                // Returns to the dashboard in a fresh task, clearing this screen and anything
                // beneath it, with no transition animation.
                Intent d = new Intent(this, DashboardScreen.class);
                d.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(d);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.mSelectApproverButton:
                // Fetches all approvers, drops the current employee and opens the selection dialog
                // with what remains. When no data is available, nothing is shown.
                ApproverHelper.getInstance(mContext).getAllApprovers(new ApproverHelper.ApproversListener() {
                    @Override
                    public void onApproverList(List<ApproverModel> approverListList) {
                        try {
                            List<ApproverModel> listModel = new ArrayList<>();
                            for (ApproverModel model : approverListList) {
                                // An approver is kept only when both its id and its name differ
                                // from the logged-in employee's.
                                if (model.getId()!=mUserSessionModel.getEmployeeModel().getId() && !model.getName().equals(mUserSessionModel.getEmployeeModel().getName())) {
                                    listModel.add(model);
                                }
                            }
                            // Any exception while filtering is logged, and the dialog is not
                            // shown.
                            onSelectApprovers(listModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
                break;
            case R.id.mCancel:
            case R.id.mBackScreen:
                onCloseScreen();
                break;
            case R.id.mSubmit:
                onSubmit();
                break;
        }
    }

    /* Method Profile popup menu show or open */
    private void onShowMenu() {
        // Builds a fresh popup on every tap, anchored under mPositionMenuView. It shows the app
        // version, company and employee name, plus a logout button.
        try {
            // inflate the layout of the popup window
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams")
            View popupView = inflater.inflate(R.layout.layout_profiles_layout, null);
            final PopupWindow popupWindow = new PopupWindow(this);
            /* Popup display */
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // set the popup window
            popupWindow.setContentView(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setElevation(5.0f);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(mPositionMenuView);
            AppCompatTextView tvEmployeeName = popupView.findViewById(R.id.tvEmployeeName);
            AppCompatTextView mVersion = popupView.findViewById(R.id.tvVersionNumber);
            AppCompatTextView tvCompanyName = popupView.findViewById(R.id.tvCompanyName);
            mVersion.setText(BuildConfig.VERSION_NAME);
            tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            tvEmployeeName.setText(mUserSessionModel.getEmployeeModel().getName());
            AppCompatButton mLogOutButton = popupView.findViewById(R.id.mLogOut);
            // Closes the popup first. It then logs out when a connection is available, or shows
            // the no-internet dialog otherwise; both come from the base activity.
            mLogOutButton.setOnClickListener(view -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            View mLogoutLine = popupView.findViewById(R.id.mLogoutLine);
            mLogoutLine.setVisibility(View.VISIBLE);
            AppCompatTextView tvSpendingLimitValue = popupView.findViewById(R.id.tvSpendingLimitValue);
            ConstraintLayout mSpendingLimitLayout = popupView.findViewById(R.id.mSpendingLimitLayout);
            View mLimitLine = popupView.findViewById(R.id.mLimitLine);
            // Users of type Approver get no spending-limit row. Other users see the limit
            // formatted through DoubleRoundOf.
            if (AppController.mUserType.equals("Approver")) {
                mLimitLine.setVisibility(View.GONE);
                mSpendingLimitLayout.setVisibility(View.GONE);
                tvSpendingLimitValue.setVisibility(View.GONE);

            } else {
                tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Validate the form and submit the request*/
    private void onSubmit() {
        // Checks run in a fixed order and stop at the first failure: vendor, document number,
        // document date, amount, expense type, attachments, then approvers when not auto-approved.
        // Each passing check clears its own earlier error, so only the failing field shows one.
        try {
            mShowNoFileImage.setVisibility(View.GONE);
           /* Vendor validate*/
            if (!ValidUtils.onCheckEmpty(edtVendorValue)) {
                edtVendorTextInputLayout.setError(getResources().getString(R.string.error_vendor_empty));
                edtVendorTextInputLayout.forceLayout();
                return;
            } else {
                edtVendorTextInputLayout.setError(null);
            }
            /*Document number validate*/
            if (!ValidUtils.onCheckEmpty(edtDocNumberValue)) {
                // The message depends on the request type. For a type other than PurchaseOrder or
                // Invoice, no error text is set, but submission still stops.
                switch (mUserSessionModel.getType()) {
                    case "PurchaseOrder":
                        edtDocNumberTextInputLayout.setError(getResources().getString(R.string.error_PO_number_empty));
                        break;
                    case "Invoice":
                        edtDocNumberTextInputLayout.setError(getResources().getString(R.string.error_Invoice_number_empty));
                        break;
                }
                edtDocNumberTextInputLayout.forceLayout();
                return;
            } else {
                edtDocNumberTextInputLayout.setError(null);
            }
            /*Document Date validate*/
            if (!ValidUtils.onCheckEmpty(edtDocDateValue)) {
                switch (mUserSessionModel.getType()) {
                    case "PurchaseOrder":
                        edtDocDateTextInputLayout.setError(getResources().getString(R.string.error_PO_date_empty));
                        break;

                    case "Invoice":
                        edtDocDateTextInputLayout.setError(getResources().getString(R.string.error_Invoice_date_empty));
                        break;
                }
                edtDocDateTextInputLayout.forceLayout();
                return;
            } else {
                edtDocDateTextInputLayout.setError(null);
            }

            /*Amount validate*/
            if (!ValidUtils.onCheckEmpty(edtAmountValue)) {
                edtAmountTextInputLayout.setError(getResources().getString(R.string.error_amount_empty));
                return;
            } else {
                edtAmountTextInputLayout.setError(null);
            }

            /*Expense type must be selected in the spinner*/
            if (mSpinner.getSelectedItemPosition() == 0) {
                spinnerLayout.setBackground(getResources().getDrawable(R.drawable.spinner_spinner_bg_selected));
                mSelectExpensesType.setVisibility(View.VISIBLE);
                return;
            } else {
                mSelectExpensesType.setVisibility(View.GONE);
                spinnerLayout.setBackground(getResources().getDrawable(R.drawable.spinner_spinner_bg));
            }
            if (mFileModelList.size() == 0) {
                mShowNoFileImage.setVisibility(View.VISIBLE);
                return;
            } else {
                mShowNoFileImage.setVisibility(View.GONE);
            }
            /* select approver validate */
            if (!IsAutoApproved) {
                if (mSelectedApproverList == null || mApproverList == null) {
                    mShowNoApproverSelect.setVisibility(View.VISIBLE);
                    // The message joins the prompt string, the minimum count and the approver
                    // label with spaces, formatted for the default locale.
                    mShowNoApproverSelect.setText(String.format(Locale.getDefault(), "%s %d %s", getResources().getString(R.string.please_select_at_least), mUserSessionModel.getMinApprover(), getResources().getString(R.string.approver)));
                    return;
                }
                if (mApproverList.size() >= mUserSessionModel.getMinApprover()) {
                    if (mSelectedApproverList.size() != mUserSessionModel.getMinApprover()) {
                        mShowNoApproverSelect.setVisibility(View.VISIBLE);
                        mShowNoApproverSelect.setText(String.format(Locale.getDefault(), "%s %d %s", getResources().getString(R.string.please_select_at_least), mUserSessionModel.getMinApprover(), getResources().getString(R.string.approver)));
                        return;
                    } else {
                        mShowNoApproverSelect.setVisibility(View.GONE);
                    }
                } else {
                    mShowNoApproverSelect.setVisibility(View.GONE);
                }
            }
            // Shown before the model is built. The online and offline success and error callbacks
            // hide it again.
            showProgressDialog();
            //Capture the data from the Edit text
            String mVendor = edtVendorValue.getEditableText().toString().trim();
            String mDocNumber = edtDocNumberValue.getEditableText().toString().trim();
            String mDocDate = edtDocDateValue.getEditableText().toString().trim();
            String mDocAmount = edtAmountValue.getEditableText().toString().trim();
            String mDescription = edtDescriptionIdValue.getEditableText().toString().trim();
            //All data send in the Approval request Api model class
            ApprovalRequestModel approvalRequestModel = new ApprovalRequestModel();
            /* company Id attribute model Class assign the data*/
            approvalRequestModel.setCompanyId(mUserSessionModel.getCompanyModel().getId());
            // The employee id is used both as the employee and, below, as the requester.
            approvalRequestModel.setEmployeeId(mUserSessionModel.getEmployeeModel().getId());
            /* Request type attribute model Class assign the data*/
            approvalRequestModel.setType(mUserSessionModel.getType());
            //vendor name assign the value Create Purchase Payment Request Screen
            approvalRequestModel.setVendorName(mVendor);
            //document number assign the value Create Purchase Payment Request Screen
            approvalRequestModel.setDocumentNumber(mDocNumber);
            // document date assign the value Create Purchase Payment Request Screen
            approvalRequestModel.setDocumentDate(DateUtils.getInstance().formatDate("dd-MMM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", mDocDate));
            ///purchase Amount assign the value Create Purchase Payment Request Screen
            approvalRequestModel.setAmount(DoubleRoundOf.getInstance().getRoundOfDouble(Double.parseDouble(mDocAmount)));
            // Assign the expenses value on the spinner
            if (mExpenseTypeModelsList != null && mExpenseTypeModelsList.size() > 0) {
                approvalRequestModel.setCompanyExpenseTypeId(mExpenseTypeModelsList.get(mSpinner.getSelectedItemPosition()).getCompanyExpenseTypeId());
            } else {
                approvalRequestModel.setCompanyExpenseTypeId(0);
            }

            approvalRequestModel.setDescription(mDescription);
            approvalRequestModel.setRequestedBy(mUserSessionModel.getEmployeeModel().getId());
            // The request time is the current UTC time, in the same pattern as the document date.
            approvalRequestModel.setRequestedOn(DateUtils.getInstance().getCurrantUTC("yyyy-MM-dd'T'HH:mm:ss"));
            // Attachments are sent as a JSON array of file path strings, in list order.
            List<String> mFilesPath = new ArrayList<>();
            for (int i = 0; i < mFileModelList.size(); i++) {
                mFilesPath.add(mFileModelList.get(i).getFilePath());
            }
            approvalRequestModel.setRequestDocuments(new Gson().toJson(mFilesPath));
            // Marked unsynced before either path, so the offline branch stores the model with that
            // flag.
            approvalRequestModel.setSync(false);
            // Serialized even when auto-approved. In that case it holds whatever approvers remain
            // selected, which may be an empty array.
            approvalRequestModel.setApprovers(getSelectedApprovers());
            if (IsAutoApproved) {
                approvalRequestModel.setApprovalStatus("Approved");
            } else {
                approvalRequestModel.setApprovalStatus("Pending");
            }
            approvalRequestModel.setIsAutoApproved(IsAutoApproved);
            /*Condition Check internet is available or not Available*/
            if (isOnline()) {
                /*API Hit Method*/
                APIHelper.getInstance().onAddRequestPoAndInvoice(mContext, approvalRequestModel, new APIHelper.AddRequestApiListener() {
                    @Override
                    public void onStartProcess() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        // Retry re-runs onSubmit, so validation and the request model are rebuilt
                        // from the current form.
                        SnackBarUtils.getInstance().onClickBarError(mContext, message, "Retry", view -> {
                            onSubmit();
                        });
                    }
                });
            } else {
                //Local Database Insert Method
                ApprovalRequestHelper.getInstance(mContext).addRequestApprovalRequest(approvalRequestModel, new ApprovalRequestHelper.ApprovalAddListener() {
                    @Override
                    public void onSuccess(ApprovalRequestModel model) {
                        hideProgressDialog();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(String mError) {
                        // Offline failures show a generic warning with no retry action.
                        hideProgressDialog();
                        SnackBarUtils.getInstance().onSnackBarWarning(mContext, getResources().getString(R.string.label_something_went_wrong));
                    }
                });
            }
        } catch (Resources.NotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each selected approver to an ApproversModel carrying only the employee id, and returns
     * the list as a JSON array.
     */
    private String getSelectedApprovers() {
        List<ApproversModel> approverList = new ArrayList<>();
        for (ApproverModel obj : mSelectedApproverList) {
            ApproversModel approver = new ApproversModel();
            approver.setEmployeeId(obj.getId());
            approverList.add(approver);
        }
        return new Gson().toJson(approverList);
    }

    /**
     * Shared by the cancel, back and list buttons. It hands RESULT_CANCELED to the caller and
     * closes without saving anything.
     */
    private void onCloseScreen() {
        try {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void onSelectApprovers(List<ApproverModel> approverListList) {
        // Kept so onSubmit can compare the candidate count with the minimum. The divider stays
        // hidden until something is selected.
        mApproverList = approverListList;
        mViewDrawLine.setVisibility(View.GONE);
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                .title(getResources().getString(R.string.select_apparels))
                .positiveText(getResources().getString(R.string.label_btn_ok))
                .negativeText(getResources().getString(R.string.dialog_cancel_text))
                .preSelectIDsList(getSelectedId())
                .multiSelectList(getModelForMultiSelect(approverListList))
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        if (mSelectedApproverList == null) {
                            mSelectedApproverList = new ArrayList<>();
                        }
                        mSelectedApproverList.clear();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            for (int j = 0; j < approverListList.size(); j++) {
                                ApproverModel approverModel = approverListList.get(j);
                                if (selectedIds.get(i) == approverModel.getId()) {
                                    mSelectedApproverList.add(approverModel);
                                }
                            }
                        }
                        // Selecting hides the approver error. The divider shows only when at least
                        // one approver was chosen.
                        mShowNoApproverSelect.setVisibility(View.GONE);
                        if (mSelectedApproverList.size() > 0) {
                            mViewDrawLine.setVisibility(View.VISIBLE);
                        } else {
                            mViewDrawLine.setVisibility(View.GONE);
                        }
                        initSelectedAdapter();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Dialog cancelled");
                    }
                });
        // Forces an exact count: the minimum approver count when candidates outnumber it,
        // otherwise every candidate. With minimum 2, three candidates require exactly 2, two
        // candidates require 2, and one candidate requires 1.
        if (mApproverList.size() > mUserSessionModel.getMinApprover()) {
            multiSelectDialog.setMinSelectionLimit(mUserSessionModel.getMinApprover());
            multiSelectDialog.setMaxSelectionLimit(mUserSessionModel.getMinApprover());
        } else {
            multiSelectDialog.setMinSelectionLimit(mApproverList.size());
            multiSelectDialog.setMaxSelectionLimit(mApproverList.size());
        }
        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
    }

    private void initSelectedAdapter() {
        // Selected approvers appear as chips. Deleting one removes it by position from the shared
        // selection list, and an empty list hides the chips and the divider.
        selectedAdapter = new MultiSelectedAdapter(mContext, mSelectedApproverList, new MultiSelectedAdapter.SelectClickEvent() {
            @Override
            public void onDelete(int position, ApproverModel model) {
                mSelectedApproverList.remove(position);
                selectedAdapter.notifyDataSetChanged();
                if (mSelectedApproverList.size() == 0) {
                    mRecyclerViewApprovers.setVisibility(View.GONE);
                    mViewDrawLine.setVisibility(View.GONE);
                } else {
                    mViewDrawLine.setVisibility(View.VISIBLE);
                }
            }
        });
        // The flexbox layout wraps chips into rows and centers them on the cross axis.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        mRecyclerViewApprovers.setLayoutManager(layoutManager);
        mRecyclerViewApprovers.setAdapter(selectedAdapter);
        mRecyclerViewApprovers.setVisibility(View.VISIBLE);
    }

    /**
     * Turns candidates into dialog entries keyed by approver id. These are the same ids that
     * getSelectedId preselects and that onSelected returns.
     */
    private ArrayList<MultiSelectModel> getModelForMultiSelect(List<ApproverModel> approverListList) {
        ArrayList<MultiSelectModel> multiSelectModels = new ArrayList<>();
        for (ApproverModel member : approverListList) {
            multiSelectModels.add(new MultiSelectModel(member.getId(), member.getName(), member.getCompany()));
        }
        return multiSelectModels;
    }

    /**
     * Creates the selection list on first use, so the dialog always receives a non-null list of
     * ids to preselect.
     */
    private ArrayList<Integer> getSelectedId() {
        if (mSelectedApproverList == null) {
            mSelectedApproverList = new ArrayList<>();
        }
        ArrayList<Integer> preSelectedIdList = new ArrayList<>();
        for (int i = 0; i < mSelectedApproverList.size(); i++) {
            preSelectedIdList.add(mSelectedApproverList.get(i).getId());
        }
        return preSelectedIdList;
    }

    private void onAddFiles() {
        // Choices are compared by their label text, so the labels here and in the branches below
        // must stay identical.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose a file", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Choose Options");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Continues only when a camera app can handle the intent and FileUtil created a
                // target file. The file is shared through FileProvider, so the authority built
                // from the package name must match a provider the app declares.
                if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = FileUtil.onCreateImageFiles(mContext, "Image");
                    // Stored even when null, replacing any earlier capture target.
                    mCaptureImagePath = photoFile;
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                    }
                }
            } else if (options[item].equals("Choose from Gallery")) {
                // Gallery pick, limited to JPEG and PNG through EXTRA_MIME_TYPES, with URI access
                // flags added to the request.
                Intent pickPhoto = new Intent();
                pickPhoto.setType("image/jpg");
                String[] mimeTypes = {"image/jpg", "image/jpeg", "image/png"};
                pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pickPhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(pickPhoto, "Choose from Gallery"), REQUEST_CHOOSE_IMAGE);
            } else if (options[item].equals("Choose a file")) {
                // Document pick for text, PDF, PowerPoint, Excel and Word types, limited to local
                // content. It launches only when some app resolves the intent.
                Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                pickPhoto.setType("text/*");
                String[] mimeTypes = {
                        "text/*",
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
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                };
                pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                pickPhoto.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                if (pickPhoto.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivityForResult(Intent.createChooser(pickPhoto, "Choose a file"), REQUEST_CHOOSE_FILE);
                }
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so a discarded camera shot leaves nothing
        // attached.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    /*Compress image*/
                    onCompressImage(mCaptureImagePath);
                    break;
                case REQUEST_CHOOSE_IMAGE:
                    onSelectFromGalleryResultCMT(data);
                    break;
                case REQUEST_CHOOSE_FILE:
                    onSelectFromDocuments(data);
                    break;
            }
        }
    }

    /* Choose Selected file from gallery */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResultCMT(Intent data) {
        try {
            // A single URI is resolved to a file path with getPath. For a multi-select ClipData,
            // each item's DATA column is read, but only the first path is checked and copied.
            // Accepted JPEG or PNG images are copied and compressed; anything else opens the
            // unsupported-file dialog.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String filePath = null;
            if (data != null) {
                if (data.getData() != null) {
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            filePath = getPath(mContext, uri);
                            if (filePath != null && !filePath.isEmpty()) {
                                // getFileExtensionFromUrl returns no extension for names
                                // containing spaces. Spaces become underscores for the lookup
                                // only; the original path is the one copied.
                                String imagePath = filePath.replaceAll(" ", "_");
                                String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath);
                                if (extension != null && !extension.equals("")) {
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    String type = mime.getMimeTypeFromExtension(extension);
                                    if (type != null) {
                                        if (type.startsWith("image/jpg")) {
                                            onFileCopy(filePath);
                                        } else if (type.startsWith("image/png")) {
                                            onFileCopy(filePath);
                                        } else if (type.startsWith("image/jpeg")) {
                                            onFileCopy(filePath);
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
                        String imagePath;
                        String document_imgagePath;
                        ClipData clipData = data.getClipData();
                        ArrayList<String> mArrayURis = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            mArrayURis.add(cursor.getString(columnIndex));
                            cursor.close();
                        }
                        imagePath = mArrayURis.get(0);
                        if (imagePath != null && !imagePath.isEmpty()) {
                            document_imgagePath = imagePath.replaceAll(" ", "_");
                            String extension = MimeTypeMap.getFileExtensionFromUrl(document_imgagePath);
                            if (extension != null && !extension.equals("")) {
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                String type = mime.getMimeTypeFromExtension(extension);
                                if (type != null) {
                                    if (type.startsWith("image/jpg")) {
                                        filePath = imagePath;
                                        onFileCopy(filePath);
                                    } else if (type.startsWith("image/png")) {
                                        filePath = imagePath;
                                        onFileCopy(filePath);
                                    } else if (type.startsWith("image/jpeg")) {
                                        filePath = imagePath;
                                        onFileCopy(filePath);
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
                // A null result Intent means nothing was picked, and only a warning is shown.
                SnackBarUtils.getInstance().onSnackBarWarning(mContext, "You haven't picked Image");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Choose Selected file from Documents */
    @SuppressWarnings("deprecation")
    private void onSelectFromDocuments(Intent data) {
        try {
            Uri mDocUri;
            Cursor cursor;
            // For a single pick, the path from getPath must have an extension whose MIME type
            // starts with application or text to be attached; others open the unsupported-file
            // dialog. Multiple picks are handled item by item below.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (data != null) {
                if (data.getClipData() == null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String filePath = getPath(mContext, uri);
                        if (filePath != null && !filePath.isEmpty()) {
                            String imagePath = filePath.replaceAll(" ", "_");
                            String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath);
                            if (extension != null && !extension.equals("")) {
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                String type = mime.getMimeTypeFromExtension(extension);
                                if (type != null) {
                                    // Any application type, such as the PDF and Office types
                                    // offered by the picker, is attached as a document.
                                    if (type.startsWith("application")) {
                                        SavDocumentFile(filePath);
                                    } else if (type.startsWith("text/rtf")) {
                                        SavDocumentFile(filePath);
                                    } else if (type.startsWith("text/comma-separated-values")) {
                                        SavDocumentFile(filePath);
                                    } else if (type.startsWith("text")) {
                                        SavDocumentFile(filePath);
                                    } else if (type.startsWith("txt")) {
                                        SavDocumentFile(filePath);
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
                    String imagePath;
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        mDocUri = item.getUri();
                        if (mDocUri != null) {
                            // For each item, a MediaStore query is made and only checked for null.
                            // A null cursor or an empty resolved path opens the unsupported dialog
                            // and stops the loop; items attached earlier in the loop stay
                            // attached.
                            cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, filePathColumn, null, null, null);
                            if (cursor == null) {
                                FileNotSupportDialog();
                                return;
                            }
                            cursor.moveToFirst();
                            imagePath = getPath(mContext, mDocUri);
                            if (!ValidUtils.onCheckEmpty(imagePath)) {
                                FileNotSupportDialog();
                                return;
                            }
                            String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath.replaceAll(" ", "_"));
                            if (extension != null && !extension.equals("")) {
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                String type = mime.getMimeTypeFromExtension(extension);
                                if (!imagePath.isEmpty()) {

                                    if (type != null) {
                                        // In the multi-item path, a known MIME type outside
                                        // application and text is skipped without the dialog.
                                        if (type.startsWith("application")) {
                                            SavDocumentFile(imagePath);
                                        } else if (type.startsWith("text/rtf")) {
                                            SavDocumentFile(imagePath);
                                        } else if (type.startsWith("text")) {
                                            SavDocumentFile(imagePath);
                                        } else if (type.startsWith("txt")) {
                                            SavDocumentFile(imagePath);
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
                // Null result data opens the unsupported dialog here, unlike the gallery path,
                // which shows a warning.
                FileNotSupportDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Document path set the view */
    private void SavDocumentFile(String path) {
        try {
            // Documents are tagged with TYPE_DOCUMENTS, and compressed images with TYPE_IMAGE in
            // onCompressImage. The two values keep the kinds of FileModel apart.
            onAdapterDocument(path, Constants.TYPE_DOCUMENTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copy file
    public void onFileCopy(String imagePath) {
        try {
            // The picked image is copied into a new app file from FileUtil before compressing, so
            // the attachment points at that copy. A failed copy is logged, and nothing is
            // attached.
            File newFile = FileUtil.onCreateImageFiles(mContext, "Image");
            File currentFile = new File(imagePath);//retrieve the image
            try {
                copyFile(currentFile, newFile);     //Copy the image
                onCompressImage(newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Compress Single Image here */
    private void onCompressImage(File file) {
        try {
            // Shows progress while compression runs through a callback. On success the compressed
            // file is attached as TYPE_IMAGE; on failure the error message is shown in a snackbar.
            Uri imageUri = Uri.fromFile(file);
            //We convert the file back from URI to File.
            if (imageUri.getPath() != null) {
                showProgressDialog();
                CompressorUtils.getInstance().onCompressImage(mContext, new File(imageUri.getPath()), new CompressorUtils.CompressorListener() {
                    @Override
                    public void onSuccessCompress(File compressImage) {
                        onAdapterDocument(compressImage.getPath(), Constants.TYPE_IMAGE);
                        hideProgressDialog();
                    }

                    @Override
                    public void onErrorCompress(Throwable error) {
                        hideProgressDialog();
                        SnackBarUtils.getInstance().onSnackBarWarning(mContext, error.getMessage());
                    }
                });
            } else {
                SnackBarUtils.getInstance().onSnackBarWarning(mContext, getString(R.string.label_something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAdapterDocument(String fileName, int type) {
        try {
            // Final gate for every attachment. The MIME type is derived again from the stored
            // path's extension, and the FileModel records the path, MIME type and kind tag.
            // Without a resolvable extension or MIME type, the unsupported dialog opens. If the
            // adapter is not yet created, the file is dropped.
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            if (extension != null && !extension.equals("")) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String mimeType = mime.getMimeTypeFromExtension(extension);
                if (mimeType != null) {
                    if (adapter != null) {
                        FileModel fileModel = new FileModel();
                        fileModel.setFilePath(fileName);
                        fileModel.setMimeType(mimeType);
                        fileModel.setType(type);
                        adapter.add(fileModel);
                        // Hides the no-file error as soon as any attachment is added.
                        mShowNoFileImage.setVisibility(View.GONE);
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

    /* File type not support Dialog show here */
    private void FileNotSupportDialog() {
        try {
            // Cancelable alert used by the rejection paths. OK only dismisses it and leaves the
            // attachment list unchanged.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle(getResources().getString(R.string.label_file_not_support));
            alertDialogBuilder.setMessage(mContext.getResources().getString(R.string.message_file_not_support));
            alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
                dialog.dismiss();
            });
            alertDialogBuilder.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
