// Stand-in for the aggregator's log switch.
package com.meltezo.adsdkgroup.log;

public final class AdLogConfig {
    public static boolean logEnabled;
}
