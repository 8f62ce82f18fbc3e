// Stand-in for the aggregator's load listener.
package com.meltezo.adsdkgroup.listener;

public interface AdLoadListener<T> {
    void onAdLoad(T data);

    void onAdFail(String error);
}
