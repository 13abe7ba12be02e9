// Stand-in for the app's own servers (not the real service): a small working replacement that
// keeps its data in memory and answers the paths the app calls, for the Robolectric tests and the
// start command on this machine.
//
// It listens with HTTPS on 127.0.0.1:443 (OkHttpClientManager turns every request into https) and
// plain HTTP on 127.0.0.1:80 (legacy http:// calls). The app's JVM reaches it with:
//   -Djdk.net.hosts.file=stubs/server/hosts
//   -Djavax.net.ssl.trustStore=target/standin.p12 -Djavax.net.ssl.trustStorePassword=standin
//   -Djavax.net.ssl.trustStoreType=PKCS12
//
// Settings (system properties): standin.keystore (default target/standin.p12, password "standin"),
// standin.httpsPort (443), standin.httpPort (80; -1 = off), standin.bind (127.0.0.1),
// standin.verbose (true = log every request to stderr; unknown paths are always logged).
//
// The keystore is made at build time; its certificate names every host in stubs/server/hosts:
//   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650
//     -dname "CN=standin" -storetype PKCS12 -keystore target/standin.p12
//     -storepass standin -keypass standin
//     -ext "SAN=dns:localhost,dns:api.service.example,dns:dev.service.example,dns:w0.service.example,dns:w20.service.example,dns:live.service.example,dns:live0.service.example,dns:livedev.service.example,dns:ishow.service.example,dns:ishow0.service.example,dns:ishowdev.service.example,dns:api.service-host.example,dns:w0.service-host.example,dns:ishow.social.example,dns:ishow0.social.example,dns:ishowdev.social.example,dns:nodelive.social.example,dns:devnodelive.social.example,dns:iput.social.example,dns:live.app.example,dns:live0.app.example,dns:livedev.app.example,dns:nodelive.app.example,dns:devnodelive.app.example,dns:dev.app.example,dns:w20.app.example,dns:nodelive.chat.example,dns:devnodelive.chat.example,dns:live-main.example,dns:live-alt.example,dns:chat-node.example,dns:upload.example,dns:upload.imagehost.example,dns:upload.m.img.example,dns:img.photos.example,dns:m.terms.example,dns:m.datingapp.example,dns:m.dating-app.example,dns:m.site.example,dns:m.app-host.example,dns:www.dating-app.example,dns:www.gift-portal.example,dns:api.sample-host.example,dns:raph.example,dns:pushapi.example,dns:logs.example,dns:license-service.example,dns:log-report.global.example,dns:log-report.cn.example,ip:127.0.0.1"
// (one line; stubs/server/README has it ready to paste).
package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final String KEYSTORE_PASSWORD = "standin";

    /**
     * The running copy keeps a thread of this name; interrupting it stops that copy. Robolectric
     * may load this class once per sandbox class loader, and a second copy stops the first this
     * way before it binds the same ports.
     */
    private static final String OWNER_THREAD = "standin-server-owner";

    private static StandInServer instance;

    private final Store store = new Store();
    private final Router router = new Router(store);
    private HttpsServer https;
    private HttpServer http;
    private ExecutorService executor;
    private Thread owner;

    private StandInServer() {
        StartRoutes.register(router, store);
        LoginRoutes.register(router, store);
        ChatRoutes.register(router, store);
        CardRoutes.register(router, store);
        DatingRoutes.register(router, store);
        CoreRoutes.register(router, store);
        ProfileRoutes.register(router, store);
        PurchaseRoutes.register(router, store);
        MainRoutes.register(router, store);
        FeedRoutes.register(router, store);
        ForumRoutes.register(router, store);
        PetRoutes.register(router, store);
        LiveHostRoutes.register(router, store);
        GuildRoutes.register(router, store);
        LiveRoutes.register(router, store);
        HongbaoRoutes.register(router, store);
        // A further area registers its routes here the same way.
    }

    /** Starts the server once per JVM (later calls return the running one) and returns it. */
    public static synchronized StandInServer start() {
        if (instance != null && !instance.owner.isAlive()) {
            instance = null; // stopped by a copy from another class loader
        }
        if (instance == null) {
            stopOtherCopies();
            StandInServer s = new StandInServer();
            try {
                s.listen();
            } catch (Exception e) {
                s.shutdown();
                throw new IllegalStateException("stand-in server failed to start: " + e, e);
            }
            s.owner = new Thread(() -> {
                try {
                    new CountDownLatch(1).await();
                } catch (InterruptedException ignored) {
                    // asked to stop
                }
                s.shutdown();
            }, OWNER_THREAD);
            s.owner.setDaemon(true);
            s.owner.start();
            instance = s;
        }
        return instance;
    }

    private static void stopOtherCopies() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER_THREAD.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Stops the server if it runs; start() may be called again afterwards. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.owner.interrupt();
            instance.shutdown();
            instance = null;
        }
    }

    /** The data: members, settings such as setVersionStatus, what the app sent. */
    public Store state() {
        return store;
    }

    /** Back to the seed data and no overridden routes; for a test's setup. */
    public void reset() {
        store.reset();
        router.clearOverrides();
    }

    /** The path table, for adding or overriding routes. */
    public Router router() {
        return router;
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    private void listen() throws Exception {
        String bind = System.getProperty("standin.bind", "127.0.0.1");
        int httpsPort = Integer.getInteger("standin.httpsPort", 443);
        int httpPort = Integer.getInteger("standin.httpPort", 80);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });

        https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", router);
        https.setExecutor(executor);
        https.start();

        if (httpPort >= 0) {
            http = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
        }
    }

    private static SSLContext sslContext() throws Exception {
        Path path = Paths.get(System.getProperty("standin.keystore", "target/standin.p12"));
        if (!Files.isRegularFile(path)) {
            throw new IOException("no keystore at " + path.toAbsolutePath()
                    + " (make it with the keytool command in stubs/server/README, or set -Dstandin.keystore)");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path.toFile())) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private synchronized void shutdown() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Runs the server by hand until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.err.println("[standin] https on " + System.getProperty("standin.bind", "127.0.0.1") + ":" + s.httpsPort()
                + ", http on :" + s.httpPort() + " (stand-in for the app's servers; Ctrl-C stops)");
        new CountDownLatch(1).await();
    }
}
