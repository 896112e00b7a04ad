// Stand-in of the app's backend server: orders, payment attempts, after-sales, vouchers and VIP cards, redemption codes, points, messages, review lists of a user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.i;
import static stubserver.Store.ms;
import static stubserver.Store.obj;
import static stubserver.Store.round;
import static stubserver.Store.s;

final class OrderApi extends Api {

    // ORDER_TYPE ordinals
    private static final int VIPCARD = 1, TICKET = 2, CONSUME = 3, SPECIAL = 4, PACK = 5, FLASH_SALE = 6, DISCOUNT = 7, PLUS = 9;

    OrderApi(Store s) {
        super(s);
    }

    @Override
    void routes() {
        // ---- creating and paying orders ----
        on("/apiv55/order/addGoodsOrder", r -> {
            JsonObject u = user(r);
            JsonObject g = s.byId("goods", r.integer("goodsId"));
            if (g == null) throw err("商品不存在");
            int count = r.integer("count", 1);
            if (count < 1) throw err("购买数量错误");
            int kind = i(g, "type", 0), act = i(g, "activity_status", 0);
            int type = kind == 1 ? VIPCARD : kind == 2 ? TICKET : act == 1 ? FLASH_SALE : act == 2 ? DISCOUNT : kind == 4 ? PACK : SPECIAL;
            double price = s.isPlus(u) && d(g, "plus_price") > 0 && act != 1 ? d(g, "plus_price") : d(g, "discount_price");
            double money = round(count * price, 2);
            JsonObject v = s.vendor(i(g, "vendor_id"));
            JsonObject o = newOrder(u, type, money, obj("good_id", i(g, "id"), "good_name", s(g, "name"), "goods_icon", s(g, "icon"),
                    "vendor_id", i(v, "id"), "vendor_name", s(v, "name"), "vendor_icon", s(v, "icon"), "count", count,
                    "activity_status", act, "refund_limit", g.has("is_cancel") && g.get("is_cancel").getAsBoolean() ? 1 : 0,
                    "city_id", s(v, "city_id")));
            return detail(orderRow(o));
        });
        on("/apiv55/order/addPlusOrder", r -> {
            JsonObject u = user(r);
            JsonObject plus = s.first("plus", p -> eq(p, "city_id", r.get("city_id")));
            if (plus == null) throw err("该城市暂未开通PLUS会员");
            JsonObject o = newOrder(u, PLUS, d(plus, "l"), obj("good_name", "PLUS会员", "goods_icon", s(plus, "icon"), "count", 1,
                    "vendor_id", 0, "vendor_name", "优得PLUS", "city_id", s(plus, "city_id"), "plus_type", 1, "source", r.integer("source")));
            return detail(orderRow(o));
        });
        on("/apiv55/order/addConsumeOrder", r -> {
            JsonObject u = user(r);
            if (r.get("data") == null) throw err("缺少订单数据");
            JsonObject data = StubBackend.parseJson(r.get("data")).getAsJsonObject();
            JsonObject v = s.vendor(i(data, "vendorId"));
            if (v == null) throw err("商家不存在");
            double total = d(data, "totalAmount"), vip = d(data, "vipAccount"), noDiscount = d(data, "notDiscount");
            double discount = data.has("discount") ? d(data, "discount") : 100, cash = Math.max(0, d(data, "cash"));
            if (total <= 0) throw err("请输入消费金额");
            List<JsonObject> cards = new ArrayList<>();
            double faces = 0;
            if (data.has("cardIds") && data.get("cardIds").isJsonArray()) {
                for (JsonElement id : data.getAsJsonArray("cardIds")) {
                    JsonObject c = s.byId("cards", id.getAsInt());
                    if (c == null || !eq(c, "user_id", uid(u)) || Store.cardStatus(c) != 1) throw err("代金券不可用");
                    cards.add(c);
                    faces += d(c, "face_value");
                }
            }
            JsonObject vipCard = null;
            if (vip > 0) {
                vipCard = s.first("cards", c -> eq(c, "user_id", uid(u)) && i(c, "type", 0) == 1 && eq(c, "vendor_id", i(v, "id")));
                if (vipCard == null || d(vipCard, "balance") < vip) throw err("会员卡余额不足");
            }
            JsonArray bill = new JsonArray();
            bill.add(obj("type", 3, "money", cash, "good_name", "实付金额"));
            if (noDiscount > 0) bill.add(obj("type", 4, "money", noDiscount, "good_name", "不参与优惠金额"));
            if (discount < 100) {
                bill.add(obj("type", 5, "money", round(Math.max(0, total - noDiscount - faces - vip) * (100 - discount) / 100, 2), "good_name", String.valueOf(discount)));
            }
            if (faces > 0) bill.add(obj("type", 2, "money", faces, "good_name", "代金券"));
            if (vip > 0) bill.add(obj("type", 1, "money", vip, "good_name", "会员卡"));
            JsonArray used = new JsonArray();
            for (JsonObject c : cards) used.add(i(c, "id"));
            JsonObject o = newOrder(u, CONSUME, total, obj("good_name", s(v, "name"), "goods_icon", s(v, "icon"), "vendor_id", i(v, "id"),
                    "vendor_name", s(v, "name"), "vendor_icon", s(v, "icon"), "count", 1, "cash", cash, "pay_money", cash,
                    "discount", discount, "vip_spent", vip, "used_cards", used, "billDetail", bill, "refund_limit", 1,
                    "city_id", s(v, "city_id")));
            for (JsonObject c : cards) {
                c.addProperty("status", 2);
                c.addProperty("used_order_id", i(o, "id"));
                c.addProperty("sys_modified", Store.now());
            }
            if (vipCard != null) {
                vipCard.addProperty("balance", round(d(vipCard, "balance") - vip, 2));
                s.insert("card_usage", obj("user_id", uid(u), "card_id", i(vipCard, "id"), "order_id", i(o, "id"), "mode", 1,
                        "vendor_id", i(v, "id"), "vendor_name", s(v, "name"), "money", vip, "price", total, "discount_price", cash));
            }
            if (cash <= 0) s.markPaid(o);
            return detail(orderRow(o));
        });
        on("/apiv55/order/prepay", r -> {
            JsonObject o = myOrder(r, "orderId");
            int st = i(o, "status", 0);
            if (st != 1 && st != 4) throw err("该订单不能支付");
            int payType = r.integer("payType", 0);
            if (payType < 1 || payType > 3) throw err("请选择支付方式");
            o.addProperty("pay_method", payType);
            o.addProperty("prepay_info", "prepay_id=wx" + s.number(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), 8)
                    + "&order=" + s(o, "order_number") + "&total=" + d(o, "cash"));
            return detail(orderRow(o));
        });
        on("/apiv55/order/plus/info", r -> {
            JsonObject u = user(r);
            JsonObject o = myOrder(r, "order_id");
            if (i(o, "type", 0) != PLUS) throw err("不是PLUS会员订单");
            JsonObject plus = s.first("plus", p -> eq(p, "city_id", s(o, "city_id")));
            long now = System.currentTimeMillis(), end = Store.ms(u, "plus_end_time");
            long start = Math.max(now, end);
            return detail(obj("effective_day", i(plus, "days", 365), "plus_icon", s(plus, "icon"), "end_day", end > now ? Store.day(end) : null,
                    "renew_end_day", Store.day(start + i(plus, "days", 365) * Store.DAY)));
        });
        on("/apiv55/order/cancel", r -> {
            JsonObject o = myOrder(r, "orderId");
            int st = i(o, "status", 0);
            if (st != 1 && st != 4) throw err("该订单不能取消");
            o.addProperty("status", 3);
            o.addProperty("sys_modified", Store.now());
            if (o.has("used_cards")) {
                for (JsonElement id : o.getAsJsonArray("used_cards")) {
                    JsonObject c = s.byId("cards", id.getAsInt());
                    if (c != null) c.addProperty("status", 1);
                }
            }
            JsonObject spend = s.first("card_usage", x -> eq(x, "order_id", i(o, "id")) && i(x, "mode", 0) == 1);
            if (spend != null) {
                JsonObject card = s.byId("cards", i(spend, "card_id"));
                card.addProperty("balance", round(d(card, "balance") + d(spend, "money"), 2));
                s.rows("card_usage").remove(spend);
            }
            return detail(orderRow(o));
        });

        // ---- order lists and details ----
        on("/apiv55/order/allOrders", r -> orders(r, o -> true));
        on("/apiv55/order/voucherList", r -> orders(r, o -> i(o, "type", 0) == TICKET));
        on("/apiv55/order/vipCardList", r -> orders(r, o -> i(o, "type", 0) == VIPCARD));
        on("/apiv55/order/consumeList", r -> orders(r, o -> i(o, "type", 0) == CONSUME));
        on("/apiv55/order/recentOrders", r -> orders(r, o -> true));
        on("/apiv55/order/status", r -> {
            JsonObject u = user(r);
            String tab = r.get("status") == null ? "1" : r.get("status");
            Predicate<JsonObject> p;
            switch (tab) {
                case "2":
                    p = o -> i(o, "status", 0) == 1 || i(o, "status", 0) == 4;
                    break;
                case "3":
                    p = o -> i(o, "status", 0) == 2 && i(o, "refund_status", 0) == 0 && i(o, "use_status", 0) == 0
                            && i(o, "type", 0) >= SPECIAL && i(o, "type", 0) <= DISCOUNT;
                    break;
                case "4":
                    p = this::toReview;
                    break;
                case "5":
                    p = o -> i(o, "refund_status", 0) != 0 || i(o, "status", 0) == 5;
                    break;
                default:
                    p = o -> true;
            }
            return page(r, orderRows(mine(u, p)));
        });
        on("/apiv55/order/voucherDetail", r -> detail(orderRow(myOrder(r, "id"))));
        on("/apiv55/order/vipCardDetail", r -> detail(orderRow(myOrder(r, "id"))));
        on("/apiv55/order/consumeDetail", r -> detail(orderRow(myOrder(r, "id"))));
        on("/apiv55/order/orderDetail", r -> detail(orderRow(myOrder(r, "order_id"))));

        // ---- reviews of a user ----
        on("/apiv55/order/paid/review", r -> page(r, orderRows(mine(user(r), this::toReview))));
        on("/apiv55/reviews/review_count", r -> {
            JsonObject u = user(r);
            return detail(obj("review_count", s.where("reviews", c -> eq(c, "user_id", uid(u))).size(),
                    "un_review_count", mine(u, this::toReview).size()));
        });
        on("/apiv55/reviews/review_order", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("reviews", c -> eq(c, "user_id", uid(u)))) out.add(0, s.commentRow(c));
            return page(r, out);
        });

        // ---- after-sales ----
        on("/apiv55/aftersales/refundapply", r -> {
            JsonObject o = myOrder(r, "order_id");
            if (i(o, "status", 0) != 2 || i(o, "refund_status", 0) != 0) throw err("该订单不能申请退款");
            if (r.get("reason") == null) throw err("请选择退款原因");
            o.addProperty("refund_status", 1);
            o.addProperty("sys_modified", Store.now());
            long now = System.currentTimeMillis();
            JsonObject first = null;
            for (int step : new int[]{32, 43}) {
                JsonObject a = s.insert("aftersales", obj("order_id", i(o, "id"), "user_id", i(o, "user_id"), "status", step,
                        "reason", r.get("reason"), "count", r.get("count"), "money", r.get("money"), "remark", r.get("remark"),
                        "sys_created", now));
                if (first == null) first = a;
            }
            return detail(first);
        });
        on("/apiv55/aftersales/detail/list", r -> {
            JsonObject o = myOrder(r, "order_id");
            return rows(s.where("aftersales", a -> eq(a, "order_id", i(o, "id"))));
        });
        on("/apiv55/aftersales/detail", r -> {
            JsonObject u = user(r);
            JsonObject a = s.first("aftersales", x -> eq(x, "id", r.integer("id")) && eq(x, "user_id", uid(u)));
            if (a == null) throw err("售后记录不存在");
            return detail(a);
        });

        // ---- vouchers, VIP cards, redemption codes ----
        on("/apiv55/cards/unused", r -> {
            JsonObject u = user(r);
            return rows(cardRows(vouchers(u, c -> Store.cardStatus(c) == 1 && (eq(c, "city_id", "0") || eq(c, "city_id", r.get("cid"))))));
        });
        on("/apiv55/cards/list", r -> {
            JsonObject u = user(r);
            int type = r.integer("t", TICKET);
            return page(r, cardRows(s.where("cards", c -> eq(c, "user_id", uid(u)) && i(c, "type", 0) == type
                    && (r.get("s") == null || Store.cardStatus(c) == r.integer("s")) && (r.get("v") == null || eq(c, "vendor_id", r.get("v"))))));
        });
        on("/apiv55/cards/voucher/details", r -> {
            JsonObject u = user(r);
            List<String> st = r.get("status") == null ? null : Arrays.asList(r.get("status").split(","));
            List<JsonObject> list = vouchers(u, c -> (st == null || st.contains(String.valueOf(Store.cardStatus(c))))
                    && (r.get("vid") == null || eq(c, "vendor_id", r.get("vid"))));
            list.sort(Comparator.comparingLong(c -> ms(c, "expiration_date")));
            return page(r, cardRows(list));
        });
        on("/apiv55/cards/voucher/byorder", r -> {
            JsonObject u = user(r);
            List<JsonObject> list = vouchers(u, c -> eq(c, "generate_order_id", r.get("oid")));
            if (list.isEmpty()) throw err("本次支付未获得代金券");
            return rows(cardRows(list));
        });
        on("/apiv55/cards/listofvendor", r -> {
            JsonObject u = user(r);
            return page(r, cardRows(vouchers(u, c -> Store.cardStatus(c) == 1 && (eq(c, "vendor_id", 0) || eq(c, "vendor_id", r.get("v"))))));
        });
        on("/apiv55/cards/used", r -> {
            JsonObject u = user(r);
            int mode = r.integer("mode", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.where("card_usage", x -> eq(x, "user_id", uid(u)) && i(x, "mode", 0) == mode)) out.add(0, x);
            return page(r, out);
        });
        on("/apiv55/vip/list", r -> {
            JsonObject u = user(r);
            return rows(cardRows(s.where("cards", c -> eq(c, "user_id", uid(u)) && i(c, "type", 0) == VIPCARD
                    && (r.get("vendorId") == null || eq(c, "vendor_id", r.get("vendorId"))))));
        });
        on("/apiv55/uder/vouchers", r -> {
            JsonObject u = user(r);
            return rows(s.where("codes", c -> eq(c, "user_id", uid(u))));
        });
        on("/apiv55/uder/detail", r -> {
            JsonObject o = myOrder(r, "order_id");
            // the codes not yet charged off: the app reads a code missing from the answer as used
            return rows(s.where("codes", c -> eq(c, "order_id", i(o, "id")) && i(c, "charge_off", 0) == 0));
        });
        on("/apiv55/qr/validate", r -> {
            JsonObject u = user(r);
            String str = r.get("str");
            JsonObject code = s.first("codes", c -> eq(c, "card_number", str));
            JsonObject card = s.first("cards", c -> eq(c, "card_number", str));
            if (code == null && card == null) throw err("无效的二维码");
            // a voucher nobody holds goes to the scanning user; a held, used or expired one is refused
            if (code == null && i(card, "user_id", 0) != 0) throw err("该代金券已被领取");
            if (code == null && Store.cardStatus(card) != 1) throw err("该代金券已失效");
            if (code == null) card.addProperty("user_id", uid(u));
            List<JsonObject> out = new ArrayList<>();
            out.add(obj("fncode", code != null ? "1" : "2", "buslist", Arrays.asList(code != null ? code : card)));
            return rows(out);
        });

        // ---- points ----
        on("/apiv55/point/core", r -> detail(core(user(r))));
        on("/apiv55/point/used/detail", r -> {
            JsonObject u = user(r);
            int type = r.integer("type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("points", p -> eq(p, "user_id", uid(u)) && (type == 0 || i(p, "type", 1) == type))) {
                JsonObject row = p.deepCopy();
                // spent points (type 2) are answered with their minus sign
                if (i(p, "type", 1) == 2) row.addProperty("value", -d(p, "value"));
                out.add(0, row);
            }
            return rows(out);
        });
        on("/apiv55/point/face_value", r -> {
            user(r);
            return rows(s.rows("face_values"));
        });
        on("/apiv55/point/exchange", r -> {
            JsonObject u = user(r);
            JsonObject f = s.first("face_values", x -> eq(x, "l", r.get("point")));
            if (f == null) throw err("兑换项不存在");
            double cost = Double.parseDouble(s(f, "l"));
            if (s.pointBalance(u) < cost) throw err("积分不足");
            s.insert("points", obj("user_id", uid(u), "type", 2, "value", cost, "obj_name", s(f, "card_name"), "activity_name", "积分兑换"));
            s.issueVoucher(uid(u), s(f, "card_name"), d(f, "face_value"), d(f, "limits"), "0", null, i(f, "days", 30), null, null);
            s.insert("messages", obj("user_id", uid(u), "type", 1, "title", "代金券到账",
                    "content", "您用" + (int) cost + "积分兑换的" + s(f, "card_name") + "已放入卡包"));
            return detail(core(u));
        });

        // ---- messages ----
        on("/apiv55/message/list", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.where("messages", m -> (eq(m, "user_id", 0) || eq(m, "user_id", uid(u)))
                    && (r.get("type") == null || eq(m, "type", r.get("type"))))) {
                out.add(0, m);
            }
            return rows(out);
        });
    }

    // ---- helpers ----

    private JsonObject newOrder(JsonObject u, int type, double money, JsonObject fields) {
        String now = Store.now();
        JsonObject o = obj("user_id", uid(u), "type", type, "status", 1, "money", round(money, 2), "cash", round(money, 2),
                "pay_money", round(money, 2), "refund_status", 0,
                "refund_limit", 0, "plus_type", 0, "activity_status", 0, "sys_created", now);
        for (String k : fields.keySet()) o.add(k, fields.get(k));
        s.insert("orders", o);
        o.addProperty("order_number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", i(o, "id")));
        return o;
    }

    /** The order named by the request key, owned by the token's user. */
    private JsonObject myOrder(Req r, String key) {
        JsonObject u = user(r);
        JsonObject o = s.first("orders", x -> eq(x, "id", r.integer(key)) && eq(x, "user_id", uid(u)));
        if (o == null) throw err("订单不存在");
        return o;
    }

    /** The user's orders, newest first. */
    private List<JsonObject> mine(JsonObject u, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.where("orders", o -> eq(o, "user_id", uid(u)) && p.test(o))) out.add(0, o);
        return out;
    }

    /** Paid consumption and goods orders, used (a bill when paid, goods once their codes are redeemed), not yet reviewed. */
    private boolean toReview(JsonObject o) {
        int t = i(o, "type", 0);
        return i(o, "status", 0) == 2 && i(o, "review_status", 0) == 0 && i(o, "refund_status", 0) == 0 && i(o, "use_status", 0) == 1
                && t >= CONSUME && t <= DISCOUNT;
    }

    /** Order lists: status "a,b" matches any of the ORDER_STATUS values; 5 also matches orders in after-sales. */
    private JsonObject orders(Req r, Predicate<JsonObject> kind) {
        JsonObject u = user(r);
        List<String> st = r.get("status") == null ? null : Arrays.asList(r.get("status").split(","));
        return page(r, orderRows(mine(u, o -> kind.test(o) && (st == null || st.contains(String.valueOf(i(o, "status", 0)))
                || st.contains("5") && i(o, "refund_status", 0) != 0))));
    }

    private List<JsonObject> orderRows(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(orderRow(o));
        return out;
    }

    /** An order as Order (and, for the review tabs, the Comment keys): vendor, goods, issued cards. */
    private JsonObject orderRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("sys_time", Store.now());
        JsonObject v = s.vendor(i(o, "vendor_id"));
        JsonObject g = s.byId("goods", i(o, "good_id"));
        if (v != null) {
            row.add("vendor", obj("name", s(v, "name"), "address", s(v, "address"), "business_hours", s(v, "business_hours"),
                    "telephone", s(v, "telephone"), "star_level", Store.avgStars(s.reviewsOfVendor(i(v, "id")), d(v, "star_level")), "business_area", s(v, "business_area"),
                    "latitude", d(v, "lat"), "longitude", d(v, "lon"), "coordinate", obj("latitude", d(v, "lat"), "longitude", d(v, "lon"))));
        }
        if (g != null) {
            row.add("goods", obj("id", i(g, "id"), "good_id", i(g, "id"), "name", s(g, "name"), "icon", s(g, "icon"),
                    "description", s(g, "description"), "price", d(g, "price"), "discount_price", d(g, "discount_price"),
                    "free_appointment", s(g, "free_appointment"), "is_cancel", g.has("is_cancel") && g.get("is_cancel").getAsBoolean()));
        }
        row.add("cardsDetail", Store.json(cardRows(s.where("cards", c -> eq(c, "generate_order_id", i(o, "id"))))));
        if (!row.has("billDetail")) row.add("billDetail", new JsonArray());
        boolean consume = i(o, "type", 0) == CONSUME;
        row.addProperty("order_id", i(o, "id"));
        row.addProperty("order_type", i(o, "type"));
        row.addProperty("object_id", consume ? i(o, "vendor_id") : i(o, "good_id"));
        row.add("jsonObject", obj("obj_id", consume ? i(o, "vendor_id") : i(o, "good_id"), "obj_name", s(o, "good_name"),
                "icon", s(o, "goods_icon"), "count", i(o, "count", 1), "money", d(o, "money"), "pay_money", d(o, "pay_money"),
                "business_area", s(v, "business_area"), "latitude", d(v, "lat"), "longitude", d(v, "lon"), "vendor_id", i(o, "vendor_id")));
        return row;
    }

    private List<JsonObject> vouchers(JsonObject u, Predicate<JsonObject> p) {
        return s.where("cards", c -> eq(c, "user_id", uid(u)) && i(c, "type", 0) == TICKET && p.test(c));
    }

    private List<JsonObject> cardRows(List<JsonObject> cards) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards) {
            JsonObject row = c.deepCopy();
            row.addProperty("status", Store.cardStatus(c));
            JsonObject v = s.vendor(i(c, "vendor_id"));
            row.addProperty("vendor_name", v == null ? "优得平台" : s(v, "name"));
            if (!row.has("balance")) row.addProperty("balance", 0.0);
            out.add(row);
        }
        return out;
    }

    private JsonObject core(JsonObject u) {
        double in = 0, out = 0;
        for (JsonObject p : s.where("points", p -> eq(p, "user_id", uid(u)))) {
            if (i(p, "type", 1) == 2) out += d(p, "value");
            else in += d(p, "value");
        }
        return obj("id", uid(u), "user_id", uid(u), "total_point", round(in, 2), "used_point", round(out, 2), "remaind_point", round(in - out, 2));
    }
}
