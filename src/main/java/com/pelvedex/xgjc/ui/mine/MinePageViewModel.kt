/*
 * Loads withdraw info through the repository interface and, for a non-null result, copies its
 * daily red bag limit into DataManager and then publishes it on withdrawInfoFlow.
 */
package com.pelvedex.xgjc.ui.mine

import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.LevelInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class MinePageViewModel : BaseViewModel() {
    private val repository: WithdrawInfoRepository = MinePageRepository()

    private val levelInfoFlow: MutableStateFlow<LevelInfo?> by lazy {
        MutableStateFlow<LevelInfo?>(null)
    }

    val withdrawInfoFlow: MutableStateFlow<WithdrawRedbagInfo?> by lazy {
        MutableStateFlow<WithdrawRedbagInfo?>(null)
    }

    suspend fun loadWithdrawInfo() {
        repository.getWithdrawInfo()?.let {
            // The limit is stored before the flow changes, so collectors of the new value already
            // find it in DataManager; a null result changes neither.
            DataManager.limit = it.redBagInfo.dailyLimit

            withdrawInfoFlow.value = it
        }
    }
}
