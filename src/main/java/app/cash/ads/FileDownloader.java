/*
 * Downloads a URL's body into memory on a background thread and hands it back as a UTF-8 string.
 * start creates and launches a new worker running DownloadTask. Progress percentages are reported
 * from that worker thread, while success and failure are posted to the main looper. Calling start
 * again overwrites the worker field, so the interrupt check in the read loop then tests the newest
 * thread.
 */
package app.cash.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import strings.cash.cash.StringDecoder;

public class FileDownloader {
    public String url;
    public DownloadCallback callback;
    public Thread worker;
    public final String tag = FileDownloader.class.getSimpleName();

    public interface DownloadCallback {
        void onProgress(int percent);
        void onSuccess(String value);
        void onFailure(String message);
    }

    /**
     * The context argument is accepted but not stored.
     */
    public FileDownloader(Context ctx, String downloadUrl, DownloadCallback callback) {
        this.url = downloadUrl;
        this.callback = callback;
    }

    public void start() {
        worker = new Thread(new DownloadTask());
        worker.start();
    }

    public class DownloadTask implements Runnable {
        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream input = null;
            ByteArrayOutputStream result = null;
            // String decoded on exit; differs for success, I/O failure and unexpected errors
            long exitStringId = -94621228379483448L;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each time out after 5000 ms; a timeout surfaces as an
                // IOException and reaches onFailure.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty(StringDecoder.decode(-94620725868309816L), StringDecoder.decode(-94620794587786552L));

                // Yields -1 when the server sends no length; progress reporting is then skipped.
                long contentLength = connection.getContentLength();
                int responseCode = connection.getResponseCode();

                // Any status other than 200, including other 2xx codes, becomes an IOException
                // whose message ends with the code, so it reaches onFailure.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException(StringDecoder.decode(-94620901961968952L) + responseCode);
                }

                StringDecoder.decode(-94620833242492216L);
                StringDecoder.decode(-94620880487132472L);

                input = connection.getInputStream();
                result = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                long total = 0;

                // An interrupt cancels the download: the read loop stops and the partial body is
                // not delivered.
                while ((length = input.read(buffer)) != -1) {
                    if (worker.isInterrupted()) return;
                    result.write(buffer, 0, length);
                    total += length;
                    if (contentLength != -1) {
                        // Example: 512 of 2048 bytes read gives 512*100/2048 = 25. The math is
                        // done in long, so totals above about 21 MB do not overflow.
                        int percent = (int) (total * 100 / contentLength);
                        callback.onProgress(percent);
                    }
                }

                // Copied into a final local so the posted Runnable can capture it. The finally
                // block closes the stream before that Runnable runs, which is harmless because
                // closing a ByteArrayOutputStream has no effect.
                final ByteArrayOutputStream finalResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(finalResult.toString(StandardCharsets.UTF_8.name()));
                        } catch (UnsupportedEncodingException e) {
                            // If the charset name is rejected, success is still reported, with a
                            // null value.
                            callback.onSuccess(null);
                        }
                    }
                });
                exitStringId = -94621065170726200L;

            } catch (final IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(e.getMessage()));
                e.printStackTrace();
                exitStringId = -94621146775104824L;
            } finally {
                // finally runs on every exit, including the early return on interrupt, so the
                // streams are closed and the connection is released.
                try {
                    if (input != null) input.close();
                    if (result != null) result.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) connection.disconnect();
                StringDecoder.decode(exitStringId);
            }
        }
    }
}
