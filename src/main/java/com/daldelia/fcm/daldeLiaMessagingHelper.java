package com.daldelia.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Static holder read by daldeLiaMessagingService; the values last only as long as the process.
 */
public class daldeLiaMessagingHelper {
    private static String appName = "appName";
    private static String channelName = "channelName";
    private static String description = "description";
    /**
     * Stays "" until daldeLiaMessagingService.onCreate receives a token, so callers must treat ""
     * as not yet known.
     */
    public static String userToken = "";
    private static LocalServiceConnection connection;
    private static final String TAG = daldeLiaMessagingHelper.class.getSimpleName();


    /**
     * Call before any push arrives; until then notifications show the placeholder strings
     * "appName", "channelName" and "description".
     */
    public static void init(String appName, String channelName, String description){
        daldeLiaMessagingHelper.appName = appName;
        daldeLiaMessagingHelper.channelName = channelName;
        daldeLiaMessagingHelper.description = description;
    }
    public static String getUserToken(){
        return userToken;
    }
    public static void bindService(Activity activity, String type){
        Intent intent = new Intent(activity, daldeLiaMessagingService.class);
        connection = new LocalServiceConnection(type);
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
    /** Call from the activity's onDestroy to release what bindService bound. */
    public static void unbindService(Activity activity){
        if (connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
    }

    static String getAppName(){return appName;}
    static String getChannelName(){return channelName;}
    static String getDescription(){return description;}
    static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This can be null, which counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        String packageName = context.getPackageName();
        // Return true if your application is found in the list, and it's
        // importance is IMPORTANCE_FOREGROUND, otherwise
        // return false
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named exactly after the package counts, so a secondary process such
            // as "pkg:remote" never matches.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
