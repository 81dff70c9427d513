/*
 * Drives the SplashScreen deep link and the DashboardScreen against the stub server that
 * JobTestBase starts for each test. Requests are seeded through TestSupport.sendRequest, a session
 * is stored with UserPreference, and screens are launched through AppHost. AppHost.runUntil then
 * polls until the UI reaches the expected state. Activities a screen starts are taken in order
 * with AppHost.startNext or from the shadow application's started-activity queue.
 */
package com.velrivia.goahead.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.PasscodeActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.RequestTypeScreen;
import com.velrivia.goahead.activity.SplashScreen;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.services.MyFirebaseMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** The deep link and the dashboard jobs, through the real screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends JobTestBase {

    /**
     * The session uses company 1, "Acme Ltd", with name "Employee N" and a spending limit of 500.
     * The later profile checks read these values. The employee type and the current access are set
     * separately, so a dual-role user can start in one role.
     */
    private DashboardScreen dashboard(int employee, String employeeType, String access) {
        com.velrivia.goahead.base.UserSessionModel session = TestSupport.login(context, employee, access, 1, "Acme Ltd");
        session.getEmployeeModel().setUserType(employeeType);
        session.getEmployeeModel().setName("Employee " + employee);
        session.getEmployeeModel().setSpendingLimit(500);
        // The session is stored only after it has been edited, so the screen reads the type, name
        // and limit set above.
        new UserPreference(context).createLoginSession(session);
        DashboardScreen screen = AppHost.launch(DashboardScreen.class, new Intent());
        // The dashboard first loads the master data into the session and the database.
        TestSupport.awaitMasterData(context);
        return screen;
    }

    private static Intent link(String query) {
        // NO_WRAP keeps the encoded query on one line so that it fits in a single i parameter of
        // the VIEW intent.
        String data = Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/?i=" + data));
    }

    @Test
    public void aLinkLogsTheEmployeeInAndOpensTheLinkedRequest() throws Exception {
        // Seeds one purchase order for 900 between employees 101 and 102, which the link below
        // points to as request 1.
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-device-2");
        Activity splash = AppHost.launch(SplashScreen.class, link("eID=102&rID=1&s=P&t=PO&m=A"));
        assertTrue(AppHost.runUntil(splash::isFinishing));
        assertTrue(new UserPreference(context).isLoggedIn());
        // The link's employee is logged in, and the role comes out as Approver.
        assertEquals("Approver", AppController.mUserType);
        assertTrue(AppHost.startNext() instanceof DashboardScreen);
        // The splash starts the dashboard first and then the request type screen, in that order.
        assertTrue(AppHost.startNext() instanceof RequestTypeScreen);
        Intent opened = null;
        // The request itself opens later, so the queue is polled up to 50 times at 200 ms each,
        // about 10 seconds in all.
        for (int i = 0; i < 50 && opened == null; i++) {
            AppHost.runUntil(() -> false, java.time.Duration.ofMillis(200));
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ApprovalRequestActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the request id 1 taken from the link's rID.
        assertEquals(1, opened.getIntExtra("ApprovalRequestModel_Id", 0));

        // This link lacks the t and m fields, so the splash shows an error instead of logging in.
        Activity broken = AppHost.launch(SplashScreen.class, link("eID=102&rID=1&s=P"));
        assertTrue(AppHost.runUntil(() -> "Link data should not be null..".equals(TestSupport.snackbarText(broken))));

        Activity notANumber = AppHost.launch(SplashScreen.class, link("eID=x102&rID=1&s=P&t=PO&m=A"));
        // An eID that is not a number yields a message that quotes the bad value, here "x102".
        assertTrue(AppHost.runUntil(() -> String.valueOf(TestSupport.snackbarText(notANumber)).contains("x102")));
    }

    @Test
    public void dashboardShowsTheServersCountsForTheRole() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        TestSupport.sendRequest(context, "Invoice", "Ink Co", 800, 101, 102);
        TestSupport.sendRequest(context, "Invoice", "Pen Co", 700, 101, 102);
        // One purchase order and two invoices were sent to 102, so the counts expected are 1 and
        // 2.
        DashboardScreen screen = dashboard(102, "Approver", "Approver");
        TextView purchaseOrders = screen.findViewById(R.id.mPurchaseOrderCount);
        TextView invoices = screen.findViewById(R.id.mInvoiceCount);
        // The invoice count becoming visible marks the point where the server's counts have
        // arrived.
        assertTrue(AppHost.runUntil(() -> invoices.getVisibility() == View.VISIBLE));
        assertEquals("1", purchaseOrders.getText().toString());
        assertEquals("2", invoices.getText().toString());
        // No internal transfer was seeded, so that count stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.mInternalTransferCount).getVisibility());
    }

    @Test
    public void aRequesterApproverSwitchesRole() {
        // Employee 103 holds both roles and starts with Approver access, which makes the role
        // switch available.
        DashboardScreen screen = dashboard(103, "Requester/Approver", "Approver");
        screen.findViewById(R.id.mMenu).performClick();
        View profile = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With Approver access the profile shows the approval limit row.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.mApprovalLimitLayout).getVisibility());
        View change = screen.findViewById(R.id.mChangeType);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        AppPromptDialog confirm = (AppPromptDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mPositiveLayout).performClick();
        // Confirming the prompt switches the role in three places: AppController, the type label
        // and the stored session access.
        assertEquals("Requester", AppController.mUserType);
        assertEquals("Requester", ((TextView) screen.findViewById(R.id.mTypeTv)).getText().toString());
        assertEquals("Requester", new UserPreference(context).getUserDetails().getUserAccess());
    }

    @Test
    public void profileShowsTheSessionAndLogoutEndsIt() {
        DashboardScreen screen = dashboard(101, "Requester", "Requester");
        screen.findViewById(R.id.mMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View profile = popup.getContentView();
        assertEquals("Acme Ltd", ((TextView) profile.findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals("Employee 101", ((TextView) profile.findViewById(R.id.tvEmployeeName)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.mSpendingLimitLayout).getVisibility());
        // A Requester sees the spending limit row but not the approval limit row, the reverse of
        // the approver case.
        assertEquals(View.GONE, profile.findViewById(R.id.mApprovalLimitLayout).getVisibility());

        profile.findViewById(R.id.mLogOut).performClick();
        assertTrue(AppHost.runUntil(screen::isFinishing));
        // Logout must clear both the stored session and the in-memory user type. After that, the
        // passcode screen comes next.
        assertTrue(!new UserPreference(context).isLoggedIn());
        assertEquals(null, AppController.mUserType);
        assertTrue(AppHost.startNext() instanceof PasscodeActivity);
    }

    @Test
    public void purchaseOrdersOpenTheRequestTypeScreenWithItsTabs() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        DashboardScreen screen = dashboard(101, "Requester", "Requester");
        screen.findViewById(R.id.mDashboardPurchaseLayout).performClick();
        // The type "PurchaseOrder" is written to the session before the next screen starts, and
        // that screen reads it from there.
        assertEquals("PurchaseOrder", new UserPreference(context).getUserDetails().getType());
        Activity types = AppHost.startNext();
        assertTrue(types instanceof RequestTypeScreen);
        BottomNavigationView tabs = types.findViewById(R.id.bottomNavigationView);
        assertEquals(R.id.navigationList, tabs.getSelectedItemId());
        RecyclerView list = types.findViewById(R.id.mRecyclerView);
        // The one purchase order seeded above is expected to be the list's only item. The adapter
        // is set once the server answers.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
