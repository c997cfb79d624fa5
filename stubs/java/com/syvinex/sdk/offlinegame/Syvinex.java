// Stand-in for the Syvinex billing SDK: music is on, every payment is answered unpaid, exit is confirmed.
package com.syvinex.sdk.offlinegame;

import android.app.Activity;
import android.os.Bundle;

import com.syvinex.sdk.offlinegame.api.SyvinexListener;

public class Syvinex {

    public Syvinex(Activity activity, int gameId) {
    }

    public boolean isMusicEnable() {
        return true;
    }

    public void pay(Activity activity, String money, String desc, SyvinexListener listener) {
        listener.onFailure(1, "未支付");
    }

    public void exit(Activity activity, SyvinexListener listener) {
        listener.onSuccess(new Bundle());
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
