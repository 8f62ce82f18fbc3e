/*
 * Returns the activity's ViewModelStore on each call, in the shape a store-producer parameter
 * takes.
 */
package com.pelvedex.xgjc.ui.selfplay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
