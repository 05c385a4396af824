/*
 * Stand-in for the stats server at baccarat-stats.example (a game's server, not rebuilt), for the
 * tests: /baccarat/free.php judges the six results it is sent, /baccarat/bet_rec.php takes a bet
 * record, and every request is kept for the tests to read. Tests reach it through the JVM's HTTP
 * proxy settings, so the app's own URLs arrive unchanged.
 */
package example.stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsServer {
    /** Each request received, as its decoded path and query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // rich is 1 when banker results outnumber player results; rich_per is the banker share.
        server.createContext("/baccarat/free.php", exchange -> {
            String query = record(exchange);
            String six = parameter(query, "bacctxt");
            int banker = six.length() - six.replace("B", "").length();
            int player = six.length() - six.replace("P", "").length();
            reply(exchange, "[{\"rich\":\"" + (banker > player ? 1 : 0) + "\",\"rich_per\":\""
                    + banker * 100 / six.length() + "\",\"table\":\"" + parameter(query, "table") + "\"}]");
        });
        server.createContext("/baccarat/bet_rec.php", exchange -> {
            record(exchange);
            reply(exchange, "ok");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String record(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        requests.add(exchange.getRequestURI().getPath() + "?" + query);
        return query;
    }

    private static String parameter(String query, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(query);
        return m.find() ? m.group(1) : "";
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
