/*
 * Inventory query result: an Inventory on success, a message on failure.
 */
package com.welretia.sdk;

import com.welretia.sdk.server.Inventory;

public interface IQueryListener {

    void onFailure(String message);

    void onSuccess(Inventory inventory);
}
