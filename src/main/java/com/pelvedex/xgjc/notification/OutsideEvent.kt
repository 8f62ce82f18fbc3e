package com.pelvedex.xgjc.notification

/**
 * Kinds of external launches that OutsideDispatcherActivity routes.
 */
enum class OutsideEvent {
    PermanentNotificationDefault,//常驻通知
}
