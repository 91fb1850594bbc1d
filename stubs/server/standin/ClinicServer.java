// Small stand-in for the clinic platform server (a test replacement, not the real server). It answers the
// paths the app's models post to from the seed data in stubs/server/standin/seed.json (or the file named
// by the system property standin.seed), keeps what is inserted, updated, uploaded or sent back in memory,
// serves the uploaded pictures and plain pages for any other GET. It listens on 127.0.0.1 only.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ClinicServer {
    private static final String API = "/MedicalIntelligentPlatform/mobile/doctor/api/";
    private static final String PICTURES = "/upload/pictures/";
    private static final String SCALE_REPORT = "/MedicalIntelligentPlatform/page/menopause/scaleReport?id=";
    /** Fields a survey, inspection, medication or scale row takes from its patient. */
    private static final List<String> PATIENT_FIELDS = List.of("hosId", "name", "mobile", "birthday", "serialNumber",
            "opcNumber", "attendingDoctor", "bookbuilding");
    /** Fields a survey row lends to the rows that point at it by mainId or surveyMainId. */
    private static final List<String> VISIT_FIELDS = List.of("serialNumber", "supervisionNumber", "visitStatus");
    private static final List<String> SPECIAL_FIELDS = List.of("patName", "patAge", "patMobile", "medicalCardNumber",
            "medicalRecords", "medicalRecordsImageUrl", "relatedInspect", "relatedInspectImageUrl", "beforeTreatment",
            "beforeTreatmentImageUrl", "afterTreatment", "afterTreatmentImageUrl", "hosId", "doctorId");

    private final JSONObject seed;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<HttpForm, JSONObject>> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private int nextSpecialId;
    private int nextPicture = 1;

    private ClinicServer(JSONObject seed) {
        this.seed = seed;
        seed.getJSONObject("pictures").forEach((name, data) -> pictures.put(name, Base64.getDecoder().decode((String) data)));
        nextSpecialId = rows("specialRecords").stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0) + 1;
        routes.put(API + "login", this::login);
        routes.put(API + "getMenopauseList", this::menopauseList);
        routes.put(API + "getMenopauseSurveyList", this::surveyList);
        routes.put(API + "getMenopauseInspectList", this::inspectList);
        routes.put(API + "getSupervisionNumberList", this::supervisionNumbers);
        routes.put(API + "getMenopauseMedicationList", this::medicationList);
        routes.put("/MedicalIntelligentPlatform/mobile/doc/getMenopauseSearchMedicationList", this::medicationNames);
        routes.put(API + "getScaleList", this::scaleList);
        routes.put(API + "getSpecialMedicalList", this::specialList);
        routes.put(API + "getSpecialMedicalInfo", this::specialInfo);
        routes.put(API + "insertSpecialMedical", f -> saveSpecial(f, false));
        routes.put(API + "updateSpecialMedical", f -> saveSpecial(f, true));
        routes.put(API + "uploadPictures", this::uploadPictures);
        routes.put(API + "addDocFeekBlack", this::feedback);
        routes.put("/MedicalIntelligentPlatform/mobile/api/app/getHospitalAppUpdateInfo", this::updateInfo);
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 takes any free port. */
    public static ClinicServer start(int port) {
        try {
            String file = System.getProperty("standin.seed", "stubs/server/standin/seed.json");
            ClinicServer standIn = new ClinicServer(JSON.parseObject(Files.readString(Path.of(file))));
            standIn.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            standIn.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "clinic-standin");
                t.setDaemon(true);
                return t;
            });
            standIn.server.setExecutor(standIn.executor);
            standIn.server.createContext("/", standIn::exchange);
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("clinic stand-in could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Feedback received so far: docId, content and gmtCreate of each. */
    public List<Map<String, String>> feedbacks() {
        return feedbacks;
    }

    /** The live data (seed plus changes); tests may change it, e.g. the app update entry. */
    public JSONObject data() {
        return seed;
    }

    /** Stored pictures by name, as served under baseUrl() + "/upload/pictures/". */
    public Map<String, byte[]> pictures() {
        return pictures;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8765"));
        System.out.println(start(port).baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Function<HttpForm, JSONObject> route = routes.get(path);
            if (route != null) {
                HttpForm form = HttpForm.parse(ex);
                String answer;
                synchronized (this) {
                    answer = JSON.toJSONString(route.apply(form), SerializerFeature.DisableCircularReferenceDetect);
                }
                send(ex, 200, "application/json;charset=UTF-8", answer.replace("{base}", baseUrl()));
            } else if (path.startsWith(PICTURES) && pictures.containsKey(path.substring(PICTURES.length()))) {
                String name = path.substring(PICTURES.length());
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type == null ? "application/octet-stream" : type, pictures.get(name));
            } else if (path.startsWith(PICTURES)) {
                send(ex, 404, "text/plain;charset=UTF-8", "no such picture");
            } else if ("GET".equals(ex.getRequestMethod())) {
                String page;
                synchronized (this) {
                    page = page(path, HttpForm.parse(ex));
                }
                send(ex, 200, "text/html;charset=UTF-8", page);
            } else {
                send(ex, 404, "application/json;charset=UTF-8", JSON.toJSONString(fail("接口不存在: " + path)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", JSON.toJSONString(fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    // ---------------------------------------------------------------- answers

    private JSONObject login(HttpForm f) {
        if (f.get("mobile").isEmpty() || f.get("password").isEmpty()) return fail("请输入账号和密码");
        JSONObject doctor = find("doctors", "docPhone", f.get("mobile"));
        if (doctor == null) return fail("账号不存在");
        String md5 = md5(doctor.getString("password"));
        if (!md5.equalsIgnoreCase(f.get("password"))) return fail("密码错误");
        JSONObject hospital = find("hospitals", "hosId", doctor.getString("hosId"));
        JSONObject doc = new JSONObject(new LinkedHashMap<>(doctor));
        doc.remove("password");
        doc.put("hospital", hospital);
        JSONObject user = new JSONObject(true);
        user.put("valid", 1);
        user.put("status", 1);
        user.put("userId", doctor.getString("docId"));
        user.put("userName", doctor.getString("docPhone"));
        user.put("userPwd", md5);
        user.put("realName", doctor.getString("docName"));
        user.put("hosId", doctor.getString("hosId"));
        user.put("doctor", doc);
        user.put("hospital", hospital);
        user.put("loginTime", now());
        return ok("登录成功").fluentPut("data", user);
    }

    /** Patients of a hospital, searched by name, mobile and attending doctor, with their latest visit. */
    private JSONObject menopauseList(HttpForm f) {
        if (f.get("hosId").isEmpty()) return fail("缺少参数: hosId");
        List<JSONObject> found = views("patients", p -> is(p, "hosId", f.get("hosId")) && has(p, "name", f.get("name"))
                && has(p, "mobile", f.get("mobile")) && has(p, "attendingDoctor", f.get("attendingDoctor")));
        for (JSONObject p : found) {
            rows("surveys").stream().filter(s -> is(s, "patId", p.getString("patId")))
                    .max(Comparator.comparing((JSONObject s) -> s.getLongValue("gmtCreate")))
                    .ifPresent(s -> List.of("supervisionNumber", "visitStatus", "reply").forEach(k -> p.put(k, s.get(k))));
        }
        return page(found, f);
    }

    private JSONObject surveyList(HttpForm f) {
        if (f.get("hosId").isEmpty() || f.get("patId").isEmpty()) return fail("缺少参数: hosId, patId");
        return page(views("surveys", s -> is(s, "patId", f.get("patId")) && is(s, "hosId", f.get("hosId"))
                && has(s, "serialNumber", f.get("serialNumber")) && has(s, "opcNumber", f.get("opcNumber"))), f);
    }

    private JSONObject inspectList(HttpForm f) {
        if (f.get("hosId").isEmpty() || f.get("patId").isEmpty()) return fail("缺少参数: hosId, patId");
        return page(views("inspections", i -> is(i, "patId", f.get("patId")) && is(i, "hosId", f.get("hosId"))
                && has(i, "serialNumber", f.get("serialNumber")) && has(i, "opcNumber", f.get("opcNumber"))
                && is(i, "supervisionNumber", f.get("supervisionNumber"))), f);
    }

    /** One row per visit of the patient, oldest first: supervisionNumber, visitStatus and the visit's surveyMainId. */
    private JSONObject supervisionNumbers(HttpForm f) {
        if (f.get("hosId").isEmpty() || f.get("patId").isEmpty()) return fail("缺少参数: hosId, patId");
        List<JSONObject> visits = new ArrayList<>();
        for (JSONObject s : views("surveys", s -> is(s, "patId", f.get("patId")) && is(s, "hosId", f.get("hosId")))) {
            JSONObject v = new JSONObject(true);
            List.of("patId", "hosId", "supervisionNumber", "visitStatus", "gmtCreate", "gmtModified").forEach(k -> v.put(k, s.get(k)));
            v.put("surveyMainId", s.get("id"));
            visits.add(0, v);
        }
        return list(visits, visits.size());
    }

    /** The patient's medication records whose text names any of the '#'-joined medications asked for. */
    private JSONObject medicationList(HttpForm f) {
        if (f.get("hosId").isEmpty() || f.get("patId").isEmpty()) return fail("缺少参数: hosId, patId");
        List<String> names = List.of(f.get("medication").split("#")).stream().map(String::trim)
                .filter(n -> !n.isEmpty()).collect(Collectors.toList());
        return page(views("medications", m -> is(m, "patId", f.get("patId")) && is(m, "hosId", f.get("hosId"))
                && (names.isEmpty() || names.stream().anyMatch(n -> m.getString("medInfo").contains(n)))), f);
    }

    /** The names of the checkable medication grid, for a known hospital. */
    private JSONObject medicationNames(HttpForm f) {
        if (find("hospitals", "hosId", f.get("hosId")) == null) return fail("医院不存在");
        List<JSONObject> names = new ArrayList<>();
        JSONArray all = seed.getJSONArray("medicationNames");
        for (int i = 0; i < all.size(); i++) {
            names.add(new JSONObject(true).fluentPut("id", i + 1).fluentPut("qOptions", all.getString(i)));
        }
        return list(names, names.size());
    }

    /** Scale results of one type ("1" Kupperman, "2" SAS, "3" SDS) for the patient, newest first. */
    private JSONObject scaleList(HttpForm f) {
        if (f.get("hosId").isEmpty() || f.get("patId").isEmpty() || f.get("type").isEmpty()) {
            return fail("缺少参数: hosId, patId, type");
        }
        List<JSONObject> found = views("scales", s -> is(s, "patId", f.get("patId")) && is(s, "hosId", f.get("hosId"))
                && is(s, "type", f.get("type")));
        for (JSONObject s : found) {
            s.put("scaleName", seed.getJSONObject("scaleTypes").getString(s.getString("type")));
            s.put("scaleReportUrl", "{base}" + SCALE_REPORT + s.getString("id"));
        }
        return page(found, f);
    }

    /** The doctor's special medical records in a hospital, searched by name, mobile and card number. */
    private JSONObject specialList(HttpForm f) {
        if (f.get("hosId").isEmpty()) return fail("缺少参数: hosId");
        return page(views("specialRecords", r -> is(r, "hosId", f.get("hosId")) && is(r, "doctorId", f.get("doctorId"))
                && has(r, "patName", f.get("name")) && has(r, "patMobile", f.get("mobile"))
                && has(r, "medicalCardNumber", f.get("medicalCardNumber"))), f);
    }

    private JSONObject specialInfo(HttpForm f) {
        JSONObject record = find("specialRecords", "id", f.get("id"));
        return record == null ? fail("记录不存在") : ok("查询成功").fluentPut("data", view(record));
    }

    private JSONObject saveSpecial(HttpForm f, boolean update) {
        if (f.get("hosId").isEmpty() || f.get("doctorId").isEmpty()) return fail("登录信息已失效，请重新登录");
        if (f.get("patName").isEmpty()) return fail("请填写患者姓名");
        JSONObject record = update ? find("specialRecords", "id", f.get("id")) : new JSONObject(true);
        if (record == null) return fail("记录不存在");
        if (update && !is(record, "doctorId", f.get("doctorId"))) return fail("无权修改他人的记录");
        if (!update) {
            record.put("id", nextSpecialId++);
            record.put("gmtCreate", now());
            seed.getJSONArray("specialRecords").add(record);
        }
        SPECIAL_FIELDS.stream().filter(f::has).forEach(k -> record.put(k, f.get(k)));
        record.put("gmtModified", now());
        return ok(update ? "修改成功" : "保存成功").fluentPut("data", record);
    }

    /** Keeps every uploaded file and answers their URLs, '#'-joined, in token. */
    private JSONObject uploadPictures(HttpForm f) {
        if (f.files.isEmpty()) return fail("请选择要上传的图片");
        if (f.files.stream().anyMatch(upload -> upload.bytes().length == 0)) return fail("图片内容为空");
        List<String> urls = new ArrayList<>();
        for (HttpForm.Upload upload : f.files) {
            String ext = upload.fileName().contains(".") ? upload.fileName().substring(upload.fileName().lastIndexOf('.')) : ".jpg";
            String name = "upload_" + nextPicture++ + ext.replaceAll("[^.A-Za-z0-9]", "");
            pictures.put(name, upload.bytes());
            urls.add("{base}" + PICTURES + name);
        }
        return ok("上传成功").fluentPut("token", String.join("#", urls));
    }

    private JSONObject feedback(HttpForm f) {
        if (f.get("content").isEmpty()) return fail("请填写反馈内容");
        if (find("doctors", "docId", f.get("docId")) == null) return fail("医生不存在，请重新登录");
        feedbacks.add(Map.of("docId", f.get("docId"), "content", f.get("content"), "gmtCreate", now()));
        return ok("感谢您的反馈");
    }

    private JSONObject updateInfo(HttpForm f) {
        if (f.get("type").isEmpty()) return fail("缺少参数: type");
        JSONObject info = seed.getJSONObject("appUpdates").getJSONObject(f.get("type"));
        return info == null ? fail("2", "暂无该应用的版本信息") : ok("查询成功").fluentPut("data", info);
    }

    /** A plain page: title from the first seed page whose match is in the path, text about the record asked for. */
    private String page(String path, HttpForm q) {
        JSONObject kind = rows("pages").stream().filter(p -> path.toLowerCase().contains(p.getString("match").toLowerCase()))
                .findFirst().orElse(new JSONObject().fluentPut("title", "医生端"));
        StringBuilder body = new StringBuilder("<h1>" + esc(kind.getString("title")) + "</h1>");
        if (kind.containsKey("text")) body.append("<p>").append(esc(kind.getString("text"))).append("</p>");
        JSONObject record = path.contains("scaleReport") ? find("scales", "id", q.get("id"))
                : q.has("mainId") ? find("surveys", "id", q.get("mainId")) : find("patients", "patId", q.get("patId"));
        if (record != null) {
            JSONObject v = view(record);
            body.append("<p>患者：").append(esc(v.getString("name"))).append("，门诊号：").append(esc(v.getString("opcNumber")));
            if (v.containsKey("supervisionNumber")) body.append("，访视编号：").append(esc(v.getString("supervisionNumber")));
            if (v.containsKey("scaleScore")) {
                body.append("，").append(esc(seed.getJSONObject("scaleTypes").getString(v.getString("type"))))
                        .append("：").append(esc(v.getString("scaleScore"))).append("分");
            }
            body.append("</p>");
        }
        if (kind.getBooleanValue("form")) {
            body.append("<form><input type=\"file\" accept=\"image/*\"></form>")
                    .append("<button onclick=\"android.setResultPageFinish()\">提交</button>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(kind.getString("title")) + "</title></head><body>"
                + body + "</body></html>";
    }

    // ---------------------------------------------------------------- data helpers

    private List<JSONObject> rows(String table) {
        return seed.getJSONArray(table).stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    private JSONObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        return rows(table).stream().filter(r -> value.equals(r.getString(field))).findFirst().orElse(null);
    }

    /** Rows of a table seen with their patient's, visit's and hospital's fields, filtered, newest first. */
    private List<JSONObject> views(String table, Predicate<JSONObject> filter) {
        return rows(table).stream().map(this::view).filter(filter)
                .sorted(Comparator.comparing((JSONObject r) -> r.getLongValue("gmtModified")).reversed())
                .collect(Collectors.toList());
    }

    /** A copy of the row with its patient's, visit's and hospital's fields; the row's own fields win. */
    private JSONObject view(JSONObject row) {
        JSONObject out = new JSONObject(true);
        JSONObject patient = find("patients", "patId", row.getString("patId"));
        if (patient != null) PATIENT_FIELDS.forEach(k -> out.put(k, patient.get(k)));
        String visitId = row.containsKey("mainId") ? row.getString("mainId") : row.getString("surveyMainId");
        JSONObject visit = find("surveys", "id", visitId);
        if (visit != null) VISIT_FIELDS.forEach(k -> out.put(k, visit.get(k)));
        out.putAll(row);
        out.putIfAbsent("gmtModified", out.get("gmtCreate"));
        JSONObject hospital = find("hospitals", "hosId", out.getString("hosId"));
        if (hospital != null) {
            out.put("hosName", hospital.get("hosName"));
            out.put("hosLogo", hospital.get("hosLogo"));
        }
        if (out.containsKey("birthday")) {
            out.put("age", Period.between(LocalDate.parse(out.getString("birthday")), LocalDate.now()).getYears());
        }
        return out;
    }

    /** Page "start" (1-based) of "pageSize" rows; all rows when no page size is given. */
    private static JSONObject page(List<JSONObject> rows, HttpForm f) {
        int size = number(f.get("pageSize")), pageNo = Math.max(1, number(f.get("start")));
        if (size <= 0) return list(rows, rows.size());
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        return list(rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
    }

    private static JSONObject list(List<JSONObject> rows, int total) {
        if (rows.isEmpty()) return fail("2", "暂无数据");
        return ok("查询成功").fluentPut("total", String.valueOf(total)).fluentPut("list", rows);
    }

    private static boolean is(JSONObject row, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(row.getString(field));
    }

    private static boolean has(JSONObject row, String field, String wanted) {
        return wanted.isEmpty() || (row.getString(field) != null && row.getString(field).contains(wanted));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject ok(String msg) {
        return new JSONObject(true).fluentPut("code", "1").fluentPut("msg", msg);
    }

    private static JSONObject fail(String msg) {
        return fail("0", msg);
    }

    private static JSONObject fail(String code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
