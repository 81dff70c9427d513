/*
 * Collects the base address, the shared Authorization header pair and the relative endpoint paths
 * that ApiService plugs into its Retrofit annotations.
 */
package com.velrivia.goahead.base.retrofit;

public class APIConstant {

    /**
     * Retrofit requires a base URL ending in a slash. The paths below have no leading slash, so
     * each is appended after api/ rather than replacing that segment.
     */
    public static final String BASE_URL = "https://api.example/api/";
    public static final String AUTHORIZATION_KEY = "Authorization";
    public static final String AUTHORIZATION_VALUE = "YOUR_AUTHORIZATION_VALUE";

    public static final String API_PASSCODE_ACCESS = "login";

    public static final String API_EMPLOYEE_ID = "timecard/validateEmployeeId";
    public static final String API_EMPLOYEE_PIN = "timecard/validateEmployeePin";
    public static final String API_MASTER_DATA = "masterdata";
    public static final String API_REQUEST_ALL = "request/list";

    public static final String API_COMPANY_BY_ID_PAYMENT_METHOD = "company/paymentmethods";


    /**
     * Both getAddRequestApparel and getAddRequestApparelInternal post to this path, just as both
     * update calls share request/update.
     */
    public static final String API_ADD_REQUEST_APPARELS = "request/new";
    public static final String API_REQUEST_BY_ID_UPDATE = "request/update";


    public static final String API_EMPLOYEE = "timecard/employees";
    public static final String API_COMPANIES = "timecard/companies";
    public static final String API_FCM_UPDATE = "updateEmployeeFCMId";


    public static final String API_EMPLOYEE_LOGOUT = "timecard/employee/logout";
    public static final String API_REQUEST_BY_ID_DETAILS = "request/detail";

    public static final String API_DASHBOARD_COUNT = "request/dashboard_count";

}
