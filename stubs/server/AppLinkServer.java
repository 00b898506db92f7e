// Stand-in for the app-link server: serves one JSON file for every GET under /app_link/.
package applinkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppLinkServer {
    public static HttpServer start(int port, File json) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> reply(exchange, 404, "application/json; charset=utf-8",
                "{\"error\": \"not found\"}".getBytes("UTF-8")));
        server.createContext("/app_link/", exchange -> {
            if ("GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(json.toPath()));
            } else {
                reply(exchange, 405, "text/plain; charset=utf-8", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File json = new File(args.length > 1 ? args[1] : "stubs/server/applinks.json");
        HttpServer server = start(port, json);
        System.out.println("App-link server at http://" + server.getAddress().getHostString() + ":"
                + server.getAddress().getPort() + "/app_link/");
    }
}
