/*
 * Stores a master-data result from the server on a background thread, then tells a listener when
 * it is done. doInBackground walks the JSON object section by section. The employee and the
 * minimum approver count go into the saved user session, while payment methods, expense types,
 * approvers and rejection reasons go to their database helpers. Each section is optional and is
 * skipped when it is absent or JSON null. onPostExecute then calls onStop on the main thread, so
 * callers can continue once the writes have run.
 */
package com.velrivia.goahead.services;

import android.content.Context;
import android.os.AsyncTask;

import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.model.ExpenseTypeModel;
import com.velrivia.goahead.model.PaymentMethod;
import com.velrivia.goahead.model.RejectionModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterOperation extends AsyncTask<Void, Void, String> {

    private Context mContext;
    /**
     * Holds the server response that doInBackground reads; it must not be null, since the first
     * has() call would throw.
     */
    private JSONObject mResultModel;

    private LoadMasterListener loadMasterListener;

    public MasterOperation(Context context, JSONObject result,
                           LoadMasterListener listener) {
        this.mContext = context;
        loadMasterListener = listener;
        mResultModel = result;

    }

    @Override
    protected String doInBackground(Void... voids) {

        try {
            // The isNull check also covers a key that is present with a JSON null value, which
            // getJSONObject would reject.
            if (mResultModel.has("Employee") && !mResultModel.isNull("Employee")) {

                EmployeeModel employeeModel = EmployeeModel.getJsonToModel(mResultModel
                        .getJSONObject("Employee"));
                UserPreference userPreference = new UserPreference(mContext);
                UserSessionModel model = userPreference.getUserDetails();
                model.setEmployeeModel(employeeModel);
                // Saves back the session that was just read, with its employee replaced.
                userPreference.createLoginSession(model);

            }
            if (mResultModel.has("CompanyPaymentMethods") && !mResultModel.isNull("CompanyPaymentMethods")) {

                JSONArray paymentMethodsJson = mResultModel.getJSONArray("CompanyPaymentMethods");
                // An empty array leaves the stored payment methods untouched; only a non-empty
                // list triggers deleteAll followed by the insert.
                if (paymentMethodsJson.length() > 0) {
                    List<PaymentMethod> methods = PaymentMethod.getJsonToPaymentMethod(paymentMethodsJson);
                    PaymentMethodHelper.getInstance(mContext).deleteAll();
                    PaymentMethodHelper.getInstance(mContext).insertMethod(methods);
                }

            }
            if (mResultModel.has("CompanyExpenseTypes") && !mResultModel.isNull("CompanyExpenseTypes")) {

                JSONArray expenseArray = mResultModel.getJSONArray("CompanyExpenseTypes");
                if (expenseArray.length() > 0) {
                    List<ExpenseTypeModel> expenseTypeModels = ExpenseTypeModel.getJsonToExpenseTypeModel
                            (expenseArray);
                    // Expense types, approvers and rejection reasons are passed to insertMethod
                    // without a preceding deleteAll.
                    ExpenseTypeHelper.getInstance(mContext).insertMethod(expenseTypeModels);
                }

            }
            if (mResultModel.has("Approvers") && !mResultModel.isNull("Approvers")) {

                JSONArray approversArray = mResultModel.getJSONArray("Approvers");
                if (approversArray.length() > 0) {
                    List<ApproverModel> approverModels = ApproverModel.getJsonToApproverModel
                            (approversArray);
                    ApproverHelper.getInstance(mContext).insertMethod(approverModels);
                }

            }
            if (mResultModel.has("RejectionReasons") && !mResultModel.isNull("RejectionReasons")) {

                JSONArray rejectionsArray = mResultModel.getJSONArray("RejectionReasons");
                if (rejectionsArray.length() > 0) {
                    List<RejectionModel> rejectionModels = RejectionModel.getJsonToRejectionModel
                            (rejectionsArray);
                    RejectedHelper.getInstance(mContext).insertMethod(rejectionModels);
                }
            }
            if (mResultModel.has("MinApprover") && !mResultModel.isNull("MinApprover")) {
                int approver = mResultModel.getInt("MinApprover");
                // Only a positive count is saved; zero or a negative value leaves the session's
                // current minimum unwritten.
                if (approver > 0) {
                    UserPreference userPreference = new UserPreference(mContext);
                    UserSessionModel sessionModel = userPreference.getUserDetails();
                    sessionModel.setMinApprover(approver);
                    userPreference.createLoginSession(sessionModel);
                }
            }


        } catch (JSONException e) {
            // Only JSONException is caught here. It stops the remaining sections, while sections
            // written before it stay stored; the task still returns normally, so onStop is called.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread after doInBackground finishes; the listener must not be null.
        loadMasterListener.onStop();
    }

    public interface LoadMasterListener {
        void onStop();
    }
}
