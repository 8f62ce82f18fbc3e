package com.pelvedex.xgjc.notification

/**
 * 常驻通知更新时机
 */
enum class RefreshOpportunity {
    /**
     * Default when the start intent has no "o" extra. loadInfo ignores it.
     */
    Init,//初始化时
}
