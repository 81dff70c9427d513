/*
 * Shows a single approval request fetched by its id, and lets a user of type "Approver" who has
 * not yet approved it accept or reject it with remarks, a rejection reason and a drawn signature.
 * onCreate binds the views and runs initExtract, which stores the intent's HeaderName as the
 * session type and asks APIHelper for the request. The success callback stores the model in
 * mApprovalRequestModel, then runs initViewVisibility, initLoadViewData, the two document loaders
 * and initApproverList, in that order. The order matters because initApproverList reads
 * mShowOtherApprovers and the visibility of mViewRequesterLayout, both set by initViewVisibility.
 * The session type picks the purchase-order/invoice section or the inter-company-transfer section,
 * while AppController.mUserType decides whether the approval panel appears; onSubmit writes the
 * decision and signature path into the same model, and after confirmation initStoreDatabase sends
 * it through APIHelper.
 */
package com.velrivia.goahead;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.RequestTypeScreen;
import com.velrivia.goahead.adapter.ApproverAdapter;
import com.velrivia.goahead.adapter.RejectionSpinnerAdapter;
import com.velrivia.goahead.adapter.ViewFilesAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.ImageViewerAsyncTask;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.RejectionModel;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.model.SpinnerModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.tools.DividerItemDecorator;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.FileUtil;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApprovalRequestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onShowProcess, onHideProcess and onNoInternet each make exactly one of mMainLayout,
     * mLoadProcessLayout and mNoInternetLayout visible. The load request's error callback differs:
     * it only hides the loading layout.
     */
    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.mLoadProcessLayout)
    ConstraintLayout mLoadProcessLayout;
    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;
    @BindView(R.id.mSubmit)
    MaterialButton mSubmit;
    @BindView(R.id.mCancel)
    MaterialButton mCancel;
    @BindView(R.id.mHeaderTitle)
    AppCompatTextView mHeaderTitle;
    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;
    /**
     * Checked by onSubmit. An empty pad shows mNoSignatureDraw and stops the submit. Otherwise the
     * pad's bitmap is saved as a JPEG in the folder FileUtil.onCacheDirForImage gives for
     * "Signature", and that file path goes into the model as the approver signature.
     */
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.mClearSignaturePad)
    AppCompatImageView mClearSignaturePad;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    /**
     * onSubmit shows this warning when no signature is drawn or the saved file is missing. The pad
     * listener hides it again when signing starts or the pad is cleared.
     */
    @BindView(R.id.mNoSignatureDraw)
    AppCompatTextView mNoSignatureDraw;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    /**
     * Anchor under which onShowMenu drops the profile popup.
     */
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;

    //view Request Status
    @BindView(R.id.mCompanyNamePO)
    AppCompatTextView mCompanyNamePO;
    @BindView(R.id.mRequesterNamePO)
    AppCompatTextView mRequesterNamePO;
    @BindView(R.id.mVendorName)
    AppCompatTextView mVendorName;
    @BindView(R.id.mDocNumber)
    AppCompatTextView mDocNumber;
    @BindView(R.id.mDocDate)
    AppCompatTextView mDocDate;
    @BindView(R.id.mAmount)
    AppCompatTextView mAmount;
    @BindView(R.id.mExpensesType)
    AppCompatTextView mExpensesType;
    @BindView(R.id.mViewDocNumber)
    AppCompatTextView mViewDocNumber;
    @BindView(R.id.mViewDocDate)
    AppCompatTextView mViewDocDate;
    @BindView(R.id.mViewRemarksCard)
    ConstraintLayout mViewRemarksCard;
    @BindView(R.id.mRemarks)
    AppCompatTextView mRemarks;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRadioAccepted)
    MaterialRadioButton mRadioAccepted;
    @BindView(R.id.mRadioRejected)
    MaterialRadioButton mRadioRejected;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.edtRemarksApprovalValue)
    TextInputEditText edtRemarksApprovalValue;
    @BindView(R.id.edtRemarksApprovalTextInputLayout)
    TextInputLayout edtRemarksApprovalTextInputLayout;
    @BindView(R.id.edtRemarksRejectedValue)
    TextInputEditText edtRemarksRejectedValue;
    @BindView(R.id.edtRemarksRejectedTextInputLayout)
    TextInputLayout edtRemarksRejectedTextInputLayout;
    /**
     * Backed by mRejectedReasonRequesterList, which holds a "Select" entry, then the stored
     * reasons, then "Other". With three stored reasons the list has five entries. Position 0 is
     * "Select", which onSubmit treats as no choice; positions 1 to 3 carry reason ids; position 4
     * (size - 1) is "Other", which needs typed text in edtRejectionValue.
     */
    @BindView(R.id.mRejectedSpinner)
    Spinner mRejectedSpinner;
    @BindView(R.id.edtRejectionInputLayout)
    TextInputLayout edtRejectionInputLayout;
    /**
     * Free-text reason, read only when the spinner is on its last entry, "Other". The spinner
     * listener shows or hides its layout.
     */
    @BindView(R.id.edtRejectionValue)
    TextInputEditText edtRejectionValue;
    /**
     * Error label that onSubmit shows when the spinner is still on "Select". Any spinner selection
     * hides it again.
     */
    @BindView(R.id.mSelectRejectedReason)
    AppCompatTextView mSelectRejectedReason;
    @BindView(R.id.mRejectedReasonTV)
    AppCompatTextView mRejectedReasonTV;
    @BindView(R.id.mRejectedReasonLayout)
    LinearLayout mRejectedReasonLayout;
    /**
     * Button group, made visible only for a pending request that the current Approver has not yet
     * approved.
     */
    @BindView(R.id.llBtnGroup)
    LinearLayout llBtnGroup;
    @BindView(R.id.mApprovalLayout)
    LinearLayout mApprovalLayout;
    /**
     * initApproverList shows this instead of the approver list when mViewRequesterLayout is
     * visible and the server returned no approvers.
     */
    @BindView(R.id.mAutoApproveTv)
    AppCompatTextView mAutoApproveTv;
    @BindView(R.id.mViewRequestLayout)
    LinearLayout mViewRequestLayout;
    //View Bank Transfer
    @BindView(R.id.mViewBankRequestLayout)
    LinearLayout mViewBankRequestLayout;
    @BindView(R.id.mCompanyNameBank)
    AppCompatTextView mCompanyNameBank;
    @BindView(R.id.mRequesterNameBank)
    AppCompatTextView mRequesterNameBank;
    @BindView(R.id.mFromCompanyName)
    AppCompatTextView mFromCompanyName;
    @BindView(R.id.mToCompanyName)
    AppCompatTextView mToCompanyName;
    @BindView(R.id.mDebitBankName)
    AppCompatTextView mDebitBankName;
    @BindView(R.id.mCreditBankName)
    AppCompatTextView mCreditBankName;
    @BindView(R.id.mBankAmount)
    AppCompatTextView mBankAmount;
    @BindView(R.id.mRemarkBankConstraintLayout)
    ConstraintLayout mRemarkBankConstraintLayout;
    @BindView(R.id.mViewBankRemarks)
    AppCompatTextView mViewBankRemarks;
    /**
     * initViewVisibility sets this visible for each status it handles. initApproverList reads that
     * visibility to decide whether an empty approver list shows mAutoApproveTv.
     */
    @BindView(R.id.mViewRequesterLayout)
    LinearLayout mViewRequesterLayout;
    //Payment Detail.
    @BindView(R.id.mPaymentDetailLayout)
    LinearLayout mPaymentDetailLayout;
    @BindView(R.id.mPaymentTitle)
    AppCompatTextView mPaymentTitle;
    @BindView(R.id.mPaymentMethodTV)
    AppCompatTextView mPaymentMethodTV;
    @BindView(R.id.mPaymentMethod)
    AppCompatTextView mPaymentMethod;
    @BindView(R.id.mPaymentOnName)
    AppCompatTextView mPaymentOnName;
    @BindView(R.id.mPaymentOn)
    AppCompatTextView mPaymentOn;
    @BindView(R.id.mPaidAmountTitle)
    AppCompatTextView mPaidAmountTitle;
    @BindView(R.id.mPaidAmount)
    AppCompatTextView mPaidAmount;
    @BindView(R.id.mPaymentRemarksTitle)
    AppCompatTextView mPaymentRemarksTitle;
    @BindView(R.id.mPaymentRemarks)
    AppCompatTextView mPaymentRemarks;
    @BindView(R.id.mPaymentSignatureTv)
    AppCompatTextView mPaymentSignatureTv;
    @BindView(R.id.mPaymentSignatureImage)
    AppCompatImageView mPaymentSignatureImage;
    @BindView(R.id.mPaymentDocTitle)
    AppCompatTextView mPaymentDocTitle;
    @BindView(R.id.mPaymentDocRecyclerView)
    RecyclerView mPaymentDocRecyclerView;
    @BindView(R.id.mmPaymentRemarksLayout)
    ConstraintLayout mPaymentRemarksLayout;
    @BindView(R.id.mPaymentMethodLayout)
    ConstraintLayout mPaymentMethodLayout;
    @BindView(R.id.mPaymentFilesLayout)
    ConstraintLayout mPaymentFilesLayout;
    @BindView(R.id.mSignatureImageLayout)
    ConstraintLayout mSignatureImageLayout;
    @BindView(R.id.mPaymentPayFrom)
    AppCompatTextView mPaymentPayFrom;
    @BindView(R.id.mPaymentPayFromLayout)
    ConstraintLayout mPaymentPayFromLayout;
    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mListRedirect)
    AppCompatImageView mListRedirect;
    @BindView(R.id.mApproveListTitle)
    AppCompatTextView mApproveListTitle;
    @BindView(R.id.mRecyclerApprover)
    RecyclerView mRecyclerApprover;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;
    @BindView(R.id.mFilesLayout)
    ConstraintLayout mFilesLayout;

    /**
     * Session read from UserPreference in onCreate. initExtract overwrites its type and process
     * name from the intent and saves it back. Approver entries are matched against its employee
     * id.
     */
    private UserSessionModel mUserSessionModel;
    private Context mContext = this;
    /**
     * Null until RejectedHelper delivers reasons. After that it is indexed exactly like the
     * spinner, so onSubmit can read the chosen entry by spinner position.
     */
    private List<RejectionModel> mRejectedReasonRequesterList;
    /**
     * Null until the request arrives. The load callback fills it and every view-filling method
     * reads it; onSubmit then changes it in place and initStoreDatabase sends it as-is.
     */
    private ApprovalRequestModel mApprovalRequestModel;
    private LinkPreference mLinkPreference;
    /**
     * initViewVisibility sets this for a pending request the Approver can still act on.
     * initApproverList then drops the current user's own entries from the list it shows.
     */
    boolean mShowOtherApprovers = false;

    /**
     * Binds the views, loads the session, wires every click target to onClick, then runs
     * initExtract, initSignature and initAction. Any exception is only printed, so a failure skips
     * the later steps and leaves the screen set up only as far as it got.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreval_request);
        ButterKnife.bind(this);
        try {
            ButterKnife.bind(this);
            mUserSessionModel = new UserPreference(mContext).getUserDetails();
            mLinkPreference = new LinkPreference(mContext);
            // AppController.mUserType is a shared static. It is filled from the session only when
            // empty, so a value set elsewhere is kept.
            if (TextUtils.isEmpty(AppController.mUserType)) {
                AppController.mUserType = mUserSessionModel.getUserAccess();
            }
            mBackScreen.setOnClickListener(this);
            mMenu.setOnClickListener(this);
            mHome.setOnClickListener(this);
            mListRedirect.setOnClickListener(this);
            mClearSignaturePad.setOnClickListener(this);
            mSubmit.setOnClickListener(this);
            mCancel.setOnClickListener(this);
            mRetryButton.setOnClickListener(this);
            mNoSignatureDraw.setVisibility(View.GONE);
            // initExtract runs first and may start the request. initSignature and initAction then
            // attach the pad listener and set up the radio group with Accepted checked.
            initExtract();
            initSignature();
            initAction();
            mLinkPreference.onClearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initExtract() {
        try {
            // With no extras at all, nothing is loaded and the screen keeps its layout defaults.
            // With extras but no request id, the user is sent back.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("ApprovalRequestModel_Id")) {
                    // The fallback 1 is never used, because the key was checked just above.
                    int mID = getIntent().getIntExtra("ApprovalRequestModel_Id", 1);
                    if (getIntent().getExtras().containsKey("HeaderName")) {
                        // HeaderName becomes both the type and the process name of the session,
                        // and the session is saved. initHeader and initLoadViewData therefore read
                        // the request type from the session rather than from the intent.
                        String lName = getIntent().getStringExtra("HeaderName");
                        mUserSessionModel.setType(lName);
                        mUserSessionModel.setProcessName(lName);
                        new UserPreference(mContext).createLoginSession(mUserSessionModel);
                    }
                    initHeader();
                    // When offline, the no-internet layout is shown. Its retry button calls
                    // initExtract again, which repeats this check.
                    if (isOnline()) {
                        initLoadData(mID);
                    } else {
                        onNoInternet();
                    }
                } else {
                    onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAction() {
        try {
            // Accepted shows the approval remarks field. Rejected shows the rejection remarks, the
            // reason spinner and its label. The checked id is read from the group and equals
            // checkId here.
            mRadioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
                int selectId = mRadioGroup.getCheckedRadioButtonId();
                switch (selectId) {
                    case R.id.mRadioAccepted: {
                        mRejectedReasonTV.setVisibility(View.GONE);
                        mRejectedReasonLayout.setVisibility(View.GONE);
                        edtRemarksApprovalTextInputLayout.setVisibility(View.VISIBLE);
                        edtRemarksRejectedTextInputLayout.setVisibility(View.GONE);
                    }
                    break;
                    case R.id.mRadioRejected: {
                        edtRemarksApprovalTextInputLayout.setVisibility(View.GONE);
                        edtRemarksRejectedTextInputLayout.setVisibility(View.VISIBLE);
                        mRejectedReasonTV.setVisibility(View.VISIBLE);
                        mRejectedReasonLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            });
            // Accepted is set after the listener is attached, so the listener applies the Accepted
            // layout at once. initViewVisibility runs this method again, which replaces the
            // listener and checks Accepted again.
            mRadioAccepted.setChecked(true);
            mRadioRejected.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSignature() {
        try {
            // onStartSigning and onClear both hide the missing-signature warning that onSubmit may
            // have shown; onSigned does nothing.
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
     * Sets the fixed titles, then uses the session type to set the document number and date
     * labels, the sub-header title and its left-hand icon. Inter-company transfers keep the
     * layout's number and date labels. An unmatched type changes only the fixed titles. Only
     * Resources.NotFoundException is caught here, so other exceptions reach initExtract's catch.
     */
    private void initHeader() {
        try {
            mHeaderTitle.setText(getResources().getString(R.string.app_name));
            mSubHeaderTextView.setText(getResources().getString(R.string.label_view_request_sub_title));
            switch (mUserSessionModel.getType()) {
                case "PurchaseOrder": {
                    mViewDocNumber.setText(getResources().getString(R.string.label_PO_doc_number));
                    mViewDocDate.setText(getResources().getString(R.string.label_PO_doc_date));
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_purchase_order));
                    Drawable img = mContext.getResources().getDrawable(R.drawable.ic_purchase_order);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                break;
                case "Invoice": {
                    mViewDocNumber.setText(getResources().getString(R.string.label_Invoice_doc_number));
                    mViewDocDate.setText(getResources().getString(R.string.label_Invoice_doc_date));
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_invoice));
                    Drawable img = mContext.getResources().getDrawable(R.drawable.ic_invoice);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                break;
                case "InterCompanyTransfer": {
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_inter_com_transfer));
                    Drawable img = mContext.getResources().getDrawable(R.drawable.ic_bank_to_bank_transfer);
                    mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the request by id through APIHelper. The callback shows the loading layout on start
     * and fills the screen on success. On error it offers a Retry that calls this method again
     * with the same id.
     */
    private void initLoadData(int requestId) {
        try {
            APIHelper.getInstance().onGetRequestDataById(mContext, requestId, new APIHelper.RequestByIdApiListener() {
                @Override
                public void onStartProcess() {
                    onShowProcess();
                }

                @Override
                public void onSuccess(ApprovalRequestModel approvalRequestModel, List<ApproverModelDetails> approverModelDetailsList, List<RequestDocumentModel> documentModelList, List<RequestDocumentModel> paymentDocumentList) {
                    // The loading layout is hidden first, which makes mMainLayout visible before
                    // the sections inside it are filled.
                    onHideProcess();
                    mApprovalRequestModel = approvalRequestModel;
                    // mApprovedCount becomes 1 only for an "Approver" user whose employee id
                    // appears on an entry with status "Approved". For example, entries (7,
                    // Approved) and (9, Pending) with employee 9 leave it at 0, so the approval
                    // panel can still be shown; employee 7 gets 1. Users of type
                    // "Requester/Approver" never enter this loop.
                    int mApprovedCount = 0;
                    if (AppController.mUserType.equals("Approver")) {
                        if (approverModelDetailsList != null && approverModelDetailsList.size() > 0) {
                            for (int i = 0; i < approverModelDetailsList.size(); i++) {
                                ApproverModelDetails mApproverModelDetails = approverModelDetailsList.get(i);
                                if (mApproverModelDetails.getStatus().equals("Approved")) {
                                    if (mApproverModelDetails.getApprovedBy() == mUserSessionModel.getEmployeeModel().getId()) {
                                        mApprovedCount = 1;
                                    }
                                }
                            }
                        }
                    }
                    // This must run before initApproverList, which reads mShowOtherApprovers and
                    // the mViewRequesterLayout visibility set here.
                    initViewVisibility(mApprovedCount != 0);
                    initLoadViewData();
                    initLoadDocuments(documentModelList);
                    initApproverList(approverModelDetailsList);
                    initLoadPaymentDocuments(paymentDocumentList);
                }

                @Override
                public void onNoDataAvailable() {
                    // With no data, the main layout is shown but nothing is filled, so the views
                    // keep their layout defaults.
                    onHideProcess();
                }

                @Override
                public void onError(String error) {
                    // Only the loading layout is hidden here. The snackbar's Retry repeats
                    // initLoadData with the requestId captured by this callback.
                    mLoadProcessLayout.setVisibility(View.GONE);
                    SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", action -> {
                        initLoadData(requestId);
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses sections by the loaded status; isApproved is true when the current Approver has
     * already approved. A status other than Pending, Approved or Rejected matches no case and
     * leaves every section as it was.
     */
    private void initViewVisibility(boolean isApproved) {
        try {
            switch (mApprovalRequestModel.getApprovalStatus()) {
                case "Pending": {
                    mPaymentDetailLayout.setVisibility(View.GONE);
                    // Only a user whose type is exactly "Approver" and who has not approved yet
                    // gets the approval panel and buttons. initAction and initSignature run again,
                    // so the panel starts with Accepted checked.
                    if (AppController.mUserType.equals("Approver") && !isApproved) {
                        mApprovalLayout.setVisibility(View.VISIBLE);
                        mViewRequesterLayout.setVisibility(View.VISIBLE);
                        mApproveListTitle.setText("Other Approvers");
                        mShowOtherApprovers = true;
                        initAction();
                        initSignature();
                        llBtnGroup.setVisibility(View.VISIBLE);
                    } else {
                        // The flag is cleared here, so a user who can only view sees the full
                        // approver list under the status title.
                        mShowOtherApprovers = false;
                        mApprovalLayout.setVisibility(View.GONE);
                        mViewRequesterLayout.setVisibility(View.VISIBLE);
                        mApproveListTitle.setText(getResources().getString(R.string.label_approval_status));
                        llBtnGroup.setVisibility(View.GONE);
                    }
                }
                break;
                case "Approved": {
                    llBtnGroup.setVisibility(View.GONE);
                    mApprovalLayout.setVisibility(View.GONE);
                    mViewRequesterLayout.setVisibility(View.VISIBLE);
                    mApproveListTitle.setText(getResources().getString(R.string.label_approval_status));
                    // Payment details are hidden only when both the payment method id and the paid
                    // amount are 0. For example, a method id of 0 with 150.0 paid still shows
                    // them, and initLoadPaymentView then fills whichever fields have values.
                    if (mApprovalRequestModel.getCompanyPaymentMethodId() == 0 && mApprovalRequestModel.getPaidAmount() == 0) {
                        mPaymentDetailLayout.setVisibility(View.GONE);
                    } else {
                        mPaymentDetailLayout.setVisibility(View.VISIBLE);
                        initLoadPaymentView();
                    }
                }
                break;
                case "Rejected": {
                    llBtnGroup.setVisibility(View.GONE);
                    mApprovalLayout.setVisibility(View.GONE);
                    mViewRequesterLayout.setVisibility(View.VISIBLE);
                    mApproveListTitle.setText(getResources().getString(R.string.label_approval_status));
                    // Rejected requests follow the same payment rule as approved ones.
                    if (mApprovalRequestModel.getCompanyPaymentMethodId() == 0 && mApprovalRequestModel.getPaidAmount() == 0) {
                        mPaymentDetailLayout.setVisibility(View.GONE);
                    } else {
                        mPaymentDetailLayout.setVisibility(View.VISIBLE);
                        initLoadPaymentView();
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the payment section from the model. Each field is set only when
     * ValidUtils.onCheckEmpty passes for its value; the method, remarks and signature rows are
     * hidden when it does not.
     */
    private void initLoadPaymentView() {
        try {
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getPaymentMethod())) {
                mPaymentMethodLayout.setVisibility(View.VISIBLE);
                // Method and source are joined as "method (payFrom)": a method "Cheque" with
                // payFrom "Main" shows "Cheque (Main)". A null payFrom prints as "null" through
                // String.format.
                String paymentMethodWithPayFrom = String.format("%s (%s)", mApprovalRequestModel.getPaymentMethod(), mApprovalRequestModel.getPayFrom());
                mPaymentMethod.setText(paymentMethodWithPayFrom);
            } else {
                mPaymentMethodLayout.setVisibility(View.GONE);
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getPaymentOn())) {
                // The server date in "yyyy-MM-dd'T'HH:mm:ss" is cut down to "dd-MMM-yyyy". It is the
                // picked calendar day, so it is shown without a zone shift.
                String mUtc = DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy", mApprovalRequestModel.getPaymentOn());
                mPaymentOn.setText(mUtc);
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getPaidAmount())) {
                // The paid amount is shown through DoubleRoundOf without the "$" prefix that the
                // request amount gets.
                mPaidAmount.setText(DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getPaidAmount()));
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getPaymentRemarks())) {
                mPaymentRemarksLayout.setVisibility(View.VISIBLE);
                mPaymentRemarks.setText(mApprovalRequestModel.getPaymentRemarks());
            } else {
                mPaymentRemarksLayout.setVisibility(View.GONE);
            }
            // The signature image is looked up in the "Signature" cache folder under the file name
            // URLUtil guesses from its URL. A cached file is decoded with getBitmap. Otherwise
            // ImageViewerAsyncTask is built with the URL, and its callback puts the bitmap into
            // the view.
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getPaymentSignatureURL())) {
                mSignatureImageLayout.setVisibility(View.VISIBLE);
                File root = FileUtil.onCacheDirForImage(mContext, "Signature");
                String fileName = URLUtil.guessFileName(mApprovalRequestModel.getPaymentSignatureURL(), null, null);
                File destination = new File(root, fileName);
                if (destination.exists()) {
                    Bitmap b = getBitmap(destination.getPath());
                    if (b != null) {
                        mPaymentSignatureImage.setImageBitmap(b);
                    }
                } else {
                    ImageViewerAsyncTask task = new ImageViewerAsyncTask(bitmap -> {
                        if (bitmap != null) {
                            try {
                                if (destination.exists()) {
                                    FileOutputStream fos = new FileOutputStream(destination);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            mPaymentSignatureImage.setImageBitmap(bitmap);
                        }
                    });
                    task.build(mApprovalRequestModel.getPaymentSignatureURL());
                }
            } else {
                mSignatureImageLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the session type to show either the purchase/invoice section or the bank-transfer
     * section, and fills it. Both kinds also load the rejection reasons into the spinner. An
     * unmatched type leaves both sections and the spinner untouched.
     */
    private void initLoadViewData() {
        try {
            switch (mUserSessionModel.getType()) {
                case "PurchaseOrder":
                case "Invoice": {
                    mViewRequestLayout.setVisibility(View.VISIBLE);
                    mViewBankRequestLayout.setVisibility(View.GONE);
                    initLoadPurchaseInvoice();
                    initSpinnerRejectedRequest();
                }
                break;
                case "InterCompanyTransfer": {
                    mViewRequestLayout.setVisibility(View.GONE);
                    mViewBankRequestLayout.setVisibility(View.VISIBLE);
                    initLoadViewBankTransfer();
                    initSpinnerRejectedRequest();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares each request document for ViewFilesAdapter: its MIME type from the URL, an image or
     * document type, and whether a copy with the URL's file name already sits in the "Image" cache
     * folder. An empty list hides the files section.
     */
    private void initLoadDocuments(List<RequestDocumentModel> documentModelList) {
        try {
            if (documentModelList.size() > 0) {
                mFilesLayout.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                // The copy only bounds the loop. Models are read from and written back to
                // documentModelList, so the objects passed in are the ones changed.
                List<RequestDocumentModel> mList = new ArrayList<>(documentModelList);
                for (int i = 0; i < mList.size(); i++) {
                    RequestDocumentModel mDocumentModel = documentModelList.get(i);
                    mDocumentModel.setMimeType(getMimeType(mDocumentModel.getDocumentURL()));
                    // ViewFilesAdapter gets TYPE_IMAGE for MIME types starting with image/jpg,
                    // image/png or image/jpeg, and TYPE_DOCUMENTS for everything else.
                    if (mDocumentModel.getMimeType().startsWith("image/jpg")) {
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (mDocumentModel.getMimeType().startsWith("image/png")) {
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (mDocumentModel.getMimeType().startsWith("image/jpeg")) {
                        // This branch is needed because "image/jpeg" does not start with
                        // "image/jpg": the strings differ at the ninth character, "e" against "g".
                        // A type such as "image/gif" falls through to TYPE_DOCUMENTS.
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else {
                        mDocumentModel.setType(Constants.TYPE_DOCUMENTS);
                    }
                    mDocumentModel.setDownload(false);
                    // The download flag is reset to false, then set to true only when the cached
                    // file exists. In that case the file's path is also stored on the model.
                    File root = FileUtil.onCacheDirForImage(mContext, "Image");
                    File destination = new File(root, FileUtil.getFileNameByUrl(mDocumentModel.getDocumentURL()));
                    if (destination.exists()) {
                        mDocumentModel.setDownload(true);
                        mDocumentModel.setFilePath(destination.getPath());
                    }
                    // Writes back the same object read at index i, so the list keeps its size and
                    // order.
                    documentModelList.set(i, mDocumentModel);
                }
                // The adapter gets the original list, which now holds the updated models.
                ViewFilesAdapter adapter = new ViewFilesAdapter(mContext, documentModelList);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(adapter);
            } else {
                mFilesLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list while mViewRequesterLayout is visible shows mAutoApproveTv instead of the
     * list. A non-empty list is shown, filtered first when mShowOtherApprovers is set.
     */
    private void initApproverList(List<ApproverModelDetails> mList) {
        try {
            if (mViewRequesterLayout.getVisibility() == View.VISIBLE && mList.size() == 0) {
                mRecyclerApprover.setVisibility(View.GONE);
                mAutoApproveTv.setVisibility(View.VISIBLE);
            } else {
                mAutoApproveTv.setVisibility(View.GONE);
                if (mList != null && mList.size() > 0) {
                    if (mShowOtherApprovers) {
                        // getModelList runs before addAll, so the list is emptied and then
                        // refilled with the entries not approved by the current user. With entries
                        // approvedBy 3, 5 and 3 and employee 3, only the entry for 5 remains. If
                        // every entry is the user's own, the adapter gets an empty list.
                        mList.addAll(getModelList(mList));
                    }
                    mRecyclerApprover.setVisibility(View.VISIBLE);
                    mRecyclerApprover.setLayoutManager(new LinearLayoutManager(mContext));
                    ApproverAdapter adapter = new ApproverAdapter(mContext, mList);
                    DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(mContext, R.drawable.divider));
                    mRecyclerApprover.addItemDecoration(dividerItemDecorator);
                    mRecyclerApprover.setAdapter(adapter);
                } else {
                    mViewRequesterLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the approvers other than the current user and empties the given list.
    private List<ApproverModelDetails> getModelList(List<ApproverModelDetails> mList) {
        // For example, with approvedBy values 4 and 8 and employee id 4, the result holds only the
        // entry for 8, and the passed list is left empty.
        List<ApproverModelDetails> mDetails = new ArrayList<>();
        for (ApproverModelDetails model : mList) {
            if (model.getApprovedBy() != mUserSessionModel.getEmployeeModel().getId()) {
                mDetails.add(model);
            }
        }
        mList.clear();
        return mDetails;
    }

    /**
     * Applies the same preparation as initLoadDocuments to the payment documents, shown in
     * mPaymentDocRecyclerView. Both lists share the "Image" cache folder, so a cached file with a
     * matching name counts as downloaded for either list.
     */
    private void initLoadPaymentDocuments(List<RequestDocumentModel> mList) {
        try {
            if (mList.size() > 0) {
                mPaymentFilesLayout.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                mPaymentDocRecyclerView.setLayoutManager(layoutManager);
                List<RequestDocumentModel> mDocumentModels = new ArrayList<>(mList);
                for (int i = 0; i < mDocumentModels.size(); i++) {
                    RequestDocumentModel mDocumentModel = mList.get(i);
                    mDocumentModel.setMimeType(getMimeType(mDocumentModel.getDocumentURL()));
                    if (mDocumentModel.getMimeType().startsWith("image/jpg")) {
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (mDocumentModel.getMimeType().startsWith("image/png")) {
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (mDocumentModel.getMimeType().startsWith("image/jpeg")) {
                        mDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else {
                        mDocumentModel.setType(Constants.TYPE_DOCUMENTS);
                    }
                    mDocumentModel.setDownload(false);
                    File root = FileUtil.onCacheDirForImage(mContext, "Image");
                    File destination = new File(root, FileUtil.getFileNameByUrl(mDocumentModel.getDocumentURL()));
                    if (destination.exists()) {
                        mDocumentModel.setDownload(true);
                        mDocumentModel.setFilePath(destination.getPath());
                    }
                    mList.set(i, mDocumentModel);
                }
                ViewFilesAdapter adapter = new ViewFilesAdapter(mContext, mList);
                mPaymentDocRecyclerView.setHasFixedSize(true);
                mPaymentDocRecyclerView.setAdapter(adapter);
            } else {
                mPaymentFilesLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the no-internet layout, whose retry button calls initExtract.
     */
    private void onNoInternet() {
        try {
            mLoadProcessLayout.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.VISIBLE);
            mMainLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShowProcess() {
        try {
            mLoadProcessLayout.setVisibility(View.VISIBLE);
            mNoInternetLayout.setVisibility(View.GONE);
            mMainLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the main layout; called when a load succeeds or returns no data.
     */
    private void onHideProcess() {
        try {
            mLoadProcessLayout.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.GONE);
            mMainLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the "Other" text field, then builds the spinner from RejectedHelper's stored reasons.
     * If none are available, the callback does nothing: the spinner gets no adapter and
     * mRejectedReasonRequesterList stays as it was.
     */
    private void initSpinnerRejectedRequest() {
        try {
            edtRejectionInputLayout.setVisibility(View.GONE);
            RejectedHelper.getInstance(mContext).getAllRejectionReasons(new RejectedHelper.RejectionListener() {
                @Override
                public void onRejectionList(List<RejectionModel> mList) {
                    // The list is rebuilt from scratch on each call, with a "Select" entry of id 0
                    // first and then the stored reasons. Two stored reasons give "Select", reason,
                    // reason, "Other": four entries in all.
                    mRejectedReasonRequesterList = new ArrayList<>();
                    RejectionModel mRequesterModel = new RejectionModel();
                    mRequesterModel.setId(0);
                    mRequesterModel.setName("Select");
                    mRejectedReasonRequesterList.add(mRequesterModel);
                    mRejectedReasonRequesterList.addAll(mList);

                    // The closing "Other" entry also has id 0, so onSubmit tells it apart from
                    // "Select" by position, not by id.
                    RejectionModel model = new RejectionModel();
                    model.setId(0);
                    model.setName("Other");
                    mRejectedReasonRequesterList.add(model);

                    RejectionSpinnerAdapter adapter = new RejectionSpinnerAdapter(mContext, R.layout.item_spinner, mRejectedReasonRequesterList);
                    mRejectedSpinner.setAdapter(adapter);
                    mRejectedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            // Any selection clears the missing-reason warning and restores the
                            // normal spinner background that onSubmit may have replaced.
                            mSelectRejectedReason.setVisibility(View.GONE);
                            mRejectedReasonLayout.setBackground(getResources().getDrawable(R.drawable.spinner_spinner_bg));
                            // The last entry is "Other", which needs a typed reason
                            if (position == mRejectedReasonRequesterList.size() - 1) {
                                edtRejectionInputLayout.setVisibility(View.VISIBLE);
                            } else {
                                edtRejectionInputLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SpinnerModel getSpinnerModel() {
        return new SpinnerModel();
    }

    /**
     * Fills the purchase-order/invoice fields. Each is set only when ValidUtils.onCheckEmpty
     * passes for its value; the rest keep the layout text.
     */
    private void initLoadPurchaseInvoice() {
        try {
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getCompanyName())) {
                mCompanyNamePO.setText(mApprovalRequestModel.getCompanyName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getRequesterName())) {
                mRequesterNamePO.setText(mApprovalRequestModel.getRequesterName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getVendorName())) {
                mVendorName.setText(mApprovalRequestModel.getVendorName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getDocumentNumber())) {
                mDocNumber.setText(mApprovalRequestModel.getDocumentNumber());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getDocumentDate())) {
                String mUtc = DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy", mApprovalRequestModel.getDocumentDate());
                mDocDate.setText(mUtc);
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getAmount())) {
                // The request amount gets a "$" prefix in front of DoubleRoundOf's text.
                String amount = "$" + DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount());
                mAmount.setText(amount);
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getCompanyExpenseTypeName())) {
                mExpensesType.setText(mApprovalRequestModel.getCompanyExpenseTypeName());
            }
            // The description controls both the remarks card and its text view.
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getDescription())) {
                mViewRemarksCard.setVisibility(View.VISIBLE);
                mRemarks.setVisibility(View.VISIBLE);
                mRemarks.setText(mApprovalRequestModel.getDescription());
            } else {
                mViewRemarksCard.setVisibility(View.GONE);
                mRemarks.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the payment section's titles to transfer wording, then fills the transfer fields the
     * same way initLoadPurchaseInvoice does. The titles are set for every transfer, even when
     * initViewVisibility has hidden the payment section.
     */
    private void initLoadViewBankTransfer() {
        try {
            mPaymentTitle.setText(getResources().getString(R.string.label_payment_inter_bank_Transferred));
            mPaymentMethodTV.setText(getResources().getString(R.string.label_transferred_Method));
            mPaymentOnName.setText(getResources().getString(R.string.label_transferred_date));
            mPaidAmountTitle.setText(getResources().getString(R.string.label_transferred_PaidAmount));
            mPaymentRemarksTitle.setText(getResources().getString(R.string.label_transferred_remarks));
            mPaymentSignatureTv.setText(getResources().getString(R.string.label_transferred_Signature));
            mPaymentDocTitle.setText(getResources().getString(R.string.label_transferred_Documents));

            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getCompanyName())) {
                mCompanyNameBank.setText(mApprovalRequestModel.getCompanyName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getRequesterName())) {
                mRequesterNameBank.setText(mApprovalRequestModel.getRequesterName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getFromCompanyName())) {
                mFromCompanyName.setText(mApprovalRequestModel.getFromCompanyName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getToCompanyName())) {
                mToCompanyName.setText(mApprovalRequestModel.getToCompanyName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getFromCompanyPaymentMethodName())) {
                mDebitBankName.setText(mApprovalRequestModel.getFromCompanyPaymentMethodName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getToCompanyPaymentMethodName())) {
                mCreditBankName.setText(mApprovalRequestModel.getToCompanyPaymentMethodName());
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getAmount())) {
                String amount = "$" + DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount());
                mBankAmount.setText(amount);
            }
            if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getDescription())) {
                mRemarkBankConstraintLayout.setVisibility(View.VISIBLE);
                mViewBankRemarks.setText(mApprovalRequestModel.getDescription());
            } else {
                mRemarkBankConstraintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // mCancel only navigates back without submitting. Rejection goes through the radio
            // group and mSubmit.
            switch (view.getId()) {
                // The back arrow, cancel and the list icon all go through onBackPressed, so its
                // task-root handling applies to each.
                case R.id.mBackScreen:
                case R.id.mCancel:
                case R.id.mListRedirect: {
                    onBackPressed();
                }
                break;
                case R.id.mMenu: {
                    onShowMenu();
                }
                break;
                case R.id.mHome: {
                    Intent mLogin = new Intent(this, DashboardScreen.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so the
                    // dashboard starts alone. The zero transition turns off the switch animation.
                    mLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mLogin);
                    this.finish();
                    this.overridePendingTransition(0, 0);
                }
                break;
                case R.id.mClearSignaturePad: {
                    if (mSignaturePad != null)
                        mSignaturePad.clear();
                }
                break;
                case R.id.mSubmit: {
                    onSubmit();
                }
                break;
                case R.id.mRetryButton: {
                    // Retry reads the intent again, rewrites the session type and repeats the
                    // connectivity check before loading.
                    initExtract();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new profile popup on each tap, anchored under mPositionMenuView. It shows the
     * company, the employee, the version and the limits for the user type.
     */
    private void onShowMenu() {
        try {
            View view = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            final PopupWindow mFilterWindow = new PopupWindow(this);
            if (mFilterWindow.isShowing()) {
                mFilterWindow.dismiss();
            }
            mFilterWindow.setContentView(view);
            mFilterWindow.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mFilterWindow.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Outside touch, focus and a non-null background together let a tap outside the popup,
            // or the back key, dismiss it.
            mFilterWindow.setOutsideTouchable(true);
            mFilterWindow.setFocusable(true);
            mFilterWindow.setElevation(5f);
            mFilterWindow.setBackgroundDrawable(new BitmapDrawable());
            mFilterWindow.showAsDropDown(mPositionMenuView);
            AppCompatTextView tvEmployeeName = view.findViewById(R.id.tvEmployeeName);
            AppCompatTextView tvCompanyName = view.findViewById(R.id.tvCompanyName);
            tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            tvEmployeeName.setText(mUserSessionModel.getEmployeeModel().getName());
            AppCompatButton mLogOutButton = view.findViewById(R.id.mLogOut);
            // Logout closes the popup first. It then logs out when connected, or shows the
            // no-internet dialog otherwise.
            mLogOutButton.setOnClickListener(v -> {
                if (mFilterWindow.isShowing()) {
                    mFilterWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            View line = view.findViewById(R.id.mLogoutLine);
            line.setVisibility(View.VISIBLE);
            AppCompatTextView spending_limit_value = view.findViewById(R.id.tvSpendingLimitValue);
            AppCompatTextView approval_value_limit = view.findViewById(R.id.tvApprovalLimitValue);
            ConstraintLayout mSpendingLimitLayout = view.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = view.findViewById(R.id.mApprovalLimitLayout);
            View mLimitLine = view.findViewById(R.id.mLimitLine);
            View mApprovalLimitLine = view.findViewById(R.id.mApprovalLimitLine);
            AppCompatTextView mVersionNumber = view.findViewById(R.id.tvVersionNumber);
            mVersionNumber.setText(BuildConfig.VERSION_NAME);
            // "Approver" shows only the approval limit, "Requester" only the spending limit, and
            // "Requester/Approver" both. Any other type leaves the limit rows as inflated.
            switch (AppController.mUserType) {
                case "Approver": {
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    approval_value_limit.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                }
                break;
                case "Requester": {
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLine.setVisibility(View.GONE);
                    spending_limit_value.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                }
                break;
                case "Requester/Approver": {
                    mLimitLine.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    spending_limit_value.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    approval_value_limit.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates and records the decision, then saves the signature and asks for confirmation.
     * Accepted writes the status, the approval time and optional remarks, and clears the rejection
     * fields. Rejected writes its time, optional remarks and status before checking the reason.
     * With neither radio checked, the loaded status stays and only the signature step runs.
     */
    private void onSubmit() {
        try {
            if (mRadioAccepted.isChecked()) {
                // Remarks are optional: empty text leaves any earlier approval remarks on the
                // model.
                String remarks = edtRemarksApprovalValue.getEditableText().toString().trim();
                if (ValidUtils.onCheckEmpty(remarks)) {
                    mApprovalRequestModel.setApprovalRemarks(remarks);
                }
                mApprovalRequestModel.setApprovalStatus("Approved");
                mApprovalRequestModel.setApprovedOn(DateUtils.getInstance().getCurrantUTC("yyyy-MM-dd'T'HH:mm:ss"));
                mApprovalRequestModel.setRejectedOn(null);
                mApprovalRequestModel.setRejectionRemarks(null);
            } else if (mRadioRejected.isChecked()) {
                // Times come from DateUtils as the current UTC time, in the same pattern used to
                // parse the server dates.
                mApprovalRequestModel.setRejectedOn(DateUtils.getInstance().getCurrantUTC("yyyy-MM-dd'T'HH:mm:ss"));
                String remarks_rejected = edtRemarksRejectedValue.getEditableText().toString().trim();
                if (ValidUtils.onCheckEmpty(remarks_rejected)) {
                    mApprovalRequestModel.setRejectionRemarks(remarks_rejected);
                }
                mApprovalRequestModel.setApprovalStatus("Rejected");
                // Status, rejection time and remarks are already written to the model when this
                // check returns early. A later submit overwrites them, or clears the rejection
                // time and remarks when it approves, so no partial state is sent.
                if (mRejectedSpinner.getSelectedItemPosition() == 0) {
                    mRejectedReasonLayout.setBackground(getResources().getDrawable(R.drawable.spinner_spinner_bg_selected));
                    mSelectRejectedReason.setVisibility(View.VISIBLE);
                    scrollToView(mScrollView, mRejectedSpinner);
                    return;
                } else {
                    mSelectRejectedReason.setVisibility(View.GONE);
                    mRejectedReasonLayout.setBackground(getResources().getDrawable(R.drawable.spinner_spinner_bg));
                    // With the spinner on the last entry, "Other", typed text is required and
                    // stored with id 0; otherwise the chosen entry's id is stored. For example,
                    // with five entries, position 4 needs typed text and position 2 sends the id
                    // of the second stored reason.
                    int mSelectedId = mRejectedSpinner.getSelectedItemPosition();
                    if (mSelectedId == mRejectedReasonRequesterList.size() - 1) {
                        String reason = edtRejectionValue.getEditableText().toString().trim();
                        if (!ValidUtils.onCheckEmpty(reason)) {
                            edtRejectionInputLayout.setError("Please write rejected reason!");
                            return;
                        }
                        mApprovalRequestModel.setRejectReasonId(0);
                        mApprovalRequestModel.setRejectReasonValue(reason);
                    } else {
                        RejectionModel rejectionModel = mRejectedReasonRequesterList.get(mRejectedSpinner.getSelectedItemPosition());
                        mApprovalRequestModel.setRejectReasonId(rejectionModel.getId());
                        // For a listed reason, the value field gets the literal text "null", not a
                        // null reference.
                        mApprovalRequestModel.setRejectReasonValue("null");
                    }
                }
            }
            // A signature is required for both decisions. An empty pad shows the warning and
            // scrolls to it without opening the dialog.
            if (mSignaturePad.isEmpty()) {
                mNoSignatureDraw.setVisibility(View.VISIBLE);
                scrollToView(mScrollView, mNoSignatureDraw);
            } else {
                mNoSignatureDraw.setVisibility(View.GONE);
                Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                File root = FileUtil.onCacheDirForImage(mContext, "Signature");
                // A failed mkdirs is only logged. The FileOutputStream below then throws, and this
                // method's IOException catch prints it.
                if (!root.exists()) {
                    if (!root.mkdirs()) {
                        LogUtils.e("PhotoEditorSDK", "Failed to create directory");
                    }
                }
                // The millisecond timestamp gives each submit its own file, written as JPEG at
                // quality 100.
                File destination = new File(root, "Signature_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(destination);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // If the file is not found after writing, the warning is shown and the submit
                // stops before any confirmation.
                if (!destination.exists()) {
                    mNoSignatureDraw.setVisibility(View.VISIBLE);
                    scrollToView(mScrollView, mNoSignatureDraw);
                    return;
                }
                // Whatever the decision, the model carries the signature's local file path and the
                // current employee as the one who acted.
                mApprovalRequestModel.setApproverSignatureURL(destination.getPath());
                mApprovalRequestModel.setApprovedBy(mUserSessionModel.getEmployeeModel().getId());
                // The dialog's verb follows the status just written: "approve" for Approved,
                // "reject" otherwise.
                String approval = mApprovalRequestModel.getApprovalStatus().equals("Approved") ? "approve" : "reject";
                AppPromptDialog dialog = new AppPromptDialog(mContext)
                        .setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING)
                        .setAnimationEnable(true)
                        .setTitleText("Confirmation")
                        .setContentText("Are you sure you want to " + approval + " this request?")
                        .setPositiveListener("Yes", dialog1 -> {
                            // Yes shows the progress dialog and sends the request. No only closes
                            // the dialog and leaves the model changes in place for the next
                            // submit.
                            showProgressDialog();
                            initStoreDatabase();
                        }).setNegativeListener("No", dialog1 -> {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        });
                // The dialog can be left only through Yes or No.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Resources.NotFoundException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited model and the user type through APIHelper. Success shows a dialog whose OK
     * returns through onBackPressed. An error hides the progress and offers a Retry that sends the
     * same model again.
     */
    private void initStoreDatabase() {
        try {
            APIHelper.getInstance().onUpdateRequestData(mContext, mApprovalRequestModel, AppController.mUserType, new APIHelper.UpdateRequestApiListener() {
                @Override
                public void onStartProcess() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess() {
                    try {
                        // The message stays empty if the status is neither Approved nor Rejected.
                        String message = "";
                        if (mApprovalRequestModel.getApprovalStatus().equals("Approved")) {
                            message = mContext.getResources().getString(R.string.label_success_dialog_approved);
                        } else if (mApprovalRequestModel.getApprovalStatus().equals("Rejected")) {
                            message = mContext.getResources().getString(R.string.label_success_dialog_rejected);
                        }
                        hideProgressDialog();
                        AppPromptDialog promptDialog = new AppPromptDialog(mContext);
                        promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_SUCCESS);
                        promptDialog.setAnimationEnable(true);
                        promptDialog.setTitleText("Success");
                        promptDialog.setContentText(message);
                        promptDialog.setPositiveListener("OK", dialog -> onBackPressed());
                        promptDialog.setCanceledOnTouchOutside(false);
                        promptDialog.setCancelable(false);
                        promptDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", action -> {
                        initStoreDatabase();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing before super removes only what the bundle already held; the superclass still writes
     * its own state afterwards. Nothing specific to this screen is saved, so a recreated activity
     * relies on the intent extras again.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.clear();
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * When this is the only activity in its task, back opens RequestTypeScreen and finishes this
     * one instead of leaving the task empty.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, RequestTypeScreen.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each time the screen starts, ConnectionUtils is asked to clear all notifications.
     */
    @Override
    public void onStart() {
        super.onStart();
        ConnectionUtils.getInstance().clearAllNotification(mContext);
    }
}
