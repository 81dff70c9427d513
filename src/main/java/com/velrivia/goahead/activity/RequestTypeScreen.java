/*
 * Shows the pending, approved and rejected request lists for the session's request type. Only one
 * list fragment at a time sits in the loadFragmentLayout container, and the bottom navigation
 * selection picks which one. Three paths select a tab: the default selection in initLoadView,
 * three local broadcast receivers, and onResume reading AppController's mSelectedIndex. onCount
 * turns three counts into tab badges. The menu icon opens a profile popup with the user's name,
 * company, app version, role and limits, plus a logout button. mFragmentTag is updated on every
 * push so that onActivityResult can find the fragment currently shown.
 */
package com.velrivia.goahead.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.BuildConfig;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.fragment.RequestAcceptedFM;
import com.velrivia.goahead.fragment.RequestPendingFM;
import com.velrivia.goahead.fragment.RequestRejectedFM;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.useinterface.OnCountListener;
import com.velrivia.goahead.utils.DoubleRoundOf;

public class RequestTypeScreen extends BaseActivity implements View.OnClickListener, OnCountListener {

    /**
     * Filled in by ButterKnife.bind in onCreate; none of these views may be touched before that
     * call.
     */
    @BindView(R.id.mHome)
    AppCompatImageView mHome;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;

    /**
     * Tag of the fragment last passed to pushFragment; it stays null until the first push, and
     * onActivityResult looks the fragment up by it.
     */
    private String mFragmentTag;
    /**
     * Loaded once in onCreate and read by initHeader, initViewType and the popup, so those paths
     * need its type, employee and company data to be present.
     */
    private UserSessionModel mUserSessionModel;
    /**
     * Captures the activity itself at construction; used for preferences, LocalBroadcastManager
     * and the connectivity check.
     */
    private Context mContext = this;
    /**
     * Each tab clears its own badge, then replaces the container with a new fragment tagged with
     * that tab's label. Returning true marks the item selected; any other item id returns false
     * and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigationList: {
                removeBadge(item.getItemId());
                pushFragment(getResources().getString(R.string.label_pending_req), new RequestPendingFM());
                return true;
            }
            case R.id.navigationStates: {
                removeBadge(item.getItemId());
                pushFragment(getResources().getString(R.string.label_Approved), new RequestAcceptedFM());
                return true;
            }
            case R.id.navigationTransfer: {
                removeBadge(item.getItemId());
                pushFragment(getResources().getString(R.string.label_rejected), new RequestRejectedFM());
                return true;
            }
        }
        return false;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_request_type);
        ButterKnife.bind(this);
        // Must come before initLoadDataMain, because initHeader switches on this session's type.
        mUserSessionModel = new UserPreference(mContext).getUserDetails();
        mBackScreen.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        mHome.setOnClickListener(this);

        // Header and navigation are set up first, so the pending list is already loaded when the
        // receivers are registered; broadcasts sent before registration are not received.
        initLoadDataMain();
        initLoadBroadcast();
    }

    private void initLoadDataMain() {
        initHeader();
        initLoadView();
    }

    // Local broadcasts switch the bottom navigation to the matching tab, from creation until
    // onDestroy
    private BroadcastReceiver b_pending, b_accepted, b_rejected;

    /**
     * Each receiver selects one tab, and selecting a tab runs the navigation listener, which loads
     * that tab's fragment. Any exception during set-up is printed and swallowed, so onCreate still
     * completes.
     */
    private void initLoadBroadcast() {
        try {
            b_pending = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter already limits the action; the null check on bottomNavigationView
                    // covers a broadcast arriving after the views were cleared.
                    if (intent.getAction() != null && intent.getAction().equals("main_request_pending")) {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationList);
                        }
                    }
                }
            };
            IntentFilter i_filter = new IntentFilter("main_request_pending");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(b_pending, i_filter);

            b_accepted = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() != null && intent.getAction().equals("main_request_Accepted")) {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationStates);
                        }
                    }
                }
            };
            IntentFilter i_accepted = new IntentFilter("main_request_Accepted");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(b_accepted, i_accepted);

            b_rejected = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() != null && intent.getAction().equals("main_request_Rejected")) {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationTransfer);
                        }
                    }
                }
            };
            IntentFilter i_rejected = new IntentFilter("main_request_Rejected");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(b_rejected, i_rejected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the sub-header label and its left icon from the session type. Any other type value
     * falls to default and keeps whatever the layout defines.
     */
    private void initHeader() {
        switch (mUserSessionModel.getType()) {
            case "Invoice":
                mSubHeaderTextView.setText(getResources().getString(R.string.label_invoice));
                Drawable leftDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_invoice, null);
                mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                break;
            case "PurchaseOrder":
                mSubHeaderTextView.setText(getResources().getString(R.string.label_purchase_order));
                Drawable leftDrawablePO = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_purchase_order, null);
                mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawablePO, null, null, null);
                break;
            case "InterCompanyTransfer":
                mSubHeaderTextView.setText(getResources().getString(R.string.label_inter_com_transfer));
                Drawable leftDrawableBtB = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bank_to_bank_transfer, null);
                mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableBtB, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back and home share onBackPressed, so both reset mSelectedIndex and can fall back to the
        // dashboard.
        switch (v.getId()) {
            case R.id.mMenu:
                onShowMenu();
                break;
            case R.id.mBackScreen:
            case R.id.mHome:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The listener must be attached before the selection, so that selecting navigationList runs it
     * and loads the pending list as the first fragment.
     */
    private void initLoadView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationView.setSelectedItemId(R.id.navigationList);
    }

    /**
     * The tag is recorded even when mFragment is null, so later lookups use the new tag. replace
     * removes whatever fragment was in loadFragmentLayout. Nothing is added to the back stack, so
     * Back leaves the activity instead of returning to an earlier tab. A failing commit is caught
     * and only printed.
     */
    protected void pushFragment(String mFragmentTag, Fragment mFragment) {
        try {
            this.mFragmentTag = mFragmentTag;
            if (mFragment == null) return;
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
            mTransaction.replace(R.id.loadFragmentLayout, mFragment, mFragmentTag);
            mTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new popup anchored below mPositionMenuView, then fills its views. A
     * failure while filling is caught and printed and leaves the popup open with whatever was
     * already set.
     */
    private void onShowMenu() {
        try {
            View mInflateMenu = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            final PopupWindow mWindow = new PopupWindow(this);
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
            mWindow.setContentView(mInflateMenu);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A touch outside or Back closes the popup, which is drawn on a transparent background
            // with a slight elevation.
            mWindow.setOutsideTouchable(true);
            mWindow.setFocusable(true);
            mWindow.setElevation(5.0f);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWindow.showAsDropDown(mPositionMenuView);

            AppCompatTextView mName = mInflateMenu.findViewById(R.id.tvEmployeeName);
            AppCompatTextView mCompanyName = mInflateMenu.findViewById(R.id.tvCompanyName);
            // Reads the company and employee models from the session; if either is missing, the
            // exception skips the rest of this method.
            mCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            mName.setText(mUserSessionModel.getEmployeeModel().getName());
            AppCompatTextView mVersion = mInflateMenu.findViewById(R.id.tvVersionNumber);
            mVersion.setText(BuildConfig.VERSION_NAME);

            AppCompatButton mLogout = mInflateMenu.findViewById(R.id.mLogOut);
            // Closes the popup first. Logout proceeds only when a connection is reported;
            // otherwise NoInternetDialog is called instead.
            mLogout.setOnClickListener(view -> {
                if (mWindow.isShowing()) {
                    mWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });

            View mLogoutLine = mInflateMenu.findViewById(R.id.mLogoutLine);
            // The access row is made visible here, but initViewType may hide it again for
            // single-role employees.
            mLogoutLine.setVisibility(View.VISIBLE);

            ConstraintLayout accessLayout = mInflateMenu.findViewById(R.id.mAccessLayout);
            accessLayout.setVisibility(View.VISIBLE);
            AppCompatTextView accessValue = mInflateMenu.findViewById(R.id.mAccessValue);
            // Must run before the role switch below, because it can overwrite
            // AppController.mUserType with the employee's own role.
            initViewType(accessLayout, accessValue);

            AppCompatTextView mSpendingLimitTV = mInflateMenu.findViewById(R.id.tvSpendingLimitValue);
            AppCompatTextView mApprovalLimitTV = mInflateMenu.findViewById(R.id.tvApprovalLimitValue);

            ConstraintLayout mSpendingLimitLayout = mInflateMenu.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = mInflateMenu.findViewById(R.id.mApprovalLimitLayout);

            View mLimitLine = mInflateMenu.findViewById(R.id.mLimitLine);
            View mApprovalLin = mInflateMenu.findViewById(R.id.mApprovalLimitLine);

            // Limit rows shown depend on the current user role
            switch (AppController.mUserType) {
                // Requester shows only the spending-limit row and its divider, with the value
                // formatted by getRoundOfStringZero. A role string matching none of the three
                // cases leaves every limit row as the layout defines it.
                case "Requester": {
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.GONE);
                    mApprovalLin.setVisibility(View.GONE);

                    mSpendingLimitTV.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    break;
                }
                // Approver shows only the approval-limit row and its divider.
                case "Approver": {
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLin.setVisibility(View.VISIBLE);
                    mApprovalLimitTV.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
                }
                // Dual role shows both limit rows, each formatted the same way.
                case "Requester/Approver": {
                    mLimitLine.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLin.setVisibility(View.VISIBLE);
                    mSpendingLimitTV.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    mApprovalLimitTV.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels the access row with the current AppController.mUserType before the switch may change
     * it. A single-role employee forces mUserType to that role and hides the row. A dual-role
     * employee keeps whatever mUserType already holds, for example "Approver", and sees the row.
     * Any other employee type changes nothing.
     */
    private void initViewType(ConstraintLayout accessLayout, AppCompatTextView accessValue) {
        accessValue.setText(AppController.mUserType);
        switch (mUserSessionModel.getEmployeeModel().getUserType()) {
            case "Requester": {
                AppController.mUserType = "Requester";
                accessLayout.setVisibility(View.GONE);
                break;
            }
            case "Approver": {
                AppController.mUserType = "Approver";
                accessLayout.setVisibility(View.GONE);
                break;
            }
            case "Requester/Approver": {
                accessLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    /**
     * Forwards only the result code, and only when the fragment under the last pushed tag is the
     * pending list. Results that arrive while the approved or rejected tab is showing go only to
     * the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(mFragmentTag);
        if (mFragment instanceof RequestPendingFM) {
            RequestPendingFM requestPendingFM = (RequestPendingFM) mFragment;
            requestPendingFM.onCallActivityResult(resultCode);
        }
    }

    /**
     * mSelectedIndex is held by AppController outside this activity. A matching label re-selects
     * its tab, which runs the listener and pushes a fresh fragment. An empty string, as set by
     * onBackPressed, or an unknown label keeps the current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!TextUtils.isEmpty(AppController.getInstance().mSelectedIndex)) {
                switch (AppController.getInstance().mSelectedIndex) {
                    case "Pending Request": {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationList);
                        }
                        break;
                    }
                    case "Approved": {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationStates);
                        }
                        break;
                    }
                    case "Rejected": {
                        if (bottomNavigationView != null) {
                            bottomNavigationView.setSelectedItemId(R.id.navigationTransfer);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the three registrations made in initLoadBroadcast before the base teardown.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(b_pending);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(b_accepted);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(b_rejected);
        super.onDestroy();
    }

    /**
     * Clears mSelectedIndex so that a later onResume does not force a tab. When this activity is
     * the root of its task, it opens DashboardScreen and finishes; otherwise the default Back
     * behaviour applies.
     */
    @Override
    public void onBackPressed() {
        AppController.getInstance().mSelectedIndex = "";
        if (isTaskRoot()) {
            Intent mIntent = new Intent(this, DashboardScreen.class);
            startActivity(mIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A count above zero shows a numbered badge in color_error. Zero or less hides the badge but
     * keeps its last number, whereas removeBadge also resets the number to 0.
     */
    public void setNavigationViewBadge(int id, int mCount) {
        if (mCount > 0) {
            bottomNavigationView.getOrCreateBadge(id).setNumber(mCount);
            bottomNavigationView.getOrCreateBadge(id).setBackgroundColor(getResources().getColor(R.color.color_error));
            bottomNavigationView.getOrCreateBadge(id).setVisible(true);
        } else {
            bottomNavigationView.getOrCreateBadge(id).setVisible(false);
        }
    }

    /**
     * Called when a tab is chosen and for non-positive counts, so a hidden badge never keeps an
     * old number from these paths.
     */
    public void removeBadge(int id) {
        bottomNavigationView.getOrCreateBadge(id).setNumber(0);
        bottomNavigationView.getOrCreateBadge(id).setVisible(false);
    }

    /**
     * Each count maps to one tab. For example, (3, 0, 1) shows 3 on pending, clears approved and
     * shows 1 on rejected. Because the else branches call removeBadge, this method never reaches
     * the hiding branch of setNavigationViewBadge.
     */
    @Override
    public void onCount(int mPend, int mAccepted, int mRejected) {
        if (mPend > 0) {
            setNavigationViewBadge(R.id.navigationList, mPend);
        } else {
            removeBadge(R.id.navigationList);
        }

        if (mAccepted > 0) {
            setNavigationViewBadge(R.id.navigationStates, mAccepted);
        } else {
            removeBadge(R.id.navigationStates);
        }

        if (mRejected > 0) {
            setNavigationViewBadge(R.id.navigationTransfer, mRejected);
        } else {
            removeBadge(R.id.navigationTransfer);
        }
    }
}
