/*
 * Drives the start and login flow against the stub server: splash, passcode, company list,
 * employee list and PIN screens. Each test launches a screen through AppHost, types or clicks, and
 * waits with runUntil. It then checks the next started activity, the stored UserPreference session
 * or AppController.mUserType. The PIN test follows the whole chain: company in the session,
 * employee picked, PIN checked, session stored with the FCM token, dashboard started, and master
 * data written to the rejection table.
 */
package com.velrivia.goahead.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.PasscodeActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.activity.CompanyScreen;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.EmployeePinScreen;
import com.velrivia.goahead.activity.EmployeeScreen;
import com.velrivia.goahead.activity.SplashScreen;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.services.MyFirebaseMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start and login jobs, driven through the real screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobTestBase {

    /**
     * Sets the text directly, as typing would. The search tests expect this change alone to filter
     * the list.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity splash(Intent intent) {
        Activity splash = AppHost.launch(SplashScreen.class, intent);
        // runUntil's result is ignored here. Callers that care assert isFinishing themselves.
        AppHost.runUntil(splash::isFinishing);
        return splash;
    }

    @Test
    public void splashGoesToPasscodeWithoutASessionAndPassesTheUnreachableStore() {
        // The base class closes the outside network, so the version check gets no store answer and
        // the splash continues without an update dialog.
        Activity splash = splash(new Intent(Intent.ACTION_MAIN));
        assertTrue(splash.isFinishing());
        assertNull("no update dialog", ShadowDialog.getLatestDialog());
        assertTrue(AppHost.startNext() instanceof PasscodeActivity);
    }

    /** Plays the store's part: hands its answer on as the splash's own version task does after reading the page. */
    private static void storeAnswers(SplashScreen splash, String version) {
        // An anonymous subclass of the splash's inner task whose instance initializer calls
        // onPostExecute directly. The store's answer is handed over without any page being
        // fetched.
        splash.new GetVersionCode() {{
            onPostExecute(version);
        }};
    }

    @Test
    public void updateCheckOffersANewerVersionAndGoesOnPastAnAnswerThatIsNotANumber() {
        // The activity is only created, so the version answers below are the only thing moving the
        // splash on.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).create().get();
        // 1.2 is newer than the installed 1.1.7.
        storeAnswers(splash, "1.2");
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("New update available", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        // Accepting the update opens the app's page in the market, addressed by package name.
        update.findViewById(R.id.mPositiveLayout).performClick();
        assertEquals("market://details?id=com.velrivia.goahead", shadowOf(splash).getNextStartedActivity().getDataString());

        // This answer is not a version number, so no update is offered and the splash goes on to
        // the passcode screen.
        storeAnswers(splash, "Varies with device");
        assertTrue(AppHost.runUntil(splash::isFinishing));
        assertTrue(AppHost.startNext() instanceof PasscodeActivity);
    }

    @Test
    public void splashGoesToTheDashboardWithASession() {
        // A stored Requester session sends the splash straight to the dashboard and sets the user
        // type from the session.
        TestSupport.login(RuntimeEnvironment.getApplication(), 101, "Requester", 1, "Acme Ltd");
        splash(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppHost.startNext() instanceof DashboardScreen);
        assertEquals("Requester", AppController.mUserType);
    }

    @Test
    public void passcodeChecksBlankWrongAndRightCodes() {
        Activity passcode = AppHost.launch(PasscodeActivity.class, new Intent());
        View login = passcode.findViewById(R.id.onLoginClick);
        login.performClick();
        // A blank passcode is rejected on the field itself, before any request is made.
        assertEquals("Please enter passcode", ((EditText) passcode.findViewById(R.id.inputPasscodeText)).getError().toString());

        type(passcode, R.id.inputPasscodeText, "WRONG");
        login.performClick();
        // A wrong code comes back from the server as a snackbar message, not as a field error.
        assertTrue(AppHost.runUntil(() -> "Invalid passcode".equals(TestSupport.snackbarText(passcode))));

        type(passcode, R.id.inputPasscodeText, "GO2024");
        login.performClick();
        assertTrue(AppHost.runUntil(passcode::isFinishing));
        assertTrue(AppHost.startNext() instanceof CompanyScreen);
    }

    @Test
    public void companiesPageOnAndSearch() {
        CompanyScreen companies = AppHost.launch(CompanyScreen.class, new Intent());
        RecyclerView list = companies.findViewById(R.id.mRecyclerView);
        // The first page holds at least 25 companies. Scrolling past its end loads the second
        // page, bringing the total to 28.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() >= 25));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10_000);
        assertTrue("second page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 28));

        // The search "birch" matches only Birch Holdings. Clicking its name stores that company in
        // the session and opens the employee screen.
        type(companies, R.id.searchEdit, "birch");
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1));
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mName).performClick();
        Activity employees = AppHost.startNext();
        assertTrue(employees instanceof EmployeeScreen);
        assertEquals("Birch Holdings", new UserPreference(companies).getUserDetails().getCompanyModel().getName());
    }

    /**
     * The employee screen takes its company from the CompanyModel extra, here Acme with id 1.
     */
    private static EmployeeScreen employeesOfAcme() {
        com.velrivia.goahead.model.CompanyModel acme = new com.velrivia.goahead.model.CompanyModel();
        acme.setId(1);
        acme.setName("Acme Ltd");
        return AppHost.launch(EmployeeScreen.class, new Intent().putExtra("CompanyModel", acme));
    }

    private static void pick(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so the test waits
        // for the row before clicking it.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mmCardView).performClick();
    }

    @Test
    public void employeesOfTheCompanyAreListedAndSearched() {
        EmployeeScreen employees = employeesOfAcme();
        RecyclerView list = employees.findViewById(R.id.mRecyclerView);
        // Acme has three employees, and "alan" narrows the list to one, Alan Approver.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3));
        type(employees, R.id.searchEdit, "alan");
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1));
        pick(list, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmployeePinScreen.class.getName(), next.getComponent().getClassName());
        // The picked employee travels to the PIN screen as the EmployeeModel extra.
        assertEquals("Alan Approver", ((com.velrivia.goahead.model.EmployeeModel) next.getSerializableExtra("EmployeeModel")).getName());
    }

    @Test
    public void pinLoginChecksThePinStoresTheSessionAndLoadsMasterData() {
        // FCM hands the app its token, as it does at the first start.
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-device-1");
        // The company picked on the company screen, as it stores it.
        UserPreference preference = new UserPreference(RuntimeEnvironment.getApplication());
        com.velrivia.goahead.base.UserSessionModel picked = preference.getUserDetails();
        // The company is parsed with Gson from JSON with Id and Name keys, and stored in the
        // session before any employee is picked.
        picked.setCompanyModel(new com.google.gson.Gson().fromJson("{\"Id\":1,\"Name\":\"Acme Ltd\"}",
                com.velrivia.goahead.model.CompanyModel.class));
        preference.createLoginSession(picked);
        // Granted beforehand so that any permission check on the way to the dashboard passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.INTERNET);
        EmployeeScreen employees = employeesOfAcme();
        RecyclerView list = employees.findViewById(R.id.mRecyclerView);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3);
        // Position 2 is the third employee, whose session later carries the name Rita Requester.
        pick(list, 2);
        Activity pin = AppHost.startNext();
        View submit = pin.findViewById(R.id.mSubmit);
        android.widget.TextView error = pin.findViewById(R.id.tv_pin_error);

        type(pin, R.id.et_pin, "11");
        submit.performClick();
        // "11" is shorter than four digits, so the error shows in the PIN screen's text view and
        // nothing is sent.
        assertEquals("Please enter valid 4 digit PIN", error.getText().toString());
        type(pin, R.id.et_pin, "9999");
        submit.performClick();
        // "9999" is four digits but wrong, so the rejection comes back from the server as a
        // snackbar message.
        assertTrue(AppHost.runUntil(() -> "Invalid PIN".equals(TestSupport.snackbarText(pin))));
        type(pin, R.id.et_pin, "1111");
        submit.performClick();
        assertTrue(AppHost.runUntil(pin::isFinishing));

        com.velrivia.goahead.base.UserSessionModel session = new UserPreference(pin).getUserDetails();
        assertTrue(session.isLogin());
        assertEquals("Rita Requester", session.getEmployeeModel().getName());
        // The token given to the message service at the start of the test ends up in the stored
        // employee.
        assertEquals("fcm-device-1", session.getEmployeeModel().getFCMId());
        assertEquals("Requester", AppController.mUserType);
        assertTrue(AppHost.startNext() instanceof DashboardScreen);
        java.util.List<String> reasons = new java.util.ArrayList<>();
        // Each pass queries the rejection table again and appends its names, so duplicates pile
        // up. Only the presence of "Missing invoice" matters, and it shows that the master data
        // was written.
        assertTrue("master data stored", AppHost.runUntil(() -> {
            com.velrivia.goahead.database.deoHelper.RejectedHelper.getInstance(pin).getAllRejectionReasons(
                    new com.velrivia.goahead.database.deoHelper.RejectedHelper.RejectionListener() {
                        @Override
                        public void onRejectionList(java.util.List<com.velrivia.goahead.model.RejectionModel> models) {
                            for (com.velrivia.goahead.model.RejectionModel model : models) {
                                reasons.add(model.getName());
                            }
                        }

                        @Override
                        public void onDataNotAvailable() {
                        }
                    });
            return reasons.contains("Missing invoice");
        }));
    }
}
