package example.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Part of the app's server stand-in ({@link AppServer}): the app's endpoints, by the paths its
 * Retrofit services post to (base URL ".../api/" and the paths of ui.common.ServerApi), each answering in
 * the envelope the app reads: {"code":"200","data":...}. A new endpoint is one more route in
 * {@link #install}, with its data file in data/ when it answers from one.
 */
final class AppRoutes {
    static final String SWITCH_CONFIG = "/api/app/switch/config";
    static final String ACTIVATION_REPORT = "/api/app/activation/report";
    static final String FUNCTION_REPORT = "/api/app/function/report";
    static final String AD_CONFIG = "/api/app/ad/config";
    static final String AD_REPORT = "/api/app/ad/report";

    private AppRoutes() {
    }

    static void install(AppServer server) throws IOException {
        // the switch list is read once, at start
        JsonElement switches = AppServer.readData("switches.json");
        // one ad config serves every ad code: an ad SDK and its ids, which has no ad to give
        JsonObject adConfig = AppServer.readData("ads.json").getAsJsonObject();
        server.route(SWITCH_CONFIG, body -> ok(switches))
                // the report is kept (AppServer.received) and acknowledged
                .route(ACTIVATION_REPORT, body -> ok(null))
                .route(FUNCTION_REPORT, body -> ok(null))
                .route(AD_CONFIG, body -> adConfig(adConfig, body))
                .route(AD_REPORT, body -> ok(null));
        // plans, coupons, orders (never paid but by a test's own payment) and the users' VIP info
        VipRoutes.install(server);
        // the video pages' link analysis
        VideoRoutes.install(server);
    }

    /**
     * The ad config for the ad code the body names (AdRequestBodyFactory's "adCode").
     */
    private static String adConfig(JsonObject config, String body) {
        JsonObject data = config.deepCopy();
        data.addProperty("advertSeatCode", JsonParser.parseString(body).getAsJsonObject().get("adCode").getAsString());
        return ok(data);
    }

    static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }
}
