/*
 * Relays the host Application's lifecycle callbacks to proxy listeners named in the manifest
 * meta-data. dispatchAttachBaseContext must run first: it installs MultiDex, notifies CHPlatform,
 * then builds the listeners by reflection and forwards attach to them. dispatchCreate,
 * dispatchConfigurationChanged and dispatchTerminate later walk the same listener list. That list
 * stays null when no proxy class loaded, and then these calls do nothing. SDK proxies are added
 * before the game proxy, so every callback reaches SDK listeners first.
 */
package com.ixdevel.mwsdk.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.IApplicationListener;
import com.ixdevel.mwsdk.IApplicationTerminateExtListener;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于代理 Application 的生命周期,
 * 代理规则:
 * 1.无论游戏那边有没有Application,SDK初始化时,都会自动处理multiDex的兼容.
 * 2.SDK添加代理: 检索加载 MetaData-key:CH_SDK_PROXY_APPLICATION_NAME 加载代理类
 * 3.游戏添加代理: 检索加载 MetaData-key:CH_GAME_PROXY_APPLICATION_NAME 加载代理类
 */
public class ApplicationLifeManager {

    /**
     * Created lazily by addListener, and null means no proxy class was loaded. Order is load
     * order: SDK entries in list order, then the game entry.
     */
    private List<IApplicationListener> listeners;

    /**
     * The application passed to CHPlatform.onAppAttachBaseContext together with the base context.
     */
    private Application application;

    public ApplicationLifeManager(Application sdkApplication){

        application = sdkApplication;

        // The process lookup only runs with debug logging on, since its result is used only for a
        // log line.
        if(LogUtil.isDebugEnable()){
            logProcessInfo(sdkApplication);
        }
    }

    /**
     * SDK 初始化生命周期分发
     */
    public void dispatchAttachBaseContext(Context base){
        LogUtil.debugLog("ApplicationLifeManager","attachBaseContext");

        // Installed before loadListeners so that Class.forName can find proxy classes packed in
        // secondary dex files.
        MultiDex.install(base);

        CHPlatform.getInstance().onAppAttachBaseContext(application,base);

        loadListeners(base);
        // Listeners receive attachBaseContext in the same call that creates them, so none of them
        // misses it.
        dispatchAttachBase(base);
    }


    public void dispatchCreate(){
        LogUtil.debugLog("ApplicationLifeManager","onCreate");
        if(null != listeners){
            for (IApplicationListener listener : listeners) {
                listener.onProxyCreate();
            }
        }
    }

    public void dispatchConfigurationChanged(Configuration newConfig){
        LogUtil.debugLog("ApplicationLifeManager","onConfigurationChanged");
        if(null != listeners){
            for (IApplicationListener listener : listeners) {
                listener.onProxyConfigurationChanged(newConfig);
            }
        }
    }

    public void dispatchTerminate(){
        LogUtil.debugLog("ApplicationLifeManager","onTerminate");

        if(null != listeners){

            for (IApplicationListener listener : listeners) {
                // Only listeners that also implement IApplicationTerminateExtListener are told
                // about termination. Plain IApplicationListener ones are skipped.
                if(listener instanceof IApplicationTerminateExtListener) {
                    ((IApplicationTerminateExtListener)listener).onProxyTerminate();
                }
            }

        }
    }

    /**
     *  加载 meta-data中 配置的类
     */
    private void loadListeners(Context base) {

        // getMetaData never returns null, so the key checks below need no guard.
        Bundle bundle = getMetaData(base);

        if(bundle.containsKey("CH_SDK_PROXY_APPLICATION_NAME")){
            String sdkApplicationName = bundle.getString("CH_SDK_PROXY_APPLICATION_NAME");
            // The SDK key holds a comma-separated list. For "a,,b" the empty middle piece is
            // skipped and two classes are tried. A class that fails to load is dropped and the
            // rest still register.
            for (String proxyName : sdkApplicationName.split(",")) {

                if(!TextUtils.isEmpty(proxyName)){

                    LogUtil.debugLog("ApplicationLifeManager","add a new sdk application listener:"+proxyName);

                    IApplicationListener appListener = createListener(proxyName);
                    if(null != appListener){
                        addListener(appListener);
                    }
                }
            }
        }


        // 游戏代理
        if(bundle.containsKey("CH_GAME_PROXY_APPLICATION_NAME")){
            // Unlike the SDK key, the game key holds a single class name and is not split on
            // commas.
            String gameApplicationName = bundle.getString("CH_GAME_PROXY_APPLICATION_NAME");
            IApplicationListener appListener = createListener(gameApplicationName);
            if(null != appListener){
                LogUtil.debugLog("ApplicationLifeManager","add a game application listener:"+gameApplicationName);
                addListener(appListener);
            }
        }
    }

    private void addListener(IApplicationListener appListener) {
        if(null == listeners){
            // An initial capacity of 2 fits one SDK proxy plus one game proxy.
            listeners = new ArrayList<IApplicationListener>(2);
        }
        listeners.add(appListener);
    }

    private void dispatchAttachBase(Context base){

        if(null != listeners){
            for (IApplicationListener listener : listeners) {
                listener.onProxyAttachBaseContext(base);
            }
        }
    }

    private IApplicationListener createListener(String className){

        if(null == className || ConfigFileReader.isEmpty(className)){
            return null;
        }

        // A leading dot is resolved against the SDK package: ".proxy.Foo" becomes
        // "com.ixdevel.mwsdk.proxy.Foo".
        if(className.startsWith(".")){
            className =  "com.ixdevel.mwsdk"+className;
        }

        try {
            // The class needs a public no-argument constructor. Load and instantiation errors are
            // printed and yield null. A class that does not implement IApplicationListener fails
            // the cast with an exception that is not caught here.
            return (IApplicationListener) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bundle getMetaData(Context baseApplication) {

        try {

            ApplicationInfo info = baseApplication.getPackageManager()
                    .getApplicationInfo(baseApplication.getPackageName(), PackageManager.GET_META_DATA);
            if(null != info && null != info.metaData){
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Missing meta-data or an unknown package name yields an empty Bundle, so no listener is
        // loaded.
        return new Bundle();
    }

    private void logProcessInfo(Context base) {

        int pid = android.os.Process.myPid();
        String pidName = null;

        ActivityManager am = (ActivityManager) base
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am
                .getRunningAppProcesses();
        // Finds this process's name by matching its pid against the running processes. pidName
        // stays null if nothing matches.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                pidName = process.processName;
                break;
            }
        }

        LogUtil.debugLog("ApplicationLifeManager","Process Info:"+pid+", "+pidName);
    }
}
