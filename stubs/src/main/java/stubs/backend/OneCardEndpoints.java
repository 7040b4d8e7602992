package stubs.backend;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.nfc.SimCard;

/**
 * The one-card pass servers: the year-audit API ({code,msg,data}, "00000" = success; form posts under
 * /webRecharge/annual/) and the webRecharge API ({result,code,resultmsg,msg,data}; JSON bodies). State under
 * "onecard": cards known to the issuer (logic no → cert id), year-audit orders per card, recharge applications.
 * An order counts as paid once the payment platform (UnifyPay stand-in) paid pay data naming it. MACs follow the
 * card's scheme (SimCard.mac).
 */
final class OneCardEndpoints {
    private static final String MONTH_TERMINAL = "666600000006";
    private static final String WALLET_TERMINAL = "666600000007";

    private OneCardEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/annual/getWaterNo", (c, s) -> waterNo(c, one(s)));
        b.route("/annual/annualYearApply", (c, s) -> yearApply(c, order(c, s, "0", "8")));
        b.route("/annual/annualYearConfirm", (c, s) -> {
            JsonObject o = order(c, s, "0", "8");
            return step(o, "1".equals(c.param("bool")) && str(o, "system_consult").equals(c.param("system_consult")), "1");
        });
        b.route("/annual/annualMonthAddApply", (c, s) -> monthApply(c, order(c, s, "1")));
        b.route("/annual/annualMonthAddConfirm", (c, s) -> monthConfirm(c, order(c, s, "1")));
        b.route("/annual/annualModifyCfile", (c, s) -> modifyCfile(c, order(c, s, "2")));
        b.route("/annual/annualAuditComplete", (c, s) -> {
            JsonObject o = order(c, s, "2");
            return step(o, str(o, "end").equals(c.param("audit_date")), "3");
        });
        b.route("/webRecharge/registerYktQuery", (c, s) -> envelope("00", open(c, one(s))));
        b.route("/webRecharge/registerYkt", (c, s) -> registerYkt(c, one(s)));
        b.route("/webRecharge/reserveGetBaseInfo", (c, s) -> places(c, one(s)));
        b.route("/webRecharge/createOrder", (c, s) -> createOrder(c, one(s)));
        b.route("/webRecharge/orderQuery", (c, s) -> orderQuery(c, one(s)));
        b.route("/webRecharge/rechargeApply", (c, s) -> rechargeApply(c, one(s)));
        b.route("/webRecharge/rechargeConfirm", (c, s) -> rechargeConfirm(c, one(s)));
    }

    private static JsonObject one(JsonObject state) {
        return state.getAsJsonObject("onecard");
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String next(JsonObject one, String prefix) {
        int n = one.has("serial") ? one.get("serial").getAsInt() + 1 : 1;
        one.addProperty("serial", n);
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : null);
        return o;
    }

    private static JsonObject fail(String msg) {
        return answer("20001", msg, null);
    }

    // ---- year audit ----

    private static Object waterNo(StubBackend.Call c, JsonObject one) {
        String logic = c.param("in_logic_no");
        if (!str(obj(one, "cards"), logic).equals(c.param("in_cert_id"))) {
            return fail("未查询到该卡信息");
        }
        String payType = c.param("in_pay_type").replace("11", "01").replace("22", "02");
        JsonObject order = obj(one, "orders").getAsJsonObject(logic);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("water_no", next(one, "W"));
            order.addProperty("order_status", "6");
            order.addProperty("fee", str(one, "annualFee"));
            order.addProperty("audit_date", c.param("in_audit_date_before"));
            obj(one, "orders").add(logic, order);
        }
        String status = str(order, "order_status");
        if (status.equals("6") || status.equals("7")) {
            order.addProperty("pay_type", payType);
            if (UnifyPayPlugin.isPaid(str(order, "water_no"))) {
                order.addProperty("order_status", "0");
            }
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("qrCode", "ykt-pay:" + str(order, "water_no"));
        pay.addProperty("prepayid", str(order, "water_no"));
        pay.addProperty("sign", SimCard.mac(str(order, "water_no"), str(order, "fee")));
        JsonObject data = new JsonObject();
        for (String k : new String[] {"water_no", "fee", "pay_type", "order_status"}) {
            data.addProperty(k, str(order, k));
        }
        data.addProperty("mer_order_no", "M" + str(order, "water_no"));
        data.add("app_pay_request", pay);
        return answer("00000", "成功", data);
    }

    /** The card's order, if the request names its water no and the order is in one of the statuses. */
    private static JsonObject order(StubBackend.Call c, JsonObject state, String... statuses) {
        JsonObject order = obj(one(state), "orders").getAsJsonObject(c.param("logic_no"));
        if (order == null || !str(order, "water_no").equals(c.param("water_no"))) {
            return null;
        }
        for (String s : statuses) {
            if (s.equals(str(order, "order_status"))) {
                return order;
            }
        }
        return null;
    }

    private static Object step(JsonObject order, boolean accepted, String status) {
        if (order == null || !accepted) {
            return fail("订单状态不符");
        }
        order.addProperty("order_status", status);
        JsonObject data = new JsonObject();
        data.addProperty("order_status", status);
        data.addProperty("water_no", str(order, "water_no"));
        return answer("00000", "成功", data);
    }

    private static Object yearApply(StubBackend.Call c, JsonObject order) {
        if (order == null) {
            return fail("订单未支付");
        }
        int audit = Integer.parseInt(c.param("audit_date"));
        String yearAudit = String.format("%08d", audit + 100);
        order.addProperty("start", String.format("%06d", audit));
        order.addProperty("end", yearAudit.substring(2));
        order.addProperty("system_consult", "SC" + str(order, "water_no"));
        JsonObject data = new JsonObject();
        data.addProperty("year_audit", yearAudit);
        data.addProperty("mac", SimCard.mac(c.param("logic_no"), "SM", c.param("radom"), "04D6864209" + yearAudit + "04"));
        data.addProperty("system_consult", str(order, "system_consult"));
        data.addProperty("water_no", str(order, "water_no"));
        data.addProperty("order_no", str(order, "water_no"));
        data.addProperty("sys_time", now());
        return answer("00000", "成功", data);
    }

    private static Object monthApply(StubBackend.Call c, JsonObject order) {
        String amount = String.format("%08X", Integer.parseInt(c.param("recharge_number")));
        String logic = c.param("logic_no");
        if (order == null || !SimCard.mac(logic, "MAC1", c.param("radom"), c.param("l_count"), amount, MONTH_TERMINAL)
                .equals(c.param("mac1"))) {
            return fail("充次申请校验失败");
        }
        String time = now();
        JsonObject data = new JsonObject();
        data.addProperty("charge_times", c.param("recharge_number"));
        data.addProperty("charge_month_times", "12");
        data.addProperty("mac", SimCard.mac(logic, "MAC2", c.param("radom"), c.param("l_count"), amount, MONTH_TERMINAL, time));
        data.addProperty("system_consult", str(order, "system_consult"));
        data.addProperty("order_no", str(order, "water_no"));
        data.addProperty("old_month_begin", str(order, "start"));
        data.addProperty("old_month_end", str(order, "end"));
        data.addProperty("sys_time", time);
        data.addProperty("serial_numbers", "SN" + str(order, "water_no"));
        return answer("00000", "成功", data);
    }

    private static Object monthConfirm(StubBackend.Call c, JsonObject order) {
        String counter = String.format("%04X", Integer.parseInt(c.param("l_count"), 16) - 1);
        String amount = String.format("%08X", Integer.parseInt(c.param("recharge_number")));
        return step(order, SimCard.mac(c.param("logic_no"), "TAC", counter, amount, MONTH_TERMINAL, c.param("c_time"))
                .equals(c.param("tac")), "2");
    }

    private static Object modifyCfile(StubBackend.Call c, JsonObject order) {
        if (order == null) {
            return fail("订单状态不符");
        }
        String start = str(order, "start");
        String end = str(order, "end");
        JsonObject data = new JsonObject();
        data.addProperty("annual_start_date", start);
        data.addProperty("annual_end_date", end);
        data.addProperty("mac", SimCard.mac(c.param("logic_no"), "SM", c.param("radom"), "04D695020B" + start + "32" + end));
        return answer("00000", "成功", data);
    }

    // ---- webRecharge ----

    private static JsonObject envelope(String result, JsonObject data) {
        JsonObject o = answer("00000", "成功", data);
        o.addProperty("result", result);
        o.addProperty("resultmsg", result.equals("02") ? "已申请" : "成功");
        return o;
    }

    /** The applicant's open (not yet loaded) application for the service. */
    private static JsonObject open(StubBackend.Call c, JsonObject one) {
        for (java.util.Map.Entry<String, JsonElement> e : obj(one, "applies").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            if (str(a, "applyer_cert_no").equals(c.param("applyer_cert_no"))
                    && str(a, "service_no").equals(c.param("service_no")) && !str(a, "status").equals("3")) {
                JsonObject order = obj(one, "payments").getAsJsonObject(str(a, "order_no"));
                if (order != null && str(a, "pay_status").equals("0") && UnifyPayPlugin.isPaid(str(a, "order_no"))) {
                    a.addProperty("pay_status", "1");
                }
                return a;
            }
        }
        return null;
    }

    /** Places of the requested type (pick-up sites), {list:[{no,name}]}. */
    private static Object places(StubBackend.Call c, JsonObject one) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : one.getAsJsonArray("places")) {
            if (str(e.getAsJsonObject(), "type").equals(c.param("type"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("type");
                list.add(p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return envelope("00", data);
    }

    private static String placeName(JsonObject one, String no) {
        for (JsonElement e : one.getAsJsonArray("places")) {
            if (str(e.getAsJsonObject(), "no").equals(no)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static Object registerYkt(StubBackend.Call c, JsonObject one) {
        JsonObject a = open(c, one);
        if (a != null) {
            return envelope("02", a);
        }
        JsonObject loss = null;
        if ("UNLOSS_CARD_REAL_NAME".equals(c.param("service_no"))) {
            loss = obj(one, "applies").getAsJsonObject(str(obj(one, "losses"), c.param("applyer_cert_no")));
            if (loss == null || str(loss, "status").equals("3")) {
                JsonObject o = envelope("01", null);
                o.addProperty("resultmsg", "该卡未挂失");
                return o;
            }
        }
        a = new JsonObject();
        for (String k : new String[] {"applyer_cert_no", "service_no", "applyer_name", "card_print_no", "card_logic_no",
                "receive_flag", "receive_place_no", "receive_name", "receive_phone", "receive_addr"}) {
            a.addProperty(k, c.param(k));
        }
        a.addProperty("receive_place_name", placeName(one, c.param("receive_place_no")));
        a.addProperty("apply_no", next(one, "A"));
        a.addProperty("servcie_no", c.param("service_no"));
        a.addProperty("status", "1");
        a.addProperty("pay_status", "0");
        obj(one, "applies").add(str(a, "apply_no"), a);
        if (loss != null) {
            loss.addProperty("status", "3");
        } else if ("LOSS_CARD_REAL_NAME".equals(c.param("service_no"))) {
            obj(one, "losses").addProperty(c.param("applyer_cert_no"), str(a, "apply_no"));
        }
        return envelope("00", a);
    }

    private static Object createOrder(StubBackend.Call c, JsonObject one) {
        JsonObject a = obj(one, "applies").getAsJsonObject(c.param("projid"));
        double fee = Double.parseDouble(c.param("fee"));
        if (a == null || fee <= 0) {
            return envelope("01", null);
        }
        String orderNo = next(one, "P");
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("projid", str(a, "apply_no"));
        order.addProperty("qr_code", "ykt-pay:" + orderNo);
        order.addProperty("sign", SimCard.mac(orderNo, c.param("fee")));
        if ("01".equals(c.param("pay_type"))) {
            order.addProperty("appid", str(one, "wechatAppId"));
            order.addProperty("partnerid", str(one, "wechatPartnerId"));
            order.addProperty("prepayid", "wx" + orderNo);
            order.addProperty("packages", "Sign=WXPay");
            order.addProperty("noncestr", SimCard.mac(orderNo, "nonce"));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        obj(one, "payments").add(orderNo, order);
        a.addProperty("order_no", orderNo);
        a.addProperty("pay_money", fee);
        return envelope("00", order);
    }

    private static Object orderQuery(StubBackend.Call c, JsonObject one) {
        JsonObject order = obj(one, "payments").getAsJsonObject(c.param("order_no"));
        if (order == null) {
            return envelope("01", null);
        }
        JsonObject data = order.deepCopy();
        data.addProperty("status", UnifyPayPlugin.isPaid(c.param("order_no")) ? "PAY_SUCCESS" : "NOTPAY");
        return envelope("00", data);
    }

    private static Object rechargeApply(StubBackend.Call c, JsonObject one) {
        JsonObject a = obj(one, "applies").getAsJsonObject(c.param("applye_no"));
        if (a == null || !str(a, "order_no").equals(c.param("pay_order_no")) || !UnifyPayPlugin.isPaid(str(a, "order_no"))
                || Math.round(Double.parseDouble(c.param("add_fee")) * 100) != Math.round(a.get("pay_money").getAsDouble() * 100)) {
            return envelope("01", null);
        }
        String logic = c.param("logic_no");
        String amount = String.format("%08X", Math.round(a.get("pay_money").getAsDouble() * 100));
        if (!SimCard.mac(logic, "MAC1", c.param("radom"), c.param("l_count"), amount, WALLET_TERMINAL).equals(c.param("mac1"))) {
            return envelope("01", null);
        }
        String time = now();
        a.addProperty("load", logic + "|" + c.param("l_count") + "|" + amount + "|" + time);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", next(one, "R"));
        data.addProperty("water_no", str(a, "apply_no"));
        data.addProperty("logic_no", logic);
        data.addProperty("sys_time", time);
        data.addProperty("mac", SimCard.mac(logic, "MAC2", c.param("radom"), c.param("l_count"), amount, WALLET_TERMINAL, time));
        return envelope("00", data);
    }

    private static Object rechargeConfirm(StubBackend.Call c, JsonObject one) {
        JsonObject a = obj(one, "applies").getAsJsonObject(c.param("applye_no"));
        String[] load = str(a, "load").split("\\|");
        if (load.length < 4 || !"1".equals(c.param("write_card_result"))
                || !SimCard.mac(load[0], "TAC", load[1], load[2], WALLET_TERMINAL, load[3]).equals(c.param("tac"))) {
            return envelope("01", null);
        }
        a.addProperty("status", "3");
        JsonObject data = new JsonObject();
        data.addProperty("order_no", c.param("order_no"));
        data.addProperty("logic_no", load[0]);
        return envelope("00", data);
    }
}
