// Stand-in for the Pangle ad SDK's TTCustomController (stubs/: the ad SDK is not served by a registry).
// The defaults allow each use and hand over no location or IMEI.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseLocation() { return true; }

    public TTLocation getTTLocation() { return null; }

    public boolean alist() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public String getDevImei() { return null; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }
}
