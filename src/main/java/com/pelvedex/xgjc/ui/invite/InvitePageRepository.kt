/*
 * Fetches the earnings page through the shared API client, sending the common request parameters
 * inside the base repository's apiCall wrapper.
 */
package com.pelvedex.xgjc.ui.invite

import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.beans.EarningsPageResult
import com.pelvedex.xgjc.net.loader.ApiClient

class InvitePageRepository : BaseRepository(), InviteInfoSource {

    override suspend fun loadEarningsPage(): EarningsPageResult? = apiCall {
        ApiClient.shared.service.getEarningsPage(CommonParams.getCommonParams())
    }
}
