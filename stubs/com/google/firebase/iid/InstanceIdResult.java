/*
 * Stand-in for Firebase's InstanceIdResult: what FirebaseInstanceId's task gives.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
