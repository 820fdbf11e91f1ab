/*
 * Robolectric tests of the push side: binding from an activity, a notification from a data message
 * in the background, and none in the foreground or without data. push builds a RemoteMessage from
 * a Bundle and hands it to a newly created service. toBackground marks the app's process as
 * cached. Each test starts from an empty token and a fresh init.
 */
package com.daldelia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class daldeLiaMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;

    @Before
    public void resetHelper() {
        // The helper keeps the token statically; without this reset, a token from an earlier test
        // could satisfy the later check.
        daldeLiaMessagingHelper.userToken = "";
        daldeLiaMessagingHelper.init("App", "Channel", "Description");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Takes keys and values alternately, so push("title", "Hello") puts title=Hello; an odd count
     * would index past the array end. "from" is the sender, which getData leaves out.
     */
    private void push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // onMessageReceived is called directly, as the messaging host would.
        Robolectric.buildService(daldeLiaMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
    }

    /**
     * Replaces the shadow's process list with this app's process at IMPORTANCE_CACHED, so a check
     * of the app's importance finds it out of the foreground.
     */
    private void toBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void bindServiceBindsTheServiceWhoseCreationStoresTheToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        daldeLiaMessagingHelper.bindService(activity, "test");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0) instanceof LocalServiceConnection);

        // Android creates the bound service (BIND_AUTO_CREATE); Robolectric leaves that to its host.
        Robolectric.buildService(daldeLiaMessagingService.class).create();
        assertFalse(daldeLiaMessagingHelper.getUserToken().isEmpty());
    }

    @Test
    public void dataMessageInTheBackgroundShowsTheNotification() {
        toBackground();
        push("title", "Hello", "body", "World");

        // Both pushes use the same id and channel, so the second replaces the first notification.
        Notification notification = shadowOf(notificationManager).getNotification(123);
        assertEquals("VAS_TW_fcm", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping opens an intent that carries the body as the extra "body".
        assertEquals("World", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("body"));
        assertEquals("Channel", notificationManager.getNotificationChannel("VAS_TW_fcm").getName());

        // Data without title or body falls back to the app label and description given to init.
        push("other", "data");
        notification = shadowOf(notificationManager).getNotification(123);
        assertEquals("App", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Description", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void nothingShowsInTheForegroundOrWithoutData() {
        // Posts nothing while the app is in its default foreground state; push() after
        // toBackground has empty data and posts nothing either.
        push("title", "Hello", "body", "World");
        toBackground();
        push();
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
