// Stand-in for Bukkit's API (no registry here serves it): flat YAML settings read with SnakeYAML.
package org.bukkit.configuration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class Configuration {
    private final Map<String, Object> values = new HashMap<>();

    /** Reads each YAML source in turn (null ones skipped); a later source's values win. */
    public Configuration(InputStream... sources) {
        for (InputStream in : sources) {
            Map<String, Object> map = in == null ? null : new Yaml().load(in);
            if (map != null) {
                values.putAll(map);
            }
        }
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        if (values.get(key) instanceof List<?> items) {
            for (Object item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
