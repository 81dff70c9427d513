/*
 * Exercises push handling, FCM token refresh and the connectivity-driven background work. It calls
 * MyFirebaseMessageService and NetworkSchedulerService directly, the way FCM and JobScheduler
 * would. Each test logs in through session(), then checks the shadow NotificationManager, the
 * local notification and request tables, WorkManager's queue, or the stub server through
 * APIHelper. setUp gives every test a connected, validated Wi-Fi network. Calling inBackground or
 * launching a screen first picks which way a push goes: it is notified and stored, or it refreshes
 * the open dashboard without being stored.
 */
package com.velrivia.goahead.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.messaging.RemoteMessage;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.SwipeActivity;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.activity.SplashScreen;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.model.ExpenseTypeModel;
import com.velrivia.goahead.model.NotificationModel;
import com.velrivia.goahead.services.MyFirebaseMessageService;
import com.velrivia.goahead.services.connectivity.NetworkSchedulerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push messages (FCM's part played by the test), the FCM token, and the background work. */
@RunWith(RobolectricTestRunner.class)
public class PushAndBackgroundJobsTest extends JobTestBase {

    @Before
    public void setUp() {
        // A validated network, as WorkManager's connected constraint asks for.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // Binding the capabilities to the active network lets a lookup by that network find
        // INTERNET and VALIDATED together.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * The employee type is the account's role set, which can combine roles, while access is the
     * role currently acted in. Access is copied into the static mUserType too, so both start in
     * agreement.
     */
    private UserSessionModel session(int employee, String employeeType, String access) {
        UserSessionModel session = TestSupport.login(context, employee, access, 1, "Acme Ltd");
        session.getEmployeeModel().setUserType(employeeType);
        new UserPreference(context).createLoginSession(session);
        AppController.mUserType = access;
        return session;
    }

    /** No screen of the app is in the foreground. */
    private void inBackground() {
        // Replaces the shadow's process list with a single record for this package at
        // IMPORTANCE_CACHED, a level below foreground and visible.
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, new String[]{context.getPackageName()});
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
    }

    /**
     * Only the data map is set: notification_type names the event, and body is a JSON string with
     * the request id, type PurchaseOrder, both parties and the given status.
     */
    private static RemoteMessage push(String type, int requestId, String status) {
        Map<String, String> data = new HashMap<>();
        data.put("notification_type", type);
        data.put("body", "{\"RequestId\":" + requestId + ",\"RequestType\":\"PurchaseOrder\",\"RequesterName\":\"Rita\","
                + "\"ApproverName\":\"Alan\",\"ApprovalStatus\":\"" + status + "\"}");
        return new RemoteMessage.Builder("goahead@fcm").setData(data).build();
    }

    /**
     * Reads stored notifications through the helper's callback. onLessThenOneNotification adds
     * nothing, so an empty table yields an empty list. The 300 ms pause gives the callback time to
     * deliver before the list is returned.
     */
    private List<NotificationModel> stored() {
        List<NotificationModel> rows = new ArrayList<>();
        NotificationHelper.getInstance(context).getAllNotification(new NotificationHelper.NotificationListener() {
            @Override
            public void onNotificationList(List<NotificationModel> notifications) {
                rows.addAll(notifications);
            }

            @Override
            public void onLessThenOneNotification() {
            }
        });
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(300));
        return rows;
    }

    private EmployeeModel employeeOnServer(String name) {
        List<EmployeeModel> found = new ArrayList<>();
        // Searches the server's employees with arguments 1, 1 and 25 and the given text. Only
        // onSuccess adds rows, so an error or no data leaves the list empty and the assert fails
        // once runUntil gives up.
        APIHelper.getInstance().onEmployeeList(context, 1, 1, 25, name, new APIHelper.EmployeeApiListener() {
            @Override
            public void onStartProcess() {
            }

            @Override
            public void onSuccess(int totalSize, List<EmployeeModel> employeeModels) {
                found.addAll(employeeModels);
            }

            @Override
            public void onNoDataAvailable() {
            }

            @Override
            public void onError(String error) {
            }
        });
        assertTrue(AppHost.runUntil(() -> !found.isEmpty()));
        return found.get(0);
    }

    @Test
    public void pushesInTheBackgroundAreStoredAndNotifiedOpeningTheRequestThenAnInbox() {
        // The first push is shown alone and opens ApprovalRequestActivity for request 7, with the
        // header taken from RequestType. After a second push, the shown notification becomes a
        // count titled for two that opens SplashScreen, and both pushes are stored.
        session(102, "Approver", "Approver");
        inBackground();
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(push("New Request", 7, "Pending"));
        assertTrue(AppHost.runUntil(() -> shadowOf(notifications).size() == 1));
        Notification single = shadowOf(notifications).getAllNotifications().get(0);
        // getSavedIntent reads the Intent inside the PendingIntent, where the target screen and
        // extras are checked.
        Intent opens = shadowOf(single.contentIntent).getSavedIntent();
        assertEquals(ApprovalRequestActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(7, opens.getIntExtra("ApprovalRequestModel_Id", 0));
        assertEquals("PurchaseOrder", opens.getStringExtra("HeaderName"));

        service.onMessageReceived(push("New Request", 8, "Pending"));
        assertTrue(AppHost.runUntil(() -> "2 new Notification".equals(String.valueOf(shadowOf(notifications)
                .getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE)))));
        assertEquals(SplashScreen.class.getName(), shadowOf(shadowOf(notifications).getAllNotifications().get(0)
                .contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, stored().size());
    }

    @Test
    public void aPushInTheForegroundRefreshesTheOpenDashboardAndIsNotStored() throws Exception {
        session(102, "Approver", "Approver");
        com.velrivia.goahead.activity.DashboardScreen dashboard =
                AppHost.launch(com.velrivia.goahead.activity.DashboardScreen.class, new Intent());
        android.widget.TextView purchaseOrders = dashboard.findViewById(R.id.mPurchaseOrderCount);
        // The pause lets the dashboard's first load settle, so the hidden count reflects an empty
        // server. A new request to approver 102 and a push for it must then show a count of 1,
        // with nothing stored.
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(500));
        assertEquals(android.view.View.GONE, purchaseOrders.getVisibility());
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(push("New Request", 1, "Pending"));
        assertTrue(AppHost.runUntil(() -> "1".equals(purchaseOrders.getText().toString())
                && purchaseOrders.getVisibility() == android.view.View.VISIBLE));
        assertEquals(0, stored().size());
    }

    @Test
    public void aNotificationForTheOtherRoleAsksToSwitchAndOpensTheRequest() {
        // The account holds both roles but acts as Approver, while the screen asks for Requester.
        // Confirming switches both the stored access and mUserType before opening request 7.
        session(103, "Requester/Approver", "Approver");
        SwipeActivity swipe = AppHost.launch(SwipeActivity.class, new Intent().putExtra("ApprovalRequestModel_Id", 7)
                .putExtra("HeaderName", "PurchaseOrder").putExtra("UserTypeIntent", "Requester"));
        swipe.findViewById(R.id.mSubmit).performClick();
        assertEquals("Requester", AppController.mUserType);
        assertEquals("Requester", new UserPreference(context).getUserDetails().getUserAccess());
        Intent opened = shadowOf(swipe).getNextStartedActivity();
        assertEquals(ApprovalRequestActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("ApprovalRequestModel_Id", 0));
    }

    @Test
    public void aNewTokenIsKeptAndSentToTheServer() {
        // The token reaches the stored session at once. The server is polled, each poll a fresh
        // employee search, until its copy matches.
        session(101, "Requester", "Requester");
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-rotated-3");
        assertEquals("fcm-rotated-3", new UserPreference(context).getUserDetails().getEmployeeModel().getFCMId());
        assertTrue(AppHost.runUntil(() -> "fcm-rotated-3".equals(employeeOnServer("rita").getFCMId())));
    }

    @Test
    public void masterDataWorkStoresTheCompanysDataAndTheMinimumApprovers() {
        // The minimum is set to 0 so that the 1 read afterwards can only come from the master-data
        // work. Each round rereads company 1's expense types until three arrive, one of them the
        // Select entry.
        UserSessionModel session = session(101, "Requester", "Requester");
        session.setMinApprover(0);
        new UserPreference(context).createLoginSession(session);
        new UserPreference(context).onStartMasterWork(context);
        List<ExpenseTypeModel> types = new ArrayList<>();
        assertTrue(AppHost.runUntil(() -> {
            // Cleared before each query so that a round whose callback has not answered does not
            // count the previous round's rows.
            types.clear();
            ExpenseTypeHelper.getInstance(context).getAllExpense(1, new ExpenseTypeHelper.ExpenseMethodListener() {
                @Override
                public void onExpenseTypeList(List<ExpenseTypeModel> expenseTypes) {
                    types.clear();
                    types.addAll(expenseTypes);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
            AppHost.runUntil(() -> false, java.time.Duration.ofMillis(200));
            return types.size() == 3;
        }));
        List<String> names = new ArrayList<>();
        for (ExpenseTypeModel type : types) {
            names.add(type.getExpenseTypeName());
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Select", "Travel", "Office supplies")));
        assertEquals(1, new UserPreference(context).getUserDetails().getMinApprover());
    }

    @Test
    public void requestsStoredOfflineAreSentWhenConnectedAndRemoved() throws Exception {
        // Stores an auto-approved invoice locally with an empty approver list and one document
        // written to disk, its path held in a JSON array string. The connectivity job then hears a
        // connectivity broadcast. The request must reach the server and its local row must be
        // deleted.
        session(101, "Requester", "Requester");
        ApprovalRequestModel offline = new ApprovalRequestModel();
        offline.setCompanyId(1);
        offline.setEmployeeId(101);
        offline.setRequestedBy(101);
        offline.setType("Invoice");
        offline.setVendorName("Offline Co");
        offline.setAmount(50);
        offline.setIsAutoApproved(true);
        offline.setApprovalStatus("Approved");
        offline.setApprovers("[]");
        java.io.File document = new java.io.File(context.getFilesDir(), "offline.pdf");
        java.nio.file.Files.write(document.toPath(), "%PDF offline".getBytes());
        offline.setRequestDocuments("[\"" + document.getPath() + "\"]");
        // A one-element array lets the anonymous listener set a flag that the lambda below reads.
        boolean[] storedOffline = {false};
        ApprovalRequestHelper.getInstance(context).addRequestApprovalRequest(offline, new ApprovalRequestHelper.ApprovalAddListener() {
            @Override
            public void onSuccess(ApprovalRequestModel requestModel) {
                storedOffline[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        assertTrue(AppHost.runUntil(() -> storedOffline[0]));

        // The connectivity job, as JobScheduler starts it, hears the network come back.
        NetworkSchedulerService job = Robolectric.setupService(NetworkSchedulerService.class);
        // onStartJob gets no JobParameters here; the broadcast that follows plays the network
        // coming back.
        job.onStartJob(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        List<ApprovalRequestModel> sent = new ArrayList<>();
        assertTrue(AppHost.runUntil(() -> {
            // Lists Approved invoices sent by employee 101 as Requester, page 1 of 25 with no
            // search text. A non-empty answer means the upload arrived.
            APIHelper.getInstance().onGetSendRequest(context, 101, "Requester", "Invoice", "Approved", 1, 25, "",
                new APIHelper.RequestApiListener() {
                    @Override
                    public void onStartProcess() {
                    }

                    @Override
                    public void onSuccess(int total, List<ApprovalRequestModel> requestModels, int pending, int approved, int rejected) {
                        sent.clear();
                        sent.addAll(requestModels);
                    }

                    @Override
                    public void onSuccessCount(int pending, int approved, int rejected) {
                    }

                    @Override
                    public void onNoDataAvailable() {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            AppHost.runUntil(() -> false, java.time.Duration.ofMillis(200));
            return !sent.isEmpty();
        }));
        assertEquals(1, sent.size());
        assertEquals("Offline Co", sent.get(0).getVendorName());
        // Deletion follows the upload, so the local table is polled until empty.
        assertTrue("removed locally", AppHost.runUntil(() -> com.velrivia.goahead.database.db.LocalCacheManager.getInstance(context)
                .getAppDatabase().onApprovalRequestDao().getAllApprovalRequest().isEmpty()));
    }

    @Test
    public void openingTheAppClearsShownAndStoredNotifications() {
        session(102, "Approver", "Approver");
        inBackground();
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(push("New Request", 7, "Pending"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.runUntil(() -> shadowOf(notifications).size() == 1));
        // Launching SplashScreen as the MAIN entry must remove both the shown notification and the
        // stored row.
        AppHost.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(500));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, stored().size());

        // The next push opens its own request, not the cleared one.
        inBackground();
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(push("New Request", 9, "Pending"));
        assertTrue(AppHost.runUntil(() -> shadowOf(notifications).size() == 1));
        // The new notification opens id 9, so the cleared push's id 7 did not linger.
        assertEquals(9, shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent()
                .getIntExtra("ApprovalRequestModel_Id", 0));
    }

    @Test
    public void aConnectivityChangeWithNobodyLoggedInStartsNoWork() throws Exception {
        // Nobody is logged in here, so after the job starts and hears the broadcast, WorkManager
        // must hold no work.
        NetworkSchedulerService job = Robolectric.setupService(NetworkSchedulerService.class);
        job.onStartJob(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(500));
        // The query names every WorkInfo.State, so work in any state, finished included, would
        // make the list non-empty.
        assertTrue(androidx.work.WorkManager.getInstance(context).getWorkInfos(androidx.work.WorkQuery.Builder
                .fromStates(java.util.Arrays.asList(androidx.work.WorkInfo.State.values())).build()).get().isEmpty());
    }
}
