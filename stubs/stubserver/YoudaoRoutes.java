// Stand-in for Youdao's translation openapi (fanyi.youdao.com/openapi.do): answers each q from the translations put into it.
package stubserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class YoudaoRoutes {

    private static final Map<String, String> translations = new ConcurrentHashMap<>();

    private YoudaoRoutes() {
    }

    /** POST /openapi.do answers q; POST /openapi.do/put with q and json keeps that answer for q. */
    public static void register() {
        StubServer.route("/openapi.do", (method, path, params, body) -> {
            // Only q is read, and the real openapi's keyfrom, key, type and doctype parameters are
            // neither required nor checked.
            String q = params.get("q");
            if (path.equals("/openapi.do/put")) {
                put(q, params.get("json"));
                return "{\"errorCode\":0}";
            }
            String json = q == null ? null : translations.get(q);
            // 30: Youdao's code for a text it can't translate
            return json != null ? json : "{\"errorCode\":30,\"query\":" + JSONObject.quote(q == null ? "" : q) + "}";
        });
    }

    /** Keeps json as the answer to the query q. */
    public static void put(String q, String json) {
        translations.put(q, json);
    }
}
