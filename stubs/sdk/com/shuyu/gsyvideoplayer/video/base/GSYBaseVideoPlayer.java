// Stand-in for GSYVideoPlayer's player view under the app's shrunk names (nothing decoded or drawn): R() reports prepared, progress every 500 ms on the main looper over stub.video.length ms (default 15000), then completion.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.rnxun.wyjc.R;
import com.shuyu.gsyvideoplayer.f.d;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    // L0 cover, M0 bottom bar, C0 seek bar, K0 loading, z0 start button
    protected View L0;
    protected ProgressBar M0;
    protected SeekBar C0;
    protected View K0;
    protected View z0;
    // state: -1 new, 0 set up, 1 preparing, 2 playing, 5 paused, 6 completed; q: position to resume at (ms)
    protected int j = -1;
    protected int q;
    protected boolean j1;
    protected boolean u_3;
    protected boolean c1;
    protected Manager l1;
    protected GSYSampleCallBack N;
    protected String I;
    protected d P0;
    private String title;
    /**
     * One clock per player view here, whereas the library's video manager is a single instance
     * shared by all players.
     */
    private final Manager manager = new Manager();

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        u(context);
    }

    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    protected void u(Context context) {
        View.inflate(context, getLayoutId(), this);
        L0 = findViewById(R.id.thumb);
        M0 = findViewById(R.id.bottom_progressbar);
        C0 = findViewById(R.id.progress);
        K0 = findViewById(R.id.loading);
        z0 = findViewById(R.id.start);
    }

    public Manager getGSYVideoManager() {
        return manager;
    }

    public void setGSYVideoProgressListener(d listener) {
        P0 = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        N = callBack;
    }

    public void t0(String url, boolean cacheWithPlay, String title) {
        I = url;
        this.title = title;
        K(0);
    }

    public void R() {
        manager.stop();
        K(1);
        manager.handler.post(this::onPrepared);
    }

    public void onPrepared() {
        if (j != 1) {
            return;
        }
        manager.prepared = true;
        if (N != null) {
            N.onPrepared(I, title, this);
        }
        P();
    }

    public void P() {
        K(2);
        manager.start();
        d(null);
    }

    protected void K(int state) {
        j = state;
        v0(K0, state == 1 ? VISIBLE : INVISIBLE);
        if (state == 2) {
            Y();
        } else if (state == 5) {
            b0();
        }
        q1();
    }

    public void onVideoPause() {
        if (j == 2) {
            manager.pause();
            q = manager.p();
            K(5);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        g(seek);
    }

    public void g(boolean seek) {
        if (j == 5 && manager.prepared) {
            if (seek) {
                manager.position = q;
            }
            K(2);
            manager.start();
        }
    }

    public void e() {
        K(6);
        if (N != null) {
            N.onAutoComplete(I, title, this);
        }
    }

    public void onCompletion() {
        K(0);
    }

    protected void r0(long percent, long secProgress, long position, long duration, boolean forceChange) {
        if (P0 != null) {
            P0.a(percent, secProgress, position, duration);
        }
    }

    protected void v0(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (manager.prepared) {
            // Seeking only moves this clock, where the library seeks the media: progress 40 of a
            // 15000 ms clip gives 6000 ms.
            manager.position = seekBar.getProgress() * manager.duration / 100;
            f();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public int getFullId() {
        return View.NO_ID;
    }

    // No full-screen window, gestures, surfaces or audio focus here: these hooks are called by nothing
    public GSYBaseVideoPlayer g1(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    protected void P0(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
    }

    protected void O0() {
    }

    protected void K0() {
    }

    public void f() {
    }

    public void H() {
    }

    public void S() {
    }

    public void a(Surface surface) {
    }

    public void d(Surface surface) {
    }

    protected void Y() {
    }

    protected void b0() {
    }

    protected void q1() {
    }

    protected void setSecondaryProgress(long secProgress) {
    }

    protected void G0(float x, float y, float percent) {
    }

    protected void D0(MotionEvent event) {
    }

    protected void B() {
    }

    protected void C() {
    }

    protected void D() {
    }

    protected void E() {
    }

    /** The clip's clock: ticks on the main looper while playing. */
    public class Manager implements Runnable {
        private static final int STEP = 500;
        final Handler handler = new Handler(Looper.getMainLooper());
        boolean prepared;
        long position;
        long duration;

        void start() {
            // The length is never below 500 ms and a finished position restarts from 0; the
            // library takes the duration from the media itself.
            duration = Math.max(STEP, Long.getLong("stub.video.length", 15000));
            if (position >= duration) {
                position = 0;
            }
            pause();
            handler.postDelayed(this, STEP);
        }

        void pause() {
            handler.removeCallbacks(this);
        }

        public void stop() {
            pause();
            prepared = false;
            position = 0;
        }

        public void t() {
            stop();
            onCompletion();
        }

        public boolean u() {
            return false;
        }

        public int p() {
            return (int) position;
        }

        public void v(boolean mute) {
        }

        @Override
        public void run() {
            // Progress comes from this timer rather than a decoder: at 15000 ms it ticks 30 times,
            // reporting 3, 6, … 100 percent, then calls e().
            position = Math.min(position + STEP, duration);
            r0(position * 100 / duration, 100, position, duration, false);
            if (position < duration) {
                handler.postDelayed(this, STEP);
            } else {
                e();
            }
        }
    }
}
