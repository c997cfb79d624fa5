package com.syvinex.sdk.offlinegame.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class CommonUtil {

    public static int getResourceId(String name, String type, String packageName, Context context) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static void log(String msg) {
        Log.d("Syvinex", msg);
    }

    public static boolean canPush(Context context) {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static int getPushVersion(Context context) {
        return prefs(context).getInt("push_version", 0);
    }

    public static void setPushVersion(Context context, int version) {
        prefs(context).edit().putInt("push_version", version).commit();
    }

    public static void saveGameId(Context context, int gameId) {
        prefs(context).edit().putInt("game_id", gameId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("syvinex", Context.MODE_PRIVATE);
    }
}
