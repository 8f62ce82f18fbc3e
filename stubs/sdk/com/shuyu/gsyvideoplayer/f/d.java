// Stand-in for GSYVideoPlayer's progress listener (shrunk name).
package com.shuyu.gsyvideoplayer.f;

public interface d {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);

    default void a(long progress, long secProgress, long currentPosition, long duration) {
        onProgress(progress, secProgress, currentPosition, duration);
    }
}
