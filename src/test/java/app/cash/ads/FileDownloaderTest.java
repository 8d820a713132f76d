/*
 * Runs FileDownloader against a local JDK HttpServer on a free loopback port and records its
 * callbacks. download starts the downloader, waits up to ten seconds for its worker thread, and
 * checks that nothing has been delivered yet. It then drains the main looper so the posted result
 * arrives. The tests then check body, failure and progress for a known length, an unknown length,
 * a 404 and a refused connection.
 */
package app.cash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private HttpServer server;
    private final List<Integer> progress = new ArrayList<>();
    private String body;
    private String failure;

    private String serve(int status, byte[] reply, boolean knownLength) throws Exception {
        // Port 0 lets the system choose a free port, and the returned URL reads that port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send the body chunked, so the client sees no
            // Content-Length.
            exchange.sendResponseHeaders(status, knownLength ? reply.length : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
    }

    private void download(String url) throws Exception {
        FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication(), url,
                new FileDownloader.DownloadCallback() {
                    @Override public void onProgress(int percent) { progress.add(percent); }
                    @Override public void onSuccess(String value) { body = value; }
                    @Override public void onFailure(String message) { failure = message; }
                });
        downloader.start();
        // A join with a timeout does not fail if the worker is still running; a late result would
        // then show up as failing asserts after idle.
        downloader.worker.join(10000);
        // Nothing is delivered until the main looper runs the posted result.
        assertNull(body);
        assertNull(failure);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // A 0 second delay stops the server at once and frees the port between tests.
        if (server != null) server.stop(0);
    }

    @Test
    public void bodyReachesOnSuccessWithProgressWhenTheLengthIsKnown() throws Exception {
        // 3000 ASCII bytes decode to the same text under UTF-8. Progress must start below 100 and
        // end at 100, so at least two reports have to arrive.
        byte[] reply = new byte[3000];
        java.util.Arrays.fill(reply, (byte) 'x');
        download(serve(200, reply, true));
        assertEquals(new String(reply, StandardCharsets.UTF_8), body);
        assertNull(failure);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.get(0) < 100);
    }

    @Test
    public void unknownLengthGivesNoProgress() throws Exception {
        download(serve(200, "{\"a\":1}".getBytes(StandardCharsets.UTF_8), false));
        assertEquals("{\"a\":1}", body);
        // The chunked reply has no length, so the body still arrives but no percentage can be
        // computed and onProgress never fires.
        assertTrue(progress.isEmpty());
    }

    @Test
    public void non200StatusReachesOnFailureWithTheCode() throws Exception {
        download(serve(404, "gone".getBytes(StandardCharsets.UTF_8), true));
        assertNull(body);
        // The failure message must end with the status code, and it is also passed as the
        // assertion text.
        assertTrue(failure, failure.endsWith("404"));
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        int port;
        // Opening and closing a server socket yields a port that is now free, so the connection to
        // it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        download("http://127.0.0.1:" + port + "/");
        assertNull(body);
        assertTrue(failure != null);
    }
}
