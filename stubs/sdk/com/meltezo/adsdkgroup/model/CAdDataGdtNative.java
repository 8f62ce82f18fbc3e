// Stand-in for the aggregator's GDT native ad (never loaded by the stand-in loader).
package com.meltezo.adsdkgroup.model;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class CAdDataGdtNative extends CAdData<NativeUnifiedADData> {
}
