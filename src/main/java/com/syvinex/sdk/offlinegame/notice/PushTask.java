package com.syvinex.sdk.offlinegame.notice;

import android.content.Context;

import com.syvinex.sdk.offlinegame.util.CommonUtil;

import java.net.URL;
import java.util.Scanner;

class PushTask implements Runnable {

    private final NoticeReceiver receiver;
    private final Context context;

    PushTask(NoticeReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String url = context.getString(CommonUtil.getResourceId("syvinex_push_url", "string",
                    context.getPackageName(), context));
            Scanner body = new Scanner(new URL(url).openStream(), "ISO-8859-1").useDelimiter("\\A");
            if (body.hasNext()) {
                receiver.handler.obtainMessage(1, body.next()).sendToTarget();
            }
            body.close();
        } catch (Exception e) {
            CommonUtil.log("push failed: " + e.getMessage());
        }
    }
}
