// Stand-in of the app's backend server: the in-memory data (seeded from seed.json) and the row views built from it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Last SMS code per phone. */
    final Map<String, String> sms = new HashMap<>();
    /** Token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Stored uploads by relative path ("files/..."). */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();

    Store(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement v = resolveTimes(e.getValue(), now);
            if (v.isJsonArray()) {
                List<JsonObject> rows = rows(e.getKey());
                for (JsonElement x : v.getAsJsonArray()) rows.add(x.getAsJsonObject());
            }
        }
    }

    /** Seed strings "@now", "@now+30h", "@now-3d", "@now+15m" become epoch-millisecond strings. */
    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveTimes(x, now));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), resolveTimes(x.getValue(), now));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("@now(?:([+-]\\d+)([mhd]))?").matcher(e.getAsString());
            if (m.matches()) {
                long t = now;
                if (m.group(1) != null) {
                    long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? HOUR : DAY;
                    t += Long.parseLong(m.group(1)) * unit;
                }
                return new JsonPrimitive(String.valueOf(t));
            }
        }
        return e;
    }

    // ---- tables ----

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject byId(String table, Integer id) {
        if (id == null) return null;
        for (JsonObject o : rows(table)) if (id.equals(i(o, "id"))) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : rows(table)) if (p.test(o)) return o;
        return null;
    }

    /** Adds a row with the next id, stamping sys_created/sys_modified. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, i(o, "id") == null ? 0 : i(o, "id"));
        row.addProperty("id", max + 1);
        String now = now();
        if (!row.has("sys_created")) row.addProperty("sys_created", now);
        row.addProperty("sys_modified", now);
        rows(table).add(row);
        return row;
    }

    // ---- value helpers ----

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    static long ms(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static int i(JsonObject o, String k, int def) {
        Integer v = i(o, k);
        return v == null ? def : v;
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Stored value equals v, as text or as a number ("224" equals 224). */
    static boolean eq(JsonObject o, String k, Object v) {
        String a = s(o, k);
        if (v == null || a == null) return false;
        String b = String.valueOf(v);
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static double round(double v, int places) {
        double p = Math.pow(10, places);
        return Math.round(v * p) / p;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("k1", v1, "k2", v2, ...) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static boolean contains(String hay, String needle) {
        return needle == null || hay != null && hay.contains(needle);
    }

    int pageSize() {
        JsonObject c = first("config", o -> "paging".equals(s(o, "fn_code")) && "pageSize".equals(s(o, "key")));
        try {
            return c == null ? 10 : Integer.parseInt(s(c, "value"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    String number(String prefix, int digits) {
        StringBuilder b = new StringBuilder(prefix);
        for (int n = 0; n < digits; n++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Keeps an uploaded file and answers its relative path ("files/<n>_<name>"), served back by the server. */
    String saveFile(Req.Upload up) {
        String name = up.name == null || up.name.isEmpty() ? "upload" : up.name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + (rows("uploads").size() + 1) + "_" + name;
        files.put(path, up.data);
        insert("uploads", obj("path", path, "name", up.name, "size", up.data.length));
        return path;
    }

    // ---- users ----

    JsonObject userByPhone(String phone) {
        return phone == null ? null : first("users", u -> phone.equals(s(u, "phone_number")));
    }

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    String issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, i(u, "id"));
        return t;
    }

    boolean isPlus(JsonObject u) {
        return ms(u, "plus_end_time") > System.currentTimeMillis();
    }

    double pointBalance(JsonObject u) {
        double sum = 0;
        for (JsonObject p : where("points", p -> eq(p, "user_id", i(u, "id")))) sum += (i(p, "type", 1) == 2 ? -1 : 1) * d(p, "value");
        return round(sum, 2);
    }

    /** The User entity as the app reads it (no password). */
    JsonObject userRow(JsonObject u) {
        int id = i(u, "id");
        JsonObject o = u.deepCopy();
        o.remove("user_password");
        o.addProperty("user_id", id);
        o.addProperty("username", s(u, "phone_number"));
        o.addProperty("is_plus", isPlus(u));
        o.addProperty("point", pointBalance(u));
        int vouchers = 0, vips = 0;
        for (JsonObject c : where("cards", c -> eq(c, "user_id", id))) {
            if (i(c, "type", 2) == 1) vips++;
            else if (cardStatus(c) == 1) vouchers++;
        }
        o.addProperty("coupon_count", vouchers);
        o.addProperty("voucher_count", vouchers);
        o.addProperty("vip_card_count", vips);
        if (!o.has("im_newbie")) o.addProperty("im_newbie", 0);
        return o;
    }

    // ---- vendors and goods ----

    JsonObject city(Object id) {
        return first("cities", c -> eq(c, "id", id));
    }

    /** Distance in km (1 decimal) from the caller's position, or from the vendor's city centre when none was sent. */
    String distance(JsonObject v, double[] loc) {
        double la = d(v, "lat"), lo = d(v, "lon");
        double[] from = loc;
        if (from == null) {
            JsonObject c = city(s(v, "city_id"));
            from = new double[]{d(c, "lat"), d(c, "lon")};
        }
        double r = 6371, p1 = Math.toRadians(from[0]), p2 = Math.toRadians(la);
        double dp = p2 - p1, dl = Math.toRadians(lo - from[1]);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.valueOf(round(2 * r * Math.asin(Math.sqrt(a)), 1));
    }

    List<JsonObject> reviewsOfVendor(int vendorId) {
        return where("reviews", c -> eq(c, "vendor_id", vendorId));
    }

    static double avgStars(List<JsonObject> reviews, double def) {
        if (reviews.isEmpty()) return def;
        double sum = 0;
        for (JsonObject c : reviews) sum += d(c, "star_level");
        return round(sum / reviews.size(), 1);
    }

    /** Units of a goods item sold: seed count plus paid orders. */
    int sold(JsonObject g) {
        int n = i(g, "sales_count", 0);
        for (JsonObject o : where("orders", o -> eq(o, "good_id", i(g, "id")) && i(o, "status", 0) == 2)) n += i(o, "count", 1);
        return n;
    }

    static JsonArray images(JsonObject src, String key) {
        JsonArray a = new JsonArray();
        JsonElement list = src.get(key);
        if (list != null && list.isJsonArray()) {
            int n = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                n++;
                a.add(e.isJsonObject() ? e : obj("id", n, "urlname", e.getAsString(), "name", s(src, "name") + n));
            }
        }
        return a;
    }

    JsonObject vendor(Integer id) {
        return byId("vendors", id);
    }

    /** A vendor as a Shop row (no good_id, so the app lays it out as a vendor). */
    JsonObject vendorRow(JsonObject v, double[] loc) {
        int id = i(v, "id");
        List<JsonObject> reviews = reviewsOfVendor(id);
        List<JsonObject> goods = where("goods", g -> eq(g, "vendor_id", id));
        int sales = 0;
        JsonArray few = new JsonArray();
        for (JsonObject g : goods) {
            int sold = sold(g);
            sales += sold;
            if (few.size() < 3 && i(g, "type", 0) != 1) {
                few.add(obj("id", i(g, "id"), "good_id", i(g, "id"), "vendor_id", id, "name", s(g, "name"), "icon", s(g, "icon"),
                        "sales_count", String.valueOf(sold), "price", d(g, "price"), "discount_price", d(g, "discount_price")));
            }
        }
        JsonArray imgs = images(v, "images");
        return obj("id", id, "vendor_id", id, "name", s(v, "name"), "vendor_name", s(v, "name"), "icon", s(v, "icon"),
                "address", s(v, "address"), "telephone", s(v, "telephone"), "business_area", s(v, "business_area"),
                "business_hours", s(v, "business_hours"), "arpu", d(v, "arpu"),
                "star_level", avgStars(reviews, d(v, "star_level")), "reviews_count", reviews.size(),
                "service_label", s(v, "service_label"), "coordinate", obj("latitude", d(v, "lat"), "longitude", d(v, "lon")),
                "latitude", d(v, "lat"), "longitude", d(v, "lon"), "position", "POINT(" + d(v, "lon") + " " + d(v, "lat") + ")",
                "distance", distance(v, loc), "city_id", s(v, "city_id"), "category_id", i(v, "category_id"),
                "imagesList", imgs, "images_count", imgs.size(), "detail", s(v, "detail"), "prompt", s(v, "prompt"),
                "status", i(v, "status", 1), "server_time", now(), "vipday_discount", d(v, "vipday_discount"),
                "vipday_start", s(v, "vipday_start"), "vipday_end", s(v, "vipday_end"), "is_plus", i(v, "is_plus", 0),
                "is_union", i(v, "is_union", 0), "activity", s(v, "activity"), "sales_count", sales, "goods", few);
    }

    /** A goods item (group buy, combo, flash sale, discount, ticket, VIP card) as a Good/Shop row. */
    JsonObject goodRow(JsonObject g, double[] loc) {
        int id = i(g, "id");
        JsonObject v = vendor(i(g, "vendor_id"));
        List<JsonObject> reviews = where("reviews", c -> eq(c, "object_id", id) && i(c, "object_type", 0) != 3);
        int sold = sold(g);
        JsonArray imgs = images(g, "images");
        JsonObject o = obj("id", id, "good_id", id, "vendor_id", i(g, "vendor_id"), "vendor_name", s(v, "name"),
                "name", s(g, "name"), "good_name", s(g, "name"), "icon", s(g, "icon"), "price", d(g, "price"),
                "discount_price", d(g, "discount_price"), "plus_price", d(g, "plus_price"), "type", i(g, "type"),
                "activity_status", i(g, "activity_status", 0), "sales_count", sold,
                "group_count", i(g, "group_count", 0) + sold - i(g, "sales_count", 0), "group_max", i(g, "group_max"),
                "limits", i(g, "limits"), "label", s(g, "label"), "detail", s(g, "detail"), "prompt", s(g, "prompt"),
                "description", s(g, "description"), "begin_time", s(g, "begin_time"), "end_time", s(g, "end_time"),
                "sys_time", now(), "imagesList", imgs, "images_count", imgs.size(), "status", i(g, "status", 1),
                "star_level", avgStars(reviews, d(v, "star_level")), "reviews_count", reviews.size(),
                "free_appointment", s(g, "free_appointment"), "is_cancel", g.has("is_cancel") && g.get("is_cancel").getAsBoolean(),
                "face_value", d(g, "face_value"), "city_id", s(v, "city_id"));
        if (v != null) {
            o.add("coordinate", obj("latitude", d(v, "lat"), "longitude", d(v, "lon")));
            o.addProperty("latitude", d(v, "lat"));
            o.addProperty("longitude", d(v, "lon"));
            o.addProperty("business_area", s(v, "business_area"));
            o.addProperty("address", s(v, "address"));
            o.addProperty("telephone", s(v, "telephone"));
            o.addProperty("service_label", s(v, "service_label"));
            o.addProperty("distance", distance(v, loc));
            o.addProperty("is_plus", i(v, "is_plus", 0));
        }
        return o;
    }

    /** Goods whose vendor is in the city (any city when cityId is null). */
    List<JsonObject> goodsIn(Object cityId, Predicate<JsonObject> p) {
        return where("goods", g -> {
            JsonObject v = vendor(i(g, "vendor_id"));
            return v != null && (cityId == null || eq(v, "city_id", cityId)) && p.test(g);
        });
    }

    List<JsonObject> vendorsIn(Object cityId, Predicate<JsonObject> p) {
        return where("vendors", v -> (cityId == null || eq(v, "city_id", cityId)) && p.test(v));
    }

    boolean collected(int userId, int type, int objectId) {
        return first("collections", c -> eq(c, "user_id", userId) && eq(c, "type", type) && eq(c, "object_id", objectId)) != null;
    }

    // ---- cards and payment ----

    /** Card status with expiry applied: an unused card past its expiration date reads 4 (disabled). */
    static int cardStatus(JsonObject c) {
        int st = i(c, "status", 1);
        long exp = ms(c, "expiration_date");
        return st == 1 && exp > 0 && exp < System.currentTimeMillis() ? 4 : st;
    }

    JsonObject issueVoucher(int userId, String name, double face, double limits, String cityId, Integer vendorId, int days, Integer orderId, Integer goodId) {
        JsonObject v = vendor(vendorId);
        long now = System.currentTimeMillis();
        return insert("cards", obj("user_id", userId, "type", 2, "card_name", name, "card_number", number("YD", 10),
                "face_value", face, "limits", limits, "city_id", cityId == null ? "0" : cityId, "vendor_id", vendorId == null ? 0 : vendorId,
                "card_vendor_name", v == null ? "优得平台" : s(v, "name"), "effective_date", String.valueOf(now),
                "expiration_date", String.valueOf(now + days * DAY), "status", 1, "good_id", goodId, "generate_order_id", orderId));
    }

    /** Moves an order to PAYED and issues what it bought: vouchers, VIP card balance, redemption codes, a bill's lucky-box voucher, PLUS time. */
    void markPaid(JsonObject o) {
        if (i(o, "status", 0) == 2) return;
        long now = System.currentTimeMillis();
        o.addProperty("status", 2);
        // an order awaits its review only once paid (the app reads review_status 0 as "待评价")
        o.addProperty("review_status", 0);
        o.addProperty("pay_date", String.valueOf(now));
        o.addProperty("sys_modified", String.valueOf(now));
        int uid = i(o, "user_id");
        int type = i(o, "type", 0);
        // a use state comes with payment: a bill paid at the shop is used, anything else awaits its use
        o.addProperty("use_status", type == 3 ? 1 : 0);
        int count = i(o, "count", 1);
        JsonObject g = byId("goods", i(o, "good_id"));
        if (type == 2 && g != null) {
            JsonObject v = vendor(i(g, "vendor_id"));
            for (int n = 0; n < count; n++) {
                issueVoucher(uid, s(g, "name"), d(g, "face_value"), d(g, "limits"), s(v, "city_id"), i(g, "vendor_id"),
                        i(g, "card_days", 90), i(o, "id"), i(g, "id"));
            }
        } else if (type == 1 && g != null) {
            double add = d(g, "face_value") * count;
            JsonObject card = first("cards", c -> eq(c, "user_id", uid) && i(c, "type", 0) == 1 && eq(c, "vendor_id", i(g, "vendor_id")));
            if (card == null) {
                card = insert("cards", obj("user_id", uid, "type", 1, "name", s(g, "name"), "card_name", s(g, "name"),
                        "card_number", number("VIP", 9), "vendor_id", i(g, "vendor_id"), "balance", 0.0, "status", 1,
                        "good_id", i(g, "id"), "generate_order_id", i(o, "id")));
            }
            card.addProperty("balance", round(d(card, "balance") + add, 2));
            insert("card_usage", obj("user_id", uid, "card_id", i(card, "id"), "mode", 0, "vendor_id", i(g, "vendor_id"),
                    "vendor_name", s(o, "vendor_name"), "money", add, "price", d(o, "money"), "discount_price", d(o, "money")));
        } else if (type >= 4 && type <= 7 && g != null) {
            for (int n = 0; n < count; n++) {
                insert("codes", obj("user_id", uid, "order_id", i(o, "id"), "generate_order_id", i(o, "id"), "good_id", i(g, "id"),
                        "type", type, "card_name", s(g, "name"), "card_number", number("", 12), "icon", s(g, "icon"), "count", 1,
                        "money", d(g, "discount_price"), "charge_off", 0, "expiration_date", String.valueOf(now + i(g, "card_days", 90) * DAY)));
            }
        } else if (type == 3) {
            // the lucky box: a bill paid with at least the seeded amount earns the seeded voucher
            JsonObject box = first("lucky_box", b -> d(o, "cash") >= d(b, "min_cash"));
            if (box != null) issueVoucher(uid, s(box, "card_name"), d(box, "face_value"), d(box, "limits"), "0", null, i(box, "days", 30), i(o, "id"), null);
        } else if (type == 9) {
            JsonObject u = byId("users", uid);
            JsonObject plus = first("plus", p -> eq(p, "city_id", s(o, "city_id")));
            long from = Math.max(now, ms(u, "plus_end_time"));
            u.addProperty("plus_end_time", String.valueOf(from + i(plus, "days", 365) * DAY));
        }
    }

    /** A review as Comment, with the author's current name and avatar. */
    JsonObject commentRow(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject author = byId("users", i(c, "user_id"));
        if (author != null) {
            if (s(c, "user_name") == null) o.addProperty("user_name", s(author, "name"));
            o.addProperty("user_icon", s(author, "image_head"));
        }
        JsonObject v = vendor(i(c, "vendor_id"));
        o.addProperty("vendor_name", s(v, "name"));
        o.addProperty("review_status", 1);
        if (!o.has("urlList")) o.add("urlList", new JsonArray());
        if (!o.has("jsonObject") && v != null) {
            o.add("jsonObject", obj("obj_id", i(c, "object_id"), "obj_name", s(v, "name"), "icon", s(v, "icon"),
                    "business_area", s(v, "business_area"), "latitude", d(v, "lat"), "longitude", d(v, "lon")));
        }
        return o;
    }
}
