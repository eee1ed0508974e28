/*
 * Implements ICSPhone with no behavior: the constructor ignores its activity, contact requests
 * trigger no callback, and isSupportMethod is false for every name.
 */
package com.welretia.sdk.plug.csphone;

import android.app.Activity;

import com.welretia.sdk.ICSPhone;
import com.welretia.sdk.ICSPhoneUiListener;

public class CSPhoneSDK implements ICSPhone {

    public CSPhoneSDK(Activity activity) {
    }

    public void CSContactInformation(String isDebug,ICSPhoneUiListener icsPhoneUiListener) {

    }


    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
