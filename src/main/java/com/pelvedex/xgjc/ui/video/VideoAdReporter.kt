/*
 * Turns SDK callback maps into EventReporter click, exposure and video-end events, tagged "1091"
 * on ad paths and "1092" on content paths. A null map is skipped, and missing keys become the text
 * "null". A start or show event writes lastTimestamp, which later click and content-complete
 * events send.
 */
package com.pelvedex.xgjc.ui.video

import com.android.base.application.AppInfo
import com.pelvedex.xgjc.analytics.EventReporter

/**
 * 上报广告工具类
 **/

object VideoAdReporter {

    /**
     * Empty until the first show or content start; a click or content completion before that sends
     * the empty string.
     */
    private var lastTimestamp = ""

    fun reportAdClick(map: Map<String, Any?>?) {
        if (map != null) {
            EventReporter.reportClick(
                "${map["request_id"]}",
                "${map["ad_id"]}",
                AppInfo.strategy().appId(),
                "${map["open_ad_tag_id"]}",
                "1091", lastTimestamp
            )
        }
    }

    fun reportAdPlayComplete(map: Map<String, Any?>?) {
        if (map != null) {
            EventReporter.reportVideoEnd(
                "${map["request_id"]}",
                "${map["ad_id"]}",
                AppInfo.strategy().appId(),
                "${map["open_ad_tag_id"]}",
                "1091"
            )
        }
    }

    /**
     * Sends lastTimestamp in the first position and request_id second, so it relies on
     * reportContentStart having run for the same item.
     */
    fun reportContentComplete(map: Map<String, Any?>?) {
        if (map != null) {
            EventReporter.reportVideoEnd(
                lastTimestamp,
                "${map["request_id"]}",
                AppInfo.strategy().appId(),
                "${map["content_type"]}",
                "1092"
            )
        }
    }

    fun reportContentStart(map: Map<String, Any?>?) {
        if (map != null) {
            lastTimestamp = System.currentTimeMillis().toString()

            EventReporter.reportExposure(
                lastTimestamp,
                "${map["request_id"]}",
                AppInfo.strategy().appId(),
                "${map["open_ad_tag_id"]}",
                "1092",
                "${map["content_type"]}",
                "${map["videoDuration"]}",
                "${map["position"]}"
            )
        }
    }

    /**
     * Sends the newly set timestamp twice, in the last two positions, and "0" before them.
     */
    fun reportAdShow(map: Map<String, Any?>?) {
        if (map != null) {
            lastTimestamp = System.currentTimeMillis().toString()
            EventReporter.reportExposure(
                "${map["request_id"]}",
                "${map["ad_id"]}",
                AppInfo.strategy().appId(),
                "${map["open_ad_tag_id"]}",
                "1091",
                "0",
                lastTimestamp,
                lastTimestamp
            )
        }
    }

}
