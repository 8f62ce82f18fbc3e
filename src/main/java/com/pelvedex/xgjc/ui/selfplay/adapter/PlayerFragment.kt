/*
 * A fragment shows one drama chapter, passed in its arguments, as a cover, a numbered title and a
 * video player. The host wires the callback properties before the fragment resumes. On each resume
 * the fragment either asks the host to unlock the chapter, resumes a video it already started, or
 * fetches a play URL through the shared view model and starts playback with VideoHelper. When
 * playback finishes, it calls onNextEpisode unless the companion's currentJujiIndex marks the next
 * chapter as declined. The fields isVideoPlaying, hasAutoPlayed and isUnlocked carry state between
 * onResume, onPause and the tap handler.
 */
package com.pelvedex.xgjc.ui.selfplay.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Logger
import com.pelvedex.xgjc.binding.DramaListItemBinding
import com.pelvedex.xgjc.business.utils.clicks
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.player.CoverVideoListener
import com.pelvedex.xgjc.player.VideoHelper
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class PlayerFragment : Fragment() {
    /**
     * Read in onPause and compared with chapter_order; if it is null, hasAutoPlayed is left
     * unchanged.
     */
    var chapterIndexProvider: (() -> Int)? = null
    /**
     * Called with chapter_order + 1 when playback of this chapter completes.
     */
    var onNextEpisode: ((Int) -> Unit)? = null
    /**
     * Receives the chapter's one-based number and a result callback; this fragment acts only when
     * the host invokes that callback.
     */
    var onUnlockRequest: ((Int, (Boolean) -> Unit) -> Unit)? = null
    /**
     * Must be assigned before onResume; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkLockCall: ((Int) -> Boolean)
    /**
     * Called with this fragment once playback has been launched, before the URL fetch has
     * finished.
     */
    var onChapterReady: ((ApiClient.BookChapter, PlayerFragment) -> Unit)? = null
    /**
     * Receives the playing state from before a tap, because the tap handler flips isVideoPlaying
     * only after this call.
     */
    var onChapterPlaybackChanged: ((ApiClient.BookChapter, Boolean) -> Unit)? = null
    var onProgressCallback: ((Long) -> Unit)? = null
    var onPlaybackStateChanged: ((Boolean, Int, Int, Int) -> Unit)? = null

    lateinit var mBinding: DramaListItemBinding
    /**
     * True once this instance has started playback; onResume then only resumes the player instead
     * of fetching the URL again.
     */
    var hasAutoPlayed = false
    /**
     * Set while an unlock request is pending so a second onResume does not send another request;
     * the unlock result callback clears it.
     */
    var isUnlocked = false
    val TAG = "PlayerFragment"
    private val viewModel: MainPageMViewModel by activityViewModels()

    /**
     * Lazily read from the "drama" argument that newInstance stores; requireArguments throws if
     * the fragment was built without arguments.
     */
    val chapter by lazy {
        requireArguments().getSerializable("drama") as ApiClient.BookChapter
    }

    var isVideoPlaying = true

    private suspend fun initFlow() {
        supervisorScope {
        }
    }

    /**
     * onUrl runs only when fetchPlayerUrl returns a result with a non-null url; otherwise nothing
     * is played and no error is reported.
     */
    suspend fun doGetJujiUrl(chapterId: Int, onUrl: (String) -> Unit) {
        viewModel.fetchPlayerUrl(chapterId)
            ?.url?.let {
                onUrl(it)
            }

    }

    companion object {
        /**
         * Preloading starts as soon as the instance is built, before the fragment is attached or
         * shown.
         */
        fun newInstance(dramaInfo: ApiClient.BookChapter): PlayerFragment {
            return PlayerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("drama", dramaInfo)
                }
            }.also {
                VideoHelper.preloadVideo(dramaInfo.url)
            }
        }

        /**
         * Shared by every PlayerFragment: it holds the chapter_order of a chapter whose unlock was
         * declined, and -1 means none.
         */
        var currentJujiIndex = -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = DramaListItemBinding.inflate(inflater, container, false)
        initViews()
        return mBinding.root
    }

    fun initViews() {
        mBinding.video.loadCover(chapter.stagePhoto)
        // The label is one-based, so chapter_order 0 is shown as episode 1.
        mBinding.tvIndex.text = "第${chapter.chapter_order + 1}集 | 已完结"
        mBinding.tvTitle.text = chapter.title
        // launchWhenStarted suspends the block until the lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted {
            initFlow()
        }
    }
    /**
     * Most callbacks only log; onProgress is the only one passed on to the host.
     */
    val videoListener = object : CoverVideoListener {
        override fun onPrepared() {
            com.android.base.helper.Logger.log("commonVideoListener", "onPrepared")
            lifecycleScope.launchWhenStarted {
            }
        }
        override fun onSeekComplete() {
            com.android.base.helper.Logger.log("commonVideoListener", "onSeekComplete")
        }
        override fun onPlayerReleased() {
        }

        override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
            com.android.base.helper.Logger.log(TAG, "video onProgress||progress:$progress|secProgress:$secProgress|currentPosition:$currentPosition|duration:$duration")
            onProgressCallback?.invoke(progress)
        }

        override fun onBufferingUpdate(percent: Int) {
            com.android.base.helper.Logger.log("commonVideoListener", "onBufferingUpdate percent:$percent")
        }

        override fun onAutoCompletion() {
            com.android.base.helper.Logger.log("commonVideoListener", "onAutoCompletion")
        }

        override fun onCompletion() {
            com.android.base.helper.Logger.log("commonVideoListener", "onCompletion")
        }

        override fun onStartPrepared() {
        }

        override fun onVideoPause() {
            com.android.base.helper.Logger.log("commonVideoListener", "onVideoPause")
        }

        override fun onVideoResume() {
            com.android.base.helper.Logger.log("commonVideoListener", "onVideoResume")
        }

        override fun onVideoResumeSeek(isVideoResume: Boolean) {
            com.android.base.helper.Logger.log("commonVideoListener", "onVideoResume:seek：$isVideoResume")
        }

        override fun onError(what: Int, extra: Int) {
            com.android.base.helper.Logger.log("commonVideoListener", "onError:what:$what, extra: $extra")
        }

        override fun onInfo(what: Int, extra: Int) {
            com.android.base.helper.Logger.log("commonVideoListener", "onInfo:what:$what, extra: $extra")
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            com.android.base.helper.Logger.log(TAG, "seekBar onProgress||progress:$progress||fromUser:$fromUser")
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("PlayerFragment", "onDestroy", chapter.chapter_order)
        mBinding.video.gsyVideoManager.t()
    }

    override fun onPause() {
        super.onPause()
        Logger.log("PlayerFragment", "onPause", chapter.chapter_order)
        // Example: this fragment is chapter 3 and the provider returns 4, so hasAutoPlayed becomes
        // false and the next onResume fetches and plays again instead of resuming.
        chapterIndexProvider?.invoke()?.let {
            if (hasAutoPlayed) {
                hasAutoPlayed = chapter.chapter_order == it
            }
        }
        // Removing the tap listener stops taps from toggling playback while paused; onResume
        // installs it again.
        mBinding.hot.setOnClickListener(null)
        isVideoPlaying = false
        mBinding.video.onVideoPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("PlayerFragment", "setUserVisibleHint:$isVisibleToUser", chapter.chapter_order)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.log("PlayerFragment", "onHiddenChanged:$hidden", chapter.chapter_order)
    }

    override fun onResume() {
        super.onResume()
        Logger.log("PlayerFragment", "onResume", chapter.chapter_order)
        super.onResume()
        Logger.log("PlayerFragment", "onResume", chapter.chapter_order)
        // Each tap pauses or resumes the video based on the current flag, reports the old state,
        // and then flips it.
        mBinding.hot.clicks {
            Logger.log("PlayerFragment", "click", isVideoPlaying)
            if (isVideoPlaying) {
                mBinding.video.onVideoPause()
            } else {
                mBinding.video.onVideoResume(false)
            }
            onChapterPlaybackChanged?.invoke(
                chapter,
                isVideoPlaying,
            )
            isVideoPlaying = !isVideoPlaying
        }

        Logger.log("unlock acme 98", chapter.chapter_order)
        if (!isUnlocked) {

            // The check gets the one-based chapter number; a true result sends the request through
            // onUnlockRequest instead of playing.
            if (checkLockCall.invoke(chapter.chapter_order + 1)) {
                Logger.log("unlock acme 101", chapter.chapter_order)
                isUnlocked = true
                onUnlockRequest?.invoke(
                    chapter.chapter_order + 1,
                ) { isUnlock ->
                    Logger.log("unlock acme 96", isUnlock, chapter.chapter_order)
                    if (isUnlock) {
                        Logger.log("unlock acme", isUnlock, chapter.chapter_order)
                        hasAutoPlayed = true
                        lifecycleScope.launchWhenStarted {
                            doGetJujiUrl(chapter.chapter_id) { playUrl ->
                                VideoHelper.playVideo(
                                    mBinding.video, playUrl,
                                    videoListener
                                ) {
                                    Logger.log(
                                        "Play complete: 102",
                                        isUnlocked,
                                        chapter.chapter_order
                                    )
                                    isVideoPlaying = false
                                    if (isUnlock) {
                                        onNextEpisode?.invoke(chapter.chapter_order + 1)
                                    }
                                }
                            }
                        }
                        // Called right after the coroutine is queued, so the host is told before
                        // the URL arrives.
                        onChapterReady?.invoke(
                            chapter,
                            this,
                        )
                    } else {
                        // Example: unlocking chapter_order 5 is declined and sets this to 5; when
                        // the fragment for order 4 finishes, it sees 5 == 4 + 1 and stops instead
                        // of calling onNextEpisode(5).
                        currentJujiIndex = chapter.chapter_order
                    }
                    // Cleared whatever the result, so a later onResume can ask for the unlock
                    // again.
                    isUnlocked = false
                }
            } else {
                Logger.log("unlock acme 113",hasAutoPlayed, chapter.chapter_order)

                // Returning to a chapter that already started resumes the existing player and does
                // not fetch the URL again.
                if (hasAutoPlayed) {
                    isVideoPlaying = true
                    mBinding.video.onVideoResume(false)
                } else {
                    hasAutoPlayed = true
                    Logger.log("unlock acme 119", hasAutoPlayed, chapter.chapter_order)
                    lifecycleScope.launchWhenStarted {
                        doGetJujiUrl(chapter.chapter_id) { playUrl ->
                            VideoHelper.playVideo(
                                mBinding.video, playUrl,
                                videoListener
                            ) {
                                Logger.log(
                                    "Play complete: 112",
                                    currentJujiIndex,
                                    chapter.chapter_order
                                )
                                isVideoPlaying = false
                                // onNextEpisode is called unless the following chapter is the one
                                // recorded as declined.
                                if (currentJujiIndex != chapter.chapter_order + 1) {
                                    onNextEpisode?.invoke(chapter.chapter_order + 1)
                                } else {
                                    // The next chapter is still locked: stop here instead of advancing
                                    isVideoPlaying = false
                                    // The player is paused and reset, so the finished video stays
                                    // stopped rather than moving on.
                                    mBinding.video.onVideoPause()
                                    mBinding.video.resetPlayer()
                                    // The marker is cleared after 500 ms on lifecycleScope, so the
                                    // coroutine is cancelled if the fragment is destroyed first.
                                    lifecycleScope.launch {
                                        delay(500)
                                        currentJujiIndex = -1
                                    }
                                }
                            }
                        }
                    }
                    // The flag is set at once, before the asynchronous fetch begins playback, so a
                    // quick tap will pause.
                    isVideoPlaying = true
                    onChapterReady?.invoke(
                        chapter,
                        this,
                    )
                }
            }
        }
    }

    /**
     * Host-driven pause; it updates isVideoPlaying so the tap toggle stays in sync.
     */
    fun pauseVideo() {
        isVideoPlaying = false
        mBinding.video.onVideoPause()
    }

    /**
     * Host-driven resume, the counterpart of pauseVideo; passing false to onVideoResume matches
     * the tap handler.
     */
    fun resumeVideo() {
        isVideoPlaying = true
        mBinding.video.onVideoResume(false)
    }

}
