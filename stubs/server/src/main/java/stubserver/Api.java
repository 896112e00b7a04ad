// Stand-in of the app's backend server: the base of the handler groups (envelope, token check, paging).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

abstract class Api {

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A business error answered as HTTP 200 with a non-zero code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int TOKEN_EMPTY = 800;
    static final int TOKEN_UNKNOWN = 801;

    final Store s;
    private Map<String, Handler> routes;

    Api(Store s) {
        this.s = s;
    }

    abstract void routes();

    final void register(Map<String, Handler> into) {
        routes = into;
        routes();
    }

    /** Registers a path; "//" and "/" are the same route. */
    final void on(String path, Handler h) {
        routes.put(path.replaceAll("/{2,}", "/"), h);
    }

    // ---- envelope ----

    static JsonObject env(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", code == 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        return env(code, msg);
    }

    static Fail err(String msg) {
        return new Fail(1, msg);
    }

    static JsonObject ok() {
        return env(0, "成功");
    }

    static JsonObject detail(Object d) {
        JsonObject o = ok();
        o.add("detail", Store.json(d));
        return o;
    }

    static JsonObject rows(Collection<JsonObject> rows) {
        JsonObject o = ok();
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        o.add("rows", a);
        o.addProperty("total", rows.size());
        return o;
    }

    /** One page of the list: pageNum absent or 0 is page 1; page size from the request or the paging config. */
    JsonObject page(Req r, List<JsonObject> all) {
        int size = r.integer("pageSize", s.pageSize());
        int num = Math.max(1, r.integer("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        JsonObject o = rows(all.subList(from, Math.min(all.size(), from + size)));
        o.addProperty("total", all.size());
        return o;
    }

    // ---- token ----

    /** The token's user; 800 when no token is sent, 801 when it is unknown. */
    JsonObject user(Req r) {
        if (r.token == null || r.token.isEmpty()) throw new Fail(TOKEN_EMPTY, "请先登录");
        JsonObject u = s.userByToken(r.token);
        if (u == null) throw new Fail(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        return u;
    }

    /** For calls the app also makes logged out: null without a token, 801 for an unknown one. */
    JsonObject userOpt(Req r) {
        return r.token == null || r.token.isEmpty() ? null : user(r);
    }

    static int uid(JsonObject u) {
        return u == null ? 0 : Store.i(u, "id");
    }
}
