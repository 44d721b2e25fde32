package com.eldario;

import com.eldario.stubserver.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server on a loopback port for each test and points the app at it through
 * the app.server setting.
 */
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.shutdown();
    }

    /** Runs the main looper until the condition holds; answers arrive on the network threads. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
