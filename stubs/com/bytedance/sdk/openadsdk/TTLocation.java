// Stand-in for the Pangle ad SDK's TTLocation (stubs/: the ad SDK is not served by a registry).
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
