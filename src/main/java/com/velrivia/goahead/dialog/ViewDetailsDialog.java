/*
 * Shows one approval request, fetched from the server by its id, in a dialog with a close icon and
 * a single positive button. The chained setters store the title, button text, listener, request id
 * and animation flag, and onCreate reads them once, so they must be called before the dialog is
 * first shown. onCreate inflates the layout, binds the views, wires the listeners and then starts
 * the fetch. The success callback stores the request model and then fills one of two detail
 * sections, the attachment strip and the approver list. Closing can pass through an out animation
 * whose end callback performs the real dismissal.
 */
package com.velrivia.goahead.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velrivia.goahead.R;
import com.velrivia.goahead.adapter.ApproverAdapter;
import com.velrivia.goahead.adapter.ViewFilesAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.dialog.anims.AnimationLoader;
import com.velrivia.goahead.dialog.anims.DisplayUtil;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.tools.DividerItemDecorator;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.FileUtil;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewDetailsDialog extends Dialog {

    /**
     * Corner radius in dp, converted to pixels for the header and footer backgrounds.
     */
    private static final int DEFAULT_RADIUS = 4;
    Context context;

    private View mDialogView;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false. It is read in onStart and in dismiss, so it has to be set before the
     * dialog is shown.
     */
    private boolean mIsShowAnim;

    private MaterialButton mSubmit;

    private CharSequence mTitle;
    private CharSequence mBtnText;

    private OnPositiveListener mOnPositiveListener;

    /**
     * Null until the fetch succeeds. The section fillers read it, so they only run from the
     * success callback.
     */
    private ApprovalRequestModel mApprovalRequestModel;
    /**
     * Defaults to 0. It must be set through setRequestId before the first show, because onCreate
     * sends it to the server.
     */
    private int mRequestId;

    public ViewDetailsDialog(Context context) {
        this(context, R.style.color_dialog);
        this.context = context;
    }

    public ViewDetailsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        // Both animations are built at construction, so initAnimListener can attach to mAnimOut
        // later in onCreate.
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_dialog_view_details, null);
        // The order of the calls below matters. initView assigns mSubmit and mDialogView,
        // initListener attaches to mSubmit and mAnimOut, and initLoadData toggles mSubmit's
        // visibility.
        setContentView(view);
        initView(view);
        initListener();
        initLoadData(view);
    }

    private void initView(View view) {
        try {
            if (getWindow() == null) return;
            // The window is widened before content is bound.
            resizeDialog();
            // The content root is the view that the in and out animations play on, not the
            // inflated layout itself.
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

            AppCompatImageView mClose = view.findViewById(R.id.mClose);
            AppCompatTextView mTitleTV = view.findViewById(R.id.title);
            mSubmit = view.findViewById(R.id.mSubmit);

            setTopCorners(mTitleTV);
            setBottomCorners(view.findViewById(R.id.mBottomLL));

            // The title bar is shown only for a non-null, non-empty title. Otherwise it is removed
            // with GONE, so the content moves up.
            if (this.mTitle != null &&
                    !TextUtils.isEmpty(this.mTitle) &&
                    !this.mTitle.equals("")) {
                mTitleTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(this.mTitle);
            } else
                mTitleTV.setVisibility(View.GONE);

            // The label is applied only here, so a positive listener set after onCreate does not
            // change the text already shown.
            mSubmit.setText(this.mBtnText);
            mClose.setOnClickListener((View v) -> dismiss());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // Without a listener a tap does nothing and the dialog stays open. With one, the listener
        // runs first and then dismiss, which may play the out animation.
        mSubmit.setOnClickListener((View v) -> {
            if (mOnPositiveListener != null) {
                mOnPositiveListener.onClick(ViewDetailsDialog.this);
                dismiss();
            }
        });
        initAnimListener();
    }

    private void initLoadData(View view) {
        // These two layouts and the button are swapped between the loading, loaded and failed
        // states by the callbacks below.
        LinearLayout mLoadProcessLayout = view.findViewById(R.id.mLoadProcessLayout);
        LinearLayout mLinearLayout = view.findViewById(R.id.mLinearLayout);

        APIHelper.getInstance().onGetRequestDataById(context, this.mRequestId, new APIHelper.RequestByIdApiListener() {
            @Override
            public void onStartProcess() {
                mLoadProcessLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the content's space in the layout while the
                // loader is shown.
                mLinearLayout.setVisibility(View.INVISIBLE);
                mSubmit.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApprovalRequestModel approvalRequestModel,
                                  List<ApproverModelDetails> approverModels,
                                  List<RequestDocumentModel> requestDocumentModels,
                                  List<RequestDocumentModel> downloadDocumentModels) {
                // The model is stored before initLoadViewVisibility, because the section fillers
                // read this field rather than the callback argument.
                mApprovalRequestModel = approvalRequestModel;

                mLoadProcessLayout.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
                initLoadViewVisibility(view);
                initLoadDocuments(requestDocumentModels, view);
                initApproverList(approverModels, view);
                mSubmit.setVisibility(View.VISIBLE);

                // Cap the scroll area at 85% of the screen height
                NestedScrollView mScrollView = view.findViewById(R.id.mScrollView);
                // The scroll view is shortened only when it is taller than the cap. For example,
                // on a 2000 px screen the cap is 1700, so a height of 1900 becomes 1700, while
                // 1500 is left alone.
                int height = mScrollView.getHeight();
                int constraint = (int) (DisplayUtil.getScreenSize(getContext()).y * 0.85);
                if (constraint < height) {
                    mScrollView.getLayoutParams().height = constraint;
                    mScrollView.requestLayout();
                }
            }

            @Override
            public void onError(String message) {
                mLoadProcessLayout.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.INVISIBLE);

                // Retry calls initLoadData again with the same root view and request id, which
                // starts a new fetch with a new callback.
                SnackBarUtils.getInstance().onClickBarError(context,
                        message,
                        "Retry",
                        v -> initLoadData(view));
            }

            @Override
            public void onNoDataAvailable() {
                // Only the loader is hidden. The content and button keep whatever visibility they
                // had before.
                mLoadProcessLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initLoadViewVisibility(View view) {
        try {
            UserPreference userPreference = new UserPreference(context);
            // The section is chosen from the stored user details' type, not from the fetched
            // request. A null type throws in the string switch and is swallowed by the catch
            // below.
            String documentType = userPreference.getUserDetails().getType();

            switch (documentType) {
                case "PurchaseOrder":
                case "Invoice":
                    view.findViewById(R.id.mViewRequestLayout)
                            .setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mViewBankRequestLayout)
                            .setVisibility(View.GONE);
                    initLoadPurchaseInvoice(view);
                    break;
                case "InterCompanyTransfer":
                    view.findViewById(R.id.mViewRequestLayout)
                            .setVisibility(View.GONE);
                    view.findViewById(R.id.mViewBankRequestLayout)
                            .setVisibility(View.VISIBLE);
                    initLoadViewBankTransfer(view);
                    break;
                // For any other type both sections keep their layout defaults and no fields are
                // filled.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoadViewBankTransfer(View view) {
        try {
            AppCompatTextView mRequesterName = view.findViewById(R.id.mRequesterNameBank);
            AppCompatTextView mFromCompanyName = view.findViewById(R.id.mFromCompanyName);
            AppCompatTextView mToCompanyName = view.findViewById(R.id.mToCompanyName);
            AppCompatTextView mCreditBankName = view.findViewById(R.id.mCreditBankName);
            AppCompatTextView mDebitBankName = view.findViewById(R.id.mDebitBankName);
            AppCompatTextView mBankAmount = view.findViewById(R.id.mBankAmount);
            AppCompatTextView mRemarks = view.findViewById(R.id.mViewBankRemarks);
            ConstraintLayout mViewRemarksCard = view.findViewById(R.id.mRemarkBankConstraintLayout);

            // Each field gets text only when ValidUtils.onCheckEmpty returns true for its value.
            // Otherwise the layout's own text stays. An exception thrown part way stops the
            // remaining fields from being filled.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getRequesterName()))
                mRequesterName.setText(this.mApprovalRequestModel.getRequesterName());

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getFromCompanyName()))
                mFromCompanyName.setText(this.mApprovalRequestModel.getFromCompanyName());

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getToCompanyName()))
                mToCompanyName.setText(this.mApprovalRequestModel.getToCompanyName());

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getFromCompanyPaymentMethodName()))
                mCreditBankName.setText(this.mApprovalRequestModel.getFromCompanyPaymentMethodName());

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getToCompanyPaymentMethodName()))
                mDebitBankName.setText(this.mApprovalRequestModel.getToCompanyPaymentMethodName());

            // The amount is rounded by DoubleRoundOf and shown with a "$" prefix.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getAmount()))
                mBankAmount.setText(String.format("$%s", DoubleRoundOf.getInstance().getRoundOfString(this.mApprovalRequestModel.getAmount())));

            // The remarks card is shown only when there is a description. It is hidden with GONE
            // otherwise, so it takes no space.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getDescription())) {
                mViewRemarksCard.setVisibility(View.VISIBLE);
                mRemarks.setText(this.mApprovalRequestModel.getDescription());
            } else {
                mViewRemarksCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLoadPurchaseInvoice(View view) {
        try {
            AppCompatTextView mVendorName = view.findViewById(R.id.mVendorName);
            AppCompatTextView mDocumentNumber = view.findViewById(R.id.mDocNumber);
            AppCompatTextView mDocumentDate = view.findViewById(R.id.mDocDate);
            AppCompatTextView mAmount = view.findViewById(R.id.mAmount);
            AppCompatTextView mExpenseType = view.findViewById(R.id.mExpensesType);
            AppCompatTextView mRemarks = view.findViewById(R.id.mRemarks);
            ConstraintLayout mViewRemarksCard = view.findViewById(R.id.mViewRemarksCard);

            // The same rule applies as in the bank transfer section: a field is set only when
            // onCheckEmpty returns true.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getVendorName()))
                mVendorName.setText(this.mApprovalRequestModel.getVendorName());

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getDocumentNumber()))
                mDocumentNumber.setText(this.mApprovalRequestModel.getDocumentNumber());

            // The server date in "yyyy-MM-dd'T'HH:mm:ss" is reformatted to "dd-MMM-yyyy". It is the
            // picked calendar day, so it is shown without a zone shift.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getDocumentDate()))
                mDocumentDate.setText(
                        DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss",
                                "dd-MMM-yyyy",
                                this.mApprovalRequestModel.getDocumentDate())

                );

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getAmount()))
                mAmount.setText("$" + DoubleRoundOf.getInstance().getRoundOfString(this.mApprovalRequestModel.getAmount()));

            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getCompanyExpenseTypeName()))
                mExpenseType.setText(this.mApprovalRequestModel.getCompanyExpenseTypeName());

            // Unlike the bank transfer section, both the card and the remarks text are toggled
            // here.
            if (ValidUtils.onCheckEmpty(this.mApprovalRequestModel.getDescription())) {
                mViewRemarksCard.setVisibility(View.VISIBLE);
                mRemarks.setVisibility(View.VISIBLE);
                mRemarks.setText(this.mApprovalRequestModel.getDescription());
            } else {
                mViewRemarksCard.setVisibility(View.GONE);
                mRemarks.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null list throws on size() and is caught, leaving the files section as the layout defines
     * it. An empty list hides the section.
     */
    private void initLoadDocuments(List<RequestDocumentModel> requestDocumentLists, View view) {
        try {
            ConstraintLayout mFilesLayout = view.findViewById(R.id.mFilesLayout);
            RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);

            if (requestDocumentLists.size() > 0) {
                mFilesLayout.setVisibility(View.VISIBLE);

                // The attachments scroll horizontally in a single row.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                // The copy only bounds the loop. Items are read from the original list, changed in
                // place and written back, and that original list is what the adapter receives.
                List<RequestDocumentModel> documentModels = new ArrayList<>(requestDocumentLists);

                for (int i = 0; i < documentModels.size(); i++) {
                    RequestDocumentModel requestDocumentModel = requestDocumentLists.get(i);
                    // The MIME type is derived from the document URL. Only the jpg, png and jpeg
                    // prefixes count as images, so any other type, image or not, is marked as a
                    // document.
                    requestDocumentModel.setMimeType(BaseActivity.getMimeType(requestDocumentModel.getDocumentURL()));

                    if (requestDocumentModel.getMimeType().startsWith("image/jpg")) {
                        requestDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (requestDocumentModel.getMimeType().startsWith("image/png")) {
                        requestDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else if (requestDocumentModel.getMimeType().startsWith("image/jpeg")) {
                        requestDocumentModel.setType(Constants.TYPE_IMAGE);
                    } else {
                        requestDocumentModel.setType(Constants.TYPE_DOCUMENTS);
                    }

                    // The flag is reset first, so it is true only when a cached copy is found
                    // below.
                    requestDocumentModel.setDownload(false);

                    // The cached copy is looked up in the "Image" cache folder under the file name
                    // taken from the URL. When it exists, its path is stored so the adapter can
                    // use the local file.
                    File imagePath = FileUtil.onCacheDirForImage(context, "Image");
                    File imageAbsolutePath = new File(imagePath, FileUtil.getFileNameByUrl(requestDocumentModel.getDocumentURL()));

                    if (imageAbsolutePath.exists()) {
                        requestDocumentModel.setDownload(true);
                        requestDocumentModel.setFilePath(imageAbsolutePath.getPath());
                    }

                    requestDocumentLists.set(i, requestDocumentModel);
                }

                ViewFilesAdapter viewFilesAdapter = new ViewFilesAdapter(context, requestDocumentLists);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(viewFilesAdapter);
            } else {
                mFilesLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initApproverList(List<ApproverModelDetails> approverModels, View view) {
        try {
            RecyclerView mRecyclerApprover = view.findViewById(R.id.mRecyclerApprover);
            LinearLayout mViewRequesterLayout = view.findViewById(R.id.mViewRequesterLayout);

            // A null or empty approver list hides the whole approver section.
            if (approverModels != null) {
                if (approverModels.size() > 0) {
                    mViewRequesterLayout.setVisibility(View.VISIBLE);
                    mRecyclerApprover.setLayoutManager(new LinearLayoutManager(context));
                    ApproverAdapter approverAdapter = new ApproverAdapter(context, approverModels);
                    Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider);
                    // A divider is drawn between approver rows using the divider drawable.
                    mRecyclerApprover.addItemDecoration(new DividerItemDecorator(dividerDrawable));
                    mRecyclerApprover.setAdapter(approverAdapter);
                } else {
                    mViewRequesterLayout.setVisibility(View.GONE);
                }
            } else {
                mViewRequesterLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resizeDialog() {
        try {
            if(getWindow() == null) return;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is 92% of the screen width, truncated. For example, 1080 px gives 993.6
            // and then 993. The height is left as the window's own setting.
            params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.92);
            getWindow().setAttributes(params);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopCorners(View view) {
        try {
            int px = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
            // RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Here only the first two pairs are non-zero, so only the top
            // corners are rounded.
            RoundRectShape shape = new RoundRectShape(new float[]{px, px, px, px, 0, 0, 0, 0}, null, null);
            ShapeDrawable bgDrawable = new ShapeDrawable(shape);
            bgDrawable.getPaint().setStyle(Paint.Style.FILL);
            // The header is filled with the primary color, which stands in for any background the
            // layout set.
            bgDrawable.getPaint().setColor(context.getResources().getColor(R.color.colorPrimary));
            view.setBackground(bgDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setBottomCorners(View view) {
        try {
            int px = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
            // This mirrors setTopCorners: the last two radius pairs round only the bottom corners,
            // and the fill is white.
            RoundRectShape shape = new RoundRectShape(new float[]{0, 0, 0, 0, px, px, px, px}, null, null);
            ShapeDrawable bgDrawable = new ShapeDrawable(shape);
            bgDrawable.getPaint().setColor(Color.WHITE);
            bgDrawable.getPaint().setStyle(Paint.Style.FILL);
            view.setBackground(bgDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The in animation is replayed each time the dialog is started, if animation is enabled.
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void dismiss() {
        // Every dismissal path goes through here, including the close icon and the positive
        // button.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        // With animation enabled, the window is closed later by the out animation's end callback,
        // not here.
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismissal is posted to the view's queue rather than run inside the
                // animation callback.
                mDialogView.post(() -> callDismiss());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * This calls Dialog.dismiss directly, skipping the overridden dismiss, which would otherwise
     * start the out animation again. Inside the anonymous listener, super would refer to the
     * listener's own superclass, not Dialog.
     */
    private void callDismiss() {
        super.dismiss();
    }


    /**
     * This takes effect from the next onStart or dismiss call.
     */
    public ViewDetailsDialog setAnimationEnable(boolean isAnim) {
        this.mIsShowAnim = isAnim;
        return this;
    }


    public ViewDetailsDialog setTitleText(CharSequence text) {
        this.mTitle = text;
        return this;
    }

    /**
     * This must be called before the first show, because the fetch starts in onCreate.
     */
    public ViewDetailsDialog setRequestId(int requestId) {
        this.mRequestId = requestId;
        return this;
    }

    /**
     * Resolves the string resource through the dialog's context and delegates to the CharSequence
     * overload.
     */
    public ViewDetailsDialog setTitleText(int resId) {
        return setTitleText(getContext().getString(resId));
    }


    /**
     * Stores the button label and the listener together. The label is applied to the button only
     * when onCreate runs.
     */
    public ViewDetailsDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        this.mBtnText = text;
        return setPositiveListener(listener);
    }

    public ViewDetailsDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    /**
     * This is private, so callers always supply a label along with the listener.
     */
    private ViewDetailsDialog setPositiveListener(OnPositiveListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }


    /**
     * Receives the dialog that was clicked. The dialog dismisses itself right after onClick
     * returns.
     */
    public interface OnPositiveListener {
        void onClick(ViewDetailsDialog menuDialog);
    }

}
