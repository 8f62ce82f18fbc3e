/*
 * Drives a turntable reward and episode unlocking for a drama detail screen, plus the server calls
 * that go with them. runningState feeds two cold flows that only run while collected: countFlow
 * counts seconds and records watch time on each tick, and progressFlow advances angle every 200 ms
 * and raises countState on each full turn, up to 3. resultFlow reacts when countState becomes 1 or
 * 2, sends a reward value through pushLunPan and posts the answer to resultLiveData. start()
 * begins a spin and setRunning(false) ends it; the other methods wrap repository calls and update
 * DataManager.
 */
package com.pelvedex.xgjc.ui.selfplay

import androidx.lifecycle.MutableLiveData
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.EnergyInfo
import com.pelvedex.xgjc.net.beans.LevelInfo2
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.SobInfoSmallAddResult
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.ui.main.MainApi
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.ConfigRandomUtils
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.utils.UserGuide
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DramaSelfDetailViewModel : BaseViewModel() {


    var sobInfo: SobInfoResult? = null
    val sobResult = MutableStateFlow<SobInfoResult?>(null)

    /**
     * Written both by progressFlow's coroutine and by setProgress, so the two share one angle.
     */
    private var angle: Float = 0f//为了保存角度
    var currentIndex = 1 //当前播放视频

    private val repository: IDramaSelfPlayRepository = DramaSelfPlayRepository()

    val videoService: MainApi = MainPageRepository()

    init {

        UserGuide.load()

    }

    /**
     * Filled by initUnlockInfo; 1, 2 and 3 are always present after it runs.
     */
    val unlockedIndexes = hashSetOf<Int>() // 已解锁视频索引

    /**
     * Gate for resumeRunning: while false, runningState cannot be set back to true.
     */
    private var running: Boolean = true
    /**
     * Read once at construction and added to angle on each 200 ms tick; with 18, angle first
     * exceeds 360 on tick 21 (378), so a lap takes about 4.2 s.
     */
    private var speed: Float = VmConf.getShared().turntableNormalSpeed

    val progressState = MutableStateFlow(0f)
    val countState: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }
    private val runningState = MutableStateFlow(false)
    val resultLiveData: MutableLiveData<SobInfoSmallAddResult?> by lazy { MutableLiveData<SobInfoSmallAddResult?>(null) }

    private fun stopRunning() {
        runningState.value = false
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val countFlow = runningState.flatMapLatest { running ->
        flow {
            var num = 0
            while (running) {
                emit(num)
                delay(1000L)
                num += 1
            }
            emit(num)
        }
    }.map {num->
        Logger.log("watch video time countdown num:$num")
        // Runs for every emission, including the single one sent on stop.
        VideoTimeTracker.recordWatchTime()
        num //返回数字
    }





    @OptIn(ExperimentalCoroutinesApi::class)
    val progressFlow = runningState.flatMapLatest { running ->
        flow {
            while (running) {
                angle += speed
                emit(angle)
                delay(200)
            }
            emit(angle)
        }
    }.map { progress ->

        var count = countState.value
        // After three laps progressState is frozen and countState stays 3, though angle keeps
        // growing while running.
        if (count<3){
            progressState.value = progress//整体进度条
            if (angle > 360f) {
                // Resets to 0 rather than subtracting 360, so the overshoot is dropped: 378
                // becomes 0, not 18.
                angle = 0f
                count += 1
                countState.value = count
            }
        }
        count
    }


    /**
     * Passes only lap counts 1 and 2, so each spin triggers at most two rewards; flatMapLatest
     * cancels a pending request when the count changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val resultFlow: Flow<SobInfoSmallAddResult?> = countState
        .filter { it == 1 || it == 2 }
        .flatMapLatest { count ->

            var give = DataManager.randomReward()
            val info = sobInfo
            // With sobInfo set, the value comes from its sob; otherwise DataManager.randomReward()
            // is used.
            if (info != null){
                give = ConfigRandomUtils.rollRate(info.sobInfo!!.sob!!).toLong()
            }

            val rewardResult = pushLunPan(give)

            flow { emit(rewardResult) }
        }.onEach { result ->
            //抽中结果
            if(result!=null){
                SoundPlayer.playLunpan()
            }
            // A null result is posted too, replacing any earlier result.
            resultLiveData.value = result
        }

    /**
     *  更新等级信息
     * @param levelInfo LevelInfo2?
     * @param totalEpisodes Long
     */
     private fun updateLevelInfo(levelInfo: LevelInfo2?, totalEpisodes: Long) {
        val dataManager = DataManager
        // The first call stores whatever it gets, even null, together with the given total.
        if (dataManager.levelInfo == null) {
            dataManager.setLevelInfo(levelInfo)
            dataManager.levelInfo?.totalEpisodes = totalEpisodes
        }
        // Later info replaces it only when the given total is positive and higher than the stored
        // one; the stored total is then the given one.
        if (dataManager.levelInfo != null && levelInfo != null && totalEpisodes > 0) {
            if (totalEpisodes>dataManager.levelInfo!!.totalEpisodes){
                levelInfo.totalEpisodes = totalEpisodes
                dataManager.setLevelInfo(levelInfo)
            }
        }

    }

    suspend fun initUnlockInfo( videoInfo: VideoData):
            VideoRecord.VideoRecordInfo? {
        // Marked before the request, so these episodes stay unlocked even if the request returns
        // null.
        unlockedIndexes.add(1)
        unlockedIndexes.add(2)
        unlockedIndexes.add(3)
        // status is passed as the price, and no download ids are sent.
        val res  = requestDeLock(videoInfo.videoId.toString(), videoInfo.title, videoInfo.total,videoInfo.stagePhoto,videoInfo.status, null)
        res?.deBlockingVideoInfo?.unlock?.forEach { unlockedIndexes.add(it) }
        return res?.deBlockingVideoInfo
    }

    fun lookVideoPushLunPan(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,
        withPerson: Int,
        lvSource: Int,
        success: (lookVideoResult: LookVideoResult) -> Unit
    ) {
        launchUI {

            val lookVideoResult = videoService.adLvVideo(ecpm, hasClick, skip, lvType, withPerson, lvSource)
            // On a null result nothing is updated and success is never called.
            if (lookVideoResult != null) {
                val energyInfo: EnergyInfo? = lookVideoResult.redBagInfo
                if (energyInfo != null) {
                    DataManager.setBalance(energyInfo.total)
                }
                updateLevelInfo(lookVideoResult.levelInfo, lookVideoResult.totalEpisodes)
                success.invoke(lookVideoResult)
            }

        }
    }

    fun lookVideo(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,
        lvSource: Int,
        success: (lookVideoResult: LookVideoResult) -> Unit
    ) {
         // Same call with withPerson fixed at 0.
         lookVideoPushLunPan(ecpm,
            hasClick,skip,lvType,0,lvSource, success)
    }

    fun start() {
        // setRunning(true) must come first, or resumeRunning returns early. If the wheel is
        // already running, runningState does not change, the flows do not restart, and only angle
        // and count go back to 0.
        this.setRunning(true)
        this.reset()
        this.resumeRunning()
    }

    /**
     * 重置
     */
    fun reset() {
        countState.value = 0
        setProgress(0f)
    }

    fun setRunning(running: Boolean) {
        // Setting false makes both flows emit a final value and stop.
        this.running = running
        if (!this.running) {
            stopRunning()
        }
    }

    fun setProgress(progressAngle: Float) {
        this.angle = progressAngle
        progressState.value = angle
    }

    fun resumeRunning() {
        if (!this.running) {
            return
        }
        runningState.value = true
    }


    /**
     * 领取奖励
     * @param  types  奖励类型
     * @param  drawNum  领取个数
     * @return VideoRecord?
     */
    suspend fun addScore(types: Int, drawNum: Int): VideoRecord? {
        val res = repository.addScore(types,drawNum)
        if (res != null) {
            // Same level bookkeeping as after a video, so totals only grow.
            updateLevelInfo(res.levelInfo, res.totalEpisodes)
        }
        return res


    }


    /**
     * @param give Long
     * @return SobInfoSmallAddResult?
     */
    suspend fun pushLunPan(give: Long): SobInfoSmallAddResult? {
        // A fresh encrypted token is built for each call.
        return videoService.addSmallSobInfo(give, TokenBuilder.encryptUserToken())
    }


    /**
     * @param videoId 视频id
     * @param downloadId 集数id
     * @return DeLockResult?
     */
    suspend fun requestDeLock(videoId: String, title: String, total: Int, stagePhoto: String, videoPrice: Int, downloadId: List<Int>?): DeLockResult? {
        return repository.deLockVideo(videoId,title,total,stagePhoto, videoPrice,downloadId)
    }

    suspend fun getDramas(videoId: Long,title: String,stagePhoto: String): List<ApiClient.BookChapter>? {
        // Overwrites title, stagePhoto and videoId on each chapter in place; a null list is
        // returned as is.
        return repository.getDramas(videoId)?.apply {
            forEach {
                it.title = title
                it.stagePhoto = stagePhoto
                it.videoId = videoId
            }
        }
    }


}
