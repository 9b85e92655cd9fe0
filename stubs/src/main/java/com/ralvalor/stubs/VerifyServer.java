package com.ralvalor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the online face-verification server behind HttpService's and APIService's URLs,
 * which cannot be had here: a plain HTTP server on 127.0.0.1 (any free port) that tests start and
 * point HttpService's URL settings at. It answers each POST from the request it got: error_code 0
 * with a result echoing the scene, sdk_version and image fields when the request carries image
 * data (data, image or image_list), else a non-zero error_code with an error_msg.
 */
public class VerifyServer implements HttpHandler {

    private static final String[] IMAGE_FIELDS = {"data", "image", "image_list"};

    private final HttpServer server;
    private volatile String lastUri;
    private volatile JSONObject lastBody;

    public VerifyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * @return the address of path on this server
     */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public String getLastUri() {
        return lastUri;
    }

    public JSONObject getLastBody() {
        return lastBody;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        lastUri = exchange.getRequestURI().toString();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer;
        try {
            answer = answer(body).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            answer = ("{\"error_code\":222000,\"error_msg\":\"invalid request body\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JSONObject answer(String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        lastBody = request;
        JSONObject result = new JSONObject();
        for (String field : IMAGE_FIELDS) {
            if (request.has(field)) {
                result.put(field, request.get(field));
            }
        }
        JSONObject response = new JSONObject();
        if (result.length() == 0) {
            response.put("error_code", 222001);
            response.put("error_msg", "no image data in the request");
            return response;
        }
        result.put("scene", request.opt("scene"));
        result.put("sdk_version", request.opt("sdk_version"));
        response.put("error_code", 0);
        response.put("error_msg", "SUCCESS");
        response.put("result", result);
        return response;
    }
}
