/*
 * Keeps one server per test run, started from the stubs data file, and steers HTTP traffic to it,
 * or to a canned server, through the JVM proxy properties. await advances the Robolectric main
 * looper in 100 ms steps until a condition holds, so callbacks and timed retries posted there get
 * to run.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stand-in server for tests and runs, and the main looper driven until an answer is in. */
public final class Hosts {
    private static StandInServer standIn;

    /** The stand-in, started once, with the proxy settings pointed at it. */
    public static synchronized StandInServer standIn() throws Exception {
        // The server starts only on the first call; later calls just point the proxy back at it,
        // which undoes canned and pointAt.
        if (standIn == null) {
            standIn = StandInServer.start("stubs/standin-data.json");
        }
        pointAt(standIn.port());
        return standIn;
    }

    public static void pointAt(int port) {
        // Clients that read the standard http.proxyHost and http.proxyPort properties send every
        // request here, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A server that gives every request this answer after a delay; the proxy points at it. */
    public static HttpServer canned(int status, String body, long delayMs) throws Exception {
        // Port 0 takes any free local port, and the real one is read back from the address below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which tells HttpServer there is no body; a 0
            // would start a chunked body instead.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        pointAt(server.getAddress().getPort());
        return server;
    }

    /** Runs the main looper, its clock going on, until the condition holds; 20 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 s with an AssertionError, so a missing answer fails the test instead
        // of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advancing the looper clock by 100 ms each pass lets delayed posts, such as poll
            // retries, run; the short sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
