// Stand-in for the hosted Firebase database: keeps data in memory, nothing leaves the process.
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Reference to one location of an in-memory database. There is one tree of values per root URL
 * (scheme and host), shared with com.google.firebase.database. A tree node is a String, Number or
 * Boolean leaf or a map of children ordered by key; nodes are never changed once stored, so a
 * snapshot can keep the node it was given.
 */
public class Firebase {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    /** Database order of keys: 32-bit integer keys first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };
    private static final Map<String, Object> DATABASES = new HashMap<>();
    private static final List<Registration> LISTENERS = new ArrayList<>();
    private static long lastPushTime;
    private static int pushCounter;

    private final String root;
    private final String path;

    public Firebase(String url) {
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        root = slash < 0 ? url : url.substring(0, slash);
        path = slash < 0 ? "" : normalise(url.substring(slash));
    }

    private Firebase(String root, String path) {
        this.root = root;
        this.path = path;
    }

    public static void setAndroidContext(Context context) {
    }

    public void keepSynced(boolean keepSynced) {
    }

    public Firebase child(String childPath) {
        return new Firebase(root, normalise(path + "/" + childPath));
    }

    /** A child with a new key; keys sort in the order they were made (millis, then a counter). */
    public Firebase push() {
        synchronized (DATABASES) {
            lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
            return child(encode(lastPushTime, 8) + encode(pushCounter++, 4));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces the value here (null removes it) and tells every listener whose value changed. */
    public void setValue(Object value) {
        synchronized (DATABASES) {
            Object before = DATABASES.get(root);
            Object after = put(before, segments(path), 0, toNode(value));
            if (after == null) {
                DATABASES.remove(root);
            } else {
                DATABASES.put(root, after);
            }
            for (Registration registration : LISTENERS) {
                Firebase ref = registration.ref;
                Object now = get(after, ref.path);
                if (ref.root.equals(root) && !Objects.equals(get(before, ref.path), now)) {
                    deliver(registration, now);
                }
            }
        }
    }

    /** Called with the value here now and after every change to it, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (DATABASES) {
            Registration registration = new Registration(this, listener);
            LISTENERS.add(registration);
            deliver(registration, get(DATABASES.get(root), path));
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (DATABASES) {
            LISTENERS.removeIf(r -> r.listener == listener && r.ref.root.equals(root) && r.ref.path.equals(path));
        }
    }

    private static void deliver(Registration registration, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (DATABASES) {
                if (!LISTENERS.contains(registration)) return;
            }
            registration.listener.onDataChange(new DataSnapshot(registration.ref.getKey(), value));
        });
    }

    /** The node at path below node, or null. */
    static Object get(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** A copy of node with value at segments[i..]; maps left empty are dropped. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = put(copy.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            copy.remove(segments[i]);
        } else {
            copy.put(segments[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** A value as the app wrote it turned into a node: maps and beans become children. */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<?, ?> fields = value instanceof Map ? (Map<?, ?>) value : beanFields(value);
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : fields.entrySet()) {
            Object child = toNode(entry.getValue());
            if (child != null) node.put(String.valueOf(entry.getKey()), child);
        }
        return node.isEmpty() ? null : node;
    }

    /** Public fields and getters (getX, isX) of a bean, keyed "x". */
    private static Map<String, Object> beanFields(Object bean) {
        Map<String, Object> fields = new HashMap<>();
        try {
            for (Field field : bean.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.put(field.getName(), field.get(bean));
            }
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                int prefix = name.startsWith("get") ? 3
                        : name.startsWith("is") && (type == boolean.class || type == Boolean.class) ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                method.setAccessible(true);
                fields.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + bean.getClass().getName(), e);
        }
        return fields;
    }

    /** A node as the app reads it: maps of children as plain maps the caller may change. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    private static String normalise(String path) {
        return String.join("/", segments(path));
    }

    private static String[] segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments.toArray(new String[0]);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }

    /** A value listener attached at one location. */
    private static final class Registration {
        final Firebase ref;
        final ValueEventListener listener;

        Registration(Firebase ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
