// Stand-in for the measurement SDK's session registry.
package com.iab.omid.library.huawei.a;

public class a {
}
