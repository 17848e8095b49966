/*
 * Singleton facade the game calls for setup, account actions, events and payment. Most calls go
 * straight to UserFacade, and payment goes to DataManager. init must run first: it loads the
 * plugin and developer configuration, stores the parameters in InternalConfig for HttpClient to
 * read, builds ChannelInfo and keeps the Activity. Results reach the game only through the shared
 * SdkEventManager, so the listener should be set before init. The Activity lifecycle hooks mostly
 * just log; onDestroy and onRequestPermissionsResult are the ones that act.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixdevel.mwsdk.internal.LoadingDialog;
import com.ixdevel.mwsdk.internal.PluginFactory;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.user.UserFacade;
import com.ixdevel.mwsdk.user.fake.MockDialogs;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.util.List;

/**
 * SDK 入口: 游戏的 Activity 通过它初始化、登录、支付, 并转发生命周期
 */
public class CHPlatform {

    private static final String TAG = "CHPlatform";

    /**
     * Built on the first getInstance call and shared afterwards; getInstance does no locking.
     */
    private static CHPlatform instance;

    /**
     * Activity given to init; null until then. DataManager reads it through getContext to show the
     * loading dialog.
     */
    private Activity context;

    /**
     * Null until init runs.
     */
    private ChannelInfo channelInfo;

    /**
     * Filled during init. In this class it is only used for the size logged there.
     */
    private List<Object> dataPlugins;

    /**
     * Shared through getSdkEventManager, so order failures from DataManager reach the same
     * listener as account results.
     */
    private final SdkEventManager sdkEventManager = new SdkEventManager();

    /**
     * Handles every pay call, either directly or through the test-channel amount dialog.
     */
    private final DataManager dataManager = new DataManager();

    public static CHPlatform getInstance() {
        if (null == instance) {
            instance = new CHPlatform();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        LogUtil.debugLog(TAG, "onAppAttachBaseContext " + base.getPackageName());
    }

    public void setSDKListener(ISdkEventListener listener) {
        // Replaces any earlier listener. While it is null, SdkEventManager drops every result
        // without queuing it.
        sdkEventManager.listener = listener;
    }

    /**
     * 读取插件配置、SourceInfo.xml 和开发者配置, 创建用户插件和数据插件.
     * 没有用户插件时由 FakeUser 模拟初始化, 否则直接初始化成功
     */
    public void init(Activity activity) {
        context = activity;
        PluginFactory factory = PluginFactory.getInstance();
        factory.loadPluginConfig(activity, null);
        factory.loadSourceInfo(activity);
        SDKParams params = factory.getSdkParams(activity, null);
        // Must be stored before any order request, because HttpClient builds its URL from
        // InternalConfig's parameters.
        InternalConfig.getInstance().setSdkParams(params);
        channelInfo = new ChannelInfo(params);

        UserFacade userFacade = UserFacade.getInstance();
        userFacade.logPluginState();
        dataPlugins = factory.createDataPlugins(3);
        LogUtil.debugLog(TAG, "data plugins: " + dataPlugins.size());

        // On the fake-user path no init result is sent from here.
        if (userFacade.isFakeUser()) {
            MockDialogs.showInitDialog();
        } else {
            // Delivered synchronously inside init. If setSDKListener has not been called yet, this
            // success result is lost.
            sdkEventManager.onResult(CHPlatformCode.REQUEST_INIT, CHPlatformCode.RESULT_INIT_SUCCESS, CHPlatformCode.RESULT_INIT_SUCCESS_MSG);
        }
    }

    public boolean isSupportMethod(CHMethod method) {
        return UserFacade.getInstance().supportsMethod(method);
    }

    public void login(Activity activity) {
        UserFacade.getInstance().login();
    }

    public void switchLogin() {
        // Set before delegating, so the next REQUEST_LOGIN result is relabeled as
        // REQUEST_SWITCH_LOGIN by SdkEventManager.
        sdkEventManager.switchingLogin = true;
        UserFacade.getInstance().switchLogin();
    }

    public void logout() {
        UserFacade.getInstance().logout();
    }

    /**
     * @param showDialog true 时交给用户插件 (显示退出框), false 时游戏已确认退出
     */
    public void exit(boolean showDialog) {
        LogUtil.debugLog(TAG, "exit " + showDialog);
        // When showDialog is false, the call does nothing beyond the log line.
        if (showDialog) {
            UserFacade.getInstance().exit();
        }
    }

    public void setRoleInfo(UserExtraData extraData) {
        UserFacade.getInstance().setRoleInfo(extraData);
    }

    /**
     * 事件字段连同角色数据 (可为 null) 交给用户插件的 logEvent
     */
    public void event(EventBean eventBean, UserExtraData extraData) {
        // Role fields go in first and event fields are added on top, so an event key would replace
        // a role key of the same name. Both toBundle calls return copies, so neither source object
        // changes.
        Bundle bundle = null == extraData ? new Bundle() : extraData.toBundle();
        bundle.putAll(eventBean.toBundle());
        // The name comes from the bundle key eventName, so it is null if setEventName was never
        // called.
        UserFacade.getInstance().logEvent(eventBean.getEventName(), bundle);
    }

    public void logEvent(String eventName, Bundle bundle) {
        UserFacade.getInstance().logEvent(eventName, bundle);
    }

    public void specialEvent(String json, ISpecialListener listener) {
        UserFacade.getInstance().specialEvent(json, listener);
    }

    /**
     * 测试渠道先让测试者选择是否修改金额, 否则直接下单
     */
    public void pay(PayParams params) {
        // Test channels let the tester edit the amount first; every other channel places the order
        // right away.
        if (MockDialogs.isTestChannel()) {
            MockDialogs.showAmountDialog(dataManager, params);
        } else {
            dataManager.getOrder(params);
        }
    }

    public Activity getContext() {
        return context;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public SdkEventManager getSdkEventManager() {
        return sdkEventManager;
    }

    public void onCreate(Activity activity) {
        LogUtil.debugLog(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        LogUtil.debugLog(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        LogUtil.debugLog(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        LogUtil.debugLog(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        LogUtil.debugLog(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        LogUtil.debugLog(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        LogUtil.debugLog(TAG, "onDestroy");
        // Stops any loading dialog from an order request still in progress when the Activity goes
        // away.
        LoadingDialog.stop();
    }

    public void onNewIntent(Intent intent) {
        LogUtil.debugLog(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.debugLog(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.debugLog(TAG, "onRequestPermissionsResult " + requestCode);
        // Forwarded whatever the request code or grant results are.
        UserFacade.getInstance().permissionFinish();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.debugLog(TAG, "onConfigurationChanged " + newConfig);
    }
}
