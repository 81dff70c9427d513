/*
 * Dashboard activity that shows three request categories (purchase orders, invoices and
 * inter-company transfers) with badges for their pending counts, and opens RequestTypeScreen for
 * the category the user picks. onCreate runs a fixed sequence. It loads the saved session, settles
 * the working role in the shared static AppController.mUserType, and requests counts. It then
 * schedules a network job, registers a local refresh broadcast, loads master data when no
 * rejection reasons are stored, and may jump straight into a category from a stored link. The role
 * in AppController.mUserType is read by the count request, the profile popup and the role toggle,
 * and onAccessChange writes it back into the saved session. Counts are requested again on every
 * resume, on the dashboard broadcast and after a role switch.
 */
package com.velrivia.goahead.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.BuildConfig;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.base.retrofit.ApiClient;
import com.velrivia.goahead.base.retrofit.ApiService;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.RejectionModel;
import com.velrivia.goahead.services.MasterOperation;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.services.connectivity.NetworkSchedulerService;
import com.velrivia.goahead.useinterface.OnTaskCompleted;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.SnackBarUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class DashboardScreen extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself so anonymous listeners and helpers below can take a Context
     * without qualifying this; it is assigned during construction, before onCreate runs.
     */
    private Context mContext = this;

    @BindView(R.id.mHeaderTitle)
    AppCompatTextView mHeaderTitle;
    @BindView(R.id.mMenu)
    AppCompatImageView mMenu;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.mHeaderLayout)
    ConstraintLayout mHeaderLayout;
    @BindView(R.id.mPositionMenuView)
    View mPositionMenuView;
    @BindView(R.id.mDashboardPurchaseLayout)
    ConstraintLayout mDashboardPurchaseLayout;
    @BindView(R.id.mDashboardInvoiceLayout)
    ConstraintLayout mDashboardInvoiceLayout;
    @BindView(R.id.mDashboardBankToBankLayout)
    ConstraintLayout mDashboardBankToBankLayout;
    private UserPreference mUserPreference;
    /**
     * Session snapshot read once in onCreate. The popup, count request and master-data request
     * read employee and company data from it, and onAccessChange edits and saves this same object.
     */
    UserSessionModel mUserSessionModel;
    @BindView(R.id.mChangeType)
    LinearLayout mChangeType;
    @BindView(R.id.mTypeTv)
    AppCompatTextView mTypeTv;
    @BindView(R.id.mPurchaseOrderCount)
    AppCompatTextView mPurchaseOrderCount;
    @BindView(R.id.mInvoiceCount)
    AppCompatTextView mInvoiceCount;
    @BindView(R.id.mInternalTransferCount)
    AppCompatTextView mInternalTransferCount;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * while it is true closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Read once at startup by initLoadLinkData to decide whether to open a request category
     * straight away.
     */
    private LinkPreference linkPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step shares one try block, so an exception in any step skips all later ones.
        // The order matters: ButterKnife must bind after setContentView, and initViewType reads
        // mUserSessionModel loaded just above.
        try {
            setContentView(R.layout.layout_activity_dashboard_screen);
            ButterKnife.bind(this);
            mUserPreference = new UserPreference(mContext);
            linkPreference = new LinkPreference(mContext);
            mUserSessionModel = mUserPreference.getUserDetails();
            mMenu.setOnClickListener(this);
            // Sets AppController.mUserType and fires the first count request; onResume requests
            // counts again right after creation.
            initViewType();
            initHeaderLoad();
            scheduleJob();
            initLoadBroadCast();
            onLoadMasterData();
            // Runs last so the dashboard is fully set up before a stored link may open
            // RequestTypeScreen on top of it.
            initLoadLinkData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a link click was recorded, opens the category named by the stored link type, using the
     * same type strings the tile handlers write into the session. For example, type "Invoice"
     * calls onClickInvoice. Any other type, absent link details or a false isLinkClick leaves the
     * dashboard as it is.
     */
    private void initLoadLinkData() {
        try {
            if (linkPreference != null && linkPreference.getLinkDetails() != null && linkPreference.isLinkClick()) {
                switch (linkPreference.getLinkDetails().getType()) {
                    case "PurchaseOrder":
                        onClickPO();
                        break;
                    case "Invoice":
                        onClickInvoice();
                        break;
                    case "InterCompanyTransfer":
                        onClickInterBank();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the shared header its dashboard icon, drawn left of the text, and its label; a missing
     * resource is caught and leaves the header unchanged.
     */
    private void initHeaderLoad() {
        try {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dashboard_white, null);
            mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mSubHeaderTextView.setText(getResources().getString(R.string.label_dashboard));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu icon is registered with this listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.mMenu:
                onShowMenu();
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void onShowMenu() {
        try {
            @SuppressLint("InflateParams")
            View ppView = getLayoutInflater().inflate(R.layout.layout_profiles_layout, null);
            PopupWindow popupWindow = new PopupWindow(this);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow.setContentView(ppView);
            popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setElevation(5);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup is shown before the views inside it are filled; the texts set below update
            // it while it is visible.
            popupWindow.showAsDropDown(mPositionMenuView);
            AppCompatTextView tvSpendingLimitValue, tvApprovalLimitValue;
            AppCompatTextView tvEmployeeName = ppView.findViewById(R.id.tvEmployeeName);
            AppCompatTextView tvCompanyName = ppView.findViewById(R.id.tvCompanyName);
            AppCompatButton mLogOut = ppView.findViewById(R.id.mLogOut);
            tvSpendingLimitValue = ppView.findViewById(R.id.tvSpendingLimitValue);
            tvApprovalLimitValue = ppView.findViewById(R.id.tvApprovalLimitValue);
            ConstraintLayout mSpendingLimitLayout = ppView.findViewById(R.id.mSpendingLimitLayout);
            ConstraintLayout mApprovalLimitLayout = ppView.findViewById(R.id.mApprovalLimitLayout);
            View mLimitLine = ppView.findViewById(R.id.mLimitLine);
            View mApprovalLimitLine = ppView.findViewById(R.id.mApprovalLimitLine);
            AppCompatTextView tvVersionNumber = ppView.findViewById(R.id.tvVersionNumber);
            tvVersionNumber.setText(BuildConfig.VERSION_NAME);
            tvCompanyName.setText(mUserSessionModel.getCompanyModel().getName());
            tvEmployeeName.setText(mUserSessionModel.getEmployeeModel().getName());
            // Logout first closes the popup, then calls onLogoutUser only when ConnectionUtils
            // reports a connection; otherwise NoInternetDialog is shown.
            mLogOut.setOnClickListener(v -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    onLogoutUser();
                } else {
                    NoInternetDialog();
                }
            });
            // Uses the role currently chosen on the dashboard rather than the employee's fixed
            // type, so a Requester/Approver who switched to "Approver" sees only the approval
            // limit. A value matching none of the cases leaves both limit rows as inflated. Limits
            // are formatted with getRoundOfStringZero.
            String mUserCheckType = AppController.mUserType;
            switch (mUserCheckType) {
                case "Approver":
                    mLimitLine.setVisibility(View.GONE);
                    mSpendingLimitLayout.setVisibility(View.GONE);
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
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
                    mApprovalLimitLayout.setVisibility(View.VISIBLE);
                    mSpendingLimitLayout.setVisibility(View.VISIBLE);
                    mApprovalLimitLine.setVisibility(View.VISIBLE);
                    tvSpendingLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getSpendingLimit()));
                    tvApprovalLimitValue.setText(DoubleRoundOf.getInstance().getRoundOfStringZero(mUserSessionModel.getEmployeeModel().getApprovalLimit()));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Second press inside the window: the default behaviour closes the activity.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Re-arms the two-press check after 2000 ms. For example, presses at 0 ms and 1500 ms
            // exit, while presses at 0 ms and 2500 ms only show the toast twice.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife routes taps on the three tiles here. Each handler records the chosen category in
     * the saved session before opening RequestTypeScreen.
     */
    @OnClick({R.id.mDashboardBankToBankLayout, R.id.mDashboardInvoiceLayout, R.id.mDashboardPurchaseLayout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.mDashboardBankToBankLayout:
                    onClickInterBank();
                    break;
                case R.id.mDashboardInvoiceLayout:
                    onClickInvoice();
                    break;
                case R.id.mDashboardPurchaseLayout:
                    onClickPO();
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a fresh session from UserPreference rather than mUserSessionModel, then sets type
     * "PurchaseOrder" and the localized process name and saves it with createLoginSession.
     * RequestTypeScreen is started with no extras, so the category travels only through the saved
     * session.
     */
    private void onClickPO() {
        try {
            UserSessionModel userSessionModel = mUserPreference.getUserDetails();
            userSessionModel.setType("PurchaseOrder");
            userSessionModel.setProcessName(getResources().getString(R.string.label_purchase_order));
            mUserPreference.createLoginSession(userSessionModel);
            startActivity(new Intent(this, RequestTypeScreen.class));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onClickPO with type "Invoice". Only a missing string resource is caught, so
     * other exceptions reach the caller.
     */
    private void onClickInvoice() {
        try {
            UserSessionModel userSessionModel = mUserPreference.getUserDetails();
            userSessionModel.setType("Invoice");
            userSessionModel.setProcessName(getResources().getString(R.string.label_invoice));
            mUserPreference.createLoginSession(userSessionModel);
            startActivity(new Intent(this, RequestTypeScreen.class));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow with type "InterCompanyTransfer", the value initLoadLinkData also matches.
     */
    private void onClickInterBank() {
        try {
            UserSessionModel userSessionModel = mUserPreference.getUserDetails();
            userSessionModel.setType("InterCompanyTransfer");
            userSessionModel.setProcessName(getResources().getString(R.string.label_inter_com_transfer));
            mUserPreference.createLoginSession(userSessionModel);
            startActivity(new Intent(this, RequestTypeScreen.class));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides the working role and whether the user can switch it. mUserType first takes the saved
     * userAccess; an employee type of plain "Approver" or "Requester" then overrides it and hides
     * the toggle. "Requester/Approver" keeps the saved access and shows the toggle. Count badges
     * start hidden until the count request answers.
     */
    private void initViewType() {
        try {
            mPurchaseOrderCount.setVisibility(View.GONE);
            mInvoiceCount.setVisibility(View.GONE);
            mInternalTransferCount.setVisibility(View.GONE);
            AppController.mUserType = mUserSessionModel.getUserAccess();
            mTypeTv.setText(AppController.mUserType);
            // The toggle flips only between "Approver" and "Requester"; any other current value,
            // such as "Requester/Approver", makes the tap do nothing. For example, from "Approver"
            // it asks to switch to "Requester".
            mChangeType.setOnClickListener(v -> {
                try {
                    switch (AppController.mUserType) {
                        case "Approver":
                            onAccessChange(AppController.mUserType, "Requester", mTypeTv);
                            break;
                        case "Requester":
                            onAccessChange(AppController.mUserType, "Approver", mTypeTv);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            String mUserCheckType = mUserSessionModel.getEmployeeModel().getUserType();
            switch (mUserCheckType) {
                case "Approver":
                    AppController.mUserType = "Approver";
                    mChangeType.setVisibility(View.GONE);

                    break;
                case "Requester":
                    AppController.mUserType = "Requester";
                    mChangeType.setVisibility(View.GONE);
                    break;
                case "Requester/Approver":
                    mChangeType.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs after the role is settled, so the request carries the final mUserType.
            initLoadCountApi();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches pending counts for the employee id and the current role. Nothing is sent when
     * offline or when mUserType is empty, and the badges then keep their previous state. Called
     * from initViewType, onResume, the dashboard broadcast and after a role switch.
     */
    private void initLoadCountApi() {
        try {
            if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                try {
                    if (!TextUtils.isEmpty(AppController.mUserType)) {
                        APIHelper.getInstance().onDashboardCount(mContext, mUserSessionModel.getEmployeeModel().getId(), AppController.mUserType, new APIHelper.DashboardCountListener() {
                            @Override
                            public void onStartProcess() {
                                showProgressDialog();
                            }

                            @Override
                            public void onSuccess(int purchaseOrderCount, int invoiceCount, int interCompanyTransferCount) {
                                hideProgressDialog();
                                // Each badge shows only a positive count; zero or a negative value
                                // hides it and stores "0". For example, counts 3, 0 and 1 show "3"
                                // on purchase orders, hide the invoice badge and show "1" on
                                // transfers.
                                if (purchaseOrderCount > 0) {
                                    mPurchaseOrderCount.setText(String.valueOf(purchaseOrderCount));
                                    mPurchaseOrderCount.setVisibility(View.VISIBLE);
                                } else {
                                    mPurchaseOrderCount.setText(String.valueOf(0));
                                    mPurchaseOrderCount.setVisibility(View.GONE);

                                }
                                if (invoiceCount > 0) {
                                    mInvoiceCount.setText(String.valueOf(invoiceCount));
                                    mInvoiceCount.setVisibility(View.VISIBLE);
                                } else {
                                    mInvoiceCount.setText(String.valueOf(0));
                                    mInvoiceCount.setVisibility(View.GONE);
                                }
                                if (interCompanyTransferCount > 0) {
                                    mInternalTransferCount.setText(String.valueOf(interCompanyTransferCount));
                                    mInternalTransferCount.setVisibility(View.VISIBLE);
                                } else {
                                    mInternalTransferCount.setText(String.valueOf(0));
                                    mInternalTransferCount.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                // Both branches offer a Retry that re-runs this method. The
                                // message is the server error when isOnline() is true, and a fixed
                                // no-connection text otherwise.
                                if (isOnline()) {
                                    SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", text -> initLoadCountApi());
                                } else {
                                    SnackBarUtils.getInstance().onClickBarError(mContext, "No Internet Connection!", "Retry", text -> initLoadCountApi());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any local broadcast with action "main_request_dashboard" triggers a count refresh while this
     * receiver is registered, from creation until onDestroy.
     */
    private BroadcastReceiver receiver;

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app through that
     * manager arrive. The filter already limits the action, and the check in onReceive also
     * ignores a null action.
     */
    private void initLoadBroadCast() {
        try {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() != null) {
                        if (intent.getAction().equals("main_request_dashboard")) {
                            initLoadCountApi();
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(mContext).registerReceiver((receiver),
                    new IntentFilter("main_request_dashboard")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation before changing role. On "Yes", the new role goes into
     * AppController.mUserType, the label and the session's userAccess. The session is saved
     * through createLoginSession, the same session initViewType reads userAccess from, and counts
     * then reload for the new role. "No" only dismisses the dialog.
     */
    private void onAccessChange(String mUserAccess, String mUserChangeType, AppCompatTextView mTypeTv) {
        try {

            new AppPromptDialog(mContext).setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING)
                    .setAnimationEnable(true)
                    .setTitleText("Confirmation")
                    .setContentText("Are you sure you want to switch GoAhead usage from " + mUserAccess + " to " + mUserChangeType + "?")
                    .setPositiveListener("Yes",
                            dialog -> {
                                AppController.mUserType = mUserChangeType;
                                mTypeTv.setText(AppController.mUserType);
                                mUserSessionModel.setUserAccess(AppController.mUserType);
                                mUserPreference.createLoginSession(mUserSessionModel);
                                initLoadCountApi();
                            })
                    .setNegativeListener("No",
                            dialog -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Schedules a persisted job with id 0 for NetworkSchedulerService that asks for charging and
     * any network. It runs no sooner than 1000 ms and, once the 2000 ms override deadline passes,
     * runs even if those constraints are unmet. Scheduling the same id again replaces the pending
     * job, so repeated creation does not stack jobs. Persistence across reboot needs the
     * boot-completed permission.
     */
    private void scheduleJob() {
        try {
            JobInfo myJob = new JobInfo.Builder(0, new ComponentName(this, NetworkSchedulerService.class))
                    .setRequiresCharging(true)
                    .setMinimumLatency(1000)
                    .setOverrideDeadline(2000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build();
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(myJob);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Stops the service that onStart started, pairing the two calls around each visible
        // period.
        stopService(new Intent(this, NetworkSchedulerService.class));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made during onCreate, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart; onStop stops it again.
        startService(new Intent(this, NetworkSchedulerService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the counts each time the screen returns to the foreground, for example
            // when coming back from RequestTypeScreen.
            initLoadCountApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Master data is fetched from the server only when no rejection reasons are stored locally.
     * When they exist, onRejectionList is called instead and nothing is loaded.
     */
    private void onLoadMasterData() {
        try {
            RejectedHelper.getInstance(mContext).getAllRejectionReasons(new RejectedHelper.RejectionListener() {
                @Override
                public void onDataNotAvailable() {
                    // Fetches only when connected. When offline, NoInternetDialog is shown and no
                    // retry is offered here.
                    if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                        showProgressDialog();
                        ApiService service = ApiClient.getClient(mContext).create(ApiService.class);
                        Observable<Response<JsonElement>> responseBodyObservable = service.getMasterData(mUserSessionModel.getEmployeeModel().getId(), mUserSessionModel.getCompanyModel().getId());
                        // The request runs on the io scheduler and the result is handled on the
                        // main thread, where the progress dialog and snackbar can be touched.
                        responseBodyObservable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(userResponse -> {
                                            LogUtils.e("DATA ", "userResponse.body()");
                                            // The body is reparsed from its Gson string into an
                                            // org.json object. A non-null "resultModel" goes to
                                            // MasterOperation, whose completion callback hides the
                                            // progress dialog. Otherwise a server "Message", or a
                                            // generic text, goes to onErrorMasterData, and an
                                            // unsuccessful HTTP response uses its status message.
                                            if (userResponse.isSuccessful() && userResponse.body() != null) {
                                                String toStrings = userResponse.body().toString();
                                                // Converting Strings to JsonObject
                                                JSONObject jObj = new JSONObject(toStrings);
                                                if (jObj.has("resultModel") && !jObj.isNull("resultModel")) {
                                                    JSONObject resultObject = jObj.getJSONObject("resultModel");
                                                    new MasterOperation(mContext, resultObject, () -> hideProgressDialog()).execute();
                                                } else if (jObj.has("Message") && !jObj.isNull("Message")) {
                                                    String errorMsg = jObj.getString("Message");
                                                    onErrorMasterData(errorMsg);
                                                } else {
                                                    onErrorMasterData("Something went wrong.");
                                                }
                                            } else {
                                                onErrorMasterData(userResponse.message());
                                            }
                                        }
                                        , throwable -> {
                                            // Transport failures, and exceptions thrown while
                                            // handling the response above, are routed here by
                                            // RxJava; the throwable's message may be null.
                                            onErrorMasterData(throwable.getMessage());
                                        });
                    } else {
                        NoInternetDialog();
                    }
                }

                @Override
                public void onRejectionList(List<RejectionModel> models) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the progress dialog and shows the error with a Retry action. Retry restarts the whole
     * master-data load, including the local-data check.
     */
    private void onErrorMasterData(String errorMsg) {
        hideProgressDialog();
        SnackBarUtils.getInstance().onClickBarError(mContext, errorMsg, "Retry", new OnTaskCompleted() {
            @Override
            public void onClick(String message) {
                // Hides the dialog again in case one was shown in the meantime, then restarts from
                // the local rejection-reason check.
                hideProgressDialog();
                onLoadMasterData();
            }
        });
    }
}
