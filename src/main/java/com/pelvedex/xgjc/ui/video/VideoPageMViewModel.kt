/*
 * Drives a timed turntable spin and its reward pushes for a video page. An id placed in idFlow is
 * checked against the remembered title list: a new id starts the auto-spin and a repeated one
 * stops it. While the spin runs, the angle grows by speed every 200 ms, and each full turn raises
 * indexFlow, which fetches a turntable push for index 1 or 2. These flows are cold, so nothing
 * happens until newBarrageFlag, countFlow and lunPanFlow are collected.
 */
package com.pelvedex.xgjc.ui.video

import androidx.lifecycle.MutableLiveData
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.Barrage
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.ui.main.MainApi
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VideoPageMViewModel : BaseViewModel() {
    val barrageDedupe: TitleProvider = TitleListPage()
    val repository: MainApi = MainPageRepository()
    val idFlow by lazy { MutableStateFlow<String?>(null) }
    // true when the id was already seen, otherwise it is remembered and false is emitted
    val newBarrageFlag: Flow<Boolean> = idFlow.filterNotNull().map {
        if (barrageDedupe.listTitles().contains(it)) true else {
            barrageDedupe.listTitles().add(it); false
        }
    }.onEach {
        if (it) {
            hideAutoShow()
        } else {
            showAutoShow()
        }
    }

    /**
     * Gates showAutoShow; while false, a new id cannot restart the spin.
     */
    private var enabled = true

    //轮盘动画刷新
    val angleLiveData = MutableLiveData<Float>(0f)
    private var angle = 0f
    private var speed = VmConf.getShared().turntableNormalSpeed

    //转盘顺次转增量
    val indexFlow by lazy { MutableStateFlow(0) }
    private val autoShowState = MutableStateFlow(false)

    //转盘动画刷新计数
    val countFlow = autoShowState.flatMapLatest {
        val autoShow = it
        // flatMapLatest cancels the running loop on each state change, so a false state emits the
        // current angle once and stops.
        flow {
            while (autoShow) {
                // 增加角度
                angle += speed
                emit(angle)
                delay(200)
            }
            emit(angle)
        }
    }.map {
        angleLiveData.value = it
        // With speed 10, an angle of 355 becomes 365, wraps to 0 and moves the index from 0 to 1.
        // Once the index reaches 3, the angle no longer wraps.
        var k = indexFlow.value
        if (k < 3) {
            angleLiveData.value = it
            if (angle > 360f) {
                angle = 0f
                k += 1
                indexFlow.value = k
            }
        }
        k
    }

    fun updateAngle(value: Float) {
        angle = value
        angleLiveData.value = value
    }

    private val autoShowTicks = flow {
        delay(10000)
        emit(1)
    }

    fun showAutoShow() {
        if (!enabled) {
            return
        }
        autoShowState.value = true
    }

    fun hideAutoShow() {
        autoShowState.value = false
    }

    val lunPanLiveData by lazy { MutableLiveData<LunPanPush?>(null) }
    val redbagIncrease = MutableLiveData<Long>()
    val refreshEvent = MutableLiveData<Unit>()
    /**
     * Only turns 1 and 2 fetch, and a newer index cancels a fetch still in flight.
     */
    val lunPanFlow = indexFlow.filter { it == 1 || it == 2 }.flatMapLatest {
        repository.fetchLunPanPushFlow(it)
    }.onEach { lunPan ->
        //红包的处理
        lunPan?.let {
            with(it.redBagInfo) {
                // The balance changes only when the push carries a positive red-bag total.
                if (this != null && this.total > 0) {
                    DataManager.setBalance(this.total)
                }
            }
            SoundPlayer.playLunpan()
            lunPanLiveData.value = lunPan
        }
    }
    val barrageFlow by lazy { MutableStateFlow<List<Barrage>?>(null) }
    private val barrageDelay = VmConf.getShared().barrageTime
    private val barrageList: CopyOnWriteArrayList<Barrage> by lazy { CopyOnWriteArrayList<Barrage>() }


    fun setEnabled(flag: Boolean) {
        enabled = flag
        if (!flag) {
            hideAutoShow()
        }
    }


    fun restart() {
        // Enabling comes first, or showAutoShow would return early.
        setEnabled(true)
        resetProgress()
        showAutoShow()
    }

    fun resetProgress() {
        indexFlow.value = 0
        updateAngle(0f)
    }

    suspend fun lunpanPush(action: (LunPanPush) -> Unit) {
        // The id is always 3, and the action runs only when the fetch returns a push.
        repository.fetchLunPanPushById(3)?.let(action)
    }
}
