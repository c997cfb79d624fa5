/*
 * Hosts the Unity player and bridges it to the Syvinex SDK. onCreate builds the SDK with a fixed
 * game id and reads its music flag; the public methods report back to the Unity object "UI Root"
 * through UnitySendMessage. Payment, pause, resume and the exit dialog are posted with
 * runOnUiThread, so dialogs, toasts and SDK calls run on the UI thread whatever thread calls in.
 * The static syvinex and ctx fields are set in onCreate, so every other method relies on it having
 * run.
 */
package com.zaldarix.ogonl.mlakp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.syvinex.sdk.offlinegame.Syvinex;
import com.syvinex.sdk.offlinegame.api.SyvinexListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    /**
     * These are static, so they outlive one activity instance and are overwritten by each
     * onCreate.
     */
    public static Syvinex syvinex = null;
    /**
     * Null until onCreate reads the SDK flag; Musci sends nothing while it is null.
     */
    public static Boolean IsMusic;
    public static int gameId = 1017;
    public static Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("KAI", "----onCreate--- 1");
        ctx = this;
        Log.v("KAI", "----onCreate--- 2");
        syvinex = new Syvinex(this, gameId);
        Log.v("KAI", "----Init--- 31");
        IsMusic = syvinex.isMusicEnable();
        Log.v("KAI", "----Init--- 42");
    }

    /**
     * Sends "cg" to MsgMusic when music is enabled and "sb" otherwise; the receiving Unity script
     * must recognise these two strings.
     */
    public void Musci() {
        try {
            if (IsMusic != null) {
                if (IsMusic == true) {
                    Log.v("KAI", "----Musci--- true");
                    UnityPlayer.UnitySendMessage("UI Root", "MsgMusic", "cg");
                } else {
                    Log.v("KAI", "----Musci--- false");
                    UnityPlayer.UnitySendMessage("UI Root", "MsgMusic", "sb");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("NewApi")
    public void Pay(String money) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final String Money = money;
        runOnUiThread(new Runnable() {
            public void run() {
                syvinex.pay(MainActivity.this, Money, "马力噢支付", new SyvinexListener() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        Toast.makeText(MainActivity.this,"支付成功",Toast.LENGTH_LONG).show();
                        // MsgPay receives "0" on success and the SDK error code as text on
                        // failure, so Unity tells the outcomes apart by that string.
                        UnityPlayer.UnitySendMessage("UI Root", "MsgPay", "0");
                    }
                    @Override
                    public void onFailure(int errorCode, String s) {
                        Toast.makeText(MainActivity.this, s, Toast.LENGTH_LONG).show();
                        UnityPlayer.UnitySendMessage("UI Root", "MsgPay", "" + errorCode);
                    }
                });
            }
        });
    }
    @SuppressLint("NewApi")
    public void onGamePause() {
        runOnUiThread(new Runnable() {
            public void run() {
                syvinex.onPause();
                Log.v("KAI", "----onPause--- 1");
                // The SDK is paused before the activity's own onPause. Because this runs later on
                // the UI thread, the "2" log below can appear before "1" when the caller is on
                // another thread.
                MainActivity.super.onPause();
            }
        });
        Log.v("KAI", "----onPause--- 2");
    }
    @SuppressLint("NewApi")
    public void onGameResume() {
        runOnUiThread(new Runnable() {
            public void run() {
                syvinex.onResume();
                Log.v("KAI", "----onResume--- 1");
                MainActivity.super.onResume();
            }
        });
        Log.v("KAI", "----onResume--- 2");
    }
    @SuppressLint("NewApi")
    public void onExitGameEx() {
        Log.v("KAI", "----onExitGameEx---");
        runOnUiThread(new Runnable() {
            public void run() {
                // Built with the static ctx, which is the activity stored by the latest onCreate.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setMessage("确认要退出吗?");
                builder.setTitle("提示");

                //为了简单，所有item使用相同的listener
                android.content.DialogInterface.OnClickListener listener =
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == android.content.DialogInterface.BUTTON_POSITIVE){
                                    syvinex.exit(MainActivity.this, new SyvinexListener() {
                                        @Override
                                        public void onSuccess(Bundle bundle) {
                                            // The activity finishes only when the SDK reports
                                            // success; a failure shows a toast and keeps the game
                                            // running.
                                            finish();
                                        }
                                        @Override
                                        public void onFailure(int errorCode, String s) {
                                            Toast.makeText(MainActivity.this, "取消退出", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        };
                builder.setPositiveButton("确定", listener);
                builder.setNegativeButton("取消", listener);
                builder.create().show();
            }
        });
    }
    @SuppressLint("NewApi")
    public void onExitGame() {
        // Unlike onExitGameEx, this shows no confirmation dialog and is not posted to the UI
        // thread, so the SDK exit runs on whichever thread calls it.
        syvinex.exit(MainActivity.this, new SyvinexListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                finish();
            }

            @Override
            public void onFailure(int errorCode, String s) {
                Toast.makeText(MainActivity.this, "取消退出", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
