package com.syvinex.sdk.offlinegame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class ImageLoader {

    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap, ImageView imageView, String url);
    }

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public Bitmap loadBitmap(final String url, final ImageView imageView, final ImageCallback callback) {
        final File file = new File(context.getCacheDir(), "icon" + url.hashCode());
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            callback.imageLoaded(bitmap, imageView, url);
                        }
                    });
                } catch (Exception e) {
                    CommonUtil.log("icon not loaded: " + e.getMessage());
                }
            }
        }).start();
        return null;
    }
}
