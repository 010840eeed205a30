// Stands in for LeanCloud's com.avos.avoscloud.AVQuery: where-clauses, orders, skip/limit, or, count and CQL, answered from the local store (Store).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final List<Object[]> conditions = new ArrayList<Object[]>(); // {key, op, value}
    private final List<String> orders = new ArrayList<String>(); // key, "-key" descending
    private List<AVQuery<T>> orQueries;
    private int limit = -1;
    private int skip;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> or(List<AVQuery<T>> queries) {
        AVQuery<T> q = new AVQuery<T>(queries.get(0).className);
        q.orQueries = new ArrayList<AVQuery<T>>(queries);
        return q;
    }

    private AVQuery<T> where(String key, String op, Object value) {
        conditions.add(new Object[]{key, op, value});
        return this;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return where(key, "=", value);
    }

    public AVQuery<T> whereLessThan(String key, Object value) {
        return where(key, "<", value);
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return where(key, "<=", value);
    }

    public AVQuery<T> whereContains(String key, String substring) {
        return where(key, "contains", substring);
    }

    public AVQuery<T> whereExists(String key) {
        return where(key, "exists", null);
    }

    public AVQuery<T> orderByAscending(String key) {
        orders.clear();
        orders.add(key);
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orders.clear();
        return addDescendingOrder(key);
    }

    public AVQuery<T> addDescendingOrder(String key) {
        orders.add("-" + key);
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    private boolean matches(AVObject o) {
        for (Object[] c : conditions) {
            if (!test(o.get((String) c[0]), (String) c[1], c[2])) return false;
        }
        if (orQueries == null) return true;
        for (AVQuery<T> q : orQueries) if (q.matches(o)) return true;
        return false;
    }

    private List<AVObject> run() {
        List<AVObject> found = new ArrayList<AVObject>();
        for (AVObject o : Store.all(className)) if (matches(o)) found.add(o);
        return page(found, orders, skip, limit);
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        // The query runs at once on the calling thread, while the SDK asks the service in the
        // background; only the callback is posted.
        final List<T> found = (List<T>) run();
        Store.post(new Runnable() {
            public void run() {
                callback.done(found, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getInBackground(String objectId, final GetCallback<T> callback) {
        // The lookup also happens at once on the calling thread, not in the background.
        final T o = (T) Store.get(className, objectId);
        final AVException e = o == null ? new AVException(101, "Object not found.") : null;
        Store.post(new Runnable() {
            public void run() {
                callback.done(o, e);
            }
        });
    }

    public void countInBackground(final CountCallback callback) {
        int n = 0;
        // The count is also taken at once on the calling thread.
        for (AVObject o : Store.all(className)) if (matches(o)) n++;
        final int count = n;
        Store.post(new Runnable() {
            public void run() {
                callback.done(count, null);
            }
        });
    }

    // CQL: select <* | keys> from <Class> [where <key op value> joined by and/or, in brackets or not]
    // [order by <key> [asc|desc], ...] [limit <n> | limit <skip>,<n>]; op is = != <> < <= > >= like.
    private static final Pattern CQL = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\w+)"
            + "(?:\\s+where\\s+(.+?))?(?:\\s+order\\s+by\\s+(.+?))?(?:\\s+limit\\s+(\\d+)(?:\\s*,\\s*(\\d+))?)?\\s*;?\\s*");
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*('(?:[^']|'')*'|\"(?:[^\"]|\"\")*\"|<=|>=|!=|<>|[=<>()]|[\\w.+-]+)");

    public static void doCloudQueryInBackground(String cql, final CloudQueryCallback callback) {
        AVCloudQueryResult result = null;
        AVException error = null;
        try {
            // Only a subset of CQL is understood here, so statements the service accepts, such as
            // select count(*) or include, end in the -1 error instead.
            result = cloudQuery(cql);
        } catch (RuntimeException e) {
            error = new AVException(-1, "Invalid CQL: " + cql);
        }
        final AVCloudQueryResult r = result;
        final AVException e = error;
        Store.post(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                callback.done(r, e);
            }
        });
    }

    private static AVCloudQueryResult cloudQuery(String cql) {
        Matcher m = CQL.matcher(cql);
        if (!m.matches()) throw new IllegalArgumentException(cql);
        List<String> tokens = new ArrayList<String>();
        if (m.group(3) != null) {
            Matcher t = TOKEN.matcher(m.group(3));
            int end = 0;
            while (t.find() && t.start() == end) {
                tokens.add(t.group(1));
                end = t.end();
            }
            if (end != m.group(3).length()) throw new IllegalArgumentException(cql);
        }
        List<String> orders = new ArrayList<String>();
        if (m.group(4) != null) {
            for (String part : m.group(4).trim().split("\\s*,\\s*")) {
                String[] words = part.split("\\s+");
                orders.add(words.length > 1 && words[1].equalsIgnoreCase("desc") ? "-" + words[0] : words[0]);
            }
        }
        int skip = 0, limit = -1;
        if (m.group(6) != null) {
            skip = Integer.parseInt(m.group(5));
            limit = Integer.parseInt(m.group(6));
        } else if (m.group(5) != null) {
            limit = Integer.parseInt(m.group(5));
        }
        String keys = m.group(1).trim();
        List<AVObject> found = new ArrayList<AVObject>();
        for (AVObject o : Store.all(m.group(2))) {
            int[] pos = {0};
            if (tokens.isEmpty() || (or(o, tokens, pos) && pos[0] == tokens.size())) found.add(o);
            else if (pos[0] != tokens.size()) throw new IllegalArgumentException(cql);
        }
        found = page(found, orders, skip, limit);
        if (!keys.equals("*")) {
            List<String> kept = new ArrayList<String>();
            for (String k : keys.split("\\s*,\\s*")) kept.add(k);
            for (AVObject o : found) o.data.keySet().retainAll(kept);
        }
        return new AVCloudQueryResult(found);
    }

    private static boolean or(AVObject o, List<String> t, int[] pos) {
        boolean result = and(o, t, pos);
        while (pos[0] < t.size() && t.get(pos[0]).equalsIgnoreCase("or")) {
            pos[0]++;
            result |= and(o, t, pos);
        }
        return result;
    }

    private static boolean and(AVObject o, List<String> t, int[] pos) {
        boolean result = condition(o, t, pos);
        while (pos[0] < t.size() && t.get(pos[0]).equalsIgnoreCase("and")) {
            pos[0]++;
            result &= condition(o, t, pos);
        }
        return result;
    }

    private static boolean condition(AVObject o, List<String> t, int[] pos) {
        if (t.get(pos[0]).equals("(")) {
            pos[0]++;
            boolean result = or(o, t, pos);
            if (!t.get(pos[0]++).equals(")")) throw new IllegalArgumentException(")");
            return result;
        }
        String key = t.get(pos[0]++);
        String op = t.get(pos[0]++).toLowerCase();
        boolean not = op.equals("not");
        if (not) op = t.get(pos[0]++).toLowerCase();
        String v = t.get(pos[0]++);
        Object value;
        if (v.startsWith("'") || v.startsWith("\"")) {
            value = v.substring(1, v.length() - 1).replace(v.substring(0, 1) + v.substring(0, 1), v.substring(0, 1));
        } else if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
            value = Boolean.valueOf(v);
        } else if (v.equalsIgnoreCase("null")) {
            value = null;
        } else {
            value = Double.valueOf(v);
        }
        if (op.equals("<>")) op = "!=";
        if (!op.matches("=|!=|<|<=|>|>=|like")) throw new IllegalArgumentException(op);
        return test(o.get(key), op, value) != not;
    }

    private static boolean test(Object field, String op, Object value) {
        if (op.equals("exists")) return field != null;
        if (op.equals("=")) return same(field, value);
        if (op.equals("!=")) return !same(field, value);
        if (field == null || value == null) return false;
        if (op.equals("contains")) return field instanceof String && ((String) field).contains((String) value);
        if (op.equals("like")) {
            StringBuilder regex = new StringBuilder();
            for (char c : ((String) value).toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(String.valueOf(field)).matches();
        }
        if (!comparable(field, value)) return false;
        int c = compare(field, value);
        return op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c >= 0;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof AVObject && b instanceof AVObject) {
            return ((AVObject) a).className.equals(((AVObject) b).className)
                    && String.valueOf(((AVObject) a).objectId).equals(((AVObject) b).objectId);
        }
        return comparable(a, b) ? compare(a, b) == 0 : a.equals(b);
    }

    private static boolean comparable(Object a, Object b) {
        return (a instanceof Number && b instanceof Number) || (a instanceof Date && b instanceof Date)
                || (a instanceof String && b instanceof String) || (a instanceof Boolean && b instanceof Boolean);
    }

    /** Nulls first, then numbers, dates, strings and booleans, each by value. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        return rank(a) - rank(b);
    }

    private static int rank(Object o) {
        return o instanceof Number ? 1 : o instanceof Date ? 2 : o instanceof String ? 3 : o instanceof Boolean ? 4 : 5;
    }

    /** Sorts by the orders, then skips and limits (100 when no limit is set, as the service does). */
    private static List<AVObject> page(List<AVObject> found, final List<String> orders, int skip, int limit) {
        Collections.sort(found, new Comparator<AVObject>() {
            public int compare(AVObject a, AVObject b) {
                for (String order : orders) {
                    boolean desc = order.startsWith("-");
                    String key = desc ? order.substring(1) : order;
                    int c = AVQuery.compare(a.get(key), b.get(key));
                    if (c != 0) return desc ? -c : c;
                }
                return 0;
            }
        });
        int from = Math.min(skip, found.size());
        int to = Math.min(found.size(), from + (limit < 0 ? 100 : limit));
        return new ArrayList<AVObject>(found.subList(from, to));
    }
}
