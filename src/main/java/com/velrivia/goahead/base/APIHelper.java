/*
 * Every server call the app makes goes through one stateless singleton. Each public method calls
 * onStartProcess on the caller's thread, builds the request through ApiService and passes it to
 * call(), which runs it on an IO thread and answers on the main thread. call() reduces each reply
 * to the JSON object under the result key or to an error message; each method's handler turns that
 * object into models and picks the listener callback. Multipart fields come from model values
 * through text() and from local paths through file() and files(); onDownload alone bypasses call()
 * to stream a raw file to disk.
 */
package com.velrivia.goahead.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.velrivia.goahead.base.retrofit.ApiClient;
import com.velrivia.goahead.base.retrofit.ApiService;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.model.response.CompanyResultModel;
import com.velrivia.goahead.services.MasterOperation;
import com.velrivia.goahead.utils.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The app's calls to its server. Each method tells its listener onStartProcess, calls the matching
 * ApiService endpoint and, on the main thread, parses the reply's "resultModel" into the models
 * (onSuccess, or onNoDataAvailable when it holds no rows) or reports its "Message" through onError.
 */
public class APIHelper {
    /**
     * Created eagerly; the class keeps no per-call state, so one instance serves every caller.
     */
    private static final APIHelper ourInstance = new APIHelper();

    public static APIHelper getInstance() {
        return ourInstance;
    }

    private APIHelper() {
    }

    /**
     * Declared to throw so handlers can parse with org.json and Gson without catching; a thrown
     * exception reaches the listener's onError through call().
     */
    private interface ResultHandler {
        void onResult(JSONObject resultModel) throws Exception;
    }

    private interface ErrorHandler {
        void onError(String message);
    }

    /**
     * A service is created from ApiClient's client on every request, with context passed through
     * to getClient.
     */
    private static ApiService service(Context context) {
        return ApiClient.getClient(context).create(ApiService.class);
    }

    /**
     * Three outcomes for a 2xx reply with a body: a non-null result key goes to result, otherwise
     * a non-null message goes to error, otherwise error gets the generic text; any non-2xx reply
     * gives error its HTTP reason phrase.
     */
    private static void call(Observable<? extends Response<? extends JsonElement>> observable, ErrorHandler error,
                             ResultHandler result) {
        // subscribeOn moves the blocking request to an IO thread and observeOn brings callbacks
        // back to the main thread, where listeners update views. RxJava routes an exception thrown
        // inside the result handler to the throwable branch, so a JSON parse failure also ends in
        // error with the exception's message, which may be null.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        // The Gson tree is printed and reparsed with org.json so handlers can work
                        // with JSONObject.
                        JSONObject body = new JSONObject(response.body().toString());
                        if (body.has(Constants.KEY_RESULT_MODEL) && !body.isNull(Constants.KEY_RESULT_MODEL)) {
                            result.onResult(body.getJSONObject(Constants.KEY_RESULT_MODEL));
                        } else if (body.has(Constants.KEY_MESSAGE) && !body.isNull(Constants.KEY_MESSAGE)) {
                            error.onError(body.getString(Constants.KEY_MESSAGE));
                        } else {
                            // Reached when the body has neither key, or has both set to null.
                            error.onError(Constants.TAG_SOMETHING_WENT_WRONG);
                        }
                    } else {
                        error.onError(response.message());
                    }
                }, throwable -> error.onError(throwable.getMessage()));
    }

    /**
     * A null value gives a null body rather than the text String.valueOf would make of it;
     * otherwise the value goes as text/plain, so 42 becomes "42" and true becomes "true".
     */
    private static RequestBody text(Object value) {
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    /**
     * An empty path or a path with no file on disk yields null, and the request is then sent
     * without that part.
     */
    private static MultipartBody.Part file(String partName, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        // Falls back to application/octet-stream when no type is known for the path; the part's
        // file name is the last path element, so /x/sig.png is sent as sig.png.
        String mimeType = BaseActivity.getMimeType(path);
        return MultipartBody.Part.createFormData(partName, file.getName(),
                RequestBody.create(MediaType.parse(mimeType.isEmpty() ? "application/octet-stream" : mimeType), file));
    }

    /** Local paths stored as a JSON array of strings become one file part each. */
    private static List<MultipartBody.Part> files(String partName, String pathsJson) {
        // Empty input gives an empty list; empty paths and paths to missing files are dropped, so
        // ["/a.jpg","/gone.pdf"] with only /a.jpg on disk yields one part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(pathsJson)) {
            List<String> paths = new Gson().fromJson(pathsJson, new TypeToken<List<String>>() {
            }.getType());
            for (String path : paths) {
                MultipartBody.Part part = file(partName, path);
                if (part != null) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    /**
     * A missing, null or non-array key yields an empty array, so the model parsers get zero rows
     * instead of an exception.
     */
    private static JSONArray array(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * Reads the employee from the stored session, so it needs a logged-in user.
     */
    private static int employeeId(Context context) {
        return new UserPreference(context).getUserDetails().getEmployeeModel().getId();
    }

    public void onPasscodeAccess(Context context, String passcode, PasscodeListener listener) {
        listener.onStartProcess();
        // Only the presence of a non-null result counts; its contents are ignored.
        call(service(context).onPasscodeAccess(passcode), listener::onError, result -> listener.onSuccess());
    }

    /**
     * The listener gets the rows not yet loaded before this page, as CompanyScreen pages on while
     * that count exceeds the page size.
     */
    public void onCompanyList(Context context, int pageIndex, int pageSize, String search, CompanyApiListener listener) {
        listener.onStartProcess();
        call(service(context).getCompanyList(pageIndex, pageSize, search), listener::onError, result -> {
            CompanyResultModel companies = new Gson().fromJson(result.toString(), CompanyResultModel.class);
            if (companies.getCompanies() == null || companies.getCompanies().isEmpty()) {
                listener.onNoDataAvailable();
            } else {
                // The formula treats page 1 as the first page: total 45, page 3, size 20 gives 45
                // - 40 = 5 rows still to come.
                listener.onSuccess(result.optInt(Constants.KEY_TOTAL) - (pageIndex - 1) * pageSize, companies.getCompanies());
            }
        });
    }

    /** The listener gets the total of matches, as EmployeeScreen compares it with the rows loaded. */
    public void onEmployeeList(Context context, int companyId, int pageIndex, int pageSize, String search,
                               EmployeeApiListener listener) {
        listener.onStartProcess();
        // Unlike onCompanyList, the total is passed as is, not reduced by earlier pages; an empty
        // page reports no data even when the total is above zero.
        call(service(context).getEmployeeList(companyId, pageIndex, pageSize, search), listener::onError, result -> {
            List<EmployeeModel> employees = EmployeeModel.getJsonToEmployeeModel(array(result, Constants.KEY_EMPLOYEES));
            if (employees.isEmpty()) {
                listener.onNoDataAvailable();
            } else {
                listener.onSuccess(result.optInt(Constants.KEY_TOTAL), employees);
            }
        });
    }

    public void onEmployeeIdApi(Context context, int employeeId, String fcmId, EmployeeIdApiListener listener) {
        listener.onStartProcess();
        // Both the company and employee objects are required; getJSONObject throws when either is
        // missing, and that reaches onError.
        call(service(context).getEmployeeId(employeeId, fcmId), listener::onError, result -> listener.onSuccess(
                new Gson().fromJson(result.getJSONObject(Constants.KEY_COMPANY).toString(), CompanyModel.class),
                EmployeeModel.getJsonToModel(result.getJSONObject(Constants.KEY_EMPLOYEE))));
    }

    public void onEmployeePinApi(Context context, int employeeId, String pin, String fcmId, EmployeePinApiListener listener) {
        listener.onStartProcess();
        // Only the employee object is read; a reply without it ends in onError.
        call(service(context).getEmployeePin(employeeId, pin, fcmId), listener::onError,
                result -> listener.onSuccess(EmployeeModel.getJsonToModel(result.getJSONObject(Constants.KEY_EMPLOYEE))));
    }

    public void onDashboardCount(Context context, int employeeId, String userType, DashboardCountListener listener) {
        listener.onStartProcess();
        // Each count is 0 when its key is absent.
        call(service(context).onDashboardCount(employeeId, userType), listener::onError, result -> listener.onSuccess(
                result.optInt(Constants.KEY_PURCHASE_ORDER_COUNT), result.optInt(Constants.KEY_INVOICE_COUNT),
                result.optInt(Constants.KEY_INTER_COMPANY_TRANSFER_COUNT)));
    }

    /**
     * Rows go to onSuccess with the rows not yet loaded before this page and the per-status counts;
     * a reply with no rows still hands on its counts.
     */
    public void onGetSendRequest(Context context, int employeeId, String userType, String type, String status,
                                 int pageIndex, int pageSize, String search, RequestApiListener listener) {
        listener.onStartProcess();
        // With total 25, page 2 and size 10, onSuccess gets 25 - 10 = 15; missing status counts
        // are 0, and this method does not call onNoDataAvailable.
        call(service(context).getRequestList(employeeId, userType, type, status, pageIndex, pageSize, search),
                listener::onError, result -> {
                    List<ApprovalRequestModel> requests =
                            ApprovalRequestModel.getJsonToRequestModelList(array(result, Constants.KEY_REQUESTS));
                    int pending = result.optInt(Constants.KEY_PENDING_COUNT);
                    int approved = result.optInt(Constants.KEY_APPROVED_COUNT);
                    int rejected = result.optInt(Constants.KEY_REJECTED_COUNT);
                    if (requests.isEmpty()) {
                        listener.onSuccessCount(pending, approved, rejected);
                    } else {
                        listener.onSuccess(result.optInt(Constants.KEY_TOTAL) - (pageIndex - 1) * pageSize, requests,
                                pending, approved, rejected);
                    }
                });
    }

    public void onGetRequestDataById(Context context, int requestId, RequestByIdApiListener listener) {
        listener.onStartProcess();
        // The employee id comes from the stored session, not from a parameter. Without a details
        // object the listener gets onNoDataAvailable; missing approver or document arrays become
        // empty lists.
        call(service(context).onRequestByID(requestId, employeeId(context)), listener::onError, result -> {
            JSONObject detail = result.optJSONObject(Constants.KEY_REQUESTS_DETAILS);
            if (detail == null) {
                listener.onNoDataAvailable();
                return;
            }
            listener.onSuccess(ApprovalRequestModel.getJsonToApprovalRequestModel(detail),
                    ApproverModelDetails.getJsonToApproverModelDetails(array(result, Constants.KEY_APPROVERS_DETAILS)),
                    RequestDocumentModel.getJsonToRequestDocumentModel(array(result, Constants.KEY_REQUEST_DOCUMENTS)),
                    RequestDocumentModel.getJsonToRequestDocumentModel(array(result, Constants.KEY_PAYMENT_DOCUMENTS)));
        });
    }

    /** Approve or reject, with the drawn signature as the file part "ApproverSignatureURL". */
    public void onUpdateRequestData(Context context, ApprovalRequestModel model, String userType,
                                    UpdateRequestApiListener listener) {
        listener.onStartProcess();
        // Arguments are positional, so their order must match onUpdateById's parameters. Null
        // model fields become null parts, and the signature part is null when its path is empty or
        // the file is gone.
        call(service(context).onUpdateById(file(Constants.KEY_APPROVAL_SIGNATURE_URL, model.getApproverSignatureURL()),
                text(model.getId()), text(userType), text(model.getApprovalStatus()), text(model.getApprovedBy()),
                text(model.getApprovalRemarks()), text(model.getApprovedOn()), text(model.getRejectReasonId()),
                text(model.getRejectReasonValue()), text(model.getRejectionRemarks()), text(model.getRejectedOn()),
                text(model.getCompanyPaymentMethodId())), listener::onError, result -> listener.onSuccess());
    }

    /** A payment, with its documents as "PaymentDocuments" parts and the signature as "PaymentSignatureURL". */
    public void onUpdateRequestPaymentData(Context context, ApprovalRequestModel model, String userType,
                                           UpdateRequestApiListener listener) {
        listener.onStartProcess();
        // The model holds its payment documents as a JSON array of local paths; files() sends one
        // part per existing file, and the argument order must match onUpdateByIdPayment.
        call(service(context).onUpdateByIdPayment(files(Constants.KEY_PAYMENT_DOCUMENTS, model.getPaymentDocuments()),
                file(Constants.KEY_PAYMENT_SIGNATURE_URL, model.getPaymentSignatureURL()), text(model.getId()),
                text(userType), text(model.getPaidAmount()), text(model.getPaymentOn()), text(model.getPaymentRemarks()),
                text(model.getPaymentDocumentUploadedOn()), text(model.getApprovalStatus()),
                text(model.getCompanyPaymentMethodId())), listener::onError, result -> listener.onSuccess());
    }

    /** A purchase order or invoice, with its documents as "RequestDocuments" parts. */
    public void onAddRequestPoAndInvoice(Context context, ApprovalRequestModel model, AddRequestApiListener listener) {
        listener.onStartProcess();
        // Positional like the others; every value is sent as its String.valueOf text, and only the
        // request documents travel as file parts.
        call(service(context).getAddRequestApparel(text(model.getCompanyId()), text(model.getEmployeeId()),
                text(model.getType()), text(model.getVendorName()), text(model.getDocumentNumber()),
                text(model.getDocumentDate()), text(model.getAmount()), text(model.getCompanyExpenseTypeId()),
                text(model.getDescription()), text(model.getRequestedBy()), text(model.getRequestedOn()),
                files(Constants.KEY_REQUEST_DOCUMENTS, model.getRequestDocuments()), text(model.getApprovers()),
                text(model.isAutoApproved()), text(model.getApprovalStatus())), listener::onError,
                result -> listener.onSuccess());
    }

    public void onAddRequestInternalTransfer(Context context, ApprovalRequestModel model, AddRequestApiListener listener) {
        listener.onStartProcess();
        // No file parts here; the from and to company ids and their payment method ids are sent in
        // the order getAddRequestApparelInternal declares.
        call(service(context).getAddRequestApparelInternal(text(model.getCompanyId()), text(model.getEmployeeId()),
                text(model.getType()), text(model.getAmount()), text(model.getRequestedBy()), text(model.getRequestedOn()),
                text(model.getApprovers()), text(model.isAutoApproved()), text(model.getApprovalStatus()),
                text(model.getFromCompanyId()), text(model.getFromCompanyPaymentMethodId()), text(model.getToCompanyId()),
                text(model.getToCompanyPaymentMethodId()), text(model.getDescription())), listener::onError,
                result -> listener.onSuccess());
    }

    /** The accounts of every payment method of the company, as one list. */
    public void onGetCompanyPaymentById(Context context, int companyId, CompanyPaymentByIdListener listener) {
        listener.onStartProcess();
        call(service(context).onCompanyByPaymentMethod(companyId), listener::onError, result -> {
            // Top-level accounts come first, then those of each payment method in array order; one
            // top-level account plus methods holding two and none give three accounts.
            List<PayFromModel> accounts = new ArrayList<>(
                    PayFromModel.getJsonToPayFromModel(array(result, Constants.KEY_COMPANY_PAYMENT_FROMS)));
            JSONArray methods = array(result, Constants.KEY_COMPANY_PAYMENT_MODELS);
            for (int i = 0; i < methods.length(); i++) {
                accounts.addAll(PayFromModel.getJsonToPayFromModel(
                        array(methods.getJSONObject(i), Constants.KEY_COMPANY_PAYMENT_FROMS)));
            }
            // Only an empty combined list reports no data.
            if (accounts.isEmpty()) {
                listener.onNoDataAvailable();
            } else {
                listener.onSuccess(accounts);
            }
        });
    }

    /** Stores the master data of the session's employee and company through MasterOperation. */
    public void onMasterDataLoad(Context context, UserSessionModel session, MasterApiListener listener) {
        listener.onStartProcess();
        // The session must hold both an employee and a company. The listener is called from
        // MasterOperation's callback, not from here, with a Single that already holds a
        // WorkManager success result.
        call(service(context).getMasterData(session.getEmployeeModel().getId(), session.getCompanyModel().getId()),
                listener::onError, result -> new MasterOperation(context, result,
                        () -> listener.onSuccess(Single.just(ListenableWorker.Result.success()))).execute());
    }

    public void onFCMUpdateData(Context context, UserSessionModel session, FCMApiListener listener) {
        listener.onStartProcess();
        // Both values come from the session's employee; a null FCM id gives a null part.
        call(service(context).updateFCMToken(text(session.getEmployeeModel().getId()),
                text(session.getEmployeeModel().getFCMId())), listener::onError, result -> listener.onSuccess());
    }

    /** Tells the server that the employee logs out, so it sends that device no more pushes. */
    public void onLogout(Context context, int employeeId, LogoutListener listener) {
        listener.onStartProcess();
        call(service(context).onLogout(employeeId), listener::onError, result -> listener.onSuccess());
    }

    /** Saves the file under filesDir/Image by the last segment of its URL, where the screens look for it. */
    public void onDownload(Context context, String url, DownloadStatusListener listener) {
        listener.onStartProcess();
        // Does not go through call(): the reply is a raw file, not JSON, so the request runs
        // synchronously with execute() inside fromCallable on the IO thread.
        Observable.fromCallable(() -> {
            Response<ResponseBody> response = service(context).downloadViewFile(url).execute();
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx reply or a missing body becomes an exception, which the subscriber
                // passes to onError with the HTTP reason phrase.
                throw new IllegalStateException(response.message());
            }
            File folder = FileUtil.onCacheDirForImage(context, "Image");
            // The result is not checked: an existing folder is fine, and a folder that cannot be
            // made fails when the file is opened.
            folder.mkdirs();
            File file = new File(folder, FileUtil.getFileNameByUrl(url));
            // An existing file with the same name is overwritten; try-with-resources closes both
            // streams even when copying fails.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, throwable -> listener.onError(throwable.getMessage()));
    }

    /**
     * As with every listener here, onStartProcess runs on the calling thread before the request is
     * sent, and the other callbacks run on the main thread.
     */
    public interface PasscodeListener {
        void onStartProcess();

        void onSuccess();

        void onError(String error);
    }

    public interface CompanyApiListener {
        void onStartProcess();

        /**
         * counts is the rows not yet loaded before this page, not the grand total.
         */
        void onSuccess(int counts, List<CompanyModel> companyModels);

        void onNoDataAvailable();

        void onError(String error);
    }

    public interface EmployeeApiListener {
        void onStartProcess();

        /**
         * totalSize is the server's full match count, not reduced by earlier pages.
         */
        void onSuccess(int totalSize, List<EmployeeModel> employeeModels);

        void onNoDataAvailable();

        void onError(String error);
    }

    public interface EmployeeIdApiListener {
        void onStartProcess();

        void onSuccess(CompanyModel companyModel, EmployeeModel employeeModel);

        void onError(String error);
    }

    public interface EmployeePinApiListener {
        void onStartProcess();

        void onSuccess(EmployeeModel employeeModel);

        void onError(String error);
    }

    public interface DashboardCountListener {
        void onStartProcess();

        void onSuccess(int purchaseOrderCount, int invoiceCount, int interCompanyTransferCount);

        void onError(String error);
    }

    public interface RequestApiListener {
        void onStartProcess();

        /**
         * total is the rows not yet loaded before this page; the three status counts come with
         * every page.
         */
        void onSuccess(int total, List<ApprovalRequestModel> requestModels, int pending, int approved, int rejected);

        /**
         * Called instead of onSuccess when a page has no rows.
         */
        void onSuccessCount(int pending, int approved, int rejected);

        void onNoDataAvailable();

        void onError(String error);
    }

    public interface RequestByIdApiListener {
        void onStartProcess();

        void onSuccess(ApprovalRequestModel requestModel, List<ApproverModelDetails> approvers,
                       List<RequestDocumentModel> requestDocuments, List<RequestDocumentModel> paymentDocuments);

        /**
         * Called when the reply has no request details object.
         */
        void onNoDataAvailable();

        void onError(String error);
    }

    /**
     * Shared by both update methods, for approval or rejection and for payment.
     */
    public interface UpdateRequestApiListener {
        void onStartProcess();

        void onSuccess();

        void onError(String error);
    }

    public interface AddRequestApiListener {
        void onStartProcess();

        void onSuccess();

        void onError(String error);
    }

    public interface CompanyPaymentByIdListener {
        void onStartProcess();

        void onSuccess(List<PayFromModel> payFromModels);

        void onNoDataAvailable();

        void onError(String error);
    }

    public interface MasterApiListener {
        void onStartProcess();

        void onError(String error);

        /**
         * Receives a Single that already holds success, built once MasterOperation calls back.
         */
        void onSuccess(SingleSource<ListenableWorker.Result> result);
    }

    public interface FCMApiListener {
        void onStartProcess();

        void onError(String error);

        void onSuccess();
    }

    public interface LogoutListener {
        void onStartProcess();

        void onSuccess();

        void onError(String error);
    }

    public interface DownloadStatusListener {
        void onStartProcess();

        /**
         * Delivered on the main thread once the whole body is on disk.
         */
        void onSuccess(File file);

        void onError(String error);
    }
}
