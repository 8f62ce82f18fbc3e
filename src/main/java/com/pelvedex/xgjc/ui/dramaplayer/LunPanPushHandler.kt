/*
 * Handles a lun pan push: it stores a non-zero red bag total as the balance and then calls
 * awardSmall. A null push does neither.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.ui.utils.DataManager

class LunPanPushHandler(
    private val activity: DramaApiDetailActivity
) : Function1<LunPanPush?, kotlin.Unit> {
    override fun invoke(push: LunPanPush?): kotlin.Unit {
        push?.let {
            it.redBagInfo?.let { info ->
                if (info.total != 0L) {
                    DataManager.setBalance(info.total)
                }
            }
            activity.awardSmall()
        }
    }
}
