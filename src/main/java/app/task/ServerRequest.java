/*
 * Runs one HTTP exchange with the POS server: a subclass or PointSyncRequest fixes the path and
 * item, start() or run() sends it, and the handler gets the body as a Bundle string. Any failure,
 * from connecting to reading, leaves the answer empty, so handlers must treat "" as no answer.
 */
package app.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.util.DebugLogger;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends an item to the POS server as JSON (or asks a path with no item) and hands the answer's body
 * to the handler as the message data "response": empty when the server cannot be reached.
 */
public class ServerRequest extends Thread {
    /** The POS server's address: the one setting that all the requests read. */
    public static final String SERVER_URL = "http://localhost:8731/";

    private final String path;
    private final Object item;
    private final Handler handler;

    ServerRequest(String path, Object item, Handler handler) {
        this.path = path;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts empty so that an exception anywhere below still hands the handler a defined
        // string.
        String response = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + path).openConnection();
            // Both waits are capped at 10 seconds, so an unreachable server ends in the catch
            // below instead of blocking the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // With an item the JSON becomes the body, which makes HttpURLConnection send a POST;
            // with none, nothing is written and it stays a GET.
            if (item != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new Gson().toJson(item).getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for HTTP error statuses too, so a 4xx or 5xx reply also leaves
            // the response empty.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream; until then each chunk is appended.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                response = body.toString("UTF-8");
            }
        } catch (Exception e) {
            DebugLogger.debug(path + " : " + e.getMessage());
        }

        // A null handler, as in the sale and point-sync calls, makes the request fire-and-forget.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("response", response);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }
}
