// Stand-in of the app's backend server: accounts, SMS, third-party binding, config, cities, ads, uploads, feedback, merchant sign-up, sharing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.i;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class AccountApi extends Api {

    private static final String[] THIRD_FIELD = {null, "user_qq_id", "user_weixin_id", "user_weibo_id"};

    AccountApi(Store s) {
        super(s);
    }

    @Override
    void routes() {
        on("/apiv55/sms/send", r -> {
            String phone = need(r, "phoneNumber", "请输入手机号");
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.sms.put(phone, code);
            // No text message goes out here: the six-digit code is only stored for the phone
            // number and printed to standard error, whereas the app's backend sends the code to
            // the phone by SMS.
            System.err.println("[stub backend] SMS code for " + phone + ": " + code);
            return env(0, "验证码已发送");
        });
        on("/apiv55/sms/validate", r -> {
            checkCode(r.get("phoneNumber"), r.get("verificationCode"));
            return ok();
        });
        on("/apiv55/user/register", r -> {
            String phone = need(r, "phoneNumber", "请输入手机号");
            String pwd = need(r, "userPassword", "请输入密码");
            if (s.userByPhone(phone) != null) throw err("该手机号已注册");
            checkCode(phone, r.get("verificationCode"));
            JsonObject u = createUser(phone, pwd, r.get("recommendCode"));
            s.sms.remove(phone);
            return detail(s.userRow(u));
        });
        on("/apiv55/user/login", r -> {
            JsonObject u = s.userByPhone(need(r, "userName", "请输入手机号"));
            if (u == null) throw err("该手机号未注册");
            String pwd = r.get("userPassword");
            if (pwd == null || !pwd.equalsIgnoreCase(s(u, "user_password"))) throw err("密码错误");
            u.addProperty("last_login_device", r.get("device"));
            return withToken(u);
        });
        on("/apiv55/user/forgetPassword", r -> {
            String phone = need(r, "phoneNumber", "请输入手机号");
            checkCode(phone, r.get("verificationCode"));
            JsonObject u = s.userByPhone(phone);
            if (u == null) throw err("该手机号未注册");
            u.addProperty("user_password", need(r, "userPassword", "请输入密码"));
            s.sms.remove(phone);
            return detail(s.userRow(u));
        });
        on("/apiv55/user/resetPassword", r -> {
            JsonObject u = user(r);
            String phone = r.get("phoneNumber") != null ? r.get("phoneNumber") : s(u, "phone_number");
            checkCode(phone, r.get("verificationCode"));
            u.addProperty("user_password", need(r, "userPassword", "请输入密码"));
            s.sms.remove(phone);
            return detail(s.userRow(u));
        });
        on("/apiv55/user/getUserInfo", r -> detail(s.userRow(user(r))));
        on("/apiv55/user/edit", r -> {
            JsonObject u = user(r);
            for (String k : new String[]{"image_head", "name", "third_id"}) if (r.get(k) != null) u.addProperty(k, r.get(k));
            if (r.integer("sex") != null) u.addProperty("sex", r.integer("sex"));
            if (r.get("birthday") != null) {
                try {
                    u.addProperty("birthday", String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(r.get("birthday")).getTime()));
                } catch (ParseException e) {
                    throw err("日期格式错误");
                }
            }
            String phone = r.get("phone_number");
            if (phone != null) {
                JsonObject other = s.userByPhone(phone);
                if (other != null && other != u) throw err("该手机号已被使用");
                u.addProperty("phone_number", phone);
            }
            u.addProperty("sys_modified", Store.now());
            return detail(s.userRow(u));
        });
        on("/apiv55/user/uploadHead", r -> {
            JsonObject u = user(r);
            Req.Upload up = r.files.get("picture");
            if (up == null) throw err("请选择图片");
            u.addProperty("image_head", s.saveFile(up));
            return detail(s.userRow(u));
        });
        on("/apiv55/third/check", r -> {
            JsonObject b = binding(r.integer("type", 0), r.get("openid"));
            return detail(obj("type", b == null ? 1 : 2));
        });
        on("/apiv55/third/bind", r -> {
            String phone = need(r, "phonenumber", "请输入手机号");
            int type = r.integer("type", 0);
            if (type < 1 || type > 3) throw err("不支持的登录方式");
            JsonObject info = r.get("userinfo") == null ? new JsonObject() : StubBackend.parseJson(r.get("userinfo")).getAsJsonObject();
            String openid = s(info, "openid") != null ? s(info, "openid") : s(info, "unionid");
            if (openid == null) throw err("缺少第三方账号");
            JsonObject u = s.userByPhone(phone);
            JsonObject b = binding(type, openid);
            if (b != null && (u == null || !eq(b, "user_id", i(u, "id")))) throw err("该账户已经绑定了别的账号");
            if (u == null) u = createUser(phone, null, r.get("contact_code"));
            if (b == null) {
                b = s.insert("bindings", obj("user_id", i(u, "id"), "type", type, "openid", openid, "nickname", s(info, "nickname")));
            }
            u.addProperty(THIRD_FIELD[type], i(b, "id"));
            u.addProperty("last_login_device", r.get("device"));
            return withToken(u);
        });
        on("/apiv55/third/login", r -> {
            JsonObject b = binding(r.integer("type", 0), r.get("openid"));
            if (b == null) throw err("该账号未绑定手机号");
            JsonObject u = s.byId("users", i(b, "user_id"));
            u.addProperty("last_login_device", r.get("device"));
            return withToken(u);
        });
        on("/apiv55/third/unbind", r -> {
            JsonObject u = user(r);
            int type = r.integer("type", 0);
            s.rows("bindings").removeIf(b -> eq(b, "user_id", i(u, "id")) && eq(b, "type", type));
            if (type >= 1 && type <= 3) u.remove(THIRD_FIELD[type]);
            return detail(s.userRow(u));
        });

        // ---- config, cities, categories, ads ----
        on("/apiv55/config/get", r -> rows(s.where("config", c -> eq(c, "fn_code", r.get("fn")))));
        on("/apiv55/config/version", r -> {
            // the version record is the "version" config rows; its description one line per entry
            JsonObject v = new JsonObject();
            for (JsonObject c : s.where("config", c -> eq(c, "fn_code", "version"))) v.addProperty(s(c, "key"), s(c, "value"));
            JsonArray des = new JsonArray();
            for (String line : s(v, "versiondescription").split("\n")) des.add(obj("index", des.size() + 1, "des", line));
            v.add("versiondescription", des);
            return detail(v);
        });
        on("/apiv55/city/list", r -> rows(s.rows("cities")));
        on("/apiv55/category/list", r -> rows(s.where("categories", c -> r.get("type") == null || eq(c, "type", r.get("type")))));
        on("/apiv55/activity/city/plus", r -> rows(s.rows("plus")));
        on("/apiv55/ad/list", r -> {
            String cid = r.get("cid");
            return rows(s.where("ads", a -> eq(a, "fn_code", r.get("fn"))
                    && (cid == null || "0".equals(cid) || eq(a, "cid", "0") || eq(a, "cid", cid))));
        });
        on("/apiv55/log/save", r -> {
            s.insert("logs", obj("info", r.get("info")));
            return ok();
        });
        on("/apiv55/feedback/add", r -> {
            JsonObject u = user(r);
            if (r.get("con") == null && r.get("c") == null) throw err("请输入反馈内容");
            s.insert("feedback", obj("user_id", i(u, "id"), "c", r.get("c"), "con", r.get("con")));
            return ok();
        });
        on("/apiv55/upload/apply", r -> {
            user(r);
            Req.Upload up = r.files.get("picture");
            if (up == null) throw err("请选择图片");
            return detail(s.saveFile(up));
        });
        on("/apiv55/vendor/apply", r -> {
            JsonObject u = user(r);
            JsonObject a = obj("user_id", i(u, "id"), "status", 0);
            for (String k : new String[]{"name", "address", "phone_number", "contact_name", "contact_code", "remark",
                    "license_business", "gate", "idcard_front", "idcard_rebel", "license_operate", "license_health",
                    "idcard_front_client", "idcard_rebel_client", "bank_card"}) {
                a.addProperty(k, r.get(k));
            }
            s.rows("applies").removeIf(x -> eq(x, "user_id", i(u, "id")));
            s.insert("applies", a);
            return ok();
        });
        on("/apiv55/vendor/apply/query", r -> {
            JsonObject u = user(r);
            return detail(s.first("applies", a -> eq(a, "user_id", i(u, "id"))));
        });

        // ---- share host and invitations ----
        on("/share/valicateToken", r -> {
            JsonObject u = userOpt(r);
            int type = r.integer("type", 0);
            Integer objId = r.integer("objId") != null ? r.integer("objId") : r.integer("objid");
            String uid = r.get("userId") != null ? r.get("userId") : r.get("user_id");
            JsonObject target = shareTarget(type, objId);
            if (target == null) throw err("分享内容不存在");
            s.insert("shares", obj("user_id", u == null ? uid : String.valueOf(i(u, "id")), "type", type, "obj_id", objId));
            String url = "http://" + r.hostHeader + "/share/page?type=" + type + "&id=" + objId + (uid == null ? "" : "&uid=" + uid);
            return detail(obj("title", s(target, "title"), "text", s(target, "text"), "url", url,
                    "icon_url", s(target, "icon") == null ? null : "http://images.shop.example/" + s(target, "icon")));
        });
        on("/coupons/shareurl", r -> {
            JsonObject u = s.byId("users", r.integer("uid"));
            if (u == null) throw err("用户不存在");
            String code = s(u, "my_refcode");
            int count = s.where("users", x -> eq(x, "referrer_id", i(u, "id"))).size();
            String page = "http://" + r.hostHeader + "/share/invite?code=" + code;
            return detail(obj("my_refcode", code, "my_ref_count", String.valueOf(count), "share_page", page, "app_page", page,
                    "share_info", obj("title", "邀请你加入优得", "text", "注册时填写邀请码 " + code + " 领取代金券", "url", page,
                            "icon_url", "http://images.shop.example/img/logo.png")));
        });
        on("/apiv55/recommend/send/list", r -> {
            JsonObject u = user(r);
            JsonObject reward = s.first("config", c -> eq(c, "fn_code", "referral") && eq(c, "key", "face_value"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.where("users", x -> eq(x, "referrer_id", i(u, "id")))) {
                out.add(obj("id", i(x, "id"), "face_value", s(reward, "value"), "status", 4, "name", s(x, "phone_number"),
                        "sys_created", s(x, "sys_created")));
            }
            // every row carries the number of friends shared with (the app reads it from the first row)
            for (JsonObject o : out) o.addProperty("count", out.size());
            return rows(out);
        });
    }

    private static String need(Req r, String key, String msg) {
        String v = r.get(key);
        if (v == null) throw err(msg);
        return v;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(s.sms.get(phone))) throw err("验证码错误");
    }

    private JsonObject withToken(JsonObject u) {
        JsonObject row = s.userRow(u);
        row.add("token", obj("id", s.issueToken(u)));
        return detail(row);
    }

    private JsonObject binding(int type, String openid) {
        return openid == null ? null : s.first("bindings", b -> eq(b, "type", type) && eq(b, "openid", openid));
    }

    /** A new user: MD5 password as sent, own invite code, referrer from an invite code, the newbie vouchers. */
    private JsonObject createUser(String phone, String pwd, String inviteCode) {
        JsonObject ref = inviteCode == null ? null : s.first("users", x -> inviteCode.equalsIgnoreCase(s(x, "my_refcode")));
        JsonObject u = s.insert("users", obj("phone_number", phone, "user_password", pwd, "name", phone, "sex", 0,
                "im_newbie", 1, "referrer_id", ref == null ? null : i(ref, "id")));
        u.addProperty("my_refcode", "YD" + (100000 + i(u, "id")));
        for (JsonObject gift : s.rows("newbie_gift")) {
            s.issueVoucher(i(u, "id"), s(gift, "card_name"), d(gift, "face_value"), d(gift, "limits"), "0", null,
                    i(gift, "days", 30), null, null);
        }
        return u;
    }

    /** Title, text and icon of a shared object by share type (§ share types of the app). */
    private JsonObject shareTarget(int type, Integer id) {
        switch (type) {
            case 1: {
                JsonObject v = s.vendor(id);
                return v == null ? null : obj("title", s(v, "name"), "text", s(v, "address"), "icon", s(v, "icon"));
            }
            case 2:
            case 3:
            case 5: {
                JsonObject g = s.byId("goods", id);
                if (g == null && type == 5) {
                    JsonObject o = s.byId("orders", id);
                    g = o == null ? null : s.byId("goods", i(o, "good_id"));
                }
                return g == null ? null : obj("title", s(g, "name"), "text", "仅需￥" + d(g, "discount_price"), "icon", s(g, "icon"));
            }
            case 4: {
                JsonObject p = s.byId("styles", id);
                return p == null ? null : obj("title", s(s.vendor(i(p, "vendor_id")), "name"), "text", s(p, "detail_desc"), "icon", s(p, "img_url"));
            }
            case 8: {
                JsonObject v = s.byId("videos", id);
                return v == null ? null : obj("title", s(v, "title"), "text", s(v, "content"), "icon", s(v, "imageUrl"));
            }
            case 9: {
                JsonObject rec = s.byId("recommends", id);
                return rec == null ? null : obj("title", s(s.vendor(i(rec, "vendor_id")), "name"), "text", s(rec, "recommend_remark"),
                        "icon", s(s.vendor(i(rec, "vendor_id")), "icon"));
            }
            default:
                return null;
        }
    }
}
