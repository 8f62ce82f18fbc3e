// Stand-in for ByteDance AppLog's log sink interface.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
