/*
 * Wraps a third-party ad response: a ret code and the list of ADInfo entries, which is null when
 * absent.
 */
package com.pelvedex.xgjc.business.remote.model.ad

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 第三方广告返回信息对象
 */
class VmAd3rd : BaseVm() {
    private var ret: Int = 0
    private var adInfo: List<ADInfo>? = null
}
