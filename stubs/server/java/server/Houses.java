/*
 * Houses for sale and buy demands (table "house"), their matching and the owners' listings, house
 * videos and their likes, labels and districts, and the stand-in for Baidu's place search over the
 * communities in houses.json.
 */
package server;

import static server.Server.need;
import static server.Server.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Houses {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Server s;
    private final JsonObject data = Server.load("houses");
    private final JsonObject dict;

    private Houses(Server s) {
        this.s = s;
        dict = Server.load("dict");
    }

    static void routes(Server s) {
        Houses h = new Houses(s);
        String api = "api/jeecg-flh-house/";
        s.route(api + "house/need/add", req -> h.add(req, "buy"));
        s.route(api + "house/add", req -> h.add(req, "sell"));
        s.route(api + "house/need/edit", h::edit);
        s.route(api + "house/edit", h::edit);
        s.route(api + "house/need/queryById", req -> h.bean(h.house(req, "id")));
        s.route(api + "house/queryHouseById", req -> h.bean(h.house(req, "id")));
        s.route(api + "sys/category/districts", h::districts);
        s.route(api + "house/label/list", req -> h.labels());
        s.route(api + "house/list", h::list);
        s.route(api + "house/match/list", h::matches);
        s.route(api + "house/match/start", h::startMatching);
        s.route(api + "house/mine", req -> h.mine(req, "sell"));
        s.route(api + "house/need/mine", req -> h.mine(req, "buy"));
        s.route(api + "house/detail", h::detail);
        s.route(api + "house/queryById", h::detail);
        s.route(api + "house/users", h::users);
        s.route(api + "community/search", h::communities);
        s.route("place/v2/search", h::place);
        s.route(api + "house/video/follow", h::follow);
        s.route(api + "house/video/like", h::like);
        s.route(api + "house/video/listByHouse", h::houseVideos);
        s.route(api + "house/video/bind", h::bindVideo);
        s.route(api + "house/video/addFlhHouseVideo", h::addVideo);
        s.route(api + "house/video/queryVideoList", req -> h.videoList(req, h.meOrNull(req)));
        // The userId query may carry the user's id or token.
        s.route(api + "house/video/videoList", req -> new Server.Raw(h.videoList(req,
                req.q("userId") == null ? null : s.tokens.getOrDefault(req.q("userId"), req.q("userId")))));
        s.route(api + "house/video/getSts", req -> sts());
        s.route(api + "house/video/sts", req -> new Server.Raw(sts()));
    }

    /* ---- houses and demands ---- */

    private Object add(Server.Req req, String attribute) {
        String me = me(req);
        JsonObject house = req.obj().deepCopy();
        house.addProperty("houseAttribute", attribute);
        house.addProperty("userId", me);
        house.addProperty("createBy", me);
        if (str(house, "publishStatus") == null) house.addProperty("publishStatus", "preparation");
        s.insert("house", fill(house));
        JsonObject saved = bean(house);
        saved.addProperty("houseId", str(house, "id")); // the forms read the new house's id here
        return saved;
    }

    private Object edit(Server.Req req) {
        JsonObject body = req.obj();
        fill(Server.merge(s.get("house", need(body, "id", "房源ID"), "房源"), body));
        return "编辑成功!";
    }

    /** Derives what the app leaves out: businessType, houseLabel from the labels, communityId from the name. */
    private JsonObject fill(JsonObject house) {
        house.addProperty("businessType", "buy".equals(str(house, "houseAttribute")) ? "need" : "recommend");
        JsonElement labels = house.get("flhHouseLabelList");
        if (labels != null && labels.isJsonArray()) {
            List<String> names = new ArrayList<>();
            labels.getAsJsonArray().forEach(l -> names.add(str(l.getAsJsonObject(), "labelName")));
            house.addProperty("houseLabel", String.join(",", names));
        }
        for (JsonElement e : data.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            if (Objects.equals(str(c, "name"), str(house, "villageName"))) {
                house.addProperty("communityId", str(c, "uid"));
                // a house saved without a district lies in its community's
                if (str(house, "district") == null || str(house, "district").isEmpty()) {
                    house.addProperty("district", str(c, "area"));
                    house.addProperty("districtCode", str(c, "adcode"));
                }
            }
        }
        return house;
    }

    private JsonObject house(Server.Req req, String name) {
        return s.get("house", needQ(req, name, "房源ID"), "房源");
    }

    /** The house as HouseBean, with the dictionary texts. */
    private JsonObject bean(JsonObject house) {
        JsonObject o = house.deepCopy();
        text(o, "houseAttribute", "house_attribute");
        text(o, "houseType", "house_type");
        text(o, "businessType", "business_type");
        text(o, "recommendType", "recommend_type");
        text(o, "izOpenDeposit", "is_open");
        text(o, "publishStatus", "buy".equals(str(o, "houseAttribute")) ? "house_demand_status" : "publish_status");
        numbers(o, true, "isMyHouse", "videoHeight", "videoWidth");
        numbers(o, false, "realityPrice");
        return o;
    }

    private void text(JsonObject o, String field, String code) {
        JsonElement items = dict.get(code);
        if (str(o, field) == null || items == null || !items.isJsonArray()) return;
        for (JsonElement i : items.getAsJsonArray()) {
            if (str(o, field).equals(str(i.getAsJsonObject(), "value"))) {
                o.addProperty(field + "_dictText", str(i.getAsJsonObject(), "text"));
            }
        }
    }

    /** The house as HouseListItem; relevanceHouseId is the id its videos are listed under. */
    private JsonObject item(JsonObject house) {
        JsonObject o = bean(house);
        if (!o.has("relevanceHouseId")) o.addProperty("relevanceHouseId", str(house, "id"));
        numbers(o, false, "area", "maxArea", "minArea", "price", "priceMax", "priceMin");
        numbers(o, true, "viewCount");
        return o;
    }

    private Object districts(Server.Req req) {
        String code = needQ(req, "cityCode", "城市编码");
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equals(str(c, "code")) || c.getAsJsonArray("aliases").contains(new JsonPrimitive(code))) {
                return c.getAsJsonArray("districts");
            }
        }
        return new JsonArray();
    }

    private Object labels() {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject group = groups.computeIfAbsent(str(l, "type"), type -> {
                JsonObject g = new JsonObject();
                g.add("labelsList", new JsonArray());
                g.add("lables", new JsonArray());
                g.addProperty("type", type);
                return g;
            });
            group.getAsJsonArray("labelsList").add(pick(l, "labelId", "labelName"));
            group.getAsJsonArray("lables").add(str(l, "labelName"));
        }
        return new ArrayList<>(groups.values());
    }

    private Object list(Server.Req req) {
        JsonObject f = req.body.isJsonObject() ? req.obj() : new JsonObject();
        Double min = dbl(f, "minPrice");
        Double max = dbl(f, "maxPrice");
        String district = str(f, "districtCode");
        List<JsonObject> rows = s.where("house", h -> any(str(f, "businessType"), str(h, "businessType"))
                && any(str(f, "cityCode"), str(h, "cityCode"))
                && any(str(f, "communityId"), str(h, "communityId"))
                && (any(district, str(h, "districtCode")) || any(district, str(h, "district_code")))
                && any(str(f, "frameType"), str(h, "frameType"))
                && any(str(f, "houseLabel"), str(h, "houseLabel"))
                && any(str(f, "houseType"), str(h, "houseType"))
                && any(str(f, "publishStatus"), str(h, "publishStatus"))
                && contains(str(f, "villageName"), str(h, "villageName"))
                && reaches(h, min, max));
        Double size = dbl(f, "pageSize");
        return Server.page(map(rows, this::item), req.page(), size == null ? 10 : size.intValue());
    }

    /** Whether the house's price, or a demand's price range, reaches into [min, max]; unset bounds are open. */
    private static boolean reaches(JsonObject h, Double min, Double max) {
        Double price = dbl(h, "price");
        Double lo = price != null ? price : dbl(h, "priceMin");
        Double hi = price != null ? price : dbl(h, "priceMax");
        return (min == null || hi == null || hi >= min) && (max == null || lo == null || lo <= max);
    }

    /** For a house for sale the buy demands it fits, for a demand the houses that fit it. */
    private Object matches(Server.Req req) {
        return Server.page(map(matching(house(req, "houseId")), this::item), req.page());
    }

    private List<JsonObject> matching(JsonObject house) {
        boolean sale = "sell".equals(str(house, "houseAttribute"));
        return s.where("house", h -> sale ? fits(house, h) : fits(h, house));
    }

    /** Same type and city, the price and area within the demand's ranges. */
    private static boolean fits(JsonObject sale, JsonObject need) {
        return "sell".equals(str(sale, "houseAttribute")) && "buy".equals(str(need, "houseAttribute"))
                && Objects.equals(str(sale, "houseType"), str(need, "houseType"))
                && (Objects.equals(str(sale, "cityCode"), str(need, "cityCode"))
                        || city(sale) != null && city(sale).equals(city(need)))
                && within(dbl(sale, "price"), dbl(need, "priceMin"), dbl(need, "priceMax"))
                && within(dbl(sale, "area"), dbl(need, "minArea"), dbl(need, "maxArea"));
    }

    /** The city's name without 市, as the city picker and the location name it differently. */
    private static String city(JsonObject h) {
        String city = str(h, "city");
        return city == null ? null : city.replaceAll("市$", "");
    }

    private static boolean within(Double v, Double min, Double max) {
        return v == null ? min == null && max == null : (min == null || v >= min) && (max == null || v <= max);
    }

    private Object startMatching(Server.Req req) {
        JsonObject house = house(req, "houseId");
        String status = str(house, "publishStatus");
        if (status != null && !status.equals("preparation") && !status.equals("matching")) {
            throw new Server.Fail(500, "房源当前状态不能发布");
        }
        house.addProperty("publishStatus", "matching");
        house.addProperty("updateTime", Server.now());
        return "发布成功，开始匹配!";
    }

    /** The user's houses for sale or buy demands; relevanceHouseId is the id the listing screens use. */
    private Object mine(Server.Req req, String attribute) {
        String me = me(req);
        String status = req.q("publishStatus") != null ? req.q("publishStatus")
                : req.body.isJsonObject() ? str(req.obj(), "publishStatus") : null;
        List<JsonObject> rows = s.where("house", h -> me.equals(str(h, "userId"))
                && attribute.equals(str(h, "houseAttribute"))
                && any(status, str(h, "publishStatus"))
                && contains(req.q("keyword"), str(h, "villageName")));
        return Server.page(map(rows, h -> {
            JsonObject o = bean(h);
            o.addProperty("relevanceHouseId", str(h, "id"));
            // the matching row's notice: how many the auto-match list gives
            int matched = "matching".equals(str(h, "publishStatus")) ? matching(h).size() : 0;
            if (matched > 0) o.addProperty("houseBuyCount", String.valueOf(matched));
            return o;
        }), req.page());
    }

    /** The house as HouseDetail: its owner and its intermediary record. */
    private Object detail(Server.Req req) {
        JsonObject house = house(req, "id");
        JsonObject o = bean(house);
        numbers(o, true, "area", "izContract", "viewCount", "maxArea", "minArea", "priceMax", "priceMin");
        numbers(o, false, "price");
        Double price = dbl(house, "price");
        Double area = dbl(house, "area");
        if (price != null && area != null && area > 0 && !"rentingHouse".equals(str(house, "houseType"))) {
            o.addProperty("centiarePrice", String.valueOf(Math.round(price * 10000 / area)));
        }
        o.add("flhUserVo", userVo(s.find("user", str(house, "userId"))));
        o.add("flhRhsIntermediaryVo", s.where("intermediary", r -> str(house, "id").equals(str(r, "houseId")))
                .stream().findFirst().map(r -> (JsonElement) r).orElse(JsonNull.INSTANCE));
        return o;
    }

    /** Type 1: the users who joined the house by invitation; otherwise its owner. */
    private Object users(Server.Req req) {
        JsonObject house = house(req, "houseId");
        Stream<String> ids = "1".equals(req.q("type"))
                ? s.where("invite", i -> str(house, "id").equals(str(i, "houseId"))
                        && "1".equals(str(i, "izInvite")))
                        .stream().map(i -> str(i, "userId"))
                : Stream.of(str(house, "userId"));
        JsonArray out = new JsonArray();
        ids.distinct().map(id -> s.find("user", id)).filter(Objects::nonNull).forEach(u -> out.add(userVo(u)));
        return out;
    }

    private static JsonElement userVo(JsonObject user) {
        if (user == null) return JsonNull.INSTANCE;
        JsonObject o = pick(user, "advisersAttestation", "avatar", "birthdate", "brokerAttestation", "dealCount",
                "giveMark", "id", "nativePlace", "nickName", "phone", "profession", "resume", "sex", "spreadAmount",
                "userNo", "vacationalAttestation");
        numbers(o, true, "brokerAttestation", "dealCount", "giveMark", "spreadAmount");
        return o;
    }

    /* ---- communities ---- */

    /** The communities the place search found, with the number of houses stored for each. */
    private Object communities(Server.Req req) {
        JsonObject body = req.obj();
        JsonArray out = new JsonArray();
        JsonElement pois = body.get("mapCommunityList");
        if (pois == null || !pois.isJsonArray()) return out;
        for (JsonElement e : pois.getAsJsonArray()) {
            JsonObject poi = e.getAsJsonObject();
            String uid = str(poi, "uid");
            String name = str(poi, "name");
            long total = s.table("house").stream()
                    .filter(h -> uid != null && uid.equals(str(h, "communityId"))
                            || str(h, "communityId") == null && name != null && name.equals(str(h, "villageName")))
                    .filter(h -> any(str(body, "houseAttribute"), str(h, "houseAttribute"))
                            && any(str(body, "houseType"), str(h, "houseType")))
                    .count();
            JsonObject at = poi.get("location") instanceof JsonObject ? poi.getAsJsonObject("location") : null;
            out.add(Server.json("area", str(poi, "area"), "areaCode", str(poi, "adcode"),
                    "detailedAddress", str(poi, "address"), "id", uid, "latitude", str(at, "lat"),
                    "longitude", str(at, "lng"), "name", name, "totalHouse", total));
        }
        return out;
    }

    /** Baidu's place search: the communities within radius metres of location, nearest first. */
    private Object place(Server.Req req) {
        // This answers Baidu's place/v2/search without reading the ak key, query, page_size or
        // page_num parameters. Baidu requires ak and query and returns results a page at a time,
        // but here only location, radius and tag matter, and every community in range comes back
        // in one response, with total equal to the number returned.
        double lat;
        double lng;
        try {
            String[] at = req.q("location").split(",");
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            return new Server.Raw(Server.json("status", 2, "message", "Parameter Invalid"));
        }
        double radius = req.q("radius") == null ? 1000 : Double.parseDouble(req.q("radius"));
        String tag = req.q("tag");
        String kind = "房地产;住宅区";
        List<JsonObject> results = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            double d = distance(lat, lng, Server.num(c, "lat"), Server.num(c, "lng"));
            if (d > radius || tag != null && !str(c, "name").contains(tag) && !kind.contains(tag)) continue;
            JsonObject location = Server.json("lat", Server.num(c, "lat"), "lng", Server.num(c, "lng"));
            String url = "http://api.map.baidu.com/place/detail?uid=" + str(c, "uid")
                    + "&output=html&source=placeapi_v2";
            JsonObject detail = Server.json("distance", Math.round(d), "tag", kind, "type", "house",
                    "detail_url", url, "overall_rating", null, "navi_location", location, "children", List.of());
            JsonObject poi = Server.json("name", str(c, "name"), "location", location, "address", str(c, "address"),
                    "province", str(c, "province"), "city", str(c, "city"), "area", str(c, "area"),
                    "adcode", str(c, "adcode"), "street_id", str(c, "street_id"), "uid", str(c, "uid"), "detail", 1,
                    "detail_info", detail);
            results.add(poi);
        }
        results.sort(Comparator.comparingLong(p -> p.getAsJsonObject("detail_info").get("distance").getAsLong()));
        return new Server.Raw(Server.json("status", 0, "message", "ok", "total", results.size(),
                "results", results));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /* ---- videos and likes ---- */

    /** The videos of the users the logged-in user follows. */
    private Object follow(Server.Req req) {
        String me = me(req);
        Set<String> followed = s.where("attention", a -> me.equals(str(a, "userId"))).stream()
                .map(a -> str(a, "attentionUserId")).collect(Collectors.toSet());
        List<JsonObject> rows = s.where("video", v -> followed.contains(str(v, "userId")));
        return Server.page(map(rows, v -> {
            JsonObject house = s.find("house", str(v, "houseId"));
            JsonObject o = pick(house == null ? null : bean(house), "businessType", "businessType_dictText",
                    "houseAttribute", "houseAttribute_dictText", "houseLabel", "houseType", "houseType_dictText",
                    "recommendType", "recommendType_dictText", "videoHeight", "videoWidth");
            put(o, v, "id", "aliVideoId", "houseId", "userId", "videoTitle", "coverurl", "fileurl", "m3u8url",
                    "videoSize", "totalShare");
            put(o, s.find("user", str(v, "userId")), "nickName", "avatar", "resume", "dealCount", "spreadAmount");
            o.addProperty("islike", liked(me, str(v, "id")) ? "1" : "0");
            o.addProperty("totalLike", likes(str(v, "id")));
            numbers(o, true, "dealCount", "spreadAmount", "totalShare", "videoHeight", "videoWidth");
            return o;
        }), req.page());
    }

    /** likeType like records the like once, unLike removes it. */
    private Object like(Server.Req req) {
        JsonObject body = req.obj();
        String user = meOrNull(req) != null ? meOrNull(req) : need(body, "userId", "用户ID");
        JsonObject video = s.get("video", need(body, "videoId", "视频ID"), "视频");
        String videoId = str(video, "id");
        s.table("like").removeIf(l -> user.equals(str(l, "userId")) && videoId.equals(str(l, "videoId")));
        if ("unLike".equals(str(body, "likeType"))) return "取消点赞成功";
        s.insert("like", Server.json("userId", user, "videoId", videoId, "houseId", str(video, "houseId")));
        return "点赞成功";
    }

    private Object houseVideos(Server.Req req) {
        String houseId = needQ(req, "houseId", "房源ID");
        JsonArray out = new JsonArray();
        for (JsonObject v : newest(s.where("video", v -> houseId.equals(str(v, "houseId"))))) {
            JsonObject o = pick(v, "aliVideoId", "coverurl", "fileurl", "houseId", "id", "m3u8url", "totalComment",
                    "totalPlay", "totalShare", "videoTime", "videoTitle", "videoLabel", "videoLevel",
                    "disposeResult", "soldOutCause");
            o.addProperty("totalLike", likes(str(v, "id")));
            numbers(o, true, "totalComment", "totalPlay", "totalShare", "disposeResult");
            out.add(o);
        }
        return out;
    }

    /** videoId is a video's id or its Aliyun id; an unknown one is recorded as the owner's video. */
    private Object bindVideo(Server.Req req) {
        JsonObject body = req.obj();
        JsonObject house = s.get("house", need(body, "houseId", "房源ID"), "房源");
        String videoId = need(body, "videoId", "视频ID");
        JsonObject video = s.table("video").stream()
                .filter(v -> videoId.equals(str(v, "id")) || videoId.equals(str(v, "aliVideoId"))).findFirst()
                .orElseGet(() -> s.insert("video", video(str(house, "userId"), videoId, null)));
        video.addProperty("houseId", str(house, "id"));
        house.addProperty("izVideo", "1");
        return "绑定成功!";
    }

    private Object addVideo(Server.Req req) {
        String me = me(req);
        JsonObject body = req.obj();
        JsonObject house = s.get("house", need(body, "houseId", "房源ID"), "房源");
        JsonObject video = video(me, need(body, "aliVideoId", "视频ID"), str(body, "videoTitle"));
        // A house's first video is its main video (level 1)
        video.addProperty("videoLevel", s.where("video", v -> str(house, "id").equals(str(v, "houseId"))).isEmpty() ? "1" : "2");
        video.addProperty("houseId", str(house, "id"));
        s.insert("video", video);
        house.addProperty("izVideo", "1");
        return "添加成功!";
    }

    private static JsonObject video(String userId, String aliVideoId, String title) {
        return Server.json("houseId", null, "userId", userId, "aliVideoId", aliVideoId, "videoTitle", title,
                "coverurl", null, "fileurl", null, "m3u8url", null, "videoTime", null,
                "totalPlay", 0, "totalShare", 0, "totalComment", 0);
    }

    /** AliyunVideoListBean: the house's videos, or all videos nearest first. */
    private JsonObject videoList(Server.Req req, String me) {
        String houseId = req.q("houseId");
        List<JsonObject> videos = newest(houseId == null ? s.table("video")
                : s.where("video", v -> houseId.equals(str(v, "houseId"))));
        Double lat = req.q("latitude") == null ? null : Double.valueOf(req.q("latitude"));
        Double lng = req.q("longitude") == null ? null : Double.valueOf(req.q("longitude"));
        if (houseId == null && lat != null && lng != null) {
            videos.sort(Comparator.comparingDouble(v -> {
                JsonObject house = s.find("house", str(v, "houseId"));
                Double hLat = dbl(house, "latitude");
                Double hLng = dbl(house, "longitude");
                return hLat == null || hLng == null ? Double.MAX_VALUE : distance(lat, lng, hLat, hLng);
            }));
        }
        JsonArray list = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject owner = s.find("user", str(v, "userId"));
            JsonObject o = pick(v, "id", "houseId", "userId", "videoTitle", "coverurl", "fileurl", "videoTime",
                    "totalPlay", "totalShare");
            put(o, owner, "avatar", "nickName");
            o.addProperty("totalLike", likes(str(v, "id")));
            o.addProperty("islike", liked(me, str(v, "id")) ? "1" : "0");
            o.addProperty("izFocus", me != null && !s.where("attention", a -> me.equals(str(a, "userId"))
                    && Objects.equals(str(v, "userId"), str(a, "attentionUserId"))).isEmpty() ? "1" : "0");
            numbers(o, true, "totalPlay", "totalShare");
            JsonObject house = s.find("house", str(v, "houseId"));
            o.add("videoDetailsHouse", Server.json("villageName", str(house, "villageName")));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("videoList", list);
        return out;
    }

    private long likes(String videoId) {
        return s.table("like").stream().filter(l -> Objects.equals(videoId, str(l, "videoId"))).count();
    }

    private boolean liked(String userId, String videoId) {
        return userId != null && s.table("like").stream()
                .anyMatch(l -> userId.equals(str(l, "userId")) && Objects.equals(videoId, str(l, "videoId")));
    }

    /** Temporary upload and play credentials, new on each call, valid for an hour. */
    private static JsonObject sts() {
        // The key id, secret and token are only random letters and digits with fixed prefixes, so
        // nothing but their form and the one-hour expiration matches what Aliyun's STS issues.
        // Aliyun STS returns credentials its services accept, but any real Aliyun upload or
        // playback call made with these will be refused.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String alnum = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        return Server.json("accessKeyId", "STS." + random(alnum, 25), "accessKeySecret", random(alnum, 44),
                "securityToken", "CAIS" + random(alnum + "+/", 400) + "=",
                "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)));
    }

    private static String random(String chars, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    /* ---- helpers ---- */

    /** The logged-in user's id; 401 when there is none. */
    private String me(Server.Req req) {
        req.user();
        return s.tokens.get(req.token);
    }

    private String meOrNull(Server.Req req) {
        return req.token == null ? null : s.tokens.get(req.token);
    }

    private static String needQ(Server.Req req, String name, String what) {
        String v = req.q(name);
        if (v == null) throw new Server.Fail(500, what + "不能为空");
        return v;
    }

    /** Whether the filter is unset or one of its comma-separated values is among the field's. */
    private static boolean any(String wanted, String have) {
        if (wanted == null || wanted.isEmpty()) return true;
        if (have == null) return false;
        List<String> values = Arrays.asList(have.split(","));
        return Arrays.stream(wanted.split(",")).anyMatch(values::contains);
    }

    private static boolean contains(String wanted, String have) {
        return wanted == null || wanted.isEmpty() || have != null && have.contains(wanted);
    }

    private static Double dbl(JsonObject o, String name) {
        try {
            return Double.valueOf(str(o, name));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Makes the fields numbers (whole ones if asked), null when blank, for the app's number fields. */
    private static void numbers(JsonObject o, boolean whole, String... names) {
        for (String name : names) {
            Double v = dbl(o, name);
            if (v == null) o.add(name, JsonNull.INSTANCE);
            else if (whole) o.addProperty(name, Math.round(v));
            else o.addProperty(name, v);
        }
    }

    private static JsonObject pick(JsonObject from, String... names) {
        return put(new JsonObject(), from, names);
    }

    private static JsonObject put(JsonObject to, JsonObject from, String... names) {
        for (String name : names) {
            if (from != null && from.has(name)) to.add(name, from.get(name));
        }
        return to;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static List<JsonObject> map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }
}
