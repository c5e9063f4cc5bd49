// Stand-in for the school's server (test code, not part of the app). The real server can't be had;
// this small JDK HTTP server answers RPCHandler.php the way the app calls it, from data kept in
// memory (loaded from a JSON file) and changed by the writes the app sends.
//
// Usage:
//   java -cp <classes>:gson-2.8.9.jar stubs.server.StandInServer stubs/server/example-data.json 8080
//   (port 0 or none = any free port; it listens on 127.0.0.1 and prints the base URL)
//   From code: StandInServer s = StandInServer.start("127.0.0.1", 0, path); s.getPort(); s.stop();
//
// Every path that ends in "RPCHandler.php" (or the chat's "jsonrpcserver.php") is the RPC handler:
// data[method] picks the method, data[licence][] carries the key that login ("KorisnikServis.login")
// returned, data[params]... the arguments; GET query, url-encoded or multipart form, or JSON body.
// So every host the app names can be pointed at this one server, path and query kept. Other paths:
// a file by its last path segment ("/files/<name>", ".../getFile/<name>"), the portal's index.php
// and the video server's "/redirect/". A wrong password or an unknown key gets the server's error,
// {"error": {"no", "message"}, "result": null}.
// Example data: stubs/server/example-data.json, student "student" / "student123", finance PIN 1234.
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** What a handler sends back: a JSON body, or bytes of a file. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8",
                    new GsonBuilder().serializeNulls().create().toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    public final Store store;
    /** When the last request ended (ms), and how many are being answered: lets a host wait for the app. */
    public volatile long lastActivity = System.currentTimeMillis();
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final Methods methods;

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.methods = new Methods(store, this);
    }

    /** Starts the server on host:port (0 = any free port) with the data of the JSON file. */
    public static StandInServer start(String host, int port, Path dataJson) {
        Store store;
        HttpServer http;
        try {
            store = new Store(dataJson);
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StandInServer server = new StandInServer(http, store);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getHost() {
        return http.getAddress().getHostString();
    }

    /** http://host:port/ */
    public String getBaseUrl() {
        return "http://" + getHost() + ":" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
            reply = methods.route(req);
            if (reply.contentType.startsWith("application/json")) {
                // Links in the data are written as "{server}/files/..."; they point here.
                String base = getBaseUrl().substring(0, getBaseUrl().length() - 1);
                reply = new Reply(reply.status, reply.contentType, new String(reply.body, StandardCharsets.UTF_8)
                        .replace("{server}", base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "stand-in server: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/example-data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandInServer server = start("127.0.0.1", port, data);
        System.out.println("stand-in server on " + server.getBaseUrl() + " (data " + data + ")");
    }
}
