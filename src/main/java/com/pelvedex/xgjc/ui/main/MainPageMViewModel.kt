/*
 * Links the main page UI to MainApi through a MainPageRepository. Some methods are suspend
 * pass-throughs; others run in launchUI and deliver results through callbacks or shared state.
 * refreshInfo and getNewUser write the balance into DataManager, and refreshInfo also publishes
 * the Cocos start-up data to DataManager and initStateFlow. The MutableStateFlow fields are lazily
 * created holders that start at values such as -1, 0, false or null; in the shown code, only
 * refreshInfo moves countFlow off -1.
 */
package com.pelvedex.xgjc.ui.main

import com.android.base.helper.Logger
import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.business.application.User
import com.pelvedex.xgjc.business.remote.model.InitRedBag
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.Barrage
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.PlayerUrlInfo
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.SobInfoSmallAddResult
import com.pelvedex.xgjc.net.beans.SobInfoWithdrawResult
import com.pelvedex.xgjc.net.beans.VideoDataResult
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class MainPageMViewModel : BaseViewModel() {

    var boxSecondsLeft: Int = 0

    val api: MainApi = MainPageRepository()

    /**
     * Seeded from the cached DataManager.cocosInit, so collectors get data before the first
     * refreshInfo replaces it.
     */
    val initStateFlow: MutableStateFlow<CocosInit?> by lazy {
        MutableStateFlow(DataManager.cocosInit)
    }

    val zeroLongFlow: MutableStateFlow<Long> by lazy { MutableStateFlow(0) }

    val minusOneLongFlow: MutableStateFlow<Long> by lazy { MutableStateFlow(-1) }

    val redBagFlow: MutableStateFlow<Long> by lazy { MutableStateFlow(-1) }

    val bannerFlow: MutableStateFlow<HbReward?> by lazy { MutableStateFlow(null) }
    val userFlow: MutableStateFlow<User?> by lazy { MutableStateFlow(null) }

    val lvCountFlow: MutableStateFlow<Int> by lazy { MutableStateFlow(-1) }
    val lastLvFlow = MutableStateFlow(-1)
    val countFlow: MutableStateFlow<Int> by lazy { MutableStateFlow(-1) }
    val boolFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    suspend fun fetchVideoData(index: Int): VideoDataResult? {
        // For example, index 0 calls api.fetchVideoData(0, 100, 0) and index 3 calls
        // api.fetchVideoData(3, 0, 0); the computed value goes into the parameter MainApi names
        // start.
        val limit = if (index == 0) 100 else 0
        return api.fetchVideoData(index, limit, 0)
    }

    /**
     * 提现
     */
    suspend fun fetchWithdrawResult(id: Int): BaseResponse<SobInfoWithdrawResult>? {
        return api.withdrawSobInfo(id)
    }

    suspend fun fetchSobInfo(): SobInfoResult? {
        return api.fetchSobInfo()
    }


    /**
     * 激励视频
     */
    fun lookVideo(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,
        withPerson: Int,
        success: (lookVideoResult: LookVideoResult) -> Unit
    ) {
        launchUI {
            // A null result is dropped here, so success runs only when the server returns a
            // LookVideoResult.
            api.adLvVideo(ecpm, hasClick, skip, lvType, withPerson)?.let { r -> success(r) }
        }
    }

    fun  lookVideo(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,

        success: (lookVideoResult: LookVideoResult) -> Unit
    ) {
        // This overload is the same call with withPerson fixed at 0.
        lookVideo(ecpm,hasClick,skip,lvType,withPerson = 0,success)
    }

    fun refreshInfo() {
        launchUI {
            api.fetchCocosInit()?.apply {
                // levelInfo gets totalEpisodes before it is stored and before it reaches
                // DataManager and initStateFlow, so every reader sees the copied value.
                levelInfo?.totalEpisodes = totalEpisodes
                // The data is stored and handed to DataManager before initStateFlow emits it, so
                // collectors and DataManager readers see the same object.
                asRememberable()
                DataManager.applyCocosInit(this)
                initStateFlow.value = this
                DataManager.setBalance(redBag.toLong())
                // Moves countFlow from -1 to 0 only once, while today's box opens are under the
                // VmConf limit. For example, 2 opens against a limit of 5 sets 0, and any later
                // refresh leaves the value alone.
                if (countFlow.value==-1
                    &&dailyOpenBoxTimes< VmConf.getShared().boxDayLimit){
                    countFlow.value=0
                }
            }
        }
    }

    suspend fun addSmallSobInfo(id: Long): SobInfoSmallAddResult? {
        // The ad id travels with a token from TokenBuilder.encryptUserToken.
        return api.addSmallSobInfo(id, TokenBuilder.encryptUserToken())
    }

    /**
     * 获取common配置
     */
    fun common() {
        // Unlike the other launchUI calls here, this one passes showError = false.
        launchUI(showError = false) {
            val conf = api.fetchVmConf()
            conf?.asRememberable()
            Logger.log("配置接口==$conf")
        }
    }

    suspend fun fetchDefaultVideoData(): VideoDataResult? {
        return fetchVideoData(0)
    }

    suspend fun getBarragesFromNet(): List<Barrage>? {
        return api.fetchBarrages()
    }

    suspend fun fetchPlayerUrl(propId: Int): PlayerUrlInfo? {
        return api.fetchPlayerUrl(propId)
    }

    /**
     * 加载NewUser信息
     */
    fun getNewUser(function: (InitRedBag?) -> Unit) {
        launchUI {
            val bag = api.fetchInitRedBag()
            // The balance changes only if the bag, its redBagInfo and its total are all non-null;
            // the callback still runs with a null bag.
            bag?.redBagInfo?.total?.let(DataManager::setBalance)
            function.invoke(bag)
        }
    }

    suspend fun fetchLunPanPush(): LunPanPush? {
        return api.fetchLunPanPush()
    }
}
