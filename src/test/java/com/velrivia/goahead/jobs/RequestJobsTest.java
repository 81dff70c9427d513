/*
 * Drives the purchase-order request flow through real Robolectric activities: it seeds requests
 * with TestSupport.sendRequest, stores a login session, then clicks, types, signs and taps list
 * rows as a user would, checking the screens, the intents they start and the server copy. The
 * helpers build on each other. purchaseOrders reaches the list through the dashboard, rows waits
 * for the list to hold a given count, tap and sign send touch events, detail waits for the detail
 * screen to fill, and confirm presses the positive button of the latest prompt. Loaded state is
 * awaited with AppHost.runUntil before assertions.
 */
package com.velrivia.goahead.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.activity.DashboardScreen;
import com.velrivia.goahead.activity.payment.PaymentRequestActivity;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.RejectionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The request lists, details, approval, rejection and documents, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest extends JobTestBase {

    /** Logs in and opens the purchase orders from the dashboard, as a user would. */
    private Activity purchaseOrders(int employee, String type) {
        // The employee id and user type given here decide which rows and tabs the list later
        // shows; the name is set before the session is stored so it is part of what the screens
        // read.
        UserSessionModel session = TestSupport.login(context, employee, type, 1, "Acme Ltd");
        session.getEmployeeModel().setName("Employee " + employee);
        new UserPreference(context).createLoginSession(session);
        // Master data must finish loading before the purchase tile is clicked; the list screen
        // depends on what the dashboard puts into the session and the database.
        DashboardScreen dashboard = AppHost.launch(DashboardScreen.class, new Intent());
        // The dashboard first loads the master data into the session and the database.
        TestSupport.awaitMasterData(context);
        dashboard.findViewById(R.id.mDashboardPurchaseLayout).performClick();
        // The click only records the start; AppHost.startNext turns that recorded intent into the
        // running list activity, which is returned.
        return AppHost.startNext();
    }

    /**
     * Waits until the list is attached, has an adapter and holds exactly count rows. For a
     * non-empty list it also waits until row 0 is bound, so tap can find a view holder. The
     * assertTrue fails the test if runUntil gives up.
     */
    private static RecyclerView rows(Activity screen, int count) {
        assertTrue(AppHost.runUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.mRecyclerView);
            return list.isAttachedToWindow() && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && (count == 0 || list.findViewHolderForAdapterPosition(0) != null);
        }));
        return screen.findViewById(R.id.mRecyclerView);
    }

    /**
     * The position must already be bound, or findViewHolderForAdapterPosition returns null and
     * this throws. The touch goes through the list, not performClick on the row, so any
     * touch-based item listener on the list receives it.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        // getX/getY are relative to the list, so this is the row's centre in the list's
        // coordinates; a row at y 0 with height 100 is hit at y 50.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN at the same point 50 ms later, which reads as a short tap rather than a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * One continuous stroke for the signature pad: DOWN at (20,20), ten MOVEs of 15 by 8 pixels
     * each, for example (35,28) at 20 ms up to (170,100) at 200 ms, then UP at that same end point
     * at 300 ms.
     */
    static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 170, 100, 0));
    }

    /** Alan, the approver, logged in with the purchase orders open, as the dashboard leaves it. */
    private void approverOnPurchaseOrders() {
        // Only the session and the static user type are set; no screen is opened, so tests launch
        // the detail screen directly afterwards.
        UserSessionModel session = TestSupport.login(context, 102, "Approver", 1, "Acme Ltd");
        session.setType("PurchaseOrder");
        new UserPreference(context).createLoginSession(session);
        // No dashboard runs on this path, so the static user type that the screens read is set by
        // hand.
        AppController.mUserType = "Approver";
    }

    private ApprovalRequestActivity detail(int requestId) {
        // The detail screen is opened by request id alone through the extra, the same key the list
        // puts on the intent it starts.
        ApprovalRequestActivity screen = AppHost.launch(ApprovalRequestActivity.class,
                new Intent().putExtra("ApprovalRequestModel_Id", requestId));
        // The screen counts as loaded once its main layout is visible and the vendor name has
        // text. The wait's result is not asserted; the tests' own view checks fail if loading did
        // not finish.
        AppHost.runUntil(() -> screen.findViewById(R.id.mMainLayout).getVisibility() == View.VISIBLE
                && ((TextView) screen.findViewById(R.id.mVendorName)).length() > 0);
        return screen;
    }

    /** The request as the server now holds it. */
    private ApprovalRequestModel serverCopy(int requestId) {
        return TestSupport.requestOnServer(context, requestId, new ArrayList<>());
    }

    private static void confirm() {
        // Assumes the most recent dialog is an AppPromptDialog; any other dialog type would fail
        // the cast.
        AppPromptDialog dialog = (AppPromptDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mPositiveLayout).performClick();
    }

    @Test
    public void pendingListShowsTheApproversRowsSearchesBadgesAndOpensARow() throws Exception {
        // Both requests go from employee 101 to approver 102, so the approver's pending list
        // should hold both.
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        TestSupport.sendRequest(context, "PurchaseOrder", "Ink Co", 800, 101, 102);
        Activity screen = purchaseOrders(102, "Approver");
        RecyclerView list = rows(screen, 2);
        BottomNavigationView tabs = screen.findViewById(R.id.bottomNavigationView);
        // The badge on the list tab counts the same two pending rows, and the new-request button
        // is hidden for an approver.
        assertEquals(2, tabs.getBadge(R.id.navigationList).getNumber());
        assertEquals(View.GONE, screen.findViewById(R.id.mNewRequest).getVisibility());

        ((TextView) screen.findViewById(R.id.searchEdit)).setText("ink");
        list = rows(screen, 1);
        assertEquals("Ink Co", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mVendorName))
                .getText().toString());
        tap(list, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApprovalRequestActivity.class.getName(), opened.getComponent().getClassName());
        // The second request sent is expected to get id 2. The extra being 2, not 1, shows that
        // the filtered row opened its own request and not whatever sat first before filtering.
        assertEquals(2, opened.getIntExtra("ApprovalRequestModel_Id", 0));
    }

    @Test
    public void backFromANewRequestARowOpensOnceAndAnUnpaidApprovedRequestGoesToPayment() throws Exception {
        // This request names no approver, unlike the next one; on the states tab it is the row
        // that goes to payment.
        TestSupport.sendRequest(context, "PurchaseOrder", "Cheap Co", 100, 101, null);
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        Activity screen = purchaseOrders(101, "Requester");
        rows(screen, 1);
        screen.findViewById(R.id.mNewRequest).performClick();
        Intent newRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A new-request screen is started for a result and answered with RESULT_OK, the return
        // path the test name covers. The recorded starts are then cleared so only the tap's start
        // is seen next.
        shadowOf(screen).receiveResult(newRequest, Activity.RESULT_OK, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(rows(screen, 1), 0);
        assertEquals(ApprovalRequestActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After the first start is taken, a second read must be empty, showing that one tap after
        // coming back starts the detail screen only once.
        assertEquals("one tap, one screen", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigationStates);
        RecyclerView list = rows(screen, 1);
        tap(list, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On the states tab the unpaid approved row opens the payment screen instead of the detail
        // screen.
        assertEquals(PaymentRequestActivity.class.getName(), opened.getComponent().getClassName());
        // The payment screen gets the whole model as a serializable extra, not just an id.
        assertEquals("Cheap Co", ((ApprovalRequestModel) opened.getSerializableExtra("ApprovalRequestModel")).getVendorName());
    }

    @Test
    public void approvingNeedsASignatureAndApprovesOnTheServer() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        approverOnPurchaseOrders();
        // The picked document date reads the same west of UTC.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Toronto"));
        ApprovalRequestActivity screen;
        try {
            screen = detail(1);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        assertEquals("01-Dec-2026", ((TextView) screen.findViewById(R.id.mDocDate)).getText().toString());
        assertEquals("Paper Co", ((TextView) screen.findViewById(R.id.mVendorName)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mApprovalLayout).getVisibility());
        // The approver sees the approval controls and one row in the screen's list.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // The first submit has no signature yet, so it only shows the no-signature view; the
        // second submit, after sign, asks for confirmation.
        screen.findViewById(R.id.mSubmit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mNoSignatureDraw).getVisibility());
        sign(screen.findViewById(R.id.signature_pad));
        screen.findViewById(R.id.mSubmit).performClick();
        confirm();
        // Success is seen only when the latest dialog is a prompt titled Success; the server
        // status is then read back as well.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AppPromptDialog
                && "Success".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString())));
        assertEquals("Approved", serverCopy(1).getApprovalStatus());
    }

    @Test
    public void rejectingNeedsAReasonAndRejectsWithIt() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        RejectionModel reason = new RejectionModel();
        reason.setId(2);
        reason.setName("Over budget");
        // A rejection reason with id 2 is written to the local table, where the reject spinner
        // reads its choices.
        TestSupport.store(() -> RejectedHelper.getInstance(context).insertMethod(Arrays.asList(reason)));
        approverOnPurchaseOrders();
        ApprovalRequestActivity screen = detail(1);

        screen.findViewById(R.id.mRadioRejected).performClick();
        sign(screen.findViewById(R.id.signature_pad));
        screen.findViewById(R.id.mSubmit).performClick();
        // A submit with Rejected picked and a signature but no reason chosen shows the
        // select-a-reason view instead of submitting.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mSelectRejectedReason).getVisibility());
        ((Spinner) screen.findViewById(R.id.mRejectedSpinner)).setSelection(1);
        screen.findViewById(R.id.mSubmit).performClick();
        confirm();
        // The status is polled on the server copy itself, and only then is the reason text
        // checked.
        assertTrue(AppHost.runUntil(() -> "Rejected".equals(serverCopy(1).getApprovalStatus())));
        assertEquals("Over budget", serverCopy(1).getRejectReasonValue());
    }

    @Test
    public void aRejectedRequestIsListedAndADocumentDownloadsAndOpens() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Paper Co", 900, 101, 102);
        ApprovalRequestModel rejection = new ApprovalRequestModel();
        rejection.setId(1);
        rejection.setApprovalStatus("Rejected");
        rejection.setApprovedBy(102);
        rejection.setRejectReasonId(1);
        rejection.setRejectedOn("2026-12-02T10:00:00");
        // A one-element array lets the anonymous listener set a flag the wait can read. onError
        // does nothing, so a failed update shows up as the wait timing out.
        boolean[] done = {false};
        // The request is rejected straight through APIHelper as the approver, without the approval
        // screen.
        APIHelper.getInstance().onUpdateRequestData(context, rejection, "Approver", new APIHelper.UpdateRequestApiListener() {
            @Override
            public void onStartProcess() {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        assertTrue(AppHost.runUntil(() -> done[0]));

        Activity screen = purchaseOrders(101, "Requester");
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigationTransfer);
        RecyclerView list = rows(screen, 1);
        tap(list, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApprovalRequestActivity.class.getName(), opened.getComponent().getClassName());

        // The tap only records the intent under Robolectric, so the detail screen is launched from
        // that same intent to follow it.
        ApprovalRequestActivity detail = AppHost.launch(ApprovalRequestActivity.class, opened);
        AppHost.runUntil(() -> ((TextView) detail.findViewById(R.id.mVendorName)).length() > 0);
        RecyclerView documents = detail.findViewById(R.id.mRecyclerView);
        assertTrue(AppHost.runUntil(() -> documents.findViewHolderForAdapterPosition(0) != null));
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mDownloadIv).performClick();
        File[] cached = new File(context.getFilesDir(), "Image").listFiles();
        // The download is complete once the files/Image folder exists and holds exactly one file.
        assertTrue(AppHost.runUntil(() -> new File(context.getFilesDir(), "Image").list() != null
                && new File(context.getFilesDir(), "Image").list().length == 1));
        cached = new File(context.getFilesDir(), "Image").listFiles();
        // The cached name ends with the vendor name, with spaces turned into underscores, giving
        // "_Paper_Co.pdf".
        assertTrue(cached[0].getName().endsWith("_Paper Co.pdf".replace(' ', '_')));
        // Waits for the row's download progress view to be hidden before the document is opened.
        AppHost.runUntil(() -> documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mDownloadIv) != null
                && documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mCardLoadDownload).getVisibility() == View.GONE);
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mDocuments).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Opening the document starts a chooser, and the view intent it offers is carried as
        // EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is handed out as a content URI under the app's provider authority, with the
        // cached file's path under files/Image.
        assertEquals("content://com.velrivia.goahead.provider/files/Image/" + cached[0].getName(), view.getData().toString());
        assertEquals("application/pdf", view.getType());
    }
}
