// Stand-in for the aggregator's load callback.
package com.meltezo.adsdkgroup.callback;

public interface AdLoadCallback<T> {
    void onAdLoad(T data);

    void onAdFail(String error);
}
