/*
 * Receives Firebase Cloud Messaging data messages, copies each payload into a JSONObject and
 * routes it by its NotificationType field. Every type except Message goes straight to
 * MyNotificationManager with an Intent that opens HomePageActivity. A Message payload is also
 * copied into a Message model. If no foreground process of this package is found, the user gets a
 * notification that opens ChatActivity. Otherwise the model is broadcast with the action
 * UpdateChateActivity and no notification is shown. Parsing and display exceptions are logged and
 * swallowed in both methods, so a bad payload never propagates out of onMessageReceived.
 */
package divya.games.android.NotificationManager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Models.Message;
import divya.games.android.Chat.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A message whose data map is empty is dropped without any log entry.
        if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMsgService", "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The data map is a string-to-string map, so every value read later with getString
                // is already a string.
                JSONObject json = new JSONObject(remoteMessage.getData());
                sendPushNotification(json);
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            }
        }

    }

    @Override
    public void onDeletedMessages() {
        Log.e("MyFirebaseMsgService", "Data Payload: " + "Sam");

    }

    /**
     * The four keys title, content, profile_picture and NotificationType are all required, and
     * getString throws JSONException for any missing key, so nothing is shown. NotificationType is
     * compared case-insensitively, so addfund and AddFund take the same branch, and an unknown
     * type falls through to the HomePageActivity notification.
     */
    public final void sendPushNotification(JSONObject json) {
        Log.e("MyFirebaseMsgService", "Notification JSON " + json.toString());
        try {
            String title = json.getString("title");
            String content = json.getString("content");
            String profilePicture = json.getString("profile_picture");
            String NotificationType = json.getString("NotificationType");

            if (NotificationType.equalsIgnoreCase("AddFund")){
                sendNotification(title, content, profilePicture,new Intent(getApplicationContext(), HomePageActivity.class));
            }else if (NotificationType.equalsIgnoreCase("MarketWinningAmount")){
                sendNotification(title, content, profilePicture,new Intent(getApplicationContext(), HomePageActivity.class));
            }else if (NotificationType.equalsIgnoreCase("StarlineWinningAmount")){
                sendNotification(title, content, profilePicture,new Intent(getApplicationContext(), HomePageActivity.class));
            }else if (NotificationType.equalsIgnoreCase("Message")){

                // The Message branch also requires room_id, user_id, username, type and timestamp.
                // A missing one aborts the branch before either a notification or a broadcast
                // happens.
                String content1 = json.getString("content");
                String room_id = json.getString("room_id");
                String user_id = json.getString("user_id");
                String username = json.getString("username");
                String type = json.getString("type");
                String timestamp = json.getString("timestamp");
                Message msg = new Message();
                msg.setContent(content1);
                msg.setRoomId(room_id);
                msg.setUserId(user_id);
                msg.setUsername(username);
                msg.setType(type);
                msg.setTimestamp(timestamp);
               if (isAppIsInBackground(this)){
                   sendNotification(title, content1, profilePicture,new Intent(getApplicationContext(), ChatActivity.class));
               }else{
                   // The broadcast is addressed only by its action string, so it reaches only
                   // receivers registered for UpdateChateActivity.
                   Intent intent1 = new Intent("UpdateChateActivity");
                   intent1.putExtra("msg", msg);
                   sendBroadcast(intent1);
               }
            }else{
                sendNotification(title, content, profilePicture,new Intent(getApplicationContext(), HomePageActivity.class));
            }
        } catch (JSONException e) {
            Log.e("MyFirebaseMsgService", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
        }
    }

    /**
     * Builds a fresh MyNotificationManager on the application context for every call; that class
     * keeps no state besides the context.
     */
    public void sendNotification(String title, String message, String profilePhoto,Intent intent) {
        MyNotificationManager mNotificationManager = new MyNotificationManager(getApplicationContext());
        mNotificationManager.sendNotification(title, message, profilePhoto,intent);
    }
    /**
     * Starts from true and sets false when any process at IMPORTANCE_FOREGROUND lists this app's
     * package in its pkgList. The loops keep scanning after a match, but nothing sets the flag
     * back to true.
     */
    public final boolean isAppIsInBackground(Context context) {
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
}
