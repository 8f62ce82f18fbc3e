/*
 * Declares the two suspend calls the view model needs: reading the invite-withdrawal info and
 * requesting a withdrawal.
 */
package com.pelvedex.xgjc.ui.allwithdraw

import com.pelvedex.xgjc.net.beans.InviteWithdrawInfo
import com.pelvedex.xgjc.net.beans.InviteWithdrawResult

interface IAllWithdrawRepository {
    suspend fun getAmount() : InviteWithdrawInfo?

    suspend fun inviteWithdraw(): InviteWithdrawResult?
}
