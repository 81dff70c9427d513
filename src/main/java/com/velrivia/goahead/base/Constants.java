/*
 * Holds the app's fixed values: color palettes, the SharedPreferences file names and keys used by
 * LinkPreference and UserPreference, field names under the server keys heading, notification and
 * Intent extra keys, user-facing message texts, status and type codes, and MIME type strings for
 * attachments. Every member is a public static final field with no behaviour, so other classes
 * read the values directly. Many names share one string value, which makes those names
 * interchangeable wherever they serve as keys.
 */
package com.velrivia.goahead.base;

import android.graphics.Color;

/**
 * Only the two color arrays need work at run time. Every String and int here is a compile-time
 * constant, which Java copies into each class that reads it, so changing one of those values means
 * recompiling every class that uses it.
 */
public class Constants {

    /**
     * Built once, when Constants is first initialised. Color.parseColor throws
     * IllegalArgumentException on a malformed string, so a bad entry would make initialising
     * Constants fail. The final reference does not stop writes to the elements, so changing an
     * entry changes it for every reader; the array holds ten distinct colors.
     */
    public static final int[] mColors_Icon = {Color.parseColor("#63FF9C"),
            Color.parseColor("#50CE7E"),
            Color.parseColor("#F44336"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#FF4B54"),
            Color.parseColor("#31363B"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#FDFD1D"),
            Color.parseColor("#3D89FD"),
            Color.parseColor("#FD7178")};

    /**
     * All ten entries hold the same color value. The length matches mColors_Icon, so any index
     * that is valid in one array is valid in the other.
     */
    public static final int[] mColors = {Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D"),
            Color.parseColor("#19262D")};

    public static final String DB_NAME = "GoAheadApp";

    /**
     * Equal to Context.MODE_PRIVATE, which is 0. LinkPreference and UserPreference pass it to
     * getSharedPreferences, so their files are readable only by this app.
     */
    public static final int PRIVATE_MODE = 0;

    /**
     * UserPreference opens this file and LinkPreference opens PREFERENCE_LINK. Because they are
     * separate files, logoutUser or onClearData wipes only its own file and leaves the other's
     * data in place.
     */
    public static final String PREFERENCE_USER = "UserInfoPref";
    /**
     * Key under which UserPreference stores the whole session object as one Gson JSON string.
     * PREFERENCE_LINK_MODEL plays the same part in the link file.
     */
    public static final String PREFERENCE_USER_MODEL = "GoAheadUser";
    public static final String PREFERENCE_LINK = "LinkInfoPref";
    public static final String PREFERENCE_LINK_MODEL = "GoAheadLink";




    public static final String KEY_QUERY_I = "i";
    /**
     * KEY_ID, KEY_COMPANY_PAYMENT_TYPE_ID, KEY_COMPANY_EXPENSE_TYPE_ID, KEY_APPROVAL_ID,
     * KEY_PAYMENT_ID, KEY_UPLOADED_DOCUMENT_ID and INTENT_ID all hold "Id". Writing two of them
     * into one JSON object or one Bundle therefore stores a single entry, and the later value
     * replaces the earlier one.
     */
    public static final String KEY_ID = "Id";
    public static final String KEY_COMPANY_PAYMENT_TYPE_ID = "Id";
    public static final String KEY_EXPENSES_TYPE_ID = "ExpenseTypeId";
    public static final String KEY_BODY = "body";
    public static final String KEY_COMPANY_ID = "CompanyId";
    public static final String KEY_APPROVERS_DETAILS = "ApproversDetail";
    public static final String KEY_PAYMENT_METHOD_NAME = "PaymentMethodName";
    public static final String KEY_PAYMENT_SIGNATURE_URL = "PaymentSignatureURL";
    public static final String KEY_APPROVAL_SIGNATURE_URL = "ApproverSignatureURL";
    public static final String KEY_PAYMENT_ON = "PaymentOn";
    public static final String KEY_COMPANY_PAYMENT_METHOD_ID = "CompanyPaymentMethodId";
    public static final String KEY_PASSCODE = "Passcode";
    public static final String KEY_COMPANY = "Company";

    /**
     * A pattern in SimpleDateFormat syntax. The quoted T is a literal separator, and the pattern
     * has no zone or fraction fields, so a timestamp is read in whatever time zone the formatter
     * is set to.
     */
    public static final String KEY_DATE_FORMAT_INPUT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * MMM prints an abbreviated month name, so the text depends on the formatter's locale. dd and
     * yyyy give a two-digit day and a four-digit year.
     */
    public static final String KEY_DATE_FORMAT_OUTPUT = "dd-MMM-yyyy";

    // server keys
    public static final String KEY_MESSAGE = "Message";
    /**
     * Has the same value as INTENT_PASSED_USER_TYPE, so the two names point at one entry in any
     * shared map or Bundle.
     */
    public static final String KEY_USER_TYPE = "UserType";
    public static final String KEY_REQUEST_TYPE = "RequestType";
    public static final String KEY_SECURITY_PIN = "SecurityPin";
    public static final String KEY_COMPANY_EXPENSE_MODELS = "CompanyExpenseTypes";
    public static final String KEY_COMPANY_PAYMENT_MODELS = "CompanyPaymentMethods";
    public static final String KEY_EMPLOYEE = "Employee";
    public static final String KEY_EMPLOYEES = "Employees";
    public static final String KEY_RESULT_MODEL = "resultModel";
    public static final String KEY_COMPANIES = "Companies";
    public static final String KEY_COMPANY_EXPENSE_TYPE_ID = "Id";
    public static final String KEY_COMPANY_EXPENSE_TYPE_REQUEST_ID = "CompanyExpenseTypeId";
    public static final String KEY_COMPANY_EXPENSE_TYPE_REQUEST_NAME = "CompanyExpenseTypeName";
    public static final String KEY_PAYMENT_DOCUMENTS = "PaymentDocuments";
    public static final String KEY_PAYMENT_REMARKS = "PaymentRemarks";
    public static final String KEY_IMAGE_URL = "ImageURL";
    public static final String KEY_AMOUNT = "Amount";
    public static final String KEY_SPENDING_LIMIT = "SpendingLimit";
    public static final String KEY_REQUEST_DOCUMENTS = "RequestDocuments";
    public static final String KEY_APPROVAL_ID = "Id";
    public static final String KEY_EMPLOYEE_ID = "EmployeeId";
    public static final String KEY_EMPLOYEE_NAME = "EmployeeName";
    public static final String KEY_PAID_AMOUNT = "PaidAmount";
    public static final String KEY_SUCCESS = "Success";
    public static final String KEY_MIN_APPROVER = "MinApprover";
    public static final String KEY_REQUESTER_NAME = "RequesterName";
    public static final String KEY_VENDOR_NAME = "VendorName";
    public static final String KEY_APPROVERS = "Approvers";
    /**
     * Has the same value as KEY_APPROVERS, so either name reads and writes the same field.
     */
    public static final String KEY_APPARELS = "Approvers";
    public static final String KEY_REQUESTED_ID = "RequestId";
    public static final String KEY_DOCUMENT_DATE = "DocumentDate";
    public static final String KEY_PAYMENT_IMAGE_PATH = "ImagePath";
    public static final String KEY_PAYMENT_DOCUMENTS_UPLOAD_ON = "PaymentDocumentUploadedOn";
    public static final String KEY_IS_ACTIVE = "IsActive";
    /**
     * Several other pairs in this list also share a value and so name the same field:
     * KEY_IS_ACTIVE and this one, KEY_PAYMENT_FROM and KEY_COMPANY_PAYMENT_FROM,
     * KEY_COMPANY_PAYMENT_METHOD_ID and KEY_COMPANY_PAYMENT_MODEL_ID, KEY_REQUEST_DOCUMENTS and
     * KEY_REQUESTS_DOCUMENTS, and KEY_NAME and KEY_PAYMENT_NAME.
     */
    public static final String KEY_PAYMENT_IMAGE_IS_ACTIVE = "IsActive";
    public static final String KEY_PAYMENT_NAME = "Name";
    public static final String KEY_PAYMENT_METHOD = "PaymentMethod";
    public static final String KEY_PAYMENT_FROM = "PayFrom";
    public static final String KEY_COMPANY_PAYMENT_FROM = "PayFrom";
    public static final String KEY_COMPANY_PAYMENT_FROMS = "PayFroms";
    public static final String KEY_COMPANY_PAYMENT_MODEL_ID = "CompanyPaymentMethodId";
    public static final String KEY_PAYMENT_ID = "Id";
    public static final String KEY_COMPANY_NAME = "CompanyName";
    public static final String KEY_DOCUMENT_NAME = "DocumentNumber";
    public static final String KEY_APPROVAL_NAME = "ApproverName";
    public static final String KEY_APPROVAL_LIMIT = "ApprovalLimit";
    public static final String KEY_FROM_COMPANY_ID = "FromCompanyId";
    public static final String KEY_FROM_COMPANY_NAME = "FromCompanyName";
    public static final String KEY_FROM_COMPANY_PAYMENT_METHOD_ID = "FromCompanyPaymentMethodId";
    public static final String KEY_FROM_COMPANY_PAYMENT_METHOD_NAME = "FromCompanyPaymentMethodName";
    public static final String KEY_REQUESTS = "Requests";
    public static final String KEY_APPROVED_COUNT = "Approved_Count";
    public static final String KEY_REJECTED_COUNT = "Rejected_Count";
    public static final String KEY_PENDING_COUNT = "Pending_Count";
    public static final String KEY_INTER_COMPANY_TRANSFER_COUNT = "InterCompanyTransfer_Count";
    public static final String KEY_INVOICE_COUNT = "Invoice_Count";
    public static final String KEY_PURCHASE_ORDER_COUNT = "PurchaseOrder_Count";
    public static final String KEY_UPLOADED_DOCUMENT_ID = "Id";
    public static final String KEY_FILE_PATH = "FilePath";
    public static final String KEY_UPLOADED_ON = "UploadedOn";
    public static final String KEY_UPLOADED_BY = "UploadedBy";
    public static final String KEY_UPLOAD_ACTION = "UploadAction";
    public static final String KEY_TO_COMPANY_ID = "ToCompanyId";
    public static final String KEY_TO_COMPANY_NAME = "ToCompanyName";
    public static final String KEY_TO_COMPANY_PAYMENT_METHOD_ID = "ToCompanyPaymentMethodId";
    public static final String KEY_TO_COMPANY_PAYMENT_METHOD_NAME = "ToCompanyPaymentMethodName";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_Waring = "Waring";
    public static final String KEY_REJECTED_ON = "RejectedOn";
    public static final String KEY_REJECTION_REASONS = "RejectionReasons";
    public static final String KEY_REJECTED_REASONS_VALUE = "RejectReasonValue";
    public static final String KEY_REJECTED_REASONS_ID = "RejectReasonId";
    public static final String KEY_REJECTED_REMARKS = "RejectionRemarks";
    public static final String KEY_UPDATED_ON = "UpdatedOn";
    public static final String KEY_APPROVAL_STATUS = "ApprovalStatus";
    public static final String KEY_TOTAL = "Total";
    public static final String KEY_REQUESTS_DETAILS = "RequestDetail";
    public static final String KEY_REQUESTED_ON = "RequestedOn";
    public static final String KEY_APPROVAL_ON = "ApprovedOn";
    public static final String KEY_REQUESTED_BY = "RequestedBy";
    public static final String KEY_APPROVAL_BY = "ApprovedBy";
    public static final String KEY_APPROVAL_REMARKS = "ApprovalRemarks";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_NAME = "Name";
    public static final String KEY_DESCRIPTION = "Description";
    public static final String KEY_EXPENSES_TYPE_NAME = "ExpenseTypeName";
    public static final String KEY_REQUESTS_DOCUMENTS = "RequestDocuments";
    public static final String KEY_IS_SYNC = "isSync";
    public static final String KEY_FCM_ID = "FCMId";
    public static final String KEY_IS_AUTO_APPROVED = "IsAutoApproved";
    public static final String KEY_READONLY = "ReadOnly";
    public static final String KEY_IS_READ = "IsRead";
    public static final String KEY_IS_APPROVED = "IsApproved";

    // Notification Key
    public static final String KEY_NOTIFICATION_TYPE = "notification_type";
    /**
     * The notification keys use lower-case words joined by underscores, unlike the capitalised
     * keys above. A lookup that uses any other spelling or case finds nothing.
     */
    public static final String KEY_NOTIFICATION_TITLE = "notification_title";
    public static final String KEY_NOTIFICATION_ID = "notification_id";
    public static final String KEY_NOTIFICATION_MESSAGE = "notification_message";

    /**
     * These values carry spaces and capitals, so a string only equals one of them when it matches
     * the exact text.
     */
    public static final String NOTIFICATION_NEW_REQUEST = "New Request";
    public static final String NOTIFICATION_REQUEST_APPROVED = "Request Approved";
    public static final String NOTIFICATION_REQUEST_REJECTED = "Request Rejected";
    public static final String NOTIFICATION_REQUEST_PAID = "Request Paid";

    // intent and fragment keys
    public static final String INTENT_PASSED_USER_TYPE = "UserType";
    public static final String INTENT_ID = "Id";
    public static final String INTENT_CLOSE = "Close";
    public static final String INTENT_HEADER_NAME = "HeaderName";
    public static final String INTENT_PASSED_EMPLOYEE_DATA = "EmployeeModel";
    public static final String INTENT_PASSED_COMPANY_DATA = "CompanyModel";
    public static final String INTENT_PASSED_TOKEN = "Token";
    /**
     * Differs from INTENT_PASSED_USER_TYPE, whose value is "UserType", so both extras can sit in
     * one Intent without one replacing the other.
     */
    public static final String INTENT_PASSED_TYPE = "UserTypeIntent";
    public static final String INTENT_PAYMENT_METHOD = "PayFromModel";
    public static final String INTENT_PASSED_APPROVAL_REQUEST_MODEL = "ApprovalRequestModel";
    /**
     * The _Id suffix keeps this key apart from INTENT_PASSED_APPROVAL_REQUEST_MODEL, so a model
     * and its id can travel in the same Intent.
     */
    public static final String INTENT_PASSED_APPROVAL_REQUEST_ID = "ApprovalRequestModel_Id";


    // document return
    public static final String TAG_DOCUMENT = "application/Document";
    /**
     * The top-level type shared by 11 of the 16 DOCUMENT_ values below. DOCUMENT_CSV,
     * DOCUMENT_TEXT_PLAIN and DOCUMENT_TEXT_RTF fall under text instead.
     */
    public static final String TAG_APPLICATION = "application";
    public static final String TAG_OK = "OK";
    public static final String TAG_Cancel = "Cancel";
    public static final String TAG_RETRY = "Retry";
    public static final String TAG_UPDATE = "Update now";
    /**
     * These message texts are fixed English literals rather than string resources, so they show
     * the same words whatever the device language.
     */
    public static final String TAG_SOMETHING_WENT_WRONG = "Something went wrong.";
    public static final String TAG_NO_INTERNET_CONNECTION = "No Internet Connection!";
    public static final String TAG_NO_INTERNET_CONNECTION_MESSAGE = "It seems you are offline.Check your network setting and try again.";
    public static final String TAG_PLEASE_WAIT = "Please wait..";

    public static final String TAG_NEW_APP_UPDATE = "New update available";
    public static final String TAG_NEW_APP_UPDATE_MESSAGE = "Update app new version is available. Download the latest update you will get the latest features.";

    public static final String TAG_PLEASE_TRY_AGAIN = "Please try again , Some time later.";
    public static final String TAG_PAYMENT_NO_SELECTED = "Please select payment to move further.";
    public static final String TAG_LABEL_EMPLOYEE_PIN = "Please Enter Employee Pin";
    public static final String TAG_LABEL_REQUEST = "Request";

    public static final String TAG_LABEL_PAYMENT_INFORMATION = "Payment Information";
    public static final String TAG_LABEL_TRANSFER_INFORMATION = "Transfer Information";
    public static final String TAG_LABEL_COMPANY = "Select Company";
    public static final String TAG_LABEL_EMPLOYEES = "Select Employee";
    public static final String TAG_LABEL_PAYMENT_REQUEST = "Payment Request";

    public static final String TAG_ADD = "Add";
    public static final String TAG_CONFIRMATION = "Confirmation";
    public static final String TAG_ERROR_PERMISSION = "Storage write permission is needed to save the files.";

    /********* splash screen constants *********/
    public static final int TAG_SPLASH_SCREEN_TIME = 3000;//ms

    public final static String TAG_YES = "Yes";
    public final static String TAG_NO = "No";


    // payment request status
    public static final String STATUS_PENDING = "Pending";
    public static final String STATUS_APPROVED = "Approved";
    public static final String STATUS_REJECTED = "Rejected";

    // type of user

    public static final String TYPE_USER_REQUESTER = "Requester";
    public static final String TYPE_USER_APPROVAL = "Approver";
    /**
     * A single combined value, TYPE_USER_REQUESTER and TYPE_USER_APPROVAL joined by a slash, so it
     * equals neither of them.
     */
    public static final String TYPE_USER_REQUESTER_OR_APPROVAL = "Requester/Approver";

    // main page push cases

    public static final String PUSH_MAIN_REQUEST_PENDING = "main_request_pending";
    /**
     * The values mix case: "pending" is lower case while "Accepted" and "Rejected" are
     * capitalised. Any string meant to match must copy each value exactly as written.
     */
    public static final String PUSH_MAIN_REQUEST_ACCEPTED = "main_request_Accepted";
    public static final String PUSH_MAIN_REQUEST_REJECTED = "main_request_Rejected";
    public static final String PUSH_MAIN_DASHBOARD = "main_request_dashboard";

    /**
     * Each request type plus "_Count" gives its count key. For example, "Invoice" plus "_Count"
     * makes KEY_INVOICE_COUNT, and the same holds for PurchaseOrder and InterCompanyTransfer, so
     * renaming one side breaks that pairing.
     */
    public static final String TYPE_REQUEST_PURCHASE_ORDER = "PurchaseOrder";
    public static final String TYPE_REQUEST_INVOICE = "Invoice";
    public static final String TYPE_REQUEST_INTERNAL_COMPANY_TRANSFER = "InterCompanyTransfer";


    // page size of the paged lists: companies, employees and requests
    public static final int MAX_SIZE = 25;
    public static final String IMAGE_FOLDER = "Image";
    public static final String SIGNATURE_FOLDER = "Signature";
    /**
     * Item types of an attached or downloaded file. The file adapters draw an image and a document
     * differently, so the two values must stay distinct.
     */
    public static final int TYPE_IMAGE = 10001;
    public static final int TYPE_DOCUMENTS = 10002;
    public static final String DOCUMENT_PDF = "application/pdf";
    public static final String DOCUMENT_PPT = "application/vnd.ms-powerpoint";
    public static final String DOCUMENT_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String DOCUMENT_PPSX = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
    public static final String DOCUMENT_XLS = "application/vnd.ms-excel";
    public static final String DOCUMENT_EXCEL = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String DOCUMENT_DOC = "application/msword";
    public static final String DOCUMENT_WORD = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String DOCUMENT_CSV = "text/comma-separated-values";
    /**
     * Neither DOCUMENT_TEXT nor DOCUMENT_TXT has the type/subtype form of the other entries: the
     * first is only the top-level type text, and the second contains no slash.
     */
    public static final String DOCUMENT_TEXT = "text";
    public static final String DOCUMENT_TXT = "txt";
    public static final String DOCUMENT_TEXT_PLAIN = "text/plain";
    public static final String DOCUMENT_TEXT_RTF = "text/rtf";
    public static final String DOCUMENT_ZIP = "application/zip";
    public static final String DOCUMENT_RAR = "application/rar";
    public static final String DOCUMENT_XTAR = "application/x-tar";

    // connectivity change broadcast action
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

}
