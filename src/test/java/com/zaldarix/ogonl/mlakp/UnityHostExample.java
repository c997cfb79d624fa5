package com.zaldarix.ogonl.mlakp;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;

import com.syvinex.sdk.offlinegame.notice.NoticeReceiverTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The start: plays the Unity host, then unlocks the phone. Serve stubs/push first (README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.Musci();
        activity.Pay("6");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        activity.onGamePause();
        activity.onGameResume();
        activity.onExitGameEx();
        System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        activity.onExitGame();

        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowNotificationManager notices = shadowOf(activity.getSystemService(NotificationManager.class));
        NoticeReceiverTest.runMainLooperUntil(() -> notices.size() > 0);
        Notification notice = notices.getAllNotifications().get(0);
        System.out.println("notice: " + notice.tickerText + ", tap: " + shadowOf(notice.contentIntent).getSavedIntent());
    }
}
