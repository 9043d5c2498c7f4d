/*
 * Base class for the Robolectric tests, which drive the real screens end to end. Before each test
 * it starts an HTTP server on a free local port that serves a two-skin JSON list and PNG files
 * read from disk. It also points SettingsClaudia.SKIN_LIST_URL at that server and resets the rate
 * counter; after each test it stops the server. The helpers launch the splash, follow started
 * intents activity by activity, and run the main looper while worker threads finish their network
 * work.
 */
package com.qualeno.invisible_skin_minecraft_pe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.activity.DetailSkinActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.MainActivity;
import com.qualeno.invisible_skin_minecraft_pe.activity.SplashActivity;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as it joins itself, from SplashActivity, against a small skin host on 127.0.0.1.
 * Each skin's skin_url (/s/) serves the stand-in host's skin and its download_url (/d/) the
 * preview, so a test can tell which one was saved.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Skin names in list order; each also names its PNG file on disk.
     */
    protected static final String[] NAMES = {"creeper", "ocean"};
    protected HttpServer server;
    protected String base;

    @Before
    public void startHost() throws IOException {
        // Port 0 lets the system pick a free port, read back on the next line to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StringBuilder list = new StringBuilder("[");
        for (String name : NAMES) {
            // Prefixes a comma for every entry after the first. For ocean this yields avatar_url
            // base plus p/ocean.png, skin_url base plus s/ocean.png and download_url base plus
            // d/ocean.png.
            list.append(list.length() > 1 ? "," : "").append(String.format("{\"html_url\":\"%s\",\"avatar_url\":\"%sp/%s.png\","
                    + "\"skin_url\":\"%ss/%s.png\",\"download_url\":\"%sd/%s.png\"}", name, base, name, base, name, base, name));
        }
        byte[] json = list.append("]").toString().getBytes("UTF-8");
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/skins.json") ? json : null;
            // Matches the p, s or d folder followed by a word-character name and .png; other paths
            // keep the list body or null.
            if (path.matches("/[psd]/\\w+\\.png")) {
                String folder = path.startsWith("/s/") ? "skins" : "previews";
                // substring(3) strips the three-character folder prefix, so /d/ocean.png reads
                // ocean.png from previews.
                body = Files.readAllBytes(Paths.get("stubs/host", folder, path.substring(3)));
            }
            // A length of -1 means no response body, which goes with the 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // Takes effect because the setting is a non-final static read when MainActivity loads the
        // list.
        SettingsClaudia.SKIN_LIST_URL = base + "skins.json";
        // The counter is static, so it is reset for each test to count detail openings from zero.
        SplashActivity.counter2 = 0;
        // Picasso.get() takes its context from this provider, which Robolectric does not create on
        // its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, as the app's worker threads post to it. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds, each idling 50 ms of looper time and sleeping 20 ms of real time for
        // worker threads. That gives roughly 8 seconds of real time before the assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Builds the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and follows the splash to the MainActivity that it starts. */
    protected static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time passes the 2-second splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash, MainActivity.class);
    }

    /** Starts the app and waits for the grid's items. */
    protected static MainActivity startApp() {
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.rv_skins);
        // Waits until both items are laid out, which also shows the list was fetched and parsed.
        waitFor(() -> grid.getChildCount() == NAMES.length);
        return main;
    }

    /** Taps the grid item at this position and opens the detail screen that it starts. */
    protected static DetailSkinActivity openDetail(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_skins);
        // findViewByPosition needs the item laid out, which startApp ensures.
        grid.getLayoutManager().findViewByPosition(position).performClick();
        return next(main, DetailSkinActivity.class);
    }

    protected static void click(View root, int id) {
        // performClick returns true only when a click listener is set, so this also checks that
        // the control is wired.
        assertTrue(root.findViewById(id).performClick());
    }
}
