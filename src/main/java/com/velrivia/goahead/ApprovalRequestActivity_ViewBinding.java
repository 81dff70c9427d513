/*
 * Connects each view field of an ApprovalRequestActivity to the view with the matching id in a
 * layout tree, and later clears those fields again. A binding is made either from the activity
 * alone, which searches under its window's decor view, or from the activity plus an explicit root
 * view. Both paths end in the two-argument constructor, which assigns every field in one pass.
 * unbind drops the activity reference first and then nulls the same fields, so a second call fails
 * loudly instead of repeating. Lookups go through ButterKnife's Utils helpers, which throw on a
 * missing id rather than leave a field null.
 */
package com.velrivia.goahead;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one activity between construction and unbind; it is the only state here, and the
 * activity's own fields carry the bound views.
 */
public class ApprovalRequestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value here as proof that the
   * bindings were already cleared.
   */
  private ApprovalRequestActivity target;

  /**
   * Entry point when the activity's layout is already inflated: the decor view is the root of the
   * whole window, so every id in the content layout is reachable from it.
   */
  public ApprovalRequestActivity_ViewBinding(ApprovalRequestActivity target) {
    // Delegates so all field assignments live in one constructor; if the layout is not yet in
    // place, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view under source and stores it on target. No assignment depends on another, but a
   * missing or wrongly typed view throws partway through, leaving earlier fields set, later ones
   * untouched and no binding returned.
   */
  public ApprovalRequestActivity_ViewBinding(ApprovalRequestActivity target, View source) {
    // Stored before any lookup so that unbind later has the activity to clear.
    this.target = target;

    // Each call passes the root to search, the id to find, a description that appears only in the
    // exception text when the view is absent or of another type, and the class the found view is
    // cast to.
    target.mBackScreen = Utils.findRequiredViewAsType(source, R.id.mBackScreen, "field 'mBackScreen'", AppCompatImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mHeaderTitle, "field 'mHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTitle, "field 'mSubHeaderTitle'", AppCompatTextView.class);
    target.mSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mSubHeaderTextView, "field 'mSubHeaderTextView'", AppCompatTextView.class);
    // Uses the untyped lookup, so mPositionMenuView receives a plain View with no cast checked;
    // any view carrying this id satisfies it.
    target.mPositionMenuView = Utils.findRequiredView(source, R.id.mPositionMenuView, "field 'mPositionMenuView'");
    target.mHome = Utils.findRequiredViewAsType(source, R.id.mHome, "field 'mHome'", AppCompatImageView.class);
    target.mListRedirect = Utils.findRequiredViewAsType(source, R.id.mListRedirect, "field 'mListRedirect'", AppCompatImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", AppCompatImageView.class);
    // The text fields from here on are matched purely by id; the found view's class must be
    // AppCompatTextView or a subclass, or the typed lookup throws.
    target.mVendorName = Utils.findRequiredViewAsType(source, R.id.mVendorName, "field 'mVendorName'", AppCompatTextView.class);
    target.mViewDocNumber = Utils.findRequiredViewAsType(source, R.id.mViewDocNumber, "field 'mViewDocNumber'", AppCompatTextView.class);
    target.mViewDocDate = Utils.findRequiredViewAsType(source, R.id.mViewDocDate, "field 'mViewDocDate'", AppCompatTextView.class);
    target.mRequesterNamePO = Utils.findRequiredViewAsType(source, R.id.mRequesterNamePO, "field 'mRequesterNamePO'", AppCompatTextView.class);
    target.mCompanyNamePO = Utils.findRequiredViewAsType(source, R.id.mCompanyNamePO, "field 'mCompanyNamePO'", AppCompatTextView.class);
    target.mDocNumber = Utils.findRequiredViewAsType(source, R.id.mDocNumber, "field 'mDocNumber'", AppCompatTextView.class);
    target.mDocDate = Utils.findRequiredViewAsType(source, R.id.mDocDate, "field 'mDocDate'", AppCompatTextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.mAmount, "field 'mAmount'", AppCompatTextView.class);
    target.mExpensesType = Utils.findRequiredViewAsType(source, R.id.mExpensesType, "field 'mExpensesType'", AppCompatTextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", AppCompatTextView.class);
    // The cast class has to match the widget declared in the layout for this id; a card built as
    // some other container makes this line throw.
    target.mViewRemarksCard = Utils.findRequiredViewAsType(source, R.id.mViewRemarksCard, "field 'mViewRemarksCard'", ConstraintLayout.class);
    // Three RecyclerViews are bound as plain views; nothing here sets their adapters or layout
    // managers, so that must happen after construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPaymentDocRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPaymentDocRecyclerView, "field 'mPaymentDocRecyclerView'", RecyclerView.class);
    target.mRecyclerApprover = Utils.findRequiredViewAsType(source, R.id.mRecyclerApprover, "field 'mRecyclerApprover'", RecyclerView.class);
    target.mAutoApproveTv = Utils.findRequiredViewAsType(source, R.id.mAutoApproveTv, "field 'mAutoApproveTv'", AppCompatTextView.class);
    target.mViewRequestLayout = Utils.findRequiredViewAsType(source, R.id.mViewRequestLayout, "field 'mViewRequestLayout'", LinearLayout.class);
    target.mFilesLayout = Utils.findRequiredViewAsType(source, R.id.mFilesLayout, "field 'mFilesLayout'", ConstraintLayout.class);
    target.mPaymentFilesLayout = Utils.findRequiredViewAsType(source, R.id.mPaymentFilesLayout, "field 'mPaymentFilesLayout'", ConstraintLayout.class);
    target.mCompanyNameBank = Utils.findRequiredViewAsType(source, R.id.mCompanyNameBank, "field 'mCompanyNameBank'", AppCompatTextView.class);
    target.mRequesterNameBank = Utils.findRequiredViewAsType(source, R.id.mRequesterNameBank, "field 'mRequesterNameBank'", AppCompatTextView.class);
    target.mFromCompanyName = Utils.findRequiredViewAsType(source, R.id.mFromCompanyName, "field 'mFromCompanyName'", AppCompatTextView.class);
    target.mDebitBankName = Utils.findRequiredViewAsType(source, R.id.mDebitBankName, "field 'mDebitBankName'", AppCompatTextView.class);
    target.mToCompanyName = Utils.findRequiredViewAsType(source, R.id.mToCompanyName, "field 'mToCompanyName'", AppCompatTextView.class);
    target.mCreditBankName = Utils.findRequiredViewAsType(source, R.id.mCreditBankName, "field 'mCreditBankName'", AppCompatTextView.class);
    target.mBankAmount = Utils.findRequiredViewAsType(source, R.id.mBankAmount, "field 'mBankAmount'", AppCompatTextView.class);
    target.mRemarkBankConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mRemarkBankConstraintLayout, "field 'mRemarkBankConstraintLayout'", ConstraintLayout.class);
    target.mViewBankRemarks = Utils.findRequiredViewAsType(source, R.id.mViewBankRemarks, "field 'mViewBankRemarks'", AppCompatTextView.class);
    target.mViewBankRequestLayout = Utils.findRequiredViewAsType(source, R.id.mViewBankRequestLayout, "field 'mViewBankRequestLayout'", LinearLayout.class);
    // The id is signature_pad while the field and the message say mSignaturePad; the id, not the
    // field name, decides which view is found.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    // Bound as an image view, not a button, so any click handling on it has to be attached
    // elsewhere after binding.
    target.mClearSignaturePad = Utils.findRequiredViewAsType(source, R.id.mClearSignaturePad, "field 'mClearSignaturePad'", AppCompatImageView.class);
    target.mNoSignatureDraw = Utils.findRequiredViewAsType(source, R.id.mNoSignatureDraw, "field 'mNoSignatureDraw'", AppCompatTextView.class);
    // Each text input is bound twice: the TextInputEditText that holds the typed text and the
    // TextInputLayout around it, which are distinct views with distinct ids and distinct fields.
    target.edtRemarksApprovalValue = Utils.findRequiredViewAsType(source, R.id.edtRemarksApprovalValue, "field 'edtRemarksApprovalValue'", TextInputEditText.class);
    target.edtRemarksApprovalTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtRemarksApprovalTextInputLayout, "field 'edtRemarksApprovalTextInputLayout'", TextInputLayout.class);
    target.edtRemarksRejectedValue = Utils.findRequiredViewAsType(source, R.id.edtRemarksRejectedValue, "field 'edtRemarksRejectedValue'", TextInputEditText.class);
    target.edtRemarksRejectedTextInputLayout = Utils.findRequiredViewAsType(source, R.id.edtRemarksRejectedTextInputLayout, "field 'edtRemarksRejectedTextInputLayout'", TextInputLayout.class);
    target.edtRejectionValue = Utils.findRequiredViewAsType(source, R.id.edtRejectionValue, "field 'edtRejectionValue'", TextInputEditText.class);
    target.edtRejectionInputLayout = Utils.findRequiredViewAsType(source, R.id.edtRejectionInputLayout, "field 'edtRejectionInputLayout'", TextInputLayout.class);
    // Cancel and submit are MaterialButton, while the retry button further down is
    // AppCompatButton; each cast must match its own widget class.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.mCancel, "field 'mCancel'", MaterialButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", MaterialButton.class);
    // The two radio buttons and their RadioGroup are separate lookups, so the group field is
    // available for reading the checked id independently of the buttons.
    target.mRadioAccepted = Utils.findRequiredViewAsType(source, R.id.mRadioAccepted, "field 'mRadioAccepted'", MaterialRadioButton.class);
    target.mRadioRejected = Utils.findRequiredViewAsType(source, R.id.mRadioRejected, "field 'mRadioRejected'", MaterialRadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRejectedReasonLayout = Utils.findRequiredViewAsType(source, R.id.mRejectedReasonLayout, "field 'mRejectedReasonLayout'", LinearLayout.class);
    target.mRejectedReasonTV = Utils.findRequiredViewAsType(source, R.id.mRejectedReasonTV, "field 'mRejectedReasonTV'", AppCompatTextView.class);
    target.mSelectRejectedReason = Utils.findRequiredViewAsType(source, R.id.mSelectRejectedReason, "field 'mSelectRejectedReason'", AppCompatTextView.class);
    // Bound as a plain Spinner; its entries and selection listener are not set here.
    target.mRejectedSpinner = Utils.findRequiredViewAsType(source, R.id.mRejectedSpinner, "field 'mRejectedSpinner'", Spinner.class);
    // The NestedScrollView is bound like any other view, giving the activity a handle to scroll
    // the whole form.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mApprovalLayout = Utils.findRequiredViewAsType(source, R.id.mApprovalLayout, "field 'mApprovalLayout'", LinearLayout.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.llBtnGroup, "field 'llBtnGroup'", LinearLayout.class);
    target.mViewRequesterLayout = Utils.findRequiredViewAsType(source, R.id.mViewRequesterLayout, "field 'mViewRequesterLayout'", LinearLayout.class);
    target.mApproveListTitle = Utils.findRequiredViewAsType(source, R.id.mApproveListTitle, "field 'mApproveListTitle'", AppCompatTextView.class);
    // The loading, no-connection and main layouts are three sibling containers bound side by side;
    // deciding which one is visible happens outside this class.
    target.mLoadProcessLayout = Utils.findRequiredViewAsType(source, R.id.mLoadProcessLayout, "field 'mLoadProcessLayout'", ConstraintLayout.class);
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.mNoInternetLayout, "field 'mNoInternetLayout'", ConstraintLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.mRetryButton, "field 'mRetryButton'", AppCompatButton.class);
    target.mPaymentDetailLayout = Utils.findRequiredViewAsType(source, R.id.mPaymentDetailLayout, "field 'mPaymentDetailLayout'", LinearLayout.class);
    // The field name and the id differ by the doubled m in mmPaymentRemarksLayout; the lookup uses
    // the id exactly as spelled.
    target.mPaymentRemarksLayout = Utils.findRequiredViewAsType(source, R.id.mmPaymentRemarksLayout, "field 'mPaymentRemarksLayout'", ConstraintLayout.class);
    target.mSignatureImageLayout = Utils.findRequiredViewAsType(source, R.id.mSignatureImageLayout, "field 'mSignatureImageLayout'", ConstraintLayout.class);
    // The payment values and their title labels from here to the end are bound as separate text
    // views, one lookup each, so value and title can be changed independently.
    target.mPaymentOn = Utils.findRequiredViewAsType(source, R.id.mPaymentOn, "field 'mPaymentOn'", AppCompatTextView.class);
    target.mPaidAmount = Utils.findRequiredViewAsType(source, R.id.mPaidAmount, "field 'mPaidAmount'", AppCompatTextView.class);
    target.mPaymentRemarks = Utils.findRequiredViewAsType(source, R.id.mPaymentRemarks, "field 'mPaymentRemarks'", AppCompatTextView.class);
    // An image view for a signature picture, distinct from the drawable SignaturePad bound
    // earlier.
    target.mPaymentSignatureImage = Utils.findRequiredViewAsType(source, R.id.mPaymentSignatureImage, "field 'mPaymentSignatureImage'", AppCompatImageView.class);
    target.mPaymentMethodLayout = Utils.findRequiredViewAsType(source, R.id.mPaymentMethodLayout, "field 'mPaymentMethodLayout'", ConstraintLayout.class);
    target.mPaymentPayFromLayout = Utils.findRequiredViewAsType(source, R.id.mPaymentPayFromLayout, "field 'mPaymentPayFromLayout'", ConstraintLayout.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.mPaymentMethod, "field 'mPaymentMethod'", AppCompatTextView.class);
    target.mPaymentPayFrom = Utils.findRequiredViewAsType(source, R.id.mPaymentPayFrom, "field 'mPaymentPayFrom'", AppCompatTextView.class);
    target.mPaymentTitle = Utils.findRequiredViewAsType(source, R.id.mPaymentTitle, "field 'mPaymentTitle'", AppCompatTextView.class);
    target.mPaymentMethodTV = Utils.findRequiredViewAsType(source, R.id.mPaymentMethodTV, "field 'mPaymentMethodTV'", AppCompatTextView.class);
    target.mPaymentOnName = Utils.findRequiredViewAsType(source, R.id.mPaymentOnName, "field 'mPaymentOnName'", AppCompatTextView.class);
    target.mPaidAmountTitle = Utils.findRequiredViewAsType(source, R.id.mPaidAmountTitle, "field 'mPaidAmountTitle'", AppCompatTextView.class);
    target.mPaymentRemarksTitle = Utils.findRequiredViewAsType(source, R.id.mPaymentRemarksTitle, "field 'mPaymentRemarksTitle'", AppCompatTextView.class);
    target.mPaymentSignatureTv = Utils.findRequiredViewAsType(source, R.id.mPaymentSignatureTv, "field 'mPaymentSignatureTv'", AppCompatTextView.class);
    // Last assignment; once it returns, every field listed above refers to a live view under
    // source.
    target.mPaymentDocTitle = Utils.findRequiredViewAsType(source, R.id.mPaymentDocTitle, "field 'mPaymentDocTitle'", AppCompatTextView.class);
  }

  /**
   * Releases the activity and nulls every view field the constructor set, one line for each, in
   * the same order; it may succeed only once per binding.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the following assignments still
    // reach the activity.
    ApprovalRequestActivity target = this.target;
    // A second unbind on the same binding throws here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's reference to the activity before the field clearing, so the binding
    // itself no longer keeps the activity reachable.
    this.target = null;

    // Nulls mirror the constructor's assignments; a field added there without a matching line here
    // would keep its view referenced after unbind.
    target.mBackScreen = null;
    target.mHeaderTitle = null;
    target.mSubHeaderTitle = null;
    target.mSubHeaderTextView = null;
    target.mPositionMenuView = null;
    target.mHome = null;
    target.mListRedirect = null;
    target.mMenu = null;
    target.mVendorName = null;
    target.mViewDocNumber = null;
    target.mViewDocDate = null;
    target.mRequesterNamePO = null;
    target.mCompanyNamePO = null;
    target.mDocNumber = null;
    target.mDocDate = null;
    target.mAmount = null;
    target.mExpensesType = null;
    target.mRemarks = null;
    target.mViewRemarksCard = null;
    target.mRecyclerView = null;
    target.mPaymentDocRecyclerView = null;
    target.mRecyclerApprover = null;
    target.mAutoApproveTv = null;
    target.mViewRequestLayout = null;
    target.mFilesLayout = null;
    target.mPaymentFilesLayout = null;
    target.mCompanyNameBank = null;
    target.mRequesterNameBank = null;
    target.mFromCompanyName = null;
    target.mDebitBankName = null;
    target.mToCompanyName = null;
    target.mCreditBankName = null;
    target.mBankAmount = null;
    target.mRemarkBankConstraintLayout = null;
    target.mViewBankRemarks = null;
    target.mViewBankRequestLayout = null;
    // Cleared by field name, independent of the signature_pad id used to find it.
    target.mSignaturePad = null;
    target.mClearSignaturePad = null;
    target.mNoSignatureDraw = null;
    target.edtRemarksApprovalValue = null;
    target.edtRemarksApprovalTextInputLayout = null;
    target.edtRemarksRejectedValue = null;
    target.edtRemarksRejectedTextInputLayout = null;
    target.edtRejectionValue = null;
    target.edtRejectionInputLayout = null;
    target.mCancel = null;
    target.mSubmit = null;
    target.mRadioAccepted = null;
    target.mRadioRejected = null;
    target.mRadioGroup = null;
    target.mRejectedReasonLayout = null;
    target.mRejectedReasonTV = null;
    target.mSelectRejectedReason = null;
    target.mRejectedSpinner = null;
    target.mScrollView = null;
    target.mApprovalLayout = null;
    target.llBtnGroup = null;
    target.mViewRequesterLayout = null;
    target.mApproveListTitle = null;
    target.mLoadProcessLayout = null;
    target.mNoInternetLayout = null;
    target.mMainLayout = null;
    target.mRetryButton = null;
    target.mPaymentDetailLayout = null;
    // Cleared by the field name even though it was found through the mmPaymentRemarksLayout id.
    target.mPaymentRemarksLayout = null;
    target.mSignatureImageLayout = null;
    target.mPaymentOn = null;
    target.mPaidAmount = null;
    target.mPaymentRemarks = null;
    target.mPaymentSignatureImage = null;
    target.mPaymentMethodLayout = null;
    target.mPaymentPayFromLayout = null;
    target.mPaymentMethod = null;
    target.mPaymentPayFrom = null;
    target.mPaymentTitle = null;
    target.mPaymentMethodTV = null;
    target.mPaymentOnName = null;
    target.mPaidAmountTitle = null;
    target.mPaymentRemarksTitle = null;
    target.mPaymentSignatureTv = null;
    // Last field cleared; from here any activity code reading these fields sees null, so it must
    // not run after unbind.
    target.mPaymentDocTitle = null;
  }
}
