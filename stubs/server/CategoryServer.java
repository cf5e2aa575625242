// Stand-in for the expense server: serves the category list at /accounts/<app name>cat.php from categories.json beside it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Requests reach it through the JVM's http proxy setting, so the app's own URLs stay unchanged.
 */
public final class CategoryServer {
    public final HttpServer httpServer;

    public CategoryServer(String appName) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String path = "/accounts/" + appName.toLowerCase() + "cat.php";
        httpServer.createContext("/", exchange -> answer(exchange, path));
        httpServer.start();
    }

    /** Starts a server on a free port and points the JVM's http proxy setting at it. */
    public static CategoryServer startAsProxy(String appName) throws IOException {
        CategoryServer server = new CategoryServer(appName);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.httpServer.getAddress().getPort()));
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    private static void answer(HttpExchange exchange, String path) throws IOException {
        byte[] body;
        int status;
        if (exchange.getRequestURI().getPath().equals(path)) {
            try (InputStream in = CategoryServer.class.getResourceAsStream("categories.json")) {
                body = in.readAllBytes();
            }
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = "not found".getBytes("UTF-8");
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
