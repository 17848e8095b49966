/*
 * Immutable init outcome; success means the result code was RESULT_INIT_SUCCESS.
 */
package com.ixdevel.mwsdk;

/**
 * 初始化结果
 */
public class InitResult {

    private final boolean success;

    private final String msg;

    public InitResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "InitResult{success=" + success + ", msg=" + msg + "}";
    }
}
