// Stand-in for a Kuaishou content page: a plain view that plays one content video after another for a fixed time.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ContentPage extends Fragment implements KsContentPage {
    static final long VIDEO_MS = 60_000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::next;
    private PageListener pageListener;
    private VideoListener videoListener;
    private ContentItem item;
    private boolean playing;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setExternalViewControlListener(ExternalViewControlListener listener) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playing) {
            return;
        }
        playing = true;
        if (item == null) {
            start(0);
            return;
        }
        if (pageListener != null) {
            pageListener.onPageResume(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayResume(item);
        }
        main.postDelayed(end, VIDEO_MS);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!playing) {
            return;
        }
        playing = false;
        main.removeCallbacks(end);
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(item);
        }
    }

    private void start(int position) {
        item = new ContentItem();
        item.id = String.valueOf(position + 1);
        item.position = position;
        item.materialType = 1;
        item.videoDuration = VIDEO_MS;
        if (getView() != null) {
            ((TextView) getView()).setText("视频 " + item.id);
        }
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
        main.postDelayed(end, VIDEO_MS);
    }

    private void next() {
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(item);
        }
        if (pageListener != null) {
            pageListener.onPageLeave(item);
        }
        start(item.position + 1);
    }
}
