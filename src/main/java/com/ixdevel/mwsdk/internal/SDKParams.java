/*
 * Read-only view over the developer configuration map, built from that map and held in
 * InternalConfig.
 */
package com.ixdevel.mwsdk.internal;

import java.util.Map;

/**
 * 开发者配置 ch_developer_config(_渠道名).properties 的键值
 */
public class SDKParams {

    private final Map<String, String> datas;

    public SDKParams(Map<String, String> datas) {
        // Keeps the caller's map by reference without copying it.
        this.datas = datas;
    }

    public String getString(String key) {
        return datas.get(key);
    }

    public int getInt(String key) {
        String value = datas.get(key);
        // Missing or blank gives 0, " 42 " gives 42, and "4.5" or "abc" throws
        // NumberFormatException.
        return ConfigFileReader.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
    }
}
