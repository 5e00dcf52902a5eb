// Stand-in for the library's config server, which can't be had here: a plain Java program on the
// JDK's HTTP server, listening on 127.0.0.1. A request to /track is a track request; any other is a
// config request, answered with the JSON file given at the start, read at each request so that
// edits show. Each request is recorded and printed.
// Start: java stubs/server/configserver/ConfigServer.java PORT stubs/server/config.json
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ConfigServer(int port, Path config) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI().toString();
            requests.add(request);
            boolean track = exchange.getRequestURI().getPath().equals("/track");
            System.out.println("config server: " + (track ? "track " : "config ") + request);
            byte[] body = track ? new byte[0] : Files.readAllBytes(config);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        String base = "http://127.0.0.1:" + server.port();
        System.out.println("config server: config URL " + base + "/config?app=shooter, track URL " + base + "/track?");
    }
}
