// Stand-in for RangersAppLog's logger type (stubs/: the analytics SDK is not served by a registry).
package com.bytedance.applog;

public interface ILogger {

    void log(String msg, Throwable throwable);
}
