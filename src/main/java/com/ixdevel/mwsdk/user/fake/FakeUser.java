/*
 * Stands in for a channel user plugin: login and switch login open the mock login dialog, exit
 * opens the mock exit dialog, and logout reports success at once. Role info and events only go to
 * the debug log under FakeUser, and a special event hands its JSON straight back to the listener.
 */
package com.ixdevel.mwsdk.user.fake;

import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.CHPlatformCode;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.UserAdapter;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * 没有配置用户插件时的模拟用户, 用 MockDialogs 的对话框模拟渠道
 */
public class FakeUser extends UserAdapter {

    private static final String TAG = "FakeUser";

    @Override
    public boolean isSupportMethod(CHMethod method) {
        // Login is missing from this list, so a support check answers true only for exit, switch
        // login and logout.
        return method == CHMethod.Exit || method == CHMethod.SwitchLogin || method == CHMethod.Logout;
    }

    @Override
    public void login() {
        MockDialogs.showLoginDialog();
    }

    @Override
    public void switchLogin() {
        MockDialogs.showLoginDialog();
    }

    @Override
    public void logout() {
        // No dialog is shown, so the logout success result is dispatched during the call itself.
        MockDialogs.dispatchResult(CHPlatformCode.REQUEST_LOGOUT, CHPlatformCode.RESULT_LOGOUT_SUCCESS, CHPlatformCode.RESULT_LOGOUT_SUCCESS_MSG);
    }

    @Override
    public void exit() {
        MockDialogs.showExitDialog();
    }

    @Override
    public void setRoleInfo(UserExtraData userExtraData) {
        LogUtil.debugLog(TAG, "setRoleInfo: " + userExtraData);
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        LogUtil.debugLog(TAG, "logEvent: " + eventName + " " + bundle);
    }

    @Override
    public void specialEvent(String json, ISpecialListener listener) {
        // The listener receives the same JSON text it was given, unchanged; a null listener
        // throws.
        listener.onResult(json);
    }
}
