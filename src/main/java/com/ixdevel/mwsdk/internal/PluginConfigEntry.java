/*
 * Immutable pair of a plugin's numeric type and its name, both fixed at construction and read back
 * only through the getters.
 */
package com.ixdevel.mwsdk.internal;

/**
 * ch_plugin_config.xml 中的一个插件
 */
public class PluginConfigEntry {

    private final int type;

    private final String name;

    public PluginConfigEntry(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
