/*
 * Routes every account call either to the type-1 user plugin built by PluginFactory or, when none
 * could be built, to a FakeUser. The choice is made once, when the singleton is first created.
 * PluginFactory.loadPluginConfig therefore has to run before the first getInstance call, or the
 * fake stays in use for the life of the process.
 */
package com.ixdevel.mwsdk.user;

import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.IUser;
import com.ixdevel.mwsdk.internal.PluginFactory;
import com.ixdevel.mwsdk.user.fake.FakeUser;
import com.ixdevel.mwsdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责SDK内部账号体系
 */

public class UserFacade {

    /**
     * Null means no plugin was built. After construction, exactly one of userPlugin and fakeUser
     * is non-null.
     */
    private IUser userPlugin;

    private static UserFacade instance;

    private IUser fakeUser;

    private UserFacade() {

        // Type 1 is the user plugin slot in the plugin config.
        userPlugin = (IUser) PluginFactory.getInstance().createPlugin(1);
        if (userPlugin == null) {
            fakeUser = new FakeUser();
        }
    }

    public void logPluginState() {
        if (null == userPlugin) {
            LogUtil.errorLog("no user plugin loaded, create FakeUser!!!");
        } else {
            LogUtil.debugLog("user plugin loaded!!!");
        }
    }

    /**
     * True whenever the FakeUser is handling calls.
     */
    public boolean isFakeUser() {
        return userPlugin == null;
    }

    public static UserFacade getInstance() {
        if (null == instance) {
            instance = new UserFacade();
        }
        return instance;
    }

    /**
     * Asks whichever implementation is active, so while the fake is in use the answer comes from
     * FakeUser.
     */
    public boolean supportsMethod(CHMethod action) {
        if (userPlugin == null) {
            return fakeUser.isSupportMethod(action);
        }
        return userPlugin.isSupportMethod(action);
    }


    public void login() {

        LogUtil.debugLog("CHUser login is called");

        if (userPlugin == null) {
            fakeUser.login();
        } else {
            userPlugin.login();
        }
    }

    public void switchLogin() {

        LogUtil.debugLog("CHUser switchLogin is called");

        if (userPlugin == null) {
            fakeUser.switchLogin();
        } else {
            userPlugin.switchLogin();
        }
    }

    public void logout() {

        LogUtil.debugLog("CHUser logout is called");
        if (userPlugin == null) {
            fakeUser.logout();
        } else {
            userPlugin.logout();
        }
    }

    public void setRoleInfo(UserExtraData userExtraData) {
        if (userPlugin == null) {
            fakeUser.setRoleInfo(userExtraData);
        } else {
            userPlugin.setRoleInfo(userExtraData);
        }
    }


    public void exit() {
        LogUtil.debugLog("CHUser exit is called");
        if (userPlugin == null) {
            fakeUser.exit();
        } else {
            userPlugin.exit();
        }
    }

    public void logEvent(String eventName, Bundle bundle) {
        LogUtil.debugLog("CHUser logEvent is called eventName is :" + eventName);
        if (userPlugin == null) {
            fakeUser.logEvent(eventName, bundle);
        } else {
            userPlugin.logEvent(eventName, bundle);
        }
    }

    /**
     * Forwards to the IUser method CHMWPermissionFinish.
     */
    public void permissionFinish() {
        LogUtil.debugLog("CHMWPermissionFinish is called");
        if (userPlugin == null) {
            fakeUser.CHMWPermissionFinish();
        } else {
            userPlugin.CHMWPermissionFinish();
        }
    }

    public void specialEvent(String json, ISpecialListener listener) {
        LogUtil.debugLog("specialEvent is called : " + json);
        // The JSON is parsed only to check its format and then discarded. Non-JSON text throws a
        // RuntimeException before any user implementation is called.
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException("CHPlatform.getInstance().specialEvent(json,listener) 传参必须为Json格式");
        }
        if (userPlugin == null) {
            fakeUser.specialEvent(json, listener);
        } else {
            userPlugin.specialEvent(json, listener);
        }
    }


}
