/*
 * Clients, contracts, invitations of brokers to a house, intermediary settings, agencies with their
 * salesmen and orders, and the agencies' statistics. Agencies, salesmen and contract templates come
 * from deals.json; the rest is what clients save.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.Server.*;

final class Deals {

    /** The houseAttribute a contract pairs with: a house for sale with a buy demand, and so on. */
    private static final Map<String, String> OPPOSITE = new HashMap<>(
            Map.of("sell", "buy", "buy", "sell", "rentOut", "renting", "renting", "rentOut"));

    static void routes(Server s) {
        JsonObject data = load("deals");
        JsonObject dict = load("dict");
        for (JsonElement e : data.getAsJsonArray("organizations")) s.table("organization").add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("salesmen")) s.table("salesman").add(e.getAsJsonObject());
        clients(s, dict);
        contracts(s, data);
        invites(s, data);
        agencies(s, dict);
    }

    /* ---- clients ---- */

    private static void clients(Server s, JsonObject dict) {
        s.route("api/jeecg-flh-house/client/save", r -> {
            String userId = str(r.user(), "id");
            JsonObject body = r.obj();
            body.addProperty("sex_dictText", text(dict, "sex", str(body, "sex")));
            String id = str(body, "id");
            if (id == null || id.isEmpty()) {
                body.addProperty("userId", userId);
                s.insert("client", body);
                return "添加成功!";
            }
            JsonObject client = s.get("client", id, "客户");
            if (!userId.equals(str(client, "userId"))) throw new Fail(500, "未找到对应客户");
            merge(client, body);
            return "编辑成功!";
        });
        s.route("api/jeecg-flh-house/client/list", r -> {
            JsonObject page = page(clients(s, r.user(), str(r.obj(), "nameOrPhone")), r.page());
            page.addProperty("countId", "");
            page.addProperty("maxLimit", "");
            page.addProperty("optimizeCountSql", true);
            return page;
        });
        s.route("api/jeecg-flh-house/client/page", r -> page(clients(s, r.user(), r.q("nameOrPhone")), r.page()));
    }

    private static List<JsonObject> clients(Server s, JsonObject user, String nameOrPhone) {
        return s.where("client", c -> str(user, "id").equals(str(c, "userId"))
                && (has(c, "clientName", nameOrPhone) || has(c, "phone", nameOrPhone)));
    }

    /* ---- contracts ---- */

    private static void contracts(Server s, JsonObject data) {
        JsonObject statuses = data.getAsJsonObject("contractStatus");
        s.route("api/jeecg-flh-house/contract/list", r -> {
            String houseId = r.q("houseId");
            String userId = houseId == null ? str(r.user(), "id") : null;
            // A house's contracts, or without a house those the user started
            List<JsonObject> list = s.where("contract", c -> houseId == null
                    ? userId.equals(str(c, "initiatorId"))
                    : houseId.equals(str(c, "houseId")) || houseId.equals(str(c, "needId")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : list) {
                JsonObject row = c.deepCopy();
                String status = str(c, "contractStatus");
                JsonObject checked = last(approvals(s, str(c, "id")));
                row.addProperty("contractPay", dbl(c, "contractPay"));
                row.addProperty("contractStatus_dictText", status == null ? null : str(statuses, status));
                row.addProperty("initiatorName", str(s.find("user", str(c, "initiatorId")), "nickName"));
                row.addProperty("checkDate", checked == null ? "" : str(checked, "createTime"));
                rows.add(row);
            }
            return page(rows, r.page());
        });
        s.route("api/jeecg-flh-house/contract/queryById", r -> {
            JsonObject contract = s.get("contract", needQ(r, "id", "合同id"), "合同");
            return json("approval", approvals(s, str(contract, "id")), "contract", contract);
        });
        s.route("api/jeecg-flh-house/contract/prefill", r -> {
            JsonObject me = r.user();
            JsonObject house = s.find("house", r.q("houseId"));
            JsonObject need = s.find("house", r.q("needId"));
            JsonObject base = house != null ? house : need;
            if (base == null) throw new Fail(500, "未找到对应房源");
            boolean charged = !or(str(base, "serviceCharge"), "").isEmpty();
            JsonObject contract = json("houseId", r.q("houseId"), "needId", r.q("needId"),
                    "houseAttribute", str(base, "houseAttribute"), "houseType", str(base, "houseType"),
                    "contractPrice", str(base, "price"),
                    "commissionRatio", charged ? plain(dbl(base, "serviceCharge") * 100) : null,
                    "commission", charged && !or(str(base, "price"), "").isEmpty() ? plain(charge(base)) : null,
                    "units", str(base, "units"), "initiatorId", str(me, "id"));
            if (house != null) fillParty(s, contract, house, me);
            if (need != null) fillParty(s, contract, need, me);
            return contract;
        });
        s.route("api/jeecg-flh-house/contract/template/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("templates")) {
                JsonObject t = e.getAsJsonObject();
                if (is(t, "houseAttribute", r.q("houseAttribute")) && is(t, "houseType", r.q("houseType"))) list.add(t);
            }
            return list;
        });
        Server.Handler needs = r -> {
            String attribute = OPPOSITE.getOrDefault(r.q("houseAttribute"), r.q("houseAttribute"));
            String keyword = r.q("keyword");
            List<JsonObject> rows = s.where("house", h -> is(h, "houseAttribute", attribute)
                    && is(h, "houseType", r.q("houseType"))
                    && (has(h, "villageName", keyword) || has(h, "videoTitle", keyword)))
                    .stream().map(h -> json("id", str(h, "id"), "cover", str(h, "cover"),
                            "houseAttribute", str(h, "houseAttribute"), "houseType", str(h, "houseType"),
                            "price", str(h, "price"), "priceMax", str(h, "priceMax"), "priceMin", str(h, "priceMin"),
                            "relevanceHouseId", str(h, "relevanceHouseId") != null ? str(h, "relevanceHouseId") : str(h, "id"),
                            "videoTitle", str(h, "videoTitle"), "viewCount", (int) dbl(h, "viewCount")))
                    .collect(Collectors.toList());
            return page(rows, r.page());
        };
        s.route("api/jeecg-flh-house/contract/need/list", needs);
        s.route("api/jeecg-flh-house/contract/need/search", needs);
        Server.Handler add = r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            JsonObject contract = s.find("contract", str(body, "id"));
            if (contract != null) {
                // Sent again after it was turned back
                String initiator = str(contract, "initiatorId");
                boolean reversed = "reverse".equals(str(contract, "contractStatus"));
                merge(contract, body);
                contract.addProperty("initiatorId", initiator);
                contract.addProperty("contractStatus", reversed ? "reawait" : or(str(body, "contractStatus"), "await"));
            } else {
                body.addProperty("contractStatus", or(str(body, "contractStatus"), "await"));
                body.addProperty("initiatorId", str(user, "id"));
                body.addProperty("createBy", str(user, "id"));
                contract = s.insert("contract", body);
            }
            approve(s, contract, str(contract, "contractStatus"), "", user);
            return "合同已提交!";
        };
        s.route("api/jeecg-flh-house/contract/add", add);
        s.route("api/jeecg-flh-house/contract/approval", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            JsonObject contract = s.get("contract", need(body, "rhfContractId", "合同id"), "合同");
            String status = need(body, "approvalStatus", "审批状态");
            String opinion = or(str(body, "opinion"), "");
            approve(s, contract, status, opinion, user);
            contract.addProperty("opinion", opinion);
            if ("toBeClosed".equals(status)) {
                contract.addProperty("contractStatus", "closed");
                contract.addProperty("applyCloseUser", str(user, "id"));
                contract.addProperty("reason", opinion);
                return "合同已关闭!";
            }
            contract.addProperty("contractStatus", status);
            return "提交成功!";
        });
        s.route("api/jeecg-flh-house/contract/sign", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            // A contract filled in from a template is signed as it is first stored
            if (or(str(body, "id"), "").isEmpty()) {
                add.handle(r);
                return "签署成功!";
            }
            JsonObject contract = s.get("contract", need(body, "id", "合同id"), "合同");
            String status = str(contract, "contractStatus");
            String initiator = str(contract, "initiatorId");
            merge(contract, body);
            contract.addProperty("initiatorId", initiator);
            contract.addProperty("contractStatus", status);
            if ("reverse".equals(status)) {
                contract.addProperty("contractStatus", "await");
                approve(s, contract, "await", "", user);
            }
            return "签署成功!";
        });
    }

    private static List<JsonObject> approvals(Server s, String contractId) {
        return s.where("approval", a -> contractId.equals(str(a, "rhfContractId")));
    }

    private static void approve(Server s, JsonObject contract, String status, String opinion, JsonObject user) {
        s.insert("approval", json("approvalStatus", status, "opinion", opinion,
                "rhfContractId", str(contract, "id"), "createBy", str(user, "id")));
    }

    /** Puts a house's side on the contract: its client when it has one, else its owner. */
    private static void fillParty(Server s, JsonObject contract, JsonObject house, JsonObject me) {
        String side = "buy".equals(str(house, "houseAttribute")) ? "party" : "seller";
        JsonObject client = s.find("client", str(house, "clientId"));
        JsonObject owner = s.find("user", str(house, "userId"));
        if (owner == null) owner = me;
        if (client != null) {
            contract.addProperty(side + "Id", str(client, "id"));
            contract.addProperty(side + "Name", str(client, "clientName"));
            contract.addProperty(side + "Card", str(client, "identityCard"));
        } else if (str(house, "clientName") != null) {
            contract.addProperty(side + "Id", str(house, "clientId"));
            contract.addProperty(side + "Name", str(house, "clientName"));
        } else {
            contract.addProperty(side + "Id", str(owner, "id"));
            contract.addProperty(side + "Name", str(owner, "nickName"));
        }
    }

    private static JsonObject latestContract(Server s, String houseId) {
        return last(s.where("contract", c -> houseId != null
                && (houseId.equals(str(c, "houseId")) || houseId.equals(str(c, "needId")))));
    }

    /* ---- invitations, intermediary, service charge ---- */

    private static void invites(Server s, JsonObject data) {
        JsonObject inviteTexts = data.getAsJsonObject("izInvite");
        s.route("api/jeecg-flh-house/house/invite/broker", r -> {
            r.user();
            invite(s, r.obj(), 1, "3").addProperty("collaboration", num(r.obj(), "collaboration"));
            return "邀请已发送!";
        });
        s.route("api/jeecg-flh-house/house/invite/promote", r -> {
            r.user();
            invite(s, r.obj(), 3, "1").addProperty("redPacket", num(r.obj(), "redPacket"));
            return "设置成功!";
        });
        s.route("api/jeecg-flh-house/house/invite/sales", r -> {
            r.user();
            if (!r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) throw new Fail(500, "请选择参与人员");
            for (JsonElement e : r.body.getAsJsonArray()) invite(s, e.getAsJsonObject(), 2, "3");
            return "邀请已发送!";
        });
        s.route("api/jeecg-flh-house/house/invite/delete", r -> {
            r.user();
            s.table("invite").remove(s.get("invite", needQ(r, "id", "邀请id"), "邀请"));
            return "删除成功!";
        });
        Server.Handler brokers = r -> {
            String houseId = needQ(r, "houseId", "房源id");
            String type = r.q("queryType");
            String owner = str(s.find("house", houseId), "userId");
            String key = r.q("searchUser");
            Set<String> invited = s.where("invite", i -> houseId.equals(str(i, "houseId")) && is(i, "queryType", type))
                    .stream().map(i -> str(i, "userId")).collect(Collectors.toSet());
            List<JsonObject> users = s.where("user", u -> !str(u, "id").equals(owner) && !invited.contains(str(u, "id"))
                    && (has(u, "nickName", key) || has(u, "phone", key)))
                    .stream().map(Deals::publicUser).collect(Collectors.toList());
            return page(users, r.page());
        };
        s.route("api/jeecg-flh-house/house/broker/page", brokers);
        s.route("api/jeecg-flh-house/house/broker/search", brokers);
        s.route("api/jeecg-flh-house/house/invite/list", r -> {
            String houseId = needQ(r, "houseId", "房源id");
            double charge = charge(s.find("house", houseId));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : s.where("invite", i -> houseId.equals(str(i, "houseId"))
                    && is(i, "queryType", r.q("queryType")) && is(i, "izInvite", r.q("izInvite")))) {
                JsonObject u = s.find("user", str(i, "userId"));
                double share = num(i, "collaboration") + num(i, "redPacket");
                String fee = plain(charge * share / 100);
                rows.add(json("id", str(i, "id"), "userId", str(i, "userId"), "nickName", str(u, "nickName"),
                        "avatar", str(u, "avatar"), "phone", str(u, "phone"), "resume", str(u, "resume"),
                        "dealCount", (int) dbl(u, "dealCount"), "giveMark", (int) dbl(u, "giveMark"),
                        "spreadAmount", (int) dbl(u, "spreadAmount"), "forwardCount", 0, "payCount", 0,
                        "collaboration", (int) Math.round(num(i, "collaboration")),
                        "redPacket", (int) Math.round(num(i, "redPacket")),
                        "izInvite", str(i, "izInvite"), "izInvite_dictText", str(inviteTexts, str(i, "izInvite")),
                        "mainLinkman", "0", "serviceCharge", fee, "showServiceCharge", fee + "元"));
            }
            return page(rows, r.page());
        });
        s.route("api/jeecg-flh-house/house/intermediary/queryByHouseId", r -> {
            // every house has its quick-sale settings: a new house's are made, switched off
            String houseId = str(s.get("house", needQ(r, "houseId", "房源id"), "房源"), "id");
            JsonObject saved = last(s.where("intermediary", i -> houseId.equals(str(i, "houseId"))));
            return saved != null ? saved : s.insert("intermediary", json("houseId", houseId, "izOpenDeposit", "0"));
        });
        s.route("api/jeecg-flh-house/house/intermediary/edit", r -> {
            r.user();
            JsonObject body = r.obj();
            String houseId = need(body, "houseId", "房源id");
            JsonObject saved = last(s.where("intermediary", i -> houseId.equals(str(i, "houseId"))));
            if (saved == null) s.insert("intermediary", body);
            else merge(saved, body);
            return "保存成功!";
        });
        s.route("api/jeecg-flh-house/house/service/info", r -> {
            JsonObject house = s.get("house", needQ(r, "houseId", "房源id"), "房源");
            // The owner keeps what the invited brokers and promoters have not been given
            List<JsonObject> rows = new ArrayList<>();
            double given = 0;
            for (JsonObject i : s.where("invite", i -> str(house, "id").equals(str(i, "houseId")))) {
                double share = num(i, "collaboration") + num(i, "redPacket");
                if (share <= 0) continue;
                given += share;
                rows.add(json("allotName", str(s.find("user", str(i, "userId")), "nickName"),
                        "allotPercentage", (int) Math.round(share), "mainLinkman", "0"));
            }
            JsonObject owner = s.find("user", str(house, "userId"));
            rows.add(0, json("allotName", str(owner, "nickName"), "allotPercentage", (int) Math.round(100 - given),
                    "mainLinkman", "1"));
            return json("distributable", rows, "sumServiceCharge", charge(house),
                    "surplusDistributable", 100 - given);
        });
        s.route("api/jeecg-flh-house/house/deal/progress", r -> {
            JsonObject order = last(s.where("order", o -> is(o, "houseId", needQ(r, "houseId", "房源id"))));
            if (order == null) return null;
            JsonObject org = s.find("organization", str(order, "organizationId"));
            JsonObject salesman = s.find("salesman", str(order, "userId"));
            return json("businessId", str(order, "id"), "dealType", str(order, "dealType"),
                    "organizationId", str(org, "id"), "organizationName", str(org, "organizationName"),
                    "userId", str(salesman, "id"), "nickName", str(salesman, "nickName"),
                    "avatar", str(salesman, "avatar"), "giveMark", (int) dbl(salesman, "giveMark"),
                    "servicesCount", salesman == null ? 0 : s.where("order", o -> is(o, "userId", str(salesman, "id"))).size(),
                    "nodes", order.get("progress"));
        });
        s.route("api/jeecg-flh-house/sys/user/status", r ->
                or(str(s.get("user", needQ(r, "id", "用户id"), "用户"), "status"), "1"));
    }

    /** The invitation of the user to the house with this queryType, made when there is none. */
    private static JsonObject invite(Server s, JsonObject body, int type, String izInvite) {
        String houseId = need(body, "houseId", "房源id");
        String userId = need(body, "userId", "用户id");
        JsonObject invite = last(s.where("invite", i -> houseId.equals(str(i, "houseId"))
                && userId.equals(str(i, "userId")) && type == (int) num(i, "queryType")));
        if (invite != null) return invite;
        return s.insert("invite", json("houseId", houseId, "userId", userId, "queryType", type,
                "izInvite", izInvite, "collaboration", 0, "redPacket", 0));
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("salt");
        return copy;
    }

    /* ---- agencies, salesmen, orders ---- */

    private static void agencies(Server s, JsonObject dict) {
        s.route("api/jeecg-flh-house/organization/list", r -> page(s.where("organization",
                o -> is(o, "organizationType", r.q("organizationType")))
                .stream().map(o -> agency(o, dict)).collect(Collectors.toList()), r.page()));
        s.route("api/jeecg-flh-house/organization/queryById", r ->
                agency(s.get("organization", needQ(r, "id", "机构id"), "服务机构"), dict));
        s.route("api/jeecg-flh-house/organization/salesman/list", r -> {
            String key = r.q("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("salesman", m -> is(m, "organizationId", r.q("organizationId"))
                    && (has(m, "nickName", key) || has(m, "phone", key)))) {
                List<JsonObject> orders = s.where("order", o -> str(m, "id").equals(str(o, "userId")));
                JsonObject row = m.deepCopy();
                row.addProperty("servicesCount", orders.size());
                row.addProperty("dealCount", count(orders, "serviceStatus", "finish"));
                rows.add(row);
            }
            return page(rows, r.page());
        });
        s.route("api/jeecg-flh-house/order/add", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            JsonObject house = s.get("house", need(body, "houseId", "房源id"), "房源");
            JsonObject org = s.get("organization", need(body, "organizationId", "机构id"), "服务机构");
            JsonObject salesman = s.find("salesman", str(body, "userId"));
            JsonObject contract = latestContract(s, str(house, "id"));
            body.addProperty("serviceStatus", "deal");
            body.addProperty("createBy", str(user, "id"));
            if (str(body, "contractId") == null) body.addProperty("contractId", str(contract, "id"));
            // The app's contracts write "full " with a space
            if (str(body, "dealType") == null) body.addProperty("dealType", trim(str(contract, "dealType")));
            JsonObject order = s.insert("order", body);
            order.addProperty("serialNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "id"));
            order.add("progress", new JsonArray());
            node(s, order, user, "委托下单", "委托" + str(org, "organizationName")
                    + (salesman == null ? "" : "，业务员" + str(salesman, "nickName")));
            house.addProperty("publishStatus", "deal");
            house.addProperty("izOrganization", "1");
            return "下单成功!";
        });
        s.route("api/jeecg-flh-house/order/status", r -> {
            JsonObject user = r.user();
            JsonObject order = s.get("order", needQ(r, "id", "订单id"), "订单");
            String status = needQ(r, "status", "状态");
            order.addProperty("serviceStatus", status);
            order.addProperty("updateTime", now());
            node(s, order, user, or(text(dict, "deal_type", status), status), "");
            if ("finish".equals(status)) {
                JsonObject house = s.find("house", str(order, "houseId"));
                if (house != null) house.addProperty("publishStatus", "finish");
            }
            return "更新成功!";
        });
        s.route("api/jeecg-flh-house/organization/mine", r -> {
            JsonObject user = r.user();
            String phone = str(user, "phone");
            JsonObject org = s.where("organization", o -> phone != null
                    && o.getAsJsonArray("memberPhones").contains(new JsonPrimitive(phone)))
                    .stream().findFirst().orElseThrow(() -> new Fail(500, "未加入服务机构"));
            return stats(org, s.where("order", o -> is(o, "organizationId", str(org, "id"))), user);
        });
        s.route("api/jeecg-flh-house/organization/order/list", r -> {
            String orgId = needQ(r, "organizationId", "机构id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("order", o -> orgId.equals(str(o, "organizationId"))
                    && is(o, "serviceStatus", r.q("type")))) {
                JsonObject house = s.find("house", str(o, "houseId"));
                JsonObject buyer = s.find("user", str(o, "createBy"));
                JsonObject contract = s.find("contract", str(o, "contractId"));
                JsonObject node = last(toList(o.getAsJsonArray("progress")));
                rows.add(json("businessId", str(o, "id"), "serialNumber", str(o, "serialNumber"),
                        "createTime", str(o, "createTime"), "dealType", str(o, "dealType"),
                        "planNode", str(node, "nodeName"), "houseId", str(house, "id"),
                        "villageName", str(house, "villageName"), "frameType", str(house, "frameType"),
                        "cover", str(house, "cover"), "area", (int) dbl(house, "area"),
                        "contractPrice", (int) (contract != null ? dbl(contract, "contractPrice") : dbl(house, "price")),
                        "nickName", str(buyer, "nickName"), "avatar", str(buyer, "avatar"),
                        "giveMark", (int) dbl(buyer, "giveMark")));
            }
            return page(rows, r.page());
        });
        s.route("api/jeecg-flh-house/organization/stat/months", r -> {
            String orgId = needQ(r, "organizationId", "机构id");
            String year = year(r);
            // Built from December back, as page() lists the last first
            List<JsonObject> months = new ArrayList<>();
            for (int m = 12; m >= 1; m--) {
                String prefix = year + "-" + (m < 10 ? "0" : "") + m;
                months.add(json("month", m, "orderToday", s.where("order", o -> orgId.equals(str(o, "organizationId"))
                        && str(o, "createTime").startsWith(prefix)).size()));
            }
            return page(months, 1, 12);
        });
        s.route("api/jeecg-flh-house/organization/stat/year", r -> {
            JsonObject org = s.get("organization", needQ(r, "organizationId", "机构id"), "服务机构");
            String year = year(r);
            return stats(org, s.where("order", o -> str(org, "id").equals(str(o, "organizationId"))
                    && str(o, "createTime").startsWith(year)), r.userOrNull());
        });
    }

    /** An agency as the app shows it, without its member list. */
    private static JsonObject agency(JsonObject org, JsonObject dict) {
        JsonObject copy = org.deepCopy();
        copy.remove("adminPhone");
        copy.remove("memberPhones");
        copy.addProperty("organizationType_dictText", text(dict, "organization_type", str(org, "organizationType")));
        return copy;
    }

    private static JsonObject stats(JsonObject org, List<JsonObject> orders, JsonObject user) {
        String today = now().substring(0, 10);
        String phone = str(user, "phone");
        return json("id", str(org, "id"), "organizationName", str(org, "organizationName"),
                "organizationImage", str(org, "organizationImage"), "introduce", str(org, "introduce"),
                "izAdmin", phone != null && phone.equals(str(org, "adminPhone")) ? "1" : "0",
                "totalNum", orders.size(),
                "inTransaction", count(orders, "serviceStatus", "deal"),
                "completed", count(orders, "serviceStatus", "finish"),
                "orderToday", (int) orders.stream().filter(o -> str(o, "createTime").startsWith(today)).count(),
                "fullNum", count(orders, "dealType", "full"),
                "mortgageNum", count(orders, "dealType", "mortgage"));
    }

    private static void node(Server s, JsonObject order, JsonObject user, String name, String description) {
        order.getAsJsonArray("progress").add(json("id", s.newId(), "businessId", str(order, "id"),
                "nodeId", str(order, "serviceStatus"), "nodeName", name, "description", description, "imgs", "",
                "account", str(user, "nickName"), "createBy", str(user, "id"), "createTime", now()));
    }

    private static String year(Server.Req r) {
        String at = r.q("createAt");
        return at == null ? now().substring(0, 4) : at.substring(0, Math.min(4, at.length()));
    }

    /* ---- small helpers ---- */

    private static String needQ(Server.Req r, String name, String what) {
        String v = r.q(name);
        if (v == null) throw new Fail(500, what + "不能为空");
        return v;
    }

    /** True when value is not given or the field equals it. */
    private static boolean is(JsonObject o, String field, String value) {
        return value == null || value.equals(str(o, field));
    }

    /** True when part is not given or the field contains it. */
    private static boolean has(JsonObject o, String field, String part) {
        String v = str(o, field);
        return part == null || v != null && v.contains(part);
    }

    private static int count(List<JsonObject> list, String field, String value) {
        return (int) list.stream().filter(o -> value.equals(str(o, field))).count();
    }

    /** A number the user typed, 0 when it is none. */
    private static double dbl(JsonObject o, String field) {
        try {
            return num(o, field);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A house's service charge in yuan: the app stores serviceCharge as a fraction of the price, which is in 万. */
    private static double charge(JsonObject house) {
        return dbl(house, "price") * 10000 * dbl(house, "serviceCharge");
    }

    private static String text(JsonObject dict, String key, String value) {
        JsonArray items = dict.getAsJsonArray(key);
        if (items == null || value == null) return null;
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), "value"))) return str(e.getAsJsonObject(), "text");
        }
        return null;
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static String or(String v, String otherwise) {
        return v == null || v.isEmpty() ? otherwise : v;
    }

    private static String trim(String v) {
        return v == null ? null : v.trim();
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
