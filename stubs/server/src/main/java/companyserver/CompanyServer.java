// Stand-in for the company's HTTP server (the app's BasuUrl endpoints), answered in memory from stubs/server/seed.json.
package companyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the company's HTTP server (config.BasuUrl points here: http://127.0.0.1:18089/weairs).
 * Each instance loads the seed file (system property "weairs.seed", default stubs/server/seed.json relative to the
 * working directory) into memory and answers the app's endpoints from it; changes last as long as the instance.
 * Seeded files for IM attachments are served from the "files" folder next to the seed file.
 */
public class CompanyServer {
    private static final String JSON = "application/json; charset=utf-8";
    /** The fields of the app's LoginDataNew.DataBean, in the login record. */
    private static final String[] LOGIN_FIELDS = {"ID", "IM_ID", "DD_USERID", "NICKNAME", "FILIALE", "USER_CODE",
            "USER_NAME", "E_NAME", "DEPT_CODE", "PY_ABBR", "SEX", "PHONE", "PASSWORDS", "PASS_MODIFY_DATE",
            "PASS_VALID_DATE", "VALID_FLAG", "VALID_DATE", "OPER", "OP_TIME", "REMARKS", "OPER_IP", "OPER_HOST",
            "E_MAIL", "ACCESSTYPE", "P_CODE", "AD_ACTIVE", "PHOTO_URL", "IM_ID1", "IM_PSW", "IMAGE_NAME"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject db;
    private final File filesDir;
    private final HttpServer server;
    private final ExecutorService pool;

    private CompanyServer(int port, File seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = new File(seed.getAbsoluteFile().getParentFile(), "files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weairs", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "company-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Loads the seed fresh and serves it on 127.0.0.1:port under /weairs. */
    public static CompanyServer start(int port) {
        File seed = new File(System.getProperty("weairs.seed", "stubs/server/seed.json"));
        try {
            return new CompanyServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException("company server on port " + port + " with seed " + seed.getAbsolutePath(), e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("company server: http://127.0.0.1:" + port + "/weairs");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/weairs".length()).replaceAll("/+", "/");
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), q);
            JsonObject reply;
            synchronized (this) {
                reply = route(path, q);
            }
            if (reply == null) send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
            else send(ex, 200, JSON, GSON.toJson(reply));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, Map<String, String> q) {
        switch (path) {
            case "/IM/Register": return register(p(q, "WejoMi").trim());
            case "/IM/GetLogin": return loginRecord(p(q, "imid"));
            case "/IM/Login": return login(p(q, "phone"), p(q, "password"));
            case "/IM/GetFiliale": return companiesOf(p(q, "userCode"));
            case "/IM/GetDeptUser": return deptTree(p(q, "pFiliale").replace("/", ""));
            case "/IM/UpdateDefault": return updateDefault(p(q, "imId"), p(q, "userCode"), p(q, "filiale"));
            case "/IMCircle/GetCircle": return circle(p(q, "Value"), p(q, "Imid"));
            case "/IMCircle/CommentOrDelete": return comment(p(q, "Value"), p(q, "Circle_id"), p(q, "Comment_im_id"), p(q, "Comment_content"));
            case "/IMCircle/LikeOrCanael": return like(p(q, "Value"), p(q, "Circle_id"), p(q, "Approve_im_id"));
            case "/IMCircle/Publish": return publish(p(q, "Imid"), p(q, "Filiale"), p(q, "Circle_content"), p(q, "Circle_img"));
            case "/IM/GetUserDetail": return userDetail(p(q, "userCode"));
            case "/IM/GetFlightTask": return flightTasks(p(q, "Imid"));
            default: return null;
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "no such file: " + name);
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject register(String phone) {
        if (phone.isEmpty()) return reply(false, "手机号为空", null);
        if (find(arr("users"), "PHONE", phone) != null || userByIm(phone) != null) return reply(false, "该手机号已经注册", null);
        JsonObject u = new JsonObject();
        for (String f : LOGIN_FIELDS) u.addProperty(f, "");
        String filiale = str(db, "newUserFiliale");
        u.addProperty("ID", nextId(arr("users"), "ID"));
        for (String f : new String[]{"IM_ID", "PHONE", "NICKNAME", "USER_NAME"}) u.addProperty(f, phone);
        u.addProperty("PASSWORDS", "123456");
        u.addProperty("IM_PSW", "123456");
        u.addProperty("FILIALE", filiale);
        u.addProperty("VALID_FLAG", "1");
        u.addProperty("OP_TIME", now());
        JsonArray companies = new JsonArray();
        companies.add(filiale);
        u.add("COMPANIES", companies);
        arr("users").add(u);
        return reply(true, "注册成功", new JsonPrimitive(1));
    }

    private JsonObject loginRecord(String imid) {
        JsonObject u = userByIm(imid);
        JsonArray data = new JsonArray();
        if (u == null) return reply(false, "用户不存在", data);
        JsonObject rec = new JsonObject();
        for (String f : LOGIN_FIELDS) rec.addProperty(f, str(u, f));
        data.add(rec);
        return reply(true, "成功", data);
    }

    private JsonObject login(String phone, String password) {
        JsonObject u = find(arr("users"), "PHONE", phone);
        if (u == null) return reply(false, "用户不存在", null);
        if (!str(u, "PASSWORDS").equals(password)) return reply(false, "密码错误", null);
        JsonObject data = new JsonObject();
        for (String f : new String[]{"IM_ID", "IM_PSW", "USER_NAME"}) data.addProperty(f, str(u, f));
        return reply(true, "成功", data);
    }

    /** userCode is a USER_CODE, or the IM id of a user without one. */
    private JsonObject companiesOf(String userCode) {
        JsonObject u = find(arr("users"), "USER_CODE", userCode);
        if (u == null) u = userByIm(userCode);
        JsonArray data = new JsonArray();
        if (u == null) return reply(false, "用户不存在", data);
        for (JsonElement code : u.getAsJsonArray("COMPANIES")) {
            JsonObject c = find(arr("companies"), "FILIALE", code.getAsString());
            if (c != null) data.add(c.deepCopy());
        }
        return reply(true, "成功", data);
    }

    private JsonObject deptTree(String filiale) {
        if (find(arr("companies"), "FILIALE", filiale) == null) return reply(false, "公司不存在", null);
        JsonObject data = new JsonObject();
        data.addProperty("path", "/" + filiale);
        JsonObject depts = db.getAsJsonObject("departments");
        data.add("nodeValue", nodes(depts.has(filiale) ? depts.getAsJsonArray(filiale) : new JsonArray(), "/" + filiale));
        return reply(true, "成功", data);
    }

    /** Seed tree entries {dept, nodes} or {user: ID, role} as the app's NodeValueBean shape. */
    private JsonArray nodes(JsonArray entries, String path) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject s = e.getAsJsonObject();
            JsonObject n = new JsonObject();
            if (s.has("dept")) {
                String sub = path + "/" + str(s, "dept");
                n.addProperty("text", str(s, "dept"));
                n.addProperty("type", "D");
                n.addProperty("IMid", "");
                n.addProperty("role", "");
                n.addProperty("path", sub);
                n.add("nodeValue", nodes(s.getAsJsonArray("nodes"), sub));
            } else {
                JsonObject u = find(arr("users"), "ID", str(s, "user"));
                if (u == null) continue;
                n.addProperty("text", str(u, "USER_NAME"));
                n.addProperty("type", "U");
                n.addProperty("IMid", str(u, "IM_ID"));
                n.addProperty("role", str(s, "role"));
                n.addProperty("path", path);
                n.addProperty("USER_CODE", str(u, "USER_CODE"));
                n.add("nodeValue", new JsonArray());
            }
            out.add(n);
        }
        return out;
    }

    /** The user is found by the login record's ID, or by user code when no ID is given. */
    private JsonObject updateDefault(String id, String userCode, String filiale) {
        JsonObject u = id.isEmpty() ? find(arr("users"), "USER_CODE", userCode) : find(arr("users"), "ID", id);
        if (u == null) return reply(false, "用户不存在");
        if (!u.getAsJsonArray("COMPANIES").contains(new JsonPrimitive(filiale))) return reply(false, "用户不属于公司" + filiale);
        u.addProperty("FILIALE", filiale);
        return reply(true, "成功");
    }

    private JsonObject circle(String value, String imid) {
        JsonArray data = new JsonArray();
        if (!Arrays.asList("ALL", "MyCareer", "Like", "Comment").contains(value)) return reply(false, "不支持的类型" + value, data);
        boolean all = "ALL".equals(value);
        if (all && find(arr("companies"), "FILIALE", imid) == null) return reply(false, "公司不存在", data);
        if (!all && userByIm(imid) == null) return reply(false, "用户不存在", data);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : arr("posts")) {
            JsonObject p = e.getAsJsonObject();
            String id = str(p, "CIRCLE_ID");
            boolean match;
            switch (value) {
                case "ALL": match = str(p, "FILIALE").equals(imid); break;
                case "MyCareer": match = str(p, "IM_ID").equals(imid); break;
                case "Like": match = find2(arr("likes"), "CIRCLE_ID", id, "APPROVE_IM_ID", imid) != null; break;
                default: match = find2(arr("comments"), "CIRCLE_ID", id, "COMMENT_IM_ID", imid) != null;
            }
            if (match) posts.add(p);
        }
        posts.sort((a, b) -> {
            int c = str(b, "CIRCLE_TIME").compareTo(str(a, "CIRCLE_TIME"));
            return c != 0 ? c : Long.compare(num(str(b, "CIRCLE_ID")), num(str(a, "CIRCLE_ID")));
        });
        for (JsonObject p : posts) data.add(postView(p));
        return reply(true, "成功", data);
    }

    /** A post as the app's CareerData.DataBean, names, counts and details computed from users, comments, likes. */
    private JsonObject postView(JsonObject post) {
        String id = str(post, "CIRCLE_ID");
        JsonObject o = new JsonObject();
        o.addProperty("CIRCLE_ID", id);
        o.addProperty("IM_ID", str(post, "IM_ID"));
        o.addProperty("NICKNAME", nick(str(post, "IM_ID")));
        for (String f : new String[]{"CIRCLE_TIME", "CIRCLE_CONTENT", "CIRCLE_IMG"}) o.addProperty(f, str(post, f));
        JsonArray comments = new JsonArray();
        for (JsonElement e : arr("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "CIRCLE_ID").equals(id)) continue;
            c = c.deepCopy();
            c.addProperty("COMMENT_NICKNAME", nick(str(c, "COMMENT_IM_ID")));
            comments.add(c);
        }
        JsonArray likes = new JsonArray();
        for (JsonElement e : arr("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (!str(l, "CIRCLE_ID").equals(id)) continue;
            l = l.deepCopy();
            l.addProperty("APPROVE_NICKNAME", nick(str(l, "APPROVE_IM_ID")));
            likes.add(l);
        }
        o.addProperty("COMMENT_NUM", String.valueOf(comments.size()));
        o.addProperty("APPROVE_NUM", String.valueOf(likes.size()));
        o.add("COMMENT_DETAILS", wrap("COMMENT_DETAILS", comments));
        o.add("APPROVE_DETAILS", wrap("APPROVE_DETAILS", likes));
        return o;
    }

    private JsonObject comment(String value, String circleId, String imid, String content) {
        if (!"Comment".equals(value)) return reply(false, "不支持的操作" + value);
        if (content.trim().isEmpty()) return reply(false, "评论内容为空");
        if (find(arr("posts"), "CIRCLE_ID", circleId) == null) return reply(false, "动态不存在");
        if (userByIm(imid) == null) return reply(false, "用户不存在");
        JsonObject c = new JsonObject();
        c.addProperty("COMMENT_ID", nextId(arr("comments"), "COMMENT_ID"));
        c.addProperty("CIRCLE_ID", circleId);
        c.addProperty("COMMENT_IM_ID", imid);
        c.addProperty("COMMENT_CONTENT", content);
        c.addProperty("COMMENT_TIME", now());
        arr("comments").add(c);
        return reply(true, "成功");
    }

    private JsonObject like(String value, String circleId, String imid) {
        if (find(arr("posts"), "CIRCLE_ID", circleId) == null) return reply(false, "动态不存在");
        if (userByIm(imid) == null) return reply(false, "用户不存在");
        JsonObject existing = find2(arr("likes"), "CIRCLE_ID", circleId, "APPROVE_IM_ID", imid);
        if ("Like".equals(value)) {
            if (existing != null) return reply(false, "已经点过赞");
            JsonObject l = new JsonObject();
            l.addProperty("APPROVE_ID", nextId(arr("likes"), "APPROVE_ID"));
            l.addProperty("CIRCLE_ID", circleId);
            l.addProperty("APPROVE_IM_ID", imid);
            l.addProperty("APPROVE_TIME", now());
            arr("likes").add(l);
        } else if ("Canael".equals(value)) {
            if (existing == null) return reply(false, "尚未点赞");
            arr("likes").remove(existing);
        } else {
            return reply(false, "不支持的操作" + value);
        }
        return reply(true, "成功");
    }

    private JsonObject publish(String imid, String filiale, String content, String img) {
        if (userByIm(imid) == null) return reply(false, "用户不存在");
        if (find(arr("companies"), "FILIALE", filiale) == null) return reply(false, "公司不存在");
        if (content.trim().isEmpty() && img.isEmpty()) return reply(false, "发布内容为空");
        JsonObject p = new JsonObject();
        p.addProperty("CIRCLE_ID", nextId(arr("posts"), "CIRCLE_ID"));
        p.addProperty("IM_ID", imid);
        p.addProperty("FILIALE", filiale);
        p.addProperty("CIRCLE_TIME", now());
        p.addProperty("CIRCLE_CONTENT", content);
        p.addProperty("CIRCLE_IMG", img);
        arr("posts").add(p);
        return reply(true, "成功");
    }

    private JsonObject userDetail(String userCode) {
        JsonObject d = find(arr("userDetails"), "employeeId", userCode);
        JsonArray data = new JsonArray();
        if (d == null) return reply(false, "用户不存在", data);
        data.add(d.deepCopy());
        return reply(true, "成功", data);
    }

    private JsonObject flightTasks(String imid) {
        JsonObject o = new JsonObject();
        JsonObject tasks = db.getAsJsonObject("flightTasks");
        boolean known = userByIm(imid) != null;
        o.addProperty("Code", known ? "0" : "1");
        o.addProperty("Message", known ? "成功" : "用户不存在");
        o.add("Data", known && tasks.has(imid) ? tasks.getAsJsonArray(imid).deepCopy() : new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonObject userByIm(String imid) {
        return find(arr("users"), "IM_ID", imid);
    }

    private String nick(String imid) {
        JsonObject u = userByIm(imid);
        return u == null || str(u, "NICKNAME").isEmpty() ? imid : str(u, "NICKNAME");
    }

    /** First object whose field equals value; never matches an empty value. */
    private static JsonObject find(JsonArray a, String field, String value) {
        return find2(a, field, value, field, value);
    }

    private static JsonObject find2(JsonArray a, String f1, String v1, String f2, String v2) {
        if (v1.isEmpty() || v2.isEmpty()) return null;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, f1).equals(v1) && str(o, f2).equals(v2)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nextId(JsonArray a, String field) {
        long max = 0;
        for (JsonElement e : a) max = Math.max(max, num(str(e.getAsJsonObject(), field)));
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JsonObject wrap(String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(name, list);
        return o;
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }

    private static JsonObject reply(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        return o;
    }
}
