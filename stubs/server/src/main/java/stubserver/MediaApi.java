// Stand-in of the app's backend server: videos (upload, praise, collection, comments), follows, and job listings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.i;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class MediaApi extends Api {

    private static final int PRAISE_VIDEO = 3, PRAISE_COMMENT = 4, REPLY = 9;

    MediaApi(Store s) {
        super(s);
    }

    @Override
    void routes() {
        Handler feed = r -> {
            JsonObject u = userOpt(r);
            return page(r, videoRows(videos(v -> (r.get("cityId") == null || eq(v, "city_id", r.get("cityId")))
                    && (r.get("type") == null || eq(v, "type", r.get("type")))
                    && (r.get("promotion") == null || eq(v, "promotion", r.get("promotion")))
                    && (r.get("videoStatus") == null || eq(v, "videoStatus", r.get("videoStatus")))), u, r));
        };
        on("/apiv55/home/video/list", feed);
        on("/apiv55/video/videoList", feed);
        on("/apiv55/video/video/rand", r -> {
            JsonObject u = userOpt(r);
            Integer owner = r.integer("user_id");
            boolean own = owner != null && u != null && owner == uid(u);
            return page(r, videoRows(videos(v -> owner == null || owner == 0
                    ? i(v, "videoStatus", 0) == 1 && (r.get("cityId") == null || eq(v, "city_id", r.get("cityId")))
                    : eq(v, "user_id", owner) && (own || i(v, "videoStatus", 0) == 1)), u, r));
        });
        on("/apiv55/video/videoListByUserId", r -> {
            JsonObject u = user(r);
            return page(r, videoRows(videos(v -> eq(v, "user_id", uid(u))), u, r));
        });
        on("/apiv55/video/videoListById", r -> {
            JsonObject u = user(r);
            return page(r, videoRows(videos(v -> eq(v, "user_id", r.get("objectId")) && i(v, "videoStatus", 0) == 1), u, r));
        });
        on("/apiv55/video/uploadVideo", r -> {
            JsonObject u = user(r);
            Req.Upload video = r.files.get("multFile");
            if (video == null) throw err("请选择视频");
            Req.Upload cover = r.files.get("multImage");
            String coverPath = cover == null ? null : s.saveFile(cover);
            JsonObject v = s.insert("videos", obj("user_id", uid(u), "vendor_id", r.integer("vendorId"), "city_id", r.get("city_id"),
                    "title", r.get("title"), "content", r.get("content"), "videoUrl", s.saveFile(video),
                    "imageUrl", coverPath, "vImageUrl", coverPath, "videoDuration", 0, "viewCount", 0, "praiseCount", 0,
                    "shareCount", 0, "videoStatus", 0, "type", 0, "promotion", 0));
            return detail(String.valueOf(i(v, "id")));
        });
        on("/apiv55/video/deleteVideoInfo", r -> {
            JsonObject u = user(r);
            JsonObject v = s.first("videos", x -> eq(x, "id", r.integer("id")) && eq(x, "user_id", uid(u)));
            if (v == null) throw err("视频不存在");
            int id = i(v, "id");
            s.rows("videos").remove(v);
            s.rows("video_collect").removeIf(x -> eq(x, "video_id", id));
            s.rows("praises").removeIf(x -> eq(x, "type", PRAISE_VIDEO) && eq(x, "obj_id", id));
            s.rows("video_comments").removeIf(x -> eq(x, "video_id", id));
            return ok();
        });
        on("/apiv55/video/videoDetail", r -> {
            JsonObject u = userOpt(r);
            JsonObject v = s.byId("videos", r.integer("id"));
            if (v == null) throw err("视频不存在");
            v.addProperty("viewCount", i(v, "viewCount", 0) + 1);
            return detail(videoRow(v, u, r));
        });
        on("/apiv55/video/videoPraise", r -> {
            JsonObject u = user(r);
            int type = r.integer("type", PRAISE_VIDEO);
            Integer id = r.integer("objectId");
            if (s.byId(type == PRAISE_COMMENT ? "video_comments" : "videos", id) == null) throw err("内容不存在");
            toggle("praises", obj("user_id", uid(u), "type", type, "obj_id", id));
            return ok();
        });
        on("/apiv55/video/videoCollection", r -> {
            JsonObject u = user(r);
            Integer id = r.integer("objectId");
            if (s.byId("videos", id) == null) throw err("视频不存在");
            toggle("video_collect", obj("user_id", uid(u), "video_id", id));
            return ok();
        });
        on("/apiv55/video/collectionList", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("video_collect", c -> eq(c, "user_id", uid(u)))) {
                JsonObject v = s.byId("videos", i(c, "video_id"));
                if (v != null) out.add(0, videoRow(v, u, r));
            }
            return page(r, out);
        });
        on("/apiv55/video/addVideoReviews", r -> {
            JsonObject u = user(r);
            String content = r.get("content");
            if (content == null) throw err("请输入评论内容");
            JsonObject c;
            if (r.integer("objectType", 8) == REPLY) {
                JsonObject root = s.byId("video_comments", r.integer("rootId"));
                if (root == null) throw err("评论不存在");
                c = obj("video_id", i(root, "video_id"), "root_id", i(root, "id"), "to_user_id", r.integer("objectId"));
            } else {
                if (s.byId("videos", r.integer("objectId")) == null) throw err("视频不存在");
                c = obj("video_id", r.integer("objectId"));
            }
            c.addProperty("user_id", uid(u));
            c.addProperty("content", content);
            c.addProperty("object_type", r.integer("objectType", 8));
            return detail(String.valueOf(i(s.insert("video_comments", c), "id")));
        });
        on("/apiv55/video/videoReviewsList", r -> {
            JsonObject u = userOpt(r);
            Integer video = r.integer("id");
            List<JsonObject> out = new ArrayList<>();
            int comments = s.where("video_comments", c -> eq(c, "video_id", video)).size();
            for (JsonObject c : s.where("video_comments", c -> eq(c, "video_id", video) && i(c, "root_id") == null)) {
                int id = i(c, "id");
                JsonArray replies = new JsonArray();
                for (JsonObject x : s.where("video_comments", x -> eq(x, "root_id", id))) {
                    replies.add(obj("id", i(x, "id"), "content", s(x, "content"), "userId", i(x, "user_id"),
                            "fromUserName", name(i(x, "user_id")), "toUserName", name(i(x, "to_user_id")), "sysCreated", s(x, "sys_created")));
                }
                int praises = s.where("praises", p -> eq(p, "type", PRAISE_COMMENT) && eq(p, "obj_id", id)).size();
                JsonObject author = s.byId("users", i(c, "user_id"));
                out.add(0, obj("id", id, "userId", i(c, "user_id"), "userName", name(i(c, "user_id")), "imageHead", s(author, "image_head"),
                        "content", s(c, "content"), "sysCreated", s(c, "sys_created"), "praiseCount", praises,
                        "praise", u != null && s.first("praises", p -> eq(p, "type", PRAISE_COMMENT) && eq(p, "obj_id", id) && eq(p, "user_id", uid(u))) != null ? "1" : "0",
                        "replyCount", replies.size(), "reviewsCount", comments, "reply", replies));
            }
            return page(r, out);
        });
        on("/apiv55/relation/addUserRelation", r -> {
            JsonObject u = user(r);
            Integer other = r.integer("objectId");
            if (s.byId("users", other) == null) throw err("用户不存在");
            if (other == uid(u)) throw err("不能关注自己");
            toggle("follows", obj("from_user_id", uid(u), "to_user_id", other));
            return ok();
        });
        on("/apiv55/relation/userRelationList", r -> {
            JsonObject u = user(r);
            boolean fans = r.integer("type", 0) == 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.where("follows", f -> eq(f, fans ? "to_user_id" : "from_user_id", uid(u)))) {
                int from = i(f, "from_user_id"), to = i(f, "to_user_id");
                boolean back = s.first("follows", x -> eq(x, "from_user_id", to) && eq(x, "to_user_id", from)) != null;
                out.add(0, obj("id", i(f, "id"), "fromUserId", from, "fromUserName", name(from), "fromImageHead", s(s.byId("users", from), "image_head"),
                        "toUserId", to, "toUserName", name(to), "toImageHead", s(s.byId("users", to), "image_head"),
                        "attention", back ? 1 : 0, "sysCreated", s(f, "sys_created")));
            }
            return page(r, out);
        });
        on("/apiv55/vendor/searchVendorList", r -> {
            user(r);
            String name = r.get("vendorName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : s.where("vendors", v -> Store.contains(s(v, "name"), name))) {
                out.add(obj("vendorId", i(v, "id"), "vendorName", s(v, "name"), "icon", s(v, "icon"), "businessArea", s(v, "business_area")));
            }
            return page(r, out);
        });

        // ---- jobs ----
        on("/apiv55/vendorJob/searchJobList", r -> {
            userOpt(r);
            String name = r.get("jobName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : s.rows("jobs")) {
                JsonObject v = s.vendor(i(j, "vendor_id"));
                if (v != null && (r.get("cityId") == null || eq(v, "city_id", r.get("cityId"))) && Store.contains(s(j, "name"), name)) {
                    out.add(jobRow(j, v, r));
                }
            }
            return page(r, out);
        });
        on("/apiv55/vendorJob/list", r -> {
            userOpt(r);
            String name = r.get("vendorName");
            return page(r, jobVendors(r, v -> Store.contains(s(v, "name"), name)));
        });
        on("/apiv55/vendorJob/vendorInfoByVid", r -> {
            userOpt(r);
            JsonObject v = s.vendor(r.integer("vendorId"));
            if (v == null) throw err("商家不存在");
            return detail(jobVendorRow(v, r));
        });
        on("/apiv55/vendorJob/jobListByVid", r -> {
            userOpt(r);
            JsonObject v = s.vendor(r.integer("vendorId"));
            if (v == null) throw err("商家不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : s.where("jobs", j -> eq(j, "vendor_id", i(v, "id")))) out.add(jobRow(j, v, r));
            return page(r, out);
        });
        on("/apiv55/home/job/list", r -> {
            userOpt(r);
            return page(r, jobVendors(r, v -> true));
        });
    }

    private String name(Integer userId) {
        return s(s.byId("users", userId), "name");
    }

    /** Adds the row, or removes the equal one when it is already there. */
    private void toggle(String table, JsonObject row) {
        JsonObject found = s.first(table, x -> {
            for (String k : row.keySet()) if (!eq(x, k, s(row, k))) return false;
            return true;
        });
        if (found != null) s.rows(table).remove(found);
        else s.insert(table, row);
    }

    /** Videos, newest first. */
    private List<JsonObject> videos(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.where("videos", p)) out.add(0, v);
        return out;
    }

    private List<JsonObject> videoRows(List<JsonObject> list, JsonObject u, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list) out.add(videoRow(v, u, r));
        return out;
    }

    /** A video as the app reads it (camelCase, with a few snake_case goods keys), with the user's flags. */
    private JsonObject videoRow(JsonObject v, JsonObject u, Req r) {
        int id = i(v, "id"), owner = i(v, "user_id", 0);
        JsonObject author = s.byId("users", owner);
        JsonObject vendor = s.vendor(i(v, "vendor_id"));
        JsonObject good = s.byId("goods", i(v, "good_id"));
        int me = uid(u);
        int status = i(v, "videoStatus", 0);
        JsonObject o = obj("id", id, "title", s(v, "title"), "content", s(v, "content"), "userId", owner, "userName", s(author, "name"),
                "imageHead", s(author, "image_head"), "imageUrl", s(v, "imageUrl"), "vImageUrl", s(v, "vImageUrl"), "videoUrl", s(v, "videoUrl"),
                "videoDuration", i(v, "videoDuration", 0), "viewCount", i(v, "viewCount", 0),
                "praiseCount", i(v, "praiseCount", 0) + s.where("praises", p -> eq(p, "type", PRAISE_VIDEO) && eq(p, "obj_id", id)).size(),
                "reviewsCount", s.where("video_comments", c -> eq(c, "video_id", id)).size(),
                "shareCount", i(v, "shareCount", 0) + s.where("shares", x -> eq(x, "type", 8) && eq(x, "obj_id", id)).size(),
                "collectionCount", s.where("video_collect", c -> eq(c, "video_id", id)).size(),
                "praise", me != 0 && s.first("praises", p -> eq(p, "type", PRAISE_VIDEO) && eq(p, "obj_id", id) && eq(p, "user_id", me)) != null ? "1" : "0",
                "collection", me != 0 && s.first("video_collect", c -> eq(c, "video_id", id) && eq(c, "user_id", me)) != null ? "1" : "0",
                "relation", me != 0 && s.first("follows", f -> eq(f, "from_user_id", me) && eq(f, "to_user_id", owner)) != null ? "1" : "0",
                "sysCreated", s(v, "sys_created"), "type", i(v, "type", 0), "promotion", i(v, "promotion", 0),
                "videoStatus", status, "itemType", status, "city_id", s(v, "city_id"),
                "distance", vendor == null ? "0" : s.distance(vendor, r.loc()));
        if (vendor != null) {
            o.addProperty("vendorId", String.valueOf(i(vendor, "id")));
            o.addProperty("vendorName", s(vendor, "name"));
            o.addProperty("latitude", d(vendor, "lat"));
            o.addProperty("longitude", d(vendor, "lon"));
        }
        if (good != null) {
            o.addProperty("good_id", String.valueOf(i(good, "id")));
            o.addProperty("good_name", s(good, "name"));
            o.addProperty("good_icon", s(good, "icon"));
            o.addProperty("discount_price", d(good, "discount_price"));
            o.addProperty("plus_price", d(good, "plus_price"));
            o.addProperty("activity_status", i(good, "activity_status", 0));
            o.addProperty("salesCount", s.sold(good));
        }
        return o;
    }

    private JsonObject jobRow(JsonObject j, JsonObject v, Req r) {
        return obj("id", i(j, "id"), "itemType", 1, "name", s(j, "name"), "icon", s(v, "icon"), "vendorId", i(v, "id"),
                "vendorName", s(v, "name"), "salaryLower", d(j, "salaryLower"), "salaryUpper", d(j, "salaryUpper"),
                "education", i(j, "education"), "experience", i(j, "experience"), "welfare", s(j, "welfare"),
                "requirements", s(j, "requirements"), "responsibility", s(j, "responsibility"), "address", s(v, "address"),
                "telephone", s(v, "telephone"), "latitude", String.valueOf(d(v, "lat")), "longitude", String.valueOf(d(v, "lon")),
                "distance", s.distance(v, r.loc()), "starLevel", Math.round(d(v, "star_level")), "businessArea", s(v, "business_area"),
                "sysModified", s(j, "sys_modified"));
    }

    private JsonObject jobVendorRow(JsonObject v, Req r) {
        JsonArray jobs = new JsonArray();
        for (JsonObject j : s.where("jobs", j -> eq(j, "vendor_id", i(v, "id")))) jobs.add(jobRow(j, v, r));
        return obj("id", i(v, "id"), "itemType", 0, "vendorId", i(v, "id"), "name", s(v, "name"), "vendorName", s(v, "name"),
                "icon", s(v, "icon"), "address", s(v, "address"), "telephone", s(v, "telephone"), "detail", s(v, "detail"),
                "distance", s.distance(v, r.loc()), "starLevel", Math.round(d(v, "star_level")), "businessArea", s(v, "business_area"),
                "latitude", String.valueOf(d(v, "lat")), "longitude", String.valueOf(d(v, "lon")),
                "vendorWelfare", s(v, "vendorWelfare"), "welfare", s(v, "vendorWelfare"), "jobList", jobs);
    }

    /** Vendors of the city that have jobs. */
    private List<JsonObject> jobVendors(Req r, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.vendorsIn(r.get("cityId"), p)) {
            if (s.first("jobs", j -> eq(j, "vendor_id", i(v, "id"))) != null) out.add(jobVendorRow(v, r));
        }
        return out;
    }
}
