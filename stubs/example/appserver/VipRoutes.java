package example.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Part of the app's server stand-in ({@link AppServer}): the VIP endpoints, for the users the app
 * tells apart by the phone id it sends. The plans on sale are those of data/vip_plans.json; each
 * user is given the coupon of data/vip_coupon.json once, valid for its minutes from the first
 * query, until an order uses it; a user's VIP info is the guest of data/vip_info.json until an
 * order of theirs is paid. Every pay request makes an order, which stays unpaid: only the payment
 * provider's notice ({@link #PAY_NOTIFY}) marks an order paid, and here only the payment stand-in
 * sends it, for the one payment a test let through (EasyPayUtils.payNextOrderForTest). A paid
 * order adds its plan's days (the plan's "duration") to the user's VIP time.
 */
final class VipRoutes {
    static final String VIP_PLANS = "/api/app/vip/plans";
    static final String VIP_PAY = "/api/app/vip/pay";
    static final String VIP_INFO = "/api/app/vip/info";
    static final String VIP_COUPON = "/api/app/vip/coupon";
    static final String PAY_NOTIFY = "/api/app/pay/notify";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** The merchant ids and the key this server signs its orders with (its own, for no real payment service). */
    private static final String WECHAT_APP_ID = "wx_app_id_placeholder";
    private static final String WECHAT_PARTNER_ID = "merchant_placeholder";
    private static final String SIGN_KEY = "appserver-stand-in";

    private final JsonArray plans;
    private final JsonObject coupon;
    private final JsonObject guest;
    private final Map<String, Order> orders = new HashMap<>();
    /** Per user: when the coupon given runs out (ms); when their VIP time ends (ms). */
    private final Map<String, Long> couponEnds = new HashMap<>();
    private final Map<String, Long> vipEnds = new HashMap<>();
    /** Users whose coupon an order used; users who signed an auto-renewal agreement. */
    private final Set<String> couponsUsed = new HashSet<>();
    private final Set<String> signed = new HashSet<>();
    private long lastOrder;

    private static final class Order {
        String user;
        JsonObject plan;
        boolean couponUsed;
        boolean agreement;
        boolean paid;
    }

    private VipRoutes(JsonArray plans, JsonObject coupon, JsonObject guest) {
        this.plans = plans;
        this.coupon = coupon;
        this.guest = guest;
    }

    static void install(AppServer server) throws IOException {
        VipRoutes vip = new VipRoutes(AppServer.readData("vip_plans.json").getAsJsonArray(),
                AppServer.readData("vip_coupon.json").getAsJsonObject(),
                AppServer.readData("vip_info.json").getAsJsonObject());
        server.route(VIP_PLANS, vip::plans)
                .route(VIP_COUPON, vip::coupon)
                .route(VIP_PAY, vip::pay)
                .route(PAY_NOTIFY, vip::payNotice)
                .route(VIP_INFO, vip::info);
    }

    /**
     * The plans; when the body asks with the user's valid coupon (userCouponId,
     * userCouponCanUse "1"), each plan it lowers carries it as "couponUser".
     */
    private synchronized String plans(String body) {
        JsonObject request = json(body);
        String user = string(request, "phoneId");
        boolean withCoupon = "1".equals(string(request, "userCouponCanUse"))
                && validCoupon(user, string(request, "userCouponId"));
        JsonArray answer = new JsonArray();
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            if (withCoupon && price(plan).compareTo(new BigDecimal(string(coupon, "couponPrice"))) > 0) {
                plan.add("couponUser", couponOf(user));
            }
            answer.add(plan);
        }
        return AppRoutes.ok(answer);
    }

    /**
     * The user's coupon while it is valid and unused (given on the first query), else none.
     */
    private synchronized String coupon(String body) {
        String user = string(json(body), "phoneId");
        couponEnds.putIfAbsent(user, System.currentTimeMillis()
                + TimeUnit.MINUTES.toMillis(coupon.get("validMinutes").getAsLong()));
        return AppRoutes.ok(validCoupon(user, string(coupon, "id")) ? couponOf(user) : null);
    }

    /**
     * A new unpaid order for the plan (productId) by the channel (payType "1" WeChat, "2" Alipay),
     * at the plan's price less the user's valid coupon (couponId), with what the channel needs; an
     * auto-renewal plan asked for with isAgreement "1" needs signing ("renewType" "1") unless the
     * user has signed before ("2").
     */
    private synchronized String pay(String body) {
        JsonObject request = json(body);
        String user = string(request, "phoneId");
        String payType = string(request, "payType");
        JsonObject plan = plan(string(request, "productId"));
        if (plan == null || !("1".equals(payType) || "2".equals(payType))) {
            return refusal("400", "no such plan or pay type");
        }
        Order order = new Order();
        order.user = user;
        order.plan = plan;
        order.couponUsed = validCoupon(user, string(request, "couponId"));
        order.agreement = "1".equals(string(plan, "automaticFee")) && "1".equals(string(request, "isAgreement"));
        BigDecimal price = price(plan);
        if (order.couponUsed) {
            price = price.subtract(new BigDecimal(string(coupon, "couponPrice")));
        }
        String orderNo = "VIP" + nextOrder();
        orders.put(orderNo, order);

        JsonObject data = new JsonObject();
        data.addProperty("payType", payType);
        data.addProperty("orderNo", orderNo);
        if ("1".equals(payType)) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.addProperty("appid", WECHAT_APP_ID);
            data.addProperty("partnerid", WECHAT_PARTNER_ID);
            // The order number serves as the prepay id, which WeChat Pay issues from its own
            // unified-order call.
            data.addProperty("prepayid", orderNo);
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", timestamp);
            data.addProperty("sign", sign("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + WECHAT_PARTNER_ID + "&prepayid=" + orderNo + "&timestamp=" + timestamp));
        } else {
            String orderInfo = "out_trade_no=" + orderNo + "&subject=" + string(plan, "productName")
                    + "&total_amount=" + price.toPlainString();
            // Alipay order strings are signed with the merchant's RSA key; here an MD5 of the
            // fields plus SIGN_KEY takes its place.
            data.addProperty("aliPay", orderInfo + "&sign=" + sign(orderInfo));
            if (order.agreement) {
                data.addProperty("renewType", signed.contains(user) ? "2" : "1");
            }
        }
        return AppRoutes.ok(data);
    }

    /**
     * The payment provider's notice that an order (orderNo) is paid: the user's VIP time grows by
     * the plan's days (from its end, or from now), the coupon used is spent, a signing is kept.
     */
    private synchronized String payNotice(String body) throws IOException {
        // The notice here is JSON holding only orderNo, with no signature read; WeChat Pay and
        // Alipay post signed notices (XML, form fields) that the receiver verifies.
        Order order = orders.get(string(json(body), "orderNo"));
        if (order == null) {
            throw new IOException("no such order");
        }
        if (!order.paid) {
            order.paid = true;
            long start = Math.max(System.currentTimeMillis(), vipEnds.getOrDefault(order.user, 0L));
            vipEnds.put(order.user, start + TimeUnit.DAYS.toMillis(Long.parseLong(string(order.plan, "duration"))));
            if (order.couponUsed) {
                couponsUsed.add(order.user);
            }
            if (order.agreement) {
                signed.add(order.user);
            }
        }
        return AppRoutes.ok(null);
    }

    /**
     * The VIP info of the device the body names: its user id is the phone id it sent, or a new one
     * for a device that has none yet; a guest, or after a paid order a VIP ("1", no ads) until the
     * VIP time ends, then expired ("2").
     */
    private synchronized String info(String body) {
        JsonObject data = guest.deepCopy();
        String user = string(json(body), "phoneId");
        data.addProperty("id", user.isEmpty() ? "device-" + UUID.randomUUID() : user);
        Long vipEnd = vipEnds.get(user);
        if (vipEnd != null) {
            boolean current = vipEnd > System.currentTimeMillis();
            data.addProperty("vip", current ? "1" : "2");
            data.addProperty("vipTime", new SimpleDateFormat(TIME_FORMAT).format(new Date(vipEnd)));
            data.addProperty("advertIsAppear", current ? 0 : 1);
        }
        return AppRoutes.ok(data);
    }

    private boolean validCoupon(String user, String couponId) {
        Long end = couponEnds.get(user);
        return string(coupon, "id").equals(couponId) && end != null && end > System.currentTimeMillis()
                && !couponsUsed.contains(user);
    }

    private JsonObject couponOf(String user) {
        JsonObject given = coupon.deepCopy();
        given.remove("validMinutes");
        given.addProperty("failureTime", new SimpleDateFormat(TIME_FORMAT).format(new Date(couponEnds.get(user))));
        return given;
    }

    private JsonObject plan(String id) {
        for (JsonElement element : plans) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private long nextOrder() {
        lastOrder = Math.max(lastOrder + 1, System.currentTimeMillis());
        return lastOrder;
    }

    private static BigDecimal price(JsonObject plan) {
        return new BigDecimal(string(plan, "presentPrice"));
    }

    private static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String refusal(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static JsonObject json(String body) {
        JsonElement parsed = body.isEmpty() ? null : JsonParser.parseString(body);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /**
     * A string member of the object, "" when it has none.
     */
    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
