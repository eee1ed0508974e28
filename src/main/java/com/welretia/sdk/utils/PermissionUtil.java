/*
 * Requests runtime permissions and turns the outcome into a granted or denied callback.
 * withPermission registers a one-off activity callback with WelretiaSDK and then asks the
 * Activity. The game must forward the permission result to the SDK for the callback to fire.
 */
package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welretia.sdk.ActivityCallbackAdapter;
import com.welretia.sdk.WelretiaSDK;

public class PermissionUtil {

    private static final int REQUEST_CODE = 1025;

    public interface PermissionRequestCallback {
        void granted();

        void denied();
    }

    /**
     * 没有缺少的权限时直接granted()；否则申请，结果由游戏转发给 WelretiaSDK.onRequestPermissionResult
     */
    public static void withPermission(Activity activity, String packageName, String[] permissions,
                                      final PermissionRequestCallback callback) {
        // An empty or null list counts as granted, and no request is made.
        if (permissions == null || permissions.length == 0) {
            callback.granted();
            return;
        }
        // The callback is registered before the request, so the result never arrives with no
        // listener in place.
        WelretiaSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode != REQUEST_CODE) {
                    return;
                }
                // One refused permission is enough for denied. An empty grantResults array falls
                // through to granted.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        callback.denied();
                        return;
                    }
                }
                callback.granted();
            }
        });
        WelretiaSDK.getInstance().getLogUtil().progress(packageName + " 申请权限");
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
