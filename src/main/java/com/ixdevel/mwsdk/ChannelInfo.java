/*
 * Read-only snapshot of channel identifiers taken from SDKParams. CHPlatform.init builds it once,
 * and getChannelInfo exposes it afterwards.
 */
package com.ixdevel.mwsdk;

import com.ixdevel.mwsdk.internal.SDKParams;

/**
 * 渠道信息, 来自开发者配置 ch_developer_config(_渠道名).properties
 */
public class ChannelInfo {

    private final int appId;
    private final int channelId;
    private final String channelName;
    private final String channelApplyId;
    private final int mod;
    private final String batchNumber;

    /**
     * A missing or blank numeric key becomes 0 and a missing string key becomes null. A
     * non-numeric value such as "abc" makes getInt throw NumberFormatException, which aborts init.
     */
    public ChannelInfo(SDKParams params) {
        appId = params.getInt("CH_APP_ID");
        channelId = params.getInt("CH_CHANNEL_ID");
        channelName = params.getString("CH_CHANNEL_NAME");
        channelApplyId = params.getString("CH_CHANNEL_APPLY_ID");
        mod = params.getInt("CH_MOD");
        batchNumber = params.getString("CH_BATCH_NUMBER");
    }

    public int getAppId() {
        return appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelApplyId() {
        return channelApplyId;
    }

    public int getMod() {
        return mod;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    @Override
    public String toString() {
        return "ChannelInfo{appId=" + appId + ", channelId=" + channelId + ", channelName=" + channelName
                + ", channelApplyId=" + channelApplyId + ", mod=" + mod + ", batchNumber=" + batchNumber + "}";
    }
}
