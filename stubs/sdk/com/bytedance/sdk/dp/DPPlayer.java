// Stand-in for the drama SDK's players: a plain view that plays each episode (drama) or each drama (draw feed) for a fixed time.
package com.bytedance.sdk.dp;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPPlayer extends Fragment implements IDPWidget {
    static final long VIDEO_MS = 60_000;
    private static final int NEW = 0, WAITING = 1, PLAYING = 2, PAUSED = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::complete;
    private final List<DPDrama> dramas;
    private final boolean feed;
    private final IDPDramaListener listener;
    private int position;
    private int episode;
    private int state = NEW;

    /** The empty player a fragment manager restores; the app puts a new widget in its place. */
    public DPPlayer() {
        this(Collections.emptyList(), true, null);
    }

    DPPlayer(List<DPDrama> dramas, boolean feed, IDPDramaListener listener) {
        this.dramas = dramas;
        this.feed = feed;
        this.listener = listener;
        episode = feed || dramas.get(0).index < 1 ? 1 : dramas.get(0).index;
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
        if (state == NEW && !dramas.isEmpty()) {
            play(episode);
        } else if (state == PAUSED) {
            state = PLAYING;
            listener.onDPVideoContinue(map());
            main.postDelayed(end, VIDEO_MS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (state == PLAYING) {
            state = PAUSED;
            main.removeCallbacks(end);
            listener.onDPVideoPause(map());
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getCurrentDramaIndex() {
        return episode;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        episode = index;
        if (state != NEW) {
            main.removeCallbacks(end);
            listener.onDPPageChange(index, map());
            play(index);
        }
    }

    @Override
    public void destroy() {
        main.removeCallbacks(end);
        state = WAITING;
    }

    private DPDrama drama() {
        return dramas.get(position);
    }

    private Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", drama().id);
        map.put("index", episode);
        map.put("total", drama().total);
        return map;
    }

    private void play(int index) {
        episode = index;
        drama().index = index;
        Map<String, Object> map = map();
        if (listener.isNeedBlock(drama(), index, map)) {
            state = WAITING;
            listener.showAdIfNeeded(drama(), () -> {
                if (state == WAITING && episode == index) {
                    start();
                }
            }, map);
        } else {
            start();
        }
    }

    private void start() {
        state = PLAYING;
        if (getView() != null) {
            ((TextView) getView()).setText(drama().title + " 第" + episode + "集");
        }
        listener.onDPVideoPlay(map());
        main.postDelayed(end, VIDEO_MS);
    }

    private void complete() {
        listener.onDPVideoCompletion(map());
        if (feed) {
            position = (position + 1) % dramas.size();
            play(1);
        } else if (episode < drama().total) {
            episode++;
            listener.onDPPageChange(episode, map());
            play(episode);
        } else {
            state = WAITING;
        }
    }
}
