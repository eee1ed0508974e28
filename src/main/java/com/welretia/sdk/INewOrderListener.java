/*
 * Order-creation result: NewOrderData on success, a message on failure.
 */
package com.welretia.sdk;

import com.welretia.sdk.server.json.NewOrderData;

public interface INewOrderListener {

    void onFailure(String message);

    void onSuccess(NewOrderData newOrderData);
}
