// Replacement for the app's update server (http://api.example:8090/api_name.php): a plain-JDK HTTP server on 127.0.0.1.
// Run: java stubs/server/UpdateServer.java <port> <apk file> <package name> <version name>   (port 0 = any free port)
// Prints "listening on <port>" when ready. GET /api_name.php?code=<channel> answers the update JSON,
// GET /<apk file name> serves the APK.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class UpdateServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
        System.out.println("listening on " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, File apk, String pkg, String name) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            try {
                String path = ex.getRequestURI().getPath();
                if (!"GET".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", new byte[0]);
                } else if (path.equals("/api_name.php")) {
                    String host = ex.getRequestHeaders().getFirst("Host");
                    if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
                    String json = "{\"packname\":" + quote(pkg) + ",\"state\":" + (apk.isFile() ? 1 : 0)
                            + ",\"url\":" + quote("http://" + host + "/" + apk.getName()) + ",\"name\":" + quote(name) + "}";
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/" + apk.getName()) && apk.isFile()) {
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    ex.sendResponseHeaders(200, apk.length());
                    try (OutputStream out = ex.getResponseBody()) {
                        Files.copy(apk.toPath(), out);
                    }
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
