/*
 * Declares a handler that accepts a Firebase RemoteMessage and ignores it.
 */
package jp.co.obraria.cosmosfcmextension;

import com.google.firebase.messaging.RemoteMessage;

public class CosmosFirebaseMessagingService {
    /**
     * The body is empty, so no message field is read.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {}
}
