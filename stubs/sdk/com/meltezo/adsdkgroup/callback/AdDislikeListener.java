// Stand-in for the aggregator's dislike callback.
package com.meltezo.adsdkgroup.callback;

import com.meltezo.adsdkgroup.f.e_2;

public interface AdDislikeListener extends e_2 {
    void onSelected(int position, String value);

    @Override
    default void a(int position, String value) {
        onSelected(position, value);
    }
}
