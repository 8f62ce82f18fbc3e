/*
 * Push payload carrying an energy bag, a redBag amount and an optional list of item configs, with
 * hand-written equality, hashing and text output.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.ui.utils.ConfigRandomUtils

class LunPanPush : BaseVm() {
    /**
     * 能量包
     */
    var redBagInfo: EnergyInfo? = null
    var redBag: Long? = null
    /**
     * Compared using list equality, so item order and each ItemConfig's own equals decide the
     * result.
     */
    var sobReward:List<ConfigRandomUtils.ItemConfig>?=null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LunPanPush) return false

        if (redBag != other.redBag) return false
        if (redBagInfo != other.redBagInfo) return false
        if (sobReward != other.sobReward) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from redBag, so fields mix in a different order than they are declared.
        var result = redBag?.hashCode() ?: 0
        result = 31 * result + (redBagInfo?.hashCode() ?: 0)
        result = 31 * result + (sobReward?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LunPanPush(redBag=$redBag, redBagInfo=$redBagInfo, sobReward=$sobReward)"
    }


}
