// Stand-in for GSYVideoPlayer's media-player listener (shrunk name), as the app's CoverVideoListener extends it.
package com.shuyu.gsyvideoplayer.f;

public interface a {
    void onPrepared();

    void onSeekComplete();

    void onPlayerReleased();

    void onBufferingUpdate(int percent);

    void onAutoCompletion();

    void onCompletion();

    void onStartPrepared();

    void onVideoPause();

    void onVideoResume();

    void onVideoResumeSeek(boolean seek);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    default void f() {
        onSeekComplete();
    }

    default void g(boolean seek) {
        onVideoResumeSeek(seek);
    }
}
