package com.privofen.moudle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.privofen.android.AppDriver;
import com.privofen.obj_class.DownloadBox;
import com.privofen.ui.TextProcessbar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Reply;

/**
 * The legacy sticker shop's downloads (IconShoping_Detail): DownloadCenter's workers fetch each picture of a bought
 * pack from the file host and store it in ChatPicDB.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCenterTest {

    private final AppDriver d = new AppDriver();
    private final Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
    private final DownloadCenter center = new DownloadCenter(shop, null, new TextProcessbar(shop));
    private final AtomicInteger fetches = new AtomicInteger();

    /** A picture of 200 bytes on the file host; each fetch of it is counted. */
    private String picture(String name) {
        d.server.router().add("/stickers/shop/" + name, req -> {
            fetches.incrementAndGet();
            return new Reply.Raw(new byte[200], "image/png");
        });
        return "https://img.photos.example/stickers/shop/" + name;
    }

    /** Runs one worker, as DownloadCenter starts it, until it ends (at most 10 s). */
    private void work() throws Exception {
        Download_process worker = new Download_process(center);
        worker.setDaemon(true);
        worker.start();
        worker.join(10000);
    }

    @Test
    public void aStickerIsFetchedAndStored() throws Exception {
        center.addDownBox(new DownloadBox("1001", "1001_1", picture("1001_1.png"), 1, 1));
        work();
        assertEquals(1, center.over_count);
    }

    /** A pack's icon pair that can't be stored (the disk is full) is tried again, five times more. */
    @Test
    public void anIconPairThatIsNotStoredIsTriedAgain() throws Exception {
        center.db.getWritableDatabase().execSQL("CREATE TRIGGER full BEFORE INSERT ON cache_receiver BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        DownloadBox icons = new DownloadBox("1001", "0", picture("on.png"), 0, 0);
        icons.url2 = picture("off.png");
        icons.download_type = 2;
        center.addDownBox(icons);
        work();
        assertEquals(12, fetches.get());
    }

    /** Pictures the file host no longer has (404): each is still asked for, none blocks or fails the next. */
    @Test
    public void picturesThatAreGoneDoNotStopTheNextOnes() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            fetches.incrementAndGet();
            ex.sendResponseHeaders(404, 200);
            ex.getResponseBody().write(new byte[200]);
            ex.close();
        });
        files.start();
        for (int i = 1; i <= 3; i++) {
            center.addDownBox(new DownloadBox("1001", "1001_" + i, "http://127.0.0.1:" + files.getAddress().getPort() + "/" + i, 1, 1));
        }
        work();
        files.stop(0);
        assertEquals(3, fetches.get());
    }
}
