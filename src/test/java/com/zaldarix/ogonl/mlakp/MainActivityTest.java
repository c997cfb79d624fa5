package com.zaldarix.ogonl.mlakp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.os.*;

import com.syvinex.sdk.offlinegame.Syvinex;
import com.syvinex.sdk.offlinegame.api.SyvinexListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static String lastUnityMessage() {
        return ShadowLog.getLogsForTag("Unity").get(ShadowLog.getLogsForTag("Unity").size() - 1).msg;
    }

    @Test
    public void musicSettingReachesTheGame() {
        activity.Musci();
        assertEquals("UI Root.MsgMusic(cg)", lastUnityMessage());
        MainActivity.IsMusic = false;
        activity.Musci();
        assertEquals("UI Root.MsgMusic(sb)", lastUnityMessage());
    }

    @Test
    public void paymentAnswersReachTheGame() {
        activity.Pay("6");
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("UI Root.MsgPay(1)", lastUnityMessage());

        MainActivity.syvinex = new Syvinex(activity, 0) {
            @Override
            public void pay(Activity a, String money, String desc, SyvinexListener listener) {
                listener.onSuccess(new Bundle());
            }
        };
        activity.Pay("6");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("UI Root.MsgPay(0)", lastUnityMessage());
    }

    @Test
    public void exitDialogFinishesOnlyWhenConfirmed() {
        for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
            assertFalse(activity.isFinishing());
            activity.onExitGameEx();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitGameFinishes() {
        activity.onExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheSdk() {
        final StringBuilder sdkCalls = new StringBuilder();
        MainActivity.syvinex = new Syvinex(activity, 0) {
            @Override
            public void onPause() {
                sdkCalls.append("pause ");
            }

            @Override
            public void onResume() {
                sdkCalls.append("resume");
            }
        };
        activity.onGamePause();
        activity.onGameResume();
        assertEquals("pause resume", sdkCalls.toString());
    }
}
