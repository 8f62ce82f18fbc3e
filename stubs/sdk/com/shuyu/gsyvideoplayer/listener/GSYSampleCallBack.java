// Stand-in for GSYVideoPlayer's all-events callback: every event does nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Seven events only; the library's class implements VideoAllCallBack, with more.
 */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
