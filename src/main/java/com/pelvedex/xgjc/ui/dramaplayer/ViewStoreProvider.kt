/*
 * Returns the activity's view model store, read at each call.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
