// Stand-in for the Kuaishou content page.
package com.kwad.sdk.api;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setExternalViewControlListener(ExternalViewControlListener listener);

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup root);

        void removeView(ViewGroup root);
    }

    class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
        public TubeData tubeData;
    }

    class TubeData {
        public String tubeName;
        public int unlockEpisodeCount;
    }
}
