// Replacement for the apps host at apps-host.example, which can't be had here. On loopback it answers
// GET /grape/get_all_products.php with {"success":1,"products":[...]} built from catalogue.json beside this
// file, and GET /grape/image/<name> with that icon from the folder image/ beside it (404 for a name it lacks).
// The app's URLs stay as they are: proxyHere() points the JVM's HTTP traffic at this server.
package appshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppsHostServer {

    private static final File FOLDER = new File("stubs/server/appshost");
    private static final String IMAGES = "/grape/image/";

    private final HttpServer server;

    public AppsHostServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/grape/get_all_products.php", exchange -> {
            String products = new String(Files.readAllBytes(new File(FOLDER, "catalogue.json").toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", ("{\"success\":1,\"products\":" + products + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext(IMAGES, exchange -> {
            File icon = new File(new File(FOLDER, "image"), exchange.getRequestURI().getPath().substring(IMAGES.length()));
            if (icon.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** Sends the JVM's plain HTTP traffic, whatever its host, to this server. */
    public void proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
