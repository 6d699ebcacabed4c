// Stand-in for the app market, another app on the device (com.hihonor.appmarket): its content provider answers
// queryAppUpdateInfo from the versions it was given to offer, compared with the caller's installed version.
// resultCode 0: a newer version (resultData holds it), 3: nothing newer, 6: the market does not know the app.
package com.hihonor.appmarket;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateProvider extends ContentProvider {
    /**
     * The versions on offer by package name, as the JSON of resultData (pkgName, versionCode,
     * versionName, desc, apkSize...).
     */
    public static final HashMap<String, JSONObject> offers = new HashMap<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"queryAppUpdateInfo".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        JSONObject offer = offers.get(extras.getString("packageName"));
        if (offer == null) {
            result.putInt("resultCode", 6);
            result.putString("resultMessage", "app not found");
            return result;
        }
        try {
            long installed = getContext().getPackageManager().getPackageInfo(offer.getString("pkgName"), 0).getLongVersionCode();
            if (offer.getLong("versionCode") <= installed) {
                result.putInt("resultCode", 3);
                result.putString("resultMessage", "no newer version");
            } else {
                result.putInt("resultCode", 0);
                result.putString("resultMessage", "success");
                result.putString("resultData", offer.toString());
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            result.putInt("resultCode", 6);
            result.putString("resultMessage", e.toString());
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
