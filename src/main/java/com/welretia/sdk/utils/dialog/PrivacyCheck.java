/*
 * Shows the privacy AgreementDialog on the given Activity and maps its Agree and Refuse buttons to
 * okCallback and cancelCallback, dismissing the dialog first in both cases.
 */
package com.welretia.sdk.utils.dialog;

import android.app.Activity;

import com.welretia.sdk.utils.newDialog.AgreementDialog;

/**
 * 显示隐私协议
 */
public class PrivacyCheck {

    private final Activity activity;

    public PrivacyCheck(Activity activity) {
        this.activity = activity;
    }

    public void privacyStatement(boolean show, final ProtocalDialogCallback callback) {
        final AgreementDialog dialog = new AgreementDialog(activity);
        // The listener is set before show(), because the dialog's buttons call it directly when
        // clicked.
        dialog.setAgreeDialogLister(new AgreementDialog.AgreeDialogLister() {
            @Override
            public void agree() {
                dialog.dismiss();
                callback.okCallback();
            }

            @Override
            public void unAgree() {
                dialog.dismiss();
                callback.cancelCallback();
            }
        });
        dialog.show();
    }
}
