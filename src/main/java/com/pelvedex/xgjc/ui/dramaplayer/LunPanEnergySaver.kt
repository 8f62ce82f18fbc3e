/*
 * Stores the push's red bag total as the balance, whatever its value; a null push or null red bag
 * info leaves the balance unchanged.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.ui.utils.DataManager

object LunPanEnergySaver : Function1<LunPanPush?, kotlin.Unit> {
    override fun invoke(push: LunPanPush?): kotlin.Unit {
        push?.let {
            it.redBagInfo?.let { info ->
                DataManager.setBalance(info.total)
            }
        }
    }
}
