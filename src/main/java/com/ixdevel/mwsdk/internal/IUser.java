/*
 * Contract for a channel account plugin. Every operation except isSupportMethod and
 * showAccountCenter returns nothing, so results are reported back separately, and the SDK relays
 * them to the game through SdkEventManager.onResult.
 */
package com.ixdevel.mwsdk.internal;

import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.UserExtraData;

/**
 * 用户插件: 渠道的账号体系, 由 ch_plugin_config.xml 中类型 1 的插件提供, 没有时为 FakeUser
 */
public interface IUser {

    boolean isSupportMethod(CHMethod method);

    void queryAntiAddiction();

    void realNameRegister();

    void CHMWPermissionFinish();

    void login();

    void loginCustom(String customParams);

    void logout();

    void exit();

    boolean showAccountCenter();

    void switchLogin();

    void setRoleInfo(UserExtraData userExtraData);

    void logEvent(String eventName, Bundle bundle);

    void specialEvent(String json, ISpecialListener listener);
}
