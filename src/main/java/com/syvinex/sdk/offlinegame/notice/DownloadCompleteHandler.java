package com.syvinex.sdk.offlinegame.notice;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.syvinex.sdk.offlinegame.util.CommonUtil;
import com.syvinex.sdk.offlinegame.util.DownloadDbHelper;

import java.io.File;

class DownloadCompleteHandler {

    private final NoticeReceiver receiver;

    DownloadCompleteHandler(NoticeReceiver receiver) {
        this.receiver = receiver;
    }

    void handle(Context context, long downloadId, String filename) {
        try {
            Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                    .query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(dir, filename)), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            cursor.close();
        } catch (Exception e) {
            CommonUtil.log("install failed: " + e.getMessage());
        }
        receiver.database.delete(DownloadDbHelper.TABLE_NAME, "id=?", new String[] { downloadId + "" });
    }
}
