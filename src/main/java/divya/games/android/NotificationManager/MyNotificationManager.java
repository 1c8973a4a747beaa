/*
 * Shows one high-priority notification with a title, a body and a large icon, and tapping it
 * launches the Intent supplied by the caller. The large icon is either the bundled satta_logo
 * scaled to 128 by 128 pixels or a bitmap downloaded over HTTP on the calling thread. On Android O
 * and later the notify_001 channel is created before posting, because a notification without a
 * registered channel is not shown there.
 */
package divya.games.android.NotificationManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import divya.games.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyNotificationManager {

    public Context mCtx;
    public String TAG = MyNotificationManager.class.getSimpleName();

    public MyNotificationManager(Context context) {
        mCtx = context;
    }

    public void sendNotification(final String title, final String body, final String profilePhoto, Intent resultIntent) {

        Log.e(TAG, "sendNotification: here");
        // The request code 234 is fixed, so with FLAG_UPDATE_CURRENT a later call with an equal
        // Intent reuses the existing PendingIntent and overwrites its extras. FLAG_IMMUTABLE stops
        // the launched side from altering the Intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx, 234, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx.getApplicationContext(), "notify_001");
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(title);
        mBuilder.setSmallIcon(R.drawable.satta_logo);
        // An empty string selects the bundled logo; any other value is treated as an image URL.
        if (profilePhoto.equalsIgnoreCase("")) {
            Log.e(TAG, "sendNotification: No ProfilePhoto");
            Bitmap bm = BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.satta_logo);
            mBuilder.setLargeIcon(Bitmap.createScaledBitmap(bm, 128, 128, false));
        } else {
            // If the download fails, getBitmapFromURL returns null and the notification has no
            // large icon.
            mBuilder.setLargeIcon(getBitmapFromURL(profilePhoto));
        }
        mBuilder.setContentIntent(resultPendingIntent);
        // Title and body are parsed as HTML, so simple markup renders and entities are decoded.
        mBuilder.setContentTitle(Html.fromHtml(title));
        mBuilder.setContentText(Html.fromHtml(body));
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setStyle(bigText);


        NotificationManager mNotificationManager =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_001", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId("notify_001");
        }

        // The notification id is always 0, so each new notification replaces the one still showing
        // instead of stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Opens the connection, decodes the whole response stream into a Bitmap and then closes the
     * stream and disconnects. It returns null on IOException, and decodeStream also yields null
     * when the bytes are not a decodable image.
     */
    public final Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
