/*
 * Application-level lifecycle hooks for a delegate. ApplicationLifeManager is the dispatcher that
 * CHApplication drives.
 */
package com.ixdevel.mwsdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期代理, 由 meta-data CH_SDK_PROXY_APPLICATION_NAME / CH_GAME_PROXY_APPLICATION_NAME 指定
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);
}
