/*
 * Forwards both calls to the repository. getAmount also stores each result, including null, in
 * infoFlow, replacing the previous value; inviteWithdraw leaves infoFlow untouched.
 */
package com.pelvedex.xgjc.ui.allwithdraw

import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.InviteWithdrawInfo
import com.pelvedex.xgjc.net.beans.InviteWithdrawResult
import kotlinx.coroutines.flow.MutableStateFlow

class AllWithdrawViewModel : BaseViewModel()  {
    private val repository: IAllWithdrawRepository = AllWithdrawRepository()

    val infoFlow by lazy {
        MutableStateFlow<InviteWithdrawInfo?>(null)
    }

    suspend fun getAmount(): InviteWithdrawInfo? {
        return repository.getAmount().also { infoFlow.value = it }
    }

    suspend fun inviteWithdraw(): InviteWithdrawResult? {
        return repository.inviteWithdraw()
    }
}
