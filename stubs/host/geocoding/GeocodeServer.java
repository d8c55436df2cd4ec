// Stand-in for the geocoding web service: a local JDK HttpServer answering from AddressBook.
package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class GeocodeServer {
    private static final String PATH = "/maps/api/geocode/json";
    private static String baseUrl;

    private GeocodeServer() {
    }

    /** Starts the server once per JVM; returns "http://127.0.0.1:PORT/maps/api/geocode/json". */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext(PATH, GeocodeServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "geocode-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread calling start().
            Thread starter = new Thread(server::start, "geocode-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
            return baseUrl;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String address = queryParam(exchange.getRequestURI().getRawQuery(), "address");
        // Only the address parameter is read and no API key is checked. The Geocoding API also
        // answers latlng (reverse) lookups and refuses keyless requests with REQUEST_DENIED,
        // whereas here a latlng-only request gets ZERO_RESULTS and a keyless one is answered
        // normally.
        AddressBook.Entry entry = address == null ? null : AddressBook.findByNameIgnoringSpaces(address);
        String json;
        if (entry == null) {
            json = "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
        } else {
            // Gives only formatted_address and geometry.location, without the service's
            // address_components.
            json = "{\"results\":[{\"formatted_address\":\"" + escape(entry.addressLine)
                    + "\",\"geometry\":{\"location\":{\"lat\":" + entry.latitude
                    + ",\"lng\":" + entry.longitude + "}}}],\"status\":\"OK\"}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
