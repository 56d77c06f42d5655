package example.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the app's server stand-in ({@link AppServer}): the video-link analysis the video pages
 * post a shared text to (VideoService's absolute URL, whose placeholder host the setting points
 * here).
 */
final class VideoRoutes {
    static final String LINK_SHARE_ANALYSIS = "/api/app/transform/linkShareAnalysis";
    /** An http(s) link, up to the first blank or CJK character; group 1 is its host. */
    private static final Pattern SHARE_LINK =
            Pattern.compile("https?://([^/\\s\\u3000-\\u9fff\\uff00-\\uffef]+)[^\\s\\u3000-\\u9fff\\uff00-\\uffef]*");

    private VideoRoutes() {
    }

    static void install(AppServer server) {
        server.route(LINK_SHARE_ANALYSIS, VideoRoutes::linkShareAnalysis);
    }

    /**
     * The video of a shared text ("videoLinkUrl": the text a user pasted, with the share link in
     * it): the link as the video's address and the text around it, without the link, as its
     * caption; the link's host names the platform. Nothing is fetched: the address is the link
     * itself. A text without an http(s) link gets code "400" and no data.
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
        return AppRoutes.ok(data);
    }
}
