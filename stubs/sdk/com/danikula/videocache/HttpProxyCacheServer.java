// Stand-in for AndroidVideoCache's caching proxy: no proxy runs, so each url is used as it is (the real one's answer while its proxy is down); listeners are never called.
package com.danikula.videocache;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url) {
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
    }
}
