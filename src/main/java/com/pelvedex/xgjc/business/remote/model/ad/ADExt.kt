/*
 * Holds the extra settings that travel with one third-party ad entry as ADInfo.ext: placement and
 * app ids, landing and deeplink targets, display and share options, reward values and lists of
 * tracking URLs. Every field is private and the class declares no accessors. Its values are
 * therefore set and read by reflective means, such as a JSON mapper, rather than by direct calls.
 */
package com.pelvedex.xgjc.business.remote.model.ad

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 打开广告所需的其他信息
 */
class ADExt : BaseVm() {
    private var posId: String? = null
    private var bakPosId: String? = null
    private var appId: String? = null

    /**
     * 跳转连接
     */
    private var url: String? = null

    /**
     * 广告类型
     */
    private var adTag: String? = null

    /**
     * 点击类型
     */
    private var newOpenType: Int = 0
    private var showCtaButton: Boolean = false
    private var buttonDesc: String? = null
    private var defaultAdTwiceJump: Int = 0
    private var adIcon: String? = null
    private var style: Int = 0
    /**
     * extendType here and iconRight below start at 1, while the other numeric fields start at 0.
     * An instance built without these values in its data keeps them at 1.
     */
    private var extendType: Int = 1
    private var videoSize: String? = null
    private var viewId: String? = null
    private var title: String? = null
    private var detail: String? = null
    private var jumpTimes: Int = 0
    private var twiceJump: Boolean = false
    private var twiceJumpTime: Int = 0
    private var content: String? = null
    private var logoUrl: String? = null
    private var iconRight: Int = 1

    private var detailPageShare: Boolean = false

    /**
     * 跳转类型
     */
    private var openType: Boolean = false
    private var deeplinkUrl: String? = null
    private var deeplinkOpenType: String? = null
    private var deeplinkPkgName: String? = null

    private var adSource: String? = null
    private var showAdSource = 0
    private var timeReward: Boolean = false

    /**
     * 是否激活后回传
     */
    private var activationTime: Int = 0
    private var preType = 0
    private var templateImgSize = 0

    private var onlyDeeplink = 0

    /**
     * 广告样式
     */
    private var styleType = 0
    private var shareType: Int = 0
    private var rewardGold: Int = 0
    private var shareReadGold: Int = 0
    private var readTime: Int = 0
    private var shareTimes: Int = 0
    private var goldCondition: Int = 0
    private var imgUrl: List<String>? = null
    private var rewardType: Int = 0
    private var playNum = 0
    private var appPkgName: String? = null
    private var clkUrl: String? = null
    private var shareImgUrl: String? = null
    private var downloadUrl: String? = null
    private var gdtDownload: Int = 0

    /**
     * Transient, like clickId below, so this per-display click state stays local and is not
     * written or read with the ad data.
     */
    @Transient
    private var hasClick: Boolean = false
    /**
     * These tracking lists stay null, not empty, when the data carries none.
     */
    private var impTrackUrl: List<String>? = null
    private var clkTrackUrl: List<String>? = null
    private var startDownloadMonitorUrls: List<String>? = null
    @Transient
    private var clickId: String? = ""
    private var startInstallMonitorUrls: List<String>? = null
    private var finishDownloadMonitorUrls: List<String>? = null
    private var endInstallMonitorUrls: List<String>? = null
    private var appActiveMonitorUrls: List<String>? = null
}
