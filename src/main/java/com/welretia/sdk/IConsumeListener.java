/*
 * Outcome of consuming a purchase: success carries nothing, failure carries a message.
 */
package com.welretia.sdk;

public interface IConsumeListener {

    void onFailure(String message);

    void onSuccess();
}
