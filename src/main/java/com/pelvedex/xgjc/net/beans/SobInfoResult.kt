/*
 * Groups level info with an episode total and optional nested records, each extending BaseVm, with
 * defaults filling absent values.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class SobInfoResult(
    val levelInfo: LevelInfo2,
    val totalEpisodes: Int = 0,
    val sobInfo: SobInfo? = null,
    val friendInfo: FriendInfo? = null
) : BaseVm() {
    /**
     * sob may be null while the product list is required.
     */
    data class SobInfo(val productDtos: List<ProductDtoInfo>, val sob: Long?) : BaseVm()
    data class ProductDtoInfo(
        val amount: Long = 0,
        val id: Int = 0,
        private val invite: Int = 0,
        val level: Int = 0
    ) : BaseVm()

    data class FriendInfo(val amount: Long = 0, val validPrentice: Long = 0,val each : Long = 0) : BaseVm()

}
