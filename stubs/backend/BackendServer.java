/*
 * Stand-in for the app's own backend server, which cannot be had here: a small working replacement
 * run on this machine (JDK HttpServer + Jackson, state in memory). It serves every endpoint the
 * clients in com.gartador.lark.httpservice call (sign-in with bearer tokens, user info, the sync
 * tables, picture upload and the pictures themselves, feedback, crash reports, the site store, the
 * latest app version and its APK) and the Xinhua dictionary query of thirdparty/juhe/XinhuaClient.
 * Its data files (backend.properties, sitestore.json, xinhua.json) live in stubs/backend/.
 *
 * Run alone:  java -cp <classes>:<jackson jars> backend.BackendServer [port] [data folder]
 * (defaults 8080 and stubs/backend, or the system property lark.backend.dir).
 * Tests:      BackendServer server = BackendServer.start(0); ... server.url(); server.stop();
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** Sub-folders of resources/images/ by ImageInfo.imageType (1 app, 2 favorite, 3 head, 4 notebook). */
    private static final String[] IMAGE_FOLDERS = {null, "app", "favorite", "head", "notebook"};

    private final ObjectMapper mapper = new ObjectMapper();
    private final File dataDir;
    private final Properties settings = new Properties();
    private final Accounts accounts = new Accounts();
    private final SyncTables tables = new SyncTables();
    private final SiteStore siteStore;
    private final Map<String, JsonNode> words = new HashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final List<JsonNode> feedbacks = Collections.synchronizedList(new ArrayList<JsonNode>());
    private final List<JsonNode> crashReports = Collections.synchronizedList(new ArrayList<JsonNode>());
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = new FileInputStream(new File(dataDir, "backend.properties"))) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        siteStore = new SiteStore(mapper, new File(dataDir, "sitestore.json"));
        for (JsonNode word : mapper.readTree(new File(dataDir, "xinhua.json"))) {
            words.put(word.path("zi").asText(), word);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the data folder of {@link #defaultDataDir()}. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, defaultDataDir());
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    /** The lark.backend.dir system property, else stubs/backend under the working folder. */
    public static File defaultDataDir() {
        return new File(System.getProperty("lark.backend.dir", "stubs/backend"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = args.length > 1 ? new File(args[1]) : defaultDataDir();
        BackendServer server = start(port, dir);
        System.out.println("Lark stub backend listening on " + server.url() + " (data: " + dir.getAbsolutePath() + ")");
    }

    /** Base address of the server, e.g. http://127.0.0.1:8080/ (the app's backend_url setting). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Changes a setting of backend.properties while the server runs (version.*, token.expiresIn, site.pageSize). */
    public void setSetting(String key, String value) {
        settings.setProperty(key, value);
    }

    public List<JsonNode> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ---------------------------------------------------------------- request handling

    private static final class Request {
        String path;
        Map<String, String> params = new HashMap<>();
        byte[] body;
        String bearer;

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            reply = route(request);
        } catch (Accounts.Refused e) {
            reply = json(result(false, e.getMessage(), null));
        } catch (Exception e) {
            reply = new Reply(500, "application/json;charset=utf-8",
                    mapper.writeValueAsBytes(result(false, "Server error: " + e, null)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith("/") ? path.substring(1) : path;
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        request.body = buffer.toByteArray();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            request.bearer = auth.substring(7).trim();
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    private Reply route(Request r) throws IOException {
        String p = r.path;
        switch (p) {
            case "register": {
                Accounts.User user = accounts.register(r.param("mobile"), r.param("nickname"), r.param("password"));
                return json(result(true, "Registered", userJson(user)));
            }
            case "signIn":
                return json(result(true, null, tokenJson(
                        accounts.signIn(r.param("username"), r.param("password"), expiresIn()))));
            case "refreshToken":
                return json(result(true, null, tokenJson(
                        accounts.refresh(r.param("username"), r.param("refreshToken"), expiresIn()))));
            case "signOut":
                accounts.signOut(r.param("token"));
                return json(result(true, null, null));
            case "qqLogin":
            case "weiboLogin":
            case "wxLogin":
                // checking the provider's token needs the provider's server, which this machine cannot reach
                return json(result(false, "The sign-in provider's server cannot be reached", null));
            case "rest/open/picture/upload":
                return uploadPicture(r);
            case "rest/open/feedback/submit": {
                if (Accounts.isBlank(r.param("content"))) {
                    throw new Accounts.Refused("Feedback content is required");
                }
                ObjectNode feedback = mapper.createObjectNode();
                feedback.put("content", r.param("content"));
                feedback.put("contact", r.param("contact"));
                feedback.put("time", System.currentTimeMillis());
                feedbacks.add(feedback);
                return json(result(true, "Thank you for your feedback", null));
            }
            case "rest/open/appExceptionInfo/report":
                crashReports.add(mapper.readTree(r.body));
                return json(result(true, null, null));
            case "rest/open/settingItem/listByCategory":
                return json(siteStore.listByCategory(r.param("categoryCode")));
            case "rest/open/optionalSite/listByRecommendLevel":
                return json(siteStore.listByRecommendLevel(r.intParam("recommendLevel", -1),
                        r.intParam("pageIndex", 0), pageSize()));
            case "rest/open/optionalSite/search":
                return json(siteStore.search(r.param("category"), r.param("key"), r.intParam("pageIndex", 0), pageSize()));
            case "rest/open/optionalSite/load":
                return json(siteStore.load(r.intParam("id", -1)));
            case "rest/open/optionalSite/increaseDownloadTimes":
                if (!siteStore.increaseDownloadTimes(r.intParam("siteId", -1))) {
                    throw new Accounts.Refused("No such site");
                }
                return json(result(true, null, null));
            case "rest/open/appVersion/getLastVersion":
                return json(lastVersion());
            case "xhzd/query":
                return json(xinhua(r));
            default:
                break;
        }
        if (p.startsWith("resources/images/")) {
            byte[] image = pictures.get(p);
            return image == null ? notFound(p) : new Reply(200, imageType(p), image);
        }
        if (p.startsWith("download/")) {
            File apk = apkFile();
            if (apk == null || !apk.isFile() || !p.equals("download/" + apk.getName())) {
                return notFound(p);
            }
            return new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        }
        if (p.startsWith("rest/system/") || p.startsWith("rest/app/")) {
            Accounts.User user = accounts.userOf(r.bearer);
            if (user == null) {
                return new Reply(401, "application/json;charset=utf-8",
                        mapper.writeValueAsBytes(result(false, "Not signed in or token expired", null)));
            }
            return userRoute(r, user);
        }
        return notFound(p);
    }

    /** Endpoints that act for the user of the bearer token. */
    private Reply userRoute(Request r, Accounts.User user) throws IOException {
        switch (r.path) {
            case "rest/system/userInfo/loadUserInfo":
                return json(result(true, null, userJson(user)));
            case "rest/system/userInfo/changePassword":
                accounts.changePassword(user, r.param("password"), r.param("newPassword"));
                return json(result(true, "Password changed", null));
            case "rest/system/usrInfo/updateUser": {
                JsonNode sent = mapper.readTree(r.body);
                synchronized (accounts) {
                    if (sent.hasNonNull("nickname")) user.nickname = sent.get("nickname").asText();
                    if (sent.hasNonNull("headImage")) user.headImage = sent.get("headImage").asText();
                    if (sent.hasNonNull("sex")) user.sex = sent.get("sex").asInt();
                    if (sent.hasNonNull("signature")) user.signature = sent.get("signature").asText();
                }
                return json(result(true, null, userJson(user)));
            }
            default:
                break;
        }
        String[] parts = r.path.split("/");
        if (parts.length == 4 && SyncTables.NAMES.contains(parts[2])) {
            String table = parts[2];
            switch (parts[3]) {
                case "load":
                    return json(tables.changedSince(user.username, table, parseTime(r.param("startUpdateTime"))));
                case "update":
                    tables.upsert(user.username, table, Collections.singletonList(mapper.readTree(r.body)));
                    return json(result(true, null, null));
                case "batchUpdate": {
                    JsonNode sent = mapper.readTree(r.body);
                    if (!sent.isArray()) {
                        throw new Accounts.Refused("An array is expected");
                    }
                    List<JsonNode> rows = new ArrayList<>();
                    sent.forEach(rows::add);
                    tables.upsert(user.username, table, rows);
                    return json(result(true, null, null));
                }
                default:
                    break;
            }
        }
        return notFound(r.path);
    }

    private Reply uploadPicture(Request r) throws IOException {
        JsonNode info = mapper.readTree(r.body);
        int type = info.path("imageType").asInt(0);
        String filename = info.path("filename").asText("");
        if (type < 1 || type >= IMAGE_FOLDERS.length || filename.isEmpty()
                || filename.contains("/") || filename.contains("\\")) {
            throw new Accounts.Refused("Invalid image info");
        }
        byte[] image = info.path("image").binaryValue();
        if (image == null || image.length == 0) {
            throw new Accounts.Refused("Empty image");
        }
        String path = "resources/images/" + IMAGE_FOLDERS[type] + "/" + filename;
        pictures.put(path, image);
        return json(result(true, path, path));
    }

    private ObjectNode lastVersion() {
        ObjectNode version = mapper.createObjectNode();
        version.put("versionCode", Integer.parseInt(settings.getProperty("version.code", "0").trim()));
        version.put("versionName", settings.getProperty("version.name", ""));
        version.put("description", settings.getProperty("version.description", ""));
        File apk = apkFile();
        version.put("size", apk != null && apk.isFile() ? apk.length() / 1024 : 0);
        // the app strips the first two characters and resolves the rest against its backend address
        version.put("url", apk == null ? "" : "~/download/" + apk.getName());
        return version;
    }

    private File apkFile() {
        String name = settings.getProperty("version.apk", "").trim();
        if (name.isEmpty()) {
            return null;
        }
        File file = new File(name);
        return file.isAbsolute() ? file : new File(dataDir, name);
    }

    private ObjectNode xinhua(Request r) {
        ObjectNode reply = mapper.createObjectNode();
        String word = r.param("word");
        JsonNode entry = word == null ? null : words.get(word.trim());
        if (Accounts.isBlank(r.param("key"))) {
            reply.put("error_code", 10001);
            reply.put("reason", "Missing key");
        } else if (Accounts.isBlank(word)) {
            reply.put("error_code", 10002);
            reply.put("reason", "No word given");
        } else if (entry == null) {
            reply.put("error_code", 10003);
            reply.put("reason", "Word not found");
        } else {
            reply.put("error_code", 0);
            reply.put("reason", "Success");
            reply.set("result", entry);
        }
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode result(boolean success, String message, Object data) {
        ObjectNode node = mapper.createObjectNode();
        node.put("success", success);
        node.put("message", message);
        node.set("data", mapper.valueToTree(data));
        return node;
    }

    private ObjectNode userJson(Accounts.User user) {
        ObjectNode node = mapper.createObjectNode();
        node.put("username", user.username);
        node.put("nickname", user.nickname);
        node.put("headImage", user.headImage);
        node.put("userType", user.userType);
        node.put("sex", user.sex);
        node.put("signature", user.signature);
        return node;
    }

    private ObjectNode tokenJson(Accounts.Token token) {
        ObjectNode node = mapper.createObjectNode();
        node.put("access_token", token.accessToken);
        node.put("refresh_token", token.refreshToken);
        node.put("expires_in", token.expiresIn);
        node.put("token_type", "bearer");
        node.put("scope", "app");
        return node;
    }

    private Reply json(Object value) throws IOException {
        return new Reply(200, "application/json;charset=utf-8", mapper.writeValueAsBytes(value));
    }

    private Reply notFound(String path) throws IOException {
        return new Reply(404, "application/json;charset=utf-8",
                mapper.writeValueAsBytes(result(false, "not found: " + path, null)));
    }

    private int expiresIn() {
        return Integer.parseInt(settings.getProperty("token.expiresIn", "7200").trim());
    }

    private int pageSize() {
        return Integer.parseInt(settings.getProperty("site.pageSize", "10").trim());
    }

    /** startUpdateTime as the app formats it (yyyy-MM-dd HH:mm:ss, local time); missing = everything. */
    private static long parseTime(String text) {
        if (Accounts.isBlank(text)) {
            return Long.MIN_VALUE;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new Accounts.Refused("Bad time: " + text);
        }
    }

    private static String imageType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }
}
