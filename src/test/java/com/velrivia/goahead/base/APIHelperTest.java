/*
 * Drives APIHelper against a live stub server with Rx made synchronous. Each call has therefore
 * delivered its callbacks into events or the test's own collections before the next line asserts.
 * Each test starts from fresh singletons and a new stub. tearDown drains background work while the
 * stub is still up, then stops it, drops the singletons and clears the base URL property.
 */
package com.velrivia.goahead.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.base.retrofit.ApiClient;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** APIHelper against the stub server: the envelope into models, the multipart new request, the error path. */
@RunWith(RobolectricTestRunner.class)
public class APIHelperTest {

    private StubServer stub;
    private Context context;
    /**
     * Callbacks are recorded here in the order they arrive. JUnit builds a new test instance for
     * each test method, so the list always starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.synchronousRx();
        stub = TestSupport.startStub();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Background work is ended while the stub still answers, and only then is the stub stopped
        // and the singletons dropped.
        TestSupport.quiesce();
        stub.stop();
        TestSupport.resetSingletons();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /**
     * Every add call uses the same listener shape: a success records "added" and an error records
     * its message, so a test can compare the whole list.
     */
    private APIHelper.AddRequestApiListener addListener() {
        return new APIHelper.AddRequestApiListener() {
            @Override
            public void onStartProcess() {
            }

            @Override
            public void onSuccess() {
                events.add("added");
            }

            @Override
            public void onError(String error) {
                events.add("error: " + error);
            }
        };
    }

    @Test
    public void companyPagesAreParsedWithTheRowsLeftToLoad() {
        List<CompanyModel> companies = new ArrayList<>();
        int[] left = new int[1];
        // For search text "co" the stub's reply is expected to give one company and a count of 1,
        // with onStartProcess called before it.
        APIHelper.getInstance().onCompanyList(context, 2, 1, "co", new APIHelper.CompanyApiListener() {
            @Override
            public void onStartProcess() {
                events.add("start");
            }

            @Override
            public void onSuccess(int counts, List<CompanyModel> companyModels) {
                left[0] = counts;
                companies.addAll(companyModels);
            }

            @Override
            public void onNoDataAvailable() {
                events.add("none");
            }

            @Override
            public void onError(String error) {
                events.add("error: " + error);
            }
        });
        // Only "start" is recorded, which shows that neither onNoDataAvailable nor onError fired.
        assertEquals(Collections.singletonList("start"), events);
        assertEquals(1, companies.size());
        assertEquals("Cobalt Trading", companies.get(0).getName());
        assertEquals(3, companies.get(0).getId());
        assertEquals(1, left[0]);
    }

    @Test
    public void aPurchaseOrderWithAFileReachesItsApproverWithItsDocument() throws Exception {
        // A real file is written so the multipart upload carries content, which the download at
        // the end must return byte for byte.
        File invoice = new File(context.getFilesDir(), "invoice.pdf");
        Files.write(invoice.toPath(), "%PDF-1.4 test".getBytes());
        ApprovalRequestModel request = new ApprovalRequestModel();
        request.setCompanyId(1);
        request.setEmployeeId(101);
        request.setRequestedBy(101);
        request.setType("PurchaseOrder");
        request.setVendorName("Paper Co");
        request.setDocumentNumber("PO-7");
        request.setAmount(900);
        request.setCompanyExpenseTypeId(12);
        request.setApprovalStatus("Pending");
        request.setRequestDocuments("[\"" + invoice.getPath() + "\"]");
        request.setApprovers("[{\"EmployeeId\":102}]");
        // With synchronous Rx the upload has finished and "added" is recorded before the next line
        // runs.
        APIHelper.getInstance().onAddRequestPoAndInvoice(context, request, addListener());
        assertEquals(Collections.singletonList("added"), events);

        // The detail is read as approver 102, logged in for company 1.
        TestSupport.login(context, 102, "Approver", 1, "Acme Ltd");
        List<Object> detail = new ArrayList<>();
        APIHelper.getInstance().onGetRequestDataById(context, 1, new APIHelper.RequestByIdApiListener() {
            @Override
            public void onStartProcess() {
            }

            @Override
            public void onSuccess(ApprovalRequestModel requestModel, List<ApproverModelDetails> approvers,
                                  List<RequestDocumentModel> requestDocuments, List<RequestDocumentModel> paymentDocuments) {
                detail.add(requestModel);
                detail.add(approvers);
                detail.add(requestDocuments);
            }

            @Override
            public void onNoDataAvailable() {
            }

            @Override
            public void onError(String error) {
                events.add("error: " + error);
            }
        });
        ApprovalRequestModel found = (ApprovalRequestModel) detail.get(0);
        assertEquals("Paper Co", found.getVendorName());
        // The request sent only expense type id 12; the name comes back from the server.
        assertEquals("Office supplies", found.getCompanyExpenseTypeName());
        assertEquals("Pending", found.getApprovalStatus());
        @SuppressWarnings("unchecked")
        List<ApproverModelDetails> approvers = (List<ApproverModelDetails>) detail.get(1);
        assertEquals(102, approvers.get(0).getApprovedBy());
        @SuppressWarnings("unchecked")
        List<RequestDocumentModel> documents = (List<RequestDocumentModel>) detail.get(2);
        String url = documents.get(0).getDocumentURL();
        // The document URL has to point at the stub and end with the uploaded file's name after an
        // underscore.
        assertTrue(url, url.startsWith(stub.baseUrl()) && url.endsWith("_invoice.pdf"));

        File[] downloaded = new File[1];
        APIHelper.getInstance().onDownload(context, url, new APIHelper.DownloadStatusListener() {
            @Override
            public void onStartProcess() {
            }

            @Override
            public void onSuccess(File file) {
                downloaded[0] = file;
            }

            @Override
            public void onError(String error) {
                events.add("error: " + error);
            }
        });
        // onDownload saves the file under filesDir/Image using the URL's last path segment, and
        // its bytes must equal the ones uploaded.
        assertEquals(new File(context.getFilesDir(), "Image/" + url.substring(url.lastIndexOf('/') + 1)), downloaded[0]);
        assertEquals("%PDF-1.4 test", new String(Files.readAllBytes(downloaded[0].toPath())));
    }

    @Test
    public void theServersMessageAndAnUnreachableServerEndInOnError() {
        ApprovalRequestModel request = new ApprovalRequestModel();
        request.setEmployeeId(101);
        request.setCompanyId(1);
        request.setType("Invoice");
        request.setApprovers("[{\"EmployeeId\":102}]");
        // The first call reaches the stub, which refuses a request that has no document; after
        // stop, the second call cannot connect at all.
        APIHelper.getInstance().onAddRequestPoAndInvoice(context, request, addListener());
        stub.stop();
        APIHelper.getInstance().onAddRequestPoAndInvoice(context, request, addListener());
        // The server's refusal text is passed through unchanged. The connection failure's text can
        // vary, so only a non-empty message after the prefix is required.
        assertEquals("error: Please attach a document", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("error: ") && events.get(1).length() > "error: ".length());
    }
}
