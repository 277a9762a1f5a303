// Stand-in for the union's order server (a billing service that can't be had): a loopback HTTP
// server that logs each order posted to it and always answers unpaid ({"status":0}).
package com.zenrotor.huounion.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OrderServer {
    private final HttpServer server;

    private OrderServer(HttpServer server) {
        this.server = server;
    }

    /** Listens on this machine at the port and path of orderUrl. */
    public static OrderServer start(String orderUrl) throws IOException {
        URL url = new URL(orderUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            String order;
            try (InputStream in = exchange.getRequestBody()) {
                order = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            System.out.println("OrderServer 收到订单: " + order + " -> 未支付");
            byte[] answer = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("OrderServer listening on " + orderUrl);
        return new OrderServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
