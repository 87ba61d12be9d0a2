// Replacement for the app's content servers (lists.example, downloads.example, promo.example),
// which can't be had here: a JDK HttpServer on 127.0.0.1:80 that serves stubs/content/<host>/<path>.
// A <folder>.zip that is not there as a file is built from the folder <folder>, its entries under
// "<folder>/"; anything else it lacks gets 404. stubs/hosts points the three hosts at 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    public static HttpServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            File file = new File(new File(root, host), exchange.getRequestURI().getPath());
            String path = file.getPath();
            File folder = new File(path.replaceFirst("\\.zip$", ""));
            if (file.isFile())
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            else if (path.endsWith(".zip") && folder.isDirectory())
                send(exchange, 200, zip(folder));
            else
                send(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Path base = folder.getParentFile().toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path p : files) {
                zip.putNextEntry(new ZipEntry(base.relativize(p).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(p));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
