/*
 * Stand-in for the app's backend (the service behind BuildConfig.releaseUrl and the Interface_v2
 * files): a small working replacement on the JDK's HttpServer, bound to 127.0.0.1 on a free port,
 * run in the same process as the tests and the start command. Its data lives in memory (StubData,
 * seeded from stubs/backend/data/stub-data.json); every answer is computed from that data and the
 * request. Each group of endpoints registers itself in start().
 */
package com.belvoro.cssj.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** The system property the app reads its base URL from (BaseApplication). */
    public static final String BASE_URL_PROPERTY = "cssj.base.url";
    /** The system property WebViewActivity reads the contract page's address from. */
    public static final String YHT_URL_PROPERTY = "cssj.yht.url";
    /**
     * HTTP statuses, as HttpBiz and Http2Biz read them: a refused request is a status above 500
     * with {success: false, err} as its body; 777 is a lost login.
     */
    public static final int OK = 200;
    public static final int FAIL = 550;
    public static final int NOT_LOGGED_IN = 777;

    public interface Handler {
        /** Returns the answer's data; a StubError gives a failed answer with its message. */
        Object handle(Request request) throws Exception;
    }

    public static class StubError extends RuntimeException {
        final int code;

        public StubError(String message) {
            this(FAIL, message);
        }

        public StubError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public String method;
        public String path;
        /** Query and form fields, and the fields of a multipart body. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Parts of a multipart body that carry a file name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** A JSON body, when one was sent. */
        public Object json;
        /** {id}-style path parts, in order. */
        public final List<String> vars = new ArrayList<>();
        /** The signed-in user for a valid x-token, else null. */
        public JSONObject user;

        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public String need(String name) {
            String v = param(name);
            if (v == null) {
                throw new StubError("参数" + name + "不能为空");
            }
            return v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null ? def : Integer.parseInt(v.trim());
        }

        public JSONObject body() {
            return json instanceof JSONObject ? (JSONObject) json : new JSONObject(new LinkedHashMap<>(params));
        }

        public JSONObject user() {
            if (user == null) {
                throw new StubError(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
            this.handler = handler;
        }
    }

    /** Replaced whole by reset(), so a test starts from the seed data. */
    public StubData data;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;

    private final List<String> seeds = new ArrayList<>();

    /** Starts a server with every group of endpoints on their seed data, and points the app at it. */
    public static StubServer start() {
        StubServer stub = new StubServer();
        AppApi.register(stub);
        AccountApi.register(stub);
        PublishApi.register(stub);
        StorageApi.register(stub);
        HomeApi.register(stub);
        SeekApi.register(stub);
        SourcesApi.register(stub);
        ServicesApi.register(stub);
        PersonalApi.register(stub);
        GuaranteeApi.register(stub);
        AdvanceApi.register(stub);
        MortgageApi.register(stub);
        ExhibitionApi.register(stub);
        MyTradingApi.register(stub);
        stub.reset();
        stub.listen();
        System.setProperty(BASE_URL_PROPERTY, stub.baseUrl());
        System.setProperty(YHT_URL_PROPERTY, stub.baseUrl() + "yht_sign/index.html");
        return stub;
    }

    /** A group of endpoints names the data file (in stubs/backend/data) its tables start from. */
    public void seed(String file) {
        seeds.add(file);
    }

    /** Back to the seed data, with no one signed in. */
    public synchronized void reset() {
        data = StubData.seed(seeds);
        log.clear();
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    public void any(String path, Handler handler) {
        routes.add(new Route(null, path, handler));
    }

    public void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The paths asked so far, as "GET path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request r = parse(ex);
            synchronized (this) {
                log.add(r.method + " " + r.path);
            }
            Route route = find(r);
            if (route == null) {
                status = 404;
                out = ("no such endpoint: " + r.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                Object result;
                synchronized (this) {
                    result = answer(r, route);
                }
                if (result instanceof StubError) {
                    status = ((StubError) result).code;
                    result = envelope(false, ((StubError) result).getMessage(), null);
                }
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else {
                    out = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(Request r, Route route) throws Exception {
        String token = r.params.get("x-token");
        if (token != null) {
            r.user = data.userByToken(token);
        }
        if (r.path.startsWith("mobile/") && r.user == null) {
            return new StubError(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        try {
            Object result = route.handler.handle(r);
            return result instanceof byte[] ? result : envelope(true, null, result);
        } catch (StubError e) {
            return e;
        }
    }

    /** The answer's body, as BaseEntity reads it. */
    public static JSONObject envelope(boolean success, String err, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("success", success);
        o.put("err", err);
        o.put("data", data);
        return o;
    }

    private Route find(Request r) {
        for (Route route : routes) {
            if (route.method != null && !route.method.equals(r.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(r.path);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    r.vars.add(m.group(i));
                }
                return route;
            }
        }
        return null;
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        r.path = URLDecoder.decode(r.path, "UTF-8");
        form(ex.getRequestURI().getRawQuery(), r.params);
        String token = ex.getRequestHeaders().getFirst("x-token");
        if (token != null) {
            r.params.put("x-token", token);
        }
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json") || body[0] == '{' || body[0] == '[') {
            r.json = JSON.parse(new String(body, StandardCharsets.UTF_8));
        } else {
            r.files.put("body", body);
        }
        return r;
    }

    private static void form(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
