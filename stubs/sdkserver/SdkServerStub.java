// Stand-in for the channel SDK's own server (stubs/: that server can't be had here), a small HTTP
// server on this machine at the address the developer config names (CH_SDK_SERVER_URL).
// "order" gives each request a new order number; "test/pay" is billing: it answers unpaid (402)
// unless a test's own call to setPaid(true) says otherwise. It records every request it gets.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServerStub {

    /** Every request as "path?form body", oldest first. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();

    private static final AtomicInteger nextOrder = new AtomicInteger(100000);

    private static volatile boolean paid;

    private static HttpServer server;

    public static synchronized void start(String url) throws IOException {
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "order",
                exchange -> answer(exchange, 200, "{\"code\":0,\"orderNo\":\"SDK" + nextOrder.incrementAndGet() + "\"}"));
        server.createContext(uri.getPath() + "test/pay",
                exchange -> answer(exchange, paid ? 200 : 402, paid ? "{\"code\":0,\"msg\":\"paid\"}" : "unpaid"));
        server.start();
    }

    public static synchronized void stop() {
        if (null != server) {
            server.stop(0);
            server = null;
        }
        paid = false;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestURI().getPath() + "?" + form);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
