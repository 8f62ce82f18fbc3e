/*
 * Describes one third-party ad as listed in VmAd3rd.adInfo, pairing its ids, ad type and
 * collection api kind with an ADExt of extra settings.
 */
package com.pelvedex.xgjc.business.remote.model.ad

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 第三方广告信息对象
 */
class ADInfo : BaseVm() {
    /**
     * infoId
     */
    private var id: String? = null

    /**
     * 标识
     */
    private var adId: String? = null

    /**
     * 广告类型
     */
    var type: Int = 0
        /**
         * Readable from outside but settable only inside the class, for example by a reflective
         * mapper.
         */
        private set

    /**
     * 广告采集api接口
     * 1.CPC
     * 2.CPD
     */
    private var apiType: Int = 0

    private var ext: ADExt? = null

    /**
     * API_CPC and API_CPD are the two apiType values documented above.
     */
    companion object {
        /**
         * 1.CPC
         */
        const val API_CPC = 1

        /**
         * 2.CPD
         */
        const val API_CPD = 2

        const val API = 6
    }
}
