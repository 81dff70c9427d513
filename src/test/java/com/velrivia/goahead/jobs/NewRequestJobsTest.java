/*
 * Drives the request-entry and payment screens end to end under Robolectric, checking what their
 * validation shows and what reaches the stub server. Each test saves a logged-in session through
 * requester() or approvedPurchaseOrder() and seeds local tables through TestSupport.store. It then
 * launches a screen with AppHost.launch and clicks and types into its views. AppHost.runUntil is
 * the wait between steps: its result is asserted when a condition must come true, and with an
 * always-false condition plus a duration it is a fixed pause. Results are read back with
 * serverCopy, or from the local database when offline.
 */
package com.velrivia.goahead.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.R;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.activity.payment.PaymentInfoActivity;
import com.velrivia.goahead.activity.payment.PaymentRequestActivity;
import com.velrivia.goahead.activity.requester.AddInternalCompanyTActivity;
import com.velrivia.goahead.activity.requester.AddNewRequest;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.dialog.ViewDetailsDialog;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.model.PaymentMethod;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.ExpenseTypeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** New requests and payments, through the real screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewRequestJobsTest extends JobTestBase {

    @Before
    public void setUp() {
        // AppController.mUserType is static and outlives a test, so it is set here to keep a role
        // left by an earlier test from reaching the screens.
        AppController.mUserType = "Requester";
    }

    /**
     * Logs in employee 101 of company 1 with Requester access and a spending limit of 500, then
     * sets the request type the screen works on. The tests measure amounts against that limit: 900
     * goes on to need an approver, while 120 comes back Approved.
     */
    private UserSessionModel requester(String type) {
        UserSessionModel session = TestSupport.login(context, 101, "Requester", 1, "Acme Ltd");
        session.getEmployeeModel().setName("Rita Requester");
        session.getEmployeeModel().setSpendingLimit(500);
        session.setType(type);
        // Saved after every edit, so the stored session holds the name, limit and type.
        new UserPreference(context).createLoginSession(session);
        return session;
    }

    /**
     * The approvers list passed in is filled as an out-parameter. Each test asks for id 1, the
     * first request it sends.
     */
    private ApprovalRequestModel serverCopy(int requestId, List<ApproverModelDetails> approvers) {
        return TestSupport.requestOnServer(context, requestId, approvers);
    }

    /**
     * Writes a 64×48 solid red JPEG at quality 90 into the external files directory.
     * Try-with-resources closes the stream before the file is returned, so the file is complete
     * when the screen reads it.
     */
    private static File photo(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getExternalFilesDir(null), "receipt.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Seeds one expense type, id 11 of company 1. The tests then wait for the expense spinner to
     * hold two entries and select position 1, where this type is asserted to be.
     */
    private void storeTravelExpenseType() {
        ExpenseTypeModel travel = new ExpenseTypeModel();
        travel.setCompanyId(1);
        travel.setCompanyExpenseTypeId(11);
        travel.setExpenseTypeName("Travel");
        TestSupport.store(() -> ExpenseTypeHelper.getInstance(context).insertMethod(Arrays.asList(travel)));
    }

    /** Picks a photo from the gallery, as a user would; the screen compresses and attaches it. */
    private void attachPhoto(Activity screen) throws Exception {
        // Add-document opens a platform AlertDialog of options, not the appcompat one, hence the
        // cast.
        screen.findViewById(R.id.mAddDocument).performClick();
        android.app.AlertDialog options = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = options.getListView();
        // A row view is built from the adapter because performItemClick needs one; position 1 is
        // the gallery option.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // Taking the started-for-result intent lets receiveResult answer that same request with
        // RESULT_OK and a file Uri, as a gallery would.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(context))));
        // The adapter is null until the first attachment, so it is checked before its count is
        // read.
        assertTrue("compressed photo attached", AppHost.runUntil(() ->
                ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter() != null
                        && ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1));
    }

    @Test
    public void aPurchaseOrderOverTheLimitGoesToItsApproverWithItsPhoto() throws Exception {
        requester("PurchaseOrder");
        storeTravelExpenseType();
        // The stored approvers include the logged-in requester (id 101). The picker later offers
        // one name, so the requester is left out of their own list.
        ApproverModel alan = new ApproverModel();
        alan.setId(102);
        alan.setName("Alan Approver");
        alan.setCompany("Acme Ltd");
        ApproverModel rita = new ApproverModel();
        rita.setId(101);
        rita.setName("Rita Requester");
        rita.setCompany("Acme Ltd");
        TestSupport.store(() -> ApproverHelper.getInstance(context).insertMethod(Arrays.asList(alan, rita)));

        AddNewRequest screen = AppHost.launch(AddNewRequest.class, new Intent());
        AppHost.runUntil(() -> ((Spinner) screen.findViewById(R.id.spinner)).getCount() == 2);
        // The empty form is submitted first, and the vendor error is read from the
        // TextInputLayout.
        screen.findViewById(R.id.mSubmit).performClick();
        assertEquals("Please enter vendor name",
                ((TextInputLayout) screen.findViewById(R.id.edtVendorTextInputLayout)).getError().toString());

        ((TextView) screen.findViewById(R.id.edtVendorValue)).setText("Paper Co");
        ((TextView) screen.findViewById(R.id.edtDocNumberValue)).setText("PO-77");
        ((TextInputLayout) screen.findViewById(R.id.edtDocDateTextInputLayout)).findViewById(
                com.google.android.material.R.id.text_input_end_icon).performClick();
        // The end icon of the date field opens this dialog; setting a date and pressing its
        // positive button fills the field.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("900");
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // With 900 above the 500 limit, the approver section is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mApproverListLayout).getVisibility());
        assertEquals("Travel", ((ExpenseTypeModel) ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItem()).getExpenseTypeName());

        attachPhoto(screen);

        screen.findViewById(R.id.mSubmit).performClick();
        assertEquals("Please select at least 1 approver(s)", ((TextView) screen.findViewById(R.id.mShowNoApproverSelect)).getText().toString());
        screen.findViewById(R.id.mSelectApproverButton).performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 1);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("only the others are offered", 1, picker.getListView().getCount());
        // Ticks the only entry and confirms. The 500 ms pause lets the screen take in the choice
        // before the next submit.
        picker.getListView().performItemClick(picker.getListView().getChildAt(0), 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(500));

        screen.findViewById(R.id.mSubmit).performClick();
        // A finishing screen with RESULT_OK means the request was sent. The server copy is then
        // Pending, with the amount, expense type and approver 102 as entered.
        assertTrue(AppHost.runUntil(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<ApproverModelDetails> approvers = new ArrayList<>();
        ApprovalRequestModel sent = serverCopy(1, approvers);
        assertEquals("Paper Co", sent.getVendorName());
        assertEquals("Pending", sent.getApprovalStatus());
        assertEquals(900, sent.getAmount(), 0.001);
        assertEquals("Travel", sent.getCompanyExpenseTypeName());
        assertEquals(102, approvers.get(0).getApprovedBy());
    }

    /** Picks the named entry once the spinner's list has loaded, and waits until the choice holds. */
    private static void choose(Spinner spinner, String name) {
        // Each pass pauses 500 ms so the adapter can load, then builds every row through the
        // adapter and reads its txtExpensesItem text. On a match that is already selected, it
        // returns true. Otherwise it selects that row and returns false, so the next pass checks
        // whether the choice held. A selection that did not hold is simply made again. If the name
        // never appears, runUntil gives up and the assert fails with the name as its message.
        assertTrue(name, AppHost.runUntil(() -> {
            AppHost.runUntil(() -> false, java.time.Duration.ofMillis(500));
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
                View row = spinner.getAdapter().getView(i, null, spinner);
                if (name.equals(((TextView) row.findViewById(R.id.txtExpensesItem)).getText().toString())) {
                    if (spinner.getSelectedItemPosition() == i) {
                        return true;
                    }
                    spinner.setSelection(i);
                }
            }
            return false;
        }));
    }

    /**
     * The first attempt uses the same company and account on both sides and must be refused. The
     * transfer goes through only after the credit side moves to another company and account.
     */
    @Test
    public void aTransferNeedsTwoDifferentAccountsAndIsSent() {
        requester("InterCompanyTransfer");
        AddInternalCompanyTActivity screen = AppHost.launch(AddInternalCompanyTActivity.class, new Intent());
        choose(screen.findViewById(R.id.mCompanyFromSpinner), "Acme Ltd");
        choose(screen.findViewById(R.id.mDebitAccountSpinner), "Acme main account");
        choose(screen.findViewById(R.id.mCompanyToSpinner), "Acme Ltd");
        choose(screen.findViewById(R.id.mCreditAccountSpinner), "Acme main account");
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("300");
        screen.findViewById(R.id.mSubmit).performClick();
        assertEquals("Debit and credit account must be different",
                ((TextView) screen.findViewById(R.id.mCreditAccountError)).getText().toString());

        choose(screen.findViewById(R.id.mCompanyToSpinner), "Birch Holdings");
        choose(screen.findViewById(R.id.mCreditAccountSpinner), "Birch operating account");
        screen.findViewById(R.id.mSubmit).performClick();
        assertTrue(AppHost.runUntil(screen::isFinishing));
        // The server copy is Approved at once, with no approver asked, and records the debit
        // account and the receiving company.
        ApprovalRequestModel sent = serverCopy(1, new ArrayList<>());
        assertEquals("InterCompanyTransfer", sent.getType());
        assertEquals("Approved", sent.getApprovalStatus());
        assertEquals("Acme main account", sent.getFromCompanyPaymentMethodName());
        assertEquals("Birch Holdings", sent.getToCompanyName());
    }

    /**
     * Sends a purchase order of 100 from employee 101 through TestSupport, with null as the last
     * argument. It then logs in as the requester and returns the server's copy, id 1. requester()
     * runs after sendRequest, so the session the screens read is the requester's.
     */
    private ApprovalRequestModel approvedPurchaseOrder() throws Exception {
        TestSupport.sendRequest(context, "PurchaseOrder", "Cheap Co", 100, 101, null);
        requester("PurchaseOrder");
        return serverCopy(1, new ArrayList<>());
    }

    @Test
    public void aPaymentMethodMustBeChosenBeforeThePaymentAndQuickViewShowsTheRequest() throws Exception {
        ApprovalRequestModel approved = approvedPurchaseOrder();
        // One payment method of company 1 whose single pay-from account has id 1001; Continue must
        // pass that id on.
        PayFromModel main = new PayFromModel();
        main.setCompanyPaymentMethodId(1001);
        main.setPayFrom("Acme main account");
        PaymentMethod bank = new PaymentMethod();
        bank.setCompanyId(1);
        bank.setPaymentMethodName("Bank transfer");
        bank.setPayFroms(new ArrayList<>(Arrays.asList(main)));
        TestSupport.store(() -> PaymentMethodHelper.getInstance(context).insertMethod(Arrays.asList(bank)));

        PaymentRequestActivity screen = AppHost.launch(PaymentRequestActivity.class,
                new Intent().putExtra("ApprovalRequestModel", approved));
        // The info button opens a ViewDetailsDialog filled from the request. It is dismissed so
        // that later dialog lookups find the next dialog.
        screen.findViewById(R.id.mInfoView).performClick();
        assertTrue("quick view", AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ViewDetailsDialog
                && "Cheap Co".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mVendorName)).getText().toString())));
        ShadowDialog.getLatestDialog().dismiss();

        androidx.recyclerview.widget.RecyclerView methods = screen.findViewById(R.id.mRecyclerView);
        // The first row is waited for, then Continue is pressed with nothing chosen, which brings
        // up a prompt.
        AppHost.runUntil(() -> methods.findViewHolderForAdapterPosition(0) != null);
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select payment method.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        // Clicking the method row brings a second row, the pay-from account, into the list. Its
        // radio button is what counts as a choice, and Continue then starts PaymentInfoActivity
        // with the request carrying id 1001.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.runUntil(() -> methods.findViewHolderForAdapterPosition(1) != null);
        methods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mRadioButton).performClick();
        screen.findViewById(R.id.btnContinue).performClick();
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentInfoActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(1001, ((ApprovalRequestModel) payment.getSerializableExtra("ApprovalRequestModel")).getCompanyPaymentMethodId());
    }

    @Test
    public void aPaymentUpToTheApprovedAmountIsRecordedWithDocumentAndSignature() throws Exception {
        ApprovalRequestModel approved = approvedPurchaseOrder();
        approved.setCompanyPaymentMethodId(1001);
        PaymentInfoActivity screen = AppHost.launch(PaymentInfoActivity.class,
                new Intent().putExtra("ApprovalRequestModel", approved));
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("150");
        // The error appears from setText alone, so the amount is checked against the approved 100
        // as it is typed: 150 is refused, then 100 is entered.
        assertEquals("Approved amount is 100.00",
                ((TextInputLayout) screen.findViewById(R.id.edtAmountTextInputLayout)).getError().toString());
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("100");

        attachPhoto(screen);

        screen.findViewById(R.id.mSubmit).performClick();
        // The photo is attached but nothing is signed, so submit shows the no-signature notice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mNoSignatureDraw).getVisibility());
        RequestJobsTest.sign(screen.findViewById(R.id.signature_pad));
        // The button takes one click per frame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.mSubmit).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AppPromptDialog
                && "Request payment successfully.".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString())));
        ApprovalRequestModel paid = serverCopy(1, new ArrayList<>());
        // The server keeps the paid amount with the names of the stored method and its pay-from
        // account.
        assertEquals(100, paid.getPaidAmount(), 0.001);
        assertEquals("Bank transfer", paid.getPaymentMethod());
        assertEquals("Acme main account", paid.getPayFrom());

        // The request's details now show the payment block.
        com.velrivia.goahead.ApprovalRequestActivity details = AppHost.launch(com.velrivia.goahead.ApprovalRequestActivity.class,
                new Intent().putExtra("ApprovalRequestModel_Id", 1));
        // The details screen is opened by request id. Once loaded, it formats the amount to two
        // decimals and shows the method followed by the pay-from account in parentheses.
        assertTrue(AppHost.runUntil(() -> details.findViewById(R.id.mPaymentDetailLayout).getVisibility() == View.VISIBLE));
        assertEquals("100.00", ((TextView) details.findViewById(R.id.mPaidAmount)).getText().toString());
        assertEquals("Bank transfer (Acme main account)", ((TextView) details.findViewById(R.id.mPaymentMethod)).getText().toString());
    }

    /**
     * With a minimum of two approvers saved on the session, picks two of three stored approvers
     * and deletes their chips one at a time. Deleting the first chip must leave the other intact
     * and removable, and removing the last hides the chip list.
     */
    @Test
    public void removingAnApproverChipLeavesTheOthersToRemove() {
        UserSessionModel session = requester("Invoice");
        session.setMinApprover(2);
        new UserPreference(context).createLoginSession(session);
        List<ApproverModel> approvers = new ArrayList<>();
        for (String[] row : new String[][]{{"102", "Alan Approver"}, {"103", "Bea Both"}, {"201", "Ben Birch"}}) {
            ApproverModel approver = new ApproverModel();
            approver.setId(Integer.parseInt(row[0]));
            approver.setName(row[1]);
            approver.setCompany("Acme Ltd");
            approvers.add(approver);
        }
        TestSupport.store(() -> ApproverHelper.getInstance(context).insertMethod(approvers));

        AddNewRequest screen = AppHost.launch(AddNewRequest.class, new Intent());
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("900");
        screen.findViewById(R.id.mSelectApproverButton).performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positions 0 and 2 skip the middle approver, so the chip left after deleting index 0
        // shows which one survived.
        picker.getListView().performItemClick(picker.getListView().getChildAt(0), 0, 0);
        picker.getListView().performItemClick(picker.getListView().getChildAt(2), 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        androidx.recyclerview.widget.RecyclerView chips = screen.findViewById(R.id.mRecyclerViewApprovers);
        assertTrue(AppHost.runUntil(() -> chips.getChildCount() == 2));

        chips.getChildAt(0).findViewById(R.id.mDelete).performClick();
        assertTrue(AppHost.runUntil(() -> chips.getChildCount() == 1));
        assertEquals("Ben Birch", ((TextView) chips.getChildAt(0).findViewById(R.id.mLabel)).getText().toString());
        chips.getChildAt(0).findViewById(R.id.mDelete).performClick();
        AppHost.runUntil(() -> false, java.time.Duration.ofMillis(300));
        // After a 300 ms pause, the list is GONE rather than merely empty.
        assertEquals(View.GONE, chips.getVisibility());
    }

    /**
     * An invoice within the 500 limit needs no approver. With no network, the screen still
     * finishes with RESULT_OK and keeps the request in the local database, already Approved,
     * instead of sending it.
     */
    @Test
    public void withoutAConnectionAnAutoApprovedInvoiceIsStoredForLater() throws Exception {
        requester("Invoice");
        storeTravelExpenseType();
        // A null active network info makes the device look offline.
        shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        AddNewRequest screen = AppHost.launch(AddNewRequest.class, new Intent());
        // The date here is typed straight into its field rather than picked.
        AppHost.runUntil(() -> ((Spinner) screen.findViewById(R.id.spinner)).getCount() == 2);
        ((TextView) screen.findViewById(R.id.edtVendorValue)).setText("Ink Co");
        ((TextView) screen.findViewById(R.id.edtDocNumberValue)).setText("IN-5");
        ((TextView) screen.findViewById(R.id.edtDocDateValue)).setText("01-Dec-2026");
        ((TextView) screen.findViewById(R.id.edtAmountValue)).setText("120");
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        attachPhoto(screen);

        screen.findViewById(R.id.mSubmit).performClick();
        assertTrue(AppHost.runUntil(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<ApprovalRequestModel> stored = com.velrivia.goahead.database.db.LocalCacheManager.getInstance(context)
                .getAppDatabase().onApprovalRequestDao().getAllApprovalRequest();
        assertEquals(1, stored.size());
        assertEquals("Ink Co", stored.get(0).getVendorName());
        assertEquals("Approved", stored.get(0).getApprovalStatus());
    }
}
