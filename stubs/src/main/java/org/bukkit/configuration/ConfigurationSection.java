// Stand-in for the Bukkit API: config values read by dotted paths, such as quality.sort.1.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    // keys as strings in file order; a nested map is a section
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * The value at the path, or null.
     */
    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * The keys of this section in file order; deep keys are not given here.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    /**
     * The section at the path, or null when the path holds no section.
     */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /**
     * The text of any value, a list or a number too, or null.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * The text of each entry of the list at the path; no list gives an empty one.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object entry : getList(path)) {
            if (entry != null) {
                list.add(entry.toString());
            }
        }
        return list;
    }

    /**
     * The numbers of the list at the path; no list gives an empty one.
     */
    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        for (Object entry : getList(path)) {
            if (entry instanceof Number) {
                list.add(((Number) entry).intValue());
            }
        }
        return list;
    }

    /**
     * The list at the path, or an empty one.
     */
    private List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }
}
