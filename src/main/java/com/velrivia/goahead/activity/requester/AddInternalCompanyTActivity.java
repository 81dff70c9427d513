/*
 * Collects and submits an internal transfer request that moves an amount from one company's
 * payment account to another's. onCreate reads the session user, binds the views, wires the amount
 * watcher and starts loading the company list into the From and To spinners. Picking a company
 * loads that company's payment accounts into the matching debit or credit spinner. The amount,
 * compared with the user's spending limit, decides whether approvers must be chosen. onSubmit
 * checks the fields in a fixed order, then initLoadData builds an ApprovalRequestModel and either
 * sends it to the API or, when offline, stores it locally as unsynced.
 */
package com.velrivia.goahead.activity.requester;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.velrivia.goahead.adapter.InternalCompanySpinnerAdapter;
import com.velrivia.goahead.adapter.MultiSelectedAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.dialog.selection.MultiSelectDialog;
import com.velrivia.goahead.dialog.selection.MultiSelectModel;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.model.ApproversModel;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.model.SpinnerModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DecimalDigitsInputFilter;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen for a new internal transfer request. The company, debit and credit lists each keep a
 * placeholder at index 0, so a spinner's selected position is also an index into its backing list;
 * onSubmit and initLoadData both depend on that.
 */
public class AddInternalCompanyTActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so every bound view is null before that
     * call; ButterKnife needs the fields to be non-private.
     */
    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mHeaderTitle)
    AppCompatTextView mHeaderTitle;
    @BindView(R.id.mListRedirect)
    AppCompatImageView mListRedirect;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mHeaderLayout)
    ConstraintLayout mHeaderLayout;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;

    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;
    @BindView(R.id.mCompanyFromSpinner)
    Spinner mCompanyFromSpinner;
    @BindView(R.id.mFromProgressBar)
    ProgressBar mFromProgressBar;
    @BindView(R.id.mCompanyFromLayout)
    RelativeLayout mCompanyFromLayout;
    @BindView(R.id.mCompanyFromError)
    AppCompatTextView mCompanyFromError;
    @BindView(R.id.mDebitAccountSpinner)
    Spinner mDebitAccountSpinner;
    @BindView(R.id.mDebitProgressBar)
    ProgressBar mDebitProgressBar;
    @BindView(R.id.mDebitAccountError)
    AppCompatTextView mDebitAccountError;
    @BindView(R.id.mDebitAccountLayout)
    RelativeLayout mDebitAccountLayout;

    @BindView(R.id.mCompanyToSpinner)
    Spinner mCompanyToSpinner;
    @BindView(R.id.mToProgressBar)
    ProgressBar mToProgressBar;
    @BindView(R.id.mCompanyToLayout)
    RelativeLayout mCompanyToLayout;
    @BindView(R.id.mCompanyToError)
    AppCompatTextView mCompanyToError;

    @BindView(R.id.mCreditAccountSpinner)
    Spinner mCreditAccountSpinner;
    @BindView(R.id.mCreditProgressBar)
    ProgressBar mCreditProgressBar;
    @BindView(R.id.mCreditAccountError)
    AppCompatTextView mCreditAccountError;
    @BindView(R.id.mCreditAccountLayout)
    RelativeLayout mCreditAccountLayout;
    @BindView(R.id.edtAmountTextInputLayout)
    TextInputLayout edtAmountTextInputLayout;
    @BindView(R.id.edtAmountValue)
    TextInputEditText edtAmountValue;
    @BindView(R.id.edtRemarksTextInputLayout)
    TextInputLayout edtRemarksTextInputLayout;
    @BindView(R.id.edtRemarksValue)
    TextInputEditText edtRemarksValue;
    @BindView(R.id.mViewDrawLine)
    View mViewDrawLine;
    @BindView(R.id.mRecyclerViewApprovers)
    RecyclerView mRecyclerViewApprovers;
    @BindView(R.id.mSelectApproverButton)
    MaterialButton mSelectApproverButton;
    @BindView(R.id.mShowNoApproverSelect)
    AppCompatTextView mShowNoApproverSelect;
    @BindView(R.id.mCancel)
    MaterialButton mCancelLayout;
    @BindView(R.id.mSubmit)
    MaterialButton mSubmitLayout;
    @BindView(R.id.mApproverListLayout)
    LinearLayout mApproverListLayout;


    /**
     * The activity itself serves as the Context for API calls, adapters, snackbars and the local
     * helpers.
     */
    private Context mContext = this;
    /**
     * Company choices shared by both the From and To spinners through one adapter; index 0 is the
     * "Select Company" entry with id 0, so company i from the response sits at index i + 1.
     */
    private List<SpinnerModel> mListCompany;
    /**
     * Payment accounts of the chosen From company, rebuilt by initLoadDebitAccount with a "Select
     * Account" entry at index 0; onSubmit and initLoadData read it by the debit spinner's
     * position.
     */
    private List<SpinnerModel> mListCompanyDebitBank;
    /**
     * Payment accounts of the chosen To company, replaced with a new list on every initLoadCredit
     * call and read by the credit spinner's position in the same way as the debit list.
     */
    private List<SpinnerModel> mListCompanyCredit;
    /**
     * Session user read once in onCreate; it supplies the spending limit, the approval limit, the
     * minimum approver count, the request type and the company and employee ids.
     */
    UserSessionModel mUserSessionModel;
    /**
     * Approvers picked in the dialog. It starts empty, is rebuilt on each dialog submit, shrinks
     * when a chip is removed, and is serialized into the request by getSelectedApprovers.
     */
    private List<ApproverModel> mSelectedApproverList = new ArrayList<>();
    /**
     * Every approver offered the last time the dialog opened. It stays null until the approver
     * button has been used, and onSubmit treats that null as "nothing selected".
     */
    private List<ApproverModel> mApproverList;
    /**
     * Kept as a field so the chip removal callback can refresh the adapter that holds it.
     */
    private MultiSelectedAdapter selectedAdapter;
    /**
     * Set by the amount watcher. It decides whether onSubmit checks approvers and whether
     * initLoadData sends the request as Approved or Pending. It starts false, so approvers are
     * required until a qualifying amount is typed.
     */
    private boolean IsAutoApproved;
    private String TAG = AddInternalCompanyTActivity.class.getSimpleName();


    /**
     * The order matters here. The session must be read before the amount watcher or the menu use
     * it, and the views must be bound before any init step touches them. An exception in any step
     * is printed and the steps after it are skipped.
     */
    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_add_internal_company_t);
        try {
            mUserSessionModel = new UserPreference(mContext).getUserDetails();
            ButterKnife.bind(this);
            initHeader();
            initLoadDataView();
            initSpinnerLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the sub header with the new request labels and puts the transfer icon to the left of
     * the sub header text.
     */
    private void initHeader() {
        try {
            mSubHeaderTextView.setText(getResources().getString(R.string.label_new_request_sub_title));
            mSubHeaderTitle.setText(getResources().getString(R.string.label_internal_payment_request));
            Drawable mDrawableLeft = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_bank_to_bank_transfer, null);
            mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, null, null, null);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the amount field. The approver section starts hidden, and the watcher shows it only
     * when the amount exceeds the spending limit.
     */
    private void initLoadDataView() {
        try {
            mApproverListLayout.setVisibility(View.GONE);
            // Filters run before the text is committed, so afterTextChanged only ever sees text
            // that DecimalDigitsInputFilter(15, 2) let through.
            edtAmountValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
            edtAmountValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence mCharSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence mCharSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable mEditable) {
                    // Empty text is skipped. Clearing the field therefore keeps the last
                    // IsAutoApproved value and section visibility, and onSubmit reports the empty
                    // amount on its own.
                    if (!TextUtils.isEmpty(mEditable.toString())) {
                        double mAmount = Double.parseDouble(mEditable.toString());
                        int mSpendingLimit = mUserSessionModel.getEmployeeModel().getSpendingLimit();
                        // Worked case with a limit of 500: an amount of 600 gives 500 < 600, so
                        // approvers are required and the section is shown. An amount of 500 gives
                        // 500 < 500, which is false, so the request is auto-approved. An amount
                        // equal to the limit therefore counts as within it.
                        if (mSpendingLimit < mAmount) {
                            // Removes any earlier auto-approved note once the amount rises above
                            // the limit.
                            edtAmountTextInputLayout.setHelperText("");
                            IsAutoApproved = false;
                            mApproverListLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The note shows the typed text and the limit, and the next line draws
                            // it in the success color.
                            edtAmountTextInputLayout.setHelperText("Auto approved (" + mEditable.toString() + " < " + mSpendingLimit + " CA$)");
                            edtAmountTextInputLayout.setHelperTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.color_type_success, null)));
                            IsAutoApproved = true;
                            mApproverListLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the company load and then attaches the two company listeners. Each real selection
     * triggers an account load for that side; the placeholder at position 0 triggers none.
     */
    private void initSpinnerLoad() {
        try {
            initLoadCompany();

            mCompanyFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int mCurrentPosition, long mLong) {
                    // Any selection, including the placeholder, clears the From company error and
                    // its highlighted background.
                    mCompanyFromError.setVisibility(View.GONE);
                    mCompanyFromLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                    // Position 0 is the placeholder, so nothing is fetched. Only the debit
                    // progress bar is hidden, and any accounts loaded earlier stay in the debit
                    // spinner.
                    if (mCurrentPosition == 0) {
                        mDebitProgressBar.setVisibility(View.GONE);
                        return;
                    }
                    // The debit error is cleared here because a fresh account list is about to
                    // load for the new company.
                    mDebitAccountError.setVisibility(View.GONE);
                    mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                    // The shared placeholder at index 0 lets the spinner position index
                    // mListCompany directly.
                    SpinnerModel mSpinnerModel = mListCompany.get(mCurrentPosition);
                    initLoadDebitAccount(mSpinnerModel.getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mCompanyToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int mCurrentPosition, long mLong) {

                    // Clears the To company error and highlight on any pick, in the same way as
                    // the From listener.
                    mCompanyToError.setVisibility(View.GONE);
                    mCompanyToLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));

                    // The placeholder at position 0 loads nothing; only the credit progress bar is
                    // hidden.
                    if (mCurrentPosition == 0) {
                        mCreditProgressBar.setVisibility(View.GONE);
                        return;
                    }
                    // The To spinner reads the same mListCompany as the From spinner, so the same
                    // company can be picked on both sides; onSubmit rejects only identical
                    // accounts, not identical companies.
                    SpinnerModel mSpinnerModel = mListCompany.get(mCurrentPosition);
                    initLoadCreditAccount(mSpinnerModel.getId());

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the company list from scratch with the placeholder first. A Retry that re-runs this
     * method therefore replaces the earlier list instead of appending to it.
     */
    private void initLoadCompany() {
        try {
            mListCompany = new ArrayList<>();
            SpinnerModel mSpinnerModel = new SpinnerModel();
            mSpinnerModel.setId(0);
            mSpinnerModel.setName("Select Company");
            mListCompany.add(mSpinnerModel);

            try {
                // One request feeds both company spinners, so their progress bars and error labels
                // always change together in these callbacks.
                APIHelper.getInstance().onCompanyList(mContext, 1, 1000, "", new APIHelper.CompanyApiListener() {
                    @Override
                    public void onStartProcess() {
                        mFromProgressBar.setVisibility(View.VISIBLE);
                        mToProgressBar.setVisibility(View.VISIBLE);
                        // No company is chosen yet, so the account progress bars are hidden and
                        // the account backgrounds reset to normal.
                        mDebitProgressBar.setVisibility(View.GONE);
                        mCreditProgressBar.setVisibility(View.GONE);

                        mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                        mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));

                    }

                    @Override
                    public void onSuccess(int mItemCount, List<CompanyModel> mCompanyList) {
                        // Appends after the placeholder; three companies in the response give a
                        // list of four entries, at positions 1 to 3.
                        for (CompanyModel mCompanyModel : mCompanyList) {

                            SpinnerModel mInternalTransferModel = new SpinnerModel();
                            mInternalTransferModel.setId(mCompanyModel.getId());
                            mInternalTransferModel.setName(mCompanyModel.getName());
                            mListCompany.add(mInternalTransferModel);
                        }
                        mFromProgressBar.setVisibility(View.GONE);
                        mToProgressBar.setVisibility(View.GONE);
                        // One adapter over one list serves both spinners. The adapter is set only
                        // here, so until this succeeds both spinners have no adapter and onSubmit
                        // reports the missing company.
                        InternalCompanySpinnerAdapter mInternalCompanySpinnerAdapter = new InternalCompanySpinnerAdapter(mContext, R.layout.item_spinner, mListCompany);
                        mCompanyFromSpinner.setAdapter(mInternalCompanySpinnerAdapter);
                        mCompanyToSpinner.setAdapter(mInternalCompanySpinnerAdapter);
                    }

                    @Override
                    public void onNoDataAvailable() {
                        mFromProgressBar.setVisibility(View.GONE);
                        mToProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String mMessage) {

                        mFromProgressBar.setVisibility(View.GONE);
                        mToProgressBar.setVisibility(View.GONE);


                        // Both company error labels may wrap to two lines so longer server
                        // messages fit.
                        mCompanyFromError.setMaxLines(2);
                        mCompanyFromError.setSingleLine(false);
                        mCompanyFromError.setText(mMessage);
                        mCompanyFromError.setVisibility(View.VISIBLE);

                        mCompanyToError.setMaxLines(2);
                        mCompanyToError.setSingleLine(false);
                        mCompanyToError.setText(mMessage);
                        mCompanyToError.setVisibility(View.VISIBLE);
                        // When online, the server message is shown with a Retry that calls
                        // initLoadCompany again. When offline, all four error labels show the
                        // no-internet text and the account progress bars stop, with no Retry
                        // offered.
                        if (isOnline()) {
                            SnackBarUtils.getInstance().onClickBarError(mContext, mMessage, "Retry", v -> {
                                initLoadCompany();
                            });
                        } else {

                            mCompanyToError.setText("No Internet Connection!");
                            mCompanyFromError.setText("No Internet Connection!");
                            mCompanyToError.setVisibility(View.VISIBLE);
                            mCompanyFromError.setVisibility(View.VISIBLE);

                            mCreditAccountError.setText("No Internet Connection!");
                            mDebitAccountError.setText("No Internet Connection!");
                            mCreditAccountError.setVisibility(View.VISIBLE);
                            mDebitAccountError.setVisibility(View.VISIBLE);

                            mCreditProgressBar.setVisibility(View.GONE);
                            mDebitProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the payment accounts of company mId into the debit spinner. It reuses
     * mListCompanyDebitBank, clearing it and putting the placeholder back before the request.
     */
    private void initLoadDebitAccount(int mId) {
        try {
            if (mListCompanyDebitBank == null) {
                mListCompanyDebitBank = new ArrayList<>();
            }
            // Clearing keeps accounts of a previously chosen company out of the new list.
            mListCompanyDebitBank.clear();
            if (mDebitAccountSpinner != null) {
                // The adapter is removed before the request so the old company's accounts cannot
                // be picked while the new ones load; until then onSubmit sees no adapter and
                // reports the debit error.
                mDebitAccountSpinner.setAdapter(null);
                // The listener is replaced on every call. It only clears the error highlight, even
                // when the placeholder is picked.
                mDebitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int mPosition, long l) {
                        mDebitAccountError.setVisibility(View.GONE);
                        mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // The placeholder at index 0 matches the position-0 check in onSubmit and keeps
            // positions aligned with the list.
            SpinnerModel mSpinnerModel = new SpinnerModel();
            mSpinnerModel.setId(0);
            mSpinnerModel.setName("Select Account");
            mListCompanyDebitBank.add(mSpinnerModel);
            APIHelper.getInstance().onGetCompanyPaymentById(mContext, mId, new APIHelper.CompanyPaymentByIdListener() {
                @Override
                public void onStartProcess() {
                    mDebitAccountError.setVisibility(View.GONE);
                    mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                    mDebitProgressBar.setVisibility(View.VISIBLE);

                }

                @Override
                public void onSuccess(List<PayFromModel> mDebitAccountList) {
                    mDebitProgressBar.setVisibility(View.GONE);
                    // Each account becomes an entry whose id is the company payment method id and
                    // whose name is the pay-from text, appended after the placeholder.
                    for (PayFromModel mPayFromModel : mDebitAccountList) {
                        SpinnerModel mInternalTransferModel = new SpinnerModel();
                        mInternalTransferModel.setId(mPayFromModel.getCompanyPaymentMethodId());
                        mInternalTransferModel.setName(mPayFromModel.getPayFrom());
                        mListCompanyDebitBank.add(mInternalTransferModel);
                    }
                    InternalCompanySpinnerAdapter mInternalCompanySpinnerAdapter = new InternalCompanySpinnerAdapter(mContext, R.layout.item_spinner, mListCompanyDebitBank);
                    mDebitAccountSpinner.setAdapter(mInternalCompanySpinnerAdapter);
                }

                @Override
                public void onNoDataAvailable() {
                    mDebitProgressBar.setVisibility(View.GONE);
                    // No accounts: the progress bar stops and whatever adapter the spinner holds
                    // at that moment, if any, is cleared.
                    InternalCompanySpinnerAdapter mInternalCompanySpinnerAdapter = (InternalCompanySpinnerAdapter) mDebitAccountSpinner.getAdapter();
                    if (mInternalCompanySpinnerAdapter != null) {
                        mInternalCompanySpinnerAdapter.clear();
                    }
                }

                @Override
                public void onError(String mMessage) {
                    mDebitProgressBar.setVisibility(View.GONE);
                    mDebitAccountError.setText(mMessage);
                    mDebitAccountError.setMaxLines(2);
                    mDebitAccountError.setSingleLine(false);
                    mDebitAccountError.setVisibility(View.VISIBLE);
                    // Both branches offer a Retry that reloads the same company id; online shows
                    // the server message, offline a fixed no-internet message.
                    if (isOnline()) {
                        SnackBarUtils.getInstance().onClickBarError(mContext, mMessage, "Retry", v -> {
                            initLoadDebitAccount(mId);
                        });
                    } else {
                        SnackBarUtils.getInstance().onClickBarError(mContext, "No Internet Connection!", "Retry", v -> {
                            initLoadDebitAccount(mId);
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the payment accounts of company mId into the credit spinner. It follows the debit flow
     * but starts each call with a new list, so mListCompanyCredit always refers to the latest
     * call's list.
     */
    private void initLoadCreditAccount(int mId) {
        try {
            mListCompanyCredit = new ArrayList<>();
            // Removing the adapter before the request hides the previous company's accounts, and
            // onSubmit reports the credit error until the new adapter is set.
            mCreditAccountSpinner.setAdapter(null);
            if (mListCompanyCredit == null) {
                mListCompanyCredit = new ArrayList<>();
            }
            mListCompanyCredit.clear();
            if (mCreditAccountSpinner != null) {
                mCreditAccountSpinner.setAdapter(null);
                // Replaced on every call; any pick only clears the credit error highlight.
                mCreditAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int mPosition, long l) {
                        mCreditAccountError.setVisibility(View.GONE);
                        mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // Placeholder at index 0, kept in line with the position-0 check in onSubmit.
            SpinnerModel mSpinnerModel = new SpinnerModel();
            mSpinnerModel.setId(0);
            mSpinnerModel.setName("Select Account");
            mListCompanyCredit.add(mSpinnerModel);

            APIHelper.getInstance().onGetCompanyPaymentById(mContext, mId, new APIHelper.CompanyPaymentByIdListener() {
                @Override
                public void onStartProcess() {
                    mCreditProgressBar.setVisibility(View.VISIBLE);
                    mCreditAccountError.setVisibility(View.GONE);
                    mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));

                }

                @Override
                public void onSuccess(List<PayFromModel> mCreditAccountList) {
                    mCreditProgressBar.setVisibility(View.GONE);
                    // Same mapping as on the debit side: payment method id and pay-from text,
                    // after the placeholder.
                    for (PayFromModel mPayFromModel : mCreditAccountList) {
                        SpinnerModel mInternalTransferModel = new SpinnerModel();
                        mInternalTransferModel.setId(mPayFromModel.getCompanyPaymentMethodId());
                        mInternalTransferModel.setName(mPayFromModel.getPayFrom());
                        mListCompanyCredit.add(mInternalTransferModel);
                    }
                    InternalCompanySpinnerAdapter mInternalCompanySpinnerAdapter = new InternalCompanySpinnerAdapter(mContext, R.layout.item_spinner, mListCompanyCredit);
                    mCreditAccountSpinner.setAdapter(mInternalCompanySpinnerAdapter);
                }

                @Override
                public void onNoDataAvailable() {
                    mCreditProgressBar.setVisibility(View.GONE);
                    // No accounts: stops the progress bar and clears the current adapter if the
                    // spinner has one.
                    InternalCompanySpinnerAdapter mInternalCompanySpinnerAdapter = (InternalCompanySpinnerAdapter) mCreditAccountSpinner.getAdapter();
                    if (mInternalCompanySpinnerAdapter != null) {
                        mInternalCompanySpinnerAdapter.clear();
                    }
                }

                @Override
                public void onError(String mMessage) {
                    mCreditProgressBar.setVisibility(View.GONE);
                    mCreditAccountError.setText(mMessage);
                    mCreditAccountError.setMaxLines(2);
                    mCreditAccountError.setSingleLine(false);
                    mCreditAccountError.setVisibility(View.VISIBLE);
                    // Retry re-runs this load with the same company id; the message depends on
                    // whether the device is online.
                    if (isOnline()) {
                        SnackBarUtils.getInstance().onClickBarError(mContext, mMessage, "Retry", v -> {
                            initLoadCreditAccount(mId);
                        });
                    } else {
                        SnackBarUtils.getInstance().onClickBarError(mContext, "No Internet Connection!", "Retry", v -> {
                            initLoadCreditAccount(mId);
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every click bound by ButterKnife, including the header icons and the form
     * buttons.
     */
    @OnClick({R.id.mBackScreen, R.id.mHome, R.id.mMenu, R.id.mSelectApproverButton, R.id.mCancel, R.id.mSubmit, R.id.mListRedirect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The list icon, back arrow and Cancel all fall through to the same back navigation.
            case R.id.mListRedirect:
            case R.id.mBackScreen:
            case R.id.mCancel:
                onBackPressed();
                break;
            case R.id.mHome:
                // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task,
                // discarding this screen and everything under it; the zero transition removes the
                // animation.
                Intent mHomeIntent = new Intent(this, DashboardScreen.class);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mHomeIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.mMenu:
                onShowMenu();
                break;
            // Approvers come from the local ApproverHelper store, not from the API. If none are
            // stored, the empty callback leaves the screen unchanged.
            case R.id.mSelectApproverButton:

                ApproverHelper.getInstance(mContext).getAllApprovers(new ApproverHelper.ApproversListener() {
                    @Override
                    public void onApproverList(List<ApproverModel> mApproverList) {
                        onSelectApprovers(mApproverList);
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });


                break;
            case R.id.mSubmit:
                onSubmit();
                break;
            default:
                break;
        }
    }


    /**
     * Remembers the offered approvers for onSubmit, then opens a multi-select dialog that
     * preselects the current picks and pins the selection count to one number.
     */
    private void onSelectApprovers(List<ApproverModel> mApproverList) {
        this.mApproverList = mApproverList;
        // The divider under the chips stays hidden until onSelected decides whether any approvers
        // were picked.
        mViewDrawLine.setVisibility(View.GONE);
        MultiSelectDialog mMultiSelectDialog = new MultiSelectDialog().title(getResources().getString(R.string.select_apparels)) //setting title for dialog
                .positiveText(getResources().getString(R.string.label_btn_ok))
                .negativeText(getResources().getString(R.string.dialog_cancel_text))
                .preSelectIDsList(getSelectedId()) //List of ids that you need to be selected
                .multiSelectList(getModelForMultiSelect(mApproverList)) // the multi select model list with ids and name
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> mSelectedIds, ArrayList<String> alSelectedNames, String mDataString) {

                        // Rebuilt from the returned ids on each submit, in the order of the ids,
                        // by matching each id against every offered approver.
                        if (mSelectedApproverList == null) {
                            mSelectedApproverList = new ArrayList<>();
                        }
                        mSelectedApproverList.clear();
                        for (int i = 0; i < mSelectedIds.size(); i++) {
                            for (int j = 0; j < mApproverList.size(); j++) {
                                ApproverModel mApproverModel = mApproverList.get(j);
                                if (mSelectedIds.get(i) == mApproverModel.getId()) {
                                    mSelectedApproverList.add(mApproverModel);
                                }
                            }
                        }
                        // Any earlier "please select" message from onSubmit is hidden once the
                        // dialog returns.
                        mShowNoApproverSelect.setVisibility(View.GONE);
                        if (mSelectedApproverList.size() > 0) {
                            mViewDrawLine.setVisibility(View.VISIBLE);
                        } else {
                            mViewDrawLine.setVisibility(View.GONE);
                        }
                        // A new chip adapter is built over the refreshed list each time.
                        initSelectedAdapter();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Dialog cancelled");
                    }
                });
        // Both limits get the same value. With 5 approvers and a minimum of 2, the count is 2.
        // With 1 approver and a minimum of 2, it is 1. With exactly 2 and a minimum of 2, the else
        // branch also gives 2.
        if (mApproverList.size() > mUserSessionModel.getMinApprover()) {
            mMultiSelectDialog.setMinSelectionLimit(mUserSessionModel.getMinApprover());
            mMultiSelectDialog.setMaxSelectionLimit(mUserSessionModel.getMinApprover());
        } else {
            mMultiSelectDialog.setMinSelectionLimit(mApproverList.size());
            mMultiSelectDialog.setMaxSelectionLimit(mApproverList.size());
        }

        mMultiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");

    }


    /**
     * Shows the picked approvers as chips. The adapter wraps mSelectedApproverList itself, so a
     * removal here changes what getSelectedId preselects next time and what the request sends.
     */
    private void initSelectedAdapter() {
        selectedAdapter = new MultiSelectedAdapter(mContext, mSelectedApproverList, (mPosition, mApproverItem) -> {
            // Removes by the tapped position, then refreshes every chip. When the last chip goes,
            // both the list and the divider are hidden.
            mSelectedApproverList.remove(mPosition);
            selectedAdapter.notifyDataSetChanged();
            if (mSelectedApproverList.size() == 0) {
                mRecyclerViewApprovers.setVisibility(View.GONE);
                mViewDrawLine.setVisibility(View.GONE);
            } else {
                mViewDrawLine.setVisibility(View.VISIBLE);
            }
        });
        // A wrapping, row-based flexbox with centered items lets the chips flow onto several lines
        // instead of scrolling sideways.
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mRecyclerViewApprovers.setLayoutManager(mFlexboxLayoutManager);
        mRecyclerViewApprovers.setAdapter(selectedAdapter);
        mRecyclerViewApprovers.setVisibility(View.VISIBLE);
    }


    /**
     * Turns each approver into a MultiSelectModel of id, name and company, keeping the order of
     * the input list.
     */
    private ArrayList<MultiSelectModel> getModelForMultiSelect(List<ApproverModel> mApproverList) {
        ArrayList<MultiSelectModel> alMultiSelectModel = new ArrayList<>();
        for (ApproverModel mapproverModel : mApproverList) {
            alMultiSelectModel.add(new MultiSelectModel(mapproverModel.getId(), mapproverModel.getName(), mapproverModel.getCompany()));
        }
        return alMultiSelectModel;
    }

    /**
     * Collects the ids of the current picks so the dialog reopens with them checked; the null
     * guard keeps an empty list safe.
     */
    private ArrayList<Integer> getSelectedId() {
        if (mSelectedApproverList == null) {
            mSelectedApproverList = new ArrayList<>();
        }
        ArrayList<Integer> preSelectedList = new ArrayList<>();

        for (int i = 0; i < mSelectedApproverList.size(); i++) {
            preSelectedList.add(mSelectedApproverList.get(i).getId());
        }
        return preSelectedList;
    }

    /**
     * Builds a profile popup anchored below mPositionMenuView. It shows the company name, employee
     * name, app version, a logout button and the limits that match the user type.
     */
    private void onShowMenu() {
        try {
            @SuppressLint("InflateParams") View mPopupView = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            PopupWindow mPopupWindow = new PopupWindow(this);
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow.setContentView(mPopupView);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches and focus let the popup close when the user taps elsewhere or
            // presses back; the transparent background lets the layout draw its own shape.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setElevation(5.0f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.showAsDropDown(mPositionMenuView);

            AppCompatTextView mERPNameTextView = mPopupView.findViewById(R.id.tvEmployeeName);
            AppCompatTextView mCompanyTitleTextView = mPopupView.findViewById(R.id.tvCompanyName);
            mCompanyTitleTextView.setText(mUserSessionModel.getCompanyModel().getName());
            mERPNameTextView.setText(mUserSessionModel.getEmployeeModel().getName());

            AppCompatTextView versionName = mPopupView.findViewById(R.id.tvVersionNumber);
            versionName.setText(BuildConfig.VERSION_NAME);

            AppCompatButton mLogOutButton = mPopupView.findViewById(R.id.mLogOut);
            // The popup closes first. onLogoutUser runs only when ConnectionUtils reports a
            // connection; otherwise NoInternetDialog is shown.
            mLogOutButton.setOnClickListener(v -> {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            View mLogoutLineView = mPopupView.findViewById(R.id.mLogoutLine);
            mLogoutLineView.setVisibility(View.VISIBLE);
            AppCompatTextView tvSpendingLimitValue = mPopupView.findViewById(R.id.tvSpendingLimitValue);
            AppCompatTextView tvApprovalLimitValue = mPopupView.findViewById(R.id.tvApprovalLimitValue);
            ConstraintLayout mSpendingLimitLayout = mPopupView.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = mPopupView.findViewById(R.id.mApprovalLimitLayout);
            View mLimitLine = mPopupView.findViewById(R.id.mLimitLine);
            View mApprovalLimitLine = mPopupView.findViewById(R.id.mApprovalLimitLine);

            // "Requester" shows only the spending limit, "Approver" only the approval limit, and
            // "Requester/Approver" both. Any other value leaves the layout's own visibility
            // unchanged.
            switch (AppController.mUserType) {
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
                    tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;

                case "Approver":
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the form in a fixed order: From company, debit account, To company, credit account,
     * distinct accounts, amount, then approvers. It stops at the first failure, highlights that
     * field, and clears each field's error once it passes.
     */
    private void onSubmit() {
        try {
            // No adapter means the list never loaded or is being reloaded; with an adapter holding
            // items, position 0 is the unselected placeholder.
            if (mCompanyFromSpinner == null || mCompanyFromSpinner.getAdapter() == null) {
                mCompanyFromLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCompanyFromError.setText(getString(R.string.label_error_company_from));
                mCompanyFromError.setVisibility(View.VISIBLE);
                return;
            } else if (mCompanyFromSpinner.getAdapter().getCount() > 0 && mCompanyFromSpinner.getSelectedItemPosition() == 0) {
                mCompanyFromLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCompanyFromError.setText(getString(R.string.label_error_company_from));
                mCompanyFromError.setVisibility(View.VISIBLE);
                return;
            }
            mCompanyFromError.setVisibility(View.GONE);
            mCompanyFromLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));


            // The debit account is checked in the same two steps as the From company.
            if (mDebitAccountSpinner == null || mDebitAccountSpinner.getAdapter() == null) {
                mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mDebitAccountError.setVisibility(View.VISIBLE);
                mDebitAccountError.setText(getString(R.string.label_error_debit_account));
                return;
            } else if (mDebitAccountSpinner.getAdapter().getCount() > 0 && mDebitAccountSpinner.getSelectedItemPosition() == 0) {
                mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mDebitAccountError.setVisibility(View.VISIBLE);
                mDebitAccountError.setText(getString(R.string.label_error_debit_account));
                return;
            }
            mDebitAccountError.setVisibility(View.GONE);
            mDebitAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));


            // The To company is checked like the From company, against the same shared company
            // list.
            if (mCompanyToSpinner == null || mCompanyToSpinner.getAdapter() == null) {
                mCompanyToLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCompanyToError.setText(getString(R.string.label_error_company_to));
                mCompanyToError.setVisibility(View.VISIBLE);
                return;
            } else if (mCompanyToSpinner.getAdapter().getCount() > 0 && mCompanyToSpinner.getSelectedItemPosition() == 0) {
                mCompanyToLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCompanyToError.setText(getString(R.string.label_error_company_to));
                mCompanyToError.setVisibility(View.VISIBLE);
                return;
            }
            mCompanyToError.setVisibility(View.GONE);
            mCompanyToLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));


            // The credit account is checked in the same two steps as the debit account.
            if (mCreditAccountSpinner == null || mCreditAccountSpinner.getAdapter() == null) {
                mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCreditAccountError.setVisibility(View.VISIBLE);
                mCreditAccountError.setText(getString(R.string.label_error_credit_account));
                return;
            } else if (mCreditAccountSpinner.getAdapter().getCount() > 0 && mCreditAccountSpinner.getSelectedItemPosition() == 0) {
                mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCreditAccountError.setVisibility(View.VISIBLE);
                mCreditAccountError.setText(getString(R.string.label_error_credit_account));
                return;
            }
            mCreditAccountError.setVisibility(View.GONE);
            mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));

            // Rejects a transfer into the same account, matched by id or by display name. Choosing
            // one company on both sides and the same account gives equal ids; two accounts with
            // different ids but identical names are also rejected. The error appears on the credit
            // field.
            if (mListCompanyDebitBank.get(mDebitAccountSpinner.getSelectedItemPosition()).getId() == mListCompanyCredit.get(mCreditAccountSpinner.getSelectedItemPosition()).getId() ||
                    mListCompanyDebitBank.get(mDebitAccountSpinner.getSelectedItemPosition()).getName().equals(mListCompanyCredit.get(mCreditAccountSpinner.getSelectedItemPosition()).getName())) {
                mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg_selected, null));
                mCreditAccountError.setVisibility(View.VISIBLE);
                mCreditAccountError.setText(getString(R.string.label_error_company_from_to_match));
                return;
            }
            mCreditAccountError.setVisibility(View.GONE);
            mCreditAccountLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spinner_spinner_bg, null));

            // When ValidUtils.onCheckEmpty reports false for the amount field, the amount error is
            // shown and submission stops.
            if (!ValidUtils.onCheckEmpty(edtAmountValue)) {
                edtAmountTextInputLayout.setError(getResources().getString(R.string.error_amount_empty));
                return;
            }
            edtAmountTextInputLayout.setError(null);

            // Approvers matter only when the amount is above the spending limit.
            if (!IsAutoApproved) {
                // A null mApproverList means the dialog was never opened, so the user is asked to
                // pick the minimum number of approvers.
                if (mSelectedApproverList == null || mApproverList == null) {
                    mShowNoApproverSelect.setVisibility(View.VISIBLE);
                    mShowNoApproverSelect.setText(String.format(Locale.getDefault(), "%s %d %s", getResources().getString(R.string.please_select_at_least),
                            mUserSessionModel.getMinApprover(), getResources().getString(R.string.approver)));
                    return;
                }

                // When enough approvers exist, exactly getMinApprover() picks are required: with a
                // minimum of 2, one or three picks fail. When fewer approvers exist than the
                // minimum, any count passes, including none.
                if (mApproverList.size() >= mUserSessionModel.getMinApprover()) {

                    if (mSelectedApproverList.size() != mUserSessionModel.getMinApprover()) {
                        mShowNoApproverSelect.setVisibility(View.VISIBLE);
                        mShowNoApproverSelect.setText(getResources().getString(R.string.label_error_select_approvers));

                        // This overwrites the text set just above, so the user sees the formatted
                        // "please select at least N approver" message.
                        mShowNoApproverSelect.setText(String.format(Locale.getDefault(), "%s %d %s", getResources().getString(R.string.please_select_at_least),
                                mUserSessionModel.getMinApprover(), getResources().getString(R.string.approver)));
                        return;
                    }
                } else {
                    mShowNoApproverSelect.setVisibility(View.GONE);
                }


                mShowNoApproverSelect.setVisibility(View.GONE);
            }

            // The progress dialog appears before the request is built; each result callback in
            // initLoadData hides it.
            showProgressDialog();
            initLoadData(edtAmountValue.getEditableText().toString().trim(),
                    edtRemarksValue.getEditableText().toString().trim());


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the selected spinner positions and the typed amount and remarks. It
     * then sends it through the API when connected, or saves it locally otherwise.
     */
    private void initLoadData(String mAmount, String mRemarks) {
        try {

            ApprovalRequestModel mApprovalRequestModel = new ApprovalRequestModel();
            // Each selected position indexes its own backing list; onSubmit has already rejected
            // position 0 for every spinner that has items.
            mApprovalRequestModel.setFromCompanyId(mListCompany.get(mCompanyFromSpinner.getSelectedItemPosition()).getId());
            mApprovalRequestModel.setFromCompanyName(mListCompany.get(mCompanyFromSpinner.getSelectedItemPosition()).getName());
            mApprovalRequestModel.setFromCompanyPaymentMethodId(mListCompanyDebitBank.get(mDebitAccountSpinner.getSelectedItemPosition()).getId());
            mApprovalRequestModel.setFromCompanyPaymentMethodName(mListCompanyDebitBank.get(mDebitAccountSpinner.getSelectedItemPosition()).getName());
            mApprovalRequestModel.setToCompanyId(mListCompany.get(mCompanyToSpinner.getSelectedItemPosition()).getId());
            mApprovalRequestModel.setToCompanyName(mListCompany.get(mCompanyToSpinner.getSelectedItemPosition()).getName());
            mApprovalRequestModel.setToCompanyPaymentMethodId(mListCompanyCredit.get(mCreditAccountSpinner.getSelectedItemPosition()).getId());
            mApprovalRequestModel.setToCompanyPaymentMethodName(mListCompanyCredit.get(mCreditAccountSpinner.getSelectedItemPosition()).getName());
            mApprovalRequestModel.setDescription(mRemarks);

            // The request type is taken from the session user rather than from this screen.
            mApprovalRequestModel.setType(mUserSessionModel.getType());

            // The trimmed amount is parsed and passed through getRoundOfDouble; a parse failure
            // lands in the NumberFormatException catch below.
            mApprovalRequestModel.setAmount(DoubleRoundOf.getInstance().getRoundOfDouble(Double.parseDouble(mAmount)));
            mApprovalRequestModel.setCompanyId(mUserSessionModel.getCompanyModel().getId());
            mApprovalRequestModel.setEmployeeId(mUserSessionModel.getEmployeeModel().getId());
            mApprovalRequestModel.setRequestedBy(mUserSessionModel.getEmployeeModel().getId());
            // The request time is the current UTC time in the given pattern, without a zone
            // suffix.
            mApprovalRequestModel.setRequestedOn(DateUtils.getInstance().getCurrantUTC("yyyy-MM-dd'T'HH:mm:ss"));
            mApprovalRequestModel.setApprovalStatus("Pending");

            // Approvers are serialized even for auto-approved requests; with no picks, the value
            // is an empty JSON array. The status that is finally kept follows IsAutoApproved:
            // Approved or Pending.
            mApprovalRequestModel.setApprovers(getSelectedApprovers());
            if (IsAutoApproved) {
                mApprovalRequestModel.setApprovalStatus("Approved");
            } else {
                mApprovalRequestModel.setApprovalStatus("Pending");
            }
            mApprovalRequestModel.setIsAutoApproved(IsAutoApproved);


            // When online, the request goes to the API. When offline, it is stored through
            // ApprovalRequestHelper with the sync flag false. Both success paths return RESULT_OK
            // with an empty intent and close the screen.
            if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                APIHelper.getInstance().onAddRequestInternalTransfer(mContext, mApprovalRequestModel, new APIHelper.AddRequestApiListener() {
                    @Override
                    public void onStartProcess() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        hideProgressDialog();

                        Intent mInternalCompany = new Intent();
                        setResult(Activity.RESULT_OK, mInternalCompany);
                        finish();
                    }

                    @Override
                    public void onError(String mMessage) {
                        hideProgressDialog();
                        // Retry calls onSubmit, so the whole form is checked again before another
                        // send.
                        SnackBarUtils.getInstance().onClickBarError(mContext, mMessage, "Retry", v -> {
                            onSubmit();
                        });
                    }
                });
            } else {
                // Local copies are flagged as not synced, unlike requests accepted by the API.
                mApprovalRequestModel.setSync(false);
                ApprovalRequestHelper.getInstance(mContext).addRequestApprovalRequest(mApprovalRequestModel, new ApprovalRequestHelper.ApprovalAddListener() {
                    @Override
                    public void onSuccess(ApprovalRequestModel mmApprovalRequestModel) {
                        hideProgressDialog();

                        Intent mInternalCompany = new Intent();
                        setResult(Activity.RESULT_OK, mInternalCompany);
                        finish();
                    }

                    @Override
                    public void onError(String mMessage) {
                        hideProgressDialog();
                        // A local save failure shows the generic "something went wrong" text, not
                        // the helper's message, with a Retry that runs onSubmit again.
                        SnackBarUtils.getInstance().onClickBarError(mContext, getResources().getString(R.string.label_something_went_wrong), "Retry", v -> {
                            onSubmit();
                        });
                    }
                });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one ApproversModel per picked approver, carrying only the employee id, and lets Gson
     * turn the list into a JSON array. Picks with ids 7 and 9 give two objects in that order.
     */
    private String getSelectedApprovers() {
        List<ApproversModel> approversModelsList = new ArrayList<>();

        for (ApproverModel mApproverModel : mSelectedApproverList) {

            ApproversModel mApproversModel = new ApproversModel();
            mApproversModel.setEmployeeId(mApproverModel.getId());
            approversModelsList.add(mApproversModel);
        }

        Gson gson = new Gson();
        return gson.toJson(approversModelsList);
    }

}
