/*
 * Subclass of Application that runs each framework lifecycle callback first and then passes it to
 * an ApplicationLifeManager. The manager is built in attachBaseContext, the earliest of these
 * callbacks, so it already exists when onCreate, onConfigurationChanged and onTerminate reach it.
 */
package com.ixdevel.mwsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ixdevel.mwsdk.internal.ApplicationLifeManager;

/**
 * SDK 的 Application, 在 AndroidManifest.xml 中声明, 生命周期交给 ApplicationLifeManager 分发
 */
public class CHApplication extends Application {

    private ApplicationLifeManager lifeManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Created after super.attachBaseContext, so the application it receives already has its
        // base context attached.
        lifeManager = new ApplicationLifeManager(this);
        lifeManager.dispatchAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifeManager.dispatchCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifeManager.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        lifeManager.dispatchTerminate();
    }
}
