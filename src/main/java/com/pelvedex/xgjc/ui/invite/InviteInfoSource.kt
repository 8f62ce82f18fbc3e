/*
 * Declares the suspending source that supplies the invite page's earnings data.
 */
package com.pelvedex.xgjc.ui.invite

import com.pelvedex.xgjc.net.beans.EarningsPageResult

interface InviteInfoSource {

    suspend fun loadEarningsPage(): EarningsPageResult?
}
