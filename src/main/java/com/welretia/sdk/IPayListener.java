/*
 * Payment result: a PayResult on success, a message on failure.
 */
package com.welretia.sdk;

public interface IPayListener {

    void onPaid(PayResult payResult);

    void onPayFailed(String message);
}
