// Stand-in for GSYVideoPlayer's option builder (shrunk name): the rendering options are ignored; building sets up the url.
package com.shuyu.gsyvideoplayer.d;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class a {
    private String url;
    private String title;

    public a e(boolean on) {
        return this;
    }

    public a d(boolean on) {
        return this;
    }

    public a i(boolean on) {
        return this;
    }

    public a f(boolean on) {
        return this;
    }

    public a c(boolean on) {
        return this;
    }

    public a j(boolean on) {
        return this;
    }

    public a h(boolean on) {
        return this;
    }

    public a g(boolean on) {
        return this;
    }

    public a k(String url) {
        this.url = url;
        return this;
    }

    public a m(String title) {
        this.title = title;
        return this;
    }

    public void a(StandardGSYVideoPlayer player) {
        // Passes false and drops the boolean options; the library's builder forwards its stored
        // settings.
        player.t0(url, false, title);
    }
}
