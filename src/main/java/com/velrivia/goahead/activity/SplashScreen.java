/*
 * Startup screen that decides where the app goes next. Every onResume first checks for a newer
 * release: online, a background task scrapes the Play Store listing and either shows a blocking
 * update dialog or calls initDataView; offline, initDataView runs at once. A launch carrying an
 * "i" deep-link parameter goes to initLoadLinkData, which Base64-decodes a query string into a
 * LinkModel, saves it and fetches the employee through the API with a Firebase token before
 * opening the dashboard. Any other launch waits the splash delay and opens the dashboard for a
 * logged-in session, else the passcode screen.
 */
package com.velrivia.goahead.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.PasscodeActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.dialog.AppUpdateDialog;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.model.LinkModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.FirebaseToken;
import com.velrivia.goahead.utils.SnackBarUtils;
import com.velrivia.goahead.utils.ValidUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashScreen extends BaseActivity {
    /**
     * CONSTANT VARIABLE INITIALIZATION
     **/
    private final Context mContext = SplashScreen.this;
    /**
     * VIEW OBJECT INITIALIZATION
     **/
    @BindView(R.id.mLogoImage)
    ImageView mLogoImage;
    /**
     * OBJECT INITIALIZATION
     **/
    private UserPreference mUserPreference;
    /**
     * Installed versionName, read in onCreate and compared in onPostExecute; it stays null if the
     * package lookup fails.
     */
    private String currentVersion;
    /**
     * Update prompt kept as a field so a later update check or a new prompt can dismiss the one
     * still showing.
     */
    private AppUpdateDialog promptDialog;

    /**
     * QUERY STRING METHOD
     **/
    public static HashMap<String, String> getQueryString(String url) {
        // Uri parses the query and decodes percent-escapes; a key repeated in the query keeps only
        // its first value, because getQueryParameter returns the first match, and null keys or
        // values are left out.
        Uri uri = Uri.parse(url);
        HashMap<String, String> result = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            if (key != null) {
                String value = uri.getQueryParameter(key);
                if (value != null) {
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    /**
     * ON CREATE METHOD
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_splash_screen);
        try {
            // Must follow setContentView, since the binding looks up mLogoImage in the inflated
            // layout and fails if it is absent.
            ButterKnife.bind(this);
            /**
             * INITIALIZE PREFERENCE
             **/
            mUserPreference = new UserPreference(mContext);
            try {
                // Flag 0 asks for no extra package data; only versionName is needed for the update
                // comparison.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            /**
             * LOAD ANIMATION
             **/
            initAnimation();
        } catch (Exception e) {
            // Setup failures are only printed; routing does not start here but from onResume.
            e.printStackTrace();
        }
    }

    /**
     * Routes after the splash, and may run more than once because the update check and the Retry
     * snackbars below all call it.
     */
    private void initDataView() {
        try {
            // The URI that launched the activity, such as a deep link; null when the launching
            // intent carries no URI.
            Uri intentdata = getIntent().getData();
            if (intentdata != null) {
                // Only the "i" parameter selects the link path; a URI without it falls through to
                // the same timed routing as a plain launch.
                if (intentdata.getQueryParameter("i") != null) {
                    String mLink = intentdata.getQueryParameter("i");
                    if (ValidUtils.onCheckEmpty(mLink)) {
                        initLoadLinkData(mLink);
                    }
                } else {
                    // Delayed by the splash time so the fade-in shows; the runnable then opens the
                    // dashboard for a stored logged-in session, restoring the global user type
                    // from it, or the passcode screen otherwise, and finishes the splash so Back
                    // does not return to it.
                    new Handler().postDelayed(() -> {
                        if (mUserPreference != null && mUserPreference.isLoggedIn()) {
                            /**
                             * START FIREBASE SERVICE
                             **/
                            FirebaseToken.getInstance().onLoadTokenFirebase(mContext);
                            /**
                             * SET DEFAULT USER ACCESS LEVEL
                             **/
                            AppController.mUserType = mUserPreference.getUserDetails().getUserAccess();

                            // GO TO DASHBOARD SCREEN
                            Intent intent = new Intent(SplashScreen.this, DashboardScreen.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashScreen.this, PasscodeActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }, Constants.TAG_SPLASH_SCREEN_TIME);
                }
            } else {
                // Same routing as the branch above, used when the activity was started without any
                // URI.
                new Handler().postDelayed(() -> {
                    if (mUserPreference != null && mUserPreference.isLoggedIn()) {
                        /**
                         * START FIREBASE SERVICE
                         **/
                        FirebaseToken.getInstance().onLoadTokenFirebase(mContext);
                        /**
                         * SET DEFAULT USER ACCESS LEVEL
                         **/
                        AppController.mUserType = mUserPreference.getUserDetails().getUserAccess();

                        // GO TO DASHBOARD SCREEN
                        Intent intent = new Intent(SplashScreen.this, DashboardScreen.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashScreen.this, PasscodeActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }, Constants.TAG_SPLASH_SCREEN_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the encoded link into a LinkModel saved in LinkPreference, then schedules onLoadData
     * for the link's employee; an empty decode, no parameters or an incomplete model shows an
     * error snackbar whose Retry reruns initDataView.
     */
    private void initLoadLinkData(String mData) {
        try {
            // The parameter is Base64 text of a query string; invalid Base64 throws and ends in
            // the catch below. Example: a decoded "eID=12&rID=7&s=A&t=IN&m=R" becomes employee 12,
            // request 7, Approved, Invoice and Requester.
            String data = new String(Base64.decode(mData, Base64.DEFAULT), StandardCharsets.UTF_8);
            if (ValidUtils.onCheckEmpty(data)) {
                // Prefixing a scheme and host turns the bare query into a URL so getQueryString
                // can reuse Uri's query parsing.
                HashMap<String, String> mValue = getQueryString("http://link.example?" + data);
                if (mValue.size() > 0) {
                    LinkModel mLinkData = new LinkModel();
                    // Unknown keys are ignored, and a short code with no mapping leaves its field
                    // unset.
                    for (Map.Entry<String, String> entry : mValue.entrySet()) {
                        switch (entry.getKey()) {
                            case "eID":
                                if (ValidUtils.onCheckEmpty(entry.getValue())) {
                                    mLinkData.setEmployeeId(entry.getValue());
                                }
                                break;
                            case "rID":
                                if (ValidUtils.onCheckEmpty(entry.getValue())) {
                                    mLinkData.setRequestId(entry.getValue());
                                }
                                break;
                            case "s":
                                if (ValidUtils.onCheckEmpty(entry.getValue())) {
                                    if (entry.getValue().equals("P")) {
                                        mLinkData.setStates("Pending");
                                    } else if (entry.getValue().equals("A")) {
                                        mLinkData.setStates("Approved");
                                    } else if (entry.getValue().equals("R")) {
                                        mLinkData.setStates("Rejected");
                                    }
                                }
                                break;
                            case "t":
                                if (ValidUtils.onCheckEmpty(entry.getValue())) {
                                    if (entry.getValue().equals("PO")) {
                                        mLinkData.setType("PurchaseOrder");
                                    } else if (entry.getValue().equals("IN")) {
                                        mLinkData.setType("Invoice");
                                    } else if (entry.getValue().equals("ICT")) {
                                        mLinkData.setType("InterCompanyTransfer");
                                    }
                                }
                                break;
                            case "m":
                                if (ValidUtils.onCheckEmpty(entry.getValue())) {
                                    if (entry.getValue().equals("A")) {
                                        mLinkData.setUserType("Approver");
                                    } else if (entry.getValue().equals("R")) {
                                        mLinkData.setUserType("Requester");
                                    }
                                }
                                break;
                        }
                    }
                    // All five fields must pass the check; an unmapped code such as s=X leaves the
                    // state unset, so this branch is skipped and the retry snackbar is shown.
                    if (ValidUtils.onCheckEmpty(mLinkData.getEmployeeId()) && ValidUtils.onCheckEmpty(mLinkData.getRequestId()) && ValidUtils.onCheckEmpty(mLinkData.getStates()) && ValidUtils.onCheckEmpty(mLinkData.getType()) && ValidUtils.onCheckEmpty(mLinkData.getUserType())) {
                        // The link's role overrides the global user type before the link is stored
                        // for later screens.
                        AppController.mUserType = mLinkData.getUserType();
                        LinkPreference linkPreference = new LinkPreference(mContext);
                        linkPreference.createLinkSession(mLinkData);
                        final String mEmployeeId = mLinkData.getEmployeeId();
                        // onLoadData runs on the main thread 500 ms later.
                        new Handler().postDelayed(() -> onLoadData(mEmployeeId), 500);
                    } else {
                        SnackBarUtils.getInstance().onClickBarError(mContext, "Link data should not be null..", "Retry", view -> initDataView());
                    }
                } else {
                    SnackBarUtils.getInstance().onClickBarError(mContext, "Link data should not be null..", "Retry", view -> initDataView());
                }
            } else {
                SnackBarUtils.getInstance().onClickBarError(mContext, "Link data should not be null..", "Retry", view -> initDataView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAnimation() {
        // One Animation instance drives both the logo and the progress bar; reset rewinds it
        // before it is started again.
        Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);
        startAnim.reset();
        mLogoImage.clearAnimation();
        mLogoImage.startAnimation(startAnim);
        findViewById(R.id.mProgressBar).startAnimation(startAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
        ConnectionUtils.getInstance().clearAllNotification(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the update check and the routing after it repeat each
        // time the screen returns to the foreground, for example after leaving the store without
        // updating.
        onAppUpdateCheck();
    }

    /**
     * CHECK APP UPDATE METHOD
     */
    private void onAppUpdateCheck() {
        if (isOnline()) {
            // An update dialog left from an earlier check is closed before checking again, so at
            // most one stays visible.
            if (promptDialog != null) {
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            }
            // GET APP VERSION CODE
            new GetVersionCode().execute();
        } else {
            if (promptDialog != null) {
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            }
            // Offline, the version check is skipped and routing starts directly.
            initDataView();
        }
    }

    /**
     * Major, minor and patch each get three digits, so "1.10" reads 1010000 and "2.0" 2000000.
     */
    public int getValueFloat(String verName) {
        String replaceVer = verName.replace(",", ".");
        String[] ver = replaceVer.split("\\.");
        int value = 0;
        for (int i = 0; i < 3; i++) {
            value = value * 1000 + (i < ver.length ? Integer.parseInt(ver[i].trim()) : 0);
        }
        return value;
    }

    /**
     * SHOW APP UPDATE DIALOG
     */
    public void showUpdateDialog() {
        try {
            if (promptDialog != null)
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            // A new dialog is built on every call; the only action it offers opens the store
            // listing.
            promptDialog = new AppUpdateDialog(this).setDialogType(6)
                    .setAnimationEnable(true)
                    .setTitleText("New update available")
                    .setUpdateMessage("Update app new version is available. Download the latest update you will get the latest features.")
                    .setPositiveListener("Update now", dialog -> {
                        try {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // The market: URI needs the Play Store app; when no activity can
                            // handle it, startActivity throws ActivityNotFoundException and the
                            // web listing URL is opened instead with the same flags.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
            // Neither an outside tap nor Back closes the dialog, and routing does not continue
            // from this path.
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.setCancelable(false);
            promptDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET VERSION NAME FROM PLAYSTORE
     **/
    public class GetVersionCode extends AsyncTask<Void, String, String> {

        /**
         * Runs off the main thread: fetches the English store page with a 30 second timeout and
         * returns the text found beside the "Current Version" label, or null when the request
         * fails or the label is not found.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // For each element whose own text contains the label, every sibling's text is
                    // assigned in turn, so the result is the text of the last sibling of the last
                    // match.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        /**
         * Runs on the main thread with the scraped text. Example: installed "1.9" reads 1009000
         * and online "1.10" reads 1010000, so the update dialog shows; an equal or older online
         * version, an empty result or an unparsable version goes to initDataView instead.
         */
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            try {
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    int currentVer = getValueFloat(currentVersion);
                    int onlineVer = getValueFloat(onlineVersion);
                    if (currentVer < onlineVer) {
                        showUpdateDialog();
                    } else {
                        initDataView();
                    }
                    Log.e("update", "Current version " + currentVersion + " Playstore version " + onlineVer);
                } else {
                    initDataView();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                initDataView();
            }
        }
    }

    /**
     * Gets an FCM token before calling the API: a token saved in the session is reused, otherwise
     * Firebase Instance ID supplies one, with getToken tried when the async result is null.
     * Offline, a warning dialog's OK button reruns this method.
     */
    private void onLoadData(String mEmployeeId) {
        try {
            // START FIREBASE SERVICE
            FirebaseToken.getInstance().onLoadTokenFirebase(mContext);
            if (isOnline()) {
                // A stored session with a non-empty FCM id skips the Firebase lookup.
                if (mUserPreference.getUserDetails() != null && !TextUtils.isEmpty(mUserPreference.getUserDetails().getEmployeeModel().getFCMId())) {
                    onLoadApi(mEmployeeId, mUserPreference.getUserDetails().getEmployeeModel().getFCMId());
                } else {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                        if (instanceIdResult != null) {
                            onLoadApi(mEmployeeId, instanceIdResult.getToken());
                        } else {
                            // Fallback when the async result is null; an empty token too shows a
                            // snackbar whose Retry reruns onLoadData.
                            String fsinstanceIdResult = FirebaseInstanceId.getInstance().getToken();
                            if (!TextUtils.isEmpty(fsinstanceIdResult)) {
                                onLoadApi(mEmployeeId, fsinstanceIdResult);
                            } else {
                                /*** INSTANCE ID SHOULD NOT BE NULL **/
                                SnackBarUtils.getInstance()
                                        .onClickBarError(mContext,
                                                "instanceIdResult should not be null..",
                                                "Retry",
                                                view -> onLoadData(mEmployeeId));
                            }
                        }
                    });
                }
            } else {
                /** NO INTERNET CONNECTION **/
                try {
                    // A local dialog, separate from the update dialog field; OK retries the whole
                    // load, checking connectivity again.
                    AppPromptDialog promptDialog = new AppPromptDialog(SplashScreen.this);
                    promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING);
                    promptDialog.setAnimationEnable(true);
                    promptDialog.setTitleText("No Internet Connection!");
                    promptDialog.setContentText("It seems you are offline.Check your network setting and try again.");
                    promptDialog.setPositiveListener("OK", dialog -> onLoadData(mEmployeeId));
                    promptDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the employee by numeric id; on success the fetched company and employee are merged
     * into the stored session, which is marked logged in and saved before the dashboard opens.
     */
    private void onLoadApi(String mEmployeeId, String mFCMToken) {
        try {
            APIHelper.getInstance().onEmployeeIdApi(mContext, Integer.parseInt(mEmployeeId), mFCMToken, new APIHelper.EmployeeIdApiListener() {
                @Override
                public void onStartProcess() {
                    /**
                     * SHOW PROGRESSBAR WHEN INITIALIZE API CALL
                     **/
                    findViewById(R.id.mProgressBar).setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(CompanyModel companyModel, EmployeeModel employeeModel) {
                    /**
                     * HIDE PROGRESS WHEN DATA SUCCESSFULLY GET
                     **/
                    findViewById(R.id.mProgressBar).setVisibility(View.GONE);
                    /**
                     * USER DETAILS GET AND SET
                     **/
                    UserSessionModel userSessionModel = mUserPreference.getUserDetails();
                    userSessionModel.setLogin(true);
                    userSessionModel.setCompanyModel(companyModel);
                    userSessionModel.setEmployeeModel(employeeModel);
                    userSessionModel.setMinApprover(employeeModel.getMinApprover());
                    // Maps the API's user type to the access level: "Requester/Approver" becomes
                    // Approver, and an exact "Approver" or "Requester" is kept; any other
                    // non-empty value leaves mUserType unchanged but still saves the session and
                    // opens the dashboard.
                    if (employeeModel.getUserType() != null && !TextUtils.isEmpty(employeeModel.getUserType())) {
                        switch (employeeModel.getUserType()) {
                            case "Requester/Approver":
                                AppController.mUserType = "Approver";
                                userSessionModel.setUserAccess(AppController.mUserType);
                                break;
                            case "Approver":
                            case "Requester":
                                AppController.mUserType = employeeModel.getUserType();
                                userSessionModel.setUserAccess(AppController.mUserType);
                                break;
                        }
                        /*** STORED DATA ***/
                        mUserPreference.createLoginSession(userSessionModel);

                        /**
                         * ON START MASTER WORK
                         **/
                        mUserPreference.onStartMasterWork(mContext);
                        // START FIREBASE SERVICE
                        FirebaseToken.getInstance().onLoadTokenFirebase(mContext);

                        /*** START DASH SCREEN ***/
                        Intent mIntent = new Intent(SplashScreen.this, DashboardScreen.class);
                        startActivity(mIntent);
                        // Finishing removes the splash so Back from the dashboard does not return
                        // here.
                        finish();
                    } else {
                        // Retry repeats the API call with the same id and token.
                        SnackBarUtils.getInstance().onClickBarError(mContext, "UserType is null, Please try again later.", "Retry", view -> onLoadApi(mEmployeeId, mFCMToken));
                    }
                }

                @Override
                public void onError(String error) {
                    /**
                     * HIDE PROGRESS ON ERROR
                     **/
                    findViewById(R.id.mProgressBar).setVisibility(View.GONE);
                    /*** CLOSE ALREADY DISPLAY DIALOG **/
                    hideProgressDialog();
                    // The error text from APIHelper is shown as is, with a retry using the same
                    // arguments.
                    SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", view -> onLoadApi(mEmployeeId, mFCMToken));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request, such as NumberFormatException for a
            // non-numeric id, hide the progress bar and show the exception's message with the same
            // retry.
            findViewById(R.id.mProgressBar).setVisibility(View.GONE);
            SnackBarUtils.getInstance().onClickBarError(mContext, e.getMessage(), "Retry", view -> onLoadApi(mEmployeeId, mFCMToken));
        }
    }
}
