// Stand-in for the aggregator's dislike listener.
package com.meltezo.adsdkgroup.listener;

import com.meltezo.adsdkgroup.f.e_2;

public interface DislikeListener extends e_2 {
    void onDislike(int position, String value);

    @Override
    default void a(int position, String value) {
        onDislike(position, value);
    }
}
