/*
 * Share result: success without data, failure with a message.
 */
package com.welretia.sdk;

public interface IShareUiListener {

    void onSucceed();

    void onFailed(String message);
}
