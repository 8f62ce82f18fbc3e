// Stand-in for the aggregator's ad event callback (the same events as the listener).
package com.meltezo.adsdkgroup.callback;

public interface AdEventListener extends com.meltezo.adsdkgroup.listener.AdEventListener {
}
