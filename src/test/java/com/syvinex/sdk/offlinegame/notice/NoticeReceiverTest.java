package com.syvinex.sdk.offlinegame.notice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvinex.sdk.offlinegame.model.GameInfo;
import com.syvinex.sdk.offlinegame.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NoticeReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notices = shadowOf(context.getSystemService(NotificationManager.class));
    private final DownloadManager downloads = context.getSystemService(DownloadManager.class);
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;
    private byte[] push;
    private SQLiteDatabase database;

    @Before
    public void setUp() throws Exception {
        URL url = new URL(context.getString(context.getResources()
                .getIdentifier("syvinex_push_url", "string", context.getPackageName())));
        base = "http://" + url.getAuthority();
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/syvinex_app.png"));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = exchange.getRequestURI().getPath().equals(url.getPath()) ? push : icon;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // the factory's helper, and so its rows, outlives a test
        database = DbHelperFactory.getHelper(context, DownloadDbHelper.DB_NAME).getWritableDatabase();
        database.delete(DownloadDbHelper.TABLE_NAME, null, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    public static void runMainLooperUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; !done.call(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void unlock(String json) {
        push = json.getBytes(StandardCharsets.UTF_8);
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    }

    @Test
    public void richMessageFetchesIconThenPostsNoticeThatOpensEx() throws Exception {
        unlock("{'version':3,'type':0,'pushId':7,'title':'新游戏','text':'快来玩','content':{"
                + "'packageName':'com.example.game','iconUrl':'" + base + "/icon.png','noticeId':42}}");
        runMainLooperUntil(() -> notices.getNotification(42) != null);

        assertEquals(3, requests.get());
        Notification notice = notices.getNotification(42);
        assertEquals("新游戏", notice.tickerText.toString());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(Ex.class.getName(), tap.getComponent().getClassName());
        unlock(new String(push, StandardCharsets.UTF_8).replace("42", "43").replace("game'", "other'"));
        runMainLooperUntil(() -> notices.getNotification(43) != null);
        assertEquals("com.example.game", ((GameInfo) tap.getSerializableExtra("game")).getPackageName());
    }

    @Test
    public void urlMessagePostsNoticeThatOpensTheUrl() throws Exception {
        unlock("{'version':1,'type':1,'pushId':8,'title':'t','text':'x','content':{'url':'http://a.example/'}}");
        runMainLooperUntil(() -> notices.size() == 1);

        Intent tap = shadowOf(notices.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://a.example/", tap.getDataString());
    }

    @Test
    public void noNetworkMakesNoRequest() throws Exception {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        unlock("{}");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(0, requests.get());
    }

    @Test
    public void malformedAnswerPostsNothing() throws Exception {
        unlock("{'version':");
        runMainLooperUntil(() -> ShadowLog.getLogsForTag("Syvinex").stream()
                .anyMatch(log -> log.msg.startsWith("解析响应内容出错")));
        assertEquals(0, notices.size());
    }

    private long openEx() {
        GameInfo game = new GameInfo();
        game.setPackageName("com.example.game");
        game.setDownloadUrl("http://a.example/game.apk");
        Intent tap = new Intent(context, Ex.class).putExtra("push_id", 7).putExtra("game", game);
        assertTrue(Robolectric.buildActivity(Ex.class, tap).setup().get().isFinishing());
        long id = DatabaseUtils.longForQuery(database, "SELECT id FROM " + DownloadDbHelper.TABLE_NAME, null);
        assertEquals("http://a.example/game.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        return id;
    }

    private Intent complete(long downloadId, int status) {
        shadowOf(shadowOf(downloads).getRequest(downloadId)).setStatus(status);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    private long rows() {
        return DatabaseUtils.queryNumEntries(database, DownloadDbHelper.TABLE_NAME);
    }

    @Test
    public void exDownloadsTheGameAndItsInstallerOpensOnTheRecordedFile() {
        Intent install = complete(openEx(), DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Download/com.example.game.apk"));
        assertEquals(0, rows());
    }

    @Test
    public void failedOrUnrecordedDownloadOpensNothing() {
        long id = openEx();
        assertNull(complete(id, DownloadManager.STATUS_FAILED));
        assertEquals(0, rows());

        openEx();
        assertNull(complete(id, DownloadManager.STATUS_SUCCESSFUL));
        assertEquals(1, rows());
    }
}
