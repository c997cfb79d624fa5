/*
 * Reacts to two system broadcasts. When the user unlocks the screen, it starts a PushTask on a new
 * thread if CommonUtil.canPush allows it. When a DownloadManager download finishes, it looks up
 * the download's filename and hands it to DownloadCompleteHandler. It also builds the
 * notifications that its ResponseHandler asks for: a rich game notice with a custom layout and a
 * loaded icon, or a notice that opens a web address. The context field is set in onReceive and
 * read by both show methods and by ResponseHandler, so onReceive must run before any of them.
 */
package com.syvinex.sdk.offlinegame.notice;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.syvinex.sdk.offlinegame.model.GameInfo;
import com.syvinex.sdk.offlinegame.util.CommonUtil;
import com.syvinex.sdk.offlinegame.util.DbHelperFactory;
import com.syvinex.sdk.offlinegame.util.DownloadDbHelper;
import com.syvinex.sdk.offlinegame.util.ImageLoader;

public class NoticeReceiver extends BroadcastReceiver {

    /**
     * Fetched again in each show method just before notify, so this field only holds the manager
     * from the most recent call.
     */
    private NotificationManager notificationManager; // 消息盒子
    /**
     * Set at the start of every onReceive and null before the first one; the show methods and
     * ResponseHandler dereference it.
     */
    Context context;
    /**
     * Filled only when a download-complete broadcast arrives, together with dbHelper below.
     */
    SQLiteDatabase database;
    private DownloadDbHelper dbHelper;

    // 处理服务器响应
    Handler handler = new ResponseHandler(this);

    /**
     * A notification is posted only when loadBitmap returns a bitmap straight away; when it
     * returns null, this call shows nothing, and any later work is up to the ImageLoadCallback
     * given to the loader.
     */
    void showRichNotice(int pushId, String title, String text,
            GameInfo info) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into a plain View only to obtain an ImageView for the loader; the
        // notification itself uses the RemoteViews built below from the same layout.
        View noticeView = inflater.inflate(
                CommonUtil.getResourceId("syvinex_notice", "layout", context.getPackageName(),
                        context), null);
        ImageView iconView = noticeView.findViewById(CommonUtil.getResourceId("image", "id",
                context.getPackageName(), context));

        // All ids are looked up by name against the host package, so the host app must ship a
        // syvinex_notice layout with views named image, title and text.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), CommonUtil.getResourceId(
                "syvinex_notice", "layout", context.getPackageName(), context));
        // The default icon set here is replaced by the loaded bitmap before the notification is
        // shown.
        contentView.setImageViewResource(CommonUtil.getResourceId("image", "id",
                context.getPackageName(), context), CommonUtil.getResourceId("syvinex_d_icon",
                "drawable", context.getPackageName(), context));
        contentView.setTextViewText(CommonUtil.getResourceId("title", "id",
                context.getPackageName(), context), title);
        contentView.setTextViewText(CommonUtil
                .getResourceId("text", "id", context.getPackageName(), context), text);

        // 获取下载中的图片
        ImageLoader loader = new ImageLoader(context);
        Bitmap bm = loader.loadBitmap(info.getIconUrl(), iconView, new ImageLoadCallback(this));
        if (null != bm) {
            contentView.setImageViewBitmap(CommonUtil.getResourceId("image", "id",
                    context.getPackageName(), context), bm);

            // 定义Notiication
            Notification notification = new Notification(
                    CommonUtil.getResourceId("syvinex_app", "drawable", context.getPackageName(),
                            context), title, System.currentTimeMillis());
            // The extras carry the push id and the whole GameInfo, so the started activity gets
            // every field that ResponseHandler copied in.
            Intent intent = new Intent(context, Ex.class);
            intent.putExtra("push_id", pushId);
            intent.putExtra("game", info);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using noticeId as the request code with FLAG_UPDATE_CURRENT means a second push with
            // the same noticeId updates the extras of the existing PendingIntent. The same id in
            // notify replaces the shown notification instead of adding one.
            PendingIntent contentIntent = PendingIntent.getActivity(context, info.getNoticeId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context, title, text, contentIntent);
            // 点击后自动清除此通知
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Assigned after setLatestEventInfo, which builds its own content view, so the custom
            // layout is the one actually displayed.
            notification.contentView = contentView;

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(info.getNoticeId(), notification);
        }
    }

    /**
     * Tapping the notification opens the URL with ACTION_VIEW. Request code 0 is shared by every
     * URL notice, but the URL is the intent's data, so different URLs still give distinct
     * PendingIntents.
     */
    void showUrlNotice(int pushId, String title, String text, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        Notification n = new Notification(CommonUtil.getResourceId("syvinex_url", "drawable",
                context.getPackageName(), context), title,
                System.currentTimeMillis());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, it, 0);
        n.setLatestEventInfo(context, title, text, contentIntent);

        // 点击后自动清除此通知
        n.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The current time cut to int gives each URL notice its own id, so earlier ones are not
        // replaced; the cast keeps only the low 32 bits and can be negative.
        notificationManager.notify((int) System.currentTimeMillis(), n);
    }

    /**
     * The canPush check runs on the caller's thread; only when it passes is the PushTask, given
     * this receiver and the context, started on a separate thread.
     */
    private void startPush(Context context) {
        CommonUtil.log("push in.");
        if (!CommonUtil.canPush(context)) {
            CommonUtil.log("can not push.");
            return;
        }

        // 启动线程
        new Thread(new PushTask(this, context)).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first because the show methods and ResponseHandler read the field rather than a
        // parameter.
        this.context = context;
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // 开始推送
            startPush(context);
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            dbHelper = DbHelperFactory.getHelper(context, DownloadDbHelper.DB_NAME);
            database = dbHelper.getWritableDatabase();
            // A missing extra defaults to 0, which then matches only a row whose id is 0.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Cursor cursor = database.query(DownloadDbHelper.TABLE_NAME, new String[] { "filename" },
                    "id=?", new String[] { downloadId + "" }, null, null, null);
            // Stays empty when no row matches; an empty or null filename ends handling without
            // starting anything.
            String filename = "";
            if (cursor.moveToFirst()) {
                filename = cursor.getString(0);
            }
            cursor.close();
            if (filename == null || "".equals(filename)) {
                return;
            }
            // DownloadManager exists only from API 9 onwards, so the completion handling is
            // skipped on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                CommonUtil.log("启动下载...");
                new DownloadCompleteHandler(this).handle(context, downloadId, filename);
            }
        }
    }
}
