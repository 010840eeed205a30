// Stand-in for the web services that can't be had here (the app's own server, the social sites, the vocabulary
// test, the translation service): one small HTTP server on 127.0.0.1 that keeps what is posted to it and answers
// from that. Each site's routes live beside this file; the code reaches them through the genglish.url.* settings.
// Bytes PUT to a path (a download) or uploaded (a picture) are answered to a GET of that path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every site is served from one plain-HTTP port on the loopback address, whereas the real services
 * each have their own host. No key or login is ever checked. Bytes PUT to a path are kept and then
 * returned for every later request to that path, whatever its method, ahead of any route.
 */
public final class StubServer {

    /** Answers one request; null means no such resource (404). */
    public interface Route {
        String handle(String method, String path, Map<String, String> params, String body) throws Exception;
    }

    /** The settings genglish.url.SITE that the code reads where it builds each site's address. */
    private static final String[] SITES = {"app", "youdao", "shanbay", "sina", "tencent", "renren", "qzone", "downloads"};

    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /**
     * Starts the server once and, at every call, points every genglish.url.* setting at it (a test sandbox of
     * another graphics mode loads its own server); returns its base URL. The setting
     * stubserver.files may name a folder whose files are served at their paths in it (DIR/english/cet.apk at /english/cet.apk).
     */
    public static synchronized String start() throws java.io.IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            String seed = System.getProperty("stubserver.files");
            if (seed != null) {
                Path dir = Paths.get(seed);
                try (java.util.stream.Stream<Path> all = Files.walk(dir)) {
                    for (Path f : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                        file("/" + dir.relativize(f).toString().replace(java.io.File.separatorChar, '/'), Files.readAllBytes(f));
                    }
                }
            }
            // each site's routes register here
            AppServerRoutes.register();
            SocialRoutes.register();
            YoudaoRoutes.register();
            ShanbayRoutes.register();
        }
        for (String site : SITES) {
            System.setProperty("genglish.url." + site, baseUrl);
        }
        return baseUrl;
    }

    public static synchronized void route(String pathPrefix, Route route) {
        routes.put(pathPrefix, route);
    }

    /** Keeps bytes that a GET of path answers. */
    public static synchronized void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    private static void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        byte[] raw = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // a multipart body keeps its bytes one char each (ISO-8859-1); its routes read the text fields as UTF-8
        String body = new String(raw, type != null && type.startsWith("multipart/") ? "ISO-8859-1" : "UTF-8");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        Route route = null;
        byte[] file;
        synchronized (StubServer.class) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                files.put(path, raw);
            }
            file = files.get(path);
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
        }
        if (file != null) {
            send(exchange, 200, path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file);
            return;
        }
        int status = 200;
        String answer;
        try {
            answer = route == null ? null : route.handle(exchange.getRequestMethod(), path, params, body);
            if (answer == null) {
                status = 404;
                answer = "{\"error\":\"not found\"}";
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"error\":\"" + e + "\"}";
        }
        // a page (an answer that starts with "<") goes out as HTML, everything else as JSON
        send(exchange, status, answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", answer.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
