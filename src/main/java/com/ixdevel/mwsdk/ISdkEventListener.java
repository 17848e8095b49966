/*
 * Game-side callback set. Each result goes first to onResult with its raw codes, then to at most
 * one typed method.
 */
package com.ixdevel.mwsdk;

/**
 * 游戏接收 SDK 结果的监听, 由 CHPlatform.setSDKListener 设置
 */
public interface ISdkEventListener {

    void onResult(int id, int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onSwitchLogin(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onExit();
}
