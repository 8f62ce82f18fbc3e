// Stand-in for the aggregator's ByteDance native ad (never loaded by the stand-in loader).
package com.meltezo.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class CAdDataTTAdNative extends CAdData<TTNativeAd> {
}
