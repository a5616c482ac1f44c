// Stand-in for the more-apps server that can't be had: the host that served the promoted-app list
// (adremove_module.json, {"data":[{"title","app_id","url_m","coin"}]}), the app icons it names and
// the promo banner images. It serves on 127.0.0.1 (ephemeral port) exactly the data handed to it;
// point the app at it through the setting PrefKeys.APP_LIST_URL (list) and the stored notification
// action (banner URL).
package org.gs.customlist.module.stub;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MoreAppServer {

    public static final String LIST_PATH = "/adremove_module.json";

    private final ServerSocket socket;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> apps = new ArrayList<>();

    /** Starts serving on 127.0.0.1 at a free port; the list is served empty until apps are added. */
    public MoreAppServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        publishList();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        answer(client);
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "MoreAppServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    public String listUrl() {
        return url(LIST_PATH);
    }

    /** Serves the given bytes at the path and returns their URL. */
    public String serve(String path, String contentType, byte[] body) {
        types.put(path, contentType);
        bodies.put(path, body);
        return url(path);
    }

    /** Adds an app to the served list; its icon is served at /icons/&lt;appId&gt;.png and named in url_m. */
    public synchronized void addApp(String title, String appId, int coin, byte[] iconPng) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("title", title);
        app.put("app_id", appId);
        app.put("url_m", serve("/icons/" + appId + ".png", "image/png", iconPng));
        app.put("coin", coin);
        apps.add(app);
        publishList();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private synchronized void publishList() {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", apps);
        serve(LIST_PATH, "application/json", new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    private void answer(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        int contentLength = 0;
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring(15).trim());
            }
        }
        for (int i = 0; i < contentLength && in.read() != -1; i++) {
        }
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        String path = parts.length > 1 ? parts[1].split("\\?")[0] : "";
        byte[] body = bodies.get(path);
        String head;
        if (body == null) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            head = "HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\n";
        } else {
            head = "HTTP/1.1 200 OK\r\nContent-Type: " + types.get(path) + "\r\n";
        }
        OutputStream out = client.getOutputStream();
        out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        if (parts.length == 0 || !parts[0].equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }
}
