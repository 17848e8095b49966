/*
 * Integer and message constants passed through SdkEventManager.onResult. Request codes say which
 * operation a result belongs to, and result codes say the outcome. The two groups share numbers (1
 * is both REQUEST_INIT and RESULT_INIT_FAIL), so a value only means something within its own
 * group.
 */
package com.ixdevel.mwsdk;

/**
 * SDK 事件的请求码、结果码与默认消息, 由 SdkEventManager.onResult 分发
 */
public class CHPlatformCode {

    public static final int REQUEST_INIT = 1;
    public static final int REQUEST_LOGIN = 2;
    public static final int REQUEST_SWITCH_LOGIN = 3;
    public static final int REQUEST_LOGOUT = 4;
    public static final int REQUEST_EXIT = 5;

    /**
     * Login success has no message constant because its message is the channel's login JSON, which
     * LoginResult parses.
     */
    public static final int RESULT_INIT_SUCCESS = 0;
    public static final int RESULT_INIT_FAIL = 1;
    public static final int RESULT_LOGIN_SUCCESS = 2;
    public static final int RESULT_LOGIN_FAIL = 3;
    public static final int RESULT_LOGOUT_SUCCESS = 4;
    public static final int RESULT_EXIT_SUCCESS = 5;
    public static final int RESULT_EXIT_CANCEL = 6;
    public static final int RESULT_PAY_SUCCESS = 7;
    public static final int RESULT_PAY_FAIL = 8;

    /**
     * Default texts sent as msg. Only init success is used in the code shown here, from
     * CHPlatform.init.
     */
    public static final String RESULT_INIT_SUCCESS_MSG = "初始化成功";
    public static final String RESULT_INIT_FAIL_MSG = "初始化失败";
    public static final String RESULT_LOGIN_FAIL_MSG = "登录失败";
    public static final String RESULT_LOGOUT_SUCCESS_MSG = "注销成功";
    public static final String RESULT_EXIT_SUCCESS_MSG = "退出成功";
    public static final String RESULT_EXIT_CANCEL_MSG = "取消退出";
}
