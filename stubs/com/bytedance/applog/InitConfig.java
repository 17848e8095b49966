// Stand-in for RangersAppLog's InitConfig (stubs/: the analytics SDK is not served by a registry).
// Only the logger is kept; the other settings have nothing to act on here.
package com.bytedance.applog;

public class InitConfig {

    final String appId;

    final String channel;

    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setAbEnable(boolean abEnable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
