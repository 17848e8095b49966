/*
 * Single dispatch point between channel results and the game listener. It rewrites a login result
 * to a switch-login result while a switch is pending, then calls the generic onResult and one
 * typed callback. Payment results take the separate onPayResult path.
 */
package com.ixdevel.mwsdk;

/**
 * 把渠道 (或 FakeUser) 报告的结果转给游戏的 ISdkEventListener
 */
public class SdkEventManager {

    /**
     * Package-private so CHPlatform.setSDKListener can assign it directly; may be null.
     */
    ISdkEventListener listener;

    /**
     * switchLogin 后的下一个登录结果属于切换账号
     */
    boolean switchingLogin;

    public void onResult(int requestCode, int resultCode, String msg) {
        // For example, after switchLogin, onResult(2, 2, json) is delivered as onResult(3, 2,
        // json) and then onSwitchLogin with a successful LoginResult.
        if (requestCode == CHPlatformCode.REQUEST_LOGIN && switchingLogin) {
            requestCode = CHPlatformCode.REQUEST_SWITCH_LOGIN;
        }
        // Cleared on any switch result, success or failure, and before the listener check, so a
        // dropped result still ends the pending switch.
        if (requestCode == CHPlatformCode.REQUEST_SWITCH_LOGIN) {
            switchingLogin = false;
        }
        if (null == listener) {
            return;
        }
        listener.onResult(requestCode, resultCode, msg);
        switch (requestCode) {
            case CHPlatformCode.REQUEST_INIT:
                listener.onInitResult(new InitResult(resultCode == CHPlatformCode.RESULT_INIT_SUCCESS, msg));
                break;
            case CHPlatformCode.REQUEST_LOGIN:
                listener.onLoginResult(new LoginResult(resultCode == CHPlatformCode.RESULT_LOGIN_SUCCESS, msg));
                break;
            case CHPlatformCode.REQUEST_SWITCH_LOGIN:
                listener.onSwitchLogin(new LoginResult(resultCode == CHPlatformCode.RESULT_LOGIN_SUCCESS, msg));
                break;
            case CHPlatformCode.REQUEST_LOGOUT:
                listener.onLogout();
                break;
            case CHPlatformCode.REQUEST_EXIT:
                // A cancelled exit reaches the game only through the generic onResult; onExit
                // means the exit succeeded.
                if (resultCode == CHPlatformCode.RESULT_EXIT_SUCCESS) {
                    listener.onExit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Payment is reported through its own method because PayResult needs the PayParams, not just a
     * code.
     */
    public void onPayResult(int resultCode, String msg, PayParams params) {
        if (null != listener) {
            listener.onPayResult(new PayResult(resultCode == CHPlatformCode.RESULT_PAY_SUCCESS, params, msg));
        }
    }
}
