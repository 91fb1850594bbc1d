// Small stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), written for this project; not the library.
package com.tbruyelle.rxpermissions2;

/**
 * The library's Permission also overrides equals, hashCode and toString; this one keeps Object's.
 */
public class Permission {
    /** The permission name; for a combined result the names joined with ", ". */
    public final String name;
    /** For a combined result: true only when every permission is granted. */
    public final boolean granted;
    /** For a combined result: true when any denied permission should show a rationale. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
