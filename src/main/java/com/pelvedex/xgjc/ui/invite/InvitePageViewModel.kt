/*
 * Gives the invite screen its earnings page by passing each call to a repository that the view
 * model creates itself.
 */
package com.pelvedex.xgjc.ui.invite

import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.EarningsPageResult

class InvitePageViewModel : BaseViewModel() {

    private val repository: InviteInfoSource = InvitePageRepository()

    suspend fun loadEarningsPage(): EarningsPageResult? = repository.loadEarningsPage()
}
