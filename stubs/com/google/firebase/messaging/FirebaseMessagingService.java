/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which needs Google Play services
 * and Google's servers: a plain Service whose host hands it each push through onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }
}
