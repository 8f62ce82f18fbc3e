// Stand-in for the aggregator's dislike callback.
package com.meltezo.adsdkgroup.f;

public interface e_2 {
    void a(int position, String value);

    void onCancel();
}
