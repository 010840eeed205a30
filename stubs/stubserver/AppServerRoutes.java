// Stand-in for the app's own server (api.example/app): get.php, getlong.php, like.php, unlike.php, answered from the articles put into it.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppServerRoutes {

    /** Articles per dbname; a feed article has id, a long article (getlong.php) appId. */
    private static final Map<String, List<JSONObject>> tables = new HashMap<>();

    private AppServerRoutes() {
    }

    /**
     * POST /app/put.php (form fields or a JSON body, with dbname) keeps one article; the others
     * answer from what was put, in the {"rs_code":"200","data":[...]} form the client reads. The
     * setting stubserver.app.articles may name a UTF-8 file whose lines (JSON bodies) are put first.
     */
    public static void register() {
        String seed = System.getProperty("stubserver.app.articles");
        try {
            for (String line : seed == null ? new ArrayList<String>() : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(seed))) {
                if (line.trim().startsWith("{")) put(new HashMap<>(), line);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StubServer.route("/app/", (method, path, params, body) -> {
            synchronized (tables) {
                switch (path) {
                    case "/app/put.php": return put(params, body);
                    case "/app/get.php": return get(params);
                    case "/app/getlong.php": return getLong(params);
                    case "/app/like.php": return vote(params, "like_count");
                    case "/app/unlike.php": return vote(params, "unlike_count");
                    case "/app/page.php": return page(params);
                    default: return null;
                }
            }
        });
    }

    /** Forgets every article. */
    public static void clear() {
        synchronized (tables) {
            tables.clear();
        }
    }

    private static List<JSONObject> table(String dbname) {
        return tables.computeIfAbsent(String.valueOf(dbname), k -> new ArrayList<>());
    }

    private static String put(Map<String, String> params, String body) throws Exception {
        JSONObject item = body != null && body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject(params);
        String dbname = item.has("dbname") ? (String) item.remove("dbname") : params.get("dbname");
        List<JSONObject> list = table(dbname);
        String key = item.has("appId") || "web_english".equals(dbname) ? "appId" : "id";
        if (!item.has(key)) {
            item.put(key, String.valueOf(list.size() + 1));
        }
        for (String count : new String[]{"like_count", "unlike_count", "img_height", "img_width"}) {
            item.put(count, item.optInt(count, 0));
        }
        list.add(item);
        return ok(new JSONArray().put(item));
    }

    /** Newest first after the id pageid; with order, by like_count (true most first) from offset pageid. */
    private static String get(Map<String, String> params) {
        List<JSONObject> list = new ArrayList<>(table(params.get("dbname")));
        int size = number(params.get("pageNum"), 20);
        long from = number(params.get("pageid"), 0);
        String order = params.get("order");
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject o) -> o.optLong("id")).reversed();
        JSONArray data = new JSONArray();
        if (order == null) {
            list.sort(newest);
            for (JSONObject o : list) {
                if ((from <= 0 || o.optLong("id") < from) && data.length() < size) {
                    data.put(o);
                }
            }
        } else {
            Comparator<JSONObject> likes = Comparator.comparingInt(o -> o.optInt("like_count"));
            list.sort((order.equals("true") ? likes.reversed() : likes).thenComparing(newest));
            for (int i = (int) Math.max(from, 0); i < list.size() && data.length() < size; i++) {
                data.put(list.get(i));
            }
        }
        return ok(data);
    }

    /** Long articles, newest first, after the appId given (0: from the newest). */
    private static String getLong(Map<String, String> params) {
        List<JSONObject> list = new ArrayList<>(table(params.get("dbname")));
        list.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("appId")).reversed());
        long from = number(params.get("appId"), 0);
        int size = number(params.get("pageNum"), 10);
        JSONArray data = new JSONArray();
        for (JSONObject o : list) {
            if ((from <= 0 || o.optLong("appId") < from) && data.length() < size) {
                data.put(o);
            }
        }
        return ok(data);
    }

    private static String vote(Map<String, String> params, String field) throws Exception {
        for (JSONObject o : table(params.get("dbname"))) {
            if (o.optString("id").equals(params.get("id"))) {
                o.put(field, o.optInt(field) + 1);
                return ok(new JSONArray().put(o));
            }
        }
        return "{\"rs_code\":\"404\"}";
    }

    /** The text of the long article appId (its field html), which the reader shows. */
    private static String page(Map<String, String> params) {
        for (JSONObject o : table("web_english")) {
            if (o.optString("appId").equals(params.get("appId"))) {
                return o.optString("html");
            }
        }
        return null;
    }

    private static String ok(JSONArray data) {
        return "{\"rs_code\":\"200\",\"data\":" + data + "}";
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return otherwise;
        }
    }
}
