/*
 * Process-wide holder for configuration read at startup. CHPlatform.init supplies the developer
 * parameters, and HttpClient later reads the server URL from them.
 */
package com.ixdevel.mwsdk.internal.biz;

import com.ixdevel.mwsdk.SourceInfo;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * SDK 内部配置: SourceInfo.xml 与开发者配置
 */
public class InternalConfig {

    private static InternalConfig instance;

    /**
     * Only written and logged here; nothing shown reads it back.
     */
    private SourceInfo sourceInfo;

    /**
     * Null until CHPlatform.init sets it. HttpClient dereferences it, so an order request before
     * init throws NullPointerException.
     */
    private SDKParams sdkParams;

    public static InternalConfig getInstance() {
        if (null == instance) {
            instance = new InternalConfig();
        }
        return instance;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        LogUtil.debugLog("InternalConfig", "source info: " + sourceInfo);
        this.sourceInfo = sourceInfo;
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    public void setSdkParams(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }
}
