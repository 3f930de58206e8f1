/*
 * Registers the shared Server's routes for login by SMS code or third-party openId, for profile
 * viewing and editing, and for follows, favourites and uploads. Each phone's last code and its
 * send time are kept in memory. A login stores a random token against the user's id in the
 * server's token map and returns the user with counts. A third-party login with no bind row keeps
 * its profile in pending until bindLogin checks a phone code, creates the user if there is none,
 * and records the bind.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Login by SMS code or a third-party account, the user's profile, fans, favourites, uploads and the dictionary. */
final class Users {

    /** How long a code stays valid, and how soon another may be sent while it is unused. */
    private static final long CODE_LIFE = 5 * 60_000, RESEND = 60_000;

    private final Server s;
    private final Map<String, Long> sentAt = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Third-party profiles not bound to a phone yet, by openId. */
    private final Map<String, JsonObject> pending = new HashMap<>();
    private final Random random = new Random();

    private Users(Server s) {
        this.s = s;
    }

    static void routes(Server s) {
        Users u = new Users(s);
        JsonObject dict = Server.load("dict");
        String p = "api/jeecg-flh-house/";
        s.route(p + "sys/dict/getAllDict", req -> dict);
        s.route(p + "sys/sms", u::sendCode);
        s.route(p + "sys/phoneLogin", req -> {
            JsonObject body = req.obj();
            return u.login(u.byPhone(u.check(body), null), null);
        });
        s.route(p + "sys/thirdLogin", req -> {
            JsonObject body = req.obj();
            String openId = Server.need(body, "openId", "openId");
            JsonObject bind = s.where("bind", b -> openId.equals(Server.str(b, "openId"))).stream().findFirst().orElse(null);
            if (bind == null) {
                u.pending.put(openId, body);
                throw new Server.Fail(1002, "该账号未绑定手机号，请先绑定");
            }
            return u.login(s.find("user", Server.str(bind, "userId")), openId);
        });
        s.route(p + "sys/bindLogin", req -> {
            JsonObject body = req.obj();
            String openId = Server.str(body, "openId");
            JsonObject user = u.byPhone(u.check(body), openId == null ? null : u.pending.remove(openId));
            if (openId != null) s.insert("bind", Server.json("openId", openId, "userId", Server.str(user, "id")));
            return u.login(user, openId);
        });
        s.route(p + "sys/user/checkPhone", req -> {
            JsonObject user = req.user();
            if (!req.q("phone").equals(Server.str(user, "phone"))) throw new Server.Fail(500, "手机号与当前账号不一致");
            u.check(Server.json("phone", req.q("phone"), "captcha", req.q("captcha")));
            return "验证成功";
        });
        s.route(p + "sys/user/bindPhone", req -> {
            JsonObject user = req.user();
            String phone = u.check(Server.json("phone", req.q("phone"), "captcha", req.q("captcha")));
            if (!s.where("user", o -> phone.equals(Server.str(o, "phone")) && o != user).isEmpty()) {
                throw new Server.Fail(500, "该手机号已绑定其他账号");
            }
            user.addProperty("phone", phone);
            return "绑定成功";
        });
        s.route(p + "sys/user/queryById", req -> u.info(s.get("user", req.q("id"), "用户"), req.userOrNull()));
        s.route(p + "sys/user/edit", req -> {
            JsonObject user = req.user(), body = req.obj();
            body.remove("phone");
            // The app sends the place by name: it is also the name shown.
            if (Server.str(body, "nativePlace") != null) body.addProperty("nativePlaceName", Server.str(body, "nativePlace"));
            Server.merge(user, body);
            return "编辑成功!";
        });
        s.route(p + "sys/common/upload", req -> {
            if (req.files.isEmpty()) throw new Server.Fail(500, "上传文件不能为空");
            return String.join(",", req.files);
        });
        s.route(p + "user/attention/addOrDelete", req -> {
            JsonObject body = req.obj();
            String me = Server.str(req.user(), "id"), other = Server.need(body, "attentionUserId", "关注用户");
            s.table("attention").removeIf(a -> me.equals(Server.str(a, "userId")) && other.equals(Server.str(a, "attentionUserId")));
            if ("UNSUBSCRIBE".equals(Server.str(body, "operationType"))) return "取消关注成功";
            if (me.equals(other)) throw new Server.Fail(500, "不能关注自己");
            s.insert("attention", Server.json("userId", me, "attentionUserId", other));
            return "关注成功";
        });
        s.route(p + "user/attention/list", req -> {
            String id = req.need("userId", "用户");
            boolean fans = "fans".equals(req.q("type"));
            return Server.page(s.where("attention", a -> id.equals(Server.str(a, fans ? "attentionUserId" : "userId"))).stream()
                    .map(a -> u.fan(s.find("user", Server.str(a, fans ? "userId" : "attentionUserId")), id))
                    .collect(java.util.stream.Collectors.toList()), req.page());
        });
        s.route(p + "user/collect/list", req -> {
            String me = Server.str(req.user(), "id"), type = Server.str(req.obj(), "collectType");
            return Server.page(s.where("collect", c -> me.equals(Server.str(c, "userId"))
                    && (type == null || type.equals(Server.str(c, "collectType")))), req.page());
        });
    }

    private Object sendCode(Server.Req req) {
        String phone = req.need("phone", "手机号");
        Long last = sentAt.get(phone);
        if (codes.containsKey(phone) && System.currentTimeMillis() - last < RESEND) throw new Server.Fail(1001, "验证码已发送，请查收");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        sentAt.put(phone, System.currentTimeMillis());
        // The SMS gateway's stand-in: the code goes to the server's log.
        Server.LOG.info("SMS to " + phone + ": " + code);
        return "验证码已发送";
    }

    /** The phone whose code the body carries; a wrong or old code fails. */
    private String check(JsonObject body) {
        String phone = Server.need(body, "phone", "手机号"), captcha = Server.need(body, "captcha", "验证码");
        Long at = sentAt.get(phone);
        if (!captcha.equals(codes.get(phone)) || System.currentTimeMillis() - at > CODE_LIFE) {
            throw new Server.Fail(500, "验证码错误或已过期");
        }
        codes.remove(phone);
        return phone;
    }

    /** The user with this phone, made at the first login from the third-party profile if any. */
    private JsonObject byPhone(String phone, JsonObject profile) {
        JsonObject user = s.where("user", o -> phone.equals(Server.str(o, "phone"))).stream().findFirst().orElse(null);
        if (user != null) return user;
        user = s.insert("user", Server.json("phone", phone, "nickName", "用户" + phone.substring(phone.length() - 4),
                "avatar", "", "sex", "", "birthdate", "", "nativePlace", "", "nativePlaceName", "", "resume", "",
                "profession", "", "advisersAttestation", "0", "vacationalAttestation", "0", "brokerAttestation", 0));
        user.addProperty("userNo", "FH" + Server.str(user, "id"));
        // The user's own secret, which the app's chat account takes as its password.
        user.addProperty("password", UUID.randomUUID().toString().replace("-", ""));
        if (profile != null) {
            user.addProperty("nickName", Server.str(profile, "nickName"));
            user.addProperty("avatar", Server.str(profile, "avatar"));
            user.addProperty("sex", Server.str(profile, "gender"));
        }
        return user;
    }

    private JsonObject login(JsonObject user, String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, Server.str(user, "id"));
        return Server.json("sId", Integer.parseInt(Server.str(user, "id")), "openId", openId, "token", token,
                "userInfo", info(user, user));
    }

    /** The user with the counts of follows, fans, likes, favourites and deals, as viewer sees it. */
    private JsonObject info(JsonObject user, JsonObject viewer) {
        String id = Server.str(user, "id"), me = Server.str(viewer, "id");
        JsonObject info = id.equals(me) ? user.deepCopy() : Deals.publicUser(user);
        info.addProperty("attentionCount", s.where("attention", a -> id.equals(Server.str(a, "userId"))).size());
        info.addProperty("fansCount", s.where("attention", a -> id.equals(Server.str(a, "attentionUserId"))).size());
        info.addProperty("izAttention", s.where("attention", a -> id.equals(Server.str(a, "attentionUserId"))
                && Server.str(a, "userId").equals(me)).isEmpty() ? "0" : "1");
        info.addProperty("likeCount", s.where("like", l -> s.where("video", v -> id.equals(Server.str(v, "userId"))
                && Server.str(v, "id").equals(Server.str(l, "videoId"))).size() > 0).size());
        info.addProperty("collectCount", s.where("collect", c -> id.equals(Server.str(c, "userId"))).size());
        info.addProperty("dealCount", deals(id));
        info.addProperty("spreadAmount", spread(id));
        info.addProperty("giveMark", 5);
        return info;
    }

    private int deals(String userId) {
        return s.where("house", h -> userId.equals(Server.str(h, "userId")) && "finish".equals(Server.str(h, "publishStatus"))).size();
    }

    /** How often the user's videos were shared. */
    private int spread(String userId) {
        return s.where("video", v -> userId.equals(Server.str(v, "userId"))).stream().mapToInt(v -> (int) Server.num(v, "totalShare")).sum();
    }

    /** A row of the fans or follow list of user me: status 2 when the two follow each other, else 1. */
    private JsonObject fan(JsonObject other, String me) {
        String id = Server.str(other, "id");
        boolean mutual = !s.where("attention", a -> me.equals(Server.str(a, "userId")) && id.equals(Server.str(a, "attentionUserId"))).isEmpty()
                && !s.where("attention", a -> id.equals(Server.str(a, "userId")) && me.equals(Server.str(a, "attentionUserId"))).isEmpty();
        return Server.json("id", id, "attentionUserId", id, "nickName", Server.str(other, "nickName"),
                "avatar", Server.str(other, "avatar"), "phone", Server.str(other, "phone"), "resume", Server.str(other, "resume"),
                "userNo", Server.str(other, "userNo"), "dealCount", deals(id), "spreadAmount", spread(id), "status", mutual ? 2 : 1);
    }
}
