package com.syvinex.sdk.offlinegame.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DbHelperFactory {

    private static final Map<String, DownloadDbHelper> helpers = new HashMap<>();

    public static synchronized DownloadDbHelper getHelper(Context context, String dbName) {
        DownloadDbHelper helper = helpers.get(dbName);
        if (helper == null) {
            helper = new DownloadDbHelper(context.getApplicationContext(), dbName);
            helpers.put(dbName, helper);
        }
        return helper;
    }
}
