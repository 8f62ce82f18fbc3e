/*
 * Runs a timed turntable progress loop for the drama detail screen, and passes episode unlock,
 * score and ad-reward calls to two repositories. Setting autoPlayFlow to true starts a loop that
 * adds mSpeed to mProgress every 200 ms. pageFlow turns each value into a page number, and when
 * pageNumState reaches 1 or 2, lunPanPushFlow fetches a push, plays a sound, stores the balance
 * and emits a reward. restart() must call setAutoPlay(true) before startAutoPlay(), because
 * startAutoPlay does nothing while autoPlay is false.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import androidx.lifecycle.MutableLiveData
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.VideoDataResult
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.main.MainApi
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.utils.UserGuide
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DramaApiDetailViewModel : BaseViewModel() {
    private val remoteApi: IDramaPlayRepository = DramaPlayRepository()
    val mainRepository: MainApi = MainPageRepository()
    private var autoPlay: Boolean = true
    val watchedIds = HashSet<Int>()
    /**
     * Step added on each tick: with a speed of 10, progress first passes 360 on the 37th step,
     * since 36 steps give exactly 360.
     */
    private var mSpeed: Float = VmConf.getShared().turntableNormalSpeed
    private var mProgress: Float = 0F
    val progressFlow: MutableStateFlow<Float> = MutableStateFlow(0F)
    val pageNumState by lazy { MutableStateFlow(0) }


    /**
     * The loop tests a parameter that never changes, so true runs until the collector cancels, and
     * false emits the current progress once without stepping.
     */
    private fun mainProcessFlow(state: Boolean): Flow<Float> = flow {
        while (state) {
            mProgress += mSpeed
            emit(mProgress)
            delay(200)
        }
        emit(mProgress)
    }

    private val autoPlayFlow = MutableStateFlow(false)

    private fun resetAutoPlay() {
        autoPlayFlow.value = false
    }

    fun restart() {
        setAutoPlay(true)
        // Resetting before startAutoPlay makes the loop resume from zero on page 0. If
        // autoPlayFlow is already true, setting true again does not restart the loop, because
        // StateFlow ignores equal values, but the zeroed mProgress still takes effect.
        reset()
        startAutoPlay()
    }

    fun reset() {
        pageNumState.value = 0
        updateProgress(0F)
    }


    fun setAutoPlay(isAutoPlay: Boolean) {
        autoPlay = isAutoPlay
        if (!isAutoPlay) {
            resetAutoPlay()
        }
    }

    fun updateProgress(progress: Float) {
        // mProgress and progressFlow are set together so a running loop continues from the new
        // value.
        mProgress = progress
        progressFlow.value = progress
    }

    fun startAutoPlay() {
        if (!autoPlay) return
        autoPlayFlow.value = true
    }

    // Each time the progress passes 360 it wraps to 0 and the page number advances, up to 3
    val pageFlow = autoPlayFlow.flatMapLatest {
        mainProcessFlow(it)
    }.map {
        var pageNum = pageNumState.value
        if (pageNum < 3) {
            // progressFlow only updates below page 3; after that mProgress keeps growing but the
            // shown progress stays frozen.
            progressFlow.value = it
            if (mProgress > 360) {
                mProgress = 0F
                pageNum++
                pageNumState.value = pageNum
            }
        }
        pageNum
    }
    val redbagChange = MutableSharedFlow<HbReward>()
    val lunPanPushLiveData: MutableLiveData<LunPanPush?> by lazy { MutableLiveData<LunPanPush?>(null) }
    /**
     * Pages 1 and 2 each trigger one fetch, and flatMapLatest cancels a fetch still running when
     * the page changes.
     */
    val lunPanPushFlow = pageNumState.filter {
        it == 1 || it == 2
    }.flatMapLatest {
        mainRepository.fetchLunPanPushFlow(it)
    }.onEach {
        if (it != null) SoundPlayer.playLunpan()
        it?.redBagInfo?.let {
            DataManager.setBalance(it.total)
            // With total 150 and redBag 20, the reward is 130, 20, 150.
            redbagChange.emit(HbReward(it.total - it.redBag, it.redBag, it.total))
        }
        lunPanPushLiveData.value = it
    }
    val userGuide: UserGuide = UserGuide.load()


    suspend fun addScore(behaviorType: Int, currentTime: Int) {
        remoteApi.addScore(behaviorType, currentTime)?.totalEpisodes
    }

    /**
     * 解锁集数
     */
    suspend fun requestDeLock(
        episodeId: Int,
        dramaPlatformSeriesId: String,
        coin: Int,
        encryptPrivateKey: String,
        priceCoin: Int,
        vipUnlockEpisodeIds: List<Int>?
    ) = remoteApi.deLockVideo(
        episodeId.toString(),
        dramaPlatformSeriesId,
        coin,
        encryptPrivateKey,
        priceCoin,
        vipUnlockEpisodeIds?.toMutableList()
    )

    suspend fun fetchVideoData(action: Int): VideoDataResult? {
        // Action 0 sends 100 as the second argument, and any other action sends 0.
        return mainRepository.fetchVideoData(action, if (action == 0) 100 else 0, 0)
    }

    fun lookVideoPushLunPan(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,
        withPerson: Int,
        success: (LookVideoResult) -> Unit
    ) {
        launchUI {
            // A null result skips both the balance update and the callback.
            mainRepository.adLvVideo(ecpm, hasClick, skip, lvType, withPerson, 0)?.let {
                it.redBagInfo?.let { info ->
                    DataManager.setBalance(info.total)
                }
                success(it)
            }
        }
    }

    fun lookVideo(
        ecpm: Int,
        network: Int,
        isSkip: Boolean,
        lookVideoType: Int,
        success: (LookVideoResult) -> Unit
    ) {
        // network is passed as hasClick, and withPerson is fixed at 0.
        lookVideoPushLunPan(ecpm, network, isSkip, lookVideoType, 0, success)
    }


    suspend fun lunpanPush(success: (LunPanPush?) -> Unit) {
        // Uses the fixed argument 3 instead of a page number, and success is called even when the
        // item is null.
        val item = mainRepository.fetchLunPanPushById(3)
        item?.redBagInfo?.let {
            DataManager.setBalance(it.total)
        }
        success(item)
    }


}
