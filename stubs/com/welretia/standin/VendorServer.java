package com.welretia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.welretia.sdk.utils.operation.Utils;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's own server (https://server.vendor.example), which cannot be had here. It
 * listens on this machine's loopback, port 443, with the key store named by javax.net.ssl.trustStore
 * (the build makes it), and serves the values its caller gives it: GET /info (plain text), GET
 * /switch, GET /adsfilling, and POST /order, which issues its own order ids and answers 400 when
 * productId or userId is empty. The runs point server.vendor.example at 127.0.0.1 with
 * jdk.net.hosts.file.
 */
public class VendorServer {
    /** The order bodies received, in order. */
    public final List<JSONObject> orders = new ArrayList<JSONObject>();
    private final HttpsServer server;

    public VendorServer(final String info, final String splashAdSwitch, final String interstitial, final int firstOpen)
            throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/info", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, info);
            }
        });
        server.createContext("/switch", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "{\"splashAdSwitch\":" + JSONObject.quote(splashAdSwitch)
                        + ",\"interstitial\":" + JSONObject.quote(interstitial) + "}");
            }
        });
        server.createContext("/adsfilling", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "{\"firstOpen\":" + firstOpen + "}");
            }
        });
        server.createContext("/order", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    JSONObject order = new JSONObject(Utils.readText(exchange.getRequestBody()));
                    synchronized (orders) {
                        orders.add(order);
                        if (order.optString("productId").isEmpty() || order.optString("userId").isEmpty()) {
                            send(exchange, 400, "{\"message\":\"productId and userId are required\"}");
                        } else {
                            send(exchange, 200, "{\"orderId\":\"SRV" + orders.size() + "\"}");
                        }
                    }
                } catch (Exception e) {
                    send(exchange, 400, "{\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
