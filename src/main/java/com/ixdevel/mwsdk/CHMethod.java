/*
 * Optional operations that CHPlatform.isSupportMethod checks through UserFacade.supportsMethod.
 */
package com.ixdevel.mwsdk;

/**
 * 渠道可选支持的功能, 由 CHPlatform.isSupportMethod 查询
 */
public enum CHMethod {
    Exit,
    SwitchLogin,
    Logout
}
