// Stand-in for Firebase Realtime Database: how values are stored, ordered, copied and turned into models.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others as text. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        return x != null ? -1 : y != null ? 1 : a.compareTo(b);
    };

    private Values() {
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    /** The path as given; Firebase refuses keys that hold '.', '#', '$', '[' or ']'. */
    static String checkPath(String path) {
        if (!path.matches("[^.#$\\[\\]]*")) {
            throw new DatabaseException("Invalid key in path '" + path + "': keys may not hold . # $ [ or ]");
        }
        return path;
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object value) {
        return (T) value;
    }

    /** Digits in ascending character order, so that equal-length keys sort as their numbers do. */
    static String base62(long number, int length) {
        String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++, number /= 62) {
            text.insert(0, digits.charAt((int) (number % 62)));
        }
        return text.toString();
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = newNode();
        for (Map.Entry<String, Object> entry : Values.<Map<String, Object>>cast(value).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }

    /** Drops the nodes left with no children, as Firebase keeps no empty node. */
    static void prune(Map<String, Object> node) {
        for (Iterator<Object> it = node.values().iterator(); it.hasNext(); ) {
            Object child = it.next();
            if (child instanceof Map) {
                prune(cast(child));
                if (((Map<?, ?>) child).isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    /** A value as the tree keeps it: a model becomes a node of its getters' values, by property name. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Float ? (Object) ((Float) value).doubleValue() : (Object) ((Number) value).longValue();
        }
        Map<String, Object> node = newNode();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    putStored(node, String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                            && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                        // Keys keep the capital letter that follows "get" (getScore stores Score).
                        // Firebase's own mapper lowercases the leading capitals of the name.
                        putStored(node, name.substring(3), getter.invoke(value));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass(), e);
        }
        return node.isEmpty() ? null : node;
    }

    private static void putStored(Map<String, Object> node, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            node.put(key, stored);
        }
    }

    /** A stored value as the given type; a model is filled through its setters or fields, by name, ignoring case. */
    static <T> T toObject(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        Object result;
        if (type == String.class) {
            // Leaves are converted through their text, so a stored 30 read as a String gives "30"
            // and "30" read as a Long gives 30. Firebase's mapper throws a DatabaseException for
            // such mismatches.
            result = String.valueOf(value);
        } else if (type == Long.class || type == long.class) {
            result = Long.valueOf(String.valueOf(value));
        } else if (type == Integer.class || type == int.class) {
            result = Integer.valueOf(String.valueOf(value));
        } else if (type == Double.class || type == double.class) {
            result = Double.valueOf(String.valueOf(value));
        } else if (type == Boolean.class || type == boolean.class) {
            result = Boolean.valueOf(String.valueOf(value));
        } else if (type.isInstance(value)) {
            result = value;
        } else if (value instanceof Map) {
            result = toModel(Values.<Map<String, Object>>cast(value), type);
        } else {
            throw new IllegalArgumentException("cannot read " + value + " as " + type.getName());
        }
        return cast(result);
    }

    private static Object toModel(Map<String, Object> node, Class<?> type) {
        try {
            Object model = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : node.entrySet()) {
                set(model, entry.getKey(), entry.getValue());
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make " + type.getName(), e);
        }
    }

    private static void set(Object model, String name, Object value) throws ReflectiveOperationException {
        for (Method setter : model.getClass().getMethods()) {
            if (setter.getName().equalsIgnoreCase("set" + name) && setter.getParameterCount() == 1) {
                setter.invoke(model, toObject(value, setter.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = model.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(model, toObject(value, field.getType()));
                    return;
                }
            }
        }
    }
}
