/*
 * Logs when a binding to a service connects or is lost, prefixing each line with a label given at
 * construction; it keeps no other state.
 */
package com.daldelia.fcm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The connection daldeLiaMessagingHelper.bindService binds daldeLiaMessagingService with; type names
 * the binding in the log.
 */
class LocalServiceConnection implements ServiceConnection {
    private static final String TAG = LocalServiceConnection.class.getSimpleName();
    /**
     * The label put in front of both log lines; nothing else reads it.
     */
    private final String type;

    LocalServiceConnection(String type) {
        this.type = type;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, type + " connected to " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the bound service's process is lost, not on unbindService,
        // so a normal unbind logs nothing here.
        Log.i(TAG, type + " disconnected from " + name);
    }
}
