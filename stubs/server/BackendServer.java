// Stands in for the app's backend server: the API (/app/common, /app/parent, /app/teacher), the
// image and download host and the H5 pages, on a free loopback port in this JVM. State is kept in
// memory; operator content comes from stubs/server/data.json. SMS codes are printed to System.out
// in place of the SMS gateway.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final String PROPERTY = "edu.server";
    private static final Gson GSON = new Gson();
    private static JsonObject data;
    private static final Map<String, JsonObject> users = new HashMap<>();          // by phone
    private static final Map<String, String> codes = new HashMap<>();              // phone/purpose -> code
    private static final Map<String, byte[]> files = new HashMap<>();              // served path -> bytes
    private static final Map<String, String> affixes = new HashMap<>();            // affix_uuid -> path
    private static final Map<String, JsonArray> students = new HashMap<>();        // by parent_uuid
    private static final Map<String, JsonArray> addresses = new HashMap<>();       // by client_user_uuid
    private static final JsonArray feedback = new JsonArray(), stations = new JsonArray(), crashes = new JsonArray();
    private static final Random random = new Random();

    private static String url; // this copy's address

    /**
     * Starts the server (unless edu.server was set from outside) and returns the base URL. Each
     * Robolectric sandbox loads its own copy of this class, so each copy serves its own state on
     * its own port and points edu.server at it whenever a test of its sandbox starts.
     */
    public static synchronized String start() {
        if (url == null && (System.getProperty(PROPERTY) == null || System.getProperty(PROPERTY + ".standin") != null)) {
            try {
                data = JsonParser.parseString(new String(readAll(new java.io.FileInputStream(
                        new File("stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject update = data.getAsJsonObject("update");
                byte[] apk = apk(update.get("ANDROID_VERSION").getAsString());
                files.put(update.get("ANDROID_DOWNLOAD_URL").getAsString(), apk);
                update.addProperty("ANDROID_UPDATE_MD5", md5(apk));
                update.addProperty("ANDROID_APK_SIZE", String.valueOf(apk.length));
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", BackendServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
                System.setProperty(PROPERTY + ".standin", "true");
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        if (url != null) System.setProperty(PROPERTY, url);
        return System.getProperty(PROPERTY);
    }

    /** The operator content this server answers from (tests may change it as an operator would). */
    public static JsonObject data() {
        return data;
    }

    /** The feedback (C022) and the station applications (C013) received, oldest first. */
    public static JsonArray feedback() {
        return feedback;
    }

    public static JsonArray stations() {
        return stations;
    }

    /** The bytes of the file uploaded as affixUuid, or null. */
    public static byte[] uploaded(String affixUuid) {
        return files.get(affixes.get(affixUuid));
    }

    /** The crash reports received (C048), oldest first, each with the time it arrived. */
    public static JsonArray crashes() {
        return crashes;
    }

    /** The last SMS code sent to phone for purpose (rand_type), or null: reads the server's log over HTTP. */
    public static String smsCode(String phone, String purpose) {
        try {
            Scanner s = new Scanner(new URL(start() + "/sms?phone=" + URLEncoder.encode(phone, "UTF-8")
                    + "&purpose=" + purpose).openStream(), "UTF-8").useDelimiter("\\A");
            String code = s.hasNext() ? s.next() : "";
            return code.isEmpty() ? null : code;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The push registration id the server last received for phone (login or register), or "". */
    public static String pushId(String phone) {
        try {
            Scanner s = new Scanner(new URL(start() + "/push?phone=" + URLEncoder.encode(phone, "UTF-8")).openStream(), "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] in = readAll(ex.getRequestBody()), out;
        int status = 200;
        if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/app/")) {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject reply;
            try {
                reply = contentType != null && contentType.startsWith("multipart/")
                        ? upload(multipart(in, contentType))
                        : service(JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject());
                reply.addProperty("respCode", "0000");
                reply.addProperty("respDesc", "成功");
            } catch (RuntimeException e) {
                if (!(e instanceof IllegalArgumentException)) e.printStackTrace(System.out);
                reply = new JsonObject();
                reply.addProperty("respCode", "9999");
                reply.addProperty("respDesc", e instanceof IllegalArgumentException ? e.getMessage() : "服务器错误");
            }
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/sms")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String code = codes.get(q.get("phone") + "/" + q.get("purpose"));
            out = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.equals("/push")) { // the push registration id the server holds for a phone
            JsonObject user = users.get(query(ex.getRequestURI().getRawQuery()).get("phone"));
            out = (user == null ? "" : str(user, "jg_userid")).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.startsWith("/apph5") || path.endsWith(".html")) {
            out = "<html><head><meta charset=\"utf-8\"><title>家长端</title></head><body><p>家长端</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            String name = path.substring(1);
            out = files.get(name);
            if (out == null && name.matches(".*\\.(png|jpg|jpeg)")) {
                out = picture(name);
            }
            type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : name.endsWith(".png") ? "image/png" : "image/jpeg";
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject service(JsonObject r) {
        JsonObject o = new JsonObject();
        String code = str(r, "serviceCode");
        switch (code) {
            case "C009": { // SMS code
                String phone = str(r, "phone"), purpose = str(r, "rand_type");
                if (!phone.matches("1\\d{10}")) throw no("手机号格式不正确");
                if (!purpose.matches("[256]")) throw no("验证码类型错误");
                if (purpose.equals("2") && users.containsKey(phone)) throw no("该手机号已注册");
                if (purpose.equals("6") && !users.containsKey(phone)) throw no("该手机号未注册");
                String sms = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "/" + purpose, sms);
                System.out.println("[SMS] " + phone + " purpose " + purpose + ": 验证码 " + sms);
                return o;
            }
            case "T001": { // login
                String phone = str(r, "login_id");
                JsonObject user = users.get(phone);
                if (user == null) throw no("该手机号未注册");
                useCode(phone, "6", str(r, "rand"));
                user.addProperty("jg_userid", str(r, "jg_userid"));
                copy(user, o, "client_user_uuid", "parent_uuid");
                return o;
            }
            case "T002": { // register
                String phone = str(r, "login_id");
                if (users.containsKey(phone)) throw no("该手机号已注册");
                useCode(phone, "2", str(r, "rand"));
                JsonObject user = new JsonObject();
                user.addProperty("client_user_uuid", uuid());
                user.addProperty("parent_uuid", uuid());
                user.addProperty("teacher_uuid", "");
                user.addProperty("phone", phone);
                user.addProperty("net_name", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("affix_uuid", "");
                user.addProperty("jg_userid", str(r, "jg_userid"));
                user.add("tags", new JsonArray());
                users.put(phone, user);
                copy(user, o, "client_user_uuid", "parent_uuid", "teacher_uuid");
                return o;
            }
            case "C010": { // check a code sent to the current phone
                String phone = str(r, "phone"), key = phone + "/" + str(r, "service_type");
                boolean ok = !str(r, "rand").isEmpty() && str(r, "rand").equals(codes.get(key));
                if (ok) codes.remove(key);
                o.addProperty("is_true", ok ? "1" : "0");
                o.addProperty("is_exist", users.containsKey(phone) ? "1" : "0");
                return o;
            }
            case "C011": { // change phone
                JsonObject user = user(r);
                String phone = str(r, "new_phone");
                if (!str(user, "phone").equals(str(r, "old_phone"))) throw no("原手机号不正确");
                if (!phone.matches("1\\d{10}")) throw no("手机号格式不正确");
                if (users.containsKey(phone)) throw no("该手机号已注册");
                useCode(phone, "5", str(r, "rand"));
                users.remove(str(user, "phone"));
                user.addProperty("phone", phone);
                users.put(phone, user);
                return o;
            }
            case "P026": { // parent profile
                JsonObject user = user(r);
                if (!str(r, "parent_uuid").isEmpty() && !str(r, "parent_uuid").equals(str(user, "parent_uuid")))
                    throw no("家长不存在");
                o.addProperty("AFFIX_PATH", path(str(user, "affix_uuid")));
                o.addProperty("NET_NAME", str(user, "net_name"));
                o.addProperty("PHONE", str(user, "phone"));
                o.addProperty("isTags", user.getAsJsonArray("tags").size() > 0 ? "1" : "0");
                return o;
            }
            case "P025": { // avatar / nickname
                JsonObject user = user(r);
                if (r.has("affix_uuid")) user.addProperty("affix_uuid", affix(str(r, "affix_uuid")));
                if (r.has("net_name")) {
                    String name = str(r, "net_name").trim();
                    if (name.isEmpty() || name.length() > 10) throw no("昵称为1-10个字");
                    user.addProperty("net_name", name);
                }
                return o;
            }
            case "P008": { // students
                JsonArray list = new JsonArray();
                for (JsonElement e : students(user(r))) {
                    JsonObject s = e.getAsJsonObject(), item = new JsonObject();
                    copy(s, item, "STUDENT_UUID", "FIRST_NAME", "GRADE", "SEX", "SCHOOL", "BIRTH_DT");
                    item.addProperty("BIRTH", age(str(s, "BIRTH_DT")));
                    item.addProperty("AFFIX_PATH", path(str(s, "AFFIX_UUID")));
                    list.add(item);
                }
                o.add("studentList", list);
                return o;
            }
            case "P022": { // add or change a student
                JsonArray list = students(user(r));
                String id = str(r, "student_uuid");
                JsonObject s = id.isEmpty() ? new JsonObject() : find(list, "STUDENT_UUID", id);
                if (s == null) throw no("学生不存在");
                if (id.isEmpty()) {
                    if (str(r, "first_name").isEmpty() || str(r, "birth").isEmpty()) throw no("请填写姓名和出生年月");
                    s.addProperty("STUDENT_UUID", id = uuid());
                    s.addProperty("AFFIX_UUID", "");
                    list.add(s);
                }
                if (r.has("affix_uuid")) s.addProperty("AFFIX_UUID", affix(str(r, "affix_uuid")));
                String[][] fields = {{"first_name", "FIRST_NAME"}, {"grade", "GRADE"}, {"school", "SCHOOL"},
                        {"sex", "SEX"}, {"birth", "BIRTH_DT"}};
                for (String[] f : fields) {
                    if (r.has(f[0]) || !s.has(f[1])) s.addProperty(f[1], str(r, f[0]));
                }
                o.addProperty("parent_uuid", str(user(r), "parent_uuid"));
                o.addProperty("student_uuid", id);
                return o;
            }
            case "P023": { // delete a student
                JsonArray list = students(user(r));
                if (!list.remove(find(list, "STUDENT_UUID", str(r, "student_uuid")))) throw no("学生不存在");
                return o;
            }
            case "C037": { // tag catalogue
                o.add("sysTagsList", page(filter(data.getAsJsonArray("tags"), "TAG_TYPE", str(r, "tag_type")), r));
                return o;
            }
            case "C038": { // save the parent's tags
                JsonObject user = user(r);
                JsonArray tags = JsonParser.parseString(str(r, "tagList")).getAsJsonArray();
                if (tags.size() == 0) throw no("请选择标签");
                user.add("tags", tags);
                return o;
            }
            case "C022": { // feedback
                JsonObject user = user(r);
                if (str(r, "feedback_content").trim().isEmpty()) throw no("请填写反馈内容");
                affixes(str(r, "feedback_affixs"));
                JsonObject f = r.deepCopy();
                f.addProperty("phone", str(user, "phone"));
                f.addProperty("time", now());
                feedback.add(f);
                return o;
            }
            case "C013": { // station application
                user(r);
                for (String f : new String[]{"name", "connect_person", "phone", "brand_name", "ins_desc", "business_license_AffixUuids"}) {
                    if (str(r, f).trim().isEmpty()) throw no("请填写完整的申请资料");
                }
                if (str(r, "ins_desc").length() > 1000) throw no("机构介绍不能超过1000字");
                affixes(str(r, "sale_ins_AffixUuids") + "," + str(r, "business_license_AffixUuids") + "," + str(r, "logo_AffixUuids"));
                JsonObject s = r.deepCopy();
                s.addProperty("sale_ins_uuid", uuid());
                stations.add(s);
                copy(s, o, "sale_ins_uuid");
                return o;
            }
            case "C035":
            case "C036": { // ads by entrance and place
                JsonArray list = new JsonArray();
                for (JsonElement e : filter(data.getAsJsonArray("ads"), "ENTRANCE", str(r, "entrance"))) {
                    if (("," + str(r, "adv_place") + ",").contains("," + str(e.getAsJsonObject(), "ADV_PLACE") + ",")) list.add(e);
                }
                o.add("adsenseList", list);
                return o;
            }
            case "C040": // home banners
                o.add("advertList", filter(filter(data.getAsJsonArray("banners"), "ENTRANCE", str(r, "entrance")), "POSITION", str(r, "position")));
                return o;
            case "C041": // home menu
                o.add("subjectList", data.getAsJsonArray("menus"));
                return o;
            case "C042": // news titles
                o.add("newsList", page(data.getAsJsonArray("news"), r));
                return o;
            case "C043":
            case "C044": { // courses by kind, or institutions; nearest first when the position is known
                boolean courses = code.equals("C043");
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : courses ? filter(data.getAsJsonArray("courses"), "course_st", str(r, "course_st"))
                        : data.getAsJsonArray("institutions")) {
                    JsonObject item = e.getAsJsonObject().deepCopy(), ins = find(data.getAsJsonArray("institutions"), "ins_uuid", str(item, "ins_uuid"));
                    copy(ins, item, "ins_cn_nm", "address", "latitude", "longitude");
                    if (courses) {
                        item.addProperty("ins_cn_nm_abbr", "");
                        item.addProperty("all_star_rating", "");
                    } else {
                        item.addProperty("course_name", "");
                    }
                    double km = km(r, ins);
                    item.addProperty("km", km);
                    item.addProperty("distance", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                    items.add(item);
                }
                items.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
                items.forEach(item -> item.remove("km"));
                JsonArray list = page(GSON.toJsonTree(items).getAsJsonArray(), r);
                o.add(courses ? "courseList" : "insList", list);
                o.add(courses ? "insList" : "courseList", new JsonArray());
                return o;
            }
            case "C045": { // banner article
                JsonObject banner = find(data.getAsJsonArray("banners"), "ADVERT_PIC_UUID", str(r, "advert_pic_uuid"));
                if (banner == null) throw no("内容不存在");
                o.addProperty("system_uuid", str(banner, "DATA_UUID"));
                o.addProperty("content", str(banner, "CONTENT"));
                return o;
            }
            case "C046": // guide pages
                return data.getAsJsonObject("guide").deepCopy();
            case "C047": // start-up config
                return data.getAsJsonObject("update").deepCopy();
            case "C048": { // crash report
                JsonObject c = r.deepCopy();
                c.addProperty("time", now());
                crashes.add(c);
                return o;
            }
            case "C050": { // is a course farther than length km
                JsonObject course = find(data.getAsJsonArray("courses"), "course_uuid", str(r, "course_uuid"));
                if (course == null) throw no("课程不存在");
                double km = km(r, find(data.getAsJsonArray("institutions"), "ins_uuid", str(course, "ins_uuid")));
                if (km < 0) throw no("无法获取位置");
                o.addProperty("result", km > Double.parseDouble(str(r, "length")) ? "1" : "0");
                return o;
            }
            case "C020": { // help questions: "0" = hot
                String tp = str(r, "question_tp");
                JsonArray all = data.getAsJsonArray("questions");
                o.add("questionList", tp.equals("0") ? filter(all, "HOT", "1") : filter(all, "QUESTION_TP", tp));
                return o;
            }
            case "C021": { // help question detail
                JsonObject q = find(data.getAsJsonArray("questions"), "QUESTION_UUID", str(r, "question_uuid"));
                if (q == null) throw no("问题不存在");
                o.addProperty("question_title", str(q, "QUESTION_TITLE"));
                o.addProperty("question_content", str(q, "QUESTION_CONTENT"));
                return o;
            }
            case "P027": // addresses
                o.add("addressList", addresses(user(r)));
                return o;
            case "P028": { // add or change an address
                JsonArray list = addresses(user(r));
                String id = str(r, "custom_addr_uuid");
                JsonObject a = id.isEmpty() ? new JsonObject() : find(list, "CUSTOM_ADDR_UUID", id);
                if (a == null) throw no("地址不存在");
                if (str(r, "address").trim().isEmpty()) throw no("请填写地址");
                Double.parseDouble(str(r, "latitude"));
                Double.parseDouble(str(r, "longitude"));
                if (id.isEmpty()) {
                    a.addProperty("CUSTOM_ADDR_UUID", uuid());
                    list.add(a);
                }
                String[][] fields = {{"address", "ADDRESS"}, {"area_cd", "AREA_CD"}, {"latitude", "LATITUDE"}, {"longitude", "LONGITUDE"}};
                for (String[] f : fields) a.addProperty(f[1], str(r, f[0]));
                boolean isDefault = str(r, "is_default").equals("1") || list.size() == 1;
                if (isDefault) for (JsonElement e : list) e.getAsJsonObject().addProperty("IS_DEFAULT", "0");
                a.addProperty("IS_DEFAULT", isDefault ? "1" : "0");
                return o;
            }
            case "P029": { // delete an address
                JsonArray list = addresses(user(r));
                JsonObject a = find(list, "CUSTOM_ADDR_UUID", str(r, "custom_addr_uuid"));
                if (!list.remove(a)) throw no("地址不存在");
                if (str(a, "IS_DEFAULT").equals("1") && list.size() > 0) list.get(0).getAsJsonObject().addProperty("IS_DEFAULT", "1");
                return o;
            }
            case "P030": // wallet records
                user(r);
                o.add("balance", data.getAsJsonObject("account").get("balance"));
                o.add("accountList", page(data.getAsJsonObject("account").getAsJsonArray("accountList"), r));
                return o;
            case "P031": { // messages by type, newest first
                List<JsonElement> list = new ArrayList<>();
                filter(data.getAsJsonArray("messages"), "MSG_TYPE", str(r, "msg_type")).forEach(list::add);
                list.sort((a, b) -> str(b.getAsJsonObject(), "REC_CRT_TS").compareTo(str(a.getAsJsonObject(), "REC_CRT_TS")));
                o.add("messageList", page(GSON.toJsonTree(list).getAsJsonArray(), r));
                return o;
            }
            default:
                throw no("未知服务 " + code);
        }
    }

    private static JsonObject upload(Map<String, Object> parts) {
        byte[] file = (byte[]) parts.get("file");
        if (file == null || file.length == 0) throw no("请选择文件");
        if (!"C001".equals(parts.get("serviceCode"))) throw no("未知服务 " + parts.get("serviceCode"));
        String id = uuid(), name = String.valueOf(parts.get("filename"));
        String path = "upload/" + parts.get("affix_tp") + "/" + id
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png");
        files.put(path, file);
        affixes.put(id, path);
        JsonObject o = new JsonObject();
        o.addProperty("affix_uuid", id);
        o.addProperty("affix_path", path);
        return o;
    }

    // multipart/form-data: text parts as strings, the file part's bytes under "file" and its name under "filename"
    private static Map<String, Object> multipart(byte[] body, String contentType) {
        Map<String, Object> parts = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                parts.put("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                parts.put(name, bytes);
            } else {
                parts.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static IllegalArgumentException no(String desc) {
        return new IllegalArgumentException(desc);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, str(from, k));
    }

    private static JsonObject user(JsonObject r) {
        for (JsonObject u : users.values()) {
            if (str(u, "client_user_uuid").equals(str(r, "client_user_uuid"))) return u;
        }
        throw no("用户不存在，请重新登录");
    }

    private static JsonArray students(JsonObject user) {
        return students.computeIfAbsent(str(user, "parent_uuid"), k -> new JsonArray());
    }

    private static JsonArray addresses(JsonObject user) {
        return addresses.computeIfAbsent(str(user, "client_user_uuid"), k -> new JsonArray());
    }

    private static void useCode(String phone, String purpose, String rand) {
        if (rand.isEmpty() || !rand.equals(codes.get(phone + "/" + purpose))) throw no("验证码错误");
        codes.remove(phone + "/" + purpose);
    }

    private static String affix(String id) {
        if (!affixes.containsKey(id)) throw no("图片不存在");
        return id;
    }

    private static void affixes(String ids) {
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) affix(id.trim());
        }
    }

    private static String path(String affixId) {
        return affixes.containsKey(affixId) ? affixes.get(affixId) : "";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (value.isEmpty() || str(e.getAsJsonObject(), key).equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonArray page(JsonArray list, JsonObject r) {
        int page = str(r, "cur_page").isEmpty() ? 1 : Integer.parseInt(str(r, "cur_page"));
        int size = str(r, "page_size").isEmpty() ? 20 : Integer.parseInt(str(r, "page_size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(list.size(), page * size); i++) out.add(list.get(i));
        return out;
    }

    // great-circle distance in km from the request's position to a place; -1 when the position is unknown
    private static double km(JsonObject r, JsonObject place) {
        if (str(r, "latitude").isEmpty() || str(r, "longitude").isEmpty()) return -1;
        double d = Math.PI / 180, lat1 = Double.parseDouble(str(r, "latitude")) * d, lat2 = Double.parseDouble(str(place, "latitude")) * d;
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin((Double.parseDouble(str(place, "longitude")) - Double.parseDouble(str(r, "longitude"))) * d / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String age(String birth) {
        String digits = birth.replaceAll("\\D", "");
        if (digits.length() < 4) return "";
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(digits.substring(0, 4));
        if (digits.length() >= 8 && digits.substring(4, 8).compareTo(new SimpleDateFormat("MMdd").format(new Date())) > 0) age--;
        return String.valueOf(Math.max(age, 0));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    // an image for operator content that names a picture: a plain tile coloured by its path
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() | 0x808080));
        g.fillRect(0, 0, 320, 180);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    // the update package: a small archive naming its version
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The update package is a zip holding only version.txt and no AndroidManifest.xml, so
        // Android cannot install it the way it installs a real APK. The app's MD5 and size checks
        // still pass because start() computes ANDROID_UPDATE_MD5 and ANDROID_APK_SIZE from these
        // same bytes.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
