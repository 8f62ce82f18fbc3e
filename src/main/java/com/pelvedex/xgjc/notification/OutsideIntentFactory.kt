/*
 * Builds intents that open OutsideDispatcherActivity with the event under readEvent's key, and
 * NEW_TASK lets a non-activity context start them.
 */
package com.pelvedex.xgjc.notification

import android.content.Context
import android.content.Intent

object OutsideIntentFactory {

    fun createIntent(context: Context, event: OutsideEvent): Intent {
        return Intent(context, OutsideDispatcherActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("__outside_event_key", event)
        }
    }
}
