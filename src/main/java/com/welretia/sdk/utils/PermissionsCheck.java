/*
 * Lists the permissions the app's manifest requests that are not yet granted. It reads the
 * package's requested permissions and checks each one against the running app.
 */
package com.welretia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsCheck {

    /**
     * AndroidManifest中申请、但尚未获得的权限
     */
    public static String[] getPermissions(Context context) {
        List<String> lacked = new ArrayList<String>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for none, and that case yields
            // an empty array.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        lacked.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the error is only printed and the result
            // is an empty array.
            e.printStackTrace();
        }
        return lacked.toArray(new String[0]);
    }
}
