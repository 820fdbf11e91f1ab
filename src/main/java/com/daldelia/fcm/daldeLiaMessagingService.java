/*
 * Receives push messages through Firebase messaging and posts a system notification built from the
 * message's data payload, but only when the app's process is not in the foreground and the payload
 * is non-empty. onCreate stores the instance-id token into the helper's static field. Notification
 * labels come from whatever the helper's init last set. On Android O and later a channel is
 * registered before each post, while earlier versions use the compat builder with an explicit
 * sound. Both paths post under the same id, so a new message replaces the previous notification.
 */
package com.daldelia.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class daldeLiaMessagingService extends FirebaseMessagingService {
    private static final String TAG = daldeLiaMessagingService.class.getSimpleName();

    @Override
    public void onCreate() {
        // The token arrives asynchronously and only a success listener is attached, so until it
        // fires, or if the lookup fails, the helper keeps its previous value.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                daldeLiaMessagingHelper.userToken = instanceIdResult.getToken();
            }
        });
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "From: " + remoteMessage.getFrom());
        // This if has no braces, so the data check and everything under it run only when
        // isAppOnForeground returns false; while the app is in front, a message is only logged.
        if(!daldeLiaMessagingHelper.isAppOnForeground(getApplicationContext()))
        if (remoteMessage.getData().size() > 0)
        {
            /* Create new bundle then put data from push into bundle. */
            Bundle bundle = new Bundle();
            // Every data entry is copied as a string extra, so the launched activity receives the
            // whole payload.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
            {
                bundle.putString(entry.getKey(),  entry.getValue());
            }
            /* get notification manager */
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Context context= this.getApplicationContext();
            Resources resources = context.getResources();

            String appName = daldeLiaMessagingHelper.getAppName();
            String channelName = daldeLiaMessagingHelper.getChannelName();
            String description = daldeLiaMessagingHelper.getDescription();
            // The launch intent opens the app's entry activity, carrying the payload as extras.
            Intent intent =getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtras(bundle);
            // Payload keys "title" and "body" may be absent and give null, which the builders
            // below replace with fallbacks.
            String title = bundle.getString("title");
            String msg = bundle.getString("body");
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Icons are looked up by the names "large_icon" and "small_icon" in the app's drawable
            // resources; getIdentifier returns 0 when the name is not found.
            Bitmap largeIcon = BitmapFactory.decodeResource(resources, resources.getIdentifier("large_icon", "drawable", context.getPackageName()));
            int smallIcon = resources.getIdentifier("small_icon", "drawable", context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* resource icons are in the drawable folder. */
                String CHANNEL_ID = "VAS_TW_fcm";
                // Calling createNotificationChannel with an id that already exists does not add a
                // second channel, so repeating this on every message leaves one channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,channelName , NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                notificationManager.createNotificationChannel(mChannel);
                // A missing title falls back to appName and a missing body to description, while
                // the expanded text shows the body or stays empty.
                Notification notification = new Notification.Builder(context)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title != null ? title : appName)
                        .setContentText(msg != null ? msg : description)
                        .setAutoCancel(true)
                        .setChannelId(CHANNEL_ID)
                        .setStyle(new Notification.BigTextStyle().bigText(msg != null ? msg : ""))
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .build();
                // With the fixed id 123, request code 0 and FLAG_UPDATE_CURRENT, each message
                // replaces both the shown notification and the extras of the pending intent, so
                // tapping opens the latest payload.
                notificationManager.notify(123, notification);
            }
            else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                // Below O there is no channel, so the default notification sound is set here, and
                // a missing title falls back to channelName instead of appName.
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(largeIcon)
                        .setSound(soundUri)
                        .setContentTitle(title != null ? title : channelName )
                        .setContentText(msg != null ? msg : "")
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .build();
                notificationManager.notify(123, notification);
            }
        }
    }
}
