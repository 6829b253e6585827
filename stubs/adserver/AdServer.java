/*
 * Stand-in for the app's house-ad server, whose address in ActivityLevel.GetAppDetails cannot be
 * reached here. It is not that server: it serves on 127.0.0.1 only the files that its caller gives
 * it (the ad list and the ad images), and, as a setting of the run, sends every https request of
 * this JVM to itself, keeping the request's path.
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {
    private static final String PORT = "adserver.port";
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** Starts a server with no files and points this JVM's https requests at it. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        // The handler reads the port at each request, so a server started later takes over.
        System.setProperty(PORT, String.valueOf(adServer.server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), url.getFile())
                            .openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set once per JVM, by an earlier server.
        }
        return adServer;
    }

    /** Serves body at path, for example the ad list at "/Qureka/qureka-api.php". */
    public void serve(String path, byte[] body) {
        files.put(path, body);
    }

    public void stop() {
        server.stop(0);
    }
}
