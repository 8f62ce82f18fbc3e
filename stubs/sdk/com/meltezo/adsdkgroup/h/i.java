// Stand-in for the aggregator's log switch.
package com.meltezo.adsdkgroup.h;

public class i {
    public static boolean a;
}
