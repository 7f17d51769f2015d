// Stand-in for RxPermissions' Permission; the library is not served here.
package com.tbruyelle.rxpermissions2;

/**
 * Stands in for RxPermissions' Permission: one permission's name and state.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
