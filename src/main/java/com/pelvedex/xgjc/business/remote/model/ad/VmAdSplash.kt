/*
 * Carries the splash ad data: image address, click target, countdown time, skip-button flag and ad
 * id. All fields are private and default to null, 0 or false.
 */
package com.pelvedex.xgjc.business.remote.model.ad

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmAdSplash: BaseVm() {
    private var imgUrl //广告图片地址
            : String? = null
    private var clkUrl //广告跳转地址
            : String? = null
    private var countdownTime //倒计时时间
            : Long = 0
    private var showJump //是否显示跳过按钮
            : Boolean = false
    private var adId //广告id
            : String? = null
}
