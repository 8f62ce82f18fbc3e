// Stand-in for the drama player's listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPDramaListener {
    boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map);

    default void onDPPageChange(int index, Map<String, Object> map) {
    }

    default void onDPVideoCompletion(Map<String, Object> map) {
    }

    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoPlay(Map<String, Object> map) {
    }

    default void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    interface Callback {
        void onDramaRewardArrived();
    }
}
