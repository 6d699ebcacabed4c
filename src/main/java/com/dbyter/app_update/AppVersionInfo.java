package com.dbyter.app_update;

/**
 * The version JSON of the online update check.
 */
public class AppVersionInfo {
    private int versionCode;
    private String versionName;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
