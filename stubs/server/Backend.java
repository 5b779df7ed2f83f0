// Stand-in for the app's backend: the state (seeded from seed.json) and every endpoint's answer computed from it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** The endpoints; one instance per server, so each server starts from the seed. */
class Backend {

    /** One account: its login, push token, profile, KTP form, sign-in, gold, records, download history and messages. */
    static class Account {
        String accountId, phone, password, pushToken, nickname = "", avatar = "", switchOpen = "0";
        int gold, signDay, lastAward;
        LocalDate lastSign;
        JsonObject detail = new JsonObject();
        final List<JsonObject> records = new ArrayList<>();
        final List<String> downloads = new ArrayList<>();
        JsonArray messages = new JsonArray();
    }

    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> byId = new HashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, JsonObject> productById = new HashMap<>();
    private final JsonObject seed;
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Set<String>> likers = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Integer> awards = new ArrayList<>();
    private int nextAccountId = 1001, nextUpload = 1;

    Backend() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.accountId = o.get("accountId").getAsString();
            a.phone = o.get("phone").getAsString();
            a.password = o.get("password").getAsString();
            a.nickname = o.get("nickname").getAsString();
            a.avatar = o.get("avatar").getAsString();
            a.gold = o.get("gold").getAsInt();
            a.switchOpen = o.get("switchOpen").getAsString();
            a.signDay = o.get("signDay").getAsInt();
            if (o.has("lastAward")) a.lastAward = o.get("lastAward").getAsInt();
            // signedDaysAgo: 0 = today, 1 = yesterday; absent = never signed
            if (o.has("signedDaysAgo")) a.lastSign = LocalDate.now().minusDays(o.get("signedDaysAgo").getAsInt());
            a.detail = o.getAsJsonObject("detail");
            for (JsonElement r : o.getAsJsonArray("records")) a.records.add(r.getAsJsonObject());
            for (JsonElement d : o.getAsJsonArray("downloads")) a.downloads.add(d.getAsString());
            if (o.has("messages")) a.messages = o.getAsJsonArray("messages");
            byPhone.put(a.phone, a);
            byId.put(a.accountId, a);
            nextAccountId = Math.max(nextAccountId, Integer.parseInt(a.accountId) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.add(p);
            productById.put(p.get("id").getAsString(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(c);
            likers.put(c.get("id").getAsString(), new HashSet<String>());
        }
        for (JsonElement e : seed.getAsJsonArray("awards")) awards.add(e.getAsInt());
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("images").entrySet()) {
            files.put(f.getKey(), png(f.getValue().getAsString()));
        }
    }

    /** A 96x96 PNG of one colour ("#RRGGBB"), for seeded logos and pictures. */
    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    static JsonObject answer(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        return answer(0, "success", result);
    }

    private static JsonObject fail(String msg) {
        return answer(1, msg, null);
    }

    private static JsonObject notLoggedIn() {
        return answer(401, "Silakan masuk terlebih dahulu", null);
    }

    /** Answers one endpoint; base is "http://host:port" as the client addressed this server. */
    synchronized JsonObject call(String endpoint, Map<String, String> form, Map<String, StubServer.Upload> uploads, String base) {
        Account user = byId.get(val(form, "userId"));
        JsonObject answer;
        switch (endpoint) {
            case "verify": answer = verify(form); break;
            case "register": answer = register(form); break;
            case "reset_password": answer = resetPassword(form); break;
            case "phone": answer = login(form); break;
            case "logout": answer = ok(new JsonPrimitive("")); break;
            case "push_token": answer = user == null ? notLoggedIn() : pushToken(user, form); break;
            case "info": answer = user == null ? notLoggedIn() : ok(info(user)); break;
            case "alt_info": answer = user == null ? notLoggedIn() : altInfo(user, form); break;
            case "ali_upload": answer = upload(uploads.get("file"), base); break;
            case "save_detail": answer = user == null ? notLoggedIn() : saveDetail(user, form); break;
            case "user_detail": answer = user == null ? notLoggedIn() : ok(pick(user.detail, DETAIL)); break;
            // SigninActivity asks also when logged out: it then shows a fresh cycle
            case "user_info": answer = ok(signInfo(user != null ? user : new Account())); break;
            case "user_sign": answer = user == null ? notLoggedIn() : sign(user); break;
            case "push_open": answer = user == null ? notLoggedIn() : pushOpen(user); break;
            case "gold_info": answer = user == null ? notLoggedIn() : ok(goldInfo(user)); break;
            case "withdrawal": answer = user == null ? notLoggedIn() : withdraw(user, form); break;
            case "record_list": answer = user == null ? notLoggedIn() : ok(list(user.records)); break;
            case "message_url": answer = ok(page(user == null ? new JsonArray() : user.messages, form)); break;
            case "home_list": answer = ok(page(pick(products, HOME), form)); break;
            case "banner": answer = ok(seed.getAsJsonArray("banners")); break;
            case "order_list": answer = ok(seed.getAsJsonArray("orders")); break;
            case "pro_list": answer = ok(pick(productsBy(val(form, "orderKey"), val(form, "orderType")), LIST)); break;
            case "pro_info": answer = productInfo(val(form, "productId")); break;
            case "commentlist": answer = ok(commentList(user, val(form, "productId"))); break;
            case "operate": answer = user == null ? notLoggedIn() : operate(user, form); break;
            case "down_click":
            case "apps_flyer_click": answer = click(user, val(form, "productId")); break;
            case "down_list": answer = ok(history(user)); break;
            default: answer = answer(404, "Unknown endpoint: " + endpoint, null);
        }
        return (JsonObject) absolute(answer, base);
    }

    private static String val(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    /** Server-relative file paths ("/files/...") in a result become full URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().startsWith("/files/") ? new JsonPrimitive(base + p.getAsString()) : p;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x, base));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), absolute(x.getValue(), base));
        return out;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** The named fields of o; "name:I" gives a JSON number, other fields strings; absent fields are left out. */
    private static JsonObject pick(JsonObject o, String fields) {
        JsonObject out = new JsonObject();
        for (String f : fields.split(" ")) {
            boolean number = f.endsWith(":I");
            String name = number ? f.substring(0, f.length() - 2) : f;
            JsonElement v = o.get(name);
            if (v == null || v.isJsonNull()) continue;
            if (!v.isJsonPrimitive()) out.add(name, v);
            else if (number) out.addProperty(name, v.getAsNumber());
            else out.addProperty(name, v.getAsString());
        }
        return out;
    }

    private static JsonArray pick(Iterable<? extends JsonElement> items, String fields) {
        JsonArray out = new JsonArray();
        for (JsonElement o : items) out.add(pick(o.getAsJsonObject(), fields));
        return out;
    }

    /** Page pageNo (from 1) of pageSize items (default 10). */
    private static JsonArray page(JsonArray all, Map<String, String> form) {
        int pageNo = Math.max(1, number(val(form, "pageNo"), 1));
        int pageSize = Math.max(1, number(val(form, "pageSize"), 10));
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) out.add(all.get(i));
        return out;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ---- accounts

    /** Local form of a number: digits only, without a leading country code 62 or trunk 0. */
    private static String phone(Map<String, String> form) {
        String p = val(form, "phone").replaceAll("[^0-9]", "");
        if (p.startsWith("62")) p = p.substring(2);
        if (p.startsWith("0")) p = p.substring(1);
        return p;
    }

    private static JsonObject user(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.accountId);
        return o;
    }

    /** The app sends only the phone (for register and reset alike), so any given number passes. */
    private JsonObject verify(Map<String, String> form) {
        String phone = phone(form);
        if (phone.isEmpty()) return fail("Nomor ponsel kosong");
        JsonObject o = new JsonObject();
        o.addProperty("registered", byPhone.containsKey(phone) ? "1" : "0");
        return ok(o);
    }

    private JsonObject register(Map<String, String> form) {
        String phone = phone(form), password = val(form, "password");
        if (phone.isEmpty()) return fail("Nomor ponsel kosong");
        if (password.isEmpty()) return fail("Kata sandi kosong");
        if (byPhone.containsKey(phone)) return fail("Nomor ponsel sudah terdaftar");
        Account a = new Account();
        a.accountId = String.valueOf(nextAccountId++);
        a.phone = phone;
        a.password = password;
        a.detail.addProperty("state", "-2");
        byPhone.put(phone, a);
        byId.put(a.accountId, a);
        return ok(user(a));
    }

    private JsonObject resetPassword(Map<String, String> form) {
        String phone = phone(form), password = val(form, "password");
        if (phone.isEmpty()) return fail("Nomor ponsel kosong");
        if (password.isEmpty()) return fail("Kata sandi kosong");
        Account a = byPhone.get(phone);
        if (a == null) return fail("Nomor ponsel belum terdaftar");
        a.password = password;
        return ok(user(a));
    }

    private JsonObject login(Map<String, String> form) {
        String phone = phone(form), password = val(form, "password");
        if (phone.isEmpty()) return fail("Nomor ponsel kosong");
        if (password.isEmpty()) return fail("Kata sandi kosong");
        Account a = byPhone.get(phone);
        if (a == null) return fail("Nomor ponsel belum terdaftar");
        if (!a.password.equals(password)) return fail("Kata sandi salah");
        return ok(user(a));
    }

    /** Keeps the device's push token on the account, so that pushes can reach it. */
    private static JsonObject pushToken(Account a, Map<String, String> form) {
        if (val(form, "token").isEmpty()) return fail("Token kosong");
        a.pushToken = val(form, "token");
        return ok(new JsonPrimitive("success"));
    }

    synchronized String pushToken(String accountId) {
        Account a = byId.get(accountId);
        return a == null ? null : a.pushToken;
    }

    // ---- profile and KTP

    private static JsonObject info(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", a.phone);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        o.addProperty("detailState", a.detail.get("state").getAsString());
        return o;
    }

    private static JsonObject altInfo(Account a, Map<String, String> form) {
        if (form.containsKey("nickName")) a.nickname = val(form, "nickName");
        if (form.containsKey("avatar")) a.avatar = val(form, "avatar");
        return ok(info(a));
    }

    private JsonObject upload(StubServer.Upload file, String base) {
        if (file == null || file.bytes.length == 0) return fail("File kosong");
        String ext = file.fileName.lastIndexOf('.') > 0 ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
        String name = "upload" + (nextUpload++) + ext.toLowerCase();
        files.put(name, file.bytes);
        JsonArray urls = new JsonArray();
        urls.add(base + "/files/" + name);
        return ok(urls);
    }

    private static final String DETAIL = "state realName identifyCode address income job education religion"
            + " identifyImgFront identifyImgRear identifyImgHand";

    private static final String[][] DETAIL_FIELDS = {
            {"realName", "Nama Sesuai KTP"}, {"phone", "Nomor Ponsel"}, {"identifyCode", "Nomor KTP"},
            {"income", "Pendapatan"}, {"address", "Alamat"}, {"job", "Pekerjaan"}, {"education", "Pendidikan"},
            {"religion", "Agama"}, {"identifyImgFront", "Foto KTP depan"}, {"identifyImgRear", "Foto KTP belakang"},
            {"identifyImgHand", "Foto memegang KTP"}};

    /** Every field must be filled; the saved form goes under review (state "0"). */
    private static JsonObject saveDetail(Account a, Map<String, String> form) {
        for (String[] f : DETAIL_FIELDS) {
            if (val(form, f[0]).isEmpty()) return fail(f[1] + " belum diisi.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("state", "0");
        for (String[] f : DETAIL_FIELDS) d.addProperty(f[0], val(form, f[0]));
        a.detail = d;
        return ok(pick(d, DETAIL));
    }

    // ---- sign-in and gold

    /** The run of days signed so far: kept while the last sign-in was today or yesterday. */
    private static int signDay(Account a) {
        LocalDate today = LocalDate.now();
        return a.lastSign != null && !a.lastSign.isBefore(today.minusDays(1)) ? a.signDay : 0;
    }

    private static boolean signedToday(Account a) {
        return LocalDate.now().equals(a.lastSign);
    }

    private JsonObject signInfo(Account a) {
        boolean signed = signedToday(a);
        int day = signDay(a);
        JsonObject o = new JsonObject();
        o.addProperty("signDay", String.valueOf(day));
        o.addProperty("isSign", signed ? "1" : "0");
        // today's award once signed, else the one the next sign-in gives
        o.addProperty("award", signed ? a.lastAward : awards.get(day >= 7 ? 0 : day));
        o.addProperty("switchOpen", a.switchOpen);
        JsonArray list = new JsonArray();
        for (Integer award : awards) list.add(award);
        o.add("awards", list);
        return o;
    }

    private JsonObject sign(Account a) {
        if (signedToday(a)) return fail("Anda sudah absen hari ini");
        int day = signDay(a);
        a.signDay = day >= 7 ? 1 : day + 1;
        a.lastSign = LocalDate.now();
        a.lastAward = awards.get(a.signDay - 1);
        a.gold += a.lastAward;
        addRecord(a, String.valueOf(a.lastAward), "Bonus absen hari ke-" + a.signDay);
        JsonObject o = new JsonObject();
        o.addProperty("isComplete", "1");
        o.addProperty("award", a.lastAward);
        return ok(o);
    }

    private static JsonObject pushOpen(Account a) {
        a.switchOpen = "1".equals(a.switchOpen) ? "0" : "1";
        JsonObject o = new JsonObject();
        o.addProperty("switchOpen", a.switchOpen);
        return ok(o);
    }

    private static void addRecord(Account a, String change, String describe) {
        JsonObject r = new JsonObject();
        r.addProperty("changeBalance", change);
        r.addProperty("describeInfo", describe);
        r.addProperty("gmtCreate", now());
        a.records.add(0, r);
    }

    private JsonObject goldInfo(Account a) {
        JsonObject o = new JsonObject();
        o.add("drawList", seed.getAsJsonArray("drawList"));
        o.addProperty("totalBalance", a.gold);
        return o;
    }

    /** amount is the gold of one drawList option [gold, rupiah]. */
    private JsonObject withdraw(Account a, Map<String, String> form) {
        int amount = number(val(form, "amount"), -1);
        JsonArray option = null;
        for (JsonElement e : seed.getAsJsonArray("drawList")) {
            if (e.getAsJsonArray().get(0).getAsInt() == amount) option = e.getAsJsonArray();
        }
        if (option == null) return fail("Jumlah penarikan tidak valid");
        if (a.gold < amount) return fail("Saldo emas tidak cukup");
        a.gold -= amount;
        addRecord(a, "-" + amount, "Tukar " + amount + " emas ke Rp " + option.get(1).getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("totalBalance", a.gold);
        return ok(o);
    }

    // ---- products, comments, clicks

    private static final String HOME = "id name logo grade btnCopyWriting introduction passTime dayRate maxAmount";
    private static final String LIST = "id name logo grade maxAmount dayRate passTime linkType activityUrl downloadUrl"
            + " openType afAppid packageName";
    private static final String HISTORY = "id:I name logo packageName openType:I downloadUrl afAppid";
    private static final String DETAIL_PRODUCT = "id:I name logo grade passRateGrade lendingRateGrade serviceChargeGrade"
            + " gpScore dayRate packageName downloadUrl openType:I afAppid productIntroduceLink loanCondition loanCounts"
            + " loanTimes loanStep auditInfo";

    /** All products sorted by orderKey (a product field), orderType "asc" or "desc". */
    private List<JsonObject> productsBy(final String key, String type) {
        List<JsonObject> sorted = new ArrayList<>(products);
        if (!key.isEmpty()) {
            Comparator<JsonObject> byKey = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return Double.compare(sortValue(x, key), sortValue(y, key));
                }
            };
            Collections.sort(sorted, "desc".equalsIgnoreCase(type) ? Collections.reverseOrder(byKey) : byKey);
        }
        return sorted;
    }

    private static double sortValue(JsonObject p, String key) {
        try {
            return p.has(key) ? Double.parseDouble(p.get(key).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject productInfo(String id) {
        JsonObject p = productById.get(id);
        return p == null ? fail("Produk tidak ditemukan") : ok(pick(p, DETAIL_PRODUCT));
    }

    private JsonArray commentList(Account user, String productId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            if (!c.get("productId").getAsString().equals(productId)) continue;
            out.add(comment(c, user));
        }
        return out;
    }

    private JsonObject comment(JsonObject c, Account user) {
        Set<String> who = likers.get(c.get("id").getAsString());
        JsonObject o = pick(c, "id productId nickName avatar content");
        o.addProperty("likeNum", String.valueOf(c.get("likeNum").getAsInt() + who.size()));
        o.addProperty("isLike", user != null && who.contains(user.accountId) ? "1" : "0");
        return o;
    }

    /** likeType "1" likes the comment for this user, "0" takes the like back. */
    private JsonObject operate(Account user, Map<String, String> form) {
        Set<String> who = likers.get(val(form, "commentId"));
        if (who == null) return fail("Komentar tidak ditemukan");
        if ("1".equals(val(form, "likeType"))) who.add(user.accountId);
        else who.remove(user.accountId);
        for (JsonObject c : comments) {
            if (c.get("id").getAsString().equals(val(form, "commentId"))) return ok(comment(c, user));
        }
        return fail("Komentar tidak ditemukan");
    }

    /** A download or store click: the product goes to the front of the user's download history. */
    private JsonObject click(Account user, String productId) {
        if (!productById.containsKey(productId)) return fail("Produk tidak ditemukan");
        if (user != null) {
            user.downloads.remove(productId);
            user.downloads.add(0, productId);
        }
        return ok(new JsonPrimitive("success"));
    }

    private JsonArray history(Account user) {
        JsonArray out = new JsonArray();
        if (user != null) {
            for (String id : user.downloads) out.add(pick(productById.get(id), HISTORY));
        }
        return out;
    }
}
