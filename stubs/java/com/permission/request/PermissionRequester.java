// Stand-in for com.permission.request.PermissionRequester (library not served here): the same runtime-permission
// request as RxPermissions.request, which it reuses.
package com.permission.request;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

public class PermissionRequester extends RxPermissions {
    public PermissionRequester(Activity activity) {
        super(activity);
    }
}
