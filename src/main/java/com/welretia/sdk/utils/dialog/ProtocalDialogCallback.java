/*
 * Answer of the privacy dialog: okCallback on agree, cancelCallback on refuse.
 */
package com.welretia.sdk.utils.dialog;

public interface ProtocalDialogCallback {

    void okCallback();

    void cancelCallback();
}
