/*
 * Stand-in for the backend servers that the launcher talks to and that can't be had here: the
 * recommend server and the store server (ElmetraApiService, ElmetraStoreApiService) and the update
 * server (ServerApi). A small HTTP server on 127.0.0.1 over the data file backend.json beside it;
 * every answer is computed from the request: tokens are issued and checked, lists are filtered,
 * searched and paged, feedback is remembered per token. The pictures it links are the plain
 * placeholder images beside it, which the entries of backend.json name.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    private static final String UPDATE_FILE = "/BluePortServlets/api/update/file/";
    private static final String PICTURES = "/img/";

    private final HttpServer server;
    private final JsonObject data;
    /** user token to its device id (mandevid) */
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();
    private final Map<String, String> storeTokens = new ConcurrentHashMap<>();
    /** user token to the ids of the items it gave feedback on */
    private final Map<String, JsonArray> feedback = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port, 0 for a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + backend.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith(UPDATE_FILE)) {
                sendFile(exchange, updateFile(path.substring(UPDATE_FILE.length())));
                return;
            }
            if (path.startsWith(PICTURES)) {
                String name = path.substring(PICTURES.length());
                try (InputStream in = name.matches("[\\w-]+\\.png") ? BackendServer.class.getResourceAsStream(name) : null) {
                    if (in == null) {
                        send(exchange, 404, "text/plain", ("no such picture: " + name).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "image/png", in.readAllBytes());
                    }
                }
                return;
            }
            JsonObject answer = answer(path, q, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> q, String base) {
        if (path.startsWith("/BluePortServlets/api/update/check")) {
            return update(q, base);
        }
        if (path.startsWith("/BluePortServlets/")) {
            return store(path.substring("/BluePortServlets/".length()), q, base);
        }
        if (path.equals("/api/api/usertoken")) {
            String deviceId = q.get("deviceid");
            if (isEmpty(deviceId) || isEmpty(q.get("productid"))) {
                return headerError("400", "deviceid and productid are required", path);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            String mandevid = q.getOrDefault("manufacturerid", "") + "-" + deviceId;
            userTokens.put(token, mandevid);
            JsonObject tokens = new JsonObject();
            tokens.addProperty("httpusertoken", token);
            tokens.addProperty("httpsusertoken", token);
            tokens.addProperty("mandevid", mandevid);
            tokens.addProperty("valid_until", String.valueOf(System.currentTimeMillis() + 86400000L));
            return ok("tokens", tokens);
        }
        String token = q.get("usertoken");
        String mandevid = token == null ? null : userTokens.get(token);
        if (mandevid == null) {
            return headerError("401", "invalid usertoken", path);
        }
        switch (path) {
            case "/api/api/getsuppliers": {
                JsonArray list = new JsonArray();
                for (JsonElement s : data.getAsJsonArray("suppliers")) {
                    JsonObject supplier = s.getAsJsonObject();
                    if (matches(supplier, "contenttype", q.get("objecttype")) && list.size() < number(q, "number", 10)) {
                        list.add(supplier);
                    }
                }
                return ok("suppliers", list);
            }
            case "/api/api/supplieritems": {
                if (isEmpty(q.get("supplierid"))) {
                    return headerError("400", "supplierid is required", path);
                }
                JsonArray list = new JsonArray();
                for (JsonObject item : items()) {
                    if (q.get("supplierid").equals(str(item, "supplierid")) && list.size() < number(q, "number", 10)) {
                        list.add(prog(item, base));
                    }
                }
                return ok("prog", list);
            }
            case "/api/api/snapshot": {
                JsonArray found = new JsonArray();
                if (q.containsKey("rankid")) {
                    JsonObject rank = byId(data.getAsJsonArray("ranks"), "id", q.get("rankid"));
                    if (rank == null) {
                        return headerError("404", "no such rank", path);
                    }
                    for (JsonElement id : rank.getAsJsonArray("items")) {
                        found.add(prog(byId(data.getAsJsonArray("items"), "clid", id.getAsString()), base));
                    }
                } else {
                    for (JsonObject item : newestFirst()) {
                        found.add(prog(item, base));
                    }
                }
                int start = number(q, "start", 0);
                return ok("progs", progs(q.getOrDefault("contentype", q.get("objecttype")), found, start, number(q, "size", found.size())));
            }
            case "/api/api/search": {
                if (isEmpty(q.get("text"))) {
                    return headerError("400", "text is required", path);
                }
                JsonArray found = search(q.get("text"), base, "true".equals(q.get("exactmatch")), "yes".equals(q.get("descriptionsearch")));
                int size = number(q, "pagesize", 10);
                String type = isEmpty(q.get("objecttype")) ? "VIDEO" : q.get("objecttype");
                return ok("progs", progs(type, found, (Math.max(number(q, "pagestart", 1), 1) - 1) * size, size));
            }
            case "/api/api/titlesearch": {
                JsonArray titles = new JsonArray();
                for (JsonElement p : search(q.getOrDefault("text", ""), base, false, false)) {
                    titles.add(p.getAsJsonObject().get("title"));
                }
                return ok("progs", progs(q.get("objecttype"), titles, 0, number(q, "number", 10)));
            }
            case "/api/api/userrecommend":
            case "/api/api/userrecommendonce": {
                JsonArray groups = new JsonArray();
                String[][] kinds = path.endsWith("once")
                        ? new String[][]{{"L", "numberlinear"}, {"NL", "numbernonlinear"}, {"VOD", "numbervod"}, {"YOUTUBE", "numberyoutube"}, {"APVR", "numberapvr"}}
                        : new String[][]{{null, "number"}};
                for (String[] kind : kinds) {
                    JsonArray found = new JsonArray();
                    for (JsonObject item : newestFirst()) {
                        if (!feedbackOf(token).contains(item.get("clid")) && (kind[0] == null || kind[0].equals(str(item, "type")))) {
                            found.add(prog(item, base));
                        }
                    }
                    groups.add(progs(kind[0] == null ? q.get("objecttype") : kind[0], found, 0, number(q, kind[1], 10)).get(0));
                }
                return ok("progs", groups);
            }
            case "/api/api/setrecommendationfeedback": {
                if (byId(data.getAsJsonArray("items"), "clid", q.get("objectid")) == null || isEmpty(q.get("action"))) {
                    return headerError("400", "action and a known objectid are required", path);
                }
                feedbackOf(token).add(q.get("objectid"));
                return ok("progs", new JsonArray());
            }
            case "/api/api/getuserprofileitems": {
                JsonArray found = new JsonArray();
                for (JsonElement id : feedbackOf(token)) {
                    found.add(prog(byId(data.getAsJsonArray("items"), "clid", id.getAsString()), base));
                }
                int size = number(q, "pagesize", 10);
                return ok("progs", progs(q.get("objecttype"), found, (Math.max(number(q, "pagestart", 1), 1) - 1) * size, size));
            }
            case "/api/api/detail": {
                JsonObject item = byId(data.getAsJsonArray("items"), "clid", q.get("objectid"));
                if (item == null) {
                    return headerError("404", "no such object", path);
                }
                JsonObject prog = prog(item, base);
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"clid", "view", "title", "image", "suppliers"}) {
                    detail.add(key, prog.get(key));
                }
                detail.add("description", text(str(item, "description")));
                JsonArray urls = new JsonArray();
                for (String type : new String[]{"hls", "dash"}) {
                    JsonObject url = new JsonObject();
                    url.addProperty("type", type);
                    url.addProperty("value", base + "media/" + str(item, "clid") + ("hls".equals(type) ? ".m3u8" : ".mpd"));
                    urls.add(url);
                }
                detail.add("urls", urls);
                return ok("content", detail);
            }
            case "/api/api/ranks": {
                JsonArray ranks = new JsonArray();
                for (JsonElement r : data.getAsJsonArray("ranks")) {
                    JsonObject rank = r.getAsJsonObject().deepCopy();
                    rank.remove("items");
                    rank.addProperty("imageurl", picture(rank, base));
                    ranks.add(rank);
                }
                return ok("ranks", ranks);
            }
            default:
                return launcher(path, q, base);
        }
    }

    /** The launcher's channel, playlist and video calls. */
    private JsonObject launcher(String path, Map<String, String> q, String base) {
        JsonArray channels = data.getAsJsonArray("channels");
        int size = number(q, "size", 10);
        switch (path) {
            case "/api/launcher/channels": {
                JsonArray list = new JsonArray();
                for (JsonElement c : channels) {
                    list.add(play(c.getAsJsonObject(), base));
                }
                return ok("datas", page(list, 0, size));
            }
            case "/api/launcher/playlists":
            case "/api/launcher/detail": {
                JsonObject channel = byId(channels, "uuid", q.get("channeluuid"));
                if (channel == null) {
                    return headerError("404", "no such channel", path);
                }
                JsonArray list = new JsonArray();
                for (JsonElement p : channel.getAsJsonArray("playlists")) {
                    JsonObject playlist = p.getAsJsonObject();
                    if (path.endsWith("playlists") || str(playlist, "uuid").equals(q.get("playlistuuid"))) {
                        JsonObject bean = play(playlist, base);
                        JsonArray children = new JsonArray();
                        for (JsonElement v : playlist.getAsJsonArray("children")) {
                            children.add(play(v.getAsJsonObject(), base));
                        }
                        bean.add("children", page(sorted(children, number(q, "sort", 0)), 0, size));
                        list.add(bean);
                    }
                }
                return ok("datas", page(list, 0, size));
            }
            case "/api/launcher/getRecommend":
            case "/api/launcher/trending":
            case "/api/launcher/search": {
                String keyword = q.get("keyword");
                if (path.endsWith("search") && isEmpty(keyword)) {
                    return headerError("400", "keyword is required", path);
                }
                JsonArray videos = new JsonArray();
                for (JsonElement c : channels) {
                    for (JsonElement p : c.getAsJsonObject().getAsJsonArray("playlists")) {
                        for (JsonElement v : p.getAsJsonObject().getAsJsonArray("children")) {
                            if (keyword == null || str(v.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                                videos.add(play(v.getAsJsonObject(), base));
                            }
                        }
                    }
                }
                if (!path.endsWith("search")) {
                    return ok("datas", page(sorted(videos, number(q, "sort", 0)), 0, size));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", videos.size());
                result.addProperty("searchtype", "video");
                result.add("items", page(videos, (Math.max(number(q, "page", 1), 1) - 1) * size, size));
                JsonArray list = new JsonArray();
                list.add(result);
                return ok("datas", list);
            }
            default:
                return null;
        }
    }

    /** The store server: its token, its columns and the apps recommended in them. */
    private JsonObject store(String path, Map<String, String> q, String base) {
        if (path.equals("api/app/regist")) {
            if (isEmpty(q.get("productId")) || isEmpty(q.get("categoryId"))) {
                return plainError("400", "productId and categoryId are required");
            }
            String token = UUID.randomUUID().toString();
            storeTokens.put(token, q.getOrDefault("langCode", ""));
            JsonObject content = new JsonObject();
            content.addProperty("queryToken", token);
            return ok("content", content);
        }
        if (!storeTokens.containsKey(q.getOrDefault("queryToken", ""))) {
            return plainError("401", "invalid queryToken");
        }
        JsonArray columns = data.getAsJsonArray("columns");
        switch (path) {
            case "launcher/columnList": {
                JsonArray list = new JsonArray();
                for (JsonElement c : columns) {
                    JsonObject column = c.getAsJsonObject().deepCopy();
                    column.remove("apps");
                    column.addProperty("columnType", str(column, "id"));
                    list.add(column);
                }
                return ok("content", list);
            }
            case "launcher/getPublicLauncher":
            case "launcher/template": {
                String id = path.endsWith("template") ? q.get("columnid") : q.get("columnType");
                JsonObject column = byId(columns, "id", id);
                if (column == null) {
                    return plainError("404", "no such column: " + id);
                }
                JsonArray apps = new JsonArray();
                for (JsonElement appId : column.getAsJsonArray("apps")) {
                    JsonObject app = byId(data.getAsJsonArray("apps"), "appId", appId.getAsString()).deepCopy();
                    app.addProperty("recommendType", "APP");
                    app.addProperty("appVersionId", "1");
                    app.addProperty("coverUrl", picture(app, base));
                    apps.add(app);
                }
                JsonObject info = new JsonObject();
                info.addProperty("id", str(column, "id"));
                info.addProperty("templateId", str(column, "id"));
                info.add("jsonParam", apps);
                JsonObject content = new JsonObject();
                content.add("recommendInfo", info);
                return ok("content", content);
            }
            default:
                return null;
        }
    }

    /** The newest version for the product and channel, when it is newer than the caller's. */
    private JsonObject update(Map<String, String> q, String base) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", JsonNull.INSTANCE);
        int current = number(q, "versionCode", 0);
        for (JsonElement u : data.getAsJsonArray("updates")) {
            JsonObject update = u.getAsJsonObject();
            if (str(update, "productId").equals(q.get("productId")) && str(update, "channelId").equals(q.get("channelId"))
                    && update.get("versionNum").getAsInt() > current) {
                JsonObject model = update.deepCopy();
                String file = str(update, "productId") + "_" + str(update, "versionName") + ".apk";
                model.addProperty("downloadUrl", base + UPDATE_FILE.substring(1) + file);
                model.addProperty("clientSize", updateFile(file).length);
                answer.add("data", model);
                current = update.get("versionNum").getAsInt();
            }
        }
        return answer;
    }

    /** An update package: a zip holding its name, the data it was made from and a stored body of a real package's size. */
    private byte[] updateFile(String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("update.txt"));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("assets/backend.json"));
                zip.write(new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
                byte[] body = new byte[256 * 1024];
                new java.util.Random(name.hashCode()).nextBytes(body);
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(body);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray search(String text, String base, boolean exact, boolean inDescription) {
        String wanted = text.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject item : newestFirst()) {
            String title = str(item, "title").toLowerCase(Locale.ROOT);
            boolean hit = exact ? title.equals(wanted) : title.contains(wanted)
                    || inDescription && str(item, "description").toLowerCase(Locale.ROOT).contains(wanted);
            if (hit) {
                found.add(prog(item, base));
            }
        }
        return found;
    }

    /** One ProgsBean: the total in records and the page [start, start + size) in prog. */
    private static JsonArray progs(String contenttype, JsonArray all, int start, int size) {
        JsonObject group = new JsonObject();
        group.addProperty("records", all.size());
        group.addProperty("contenttype", contenttype);
        group.addProperty("typename", contenttype);
        group.add("prog", page(all, start, size));
        JsonArray list = new JsonArray();
        list.add(group);
        return list;
    }

    private JsonObject prog(JsonObject item, String base) {
        JsonObject supplier = byId(data.getAsJsonArray("suppliers"), "supplierid", str(item, "supplierid"));
        JsonObject bean = new JsonObject();
        bean.addProperty("clid", str(item, "clid"));
        bean.addProperty("view", str(item, "type"));
        bean.add("title", text(str(item, "title")));
        JsonObject image = new JsonObject();
        image.addProperty("value", picture(item, base));
        image.addProperty("type", "poster");
        image.addProperty("uuid", str(item, "clid"));
        bean.add("image", image);
        JsonObject s = new JsonObject();
        s.addProperty("supplierid", str(supplier, "supplierid"));
        s.addProperty("type", str(item, "type"));
        s.addProperty("supplierelementid", str(item, "clid"));
        s.addProperty("suppliername", str(supplier, "name"));
        s.addProperty("supplierelementtitle", str(item, "title"));
        s.addProperty("imageurl", image.get("value").getAsString());
        s.add("packagename", supplier.get("packagename"));
        bean.add("supplier", s);
        JsonArray suppliers = new JsonArray();
        suppliers.add(s);
        bean.add("suppliers", suppliers);
        bean.addProperty("publishTime", item.get("publishTime").getAsLong());
        return bean;
    }

    private static JsonObject play(JsonObject source, String base) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"uuid", "title", "type", "sort"}) {
            bean.add(key, source.get(key));
        }
        bean.addProperty("url", base + "media/" + str(source, "uuid") + ".m3u8");
        bean.addProperty("piclay", picture(source, base));
        return bean;
    }

    /** The address of the picture that an entry of the data names. */
    private static String picture(JsonObject entry, String base) {
        return base + PICTURES.substring(1) + str(entry, "picture");
    }

    private static JsonObject text(String value) {
        JsonObject title = new JsonObject();
        title.addProperty("value", value);
        title.addProperty("lang", "en");
        return title;
    }

    private JsonArray feedbackOf(String token) {
        return feedback.computeIfAbsent(token, t -> new JsonArray());
    }

    private java.util.List<JsonObject> items() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private java.util.List<JsonObject> newestFirst() {
        java.util.List<JsonObject> list = items();
        list.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        return list;
    }

    /** sort 1 orders by title, anything else keeps the data's order (its "sort" field). */
    private static JsonArray sorted(JsonArray list, int sort) {
        java.util.List<JsonElement> copy = new java.util.ArrayList<>();
        list.forEach(copy::add);
        if (sort == 1) {
            copy.sort((a, b) -> str(a.getAsJsonObject(), "title").compareTo(str(b.getAsJsonObject(), "title")));
        }
        JsonArray result = new JsonArray();
        copy.forEach(result::add);
        return result;
    }

    private static JsonArray page(JsonArray all, int start, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return isEmpty(wanted) || wanted.equalsIgnoreCase(str(o, key));
    }

    private static JsonObject ok(String field, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("timestemp", String.valueOf(System.currentTimeMillis()));
        answer.addProperty("error", "0");
        answer.add(field, payload);
        return answer;
    }

    /** The recommend server reports failures in a header as well. */
    private static JsonObject headerError(String code, String desc, String command) {
        JsonObject answer = plainError(code, desc);
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("command", command);
        header.addProperty("resultdesc", desc);
        answer.add("header", header);
        return answer;
    }

    /** The store server reports failures in error and message alone. */
    private static JsonObject plainError(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    /** A file, or the part of it that a "Range: bytes=first-[last]" header asks for. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches()) {
            send(exchange, 200, "application/vnd.android.package-archive", file);
            return;
        }
        int first = Integer.parseInt(m.group(1));
        int last = m.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(m.group(2)), file.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + file.length);
        send(exchange, 206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(file, first, last + 1));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
