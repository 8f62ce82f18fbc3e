// Stand-in for the aggregator's init callback.
package com.meltezo.adsdkgroup.f;

public interface j {
    void a(boolean success);

    void onFailed(String message);
}
