/*
 * Integer event type codes, in separate ranges. Codes 0 to 20 cover SDK init, login, pay,
 * anti-addiction and server results, with notes on whether each applies to QQ, WeChat or both.
 * Codes 8000 to 8011 cover system info, channel and third-party results, 8100 starts platform
 * requests and 8200 covers ad results.
 */
package common;

/**
 * PLATFORM_SYSTEM_INFO and PLATFORM_CHANNEL_SDK are not final. Unlike the rest, they are not
 * compile-time constants and can be reassigned at runtime.
 */
public class EventEnum
{
    public static final int OnInitSuccess = 0;//初始化成功（QQ、微信）
    public static final int OnInitFail = 1;//初始化失败（QQ、微信）
    public static final int OnUserLoginSuccess = 2;//登录成功（QQ、微信）
    public static final int OnTokenAndOpenId = 3;//微信rul获取result：token and openid（微信）
    public static final int OnUserLoginCancel = 4;//登录取消（QQ、微信）
    public static final int OnUserLoginFail = 5;//登录失败（QQ、微信）
    public static final int OnUserLoginRzt = 6;//拉取到的账号信息：openid and openkey（QQ）
    public static final int OnUserLogoutResult = 7;//游戏注销账号 （QQ、微信）
    public static final int OnGameExit = 8;//游戏退出
    public static final int OnPaySuccess = 9;// 充值成功（QQ、微信）
    public static final int OnPayWait = 10;//购买结果未知（QQ、微信）
    public static final int OnPayCancel = 11;//用户取消充值（QQ、微信）
    public static final int OnPayFail = 12;//充值失败（QQ、微信）
    public static final int OnHasNewVersion = 13;//有新的版本（QQ、微信）
    public static final int OnAntiAddictionJuveniles = 14;//未成年（QQ、微信）
    public static final int OnAntiAddictionAdult = 15;//成年（QQ、微信）
    public static final int OnAntiAddictionFail = 16;//实名认证失败（QQ）
    public static final int OnAllServerSuccess = 17;//各功能：请求服务器成功（微信）
    public static final int OnAllServerError = 18;//各功能：请求服务器失败（微信）
    public static final int OnUserSwitchAccount = 19;//设置——切换账号
    public static final int OnSpecialCallback = 20;//硬件反馈（微信）
    /**
     * The third-party codes continue from 8000 and 8001 below, so a new code in this block must
     * not reuse those two values or any listed here.
     */
    public static final int PLATFORM_THIRD_PARTY_LOGIN_SUC = 8002;//三方登录成功
    public static final int PLATFORM_THIRD_PARTY_LOGIN_CANCEL = 8003;//三方登录取消
    public static final int PLATFORM_THIRD_PARTY_LOGIN_FAIL = 8004;//三方登录失败
    public static final int PLATFORM_THIRD_PARTY_SHARE_SUC = 8005;//三方分享成功
    public static final int PLATFORM_THIRD_PARTY_SHARE_CANCEL = 8006;//三方分享取消
    public static final int PLATFORM_THIRD_PARTY_SHARE_FAIL = 8007;//三方分享失败
    public static final int PLATFORM_THIRD_PARTY_PAY_SUC = 8008;//三方支付成功
    public static final int PLATFORM_THIRD_PARTY_PAY_CANCEL = 8009;//三方支付取消
    public static final int PLATFORM_THIRD_PARTY_PAY_FAIL = 8010;//三方支付失败
    public static final int PLATFORM_THIRD_PARTY_AUTH = 8011;//调起三方应用

    /**
     * Platform requests open a new block at 8100, which leaves room for more third-party codes
     * after 8011.
     */
    public static final int PLATFORM_LOCATION_REQ = 8100;//定位请求
    public static final int PLATFORM_OPEN_BROWSER = 8101;//打开浏览器
    public static final int PLATFORM_COPY_CLIPBOARD = 8102;//复制到剪切板

    /**
     * Ad results use their own block starting at 8200.
     */
    public static final int WATCH_ADVERTISEMENT = 8200;//观看完整广告
    public static final int WATCH_ADVERTISEMENT_FAILED = 8201;//观看广告失败

    /**
     * 系统信息
     */
    public static int PLATFORM_SYSTEM_INFO = 8000;
    /**
     * 渠道名称
     */
    public static int PLATFORM_CHANNEL_SDK = 8001;

}
