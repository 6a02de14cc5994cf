/*
 * Stand-in for the app's two remote servers, which cannot be reached here: the content API
 * (http://<host>/index.php?s=/Api/Entry/Index, api/NetworkApiTask, and the picture upload of upload/UploadTask)
 * and the app centre (http://<host>/?s=/Home/Index/Api/, api/OfflineApiTask). It speaks the protocol the app's
 * own code fixes: a POST of the JSON of api/RequestParams, a reply {"code":int,"data":...,"ad":{...}}.
 * State lives in memory, seeded at every start from seed.json (and the pictures) beside this class.
 * The app is pointed at it with the system property joker.server=127.0.0.1:<port> (api/ApiUrls).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ContentServer {

    // the codes of the app's api.ErrorCode
    static final int SUCCESS = 0, NOT_LOGGED_IN = 101, WRONG_PASSWORD = 102, ACCOUNT_EXISTS = 103,
            ACCOUNT_NOT_FOUND = 104, NOT_FOUND = 105, BAD_REQUEST = 106;

    static final class User {
        int uid;
        String account, passwd, nickName, headUrl, backgroundUrl;
        final LinkedHashSet<Integer> collected = new LinkedHashSet<>();
    }

    static final class Joke {
        int id, good, bad;
        String content, picUrl;
    }

    static final class Comment {
        int type, targetId, uid;
        String content, contact;
        long postTime;
    }

    static final class Show {
        int id, uid, width, height;
        String description;
        String[] picUrls;
        long postTime;
    }

    /** Thrown by a handler to answer with an error code. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;

    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> signs = new HashMap<>();
    private final Map<Integer, Joke> jokes = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Comment> feedbacks = new ArrayList<>();
    private final Map<Integer, Show> shows = new HashMap<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private String ad;
    private Integer servedVersionCode;
    private int nextUid, nextShowId, nextPicture;

    private ContentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with fresh state on the given port (0 = a free one). */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The "ad" object sent with every reply, as JSON text (e.g. "{}" or {"feeds":"2,5"}). */
    public synchronized void setAd(String adJson) {
        ad = JsonParser.parseString(adJson).getAsJsonObject().toString();
    }

    /** Makes the app centre serve this versionCode as the newest one (e.g. 0 for "no newer version"). */
    public synchronized void setVersionCode(int versionCode) {
        servedVersionCode = versionCode;
    }

    /** The feedback received (1003), oldest first, each as "content|contact". */
    public synchronized List<String> feedback() {
        List<String> out = new ArrayList<>();
        for (Comment f : feedbacks) {
            out.add(f.content + "|" + f.contact);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
        Thread.currentThread().join();
    }

    // ---- seed ----

    private static byte[] readBeside(String name) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get("stubs/server/stub/server", name));
    }

    private void seed() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(readBeside("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ad = seed.get("ad").toString();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.account = str(o, "account");
            u.passwd = str(o, "passwd");
            u.nickName = str(o, "nickName");
            u.headUrl = str(o, "headUrl");
            u.backgroundUrl = str(o, "backgroundUrl");
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("jokes")) {
            JsonObject o = e.getAsJsonObject();
            Joke j = new Joke();
            j.id = o.get("id").getAsInt();
            j.content = str(o, "content");
            j.picUrl = seedPicture(str(o, "pic_url"));
            j.good = o.get("good_amount").getAsInt();
            j.bad = o.get("negative_amount").getAsInt();
            jokes.put(j.id, j);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            comments.add(comment(o.get("type").getAsInt(), o.get("id").getAsInt(), o.get("uid").getAsInt(),
                    str(o, "content"), null, o.get("postTime").getAsLong()));
        }
        for (JsonElement e : seed.getAsJsonArray("shows")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray urls = o.getAsJsonArray("picUrls");
            String[] picUrls = new String[urls.size()];
            for (int i = 0; i < picUrls.length; i++) {
                picUrls[i] = seedPicture(urls.get(i).getAsString());
            }
            Show s = show(o.get("uid").getAsInt(), str(o, "description"), picUrls, o.get("postTime").getAsLong());
            s.id = o.get("id").getAsInt();
            shows.put(s.id, s);
            nextShowId = Math.max(nextShowId, s.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("downloadUrl", base + str(o, "downloadUrl"));
            versions.add(o);
        }
    }

    /** Loads a seeded picture "upload/<name>" into the picture store and returns its URL. */
    private String seedPicture(String path) throws IOException {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        pictures.put(name, readBeside(name));
        return base + "upload/" + name;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String query = String.valueOf(ex.getRequestURI().getQuery());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/upload/")) {
                byte[] picture;
                synchronized (this) {
                    picture = pictures.get(path.substring("/upload/".length()));
                }
                if (picture == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", picture);
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean api = "/index.php".equals(path) && query.contains("s=/Api/Entry/Index");
            boolean appCentre = "/".equals(path) && query.contains("s=/Home/Index/Api/");
            if (!api && !appCentre) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String reply;
            synchronized (this) {
                reply = api && contentType.startsWith("multipart/form-data") ? answerUpload(contentType, body)
                        : answer(api, new String(body, StandardCharsets.UTF_8));
            }
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data == null ? new JsonPrimitive("") : data);
        o.add("ad", JsonParser.parseString(ad));
        return o.toString();
    }

    private String answer(boolean api, String body) {
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(BAD_REQUEST, null);
        }
        try {
            Integer action = num(req, "action");
            if (action == null) {
                throw new Refused(BAD_REQUEST);
            }
            return reply(SUCCESS, api ? content(action, req) : appCentre(action, req));
        } catch (Refused r) {
            return reply(r.code, null);
        }
    }

    private String answerUpload(String contentType, byte[] body) {
        try {
            return reply(SUCCESS, upload(contentType, body));
        } catch (Refused r) {
            return reply(r.code, null);
        }
    }

    // ---- the app centre ----

    private JsonElement appCentre(int action, JsonObject req) throws Refused {
        if (action != 1002 || str(req, "package") == null || num(req, "os") == null) {
            throw new Refused(BAD_REQUEST);
        }
        JsonObject newest = null;
        for (JsonObject v : versions) {
            if (v.get("package").getAsString().equals(str(req, "package")) && v.get("os").getAsInt() == num(req, "os")
                    && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new Refused(NOT_FOUND);
        }
        JsonObject info = new JsonObject();
        info.add("versionCode", servedVersionCode != null ? new JsonPrimitive(servedVersionCode)
                : newest.get("versionCode"));
        for (String key : new String[]{"versionName", "isForce", "downloadUrl", "content", "updateTime"}) {
            info.add(key, newest.get(key));
        }
        info.add("packageName", newest.get("package"));
        return info;
    }

    // ---- the content API ----

    private JsonElement content(int action, JsonObject req) throws Refused {
        User me = signs.containsKey(str(req, "sign")) ? users.get(signs.get(str(req, "sign"))) : null;
        switch (action) {
            case 1001: { // log in
                User u = byAccount(required(req, "account"));
                if (u == null) {
                    throw new Refused(ACCOUNT_NOT_FOUND);
                }
                if (!u.passwd.equals(str(req, "passwd"))) {
                    throw new Refused(WRONG_PASSWORD);
                }
                return session(u);
            }
            case 1002: { // register
                String account = required(req, "account");
                String passwd = required(req, "passwd");
                if (!account.contains("@") || passwd.length() < 6) {
                    throw new Refused(BAD_REQUEST);
                }
                if (byAccount(account) != null) {
                    throw new Refused(ACCOUNT_EXISTS);
                }
                User u = new User();
                u.uid = nextUid++;
                u.account = account;
                u.passwd = passwd;
                u.nickName = account.substring(0, account.indexOf('@'));
                u.headUrl = "";
                u.backgroundUrl = "";
                users.put(u.uid, u);
                return session(u);
            }
            case 1003: { // feedback with contact
                Comment f = comment(0, 0, me == null ? 0 : me.uid, required(req, "content"), str(req, "contact"),
                        System.currentTimeMillis());
                feedbacks.add(f);
                return toJson(f);
            }
            case 1006: // reset password: the mail to a known account is not sent here
                if (byAccount(required(req, "account")) == null) {
                    throw new Refused(ACCOUNT_NOT_FOUND);
                }
                return null;
            case 1007: { // update profile: the signed-in user's profile becomes what is sent
                signedIn(me);
                String nickName = required(req, "nickName");
                if (nickName.trim().isEmpty()) {
                    throw new Refused(BAD_REQUEST);
                }
                me.nickName = nickName;
                me.headUrl = str(req, "headUrl") == null ? "" : str(req, "headUrl");
                me.backgroundUrl = str(req, "backgroundUrl") == null ? "" : str(req, "backgroundUrl");
                return null;
            }
            case 1008: { // a user by uid, else the signed-in user
                Integer uid = uid(req);
                if (uid == null) {
                    return toJson(signedIn(me), true);
                }
                User u = users.get(uid);
                if (u == null) {
                    throw new Refused(NOT_FOUND);
                }
                return toJson(u, u == me);
            }
            case 2001: { // jokes; type 1 newest first, 0 most voted first
                int type = num(req, "type") == null ? 1 : num(req, "type");
                if (type != 0 && type != 1) {
                    throw new Refused(BAD_REQUEST);
                }
                List<Joke> list = new ArrayList<>(jokes.values());
                list.sort(type == 1 ? Comparator.comparingInt((Joke j) -> -j.id)
                        : Comparator.comparingInt((Joke j) -> -j.good).thenComparingInt(j -> -j.id));
                JsonArray out = new JsonArray();
                for (Joke j : page(list, req)) {
                    out.add(toJson(j, me));
                }
                return out;
            }
            case 2002: { // vote: 0 good, 1 bad
                Joke j = joke(req);
                int type = required(req, "type", 0, 1);
                if (type == 0) {
                    j.good++;
                } else {
                    j.bad++;
                }
                return toJson(j, me);
            }
            case 2003: { // comment: type 1 a joke, 2 a show
                int type = required(req, "type", 1, 2);
                int id = type == 1 ? joke(req).id : show(req).id;
                String text = required(req, "content");
                if (text.trim().isEmpty()) {
                    throw new Refused(BAD_REQUEST);
                }
                comments.add(comment(type, id, me == null ? 0 : me.uid, text, null, System.currentTimeMillis()));
                return null;
            }
            case 2004: // a joke's comments, newest first
                return comments(1, joke(req).id, req);
            case 3003: { // collect toggle: 1 removes, 0 adds
                signedIn(me);
                Joke j = joke(req);
                if (required(req, "type", 0, 1) == 1) {
                    me.collected.remove(j.id);
                } else {
                    me.collected.add(j.id);
                }
                return null;
            }
            case 3004: { // the signed-in user's collected jokes, last collected first
                List<Joke> list = new ArrayList<>();
                for (int id : signedIn(me).collected) {
                    list.add(0, jokes.get(id));
                }
                JsonArray out = new JsonArray();
                for (Joke j : page(list, req)) {
                    out.add(toJson(j, me));
                }
                return out;
            }
            case 3005: { // shows of uid, else of the signed-in user
                Integer uid = uid(req);
                if (uid == null) {
                    uid = signedIn(me).uid;
                } else if (!users.containsKey(uid)) {
                    throw new Refused(NOT_FOUND);
                }
                return shows(uid, req);
            }
            case 3006: // a show's comments, newest first
                return comments(2, show(req).id, req);
            case 3007: { // delete own show
                signedIn(me);
                Show s = show(req);
                if (s.uid != me.uid) {
                    throw new Refused(BAD_REQUEST);
                }
                shows.remove(s.id);
                comments.removeIf(c -> c.type == 2 && c.targetId == s.id);
                return null;
            }
            case 3008: // everyone's shows, newest first
                return shows(null, req);
            case 3010: { // publish a show
                signedIn(me);
                JsonElement urls = req.get("picUrls");
                List<String> picUrls = new ArrayList<>();
                if (urls != null && urls.isJsonArray()) {
                    for (JsonElement e : urls.getAsJsonArray()) {
                        picUrls.add(e.getAsString());
                    }
                } else if (urls != null && urls.isJsonPrimitive()) {
                    for (String u : urls.getAsString().split(",")) {
                        picUrls.add(u.trim());
                    }
                }
                picUrls.removeIf(String::isEmpty);
                if (picUrls.isEmpty()) {
                    throw new Refused(BAD_REQUEST);
                }
                Show s = show(me.uid, str(req, "description"), picUrls.toArray(new String[0]), System.currentTimeMillis());
                s.id = nextShowId++;
                shows.put(s.id, s);
                return toJson(s);
            }
            default:
                throw new Refused(BAD_REQUEST);
        }
    }

    // ---- upload: multipart with a "param" part (JSON) and "fcup_photo" file parts ----

    private JsonElement upload(String contentType, byte[] body) throws Refused {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            throw new Refused(BAD_REQUEST);
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject param = null;
        List<String> names = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headerStart = at + delimiter.length + 2; // past the delimiter and its CRLF ("--" ends the body)
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) {
                throw new Refused(BAD_REQUEST);
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // minus the CRLF
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            if ("param".equals(partName)) {
                try {
                    param = JsonParser.parseString(new String(content, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Refused(BAD_REQUEST);
                }
            } else if ("fcup_photo".equals(partName)) {
                Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(headers);
                names.add(file.find() && file.group(1) != null ? file.group(1).toLowerCase() : ".jpg");
                files.add(content);
            }
            at = next;
        }
        if (param == null || files.isEmpty()) {
            throw new Refused(BAD_REQUEST);
        }
        User me = signs.containsKey(str(param, "sign")) ? users.get(signs.get(str(param, "sign"))) : null;
        Integer type = num(param, "type");
        if (me == null) {
            throw new Refused(NOT_LOGGED_IN);
        }
        if (!Integer.valueOf(1009).equals(num(param, "action")) || type == null || type < 4 || type > 6) {
            throw new Refused(BAD_REQUEST);
        }
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            String name = "u" + me.uid + "_" + type + "_" + (++nextPicture) + names.get(i);
            pictures.put(name, files.get(i));
            urls.append(urls.length() == 0 ? "" : ",").append(base).append("upload/").append(name);
        }
        return new JsonPrimitive(urls.toString());
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- rules and helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject o, String key) throws Refused {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Refused(BAD_REQUEST);
        }
    }

    private static String required(JsonObject o, String key) throws Refused {
        String value = str(o, key);
        if (value == null || value.isEmpty()) {
            throw new Refused(BAD_REQUEST);
        }
        return value;
    }

    private static int required(JsonObject o, String key, int min, int max) throws Refused {
        Integer value = num(o, key);
        if (value == null || value < min || value > max) {
            throw new Refused(BAD_REQUEST);
        }
        return value;
    }

    /** A uid of 0 or less counts as none. */
    private static Integer uid(JsonObject req) throws Refused {
        Integer uid = num(req, "uid");
        return uid == null || uid <= 0 ? null : uid;
    }

    private static User signedIn(User me) throws Refused {
        if (me == null) {
            throw new Refused(NOT_LOGGED_IN);
        }
        return me;
    }

    private User byAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equalsIgnoreCase(account)) {
                return u;
            }
        }
        return null;
    }

    private Joke joke(JsonObject req) throws Refused {
        Joke j = jokes.get(num(req, "id"));
        if (j == null) {
            throw new Refused(NOT_FOUND);
        }
        return j;
    }

    private Show show(JsonObject req) throws Refused {
        Show s = shows.get(num(req, "id"));
        if (s == null) {
            throw new Refused(NOT_FOUND);
        }
        return s;
    }

    /** offset = number of items to skip, size = page length (default 20). */
    private static <T> List<T> page(List<T> list, JsonObject req) throws Refused {
        int offset = num(req, "offset") == null ? 0 : num(req, "offset");
        int size = num(req, "size") == null ? 20 : num(req, "size");
        if (offset < 0 || size <= 0) {
            throw new Refused(BAD_REQUEST);
        }
        return offset >= list.size() ? new ArrayList<>() : list.subList(offset, Math.min(list.size(), offset + size));
    }

    private JsonObject session(User u) {
        String sign = UUID.randomUUID().toString().replace("-", "");
        signs.put(sign, u.uid);
        JsonObject o = toJson(u, true);
        o.addProperty("sign", sign);
        return o;
    }

    private static Comment comment(int type, int targetId, int uid, String content, String contact, long postTime) {
        Comment c = new Comment();
        c.type = type;
        c.targetId = targetId;
        c.uid = uid;
        c.content = content;
        c.contact = contact;
        c.postTime = postTime;
        return c;
    }

    private JsonArray comments(int type, int targetId, JsonObject req) throws Refused {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.type == type && c.targetId == targetId) {
                list.add(0, c);
            }
        }
        list.sort(Comparator.comparingLong((Comment c) -> -c.postTime));
        JsonArray out = new JsonArray();
        for (Comment c : page(list, req)) {
            out.add(toJson(c));
        }
        return out;
    }

    private Show show(int uid, String description, String[] picUrls, long postTime) {
        Show s = new Show();
        s.uid = uid;
        s.description = description;
        s.picUrls = picUrls;
        s.postTime = postTime;
        s.width = 300;
        s.height = 300;
        String first = picUrls[0];
        byte[] picture = first.startsWith(base + "upload/") ? pictures.get(first.substring((base + "upload/").length())) : null;
        if (picture != null) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
                if (image != null) {
                    s.width = image.getWidth();
                    s.height = image.getHeight();
                }
            } catch (IOException | RuntimeException e) {
                // not a picture ImageIO reads: keep the square default
            }
        }
        return s;
    }

    private JsonArray shows(Integer uid, JsonObject req) throws Refused {
        List<Show> list = new ArrayList<>();
        for (Show s : shows.values()) {
            if (uid == null || s.uid == uid) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt((Show s) -> -s.id));
        JsonArray out = new JsonArray();
        for (Show s : page(list, req)) {
            out.add(toJson(s));
        }
        return out;
    }

    private static JsonObject toJson(User u, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        if (own) {
            o.addProperty("account", u.account);
        }
        o.addProperty("nickName", u.nickName);
        o.addProperty("headUrl", u.headUrl);
        o.addProperty("backgroundUrl", u.backgroundUrl);
        return o;
    }

    private JsonObject toJson(Joke j, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", j.id);
        o.addProperty("content", j.content);
        if (j.picUrl != null) {
            o.addProperty("pic_url", j.picUrl);
        }
        o.addProperty("good_amount", j.good);
        o.addProperty("negative_amount", j.bad);
        o.addProperty("comment_amount", comments.stream().filter(c -> c.type == 1 && c.targetId == j.id).count());
        o.addProperty("is_collected", me != null && me.collected.contains(j.id) ? 1 : 0);
        return o;
    }

    private JsonObject toJson(Comment c) {
        JsonObject o = new JsonObject();
        User u = users.get(c.uid);
        o.addProperty("nickName", u == null ? "" : u.nickName);
        o.addProperty("headUrl", u == null ? "" : u.headUrl);
        o.addProperty("content", c.content);
        if (c.contact != null) {
            o.addProperty("contact", c.contact);
        }
        o.addProperty("postTime", c.postTime);
        return o;
    }

    private JsonObject toJson(Show s) {
        JsonObject o = new JsonObject();
        User u = users.get(s.uid);
        o.addProperty("id", s.id);
        o.addProperty("uid", s.uid);
        o.addProperty("width", s.width);
        o.addProperty("height", s.height);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headUrl", u.headUrl);
        o.addProperty("backgroundUrl", u.backgroundUrl);
        o.addProperty("description", s.description == null ? "" : s.description);
        JsonArray urls = new JsonArray();
        for (String url : s.picUrls) {
            urls.add(url);
        }
        o.add("picUrls", urls);
        return o;
    }
}
