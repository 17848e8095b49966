/*
 * Adds a terminate hook for delegates that also need onTerminate.
 */
package com.ixdevel.mwsdk;

/**
 * 还需要 onTerminate 的 Application 代理
 */
public interface IApplicationTerminateExtListener extends IApplicationListener {

    void onProxyTerminate();
}
