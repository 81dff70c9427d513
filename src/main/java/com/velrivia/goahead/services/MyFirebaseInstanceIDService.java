/*
 * Receives Firebase Cloud Messaging callbacks and keeps the device's newest messaging token in the
 * saved user session. For a logged-in user, the employee record gets the token and
 * FirebaseToken.getInstance().scheduleJob is handed it. With no login, a new session object simply
 * carries the token. Incoming messages are passed to the base class without further handling.
 */
package com.velrivia.goahead.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.utils.FirebaseToken;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {

        super.onNewToken(s);
        sendRefreshTokenToServer(s);
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    private void sendRefreshTokenToServer(String refreshedToken) {
        try {
            UserPreference userPreference = new UserPreference(getApplicationContext());
            UserSessionModel userDetails = userPreference.getUserDetails();
            if (userDetails != null && userDetails.isLogin()) {
                EmployeeModel employeeModel = userDetails.getEmployeeModel();
                employeeModel.setFCMId(refreshedToken);
                userDetails.setEmployeeModel(employeeModel);
                // Only this branch schedules the job; a logged-out device stores the token without
                // it.
                FirebaseToken.getInstance().scheduleJob(getApplicationContext(), refreshedToken);
            } else {
                userDetails = new UserSessionModel();
                EmployeeModel employeeModel = userDetails.getEmployeeModel();
                if (employeeModel == null)
                    employeeModel = new EmployeeModel();
                employeeModel.setFCMId(refreshedToken);
                userDetails.setEmployeeModel(employeeModel);
            }
            // Both branches end here, so the token is saved whether or not a user is logged in; an
            // exception raised earlier skips this save and is only printed.
            userPreference.createLoginSession(userDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
