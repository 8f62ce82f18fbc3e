/*
 * Reads the event under "__outside_event_key"; a null intent or a missing or mistyped extra gives
 * null.
 */
package com.pelvedex.xgjc.notification

import android.content.Intent

fun readEvent(intent: Intent?): OutsideEvent? {
    return parseEvent(intent)
}

private fun parseEvent(intent: Intent?): OutsideEvent? {
    intent ?: return null
    return intent.getSerializableExtra("__outside_event_key") as? OutsideEvent
}
