package com.syvinex.sdk.offlinegame.notice;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.syvinex.sdk.offlinegame.model.GameInfo;
import com.syvinex.sdk.offlinegame.util.DbHelperFactory;
import com.syvinex.sdk.offlinegame.util.DownloadDbHelper;

public class Ex extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameInfo info = (GameInfo) getIntent().getSerializableExtra("game");
        String filename = info.getPackageName() + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        long downloadId = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        DbHelperFactory.getHelper(this, DownloadDbHelper.DB_NAME).getWritableDatabase().execSQL("INSERT INTO "
                + DownloadDbHelper.TABLE_NAME + " (id, filename) VALUES (?, ?)", new Object[] { downloadId, filename });
        finish();
    }
}
