// Stand-in for RxPermissions' Permission (library not served here; shortened name com.b.a.b): one permission's result.
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
