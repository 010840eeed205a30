// Stand-in for Shanbay's vocabulary test (rest.shanbay.com/api/v1/vocabtest/vocabularies/): test words per category, and the estimate from the answers.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ShanbayRoutes {

    private static final String PATH = "/api/v1/vocabtest/vocabularies/";
    /** The test words of each category: {content, pk, rank, definition_choices:[{pk, rank, definition}]}. */
    private static final Map<String, JSONArray> words = new ConcurrentHashMap<>();

    private ShanbayRoutes() {
    }

    /**
     * POST .../vocabularies/put?category=C with a JSON array of words keeps them as C's test;
     * GET .../vocabularies/?category=C answers {"data":[words]}; a POST of the answers
     * (category, word_ranks, right_ranks, wrong_words) answers {"data":{"vocab":N,"comment":"..."}}.
     */
    public static void register() {
        StubServer.route(PATH, (method, path, params, body) -> {
            if (path.equals(PATH + "put")) {
                words.put(String.valueOf(params.get("category")), new JSONArray(body));
                return "{\"msg\":\"SUCCESS\"}";
            }
            if (!path.equals(PATH)) {
                return null;
            }
            if (method.equals("GET")) {
                JSONArray list = words.get(String.valueOf(params.get("category")));
                return new JSONObject().put("msg", "SUCCESS").put("data", list == null ? new JSONArray() : list).toString();
            }
            JSONObject answers = new JSONObject(body);
            int vocab = estimate(ranks(answers.optString("word_ranks")), ranks(answers.optString("right_ranks")));
            return new JSONObject().put("msg", "SUCCESS")
                    .put("data", new JSONObject().put("vocab", vocab).put("comment", comment(vocab))).toString();
        });
    }

    /**
     * Each tested word stands for the band of word ranks from the previous tested rank up to its own;
     * a known word counts its whole band. Ranks 100, 500, 1000 with 100 and 1000 known give 100 + 500 = 600.
     */
    static int estimate(int[] tested, int[] known) {
        Set<Integer> right = new HashSet<>();
        for (int r : known) {
            right.add(r);
        }
        Arrays.sort(tested);
        int vocab = 0, previous = 0;
        for (int r : tested) {
            if (right.contains(r)) {
                vocab += r - previous;
            }
            previous = r;
        }
        return vocab;
    }

    static String comment(int vocab) {
        if (vocab < 1500) return "基础词汇还需积累，先从常用词学起。";
        if (vocab < 4500) return "达到中学水平，向四级词汇进发吧。";
        if (vocab < 6500) return "达到四级水平，继续积累六级词汇。";
        if (vocab < 10000) return "达到六级水平，可以阅读一般的英文报刊。";
        return "词汇量丰富，可以自如阅读英文原著。";
    }

    private static int[] ranks(String list) {
        if (list == null || list.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = list.split(",");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }
}
