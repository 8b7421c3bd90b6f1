// Stand-in for Tencent TUICore (vendor UI kit core; not served): holds the application context. As a provider
// (declared in the manifest) it takes the context at start; TUILogin.login also supplies it.
package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ServiceInitializer extends ContentProvider {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    static void setAppContext(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }

    @Override
    public boolean onCreate() {
        setAppContext(getContext());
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
