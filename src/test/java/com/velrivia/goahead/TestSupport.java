/*
 * Shared helpers for the Robolectric tests. They make RxJava run on the calling thread, and they
 * drop the app's static singletons and WorkManager so each test opens a fresh database. They also
 * start the stub server and point the app at it, and they create sessions, send requests and read
 * server data through the app's own classes. A test usually calls resetSingletons and
 * synchronousRx before startStub, then quiesce, stop and resetSingletons at the end.
 */
package com.velrivia.goahead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.base.retrofit.ApiClient;
import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;

import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.stub.StubServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Test helpers: RxJava on the test thread, and the app's singletons dropped between tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the io, computation and main-thread schedulers on the calling thread. */
    public static void synchronousRx() {
        // The trampoline scheduler runs queued work on the current thread, so an Rx chain has
        // finished by the time subscribe returns, and a test can assert on the very next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Ends a test's background work (WorkManager jobs, tasks posted back to the main thread), so
     * that none of it reaches the next test's singletons.
     */
    public static void quiesce() {
        // This is null when no WorkManager has been set up in the current test, which is why it is
        // checked.
        androidx.work.impl.WorkManagerImpl workManager = androidx.work.impl.WorkManagerImpl.getInstance();
        if (workManager != null) {
            workManager.cancelAllWork();
        }
        // The condition never holds, so the main looper is run for the full second of app time, in
        // ten 100 ms steps, draining the tasks posted to it.
        AppHost.runUntil(() -> false, java.time.Duration.ofSeconds(1));
    }

    /** Stores master data through the app's helper on this thread, as the master-data load would. */
    public static void store(Runnable insert) {
        // Schedulers are synchronous only while the insert runs. The reset afterwards also clears
        // any handlers the caller set before this call.
        synchronousRx();
        insert.run();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Each test gets a fresh database: the singletons that hold it are dropped. */
    public static void resetSingletons() {
        // Plugins are cleared first, so scheduler handlers from the previous test do not carry
        // over.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            // ButterKnife takes one click per frame; a frame left over from the last test must not
            // hold the next test's clicks.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Both static WorkManager instances are nulled, so the next test's WorkManager is built
        // afresh.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            try {
                Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        for (Class<?> type : new Class<?>[]{LocalCacheManager.class, ApprovalRequestHelper.class, ApproverHelper.class,
                ExpenseTypeHelper.class, NotificationHelper.class, PaymentMethodHelper.class, RejectedHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields whose type is the class itself, the singleton slots, are
                // nulled; any other static field is left as it is.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        // The cache manager's database is closed before its reference is dropped,
                        // so it is not left open while the next test opens a new one.
                        if (field.get(null) instanceof LocalCacheManager) {
                            ((LocalCacheManager) field.get(null)).getAppDatabase().close();
                        }
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Starts the stub server on a free loopback port and points the app at it. */
    public static StubServer startStub() throws IOException {
        // Seed data is read from stubs/server/seed.json, and uploaded files go to a new temporary
        // directory, so uploads from one run never show up in another.
        StubServer stub = new StubServer(0, new File("stubs/server/seed.json"),
                Files.createTempDirectory("stub-files").toFile());
        stub.start();
        // The property is set after start so that it carries the port actually bound.
        // APIHelperTest clears it again in tearDown.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, stub.baseUrl());
        return stub;
    }

    /** A logged-in session, as the PIN login leaves it. */
    public static UserSessionModel login(Context context, int employeeId, String userType, int companyId, String companyName) {
        EmployeeModel employee = new EmployeeModel();
        employee.setId(employeeId);
        employee.setUserType(userType);
        // The company id goes onto the employee as a string and onto the company as an int, e.g. 1
        // and "1".
        employee.setCompanyId(String.valueOf(companyId));
        CompanyModel company = new CompanyModel();
        company.setId(companyId);
        company.setName(companyName);
        UserSessionModel session = new UserSessionModel();
        session.setEmployeeModel(employee);
        session.setCompanyModel(company);
        session.setLogin(true);
        session.setMinApprover(1);
        session.setUserAccess(userType);
        // The session is saved through UserPreference, so activities started afterwards find it
        // already logged in.
        new UserPreference(context).createLoginSession(session);
        return session;
    }

    /** The text of the snackbar shown on the activity, or null. */
    public static String snackbarText(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The result is null both when no snackbar is showing and when the view found is not a
        // TextView.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** A request sent to the stub server through the app's own APIHelper, as another device would. */
    public static void sendRequest(Context context, String type, String vendor, double amount, int requester,
                                   Integer approver) throws IOException {
        com.velrivia.goahead.model.ApprovalRequestModel request = new com.velrivia.goahead.model.ApprovalRequestModel();
        // Every request is filed for company 1 with expense type 11 and fixed dates. Only the
        // type, vendor, amount, requester and approver vary between calls.
        request.setCompanyId(1);
        request.setEmployeeId(requester);
        request.setRequestedBy(requester);
        request.setType(type);
        request.setVendorName(vendor);
        request.setDocumentNumber(vendor + "-1");
        request.setDocumentDate("2026-12-01T00:00:00");
        request.setRequestedOn("2026-12-01T09:00:00");
        request.setAmount(amount);
        request.setCompanyExpenseTypeId(11);
        // A null approver makes an auto-approved request with an empty approver list. Otherwise it
        // makes one pending approver row, e.g. approver 102 gives [{"EmployeeId":102}].
        request.setIsAutoApproved(approver == null);
        request.setApprovalStatus(approver == null ? "Approved" : "Pending");
        request.setApprovers(approver == null ? "[]" : "[{\"EmployeeId\":" + approver + "}]");
        // A small file named after the vendor, e.g. vendor V gives V.pdf, is written to the cache
        // directory, and its path becomes the request's only document.
        File document = new File(context.getCacheDir(), vendor + ".pdf");
        Files.write(document.toPath(), ("%PDF " + vendor).getBytes());
        request.setRequestDocuments("[\"" + document.getPath() + "\"]");
        // A one-element array lets the anonymous listener set a flag that the wait below can read.
        boolean[] done = {false};
        com.velrivia.goahead.base.APIHelper.getInstance().onAddRequestPoAndInvoice(context, request,
                new com.velrivia.goahead.base.APIHelper.AddRequestApiListener() {
                    @Override
                    public void onStartProcess() {
                    }

                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String error) {
                        // An error callback throws with the server's message instead of setting
                        // done.
                        throw new AssertionError(error);
                    }
                });
        // runUntil runs the looper for up to 60 s of app time, capped at 20 s of real time; if
        // done is still false by then, the test fails here.
        if (!AppHost.runUntil(() -> done[0])) {
            throw new AssertionError("request not sent");
        }
    }

    /** Waits until the dashboard has stored the master data it loads when it opens. */
    public static void awaitMasterData(Context context) {
        // The load counts as stored once the rejection-reason table holds exactly 3 rows; any
        // other count keeps waiting until runUntil gives up.
        if (!AppHost.runUntil(() -> LocalCacheManager.getInstance(context).getAppDatabase().onRejectionModelDab()
                .getAllRejectionReasons().size() == 3)) {
            throw new AssertionError("master data not stored");
        }
    }

    /** The request as the server now holds it, read through the app's APIHelper; its approver rows go to approvers. */
    public static com.velrivia.goahead.model.ApprovalRequestModel requestOnServer(Context context, int requestId,
            java.util.List<com.velrivia.goahead.model.ApproverModelDetails> approvers) {
        // A list lets the anonymous listener hand the model back; only its first entry is
        // returned.
        java.util.List<com.velrivia.goahead.model.ApprovalRequestModel> found = new java.util.ArrayList<>();
        com.velrivia.goahead.base.APIHelper.getInstance().onGetRequestDataById(context, requestId,
                new com.velrivia.goahead.base.APIHelper.RequestByIdApiListener() {
                    @Override
                    public void onStartProcess() {
                    }

                    @Override
                    public void onSuccess(com.velrivia.goahead.model.ApprovalRequestModel requestModel,
                                          java.util.List<com.velrivia.goahead.model.ApproverModelDetails> rows,
                                          java.util.List<com.velrivia.goahead.model.RequestDocumentModel> requestDocuments,
                                          java.util.List<com.velrivia.goahead.model.RequestDocumentModel> paymentDocuments) {
                        // Approver rows are appended to the caller's list, so a list reused across
                        // calls collects rows from each of them.
                        approvers.addAll(rows);
                        found.add(requestModel);
                    }

                    @Override
                    public void onNoDataAvailable() {
                    }

                    // Errors and empty results are ignored here, so the wait below fails with the
                    // request id once its time runs out.
                    @Override
                    public void onError(String error) {
                    }
                });
        if (!AppHost.runUntil(() -> !found.isEmpty())) {
            throw new AssertionError("request " + requestId + " not read");
        }
        return found.get(0);
    }
}
