package example.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the app's server stand-in ({@link AppServer}): the app's endpoints, by the paths its
 * Retrofit services post to (base URL ".../api/" and the paths of ui.common.ss), each answering in
 * the envelope the app reads: {"code":"200","data":...}. A new endpoint is one more route in
 * {@link #install}, with its data file in data/ when it answers from one.
 */
final class AppRoutes {
    static final String SWITCH_CONFIG = "/api/app/switch/config";
    static final String ACTIVATION_REPORT = "/api/app/activation/report";
    static final String FUNCTION_REPORT = "/api/app/function/report";
    static final String AD_CONFIG = "/api/app/ad/config";
    static final String AD_REPORT = "/api/app/ad/report";
    static final String VIP_INFO = "/api/app/vip/info";
    static final String VIP_COUPON = "/api/app/vip/coupon";
    static final String LINK_SHARE_ANALYSIS = "/api/app/transform/linkShareAnalysis";

    private AppRoutes() {
    }

    static void install(AppServer server) throws IOException {
        // the switch list is read once, at start
        JsonElement switches = AppServer.readData("switches.json");
        // one ad config serves every ad code: an ad SDK and its ids, which has no ad to give
        JsonObject adConfig = AppServer.readData("ads.json").getAsJsonObject();
        // every device's user is a guest without VIP: no order is ever paid here
        JsonObject vipInfo = AppServer.readData("vip_info.json").getAsJsonObject();
        server.route(SWITCH_CONFIG, body -> ok(switches))
                // the report is kept (AppServer.received) and acknowledged
                .route(ACTIVATION_REPORT, body -> ok(null))
                .route(FUNCTION_REPORT, body -> ok(null))
                .route(AD_CONFIG, body -> adConfig(adConfig, body))
                .route(AD_REPORT, body -> ok(null))
                .route(VIP_INFO, body -> vipInfo(vipInfo, body))
                // no coupon is ever issued here
                .route(VIP_COUPON, body -> ok(null))
                .route(LINK_SHARE_ANALYSIS, AppRoutes::linkShareAnalysis);
    }

    /**
     * The ad config for the ad code the body names (AdRequestBodyFactory's "adCode").
     */
    private static String adConfig(JsonObject config, String body) {
        JsonObject data = config.deepCopy();
        data.addProperty("advertSeatCode", JsonParser.parseString(body).getAsJsonObject().get("adCode").getAsString());
        return ok(data);
    }

    /**
     * The VIP info of the device the body names: its user id is the phone id it sent, or a new one
     * for a device that has none yet.
     */
    private static String vipInfo(JsonObject info, String body) {
        JsonObject data = info.deepCopy();
        JsonElement phoneId = JsonParser.parseString(body).getAsJsonObject().get("phoneId");
        boolean known = phoneId != null && !phoneId.getAsString().isEmpty();
        data.addProperty("id", known ? phoneId.getAsString() : "device-" + UUID.randomUUID());
        return ok(data);
    }

    /**
     * The video of a shared text (VideoService's "videoLinkUrl": the text a user pasted, with the
     * share link in it): the link as the video's address and the text around it, without the link,
     * as its caption; the link's host names the platform. Nothing is fetched: the address is the
     * link itself. A text without an http(s) link gets code "400" and no data.
     */
    private static String linkShareAnalysis(String body) {
        JsonElement shared = JsonParser.parseString(body).getAsJsonObject().get("videoLinkUrl");
        String text = shared == null || shared.isJsonNull() ? "" : shared.getAsString();
        Matcher link = SHARE_LINK.matcher(text);
        if (!link.find()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "400");
            answer.addProperty("msg", "no link in the text");
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("videoUrl", link.group());
        data.addProperty("platform", link.group(1));
        data.addProperty("copyWriting", (text.substring(0, link.start()) + " " + text.substring(link.end()))
                .replaceAll("\\s+", " ").trim());
        return ok(data);
    }

    /** An http(s) link, up to the first blank or CJK character; group 1 is its host. */
    private static final Pattern SHARE_LINK = Pattern.compile("https?://([^/\\s\\u3000-\\u9fff\\uff00-\\uffef]+)[^\\s\\u3000-\\u9fff\\uff00-\\uffef]*");

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }
}
