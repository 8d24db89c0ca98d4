// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.value = value;
    }

    @Override
    public boolean asBoolean() {
        return Boolean.TRUE.equals(value);
    }
}
