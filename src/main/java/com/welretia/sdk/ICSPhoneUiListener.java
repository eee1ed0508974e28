/*
 * Result of a contact-information request: a phone string on success, nothing on failure.
 */
package com.welretia.sdk;

public interface ICSPhoneUiListener {

    void onSucceed(String phone);

    void onFailed();
}
