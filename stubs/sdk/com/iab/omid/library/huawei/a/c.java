// Stand-in for the measurement SDK's volume listener.
package com.iab.omid.library.huawei.a;

public interface c {
    void a(float volume);
}
