// Stand-in for the aggregator's error report types.
package com.meltezo.adsdkgroup.hit;

public enum MidErType {
    NmError
}
