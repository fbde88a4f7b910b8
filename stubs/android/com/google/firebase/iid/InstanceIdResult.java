// Stand-in for Firebase Instance ID, which no registry here serves: only the members the app calls.
package com.google.firebase.iid;

/**
 * The result of an instance id request: the device's token.
 */
public interface InstanceIdResult {
    String getToken();
}
