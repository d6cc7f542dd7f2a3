package evvarix.travdict.utils;

import java.util.Map;

public class MapUtils {

    /**
     * The value under key as text, or null where the key is missing.
     */
    public static String getString(Map<String, Object> map, String key) {
        return getString(map, key, null);
    }

    public static String getString(Map<String, Object> map, String key, String defaultValue) {
        Object value = map.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
