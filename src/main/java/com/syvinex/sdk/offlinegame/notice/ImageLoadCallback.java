package com.syvinex.sdk.offlinegame.notice;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syvinex.sdk.offlinegame.util.ImageLoader;

class ImageLoadCallback implements ImageLoader.ImageCallback {

    private final NoticeReceiver receiver;

    ImageLoadCallback(NoticeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, ImageView imageView, String url) {
        new Thread(new PushTask(receiver, receiver.context)).start();
    }
}
