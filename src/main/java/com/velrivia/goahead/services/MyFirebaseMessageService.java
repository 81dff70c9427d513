/*
 * Handles incoming push messages: for a logged-in user, a message with a body and a non-empty
 * notification_type has its JSON body parsed into a display line, and the role screen to open is
 * worked out. When the app is in the background, the message is stored through NotificationHelper
 * and one notification is posted, shaped by whichever listener callback the helper invokes. In the
 * foreground, no notification is posted; local broadcasts keyed on ApprovalStatus are sent
 * instead. The notificationBuilder field is shared: a callback assigns it, then
 * initLoadNotification completes it and posts it under one fixed id, so each post replaces the
 * previous notification.
 */
package com.velrivia.goahead.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.SwipeActivity;
import com.velrivia.goahead.activity.SplashScreen;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.model.NotificationModel;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessageService extends MyFirebaseInstanceIDService {

    /**
     * Every notification is posted with this id, so only one from this service is shown at a time
     * and each new one replaces the last.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Both session fields are reloaded from UserPreference on every message, and onCheckAndSwipe
     * reads mUserSessionModel rather than a parameter.
     */
    UserPreference mUserPreference;
    UserSessionModel mUserSessionModel;

    /**
     * Assigned inside the NotificationHelper callbacks and read by initLoadNotification, so it
     * must be set before that call.
     */
    NotificationCompat.Builder notificationBuilder = null;

    /**
     * Returns false only when some process at IMPORTANCE_FOREGROUND lists this app's package;
     * every other case, including no matching process, counts as background.
     */
    public static boolean isAppIsInBackground(Context context) {


        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Log.d("FCM", "Date: " + remoteMessage.getData());
            Log.d("FCM", "Body: " + remoteMessage.getData().get("body"));

            Context mContext = getApplicationContext();

            mUserPreference = new UserPreference(mContext);
            mUserSessionModel = mUserPreference.getUserDetails();

            // Messages arriving while no user is logged in are dropped before any parsing.
            if (!mUserSessionModel.isLogin())
                return;

            if (remoteMessage.getData().size() > 0) {
                Map<String, String> data = remoteMessage.getData();
                String msg = null;
                String mUserType = null;
                String notificationType = data.get("notification_type");
                try {
                    // Both the body and notification_type must be present; if either is missing,
                    // nothing is shown or broadcast.
                    if (remoteMessage.getData().get("body") != null && notificationType != null && !TextUtils.isEmpty(notificationType)) {

                        // getString throws JSONException when RequesterName or RequestType is
                        // absent; the catch below then skips the whole message. RequestType is
                        // later passed on as the HeaderName extra.
                        JSONObject msgObject = new JSONObject(Objects.requireNonNull(remoteMessage.getData().get("body")));
                        String mRequesterName = msgObject.getString("RequesterName"); // No i18n
                        String mRequestType = msgObject.getString("RequestType"); // No i18n

                        // For a type outside these four cases, msg and mUserType stay null, but
                        // showNotification is still called.
                        switch (notificationType) {
                            case "New Request":
                                msg = "Created by : " + mRequesterName;
                                mUserType = onCheckAndSwipe("New Request", mUserSessionModel.getUserAccess()); // No i18n
                                break;
                            case "Request Approved":
                                String mApprovedBY = "Approved by : " + msgObject.getString("ApproverName");
                                msg = "Created by : " + mRequesterName + "\n" + mApprovedBY;
                                mUserType = onCheckAndSwipe("Request Approved", mUserSessionModel.getUserAccess()); // No i18n
                                break;
                            case "Request Rejected":
                                String mCreatedBy = "Created by : " + mRequesterName;
                                String mRejectedBy = "Rejected by : " + msgObject.getString("ApproverName"); // No i18n
                                // Rejected messages join the two parts with a comma, while
                                // approved messages use a newline.
                                msg = mCreatedBy + "," + mRejectedBy;
                                mUserType = onCheckAndSwipe("Request Rejected", mUserSessionModel.getUserAccess()); // No i18n
                                break;
                            case "Request Paid":
                                msg = "Paid by : " + mRequesterName;
                                mUserType = onCheckAndSwipe("Request Paid", mUserSessionModel.getUserAccess()); // No i18n
                                break;
                        }

                        showNotification(notificationType, msgObject, msg, mRequestType, mUserType);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a role only for users whose employee type is exactly "Requester/Approver"; all
     * others get null. Example: "Request Approved" with access "Approver" returns "Requester", and
     * "New Request" with access "Requester" returns "Approver". A null result makes the
     * single-request notification open ApprovalRequestActivity instead of SwipeActivity.
     */
    private String onCheckAndSwipe(String mType, String mUserType) {
        if (mUserSessionModel == null || mUserSessionModel.getEmployeeModel().getUserType() == null || TextUtils.isEmpty(mUserSessionModel.getEmployeeModel().getUserType()) || !"Requester/Approver".equals(mUserSessionModel.getEmployeeModel().getUserType())) // No i18n
            return null;


        if (mType.equals("New Request") && "Approver".equals(mUserType)) // No i18n
            return null;
        else if (mType.equals("Request Approved") && "Approver".equals(mUserType)) // No i18n
            return "Requester"; // No i18n
        else if (mType.equals("Request Rejected") && "Approver".equals(mUserType)) // No i18n
            return "Requester"; // No i18n
        else if (mType.equals("Request Paid") && "Approver".equals(mUserType)) // No i18n
            return null;


        // Reached only when the Approver checks above did not match, so access here is anything
        // other than "Approver".
        if (mType.equals("New Request") && "Requester".equals(mUserType)) // No i18n
            return "Approver"; // No i18n
        else if (mType.equals("Request Approved") && "Requester".equals(mUserType)) // No i18n
            return null;
        else if (mType.equals("Request Rejected") && "Requester".equals(mUserType)) // No i18n
            return null;
        else if (mType.equals("Request Paid") && "Requester".equals(mUserType)) // No i18n
            return "Approver"; // No i18n

        // Any other type or access value falls through unchanged; for example, access "Admin"
        // returns "Admin".
        return mUserType;
    }

    /**
     * msg is the parsed body, mBodyText the display line, and mTitle the RequestType value.
     */
    private void showNotification(String notificationType, JSONObject msg, String mBodyText, String mTitle, String mUserType) {
        try {
            if (isAppIsInBackground(getApplicationContext())) {

                // Declared final so the anonymous listener below can fill in its target and
                // extras.
                final Intent intent = new Intent();

                // Only background messages are stored; foreground ones go only to broadcasts.
                insertNotificationDb(notificationType, msg, mBodyText);

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Channels exist only from API 26. The channel id is notificationType, so each
                // type gets its own channel, and the builders below use that same id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    CharSequence name = getString(R.string.app_name);
                    NotificationChannel mChannel =
                            new NotificationChannel(notificationType, name, NotificationManager.IMPORTANCE_HIGH);

                    // Configure the notification channel.
                    mChannel.setDescription(mBodyText);

                    mChannel.enableLights(true);

                    // Sets the notification light color for notifications posted to this
                    // channel, if the device supports this feature.
                    mChannel.setLightColor(Color.BLUE);

                    mChannel.enableVibration(true);
                    // Per the platform, values alternate wait and vibrate durations in
                    // milliseconds, starting with a wait.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                    manager.createNotificationChannel(mChannel);
                }


                // onNotificationList builds an inbox summary of stored rows that opens
                // SplashScreen. onLessThenOneNotification builds a single-request notification
                // that opens the request screen. NotificationHelper decides which of the two runs.
                NotificationHelper.getInstance(getApplicationContext()).getAllNotification(new NotificationHelper.NotificationListener() {
                    @Override
                    public void onNotificationList(List<NotificationModel> notificationModels) {

                        intent.setClass(getApplicationContext(), SplashScreen.class); // No i18n
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        // For example, three stored rows give the title "3 new Notification".
                        String strLatestMsg = notificationModels.size() + " new Notification"; // No i18n


                        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationType);

                        notificationBuilder.setContentTitle(strLatestMsg);
                        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
                        notificationBuilder.setAutoCancel(true);
                        // The collapsed text is the message of the first row in the list the
                        // helper returned.
                        notificationBuilder.setContentText(notificationModels.get(0).getNotification_message());

                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                        // Each stored row adds one line to the expanded view.
                        for (NotificationModel mNotificationModel : notificationModels) {
                            inboxStyle.addLine(mNotificationModel.getNotification_message());
                        }
                        inboxStyle.setBigContentTitle(strLatestMsg);
                        notificationBuilder.setStyle(inboxStyle);

                        initLoadNotification(intent, notificationType, manager);
                    }

                    @Override
                    public void onLessThenOneNotification() {
                        try {
                            // A non-null role opens SwipeActivity with that role as
                            // UserTypeIntent; otherwise the plain request screen opens.
                            if (mUserType != null) {
                                intent.setClass(getApplicationContext(), SwipeActivity.class); // No i18n
                                intent.putExtra("UserTypeIntent", mUserType);
                            } else
                                intent.setClass(getApplicationContext(), ApprovalRequestActivity.class); // No i18n


                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // A body without RequestId throws JSONException here; it is caught
                            // below, so no notification is posted for that message.
                            intent.putExtra("ApprovalRequestModel_Id", msg.getInt("RequestId"));
                            if (!TextUtils.isEmpty(mTitle))
                                intent.putExtra("HeaderName", mTitle);


                            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationType);

                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
                            notificationBuilder.setContentTitle(notificationType);
                            notificationBuilder.setStyle(
                                    new NotificationCompat.BigTextStyle().bigText(mBodyText));

                            initLoadNotification(intent, notificationType, manager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // In the foreground, the message is neither stored nor shown; open screens are
                // told through local broadcasts instead.
                sendCmtBroadcast(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ApprovalStatus selects one status broadcast, and every non-empty status, including
     * unrecognised ones, is followed by a dashboard refresh broadcast. A body without
     * ApprovalStatus throws, so nothing is sent.
     */
    private void sendCmtBroadcast(JSONObject msg) {
        try {
            String mApprovalStatus = msg.getString("ApprovalStatus"); // No i18n

            if (!TextUtils.isEmpty(mApprovalStatus)) {
                switch (mApprovalStatus) {
                    case "Pending":
                        Intent intentPending = new Intent("main_request_pending"); // No i18n
                        intentPending.putExtra("Pending", mApprovalStatus); // No i18n
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentPending);
                        break;
                    case "Approved":
                        Intent intentApproved = new Intent("main_request_Accepted"); // No i18n
                        intentApproved.putExtra("Approved", mApprovalStatus); // No i18n
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentApproved);
                        break;
                    case "Rejected":
                        Intent intentRejected = new Intent("main_request_Rejected"); // No i18n
                        intentRejected.putExtra("Rejected", mApprovalStatus); // No i18n
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentRejected);
                        break;
                }

                // Sent after the status-specific broadcast, whichever case matched.
                Intent intentRefresh = new Intent("main_request_dashboard"); // No i18n
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentRefresh);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes whichever builder the callback prepared, adding icon, sound, tap action and
     * grouping by notificationType, then posts it.
     */
    private void initLoadNotification(Intent intent, String notificationType, NotificationManager manager) {
        try {
            // FLAG_ONE_SHOT lets the content intent fire only once; FLAG_UPDATE_CURRENT gives an
            // unsent earlier one this push's extras.
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // Applied here rather than in the callbacks, so both notification shapes share the
            // icon, sound and group.
            notificationBuilder.setSmallIcon(R.drawable.ic_notify);
            notificationBuilder.setGroup(notificationType);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setGroupSummary(true);

            // Reusing NOTIFICATION_ID replaces any earlier notification from this service instead
            // of stacking.
            manager.notify(NOTIFICATION_ID, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The display line is saved as the message and the whole JSON body as the title field, keeping
     * the full payload with the row.
     */
    private void insertNotificationDb(String notificationType, JSONObject msg, String mBodyText) {
        try {
            NotificationModel mNotificationModel = new NotificationModel();
            mNotificationModel.setNotification_message(mBodyText);
            mNotificationModel.setNotification_title(msg.toString());
            mNotificationModel.setNotification_type(notificationType);

            NotificationHelper mNotificationHelper = NotificationHelper.getInstance(getApplicationContext());
            mNotificationHelper.insertMethod(mNotificationModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
