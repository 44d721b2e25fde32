/*
 * Read-only data holder with no setters, so its values come from whatever builds the object.
 * versionNumber is numeric while versionName is text, and updateFlag decides whether the update is
 * forced.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * The newest app version from the update check. updateFlag 2 forces the update. Serializable:
 * passed to UpdateVersionService through an Intent.
 */
public class AppVersion implements Serializable {

    private int versionNumber;
    private String versionName;
    private String versionContent;
    private String appUrl;
    private int updateFlag;

    public int getVersionNumber() {
        return versionNumber;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }
}
