/*
 * Declares the suspend network calls the main page uses: start-up red-bag and Cocos data, video
 * lists, LunPanPush records, ad video reports, barrages, player URLs, and SobInfo fetch, add and
 * withdraw. MainPageMViewModel holds a MainPageRepository as this type and calls it from
 * coroutines. Most calls return a nullable result, which callers skip with ?.let or ?.apply.
 */
package com.pelvedex.xgjc.ui.main

import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.business.remote.model.InitRedBag
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.net.beans.Barrage
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.PlayerUrlInfo
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.SobInfoSmallAddResult
import com.pelvedex.xgjc.net.beans.SobInfoWithdrawResult
import com.pelvedex.xgjc.net.beans.VideoDataResult
import kotlinx.coroutines.flow.Flow

interface MainApi {
    /**
     * getNewUser takes the red-bag total from this result and stores it as the DataManager
     * balance.
     */
    suspend fun fetchInitRedBag(): InitRedBag?

    suspend fun fetchVideoData(index: Int, start: Int, limit: Int): VideoDataResult?

    suspend fun fetchLunPanPushById(id: Int): LunPanPush?

    suspend fun fetchLunPanPush(): LunPanPush?

    /**
     * @param skip 是否跳过
     */
    suspend fun adLvVideo(
        ecpm: Int,
        hasClick: Int,
        skip: Boolean,
        lvType: Int,
        withPerson: Int,
        newModel: Int = 1,
    ): LookVideoResult?

    suspend fun fetchBarrages(): List<Barrage>?

    suspend fun fetchPlayerUrl(propId: Int): PlayerUrlInfo?

    suspend fun fetchSobInfo(): SobInfoResult?

    suspend fun addSmallSobInfo(adId: Long, token: String): SobInfoSmallAddResult?

    suspend fun withdrawSobInfo(id: Int): BaseResponse<SobInfoWithdrawResult>?
    suspend fun fetchLunPanPushFlow(id: Int): Flow<LunPanPush?>
    /**
     * The view model keeps the returned VmConf only through asRememberable, then logs it.
     */
    suspend fun fetchVmConf(): VmConf?
    suspend fun fetchCocosInit(): CocosInit?
}
