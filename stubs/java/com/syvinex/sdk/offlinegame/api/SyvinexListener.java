// Stand-in for the Syvinex billing SDK's listener: how a payment or an exit is answered.
package com.syvinex.sdk.offlinegame.api;

import android.os.Bundle;

public interface SyvinexListener {

    void onSuccess(Bundle bundle);

    void onFailure(int errorCode, String s);
}
