/*
 * Sign-in result: the user's info on success, a message on failure.
 */
package com.welretia.sdk;

public interface IInitListener {

    void onInitialized(UserInfo userInfo);

    void onInitializeFailed(String message);
}
