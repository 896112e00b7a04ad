// Stand-in of the app's backend server: home feed, vendors, goods, group buys, themes, alarms, style posts, collections, reviews.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.i;
import static stubserver.Store.ms;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class ShopApi extends Api {

    ShopApi(Store s) {
        super(s);
    }

    /** Goods the feeds show: group buys and combos (tickets and VIP cards have their own screens). */
    private static final Predicate<JsonObject> FEED = g -> i(g, "type", 0) == 3 || i(g, "type", 0) == 4;

    @Override
    void routes() {
        // ---- home and discovery ----
        on("/apiv55/home/randomRecommend", r -> {
            double[] loc = r.loc();
            List<JsonObject> vendors = s.vendorsIn(r.get("cid"), v -> true);
            List<JsonObject> goods = s.goodsIn(r.get("cid"), FEED);
            List<JsonObject> mixed = new ArrayList<>();
            for (int n = 0; n < Math.max(vendors.size(), goods.size()); n++) {
                if (n < vendors.size()) mixed.add(s.vendorRow(vendors.get(n), loc));
                if (n < goods.size()) mixed.add(s.goodRow(goods.get(n), loc));
            }
            return page(r, mixed);
        });
        on("/apiv55/home/group", r -> rows(goodRows(s.goodsIn(r.get("cid"), g -> i(g, "type", 0) == 3 && i(g, "activity_status", 0) == 0), r)));
        on("/apiv55/home/guess", r -> {
            JsonObject u = userOpt(r);
            List<JsonObject> out = vendorRows(s.vendorsIn(r.get("cid"), v -> u == null || !s.collected(uid(u), 1, i(v, "id"))), r);
            out.sort(Comparator.comparingDouble((JsonObject v) -> -d(v, "star_level")));
            return rows(out);
        });
        on("/apiv55/home/hot/single", r -> {
            userOpt(r);
            return page(r, hotSales(r.get("cityId"), r));
        });
        on("/apiv55/activity/top/good", r -> {
            userOpt(r);
            return page(r, hotSales(r.get("cityId"), r));
        });
        on("/apiv55/home/hot/vendor", r -> {
            userOpt(r);
            List<JsonObject> out = vendorRows(s.vendorsIn(r.get("cityId"), v -> true), r);
            out.sort(Comparator.comparingInt((JsonObject v) -> -i(v, "sales_count", 0)));
            return page(r, out);
        });
        on("/apiv55/vendor/top", r -> {
            userOpt(r);
            List<JsonObject> out = vendorRows(s.vendorsIn(r.get("cityId"), v -> true), r);
            out.sort(Comparator.comparingDouble((JsonObject v) -> -d(v, "star_level")));
            return page(r, out);
        });
        on("/apiv55/home/old/vendor", r -> page(r, recommends(userOpt(r), r.get("city_id"), true)));
        on("/apiv55/recommend/list", r -> page(r, recommends(userOpt(r), r.get("city_id"), false)));
        on("/apiv55/activity/flashSale", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> g = s.goodsIn(r.get("city_id"), x -> i(x, "activity_status", 0) == 1 && ms(x, "end_time") > now);
            g.sort(Comparator.comparingLong(x -> ms(x, "end_time")));
            return rows(goodRows(g, r));
        });
        Handler categoryShow = r -> {
            int goodsType = r.integer("goodsType", 0);
            Integer category = r.integer("categoryType");
            List<JsonObject> g = s.goodsIn(r.get("cityId"), x -> (goodsType == 0 ? FEED.test(x) : i(x, "type", 0) == goodsType)
                    && (category == null || category == 0 || eq(s.vendor(i(x, "vendor_id")), "category_id", category)));
            List<JsonObject> out = goodRows(g, r);
            out.sort(order(r.integer("orderByType", 1)));
            return page(r, out);
        };
        on("/apiv55/home/category/show", categoryShow);
        on("/apiv55/goods/category/show", categoryShow);
        on("/apiv55/goods/recommend", r -> rows(goodRows(s.goodsIn(r.get("city_id"), g -> i(g, "recommend", 0) == 1), r)));
        on("/apiv55/vendor/nearby", r -> {
            String key = r.get("key");
            Double min = r.number("mininums"), max = r.number("maxinums");
            List<JsonObject> out = vendorRows(s.vendorsIn(r.get("cid"), v -> (key == null || matches(v, key))
                    && (r.get("category") == null || eq(v, "category_id", r.get("category")))
                    && (min == null || d(v, "arpu") >= min) && (max == null || d(v, "arpu") <= max)), r);
            String orderBy = r.get("orderBy");
            if (orderBy != null && orderBy.contains("arpu")) {
                Comparator<JsonObject> c = Comparator.comparingDouble(v -> d(v, "arpu"));
                out.sort(orderBy.contains("desc") ? c.reversed() : c);
            } else {
                out.sort(Comparator.comparingDouble(v -> Double.parseDouble(s(v, "distance"))));
            }
            return page(r, out);
        });
        on("/apiv55/vendor/search", r -> {
            String key = r.get("keyword");
            return page(r, vendorRows(s.vendorsIn(r.get("city_id"), v -> key == null || matches(v, key)), r));
        });
        on("/apiv55/goods/search", r -> {
            String key = r.get("keyword");
            return page(r, goodRows(s.goodsIn(r.get("city_id"), g -> FEED.test(g)
                    && (key == null || Store.contains(s(g, "name"), key) || matches(s.vendor(i(g, "vendor_id")), key))), r));
        });
        on("/apiv55/vendor/taste", r -> {
            List<JsonObject> out = vendorRows(s.vendorsIn(r.get("city_id"), v -> eq(v, "category_id", 1)), r);
            out.sort(Comparator.comparingDouble((JsonObject v) -> -d(v, "star_level")));
            return rows(out);
        });
        on("/apiv55/images/weidao", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.where("ads", a -> eq(a, "fn_code", r.get("fnCode")) && (eq(a, "cid", "0") || eq(a, "cid", r.get("cid"))))) {
                out.add(obj("id", i(a, "id"), "fn_code", s(a, "fn_code"), "urlname", s(a, "picture_url"), "name", s(a, "description"),
                        "forward_url", s(a, "forward_url")));
            }
            return rows(out);
        });
        on("/apiv55/images/list", r -> {
            JsonObject v = s.vendor(r.integer("vendorId"));
            if (v == null) throw err("商家不存在");
            List<JsonObject> out = new ArrayList<>();
            JsonArray imgs = Store.images(v, r.integer("fnCode", 2) == 1 ? "images" : "gallery");
            for (int n = 0; n < imgs.size(); n++) {
                JsonObject x = imgs.get(n).getAsJsonObject();
                x.addProperty("vendor_id", String.valueOf(i(v, "id")));
                x.addProperty("fn_code", String.valueOf(r.integer("fnCode", 2)));
                out.add(x);
            }
            return rows(out);
        });
        on("/apiv55/activity/vendor/union", r -> {
            String name = r.get("vendor_name");
            Map<Integer, List<JsonObject>> byDiscount = new TreeMap<>();
            for (JsonObject v : s.vendorsIn(r.get("city_id"), v -> i(v, "is_union", 0) == 1 && Store.contains(s(v, "name"), name))) {
                byDiscount.computeIfAbsent(i(v, "union_discount", 100), k -> new ArrayList<>()).add(s.vendorRow(v, r.loc()));
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byDiscount.entrySet()) out.add(obj("discount", e.getKey(), "vendorList", e.getValue()));
            return rows(out);
        });
        on("/apiv55/goods/record/show", r -> {
            JsonObject u = userOpt(r);
            Map<Integer, JsonObject> seen = new LinkedHashMap<>();
            if (u != null) {
                List<JsonObject> views = s.where("views", x -> eq(x, "user_id", uid(u)));
                for (int n = views.size() - 1; n >= 0; n--) {
                    JsonObject g = s.byId("goods", i(views.get(n), "good_id"));
                    if (g != null && eq(s.vendor(i(g, "vendor_id")), "city_id", r.get("city_id"))) seen.put(i(g, "id"), g);
                }
            }
            if (seen.isEmpty()) {
                List<JsonObject> hot = s.goodsIn(r.get("city_id"), FEED);
                hot.sort(Comparator.comparingInt((JsonObject g) -> -s.sold(g)));
                for (JsonObject g : hot.subList(0, Math.min(hot.size(), s.pageSize()))) seen.put(i(g, "id"), g);
            }
            return rows(goodRows(new ArrayList<>(seen.values()), r));
        });
        on("/apiv55/goods/home/setMeal", r -> rows(goodRows(s.goodsIn(r.get("city_id"), g -> i(g, "type", 0) == 4), r)));

        // ---- vendor and goods detail ----
        on("/apiv55/vendor/detail", r -> {
            JsonObject v = s.vendor(r.integer("vid"));
            if (v == null) throw err("商家不存在");
            return detail(s.vendorRow(v, r.loc()));
        });
        on("/apiv55/goods/group/vendor", r -> rows(goodRows(s.where("goods", g -> FEED.test(g) && eq(g, "vendor_id", r.get("vendor_id"))), r)));
        on("/apiv55/goods/group/detail", r -> goodDetail(r, r.integer("goods_id")));
        on("/apiv55/goods/set/detail", r -> goodDetail(r, r.integer("good_id")));
        on("/apiv55/goods/set/list", r -> rows(goodRows(s.goodsIn(r.get("city_id"), g -> i(g, "type", 0) == 4), r)));
        on("/apiv55/goods/set/vendor", r -> rows(goodRows(s.where("goods", g -> i(g, "type", 0) == 4 && eq(g, "vendor_id", r.get("vendor_id"))), r)));
        on("/apiv55/goods/group/time", r -> {
            // slot starts as epoch-ms strings: the slot under way, then the next four
            JsonObject o = ok();
            JsonArray a = new JsonArray();
            for (long start : slotStarts()) a.add(String.valueOf(start));
            o.add("rows", a);
            o.addProperty("total", a.size());
            return o;
        });
        on("/apiv55/goods/group/list", r -> {
            userOpt(r);
            String time = r.get("time");
            String label = time == null || time.contains(":") ? time : new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(time)));
            return rows(goodRows(s.goodsIn(r.get("city_id"), g -> i(g, "type", 0) == 3 && (label == null || eq(g, "session", label))), r));
        });
        on("/apiv55/goods/group/top", r -> {
            userOpt(r);
            List<JsonObject> out = goodRows(s.goodsIn(r.get("city_id"), g -> i(g, "type", 0) == 3), r);
            out.sort(Comparator.comparingInt((JsonObject g) -> -i(g, "group_count", 0)));
            return rows(out.subList(0, Math.min(5, out.size())));
        });
        on("/apiv55/goods/detail", r -> {
            JsonObject u = userOpt(r);
            JsonObject g = s.byId("goods", r.integer("id"));
            if (g == null) throw err("商品不存在");
            if (u != null) s.insert("views", obj("user_id", uid(u), "good_id", i(g, "id")));
            return detail(product(g, u, r));
        });
        on("/apiv55/goods/more", r -> {
            Integer exclude = r.integer("excludeId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.where("goods", g -> i(g, "type", 0) == 2 && eq(g, "vendor_id", r.get("vendorId")) && !eq(g, "id", exclude))) {
                out.add(product(g, null, r));
            }
            return page(r, out);
        });
        on("/apiv55/activity/theme/list", r -> page(r, s.where("themes", t -> r.get("city_id") == null || eq(t, "city_id", r.get("city_id")))));
        on("/apiv55/activity/theme/goods", r -> {
            String key = r.get("keyword");
            List<JsonObject> out = goodRows(s.goodsIn(r.get("city_id"), g -> eq(g, "theme_id", r.get("aid"))
                    && (key == null || Store.contains(s(g, "name"), key) || matches(s.vendor(i(g, "vendor_id")), key))), r);
            out.sort(Comparator.comparingDouble(g -> Double.parseDouble(s(g, "distance"))));
            return page(r, out);
        });

        // ---- group-buy session alarms ----
        on("/apiv55/activity/alarm/list", r -> {
            JsonObject u = user(r);
            return rows(s.where("alarms", a -> eq(a, "user_id", uid(u))));
        });
        on("/apiv55/activity/alarm/set", r -> {
            JsonObject u = user(r);
            JsonObject a = r.integer("id") == null ? null : s.first("alarms", x -> eq(x, "id", r.integer("id")) && eq(x, "user_id", uid(u)));
            if (a == null) {
                String begin = r.get("begin_time");
                if (begin == null) throw err("请选择场次");
                a = s.first("alarms", x -> eq(x, "user_id", uid(u)) && eq(x, "begin_time", begin));
                if (a == null) a = s.insert("alarms", obj("user_id", uid(u), "begin_time", begin, "activity_type", 1));
            }
            a.addProperty("switch_status", r.integer("switch_status", 1));
            a.addProperty("sys_modified", Store.now());
            return detail(a);
        });
        on("/apiv55/activity/alarm/update", r -> {
            JsonObject u = user(r);
            JsonObject a = s.first("alarms", x -> eq(x, "id", r.integer("id")) && eq(x, "user_id", uid(u)));
            if (a == null) throw err("提醒不存在");
            a.addProperty("switch_status", r.integer("switch_status", 0));
            return detail(String.valueOf(i(a, "id")));
        });

        // ---- style posts ----
        on("/apiv55/activity/style", r -> styles(r, 2));
        on("/apiv55/activity/summer", r -> styles(r, 1));
        on("/apiv55/activity/detail", r -> {
            JsonObject u = userOpt(r);
            JsonObject p = s.byId("styles", r.integer("id"));
            if (p == null) throw err("内容不存在");
            return detail(styleRow(p, u, r));
        });
        on("/apiv55/activity/like", r -> {
            JsonObject u = user(r);
            JsonObject p = s.byId("styles", r.integer("obj_id"));
            if (p == null) throw err("内容不存在");
            s.rows("likes").removeIf(x -> eq(x, "user_id", uid(u)) && eq(x, "obj_id", i(p, "id")));
            if (r.integer("behave", 1) == 1) s.insert("likes", obj("user_id", uid(u), "obj_id", i(p, "id"), "type", r.integer("type", 1)));
            return detail(styleRow(p, u, r));
        });

        // ---- collections ----
        on("/apiv55/collection/toggle", r -> {
            JsonObject u = user(r);
            int type = r.integer("type", 0);
            Integer id = r.integer("objectid");
            if (target(type, id) == null) throw err("收藏对象不存在");
            boolean has = s.collected(uid(u), type, id);
            boolean want = r.integer("behave") == null ? !has : r.integer("behave") == 1;
            if (has && !want) s.rows("collections").removeIf(c -> eq(c, "user_id", uid(u)) && eq(c, "type", type) && eq(c, "object_id", id));
            if (!has && want) s.insert("collections", obj("user_id", uid(u), "type", type, "object_id", id));
            JsonObject o = env(0, want ? "收藏成功" : "已取消收藏");
            o.addProperty("total", want ? 1 : 0);
            return o;
        });
        on("/apiv55/collection/find", r -> {
            // combo pages ask this logged out too: no token reads "not collected"
            JsonObject u = userOpt(r);
            JsonObject o = ok();
            o.addProperty("total", u != null && s.collected(uid(u), r.integer("type", 0), r.integer("id", 0)) ? 1 : 0);
            return o;
        });
        on("/apiv55/collection/list", r -> {
            JsonObject u = user(r);
            int type = r.integer("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collections(u, x -> eq(x, "type", type))) out.add(shopRow(c, r));
            return rows(out);
        });
        on("/apiv55/collection/all", r -> {
            JsonObject u = user(r);
            List<JsonObject> all = collections(u, x -> true);
            if (r.integer("type", 1) == 0) all = all.subList(0, Math.min(all.size(), s.pageSize()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all) out.add(collectionRow(c, r));
            return rows(out);
        });
        on("/apiv55/collection/collectionList", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collections(u, x -> i(x, "type", 0) != 5)) out.add(shopRow(c, r));
            return page(r, out);
        });

        // ---- reviews ----
        on("/apiv55/reviews/list", r -> {
            int tab = r.integer("type", 0);
            List<JsonObject> list = s.where("reviews", c -> eq(c, "vendor_id", r.get("vid"))
                    && (tab != 2 || c.has("urlList") && c.get("urlList").isJsonArray() && c.getAsJsonArray("urlList").size() > 0)
                    && (tab != 3 || d(c, "star_level") <= 2));
            return page(r, commentRows(list));
        });
        on("/apiv55/reviews/obj/list", r -> {
            Integer type = r.integer("type");
            List<JsonObject> list = s.where("reviews", c -> eq(c, "object_id", r.get("obj_id"))
                    && (type == null ? i(c, "object_type", 0) != 3 : eq(c, "object_type", type)));
            return page(r, commentRows(list));
        });
        on("/apiv55/reviews/add", r -> {
            JsonObject u = user(r);
            String content = r.get("c");
            if (content == null) throw err("请输入评价内容");
            int t = r.integer("t", 3);
            Integer objId = r.integer("obj_id");
            JsonObject order = null;
            if (r.integer("order_id") != null) {
                order = s.first("orders", o -> eq(o, "id", r.integer("order_id")) && eq(o, "user_id", uid(u)));
                if (order == null) throw err("订单不存在");
                if (i(order, "review_status", 0) != 0) throw err("该订单已评价");
            }
            Integer vendorId = t == 3 ? objId : i(s.byId("goods", objId), "vendor_id");
            if (vendorId == null && order != null) vendorId = i(order, "vendor_id");
            // a goods order's review is kept under the goods and its own type, as the goods' review lists ask
            JsonObject goods = order == null ? null : s.byId("goods", i(order, "good_id"));
            if (goods != null) t = i(goods, "type");
            JsonArray urls = new JsonArray();
            if (r.get("url") != null) for (String x : r.get("url").split(",")) if (!x.trim().isEmpty()) urls.add(x.trim());
            JsonObject snap = obj("obj_id", objId, "obj_name", r.get("obj_name"), "icon", r.get("icon"),
                    "business_area", r.get("business_area"), "latitude", r.number("latitude"), "longitude", r.number("longitude"),
                    "pay_money", r.number("pay_money"), "money", order == null ? r.number("pay_money") : d(order, "money"),
                    "count", order == null ? 1 : i(order, "count", 1), "vendor_id", vendorId);
            // activity_status only for flash-sale/discount orders: the app opens the flash-sale detail for any non-null value
            JsonObject c = s.insert("reviews", obj("user_id", uid(u), "user_name", r.get("u") != null ? r.get("u") : s(u, "name"),
                    "object_type", t, "object_id", objId, "vendor_id", vendorId, "order_id", r.integer("order_id"),
                    "order_type", order == null ? null : i(order, "type"), "activity_status", order == null || i(order, "activity_status", 0) == 0 ? null : i(order, "activity_status"),
                    "content", content, "star_level", r.integer("s", 5), "urlList", urls, "jsonObject", snap));
            if (order != null) order.addProperty("review_status", 1);
            return detail(s.commentRow(c));
        });
    }

    /** Starts of the session slots ("HH:mm" labels, every day): the one under way and the next four. */
    private List<Long> slotStarts() {
        List<Long> starts = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int day = -1; day <= 2; day++) {
            for (JsonObject x : s.rows("sessions")) {
                String[] hm = s(x, "label").split(":");
                c.setTimeInMillis(System.currentTimeMillis());
                c.add(Calendar.DAY_OF_MONTH, day);
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                starts.add(c.getTimeInMillis());
            }
        }
        starts.sort(Comparator.naturalOrder());
        long now = System.currentTimeMillis();
        int current = 0;
        while (current + 1 < starts.size() && starts.get(current + 1) <= now) current++;
        return starts.subList(current, Math.min(starts.size(), current + 5));
    }

    // ---- rows ----

    private List<JsonObject> goodRows(List<JsonObject> goods, Req r) {
        double[] loc = r.loc();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(s.goodRow(g, loc));
        return out;
    }

    private List<JsonObject> vendorRows(List<JsonObject> vendors, Req r) {
        double[] loc = r.loc();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vendors) out.add(s.vendorRow(v, loc));
        return out;
    }

    private static boolean matches(JsonObject v, String key) {
        return v != null && (Store.contains(s(v, "name"), key) || Store.contains(s(v, "address"), key)
                || Store.contains(s(v, "business_area"), key) || Store.contains(s(v, "service_label"), key));
    }

    /** Sort codes of the goods filter: 1 sales, 2 rating, 3 popularity, 4 distance, 5 price up, 6 price down. */
    private static Comparator<JsonObject> order(int code) {
        switch (code) {
            case 2:
                return Comparator.comparingDouble(g -> -d(g, "star_level"));
            case 3:
                return Comparator.comparingInt(g -> -i(g, "reviews_count", 0));
            case 4:
                return Comparator.comparingDouble(g -> Double.parseDouble(s(g, "distance")));
            case 5:
                return Comparator.comparingDouble(g -> d(g, "discount_price"));
            case 6:
                return Comparator.comparingDouble(g -> -d(g, "discount_price"));
            default:
                return Comparator.comparingInt(g -> -i(g, "sales_count", 0));
        }
    }

    /** HotSale rows (camelCase) over the best-selling goods of a city. */
    private List<JsonObject> hotSales(String cityId, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodRows(s.goodsIn(cityId, FEED), r)) {
            out.add(obj("goodId", i(g, "good_id"), "goodName", s(g, "name"), "goodImageUrl", s(g, "icon"), "price", d(g, "price"),
                    "discountPrice", d(g, "discount_price"), "plus_price", d(g, "plus_price"), "groupCount", i(g, "group_count"),
                    "salesCount", i(g, "sales_count"), "starLevel", d(g, "star_level"), "vendorId", i(g, "vendor_id"),
                    "vendorName", s(g, "vendor_name"), "businessArea", s(g, "business_area"),
                    "latitude", String.valueOf(d(g, "latitude")), "longitude", String.valueOf(d(g, "longitude")),
                    "coordinate", g.get("coordinate"), "activity_status", i(g, "activity_status"), "distance", s(g, "distance")));
        }
        out.sort(Comparator.comparingInt((JsonObject h) -> -i(h, "salesCount", 0)));
        return out;
    }

    /** ShopRecommend rows of a city; is_shared = the user has shared that recommendation. */
    private List<JsonObject> recommends(JsonObject u, String cityId, boolean oldOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.where("recommends", x -> !oldOnly || i(x, "old", 0) == 1)) {
            JsonObject v = s.vendor(i(rec, "vendor_id"));
            if (v == null || cityId != null && !eq(v, "city_id", cityId)) continue;
            boolean shared = u != null && s.first("shares", x -> eq(x, "type", 9) && eq(x, "obj_id", i(rec, "id")) && eq(x, "user_id", uid(u))) != null;
            JsonObject o = rec.deepCopy();
            o.addProperty("vendor_id", i(v, "id"));
            o.addProperty("vendor_name", s(v, "name"));
            o.addProperty("address", s(v, "address"));
            o.addProperty("telephone", s(v, "telephone"));
            o.addProperty("arpu", d(v, "arpu"));
            o.addProperty("icon", s(v, "icon"));
            o.addProperty("is_shared", shared ? 1 : 0);
            // the app reads the photos as image entries ({url})
            JsonArray photos = new JsonArray();
            if (rec.has("urlList")) for (int n = 0; n < rec.getAsJsonArray("urlList").size(); n++) photos.add(obj("url", rec.getAsJsonArray("urlList").get(n).getAsString()));
            o.add("urlList", photos);
            out.add(o);
        }
        return out;
    }

    private JsonObject goodDetail(Req r, Integer id) {
        JsonObject u = userOpt(r);
        JsonObject g = s.byId("goods", id);
        if (g == null) throw err("商品不存在");
        if (u != null) s.insert("views", obj("user_id", uid(u), "good_id", i(g, "id")));
        return detail(s.goodRow(g, r.loc()));
    }

    /** A goods item as Product: sales_count as text, the vendor, and whether the user collected it. */
    private JsonObject product(JsonObject g, JsonObject u, Req r) {
        JsonObject o = s.goodRow(g, r.loc());
        o.addProperty("sales_count", String.valueOf(i(o, "sales_count", 0)));
        o.add("vendor", s.vendorRow(s.vendor(i(g, "vendor_id")), r.loc()));
        o.addProperty("is_collect", u != null && s.collected(uid(u), 2, i(g, "id")) ? 1 : 0);
        return o;
    }

    private JsonObject styles(Req r, int defaultAid) {
        JsonObject u = userOpt(r);
        int aid = r.integer("aid", defaultAid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.where("styles", p -> eq(p, "aid", aid) && (r.get("cid") == null || eq(p, "city_id", r.get("cid"))))) {
            out.add(styleRow(p, u, r));
        }
        return rows(out);
    }

    private JsonObject styleRow(JsonObject p, JsonObject u, Req r) {
        int id = i(p, "id");
        int likes = s.where("likes", x -> eq(x, "obj_id", id)).size();
        int collections = s.where("collections", x -> eq(x, "type", 5) && eq(x, "object_id", id)).size();
        int shares = s.where("shares", x -> eq(x, "type", 4) && eq(x, "obj_id", id)).size();
        JsonObject o = p.deepCopy();
        o.addProperty("activity_id", i(p, "aid"));
        o.addProperty("praise_count", i(p, "praise_count", 0) + likes);
        o.addProperty("collection_count", i(p, "collection_count", 0) + collections);
        o.addProperty("share_count", i(p, "share_count", 0) + shares);
        o.addProperty("like_status", u != null && s.first("likes", x -> eq(x, "obj_id", id) && eq(x, "user_id", uid(u))) != null ? 1 : 0);
        o.addProperty("collection_status", u != null && s.collected(uid(u), 5, id) ? 1 : 0);
        o.addProperty("status", 1);
        o.add("vdor", s.vendorRow(s.vendor(i(p, "vendor_id")), r.loc()));
        return o;
    }

    /** The collected object: a vendor (type 1), a style post (type 5) or a goods item (other types). */
    private JsonObject target(int type, Integer id) {
        return type == 1 ? s.vendor(id) : type == 5 ? s.byId("styles", id) : s.byId("goods", id);
    }

    private List<JsonObject> collections(JsonObject u, Predicate<JsonObject> p) {
        List<JsonObject> list = s.where("collections", c -> eq(c, "user_id", uid(u)) && p.test(c)
                && target(i(c, "type", 0), i(c, "object_id")) != null);
        List<JsonObject> out = new ArrayList<>();
        for (int n = list.size() - 1; n >= 0; n--) out.add(list.get(n));
        return out;
    }

    /** A collection as a Shop row: the vendor row, or the goods row; type is the collection type. */
    private JsonObject shopRow(JsonObject c, Req r) {
        int type = i(c, "type", 0);
        JsonObject t = target(type, i(c, "object_id"));
        JsonObject o = type == 1 ? s.vendorRow(t, r.loc()) : type == 5 ? s.vendorRow(s.vendor(i(t, "vendor_id")), r.loc()) : s.goodRow(t, r.loc());
        o.addProperty("type", type);
        return o;
    }

    /** A Collection row: type, ids and a jsonObject snapshot of the target. */
    private JsonObject collectionRow(JsonObject c, Req r) {
        int type = i(c, "type", 0);
        JsonObject t = target(type, i(c, "object_id"));
        JsonObject row;
        JsonObject snap;
        if (type == 1 || type == 5) {
            JsonObject v = s.vendorRow(type == 1 ? t : s.vendor(i(t, "vendor_id")), r.loc());
            snap = obj("obj_id", i(c, "object_id"), "obj_name", s(v, "name"), "icon", type == 5 ? s(t, "img_url") : s(v, "icon"),
                    "arpu", d(v, "arpu"), "business_area", s(v, "business_area"),
                    "description", type == 5 ? s(t, "detail_desc") : s(v, "address"), "star_level", d(v, "star_level"),
                    "coordinate", v.get("coordinate"));
            row = obj("vendor_id", i(v, "vendor_id"), "activity_status", 0);
        } else {
            JsonObject g = s.goodRow(t, r.loc());
            snap = obj("obj_id", i(g, "good_id"), "obj_name", s(g, "name"), "icon", s(g, "icon"), "price", d(g, "price"),
                    "discount_price", d(g, "discount_price"), "business_area", s(g, "business_area"),
                    "description", s(g, "description"), "star_level", d(g, "star_level"), "coordinate", g.get("coordinate"));
            row = obj("good_id", i(g, "good_id"), "vendor_id", i(g, "vendor_id"), "activity_status", i(g, "activity_status", 0));
        }
        row.addProperty("id", i(c, "id"));
        row.addProperty("type", type);
        row.addProperty("object_id", i(c, "object_id"));
        row.addProperty("sys_created", s(c, "sys_created"));
        row.add("jsonObject", snap);
        return row;
    }

    private List<JsonObject> commentRows(List<JsonObject> reviews) {
        List<JsonObject> out = new ArrayList<>();
        for (int n = reviews.size() - 1; n >= 0; n--) out.add(s.commentRow(reviews.get(n)));
        out.sort(Comparator.comparingLong((JsonObject c) -> -ms(c, "sys_created")));
        for (JsonObject c : out) c.addProperty("count", out.size());
        return out;
    }
}
