/*
 * Tests the database helper singletons for payment methods, rejection reasons, notifications,
 * expense types and offline approval requests on Robolectric's SQLite. Each test inserts models
 * through a helper, reads them back through its listener into a local list, and checks filtering,
 * order, upserts and deletion. Setup makes Rx synchronous, so every listener has already run when
 * the call that triggered it returns. Singletons are reset before and after each test, so no
 * helper instance carries over between tests.
 */
package com.velrivia.goahead.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ExpenseTypeModel;
import com.velrivia.goahead.model.NotificationModel;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.model.PaymentMethod;
import com.velrivia.goahead.model.RejectionModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The deoHelper classes on Robolectric's SQLite, against the tables of AppDatabase_Impl. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

    /**
     * The Robolectric application context that every helper's getInstance receives.
     */
    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        // The assertions read the lists right after each helper call with no waiting, so the
        // callbacks must run before those calls return.
        TestSupport.synchronousRx();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.resetSingletons();
    }

    /**
     * Builds a method for one company with one PayFromModel per name, in argument order. With no
     * names it gets an empty account list, not null.
     */
    private static PaymentMethod method(int companyId, String name, String... payFroms) {
        PaymentMethod method = new PaymentMethod();
        method.setCompanyId(companyId);
        method.setPaymentMethodName(name);
        List<PayFromModel> accounts = new ArrayList<>();
        for (String payFrom : payFroms) {
            PayFromModel account = new PayFromModel();
            account.setPayFrom(payFrom);
            accounts.add(account);
        }
        method.setPayFroms(accounts);
        return method;
    }

    @Test
    public void paymentMethodsAreKeptPerCompanyWithTheirAccountsAndCleared() {
        PaymentMethodHelper helper = PaymentMethodHelper.getInstance(context);
        // Company 1 gets Bank (two accounts) and Cash (one account), and company 2 gets Card.
        helper.insertMethod(Arrays.asList(method(1, "Bank", "Main account", "Payroll"), method(1, "Cash", "Petty cash"),
                method(2, "Card", "Visa")));
        // The same name again is an upsert, not a second row.
        helper.insertMethod(Arrays.asList(method(1, "Cash", "Petty cash")));

        // Filled only by onPaymentMethodList. onDataNotAvailable adds nothing, so an empty list
        // also covers a "no data" answer.
        List<PaymentMethod> found = new ArrayList<>();
        helper.getAllPayment(1, new PaymentMethodHelper.PaymentMethodListener() {
            @Override
            public void onPaymentMethodList(List<PaymentMethod> methodList) {
                found.addAll(methodList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        // Company 1 has Bank and the upserted Cash, which makes 2. Card belongs to company 2 and
        // is left out.
        assertEquals(2, found.size());
        assertEquals("Bank", found.get(0).getPaymentMethodName());
        // Index 1 of Bank's accounts is "Payroll", so the accounts are read back in the order they
        // were given to method().
        assertEquals("Payroll", found.get(0).getPayFroms().get(1).getPayFrom());

        // An empty result calls no listener method.
        helper.deleteAll();
        found.clear();
        // Company 2's Card row was removed by deleteAll, so this lookup finds nothing.
        helper.getAllPayment(2, new PaymentMethodHelper.PaymentMethodListener() {
            @Override
            public void onPaymentMethodList(List<PaymentMethod> methodList) {
                found.addAll(methodList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        assertTrue(found.isEmpty());
    }

    @Test
    public void rejectionReasonsAreFoundByTheServerIdAndListedInIdOrder() {
        RejectedHelper helper = RejectedHelper.getInstance(context);
        RejectionModel late = new RejectionModel();
        late.setId(7);
        late.setName("Over budget");
        RejectionModel early = new RejectionModel();
        early.setId(3);
        early.setName("Missing invoice");
        // Inserted with id 7 first and id 3 second, so that id order and insertion order differ.
        helper.insertMethod(Arrays.asList(late, early));

        List<String> names = new ArrayList<>();
        // The lookup uses the server id set through setId, not a row position. Id 7 yields "Over
        // budget".
        helper.getRejectionReasonsById(7, new RejectedHelper.RejectionByIdListener() {
            @Override
            public void onRejectedReason(RejectionModel model) {
                names.add(model.getName());
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        helper.getAllRejectionReasons(new RejectedHelper.RejectionListener() {
            @Override
            public void onRejectionList(List<RejectionModel> models) {
                for (RejectionModel model : models) {
                    names.add(model.getName());
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        // The first name comes from the lookup by id 7. The next two come from the full list in id
        // order, 3 and then 7, even though 7 was inserted first.
        assertEquals(Arrays.asList("Over budget", "Missing invoice", "Over budget"), names);
    }

    @Test
    public void notificationsAreStoredCountedAndDeleted() {
        NotificationHelper helper = NotificationHelper.getInstance(context);
        for (String type : new String[]{"PurchaseOrder", "Invoice"}) {
            NotificationModel model = new NotificationModel();
            // The title is stored as a JSON text and is not checked here.
            model.setNotification_title("{\"Id\":1}");
            model.setNotification_type(type);
            helper.insertMethod(model);
        }
        List<NotificationModel> stored = new ArrayList<>();
        NotificationHelper.NotificationListener listener = new NotificationHelper.NotificationListener() {
            @Override
            public void onNotificationList(List<NotificationModel> notifications) {
                stored.addAll(notifications);
            }

            @Override
            public void onLessThenOneNotification() {
                // The list is cleared only here. After deleteAll, the empty assertion can pass
                // only if the helper reports "less than one" through this method.
                stored.clear();
            }
        };
        helper.getAllNotification(listener);
        assertEquals(2, stored.size());
        // The two rows come back in insertion order, so the second type inserted, "Invoice", is at
        // index 1.
        assertEquals("Invoice", stored.get(1).getNotification_type());

        helper.deleteAll();
        // The two notifications read earlier are still in the list, so only a call to
        // onLessThenOneNotification empties it.
        helper.getAllNotification(listener);
        assertTrue(stored.isEmpty());
    }

    @Test
    public void expenseTypesAndOfflineRequestsRoundTrip() {
        ExpenseTypeHelper expenses = ExpenseTypeHelper.getInstance(context);
        ExpenseTypeModel travel = new ExpenseTypeModel();
        travel.setCompanyId(1);
        travel.setCompanyExpenseTypeId(11);
        travel.setExpenseTypeName("Travel");
        ExpenseTypeModel other = new ExpenseTypeModel();
        other.setCompanyId(2);
        other.setCompanyExpenseTypeId(12);
        other.setExpenseTypeName("Rent");
        // Travel belongs to company 1 and Rent to company 2, so a lookup for company 1 should
        // return Travel and leave Rent out.
        expenses.insertMethod(Arrays.asList(travel, other));
        List<ExpenseTypeModel> found = new ArrayList<>();
        expenses.getAllExpense(1, new ExpenseTypeHelper.ExpenseMethodListener() {
            @Override
            public void onExpenseTypeList(List<ExpenseTypeModel> expenseTypes) {
                found.addAll(expenseTypes);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        // A "Select" entry leads the list.
        assertEquals(2, found.size());
        // Index 0 is taken by the leading "Select" entry, which pushes Travel to index 1.
        assertEquals("Travel", found.get(1).getExpenseTypeName());

        ApprovalRequestHelper requests = ApprovalRequestHelper.getInstance(context);
        ApprovalRequestModel request = new ApprovalRequestModel();
        request.setVendorName("Acme");
        request.setAmount(120.5);
        // The request is saved without an id. The database assigns its auto id, which the test
        // reads back later.
        requests.addRequestApprovalRequest(request, null);
        List<ApprovalRequestModel> pending = new ArrayList<>();
        ApprovalRequestHelper.ApprovalRequestModelListener listener = new ApprovalRequestHelper.ApprovalRequestModelListener() {
            @Override
            public void onApprovalRequestModel(List<ApprovalRequestModel> requestModels) {
                pending.addAll(requestModels);
            }

            @Override
            public void onDataNotAvailable() {
            }
        };
        requests.getAllApprovalRequest(listener);
        assertEquals(1, pending.size());
        // The vendor name survives the round trip. Amount is set but not checked.
        assertEquals("Acme", pending.get(0).getVendorName());

        // The auto id comes from the row read back, since the test never set one.
        requests.onDeleteById(pending.get(0).getAutoId(), null);
        pending.clear();
        // The same listener is reused with a cleared list, so an empty list means the row is gone.
        requests.getAllApprovalRequest(listener);
        assertTrue(pending.isEmpty());
    }
}
