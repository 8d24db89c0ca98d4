// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> loaded = new Yaml().load(stream);
        if (loaded != null) {
            config.values.putAll(loaded);
        }
        return config;
    }
}
