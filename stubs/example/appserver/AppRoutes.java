package example.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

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

    private AppRoutes() {
    }

    static void install(AppServer server) throws IOException {
        // the switch list is read once, at start
        JsonElement switches = AppServer.readData("switches.json");
        server.route(SWITCH_CONFIG, body -> ok(switches))
                // the report is kept (AppServer.received) and acknowledged
                .route(ACTIVATION_REPORT, body -> ok(null))
                .route(FUNCTION_REPORT, body -> ok(null));
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }
}
