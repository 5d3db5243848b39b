// Stand-in for the app's servers (the ITP API under /itp/v2/, the common API under /common/v1/ and the weather
// service under /darksky/): one small HTTP server on 127.0.0.1 with its data in memory. Not the real backend.
package com.telrivel.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes requests to the handlers that each area registers in {@link #StubServer(int)}. Handlers return an object
 * that is sent as JSON with status 200, or a {@link Reply} for another status.
 * Run alone: java ... com.telrivel.stub.StubServer [port]; the app is pointed at it with -Ditp.server=URL.
 */
public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with a status other than 200 (body may be null). */
    public static class Reply {
        final int status;
        final Object body;
        final String contentType;

        public Reply(int status, Object body) {
            this(status, body, "application/json");
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(status, o);
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public long id(String param) {
            return Long.parseLong(params.get(param));
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1);
    /** Every request the server received, as "METHOD path", for tests that check what was (not) sent. */
    public final List<String> log = new ArrayList<>();
    public final Accounts accounts = new Accounts(this);
    public final Registration registration = new Registration(this);
    public final DoctorLinks doctorLinks = new DoctorLinks(this);
    public final Versions versions = new Versions(this);
    public final Trackers trackers = new Trackers(this);
    public final Tracking tracking = new Tracking(this);
    public final Community community = new Community(this);
    public final Medications medications = new Medications(this, trackers);
    public final Content content = new Content(this);

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        accounts.register();
        registration.register();
        doctorLinks.register();
        versions.register();
        trackers.register();
        new Weather(this, trackers).register();
        tracking.register();
        community.register();
        medications.register();
        new Reports(this).register();
        content.register();
        new Notes(this, trackers).register();
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public long nextId() {
        return ids.getAndIncrement();
    }

    /** Registers a handler; {name} in the path matches one segment and lands in Request.params. */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange, body);
        synchronized (this) {
            log.add(request.method + " " + request.path);
        }
        Object result = Reply.error(404, "No such path: " + request.path);
        try {
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(request.path);
                if (r.method.equals(request.method) && m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) request.params.put(r.names.get(i), decode(m.group(i + 1)));
                    synchronized (this) {
                        result = r.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            result = Reply.error(500, String.valueOf(e));
        }
        Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, result);
        byte[] out = reply.body == null ? new byte[0]
                : reply.body instanceof byte[] ? (byte[]) reply.body
                : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server at " + s.url());
        Thread.currentThread().join();
    }
}
