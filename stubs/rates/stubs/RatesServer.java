/*
 * Stand-in for the exchange-rates server, which can't be had here. Not part of the app: tests and
 * the README's start run it on loopback and point AppSettings.RATES_URL at it. It serves the rates
 * it is given as {"rates": {"<CODE>": {"average_rate": "<value>"}, ...}}.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RatesServer {
    private final HttpServer server;
    private volatile String body;

    /** Starts on a free loopback port; rates maps a currency code to its average_rate text. */
    public RatesServer(Map<String, String> rates) throws IOException {
        setRates(rates);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public void setRates(Map<String, String> rates) {
        try {
            JSONObject all = new JSONObject();
            for (Map.Entry<String, String> rate : rates.entrySet()) {
                all.put(rate.getKey(), new JSONObject().put("average_rate", rate.getValue()));
            }
            body = new JSONObject().put("rates", all).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
