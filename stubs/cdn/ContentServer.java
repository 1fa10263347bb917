// Stands in for the app's CDN and config servers (the *.example content hosts): serves the files under a data folder on loopback.
package cdn;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentServer {
    private final HttpServer server;

    private ContentServer(HttpServer server) {
        this.server = server;
    }

    /** Serves root (default: the system property "app.content.root", else stubs/cdn) on 127.0.0.1; port 0 picks a free port. */
    public static ContentServer start(File root, int port) throws IOException {
        File base = root.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(base, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(base.getPath() + File.separator);
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ContentServer(server);
    }

    public static ContentServer start(int port) throws IOException {
        return start(new File(System.getProperty("app.content.root", "stubs/cdn")), port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base the app builds its content URLs on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/photolib/";
    }

    /** Points the app at this server: sets "app.content.url", which ContextUtils.getBaseUrl() and the download workers read. */
    public ContentServer pointApp() {
        System.setProperty("app.content.url", baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(server.baseUrl());
    }
}
