/*
 * Video player view that shows a cover image loaded with Glide and hands its playback events on to
 * an optional CoverVideoListener. u runs first and finds coverImage, which loadCover and e then
 * use. Progress and buffered values flow through r0 and setSecondaryProgress into C0 and M0. Zero
 * values are filtered out, and listener updates are sent only while j is 2. Touch handling is
 * switched off through onTouch and an empty D0. When g1 builds a full-screen copy, it carries over
 * coverUrl, and P0 carries over c1, which O0 then uses to decide when K0 runs.
 */
package com.pelvedex.xgjc.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.base.application.BaseApp;
import com.android.base.helper.Logger;
import com.android.base.helper.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rnxun.wyjc.R;
import com.shuyu.gsyvideoplayer.j.a;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Last URL given to loadCover or setCoverUrl; g1 hands it to any full-screen copy.
     */
    String coverUrl;
    /**
     * Found in u under R.id.thumbImage; loadCover draws into it, e shows it again and releaseCover
     * drops it.
     */
    ImageView coverImage;

    /**
     * Every forward below checks this for null, so leaving it unset is allowed.
     */
    private CoverVideoListener videoListener;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base player inflates this layout, and u expects to find R.id.thumbImage in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * Runs after super.u so the inherited views exist. Then it shows L0 only when j is -1, 0 or 7,
     * shows M0, and restyles C0. C0 registers this view as its change listener, so the tracking
     * and progress callbacks below receive its events.
     */
    @Override
    protected void u(Context context) {
        super.u(context);
        coverImage = findViewById(R.id.thumbImage);
        if (L0 != null && (j == -1 || j == 0 || j == 7)) {
            L0.setVisibility(VISIBLE);
        }
        ViewUtils.show(M0);
        C0.setPadding(0, 0, 0, 0);
        C0.setOnSeekBarChangeListener(this);
        // A null thumb removes the draggable knob, leaving a plain bar.
        C0.setThumb(null);
        C0.setProgressDrawable(context.getDrawable(R.drawable.progress_indeterminate_horizontal));
    }

    public void loadCover(String coverUrl) {
        this.coverUrl = coverUrl;
        // Uses the application context, so the request follows the app's lifecycle rather than
        // this view's host. The image is centre-cropped, passed through HeightTransformation and
        // drawn into coverImage.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().centerCrop())
                .load(coverUrl)
                .transform(new HeightTransformation(BaseApp.instance()))
                .into(coverImage);
    }

    /**
     * Calls the base g directly, so this class's g override is skipped and videoListener gets no g
     * callback from a reset.
     */
    public void resetPlayer() {
        q = 0;
        K(1);
        C0.setProgress(0);
        j = 5;
        super.g(true);
    }

    /**
     * Stops the video through the shared manager, then drops this view's cover image reference.
     */
    public void releaseCover() {
        getGSYVideoManager().stop();
        coverImage = null;
    }

    public void setCommonVideoListener(CoverVideoListener commonVideoListener) {
        videoListener = commonVideoListener;
    }

    @Override
    protected void v0(View view, int visibility) {
        // L0 may only be made visible here, never hidden
        if (view == L0) {
            if (visibility == VISIBLE) {
                super.v0(view, visibility);
            }
            return;
        }
        super.v0(view, visibility);
    }

    /**
     * Reports every touch as unhandled and never calls the base onTouch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Values of zero are ignored, and nothing changes while getGSYVideoManager().u() is true.
     * Otherwise the value is cast to int and copied into whichever of C0 and M0 exists.
     */
    @Override
    protected void setSecondaryProgress(long secProgress) {
        Logger.log("setSecondaryProgress", secProgress);
        if (C0 != null && secProgress != 0 && !getGSYVideoManager().u()) {
            C0.setSecondaryProgress((int) secProgress);
        }
        if (M0 != null && secProgress != 0 && !getGSYVideoManager().u()) {
            M0.setSecondaryProgress((int) secProgress);
        }
    }

    /**
     * Calls the base e directly, so this class's e override is skipped: the cover, C0 and
     * videoListener are not touched here.
     */
    @Override
    public void H() {
        super.e();
    }

    /**
     * e also sends videoListener.onCompletion, so a listener can receive it from either path.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (videoListener != null) {
            videoListener.onCompletion();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (videoListener != null) {
            videoListener.onPrepared();
        }
    }

    /**
     * Calls setVisibility directly, bypassing v0, which would refuse to hide L0. L0 is hidden only
     * when d.a() is nonzero and L0 is currently showing.
     */
    @Override
    public void a(Surface surface) {
        super.a(surface);
        if (com.shuyu.gsyvideoplayer.j.d.a() != 0) {
            if (L0 != null && L0.getVisibility() == VISIBLE) {
                L0.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Same hiding of L0 as in a, but without the d.a() check.
     */
    @Override
    public void d(Surface surface) {
        super.d(surface);
        if (L0 != null && L0.getVisibility() == VISIBLE) {
            L0.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void Y() {
        super.Y();
        // Whatever the base did to K0, it ends up gone; b0 does the same.
        ViewUtils.gone(K0);
    }

    @Override
    protected void b0() {
        super.b0();
        ViewUtils.gone(K0);
    }

    /**
     * Returns at once unless j1 is set. Otherwise it reads the position from l1, shuts l1 down and
     * drops it, and uses a position of 0 unless c1 is set. The view under getFullId() must be a
     * SampleCoverVideo or the cast throws. K0 runs at once for position 0, or after that many
     * milliseconds; for example, 1500 delays it by 1.5 s.
     */
    @Override
    protected void O0() {
        if (!j1) {
            return;
        }
        u_3 = false;
        int currentPosition = 0;
        if (l1 != null) {
            currentPosition = l1.p();
            l1.v(false);
            if (l1 != null) {
                l1.t();
                l1 = null;
            }
        }
        if (!c1) {
            currentPosition = 0;
        }
        Activity activity = a.o(getContext());
        ViewGroup vp = (ViewGroup) (activity.findViewById(Window.ID_ANDROID_CONTENT));
        final View full = vp.findViewById(getFullId());
        if (full != null) {
            SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) full;
            gsyVideoPlayer.u_3 = false;
        }
        if (currentPosition == 0) {
            K0();
        } else {
            final int time = currentPosition;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    K0();
                }
            }, time);
        }
    }

    /**
     * Neither z0 nor M0 is L0, so v0 passes both requests straight to the base.
     */
    @Override
    public void P() {
        super.P();
        com.shuyu.gsyvideoplayer.j.b.c("Sample startAfterPrepared");
        v0(z0, View.INVISIBLE);
        v0(M0, View.VISIBLE);
    }

    /**
     * Both players must be SampleCoverVideo or the casts throw. Copying c1 makes O0 on the new
     * player keep or zero the position the same way.
     */
    @Override
    protected void P0(GSYBaseVideoPlayer baseGsyVideoPlayer, GSYBaseVideoPlayer gsyVideoPlayer) {
        super.P0(baseGsyVideoPlayer, gsyVideoPlayer);
        SampleCoverVideo gsyVideoPlayer0 = (SampleCoverVideo) baseGsyVideoPlayer;
        SampleCoverVideo gsyVideoPlayer1 = (SampleCoverVideo) gsyVideoPlayer;
        gsyVideoPlayer1.c1 = gsyVideoPlayer0.c1;
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    protected void G0(float x, float y, float percent) {
        super.G0(x, y, percent);
    }

    /**
     * Left empty, so the base D0 never runs for this player.
     */
    @Override
    protected void D0(MotionEvent event) {
    }

    /**
     * Replaces the base e entirely. It shows the cover again, reports onAutoComplete to N with I,
     * sets C0 progress to 100 and tells videoListener onCompletion.
     */
    @Override
    public void e() {
        ViewUtils.show(coverImage);
        if (N != null) {
            N.onAutoComplete(I);
        }
        if (C0 != null) {
            C0.setProgress(100);
        }
        if (videoListener != null) {
            videoListener.onCompletion();
        }
    }

    @Override
    public void f() {
        super.f();
        if (videoListener != null) {
            videoListener.f();
        }
    }

    /**
     * Acts only when z0 is an ImageView. It shows the play selector when j is 5 and hides the
     * image for any other j.
     */
    @Override
    protected void q1() {
        Logger.log("SampleCoverVideo", "updateStartImage", j, 2, 5);
        if (z0 instanceof ImageView) {
            ImageView imageView = (ImageView) z0;
            if (j == 5) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
                ViewUtils.show(imageView);
            } else {
                ViewUtils.gone(imageView);
            }
        }
    }

    /**
     * j is set to 5 before the base g runs, so the base already sees 5; the listener hears g last.
     */
    @Override
    public void g(boolean release) {
        j = 5;
        super.g(release);
        if (videoListener != null) {
            videoListener.g(release);
        }
    }

    /**
     * C0 moves only for a nonzero percent or a forced change: percent 0 without force leaves the
     * bar as it is, while percent 40 sets it to 40. P0 and videoListener get the four values only
     * while j is 2.
     */
    @Override
    protected void r0(final long percent, final long secProg, final long currentPosition, final long duration, boolean forceChange) {
        Logger.log("update progress", percent, secProg, currentPosition, duration, forceChange);
        if (percent != 0 || forceChange) {
            C0.setProgress((int) percent);
        }
        if (P0 != null && j == 2) {
            P0.a(percent, secProg, currentPosition, duration);
        }
        if (videoListener != null && j == 2) {
            videoListener.a(percent, secProg, currentPosition, duration);
        }
    }

    /**
     * The base result is cast to SampleCoverVideo and throws if it is another type. setCoverUrl
     * only stores the URL on the copy and does not load it.
     */
    @Override
    public GSYBaseVideoPlayer g1(Context context, boolean fullFlag, boolean force) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.g1(context, fullFlag, force);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        if (coverUrl != null) {
            sampleCoverVideo.setCoverUrl(coverUrl, -1);
        }
        return gsyBaseVideoPlayer;
    }

    public void setCoverUrl(String url, int position) {
        coverUrl = url;
    }


    /**
     * Runs this class's g(false) instead of the base onVideoResume, so j becomes 5 and the
     * listener hears g(false) before onVideoResume.
     */
    @Override
    public void onVideoResume() {
        g(false);
        if (videoListener != null) {
            videoListener.onVideoResume();
        }
    }

    /**
     * Exceptions are printed and swallowed; if the base throws, the listener is not told.
     */
    @Override
    public void onVideoPause() {
        try {
            super.onVideoPause();
            if (videoListener != null) {
                videoListener.onVideoPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * B, C, D and E only log and replace the base behaviour entirely.
     */
    @Override
    protected void B() {
        Logger.log("SampleCoverVideo", "onGankAudio");
    }

    @Override
    protected void C() {
        Logger.log("SampleCoverVideo", "onLossAudio");
    }

    @Override
    protected void D() {
        Logger.log("SampleCoverVideo", "onLossTransientAudio");
    }

    @Override
    protected void E() {
        Logger.log("SampleCoverVideo", "onLossTransientCanDuck");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    /**
     * The listener hears the final position once, on release, with fromUser set to true.
     * onProgressChanged only logs and passes on to the base, so no intermediate values reach the
     * listener.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (videoListener != null) {
            videoListener.onProgressChanged(seekBar, seekBar.getProgress(), true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Logger.log("SampleCoverVideo", "samplecovervideo seekbar ,progress:" + i + "||fromUser:" + b);
        super.onProgressChanged(seekBar, i, b);
    }
}
