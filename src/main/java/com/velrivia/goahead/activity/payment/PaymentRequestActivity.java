/*
 * Shows the payment methods available to the user's company for an approval request passed in the
 * launching intent, lets the user pick a pay-from entry, and forwards the request with that choice
 * to PaymentInfoActivity. onCreate binds views and loads the user session, then initExtract reads
 * the request and runs initView, initHeader and initLoadList in that order. The method list
 * arrives through a PaymentMethodHelper callback and is turned into ExpandableGroup rows for
 * PaymentMethodAdapter. The adapter's callback stores the group the user last touched in
 * expandableGroup, and getSelected later scans it when Continue is pressed. The header also offers
 * a profile popup with limits and logout, plus an info icon that opens the request's details.
 */
package com.velrivia.goahead.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.BuildConfig;
import com.velrivia.goahead.R;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.adapter.PaymentMethodAdapter;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.dialog.ViewDetailsDialog;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.model.PaymentMethod;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.DoubleRoundOf;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mListRedirect)
    AppCompatImageView mListRedirect;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;
    @BindView(R.id.mHeaderTitle)
    AppCompatTextView mHeaderTitle;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;
    @BindView(R.id.mInfoView)
    AppCompatImageView mInfoView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnContinue)
    AppCompatButton btnContinue;
    @BindView(R.id.txtTotalPrice)
    AppCompatTextView txtTotalPrice;
    @BindView(R.id.mVendorName)
    AppCompatTextView mVendorName;
    @BindView(R.id.mRequestBy)
    AppCompatTextView mRequestBy;

    /**
     * Set at construction to the activity itself and used as the context for the user preference,
     * dialogs, the helper and the adapter.
     */
    private Context mContext = this;
    /**
     * Loaded once in onCreate; the header type switch, the popup menu and the company id used for
     * the list query all read it.
     */
    private UserSessionModel mUserSessionModel;
    private ApprovalRequestModel mApprovalRequestModel;
    private List<PaymentMethod> mPaymentMethodList;
    /**
     * Null until the adapter reports a group; onContinue treats null as no selection made.
     */
    private ExpandableGroup expandableGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_payment_request);
        try {
            // Must follow setContentView, because binding looks the views up in the content just
            // set; a failure here is printed and the rest of setup is skipped.
            ButterKnife.bind(this);
            mUserSessionModel = new UserPreference(mContext).getUserDetails();
            initExtract();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*while opening screen(s) extract intent data*/
    private void initExtract() {
        try {
            // Without extras the screen goes back and nothing else is initialised; the same key is
            // used again when forwarding the request in onContinue.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("ApprovalRequestModel")) {
                    mApprovalRequestModel = (ApprovalRequestModel) getIntent().getExtras().getSerializable("ApprovalRequestModel");
                    initViewBind();
                } else {
                    onBackPressed();
                }
                // initHeader reads the request's amount, and initLoadList starts the asynchronous
                // load that fills the recycler view.
                initView();
                initHeader();
                initLoadList();
            } else
                onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewBind() {
        try {
            // TextUtils.isEmpty treats null as empty, so a missing vendor or requester name leaves
            // that view's layout text in place.
            if (!TextUtils.isEmpty(mApprovalRequestModel.getVendorName()))
                mVendorName.setText(mApprovalRequestModel.getVendorName());
            if (!TextUtils.isEmpty(mApprovalRequestModel.getRequesterName()))
                mRequestBy.setText(mApprovalRequestModel.getRequesterName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Initialization of click events*/
    private void initView() {
        try {
            // Every listener is this activity, and onClick tells the views apart by id.
            mBackScreen.setOnClickListener(this);
            btnContinue.setOnClickListener(this);
            mMenu.setOnClickListener(this);
            mInfoView.setOnClickListener(this);
            mHome.setOnClickListener(this);
            mListRedirect.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Initialization of header texts*/
    private void initHeader() {
        try {
            mHeaderTitle.setText(getResources().getString(R.string.app_name));
            mSubHeaderTextView.setText(getResources().getString(R.string.label_payment_type));
            // The rounded amount gets a dollar prefix; if getRoundOfString returns "12.50", the
            // text becomes "$12.50".
            txtTotalPrice.setText(String.format("$%s", DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount())));
            Drawable img = mContext.getResources().getDrawable(R.drawable.ic_payment_white);
            mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            // A type other than the three cases leaves the sub-header title unchanged. A null type
            // throws NullPointerException, which this method's catch does not handle, so it
            // reaches initExtract's catch and initLoadList is then never called.
            switch (mUserSessionModel.getType()) {
                case "PurchaseOrder":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_purchase_order));
                    break;
                case "Invoice":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_invoice));
                    break;
                case "InterCompanyTransfer":
                    mSubHeaderTitle.setText(getResources().getString(R.string.label_inter_com_transfer));
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Back and list-redirect share one action, and an id not listed here does nothing.
            switch (view.getId()) {
                case R.id.btnContinue:
                    onContinue();
                    break;
                case R.id.mHome:
                    Intent intent = new Intent(this, DashboardScreen.class);
                    // NEW_TASK together with CLEAR_TASK empties the current task, so the dashboard
                    // becomes its only activity; finish and a zero transition then close this
                    // screen without animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);

                    break;
                case R.id.mInfoView:
                    onShowDetails();
                    break;
                case R.id.mMenu:
                    onShowMenu();
                    break;
                case R.id.mBackScreen:
                case R.id.mListRedirect:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*show view details*/
    private void onShowDetails() {
        try {
            // The details dialog receives only the request id and opens only when isOnline reports
            // a connection; otherwise the no-internet dialog is shown.
            if (isOnline()) {
                ViewDetailsDialog mPromptDialog = new ViewDetailsDialog(mContext)
                        .setAnimationEnable(true)
                        .setTitleText(getString(R.string.label_view_request))
                        .setRequestId(mApprovalRequestModel.getId())
                        .setPositiveListener("OK", dialog -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });
                mPromptDialog.show();
            } else {
                NoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Show menu option dialog*/
    private void onShowMenu() {
        try {
            // A new view and popup are created on every menu tap and filled in only after being
            // shown below mPositionMenuView.
            View popupView = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            PopupWindow popupWindow = new PopupWindow(this);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            popupWindow.setContentView(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setElevation(5.0f);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Show anchored below the menu position view
            popupWindow.showAsDropDown(mPositionMenuView);

            AppCompatTextView tvEmployeeName = popupView.findViewById(R.id.tvEmployeeName);
            AppCompatTextView tvCompanyName = popupView.findViewById(R.id.tvCompanyName);
            // The company and employee models must be present in the session, or this throws and
            // the catch below swallows it.
            tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            tvEmployeeName.setText(mUserSessionModel.getEmployeeModel().getName());

            AppCompatTextView tvVersionNumber = popupView.findViewById(R.id.tvVersionNumber);
            tvVersionNumber.setText(BuildConfig.VERSION_NAME);

            AppCompatButton mLogOut = popupView.findViewById(R.id.mLogOut);
            // The popup is dismissed before the connectivity check, so it closes even when logout
            // is refused for lack of a connection.
            mLogOut.setOnClickListener(view -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            popupView.findViewById(R.id.mLogoutLine).setVisibility(View.VISIBLE);

            AppCompatTextView tvSpendingValue = popupView.findViewById(R.id.tvSpendingLimitValue);
            AppCompatTextView tvApprovalValue = popupView.findViewById(R.id.tvApprovalLimitValue);
            ConstraintLayout mSpendingLimitLayout = popupView.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = popupView.findViewById(R.id.mApprovalLimitLayout);
            View mLimitLine = popupView.findViewById(R.id.mLimitLine);
            View mApprovalLimitLine = popupView.findViewById(R.id.mApprovalLimitLine);
            // Limit rows depend on the global user type: Requester shows only spending, Approver
            // only approval, and Requester/Approver both. Any other value keeps the layout's
            // default visibility.
            switch (AppController.mUserType) {
                case "Requester":
                    /*set limit view Requester*/
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLine.setVisibility(View.GONE);
                    tvSpendingValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    break;
                case "Requester/Approver":
                    /*set limit view Requester/Approver*/
                    mLimitLine.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvSpendingValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    tvApprovalValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
                case "Approver":
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvApprovalValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Proceeds only when a pay-from row is selected, and otherwise shows a warning dialog.
     */
    private void onContinue() {
        try {
            PayFromModel selected = getSelected();
            if (selected == null) {
                new AppPromptDialog(mContext)
                        .setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING)
                        .setAnimationEnable(true)
                        .setTitleText("Error!")
                        .setContentText("Please select payment method.")
                        .setPositiveListener("OK", AppPromptDialog::dismiss)
                        .show();
            } else {
                // The chosen method id is written into the request before it is serialized into
                // the intent, so PaymentInfoActivity receives it; finish then removes this screen
                // from the back stack.
                mApprovalRequestModel.setCompanyPaymentMethodId(selected.getCompanyPaymentMethodId());
                Intent intent = new Intent(this, PaymentInfoActivity.class);
                intent.putExtra("ApprovalRequestModel", mApprovalRequestModel);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only the group the adapter last reported and returns its first selected item; for
     * example, items [A unselected, B selected, C selected] return B. Each item is cast to
     * PayFromModel.
     */
    private PayFromModel getSelected() {
        if (expandableGroup != null) {
            for (int i = 0; i < expandableGroup.getItems().size(); i++) {
                PayFromModel rowItem = (PayFromModel) expandableGroup.getItems().get(i);
                if (rowItem.isSelected()) {
                    return rowItem;
                }
            }
        }
        return null;
    }

    private void initLoadList() {

        try {

            // A fresh list is made on every call, and the callback appends to it before building
            // the adapter.
            mPaymentMethodList = new ArrayList<>();
            PaymentMethodHelper.getInstance(mContext).getAllPayment(
                    mUserSessionModel.getCompanyModel().getId(),
                    new PaymentMethodHelper.PaymentMethodListener() {
                        @Override
                        public void onPaymentMethodList(List<PaymentMethod> mTempData) {
                            // The whole list is rebuilt into a new adapter each time this callback
                            // fires.
                            mPaymentMethodList.addAll(mTempData);
                            initLoadAdapter();
                        }

                        @Override
                        public void onDataNotAvailable() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoadAdapter() {
        try {
            List<ExpandableGroup> tempModel = new ArrayList<>();
            for (PaymentMethod simpleModel : mPaymentMethodList) {
                // Each payment method becomes one group whose children are its pay-from entries,
                // with the method's name and image URL as the header.
                tempModel.add(new ExpandableGroup(simpleModel.getPaymentMethodName(), simpleModel.getImageURL(), simpleModel.getPayFroms()));
            }
            PaymentMethodAdapter adapter = new PaymentMethodAdapter(mContext, tempModel, expandableGroup -> {
                // The reported group replaces any earlier one, so a selection in a previously
                // touched group is no longer seen by getSelected.
                this.expandableGroup = expandableGroup;
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
