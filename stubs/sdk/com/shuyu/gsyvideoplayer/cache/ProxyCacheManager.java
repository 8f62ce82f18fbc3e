// Stand-in for GSYVideoPlayer's cache manager: hands out the one video cache proxy.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class ProxyCacheManager {
    private static final HttpProxyCacheServer PROXY = new HttpProxyCacheServer();

    public static HttpProxyCacheServer getProxy(Context context, File cacheDir) {
        return PROXY;
    }
}
