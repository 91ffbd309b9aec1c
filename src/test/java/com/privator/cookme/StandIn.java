package com.privator.cookme;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import recipeserver.RecipeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the recipe server's stand-in on a free loopback port and points the app at it; the
 * port stays the same when a test stops and starts it again.
 */
public final class StandIn {
    private static RecipeServer server;
    private static int port;

    public static void start() throws IOException {
        if (server == null) {
            // port is 0 on the first start, so the server picks a free one. Later starts reuse
            // that port, which keeps the property below valid.
            server = new RecipeServer(port);
            port = server.getPort();
            System.setProperty("cookme.api", "http://127.0.0.1:" + port);
        }
    }

    public static void stop() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, while Retrofit's threads call the server. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // Runs the callbacks Retrofit posted to the main thread, so the condition can change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last pass runs anything posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at the given size, so its rows exist and it can scroll. */
    public static void layout(View view, int height) {
        // 480 px wide, exactly, with the caller's height.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }
}
