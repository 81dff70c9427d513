/*
 * Declares the app's HTTP calls as a Retrofit interface, and Retrofit generates the implementation
 * from the annotations. Every call except the file download sends the same fixed Authorization
 * header. GETs carry their inputs as query parameters and POSTs as multipart parts, and each
 * returns an RxJava Observable of the raw Response wrapping an untyped Gson tree. Callers
 * therefore check the status code themselves and read fields out of the JsonObject or JsonElement
 * by key; only transport failures reach onError.
 */
package com.velrivia.goahead.base.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import static com.velrivia.goahead.base.retrofit.APIConstant.AUTHORIZATION_KEY;
import static com.velrivia.goahead.base.retrofit.APIConstant.AUTHORIZATION_VALUE;

public interface ApiService {


    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_REQUEST_ALL)
    Observable<Response<JsonObject>> getRequestList(@Query(value = "EmployeeId") int EmployeeId,
                                                    @Query(value = "UserType") String UserType,
                                                    @Query(value = "Type") String Type,
                                                    @Query(value = "ApprovalStatus") String status,
                                                    @Query(value = "PageIndex") int PageIndex,
                                                    @Query(value = "PageSize") int PageSize,
                                                    @Query(value = "SearchText") String SearchText);

    /**
     * Creates a request as a multipart form: each RequestBody becomes a part with the given name.
     * The unnamed List part adds each attachment with the name and filename already set inside its
     * MultipartBody.Part. Retrofit omits null parts, so a field passed as null is simply not sent.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @Multipart
    @POST(APIConstant.API_ADD_REQUEST_APPARELS)
    Observable<Response<JsonObject>> getAddRequestApparel(@Part("CompanyId") RequestBody CompanyId,
                                                          @Part("EmployeeId") RequestBody EmployeeId,
                                                          @Part("Type") RequestBody Type,
                                                          @Part("VendorName") RequestBody VendorName,
                                                          @Part("DocumentNumber") RequestBody DocumentNumber,
                                                          @Part("DocumentDate") RequestBody DocumentDate,
                                                          @Part("Amount") RequestBody Amount,
                                                          @Part("CompanyExpenseTypeId") RequestBody CompanyExpenseTypeId,
                                                          @Part("Description") RequestBody Description,
                                                          @Part("RequestedBy") RequestBody RequestedBy,
                                                          @Part("RequestedOn") RequestBody RequestedOn,
                                                          @Part List<MultipartBody.Part> file,
                                                          @Part("Approvers") RequestBody Approvers,
                                                          @Part("IsAutoApproved") RequestBody IsAutoApproved,
                                                          @Part("ApprovalStatus") RequestBody ApprovalStatus);

    /**
     * Posts to the same request/new path as getAddRequestApparel but without attachments, vendor
     * or document fields. Instead it sends from and to company ids and payment-method ids.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @Multipart
    @POST(APIConstant.API_ADD_REQUEST_APPARELS)
    Observable<Response<JsonObject>> getAddRequestApparelInternal(@Part("CompanyId") RequestBody CompanyId,
                                                                  @Part("EmployeeId") RequestBody EmployeeId,
                                                                  @Part("Type") RequestBody Type,
                                                                  @Part("Amount") RequestBody Amount,
                                                                  @Part("RequestedBy") RequestBody RequestedBy,
                                                                  @Part("RequestedOn") RequestBody RequestedOn,
                                                                  @Part("Approvers") RequestBody Approvers,
                                                                  @Part("IsAutoApproved") RequestBody IsAutoApproved,
                                                                  @Part("ApprovalStatus") RequestBody ApprovalStatus,
                                                                  @Part("FromCompanyId") RequestBody FromCompanyId,
                                                                  @Part("FromCompanyPaymentMethodId") RequestBody FromCompanyPaymentMethodId,
                                                                  @Part("ToCompanyId") RequestBody ToCompanyId,
                                                                  @Part("ToCompanyPaymentMethodId") RequestBody ToCompanyPaymentMethodId,
                                                                  @Part("Description") RequestBody Description);

    /**
     * Sends approval or rejection fields for one request through request/update, with one optional
     * file part. Null RequestBody values are left out of the form, so only the fields passed
     * non-null reach the server.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @Multipart
    @POST(APIConstant.API_REQUEST_BY_ID_UPDATE)
    Observable<Response<JsonObject>> onUpdateById(@Part MultipartBody.Part filePart,
                                                  @Part(value = "RequestId") RequestBody RequestId,
                                                  @Part(value = "UserType") RequestBody UserType,
                                                  @Part(value = "ApprovalStatus") RequestBody ApprovalStatus,
                                                  @Part(value = "ApprovedBy") RequestBody ApprovedBy,
                                                  @Part(value = "ApprovalRemarks") RequestBody ApprovalRemarks,
                                                  @Part(value = "ApprovedOn") RequestBody ApprovedOn,
                                                  @Part(value = "RejectReasonId") RequestBody RejectReasonId,
                                                  @Part(value = "RejectReasonValue") RequestBody RejectReasonValue,
                                                  @Part(value = "RejectionRemarks") RequestBody RejectionRemarks,
                                                  @Part(value = "RejectedOn") RequestBody RejectedOn,
                                                  @Part(value = "CompanyPaymentMethodId") RequestBody CompanyPaymentMethodId);

    /**
     * Also posts to request/update, but carries payment data and two attachment sources: each part
     * in the mCustomFile list is added, then filePart adds one more. A null filePart or a null
     * list is skipped.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @Multipart
    @POST(APIConstant.API_REQUEST_BY_ID_UPDATE)
    Observable<Response<JsonObject>> onUpdateByIdPayment(@Part List<MultipartBody.Part> mCustomFile,
                                                         @Part MultipartBody.Part filePart,
                                                         @Part(value = "RequestId") RequestBody RequestId,
                                                         @Part(value = "UserType") RequestBody UserType,
                                                         @Part(value = "PaidAmount") RequestBody PaidAmount,
                                                         @Part(value = "PaymentOn") RequestBody PaymentOn,
                                                         @Part(value = "PaymentRemarks") RequestBody PaymentRemarks,
                                                         @Part(value = "PaymentDocumentUploadedOn") RequestBody PaymentDocumentUploadedOn,
                                                         @Part(value = "ApprovalStatus") RequestBody ApprovalStatus,
                                                         @Part(value = "CompanyPaymentMethodId") RequestBody CompanyPaymentMethodId);


    /**
     * Sends an employee's FCM registration id as two multipart text parts.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @Multipart
    @POST(APIConstant.API_FCM_UPDATE)
    Observable<Response<JsonObject>> updateFCMToken(@Part("EmployeeId") RequestBody EmployeeId,
                                              @Part("FCMId") RequestBody FCMId);

    /**
     * Lists companies one page at a time. PageIndex and PageSize are always sent, and a null
     * SearchText is dropped from the URL.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_COMPANIES)
    Observable<Response<JsonObject>> getCompanyList(@Query(value = "PageIndex") int PageIndex,
                                                    @Query(value = "PageSize") int PageSize,
                                                    @Query(value = "SearchText") String SearchText);

    /**
     * Uses the same paging scheme as getCompanyList, narrowed to one CompanyId.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_EMPLOYEE)
    Observable<Response<JsonObject>> getEmployeeList(@Query(value = "CompanyId") int CompanyId,
                                                     @Query(value = "PageIndex") int PageIndex,
                                                     @Query(value = "PageSize") int PageSize,
                                                     @Query(value = "SearchText") String SearchText);

    /**
     * Validates an employee id with a GET request. The FCM id travels in the query string, so it
     * appears in the request URL.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_EMPLOYEE_ID)
    Observable<Response<JsonObject>> getEmployeeId(@Query(value = "EmployeeId") int EmployeeId,
                                                   @Query(value = "FCMId") String FCMId);

    /**
     * Sends the security PIN as a query parameter, so it becomes part of the URL Retrofit builds,
     * alongside the employee id and FCM id.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_EMPLOYEE_PIN)
    Observable<Response<JsonObject>> getEmployeePin(@Query(value = "EmployeeId") int EmployeeId,
                                                    @Query(value = "SecurityPin") String SecurityPin,
                                                    @Query(value = "FCMId") String FCMId);


    /**
     * Returns JsonElement rather than JsonObject, so the body may be an object, an array or
     * another JSON value, and the caller must check its shape before reading it.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_MASTER_DATA)
    Observable<Response<JsonElement>> getMasterData(@Query(value = "EmployeeId") int EmployeeId,
                                                   @Query(value = "CompanyId") int CompanyId);

    /**
     * Logout is a GET that carries only the employee id.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_EMPLOYEE_LOGOUT)
    Observable<Response<JsonObject>> onLogout(@Query(value = "EmployeeId") int EmployeeId);

    /**
     * Fetches one request's details; EmployeeId is sent with RequestId on every call.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_REQUEST_BY_ID_DETAILS)
    Observable<Response<JsonObject>> onRequestByID(@Query(value = "RequestId") int RequestId,
                                                   @Query(value = "EmployeeId") int EmployeeId);

    /**
     * Sends the passcode as a query parameter to the login path.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_PASSCODE_ACCESS)
    Observable<Response<JsonObject>> onPasscodeAccess(@Query(value = "Passcode") String Passcode);

    @Streaming
    @GET
    Call<ResponseBody> downloadViewFile(@Url String url);

    /**
     * Loads payment methods for a single CompanyId.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_COMPANY_BY_ID_PAYMENT_METHOD)
    Observable<Response<JsonObject>> onCompanyByPaymentMethod(@Query(value = "CompanyId") int CompanyId);

    /**
     * Fetches dashboard counts for an employee. UserType is a nullable String and is dropped from
     * the URL when null.
     */
    @Headers(AUTHORIZATION_KEY + ":" + AUTHORIZATION_VALUE)
    @GET(APIConstant.API_DASHBOARD_COUNT)
    Observable<Response<JsonObject>> onDashboardCount(@Query(value = "EmployeeId") int EmployeeId,
                                                      @Query(value = "UserType") String UserType);


}
